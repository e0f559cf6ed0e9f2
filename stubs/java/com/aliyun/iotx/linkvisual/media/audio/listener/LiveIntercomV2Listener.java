// Stand-in for the LinkVisual media SDK's LiveIntercomV2Listener (talk session callbacks,
// delivered on the main thread).
package com.aliyun.iotx.linkvisual.media.audio.listener;

import com.aliyun.iotx.linkvisual.media.audio.LiveIntercomException;

public interface LiveIntercomV2Listener {
    void onTalkReady();

    void onRecordStart();

    void onRecordEnd();

    void onRecordBufferReceived(byte[] buffer, int offset, int length);

    void onError(LiveIntercomException e);
}
