// Stand-in for the LinkVisual media SDK's OnPlayerStateChangedListener (main-thread callback with
// a PlayerState value).
package com.aliyun.iotx.linkvisual.media.video.listener;

public interface OnPlayerStateChangedListener {
    void onPlayerStateChange(int playerState);
}
