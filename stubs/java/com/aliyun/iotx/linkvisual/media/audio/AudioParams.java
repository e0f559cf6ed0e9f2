// Stand-in for the LinkVisual media SDK's AudioParams (audio format of a talk session).
// The SDK can't be had; only the members the app uses are kept.
package com.aliyun.iotx.linkvisual.media.audio;

public class AudioParams {
    public static final int AUDIO_ENCODING_G711A = 1;

    /** Mono, 8 kHz, 16-bit samples, sent as G.711 A-law. */
    public static final AudioParams AUDIOPARAM_MONO_8K_G711A = new AudioParams(1, 8000, 16, AUDIO_ENCODING_G711A);

    public final int channelCount;
    public final int sampleRate;
    public final int sampleBitWidth;
    public final int encodeType;

    public AudioParams(int channelCount, int sampleRate, int sampleBitWidth, int encodeType) {
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.sampleBitWidth = sampleBitWidth;
        this.encodeType = encodeType;
    }
}
