/*
 * Hosts the AI settings screen for one device. It lists the smart features the device reports, and
 * opens person, e-bike and face-library pages in the device_ai_layout_fl container. Each child
 * page is created lazily, cached in a field and reused on later opens. Child pages call back into
 * the public request builders here. Those wrap the device id and a JSON body (or plain arguments)
 * and hand them to the presenter. Results come back through handleMessage, which copies each
 * result to whichever cached pages are added at the time.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DeviceAIAdapter;
import com.ml.yunmonitord.model.AlarmMessageBean;
import com.ml.yunmonitord.model.AudioBean;
import com.ml.yunmonitord.model.DetectLinkBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.EbikeParam;
import com.ml.yunmonitord.model.FaceLibBean;
import com.ml.yunmonitord.model.FaceLibLinkBean;
import com.ml.yunmonitord.model.FacePic4HVRBean;
import com.ml.yunmonitord.model.FacePicBean;
import com.ml.yunmonitord.model.PersonBean;
import com.ml.yunmonitord.model.PersonLinkBean;
import com.ml.yunmonitord.model.PersonSoundBean;
import com.ml.yunmonitord.model.ResultBean;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.presenter.DeviceAIFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A single instance owns every child page and the device bean, so child pages reach the presenter
 * only through this fragment's public methods. Opening a page never removes another. Pages pile up
 * in device_ai_layout_fl and are taken off one per back press.
 */
public class DeviceAIFragment extends BasePresenterFragment<DeviceAIFragmentPersenter> implements DeviceAIAdapter.OnItemClick {

    public static final String TAG = "DeviceAIFragment";
    public static ConcurrentHashMap<String, FaceLibBean> mFaceLibListMap = new ConcurrentHashMap<String, FaceLibBean>();

    /**
     * Created in initCreat with this fragment as its click listener. Its rows are replaced as a
     * whole each time initItemData runs.
     */
    DeviceAIAdapter deviceAIAdapter;

    /**
     * Person pages: one IPC-style set and one for NVRs, each with link, time and zone variants. A
     * field stays non-null after its page is removed, so handleMessage checks
     * FragmentCheckUtil.fragmentIsAdd rather than null before forwarding.
     */
    private ChannelPersonsSetFragment channelPersonsSetFragment;
    private AIPersonSet4NVRFragment aiPersonSet4NVRFragment;
    private AIPersonLinkConfigFragment aiPersonLinkConfigFragment;
    private AIPersonTheirTimeFragment aiPersonTheirTimeFragment;
    private AIPersonTheirTime4NVRFragment aiPersonTheirTime4NVRFragment;
    private AIPersonZonesettingFragment aiPersonZonesettingFragment;
    private AIPersonZonesetting4NVRFragment aiPersonZonesetting4NVRFragment;

    /**
     * E-bike pages, mirroring the person set: a plain and a 4NVR variant of the set, time and zone
     * pages.
     */
    private AIEbikeSetFragment aiEbikeSetFragment;
    private AIEbikeSet4NVRFragment aiEbikeSet4NVRFragment;
    private AIEbikeTheirTimeFragment aiEbikeTheirTimeFragment;
    private AIEbikeTheirTime4NVRFragment aiEbikeTheirTime4NVRFragment;
    private AIEbikeZonesettingFragment aiEbikeZonesettingFragment;
    private AIEbikeZonesetting4NVRFragment aiEbikeZonesetting4NVRFragment;

    /**
     * Face-library pages, with a plain group chosen for IPCAM devices and a 4HVR group chosen for
     * HVR devices by OnItemViewClick.
     */
    private AIFaceLibFragment aiFaceLibFragment;
    private AIFaceLibAddFragment aiFaceLibAddFragment;
    private AIFaceLibAlterFragment aiFaceLibAlterFragment;
    private AIFaceLibConfigFragment aiFaceLibConfigFragment;
    private AIFaceLibInfoFragment aiFaceLibInfoFragment;
    private AIFaceLibInfo2Fragment aiFaceLibInfo2Fragment;
    private AIFaceLibInfo2DetailFragment aiFaceLibInfo2DetailFragment;
    private AIFaceLibUploadFragment aiFaceLibUploadFragment;
    private AIFaceLib4HVRFragment aiFaceLib4HVRFragment;
    private AIFaceLibUpload4HVRFragment aiFaceLibUpload4HVRFragment;
    private AIFaceLibInfo4HVRFragment aiFaceLibInfo4HVRFragment;
    private AIFaceLibConfig4HVRFragment aiFaceLibConfig4HVRFragment;
    private AIFaceLibAdd4HVRFragment aiFaceLibAdd4HVRFragment;
    private AIFaceLibAlter4HVRFragment aiFaceLibAlter4HVRFragment;
    private AIFaceLibInfo2Detail4HVRFragment aiFaceLibInfo2Detail4HVRFragment;

    /**
     * Must be set before initCreat runs. initItemData, OnItemViewClick and every request builder
     * read it without a null check; only getDeviceType tolerates null.
     */
    private DeviceInfoBean deviceInfoBean;

    /**
     * Stores the reference as given. Later changes made by the caller to the same object are seen
     * here too.
     */
    public void setDeviceInfoBean(DeviceInfoBean deviceInfoBean) {
        this.deviceInfoBean = deviceInfoBean;
    }

    public DeviceInfoBean getDeviceInfoBean() {
        return deviceInfoBean;
    }

    /**
     * Back arrow. initCreat registers this fragment as its click listener, and onSingleClick
     * reacts to its id.
     */
    @BindView(R.id.device_ai_layout_back)
    ImageView deviceAiLayoutBack;
    /**
     * Vertical list of feature rows, one per entry built by initItemData.
     */
    @BindView(R.id.device_ai_layout_rl)
    RecyclerView deviceAiLayoutRl;
    /**
     * Bound by the layout but given no listener in the code here.
     */
    @BindView(R.id.device_ai_layout_save)
    TextView deviceAiLayoutSave;


    /**
     * Dispatches on msg.what. Most cases act only when arg1 is 0; any other arg1 drops the result
     * without notice. The obj is then forwarded in a freshly obtained Message that carries only
     * what and obj, so arg1 is not passed on. "Fan-out" cases send to every listed page that is
     * added, so both an IPC and an NVR page can receive the same object. "Current page" cases send
     * only to the page on top of device_ai_layout_fl. The method returns false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // arg1 is the key given to showProgressBar and is passed unchanged to creatLoadDialog.
            // The cast assumes the host activity is a HomeAcitivty.
            case 65592://显示加载框
                ((HomeAcitivty)mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.loading_data),msg.arg1);
                break;
            // Closes the dialog opened with the same arg1 key. showProgressBar and dissProgressBar
            // must therefore use the same queryType.
            case 65593://关闭加载框
                ((HomeAcitivty)mActivity).cancleLoadDialog(msg.arg1);
                break;

            case 65792:  //获取AI人员设备通道信息
                if (msg.arg1 == 0){
                    PersonBean personBeanEnable = (PersonBean) msg.obj;
                    // The same PersonBean object reaches both person-set pages if both are added.
                    // Neither receives a copy.
                    if (FragmentCheckUtil.fragmentIsAdd(channelPersonsSetFragment)) {
                        Message message = Message.obtain(null, 65792, personBeanEnable);
                        channelPersonsSetFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiPersonSet4NVRFragment)) {
                        Message message = Message.obtain(null, 65792, personBeanEnable);
                        aiPersonSet4NVRFragment.handleMessage(message);
                    }
                }
                break;
            // Only the link-config page takes this sound result. If that page is not added, the
            // reply is discarded.
            case 65794:   //获取AI人员设备通道声音设置信息
                if (msg.arg1 == 0){
                    PersonSoundBean personSoundBean = (PersonSoundBean) msg.obj;
                    if (FragmentCheckUtil.fragmentIsAdd(aiPersonLinkConfigFragment)) {
                        Message message = Message.obtain(null, 65794, personSoundBean);
                        aiPersonLinkConfigFragment.handleMessage(message);
                    }
                }
                break;
            // One link result updates up to five pages: the link config, both person time pages
            // and both person-set pages. Each gets the same PersonLinkBean instance.
            case 65795:   //获取AI人员设备通道联动设置信息
                if (msg.arg1 == 0) {
                    PersonLinkBean personLinkBean = (PersonLinkBean) msg.obj;
                    if (FragmentCheckUtil.fragmentIsAdd(aiPersonLinkConfigFragment)) {
                        Message message = Message.obtain(null, 65795, personLinkBean);
                        aiPersonLinkConfigFragment.handleMessage(message);
                    }
                    if (FragmentCheckUtil.fragmentIsAdd(aiPersonTheirTimeFragment)) {
                        Message message = Message.obtain(null, 65795, personLinkBean);
                        aiPersonTheirTimeFragment.handleMessage(message);
                    }
                    if (FragmentCheckUtil.fragmentIsAdd(aiPersonTheirTime4NVRFragment)) {
                        Message message = Message.obtain(null, 65795, personLinkBean);
                        aiPersonTheirTime4NVRFragment.handleMessage(message);
                    }
                    if (FragmentCheckUtil.fragmentIsAdd(channelPersonsSetFragment)) {
                        Message message = Message.obtain(null, 65795, personLinkBean);
                        channelPersonsSetFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiPersonSet4NVRFragment)) {
                        Message message = Message.obtain(null, 65795, personLinkBean);
                        aiPersonSet4NVRFragment.handleMessage(message);
                    }
                }
                break;
            // This case has no arg1 check and casts obj to String. Only the page currently on top
            // of the container is served. If the top is any other type, or the container is empty,
            // the string is dropped.
            case 65796://转发给当前显示的人员页面
                String fileStr = (String) msg.obj;
                // The instanceof checks test the container's top fragment, but the call goes
                // through the cached field. This relies on the top page being the very instance
                // held in that field.
                Fragment mFragment = getFragment(R.id.device_ai_layout_fl);
                if (mFragment instanceof AIPersonTheirTimeFragment) {
                    Message message = Message.obtain(null, msg.what, fileStr);
                    aiPersonTheirTimeFragment.handleMessage(message);
                } else if (mFragment instanceof ChannelPersonsSetFragment) {
                    Message message = Message.obtain(null, msg.what, fileStr);
                    channelPersonsSetFragment.handleMessage(message);
                } else if (mFragment instanceof AIPersonTheirTime4NVRFragment) {
                    Message message = Message.obtain(null, msg.what, fileStr);
                    aiPersonTheirTime4NVRFragment.handleMessage(message);
                } else if (mFragment instanceof AIPersonSet4NVRFragment) {
                    Message message = Message.obtain(null, msg.what, fileStr);
                    aiPersonSet4NVRFragment.handleMessage(message);
                } else if (mFragment instanceof AIPersonLinkConfigFragment) {
                    aiPersonLinkConfigFragment.handleMessage(Message.obtain(null, msg.what, fileStr));
                }
                break;
            // E-bike parameters go to both e-bike set pages when added, just as person results go
            // to both person-set pages.
            case 65799://获取智能电动车电动车参数
                if (msg.arg1 == 0) {
                    EbikeParam ebikeParam = (EbikeParam) msg.obj;
                    if (FragmentCheckUtil.fragmentIsAdd(aiEbikeSetFragment)) {
                        Message message = Message.obtain(null, 65799, ebikeParam);
                        aiEbikeSetFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiEbikeSet4NVRFragment)) {
                        Message message = Message.obtain(null, 65799, ebikeParam);
                        aiEbikeSet4NVRFragment.handleMessage(message);
                    }
                }
                break;
            // The link reply shares PersonLinkBean with the person flow but is routed only to
            // e-bike pages: both time pages and both set pages.
            case 65801://获取智能电动车设备通道联动信息
                if (msg.arg1 == 0) {
                    PersonLinkBean personLinkBean = (PersonLinkBean) msg.obj;
                    if (FragmentCheckUtil.fragmentIsAdd(aiEbikeTheirTimeFragment)) {
                        Message message = Message.obtain(null, 65801, personLinkBean);
                        aiEbikeTheirTimeFragment.handleMessage(message);
                    }
                    if (FragmentCheckUtil.fragmentIsAdd(aiEbikeTheirTime4NVRFragment)) {
                        Message message = Message.obtain(null, 65801, personLinkBean);
                        aiEbikeTheirTime4NVRFragment.handleMessage(message);
                    }
                    if (FragmentCheckUtil.fragmentIsAdd(aiEbikeSetFragment)) {
                        Message message = Message.obtain(null, 65801, personLinkBean);
                        aiEbikeSetFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiEbikeSet4NVRFragment)) {
                        Message message = Message.obtain(null, 65801, personLinkBean);
                        aiEbikeSet4NVRFragment.handleMessage(message);
                    }
                }
                break;
            // Same top-of-container routing as the person string case, with no arg1 check and a
            // String cast. Pages not listed here never receive it.
            case 65808://转发给当前显示的电动车页面
                String fileStr1 = (String) msg.obj;
                Fragment mFragment1 = getFragment(R.id.device_ai_layout_fl);
                if (mFragment1 instanceof AIEbikeTheirTimeFragment) {
                    Message message = Message.obtain(null, msg.what, fileStr1);
                    aiEbikeTheirTimeFragment.handleMessage(message);
                } else if (mFragment1 instanceof AIEbikeTheirTime4NVRFragment) {
                    Message message = Message.obtain(null, msg.what, fileStr1);
                    aiEbikeTheirTime4NVRFragment.handleMessage(message);
                } else if (mFragment1 instanceof AIEbikeSetFragment) {
                    Message message = Message.obtain(null, msg.what, fileStr1);
                    aiEbikeSetFragment.handleMessage(message);
                } else if (mFragment1 instanceof AIEbikeSet4NVRFragment) {
                    Message message = Message.obtain(null, msg.what, fileStr1);
                    aiEbikeSet4NVRFragment.handleMessage(message);
                }
                break;
            // Only the NVR person-set page handles this reply. The obj is passed through uncast.
            case 65809://转发给NVR人员设置页面
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(aiPersonSet4NVRFragment)) {
                        Message message = Message.obtain(null, 65809, msg.obj);
                        aiPersonSet4NVRFragment.handleMessage(message);
                    }
                }
                break;
            // Only the NVR e-bike-set page handles this reply, and the obj is not cast here.
            case 65810://转发给NVR电动车设置页面
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(aiEbikeSet4NVRFragment)) {
                        Message message = Message.obtain(null, 65810, msg.obj);
                        aiEbikeSet4NVRFragment.handleMessage(message);
                    }
                }
                break;
            // One result is shared by both e-bike set pages and both person-set pages, whichever
            // of the four are added.
            case 65859://转发给电动车和人员设置页面
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(aiEbikeSetFragment)) {
                        Message message = Message.obtain(null, 65859, msg.obj);
                        aiEbikeSetFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiEbikeSet4NVRFragment)) {
                        Message message = Message.obtain(null, 65859, msg.obj);
                        aiEbikeSet4NVRFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(channelPersonsSetFragment)) {
                        Message message = Message.obtain(null, 65859, msg.obj);
                        channelPersonsSetFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiPersonSet4NVRFragment)) {
                        Message message = Message.obtain(null, 65859, msg.obj);
                        aiPersonSet4NVRFragment.handleMessage(message);
                    }
                }
                break;
            // Face-library list results go to all eight listed face pages that are currently
            // added, across both the plain and 4HVR groups. The info, upload and detail pages are
            // not included.
            case 65892://转发给人脸库相关页面
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibAddFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibAddFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibAlterFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibAlterFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibConfigFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibConfigFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLib4HVRFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLib4HVRFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibConfig4HVRFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibConfig4HVRFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibAdd4HVRFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibAdd4HVRFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibAlter4HVRFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibAlter4HVRFragment.handleMessage(message);
                    }
                }
                break;
            // Only the two add pages get this reply, so a result that arrives after both were
            // closed is lost.
            case 65893://转发给新建人脸库页面
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibAddFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibAddFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibAdd4HVRFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibAdd4HVRFragment.handleMessage(message);
                    }
                }
                break;
            // A ResultBean with code 0 rebuilds the list with the face-library row appended. With
            // a null bean, a non-zero code or a non-zero arg1, the list built in initCreat stays
            // as it is, without that row.
            case 65894://人脸库可用时显示人脸库入口
                if (msg.arg1 == 0) {
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if (resultBean != null && resultBean.getCode() == 0)
                        initItemData(true);
                }
                break;
            // Only the plain alter page is listed. Alter results for HVR arrive under 65909.
            case 65895://转发给修改人脸库页面
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibAlterFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibAlterFragment.handleMessage(message);
                    }
                }
                break;
            // The plain config page only. The HVR config page listens on 65910.
            case 65896://转发给人脸库配置页面
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibConfigFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibConfigFragment.handleMessage(message);
                    }
                }
                break;
            // When the top page is the detail page, the result goes to the info2 page beneath it,
            // and only if that page is still added. A top page of any other type gets nothing.
            case 65897://转发给当前显示的人脸库信息页面
                if (msg.arg1 == 0) {
                    Fragment mFragment2 = getFragment(R.id.device_ai_layout_fl);
                    if (mFragment2 instanceof AIFaceLibInfo2Fragment) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibInfo2Fragment.handleMessage(message);
                    } else if (mFragment2 instanceof AIFaceLibUploadFragment) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibUploadFragment.handleMessage(message);
                    } else if (mFragment2 instanceof AIFaceLibInfo2DetailFragment) {
                        if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo2Fragment)) {
                            Message message = Message.obtain(null, msg.what, msg.obj);
                            aiFaceLibInfo2Fragment.handleMessage(message);
                        }
                    }
                }
                break;
            // Routed to both detail pages. 65905 below is routed to the same two pages, so the
            // pages themselves must tell the two codes apart.
            case 65904://转发给人脸详情页面
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo2DetailFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibInfo2DetailFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo2Detail4HVRFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibInfo2Detail4HVRFragment.handleMessage(message);
                    }
                }
                break;
            case 65905://转发给人脸详情页面
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo2DetailFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibInfo2DetailFragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo2Detail4HVRFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibInfo2Detail4HVRFragment.handleMessage(message);
                    }
                }
                break;
            // Both info pages receive this, unlike 65897 and 65908, which pick one page by what is
            // on top.
            case 65907://转发给人脸库信息页面
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo2Fragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibInfo2Fragment.handleMessage(message);
                    }

                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo4HVRFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibInfo4HVRFragment.handleMessage(message);
                    }
                }
                break;
            // This mirrors 65897 for the HVR group. A detail page on top forwards to the HVR info
            // page under it, if that page is added.
            case 65908://转发给当前显示的HVR人脸库信息页面
                if (msg.arg1 == 0) {
                    Fragment mFragment3 = getFragment(R.id.device_ai_layout_fl);
                    if (mFragment3 instanceof AIFaceLibUpload4HVRFragment) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibUpload4HVRFragment.handleMessage(message);
                    } else if (mFragment3 instanceof AIFaceLibInfo4HVRFragment) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibInfo4HVRFragment.handleMessage(message);
                    } else if (mFragment3 instanceof AIFaceLibInfo2Detail4HVRFragment) {
                        if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo4HVRFragment)) {
                            Message message = Message.obtain(null, msg.what, msg.obj);
                            aiFaceLibInfo4HVRFragment.handleMessage(message);
                        }
                    }
                }
                break;
            // The HVR alter page only. With that page absent, the result is dropped.
            case 65909://转发给HVR修改人脸库页面
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibAlter4HVRFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibAlter4HVRFragment.handleMessage(message);
                    }
                }
                break;
            // The HVR config page only, regardless of whether it is on top.
            case 65910://转发给HVR人脸库配置页面
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibConfig4HVRFragment)) {
                        Message message = Message.obtain(null, msg.what, msg.obj);
                        aiFaceLibConfig4HVRFragment.handleMessage(message);
                    }
                }
                break;
            default:
                break;
        }


        // False is returned even after a message was handled or forwarded.
        return false;
    }

    /**
     * Called by the base class to make the presenter. The request builders below check mPersenter
     * for null before using it.
     */
    @Override
    public DeviceAIFragmentPersenter creatPersenter() {
        return new DeviceAIFragmentPersenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_ai_layout;
    }

    /**
     * Sets up the list and then shows the feature rows without the face-library row. For IPCAM and
     * HVR devices it also asks whether the face library is enabled, passing 65894. That is the
     * same code handleMessage treats as the availability reply, which re-runs initItemData with
     * the extra row.
     */
    @Override
    public void initCreat() {
        LinearLayoutManager lm = new LinearLayoutManager(mActivity);
        deviceAiLayoutRl.setLayoutManager(lm);
        deviceAIAdapter = new DeviceAIAdapter();
        deviceAiLayoutRl.setAdapter(deviceAIAdapter);
        deviceAIAdapter.setListener(this);
        // The back arrow's clicks arrive in onSingleClick. The adapter's row clicks arrive in
        // OnItemViewClick.
        deviceAiLayoutBack.setOnClickListener(this);

        // Runs before the availability request, so the list is never empty while that reply is
        // pending. It then shows only the person and e-bike rows.
        initItemData(false);

        // getDeviceType returns an empty string when the bean is null, so these equals calls do
        // not throw. Any other type skips the face-library request.
        if (getDeviceType().equals("IPCAM") || getDeviceType().equals("HVR")) {
            getAIFaceLibEnable(65894);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds rows in the order of the device's smart ability list: "DetectPerson" gives row title
     * [0] and "EBike" gives [2]. The face-library title [1] is appended last when isHaveMore is
     * true. For abilities ["EBike","DetectPerson"] and isHaveMore true, the rows are e-bike (i=0),
     * person (i=1), face library (0). An ability listed twice gives two rows, and the ability list
     * must be non-null.
     */
    private void initItemData(boolean isHaveMore) {
        String[] stringArray = mActivity.getResources().getStringArray(R.array.device_ai_array);
        List<String> tempList = deviceInfoBean.getmDevicePropertyBean().getSmartAbilityList();
        List<TitleItemBean> mList = new ArrayList<>();
        Log.e("wy", "===templist==" + tempList);
        // Abilities other than the two names matched below add no row.
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).equals("DetectPerson"))
                mList.add(creatTitleBean(stringArray[0], i));
            if (tempList.get(i).equals("EBike"))
                mList.add(creatTitleBean(stringArray[2], i));
        }
        if (isHaveMore)
            mList.add(creatTitleBean(stringArray[1], 0));
        // Replaces the adapter's rows outright, so a second call never duplicates the face-library
        // row.
        deviceAIAdapter.setData(mList);
    }

    /**
     * Picks the item type by comparing the title against the same string array: title [0] gives
     * 592, [1] gives 593 and [2] gives 596. These are the values OnItemViewClick switches on. A
     * title matching none falls to the no-argument init. position is not read in this method.
     */
    private TitleItemBean creatTitleBean(String title, int position) {
        TitleItemBean bean = new TitleItemBean();
        if (mActivity.getResources().getStringArray(R.array.device_ai_array)[0].equals(title))
            bean.init(title, R.mipmap.arrow_right_gray, 592);
        else if (mActivity.getResources().getStringArray(R.array.device_ai_array)[1].equals(title))
            bean.init(title, R.mipmap.arrow_right_gray, 593);
        else if (mActivity.getResources().getStringArray(R.array.device_ai_array)[2].equals(title))
            bean.init(title, R.mipmap.arrow_right_gray, 596);
        else
            bean.init();
        return bean;
    }

    /**
     * While any child page sits in the container, a back press removes one through removeFragment
     * and is consumed by returning true. With the container empty it returns false, so the caller
     * can handle back itself. Three pages open therefore take three presses before the screen
     * itself is left.
     */
    @Override
    public boolean onBackPressed() {
        Fragment fragment = getFragment(R.id.device_ai_layout_fl);
        if (fragment != null) {
            removeFragment(R.id.device_ai_layout_fl);
            return true;
        }
        return false;
    }

    /**
     * The back arrow routes through the activity's onBackPressed, and only when flagLeftClick()
     * returns false. Other view ids do nothing here.
     */
    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.device_ai_layout_back && !(flagLeftClick())) {
            mActivity.onBackPressed();
        }
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * A device whose status is 3 gets the device_offline toast, and no page opens. Otherwise 592
     * and 596 open the IPC-style page when getDeviceType() on the bean returns 1, and the NVR page
     * for any other value. 593 chooses by the type string: IPCAM or HVR open a page, and anything
     * else opens nothing.
     */
    @Override
    public void OnItemViewClick(TitleItemBean item, int position) {
        if(deviceInfoBean.getStatus()==3){
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.device_offline));
            return;
        }

        switch (item.getItemType()) {
            case 592:  //人员管理
                if (deviceInfoBean.getDeviceType() == 1)
                    creatPersonFragment();
                else
                    creatNVRPersonFragment();
                break;
            case 593:  //人脸库管理
                if (getDeviceType().equals("IPCAM"))
                    creatFaceFragment();
                else if (getDeviceType().equals("HVR")) {
                    creatFace4HVRFragment();
                }
                break;
            case 596:  //电动车管理
                if (deviceInfoBean.getDeviceType() == 1)
                    creatEbikeFragment();
                else
                    creatNVREbikeFragment();
                break;
        }
    }


    /**
     * Shared by every creat method below: build the page once, then add it only if it is not
     * already added. A repeated tap therefore never stacks a second copy. A closed page is reused
     * as the same instance, with whatever state it kept.
     */
    private void creatPersonFragment() {
        if (channelPersonsSetFragment == null) {
            channelPersonsSetFragment = new ChannelPersonsSetFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(channelPersonsSetFragment))
            addFragment(channelPersonsSetFragment, R.id.device_ai_layout_fl, "ChannelPersonsSet");
    }


    /**
     * Same lazy-create-and-add pattern, under tag AIPersonLinkConfigFragment. Calling it while
     * that page is already shown does nothing.
     */
    public void creatPersonLinkConfigFragment() {
        if (aiPersonLinkConfigFragment == null) {
            aiPersonLinkConfigFragment = new AIPersonLinkConfigFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiPersonLinkConfigFragment))
            addFragment(aiPersonLinkConfigFragment, R.id.device_ai_layout_fl, "AIPersonLinkConfigFragment");
    }

    public void creatPersonZoneSettingFragment() {
        if (aiPersonZonesettingFragment == null) {
            aiPersonZonesettingFragment = new AIPersonZonesettingFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiPersonZonesettingFragment))
            addFragment(aiPersonZonesettingFragment, R.id.device_ai_layout_fl, "AIPersonZonesettingFragment");
    }

    /**
     * Opens the IPC person time page. While it is added, handleMessage feeds it the 65795 link
     * results.
     */
    public void creatPersonTheirTimeFragment() {
        if (aiPersonTheirTimeFragment == null) {
            aiPersonTheirTimeFragment = new AIPersonTheirTimeFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiPersonTheirTimeFragment))
            addFragment(aiPersonTheirTimeFragment, R.id.device_ai_layout_fl, "AIPersonTheirTimeFragment");
    }

    /**
     * Opened from the 596 row for device type 1. The NVR counterpart below is used for all other
     * types.
     */
    private void creatEbikeFragment() {
        if (aiEbikeSetFragment == null) {
            aiEbikeSetFragment = new AIEbikeSetFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiEbikeSetFragment))
            addFragment(aiEbikeSetFragment, R.id.device_ai_layout_fl, "AIEbikeSetFragment");
    }


    public void creatEbikeTheirTimeFragment() {
        if (aiEbikeTheirTimeFragment == null) {
            aiEbikeTheirTimeFragment = new AIEbikeTheirTimeFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiEbikeTheirTimeFragment))
            addFragment(aiEbikeTheirTimeFragment, R.id.device_ai_layout_fl, "AIEbikeTheirTimeFragment");
    }

    public void creatEbikeZoneSettingFragment() {
        if (aiEbikeZonesettingFragment == null) {
            aiEbikeZonesettingFragment = new AIEbikeZonesettingFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiEbikeZonesettingFragment))
            addFragment(aiEbikeZonesettingFragment, R.id.device_ai_layout_fl, "AIEbikeZonesettingFragment");
    }


    /**
     * Opened from the 592 row when the device type is not 1. While it is added, this page receives
     * 65792, 65795, 65809 and 65859.
     */
    private void creatNVRPersonFragment() {
        if (aiPersonSet4NVRFragment == null) {
            aiPersonSet4NVRFragment = new AIPersonSet4NVRFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiPersonSet4NVRFragment))
            addFragment(aiPersonSet4NVRFragment, R.id.device_ai_layout_fl, "AIPersonSet4NVRFragment");
    }

    public void creatNVRPersonZoneSettingFragment() {
        if (aiPersonZonesetting4NVRFragment == null) {
            aiPersonZonesetting4NVRFragment = new AIPersonZonesetting4NVRFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiPersonZonesetting4NVRFragment))
            addFragment(aiPersonZonesetting4NVRFragment, R.id.device_ai_layout_fl, "AIPersonZonesetting4NVRFragment");
    }

    /**
     * Opens the NVR person time page. It receives 65795 link results and the 65796 string when it
     * is on top.
     */
    public void creatNVRPersonTheirTimeFragment() {
        if (aiPersonTheirTime4NVRFragment == null) {
            aiPersonTheirTime4NVRFragment = new AIPersonTheirTime4NVRFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiPersonTheirTime4NVRFragment))
            addFragment(aiPersonTheirTime4NVRFragment, R.id.device_ai_layout_fl, "AIPersonTheirTime4NVRFragment");
    }

    /**
     * The NVR e-bike set page. Besides the shared e-bike codes, it is the only receiver of 65810.
     */
    private void creatNVREbikeFragment() {
        if (aiEbikeSet4NVRFragment == null) {
            aiEbikeSet4NVRFragment = new AIEbikeSet4NVRFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiEbikeSet4NVRFragment))
            addFragment(aiEbikeSet4NVRFragment, R.id.device_ai_layout_fl, "AIEbikeSet4NVRFragment");
    }

    public void creatNVREbikeZoneSettingFragment() {
        if (aiEbikeZonesetting4NVRFragment == null) {
            aiEbikeZonesetting4NVRFragment = new AIEbikeZonesetting4NVRFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiEbikeZonesetting4NVRFragment))
            addFragment(aiEbikeZonesetting4NVRFragment, R.id.device_ai_layout_fl, "AIEbikeZonesetting4NVRFragment");
    }


    /**
     * Opens the NVR e-bike time page, a receiver of 65801 results and the 65808 string when it is
     * on top.
     */
    public void creatNVREbikeTheirTimeFragment() {
        if (aiEbikeTheirTime4NVRFragment == null) {
            aiEbikeTheirTime4NVRFragment = new AIEbikeTheirTime4NVRFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiEbikeTheirTime4NVRFragment))
            addFragment(aiEbikeTheirTime4NVRFragment, R.id.device_ai_layout_fl, "AIEbikeTheirTime4NVRFragment");
    }

    /**
     * Entry page for IPCAM face libraries, opened from the 593 row and a receiver of 65892.
     */
    private void creatFaceFragment() {
        if (aiFaceLibFragment == null) {
            aiFaceLibFragment = new AIFaceLibFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibFragment))
            addFragment(aiFaceLibFragment, R.id.device_ai_layout_fl, "AIFaceLibFragment");
    }


    public void creatFaceConfigFragment() {
        if (aiFaceLibConfigFragment == null) {
            aiFaceLibConfigFragment = new AIFaceLibConfigFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibConfigFragment))
            addFragment(aiFaceLibConfigFragment, R.id.device_ai_layout_fl, "AIFaceLibConfigFragment");
    }


    /**
     * Redraws the config pages that are added; a removed one has no views to redraw.
     */
    public void refreshLib() {
        if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibConfigFragment))
            aiFaceLibConfigFragment.init();
        if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibConfig4HVRFragment))
            aiFaceLibConfig4HVRFragment.init();
    }

    /**
     * Opens the plain add page, a receiver of 65892 and 65893 replies while added.
     */
    public void creatFaceAddFragment() {
        if (aiFaceLibAddFragment == null) {
            aiFaceLibAddFragment = new AIFaceLibAddFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibAddFragment))
            addFragment(aiFaceLibAddFragment, R.id.device_ai_layout_fl, "AIFaceLibAddFragment");
    }

    /**
     * curLib is applied only when the page is about to be added. Calling again while it is shown
     * keeps the old library name.
     */
    public void creatFaceAlterFragment(String curLib) {
        if (aiFaceLibAlterFragment == null) {
            aiFaceLibAlterFragment = new AIFaceLibAlterFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibAlterFragment)) {
            aiFaceLibAlterFragment.setCurLib(curLib);
            addFragment(aiFaceLibAlterFragment, R.id.device_ai_layout_fl, "AIFaceLibAlterFragment");
        }
    }

    /**
     * Lazily creates and adds the plain info page. No case in handleMessage forwards to this page.
     */
    public void creatFaceInfoFragment() {
        if (aiFaceLibInfoFragment == null) {
            aiFaceLibInfoFragment = new AIFaceLibInfoFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfoFragment))
            addFragment(aiFaceLibInfoFragment, R.id.device_ai_layout_fl, "AIFaceLibInfoFragment");
    }

    public void creatFaceInfo2Fragment() {
        if (aiFaceLibInfo2Fragment == null) {
            aiFaceLibInfo2Fragment = new AIFaceLibInfo2Fragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo2Fragment))
            addFragment(aiFaceLibInfo2Fragment, R.id.device_ai_layout_fl, "AIFaceLibInfo2Fragment");
    }

    /**
     * Both values are set only on the add path. If the detail page is already showing, the new
     * curLib and face result are ignored.
     */
    public void creatFaceInfo2DetailFragment(String curLib, FacePicBean.FaceResultsBean faceResultsBean) {
        if (aiFaceLibInfo2DetailFragment == null) {
            aiFaceLibInfo2DetailFragment = new AIFaceLibInfo2DetailFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo2DetailFragment)) {
            aiFaceLibInfo2DetailFragment.setCurLib(curLib);
            aiFaceLibInfo2DetailFragment.setFaceResult(faceResultsBean);
            addFragment(aiFaceLibInfo2DetailFragment, R.id.device_ai_layout_fl, "AIFaceLibInfo2DetailFragment");
        }
    }


    /**
     * Opens the plain upload page. It receives 65897 only while it is the top page.
     */
    public void creatFaceUploadFragment() {
        if (aiFaceLibUploadFragment == null) {
            aiFaceLibUploadFragment = new AIFaceLibUploadFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibUploadFragment))
            addFragment(aiFaceLibUploadFragment, R.id.device_ai_layout_fl, "AIFaceLibUploadFragment");
    }

    /**
     * Like refreshLib, this refreshes the info pages that are added.
     */
    public void refreshLibInfo() {
        if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo2Fragment))
            aiFaceLibInfo2Fragment.refreshInfo();
        if (FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo4HVRFragment))
            aiFaceLibInfo4HVRFragment.refreshInfo();

    }

    /**
     * Entry page for HVR face libraries, opened from the 593 row when the type string is HVR.
     */
    private void creatFace4HVRFragment() {
        if (aiFaceLib4HVRFragment == null) {
            aiFaceLib4HVRFragment = new AIFaceLib4HVRFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLib4HVRFragment))
            addFragment(aiFaceLib4HVRFragment, R.id.device_ai_layout_fl, "AIFaceLib4HVRFragment");
    }


    public void creatFaceConfig4HVRFragment() {
        if (aiFaceLibConfig4HVRFragment == null) {
            aiFaceLibConfig4HVRFragment = new AIFaceLibConfig4HVRFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibConfig4HVRFragment))
            addFragment(aiFaceLibConfig4HVRFragment, R.id.device_ai_layout_fl, "AIFaceLibConfig4HVRFragment");
    }


    public void creatFaceAdd4HVRFragment() {
        if (aiFaceLibAdd4HVRFragment == null) {
            aiFaceLibAdd4HVRFragment = new AIFaceLibAdd4HVRFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibAdd4HVRFragment))
            addFragment(aiFaceLibAdd4HVRFragment, R.id.device_ai_layout_fl, "AIFaceLibAdd4HVRFragment");
    }

    /**
     * As with the plain alter page, curLib is applied only when the page is newly added.
     */
    public void creatFaceAlter4HVRFragment(String curLib) {
        if (aiFaceLibAlter4HVRFragment == null) {
            aiFaceLibAlter4HVRFragment = new AIFaceLibAlter4HVRFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibAlter4HVRFragment)) {
            aiFaceLibAlter4HVRFragment.setCurLib(curLib);
            addFragment(aiFaceLibAlter4HVRFragment, R.id.device_ai_layout_fl, "AIFaceLibAlter4HVRFragment");
        }
    }

    public void creatFaceUpload4HVRFragment() {
        if (aiFaceLibUpload4HVRFragment == null) {
            aiFaceLibUpload4HVRFragment = new AIFaceLibUpload4HVRFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibUpload4HVRFragment))
            addFragment(aiFaceLibUpload4HVRFragment, R.id.device_ai_layout_fl, "AIFaceLibUpload4HVRFragment");
    }

    /**
     * The HVR info page. It takes 65907, and 65908 when it is on top or sits beneath the HVR
     * detail page.
     */
    public void creatFaceInfo4HVRFragment() {
        if (aiFaceLibInfo4HVRFragment == null) {
            aiFaceLibInfo4HVRFragment = new AIFaceLibInfo4HVRFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo4HVRFragment))
            addFragment(aiFaceLibInfo4HVRFragment, R.id.device_ai_layout_fl, "AIFaceLibInfo4HVRFragment");
    }

    /**
     * curLib, the face result and type are all applied only on the add path. They are ignored
     * while the page is already showing.
     */
    public void creatFaceInfo2Detail4HVRFragment(String curLib, FacePic4HVRBean.FaceResultsBean faceResultsBean, int type) {
        if (aiFaceLibInfo2Detail4HVRFragment == null) {
            aiFaceLibInfo2Detail4HVRFragment = new AIFaceLibInfo2Detail4HVRFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(aiFaceLibInfo2Detail4HVRFragment)) {
            aiFaceLibInfo2Detail4HVRFragment.setCurLib(curLib);
            aiFaceLibInfo2Detail4HVRFragment.setFaceResult(faceResultsBean);
            aiFaceLibInfo2Detail4HVRFragment.setType(type);
            addFragment(aiFaceLibInfo2Detail4HVRFragment, R.id.device_ai_layout_fl, "AIFaceLibInfo2Detail4HVRFragment");
        }
    }

    //----------------------IPC人员设置----------------------//
    public void getChannelPersonBean() {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 0);
            map.put("Dev", 1);
            map.put("Ch", 1);
            map.put("Data", new AlarmMessageBean());
            String json = gson.toJson(map);
            mPersenter.getDevicePerson(deviceInfoBean.getDeviceId(), "frmVideoPersonPara", json, json.length());
        }
    }

    /**
     * Writes IPC person settings with the same body shape as the read, but Type 1 and the caller's
     * DataBean as Data.
     */
    public void setPersonBean(PersonBean.DataBean set) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 1);
            map.put("Dev", 1);
            map.put("Ch", 1);
            map.put("Data", set);
            String json = gson.toJson(map);
            Log.e("wy", "setPersonBean=====" + json);
            mPersenter.setDevicePerson(deviceInfoBean.getDeviceId(), "frmVideoPersonPara", json, json.length());
        }
    }

    /**
     * Same read body as getChannelPersonBean, but sent to frmAudioAlarmCfg through the sound call.
     * Its reply is handled under 65794.
     */
    public void getPersonSoundBean() {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 0);
            map.put("Dev", 1);
            map.put("Ch", 1);
            map.put("Data", new AlarmMessageBean());
            String json = gson.toJson(map);
            Log.e("wy", "getPersonSoundBean=====" + json);
            mPersenter.getDevicePersonSound(deviceInfoBean.getDeviceId(), "frmAudioAlarmCfg", json, json.length());
        }
    }

    /**
     * The person link read differs from the e-bike link read only by DetectLinkType: 16 here, 21
     * there. Both use AlarmTimeType 1 and frmDetectLinkPara.
     */
    public void getPersonLinkBean() {
        if (mPersenter != null) {
            Gson gson = new Gson();
            DetectLinkBean.DataBean data_set = new DetectLinkBean.DataBean();
            data_set.setDetectLinkType(16);
            data_set.setAlarmTimeType(1);
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 0);
            map.put("Dev", 1);
            map.put("Ch", 1);
            map.put("Data", data_set);
            String json = gson.toJson(map);
            Log.e("wy", "getPersonLinkBean=====" + json);
            mPersenter.getDevicePersonLink(deviceInfoBean.getDeviceId(), "frmDetectLinkPara", json, json.length());
        }
    }

    /**
     * Writes the link DataBean back to frmDetectLinkPara with Type 1, using channel 1.
     */
    public void setPersonLinkBean(PersonLinkBean.DataBean set) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 1);
            map.put("Dev", 1);
            map.put("Ch", 1);
            map.put("Data", set);
            String json = gson.toJson(map);
            Log.e("wy", "setPersonLinkBean=====" + json);
            mPersenter.setDevicePersonLink(deviceInfoBean.getDeviceId(), "frmDetectLinkPara", json, json.length());
        }
    }


    //----------------------IPC电动车设置----------------------//
    public void getAIEbikeBean() {
        // Reads e-bike parameters from frmEBikeCfg on channel 1. The reply comes back as 65799.
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 0);
            map.put("Dev", 1);
            map.put("Ch", 1);
            map.put("Data", new AlarmMessageBean());
            String json = gson.toJson(map);
            mPersenter.getDeviceEbike(deviceInfoBean.getDeviceId(), "frmEBikeCfg", json, json.length());
        }
    }

    /**
     * Writes e-bike parameters with Type 1 on channel 1, using the same command name as the read.
     */
    public void setAIEbikeBean(EbikeParam.DataBean set) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 1);
            map.put("Dev", 1);
            map.put("Ch", 1);
            map.put("Data", set);
            String json = gson.toJson(map);
            Log.e("wy", "setAIEbikeBean=====" + json);
            mPersenter.setDeviceEbike(deviceInfoBean.getDeviceId(), "frmEBikeCfg", json, json.length());
        }
    }

    /**
     * Same as getPersonLinkBean except DetectLinkType 21 and the e-bike link call on the
     * presenter.
     */
    public void getAIEbikeLinkBean() {
        if (mPersenter != null) {
            Gson gson = new Gson();
            DetectLinkBean.DataBean data_set = new DetectLinkBean.DataBean();
            data_set.setDetectLinkType(21);
            data_set.setAlarmTimeType(1);
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 0);
            map.put("Dev", 1);
            map.put("Ch", 1);
            map.put("Data", data_set);
            String json = gson.toJson(map);
            Log.e("wy", "getAIEbikeLinkBean=====" + json);
            mPersenter.getDeviceEbikeLink(deviceInfoBean.getDeviceId(), "frmDetectLinkPara", json, json.length());
        }
    }

    /**
     * Sends the link DataBean through the e-bike link setter. The body shape matches
     * setPersonLinkBean.
     */
    public void setAIEbikeLinkBean(PersonLinkBean.DataBean set) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 1);
            map.put("Dev", 1);
            map.put("Ch", 1);
            map.put("Data", set);
            String json = gson.toJson(map);
            Log.e("wy", "setAIEbikeLinkBean=====" + json);
            mPersenter.setDeviceEbikeLink(deviceInfoBean.getDeviceId(), "frmDetectLinkPara", json, json.length());
        }
    }



    //----------------------NVR人员设置----------------------//
    public void getNVRPersonEable(int ch) {  //判断是否开启AI人员
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 0);
            map.put("Dev", 1);
            map.put("Ch", ch);
            map.put("Data", new AlarmMessageBean());
            String json = gson.toJson(map);
            Log.e("wy", "=getNVRPersonEable=" + json);
            mPersenter.getDevicePersonEable(deviceInfoBean.getDeviceId(), "frmGetSmartAbility", json, json.length());
        }
    }

    /**
     * Same body as the IPC person read, with the caller's channel. Replies still arrive as 65792.
     */
    public void getNVRPersonBean(int ch) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 0);
            map.put("Dev", 1);
            map.put("Ch", ch);
            map.put("Data", new AlarmMessageBean());
            String json = gson.toJson(map);
            Log.e("wy", "=getNVRPersonBean=" + json);
            mPersenter.getDevicePerson(deviceInfoBean.getDeviceId(), "frmVideoPersonPara", json, json.length());
        }
    }

    /**
     * Writes person settings for the given channel, using Type 1 and frmVideoPersonPara.
     */
    public void setNVRPersonBean(PersonBean.DataBean set, int ch) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 1);
            map.put("Dev", 1);
            map.put("Ch", ch);
            map.put("Data", set);
            String json = gson.toJson(map);
            Log.e("wy", "setNVRPersonBean=====" + json);
            mPersenter.setDevicePerson(deviceInfoBean.getDeviceId(), "frmVideoPersonPara", json, json.length());
        }
    }

    /**
     * Link read with DetectLinkType 16 for the given channel, matching getPersonLinkBean
     * otherwise.
     */
    public void getNVRPersonLinkBean(int ch) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            DetectLinkBean.DataBean data_set = new DetectLinkBean.DataBean();
            data_set.setDetectLinkType(16);
            data_set.setAlarmTimeType(1);
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 0);
            map.put("Dev", 1);
            map.put("Ch", ch);
            map.put("Data", data_set);
            String json = gson.toJson(map);
            Log.e("wy", "getNVRPersonLinkBean=====" + json);
            mPersenter.getDevicePersonLink(deviceInfoBean.getDeviceId(), "frmDetectLinkPara", json, json.length());
        }
    }

    /**
     * Writes person link settings for the given channel, using Type 1.
     */
    public void setNVRPersonLinkBean(PersonLinkBean.DataBean set, int ch) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 1);
            map.put("Dev", 1);
            map.put("Ch", ch);
            map.put("Data", set);
            String json = gson.toJson(map);
            Log.e("wy", "setNVRPersonLinkBean=====" + json);
            mPersenter.setDevicePersonLink(deviceInfoBean.getDeviceId(), "frmDetectLinkPara", json, json.length());
        }
    }



    //----------------------NVR电动车设置----------------------//
    public void getNVRSmartEable(int ch, int doType) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 0);
            map.put("Dev", 1);
            map.put("Ch", ch);
            map.put("Data", new AlarmMessageBean());
            String json = gson.toJson(map);
            Log.e("wy", "=getNVRSmartEable=" + json);
            mPersenter.getDeviceSmartEable(doType, deviceInfoBean.getDeviceId(), "frmGetSmartAbility", json, json.length());
        }
    }

    /**
     * Reads e-bike parameters for the given channel from frmEBikeCfg.
     */
    public void getNVREbikeBean(int ch) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 0);
            map.put("Dev", 1);
            map.put("Ch", ch);
            map.put("Data", new AlarmMessageBean());
            String json = gson.toJson(map);
            Log.e("wy", "=getNVREbikeBean=" + json);
            mPersenter.getDeviceEbike(deviceInfoBean.getDeviceId(), "frmEBikeCfg", json, json.length());
        }
    }

    /**
     * Writes e-bike parameters for the given channel, using Type 1.
     */
    public void setNVREbikeBean(EbikeParam.DataBean set, int ch) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 1);
            map.put("Dev", 1);
            map.put("Ch", ch);
            map.put("Data", set);
            String json = gson.toJson(map);
            Log.e("wy", "setNVREbikeBean=====" + json);
            mPersenter.setDeviceEbike(deviceInfoBean.getDeviceId(), "frmEBikeCfg", json, json.length());
        }
    }

    /**
     * E-bike link read with DetectLinkType 21 for the given channel.
     */
    public void getNVREbikeLinkBean(int ch) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            DetectLinkBean.DataBean data_set = new DetectLinkBean.DataBean();
            data_set.setDetectLinkType(21);
            data_set.setAlarmTimeType(1);
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 0);
            map.put("Dev", 1);
            map.put("Ch", ch);
            map.put("Data", data_set);
            String json = gson.toJson(map);
            Log.e("wy", "getNVREbikeLinkBean=====" + json);
            mPersenter.getDeviceEbikeLink(deviceInfoBean.getDeviceId(), "frmDetectLinkPara", json, json.length());
        }
    }

    /**
     * Writes e-bike link settings for the given channel through the e-bike link setter.
     */
    public void setNVREbikeLinkBean(PersonLinkBean.DataBean set, int ch) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 1);
            map.put("Dev", 1);
            map.put("Ch", ch);
            map.put("Data", set);
            String json = gson.toJson(map);
            Log.e("wy", "setNVREbikeLinkBean=====" + json);
            mPersenter.setDeviceEbikeLink(deviceInfoBean.getDeviceId(), "frmDetectLinkPara", json, json.length());
        }
    }


    /**
     * Data is an empty DetectLinkBean.DataBean. fileNo does not appear in the JSON and is passed
     * to the presenter as its own argument.
     */
    public void getAIEbikeVoiceBean(int fileNo, int ch) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 0);
            map.put("Dev", 1);
            map.put("Ch", ch);
            map.put("Data", new DetectLinkBean.DataBean());
            String json = gson.toJson(map);
            Log.e("wy", "getAIEbikeVoiceBean=====" + json);
            mPersenter.getDeviceEbikeVoice(deviceInfoBean.getDeviceId(), "frmAudioPara", json, json.length(), fileNo);
        }
    }

    /**
     * Writes audio settings to frmAudioPara with Type 1. As in the read, fileNo travels outside
     * the JSON.
     */
    public void setAIEbikeVoiceBean(int fileNo, AudioBean.DataBean set, int ch) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 1);
            map.put("Dev", 1);
            map.put("Ch", ch);
            map.put("Data", set);
            String json = gson.toJson(map);
            Log.e("wy", "setAIEbikeVoiceBean=====" + json);
            mPersenter.setDeviceEbikeVoice(deviceInfoBean.getDeviceId(), "frmAudioPara", json, json.length(), fileNo);
        }
    }



    //----------------------IPC人脸库设置----------------------//
    public void getAIFaceLibEnable(int libType) {
        if (mPersenter != null) {
            mPersenter.getAIFaceLibEnable(deviceInfoBean.getDeviceId(), libType);
        }
    }

    /**
     * Paged list request: offset and pageSize are passed through unchanged, with no range checks
     * here.
     */
    public void getAIFaceLib(int flag, int offset, int pageSize) {
        if (mPersenter != null) {
            mPersenter.getAIFaceLib(deviceInfoBean.getDeviceId(), flag, offset, pageSize);
        }
    }

    public void addAIFaceLib(int libType, String libName, int alarmType, int isRegist, List<FaceLibLinkBean> libLinkBeans) {
        if (mPersenter != null) {
            mPersenter.addAIFaceLib(deviceInfoBean.getDeviceId(), libType, libName, alarmType, isRegist, libLinkBeans);
        }
    }

    public void alterAIFaceLib(int flag, String oldName, String newName, int alarmType, int isRegist, List<FaceLibLinkBean> libLinkBeans) {
        if (mPersenter != null) {
            mPersenter.alterAIFaceLib(deviceInfoBean.getDeviceId(), flag, oldName, newName, alarmType, isRegist, libLinkBeans);
        }
    }

    /**
     * Deletes every library named in libNames in one presenter call. The list is handed over as
     * is.
     */
    public void deleteAIFaceLib(int flag, List<String> libNames, int libType) {
        if (mPersenter != null) {
            mPersenter.deleteAIFaceLib(deviceInfoBean.getDeviceId(), flag, libNames, libType);
        }
    }

    public void searchAIFaceLibPic(int flag, String name, int faceAId, int isDesc, int sort, int start, int end, String startTime, String endTime) {
        if (mPersenter != null) {
            mPersenter.searchAIFaceLibPic(deviceInfoBean.getDeviceId(), flag, name, faceAId, isDesc, sort, start, end, startTime, endTime);
        }
    }

    public void alterAIFaceLibPic(int flag, String libName, String picId, int isOpen, String idCard, String name, String label, int count) {
        if (mPersenter != null) {
            mPersenter.alterAIFaceLibPic(deviceInfoBean.getDeviceId(), flag, libName, picId, isOpen, idCard, name, label, count);
        }
    }

    /**
     * Deletes the listed picture ids in one call, with flag passed through untouched.
     */
    public void deleteAIFaceLibPic(int flag, List<String> picIds) {
        if (mPersenter != null) {
            mPersenter.deleteAIFaceLibPic(deviceInfoBean.getDeviceId(), flag, picIds);
        }
    }

    public void addAIFaceLibPic(int flag, String libName, String idCard, String name, String label, String path, int count) {
        if (mPersenter != null) {
            mPersenter.addAIFaceLibPic(deviceInfoBean.getDeviceId(), flag, libName, idCard, name, label, path, count);
        }
    }



    //----------------------HVR人脸库设置----------------------//
    public void addAIFaceLibPic4HVR(int flag, String libName, String idCard, String name, String des, String birthDay, String sex, int age, String phone, String nation, int province, int city) {
        if (mPersenter != null) {
            int sexType = 0;
            if (Utils.isInteger(sex))
                sexType = Integer.valueOf(sex).intValue();
            mPersenter.addAIFaceLibPic4HVR(deviceInfoBean.getDeviceId(), flag, libName, idCard, name, des, birthDay, sexType, age, phone, nation, province, city);
        }
    }

    public void searchAIFaceLibPic4HVR(int flag, String name, int faceId, int start, int count, int isDesc, int sort, String des, String idCard) {
        if (mPersenter != null) {
            mPersenter.searchAIFaceLibPic4HVR(deviceInfoBean.getDeviceId(), flag, name, faceId, start, count, isDesc, sort, des, idCard);
        }
    }

    /**
     * Same sex handling as addAIFaceLibPic4HVR: a rejected string sends 0 in place of the text.
     */
    public void alterAIFaceLibPic4HVR(int flag, String libName, String eId, int faceId, String name, String des, String birthDay, String sex, int age, String phone, String nation, int lib_id) {
        if (mPersenter != null) {
            int sexType = 0;
            if (Utils.isInteger(sex))
                sexType = Integer.valueOf(sex).intValue();
            mPersenter.alterAIFaceLibPic4HVR(deviceInfoBean.getDeviceId(), flag, libName, eId, faceId, name, des, birthDay, sexType, age, phone, nation, lib_id);
        }
    }

    //----------------------查询信息----------------------//
    public void queryMessageStatus(int queryType, int errorConde, int messageType) {  //查询状态
        if (mPersenter != null) {
            mPersenter.queryMessageStatus(deviceInfoBean.getDeviceId(), queryType, errorConde, messageType);
        }
    }

    /**
     * Posts 65592 with arg1 set to queryType through the presenter. handleMessage then opens the
     * loading dialog keyed by that value.
     */
    public void showProgressBar(int queryType) {
        if (mPersenter != null) {
            mPersenter.MessageToView(Message.obtain(null, 65592, queryType, 0));
        }
    }

    /**
     * Posts 65593 with the same queryType, so the dialog opened by showProgressBar with that key
     * is closed.
     */
    public void dissProgressBar(int queryType) {
        if (mPersenter != null) {
            mPersenter.MessageToView(Message.obtain(null, 65593, queryType, 0));
        }
    }


    /**
     * Returns the device's type string, or an empty string when no bean is set, so callers can
     * compare it with equals safely. The property bean itself is dereferenced without a check.
     */
    public String getDeviceType() {
        if (deviceInfoBean!=null)
            return deviceInfoBean.getmDevicePropertyBean().getDevType();
        else
            return "";
    }
}
