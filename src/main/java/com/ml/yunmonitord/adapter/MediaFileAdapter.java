/*
 * Lists local media files grouped under date headers, where header rows and file rows share one
 * list and isTitle tells them apart. showType holds the mode: 0 is browsing, where a tap opens a
 * file through the listener, and any other value is selection mode, which shows checkboxes. Each
 * selection is tracked in two places, the bean's select flag and map keyed by file path, and the
 * bulk operations clear map before changing flags. A long press asks the listener to start
 * selection and marks the pressed file.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.MediaFileBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.GlideUtils;
import com.ml.yunmonitord.util.TimeUtils;
import com.ml.yunmonitord.util.VideoTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaFileAdapter extends BaseAdapter<MediaFileBean, Object> {

    final int VIEW_TYPE_TITLE = 0;
    final int VIEW_TYPE_ITEM = 1;
    MediaFileAdapterLongClick mClick;
    int showType;

    /**
     * Holds the selected file rows, keyed by path, so items with the same path share one entry.
     * getSelectList and checkIsSelectAll read it.
     */
    Map<String, MediaFileBean> map = new HashMap<>();

    private long mLastClickTime;
    private long timeInterval = 300;


    /**
     * New data starts with an empty map. In selection mode the listener is told, so it can update
     * whatever shows the selection.
     */
    @Override
    public void setData(List<MediaFileBean> list) {
        super.setData(list);
        map.clear();
        if (showType == 1) {
            if (mClick != null) {
                mClick.selsectChange();
            }
        }
    }

    public void setClick(MediaFileAdapterLongClick mediaFileAdapterLongClick) {
        this.mClick = mediaFileAdapterLongClick;
    }

    public List<String> getSelectList() {
        List<String> mapList = new ArrayList<>(map.keySet());
        return mapList;
    }

    public void setSelectAll() {
        map.clear();
        if (list != null && list.size() != 0) {
            for (MediaFileBean bean : list) {
                if (bean.isTitle()) {
                } else {
                    bean.setSelect(true);
                    map.put(bean.getFilePath(), bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * True only when the list is non-empty and the map holds as many entries as there are file
     * rows. For example, 2 headers and 5 files need 5 map entries.
     */
    public boolean checkIsSelectAll() {
        if (map != null && list != null) {
            if (map.size() == noTitleSize() && list.size() != 0) {
                return true;
            }
        }
        return false;
    }

    private int noTitleSize() {
        int i = 0;
        if (list != null) {
            for (MediaFileBean bean : list) {
                if (!bean.isTitle()) {
                    i++;
                }
            }
        }
        return i;
    }

    public void setSelectAllNo() {
        map.clear();

        if (list != null) {
            for (MediaFileBean bean : list) {
                if (bean.isTitle()) {

                } else {
                    bean.setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Switching mode always starts from an empty selection, clearing both the map and every bean's
     * flag, headers included.
     */
    public void setType(int i) {
        map.clear();
        clearSelect();
        showType = i;
        notifyDataSetChanged();
    }

    public void clearSelect() {
        if (list != null) {
            for (MediaFileBean bean : list) {
                bean.setSelect(false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is drawn as a header without checking isTitle, so the first bean is always
        // treated as a date heading.
        if (position == 0) {
            return VIEW_TYPE_TITLE;
        } else {
            if (list.get(position).isTitle()) {
                return VIEW_TYPE_TITLE;
            } else {
                return VIEW_TYPE_ITEM;
            }
        }
    }

    @Override
    protected void setBindViewHolder(final SmipleViewHolder holder, int position) {
        if (list == null) {
            return;
        }
        final MediaFileBean mediaFileBean = list.get(position);
        if (mediaFileBean == null) {
            return;
        }
        if (mediaFileBean.isTitle()) {
            TextView titleView = (TextView) holder.getView(R.id.media_file_title_layout_tv);

            // Both times pass through the same formatter, so the header reads as today only when
            // both render to the same text. Otherwise it shows the formatted date. Both forms end
            // with the file count.
            String today = TimeUtils.msecToYearMonthDayWeek(Calendar.getInstance().getTime().getTime());
            String itemDay = TimeUtils.msecToYearMonthDayWeek(mediaFileBean.getFileCreatTime());

            if (today.equals(itemDay)) {
                titleView.setText(MyApplication.getInstance().getResources().getString(R.string.str_today) + "   "
                        + MyApplication.getInstance().getResources().getString(R.string.str_amount_to) + " " + mediaFileBean.getFileCount());
            } else {
                titleView.setText(TimeUtils.msecToYearMonthDayWeek(mediaFileBean.getFileCreatTime()) + "   "
                        + MyApplication.getInstance().getResources().getString(R.string.str_amount_to) + " " + mediaFileBean.getFileCount());
            }
        } else {
            ImageView imageView = (ImageView) holder.getView(R.id.media_file_item_layout_file_im);
            ImageView play = (ImageView) holder.getView(R.id.media_file_item_layout_play);
            TextView tv = (TextView) holder.getView(R.id.media_file_item_layout_duration);
            // File type 0 gets no play icon or duration. Any other type shows both, and the
            // duration is read from the file at its path on every bind.
            if (mediaFileBean.getFileType() == 0) {
                //不是视频，设为不可见
                play.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
            } else {
                play.setVisibility(View.VISIBLE);
                tv.setVisibility(View.VISIBLE);
                tv.setText(VideoTimeUtil.getLocalVideoDurationStr(mediaFileBean.getFilePath()));
            }
            GlideUtils.loadImage(imageView, mediaFileBean.getFilePath(), GlideUtils.creatRequestOptionsDisallowHardwareConfig().centerCrop(), imageView);
            holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The file is marked after adapterLongClick returns, so if the listener
                    // switches mode through setType, which clears the map and the flags, this file
                    // still ends up selected. Without a listener, the long press is consumed and
                    // does nothing.
                    if (mClick != null) {
                        mClick.adapterLongClick();
                        ImageView imageViewSelect = (ImageView) holder.getView(R.id.media_file_item_layout_select);
                        imageViewSelect.setVisibility(View.VISIBLE);
                        mediaFileBean.setSelect(true);
                        imageViewSelect.setBackgroundResource(R.mipmap.check_select_true);
                        map.put(mediaFileBean.getFilePath(), mediaFileBean);
                    }
                    return true;
                }
            });

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps act only in browsing mode. In selection mode the checkbox handles
                    // taps instead.
                    if (showType == 0) {
                        if (mClick != null) {
                            long curTime = System.currentTimeMillis();

                            // mLastClickTime starts at 0, so the first tap always passes. After an
                            // accepted tap at 1000 ms, a tap at 1200 (a gap of 200, under 300) is
                            // dropped, and one at 1350 passes and becomes the new reference.
                            if (curTime - mLastClickTime >= timeInterval) {
                                mLastClickTime = curTime;
                                mClick.adapeterClick(mediaFileBean, position);
                            }

                        }
                    }
                }
            });
            // A recycled row may carry the checkbox state from the other mode, so visibility and
            // image are reset on every bind.
            if (showType == 0) {
                holder.getView(R.id.media_file_item_layout_select).setVisibility(View.GONE);
            } else {
                final ImageView img = (ImageView) holder.getView(R.id.media_file_item_layout_select);
                img.setVisibility(View.VISIBLE);
                if (mediaFileBean.isSelect()) {
                    img.setBackgroundResource(R.mipmap.check_select_true);
                } else {
                    img.setBackgroundResource(R.mipmap.check_select_false);
                }
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling keeps the bean flag, the checkbox image and the map in step,
                        // then notifies the listener so it can refresh a count or select-all
                        // state.
                        if (mediaFileBean.isSelect()) {
                            mediaFileBean.setSelect(false);
                            img.setBackgroundResource(R.mipmap.check_select_false);
                            map.remove(mediaFileBean.getFilePath());
                        } else {
                            mediaFileBean.setSelect(true);
                            img.setBackgroundResource(R.mipmap.check_select_true);
                            map.put(mediaFileBean.getFilePath(), mediaFileBean);
                        }
                        if (mClick != null) {
                            mClick.selsectChange();
                        }
                    }
                });
            }

        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Only file rows use the item layout. Every other view type gets the header layout.
        if (viewType == VIEW_TYPE_ITEM) {
            return R.layout.media_file_item_layout;
        }
        return R.layout.media_file_title_layout;
    }

    public interface MediaFileAdapterLongClick {
        void adapterLongClick();

        void adapeterClick(MediaFileBean fileBean, int position);

        void selsectChange();
    }


}
