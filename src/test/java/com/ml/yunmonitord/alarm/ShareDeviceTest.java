package com.ml.yunmonitord.alarm;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.ShareDeviceChooseTypeFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceContextFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceShowQRFragment;
import com.ml.yunmonitord.ui.fragment.ShareDeviceTimeFragment;

import org.junit.Test;

import standin.World;

import static org.junit.Assert.assertEquals;

/** J-alarm-share-4g-11..18: sharing my devices. */
public class ShareDeviceTest extends AlarmTestBase {

    /** Logged in, the share screen of the device shown under name. */
    ShareDeviceFragment openShare(HomeAcitivty home, String name) {
        tap(card(home, name).findViewById(R.id.device_item_share));
        waitFor(() -> top(home) instanceof ShareDeviceFragment);
        return (ShareDeviceFragment) top(home);
    }

    static <F extends Fragment> F step(ShareDeviceFragment share, Class<F> type) {
        waitFor(() -> type.isInstance(share.getFragment(R.id.share_device_layout_fl)));
        return type.cast(share.getFragment(R.id.share_device_layout_fl));
    }

    @Test
    public void shareByQrCode() {
        HomeAcitivty home = loggedIn();
        ShareDeviceFragment share = openShare(home, "IPC0001");
        System.out.println("SHARE " + texts(share.getView()));
        tap(share, R.id.share_device_layout_add_share);
        ShareDeviceTimeFragment time = step(share, ShareDeviceTimeFragment.class);
        tap(time, R.id.title_right_tv);
        ShareDeviceContextFragment rights = step(share, ShareDeviceContextFragment.class);
        RecyclerView list = view(rights, R.id.share_device_for_share_layout_rl);
        System.out.println("RIGHTS " + rows(list));
        tap(row(list, 1));
        tap(rights, R.id.title_right_tv);
        ShareDeviceChooseTypeFragment choose = step(share, ShareDeviceChooseTypeFragment.class);
        tap(choose, R.id.share_choose2);
        ShareDeviceShowQRFragment qr = step(share, ShareDeviceShowQRFragment.class);
        System.out.println("OFFERS " + World.get().shareOffers);
    }
}
