// Stand-in for the LinkVisual media SDK's OnErrorListener (main-thread callback on player errors).
package com.aliyun.iotx.linkvisual.media.video.listener;

import com.aliyun.iotx.linkvisual.media.video.PlayerException;

public interface OnErrorListener {
    void onError(PlayerException exception);
}
