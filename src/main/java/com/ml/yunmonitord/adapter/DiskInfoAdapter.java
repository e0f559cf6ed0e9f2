/*
 * Lists hard disks in a ListView, one `item_device_hd_info2` row per `HDInfoListBean`. The device
 * type passed at construction decides the units. For type 0, capacity and free space are divided
 * by 1024 and labelled GB. For any other type, the raw values are shown and labelled MB. Each row
 * has seven `LinearLayout` sections. Clicking one reports the view, the row position and a section
 * index from 1 to 7 to the `ButtonInterface` set through `buttonSetOnclick`. A null list is
 * tolerated by the count, item and id methods.
 */
package com.ml.yunmonitord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.DiskParam;
import com.ml.yunmonitord.other.MyApplication;

import java.text.DecimalFormat;
import java.util.List;

/**
 *
 * 硬盘列表显示
 */
public class DiskInfoAdapter extends android.widget.BaseAdapter {

    Context mContext = null;
    LayoutInflater mLayoutInflater = null;
    List<DiskParam.DataBean.HDInfoListBean> mDiskParamList = null;
    private ButtonInterface buttonInterface;
    /**
     * 0 selects the GB display; every other value selects the raw MB display.
     */
    int mDeviceType = 1;

    /**
     * May be called before or after the list is shown; clicks made while no callback is set are
     * silently ignored.
     */
    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    //    这里定义的是一个所有的按钮被点击的监听器
    public interface ButtonInterface {
        /**
         * `index` tells which of the seven sections was tapped, 1 for `ly1` through 7 for `ly7`.
         */
        void onclick(View view, int position, int index);
    }

    public DiskInfoAdapter(Context context, List<DiskParam.DataBean.HDInfoListBean> list, int deviceType) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mDiskParamList = list;
        this.mDeviceType = deviceType;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so `getView` is never asked for a position.
        return mDiskParamList == null ? 0 : mDiskParamList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDiskParamList == null ? null : mDiskParamList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return mDiskParamList == null ? 0 : i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated against the parent without attaching, so the item layout's params are kept.
            convertView = mLayoutInflater.inflate(R.layout.item_device_hd_info2, viewGroup, false);

            holder = new ViewHolder();

            holder.tv1 = (TextView) convertView.findViewById(R.id.item_hd_tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.item_hd_tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.item_hd_tv3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.item_hd_tv4);
            holder.tv5 = (TextView) convertView.findViewById(R.id.item_hd_tv5);
            holder.tv6 = (TextView) convertView.findViewById(R.id.item_hd_tv6);

            holder.tvt1 = (TextView) convertView.findViewById(R.id.item_hd_tvt1);
            holder.tvt2 = (TextView) convertView.findViewById(R.id.item_hd_tvt2);
            holder.tvt3 = (TextView) convertView.findViewById(R.id.item_hd_tvt3);
            holder.tvt4 = (TextView) convertView.findViewById(R.id.item_hd_tvt4);
            holder.tvt5 = (TextView) convertView.findViewById(R.id.item_hd_tvt5);
            holder.tvt6 = (TextView) convertView.findViewById(R.id.item_hd_tvt6);

            holder.ly1 = (LinearLayout) convertView.findViewById(R.id.item_hd_ly1);
            holder.ly2 = (LinearLayout) convertView.findViewById(R.id.item_hd_ly2);
            holder.ly3 = (LinearLayout) convertView.findViewById(R.id.item_hd_ly3);
            holder.ly4 = (LinearLayout) convertView.findViewById(R.id.item_hd_ly4);
            holder.ly5 = (LinearLayout) convertView.findViewById(R.id.item_hd_ly5);
            holder.ly6 = (LinearLayout) convertView.findViewById(R.id.item_hd_ly6);
            holder.ly7 = (LinearLayout) convertView.findViewById(R.id.item_hd_ly7);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Concatenating with `""` turns the disk number into text whatever its numeric type.
        holder.tv1.setText("" + mDiskParamList.get(position).getHDNo());
        if (mDeviceType == 0) {
            // Labels come from the application context, not `mContext`, and get a unit suffix
            // matching the branch.
            holder.tvt2.setText(MyApplication.getInstance().getString(R.string.disk_storage_size_describe)+"(GB)");
            holder.tvt3.setText(MyApplication.getInstance().getString(R.string.disk_free_size_describe)+"(GB)");

            // Converts the MB value to GB by dividing by 1024; if `getCapacity` returns an integer
            // type, the fraction is dropped, e.g. 2560 gives 2.
            holder.tv2.setText("" + mDiskParamList.get(position).getCapacity() / 1024);
            // The cast to `double` happens after the division, so with integral values the
            // remainder is already lost. `"#####0"` then formats without decimals.
            double totalS = (double) (mDiskParamList.get(position).getFreeSpace() / 1024);
            DecimalFormat df = new DecimalFormat("#####0");
            holder.tv3.setText(df.format(totalS));
        } else {
//            其他
            holder.tvt2.setText(MyApplication.getInstance().getString(R.string.disk_storage_size_describe)+"(MB)");
            holder.tvt3.setText(MyApplication.getInstance().getString(R.string.disk_free_size_describe)+"(MB)");

            // Raw values are shown unchanged, matching the MB labels set just above.
            holder.tv2.setText("" + mDiskParamList.get(position).getCapacity()
            );
            holder.tv3.setText("" +
                    mDiskParamList.get(position).getFreeSpace()
            );
        }

        // Listeners are replaced on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        holder.ly1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    buttonInterface.onclick(v, position, 1);
                }
            }
        });

        // Each section passes its own fixed index; the callback uses it to tell sections apart
        // within one row.
        holder.ly2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    buttonInterface.onclick(v, position, 2);
                }
            }
        });


        holder.ly3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    buttonInterface.onclick(v, position, 3);
                }
            }
        });

        holder.ly4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    buttonInterface.onclick(v, position, 4);
                }
            }
        });

        holder.ly5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    buttonInterface.onclick(v, position, 5);
                }
            }
        });

        holder.ly6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    buttonInterface.onclick(v, position, 6);
                }
            }
        });
        // `ly7` is the seventh section and reports index 7.
        holder.ly7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    buttonInterface.onclick(v, position, 7);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds every view the row uses, looked up once when the row is inflated.
     */
    private class ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;

        TextView tvt1;
        TextView tvt2;
        TextView tvt3;
        TextView tvt4;
        TextView tvt5;
        TextView tvt6;

        LinearLayout ly1;
        LinearLayout ly2;
        LinearLayout ly3;
        LinearLayout ly4;
        LinearLayout ly5;
        LinearLayout ly6;
        LinearLayout ly7;

    }
}
