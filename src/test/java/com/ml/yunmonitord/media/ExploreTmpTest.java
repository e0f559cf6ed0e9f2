package com.ml.yunmonitord.media;

import android.support.v7.widget.RecyclerView;
import com.ml.yunmonitord.R;
import org.junit.Test;

public class ExploreTmpTest extends MediaTestBase {
    @Test
    public void enc() throws Exception {
        openLive("IPC0001");
        tap(home, R.id.media_play_layout_set);
        idleFor(500);
        tap(home, R.id.channel_set_layout_encode_cl);
        System.out.println("TOAST " + toast());
        idleFor(2000);
        RecyclerView rows = view(home, R.id.channel_channel_encode_set_layout_rl);
        System.out.println("ROWS " + rows.getChildCount() + " " + texts(rows) + " h=" + rows.getHeight() + " adapter=" + (rows.getAdapter()==null?-1:rows.getAdapter().getItemCount()) + " fl h=" + view(home, R.id.media_play_layout_child_fl).getHeight()+ " root h=" + home.getWindow().getDecorView().getHeight());
    }
}
