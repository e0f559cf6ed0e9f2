/*
 * Models a device audio-settings message as a Header holding a result Code plus a Data block with
 * six integer audio settings. The nested classes mirror the JSON sample shown on the fields. All
 * three classes are Parcelable: the outer class writes its two children with writeParcelable, and
 * each child writes its own fields through its own CREATOR. The only declared constructors take a
 * Parcel and are protected.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 麦克风修改实体类
 */
public class AudioBean implements Parcelable {

    /**
     * Header : {"Code":200}
     * Data : {"AudioSource":0,"AudioInVol":5,"AudioOutVol":0,"AudioEncFormat":0,"AudioEnable":0,"FrameLen":0}
     */

    private HeaderBean Header;
    /**
     * Field names are capitalized to match the JSON keys in the sample exactly, including Header
     * and Data.
     */
    private DataBean Data;

    protected AudioBean(Parcel in) {
        // Reads Header first and then Data, the same order writeToParcel uses. Each child is
        // rebuilt with its own class loader, and a child written as null reads back as null.
        Header = in.readParcelable(HeaderBean.class.getClassLoader());
        Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the child's class name before its fields, so readParcelable can
        // find the matching CREATOR.
        dest.writeParcelable(Header, flags);
        dest.writeParcelable(Data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AudioBean> CREATOR = new Creator<AudioBean>() {
        @Override
        public AudioBean createFromParcel(Parcel in) {
            return new AudioBean(in);
        }

        @Override
        public AudioBean[] newArray(int size) {
            return new AudioBean[size];
        }
    };

    public HeaderBean getHeader() {
        return Header;
    }

    public void setHeader(HeaderBean Header) {
        this.Header = Header;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class HeaderBean implements Parcelable {
        /**
         * Code : 200
         */

        private int Code;

        protected HeaderBean(Parcel in) {
            // The header carries a single int, so reading and writing it stay in step without any
            // ordering concern.
            Code = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(Code);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HeaderBean> CREATOR = new Creator<HeaderBean>() {
            @Override
            public HeaderBean createFromParcel(Parcel in) {
                return new HeaderBean(in);
            }

            @Override
            public HeaderBean[] newArray(int size) {
                return new HeaderBean[size];
            }
        };

        /**
         * Returns the status code from the header; the sample message has 200.
         */
        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }
    }

    public static class DataBean implements Parcelable {
        /**
         * AudioSource : 0
         * AudioInVol : 5
         * AudioOutVol : 0
         * AudioEncFormat : 0
         * AudioEnable : 0
         * FrameLen : 0
         */

        private int AudioSource;
        /**
         * All six settings are plain ints. In the sample, AudioInVol is 5 and the other five are
         * 0.
         */
        private int AudioInVol;
        private int AudioOutVol;
        private int AudioEncFormat;
        private int AudioEnable;
        private int FrameLen;

        protected DataBean(Parcel in) {
            // The six reads must follow the exact order of the writes in writeToParcel. Because
            // every value is an int, swapping two lines would not fail; it would silently exchange
            // the two settings.
            AudioSource = in.readInt();
            AudioInVol = in.readInt();
            AudioOutVol = in.readInt();
            AudioEncFormat = in.readInt();
            AudioEnable = in.readInt();
            FrameLen = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here defines the layout that the Parcel constructor reads back.
            dest.writeInt(AudioSource);
            dest.writeInt(AudioInVol);
            dest.writeInt(AudioOutVol);
            dest.writeInt(AudioEncFormat);
            dest.writeInt(AudioEnable);
            dest.writeInt(FrameLen);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getAudioSource() {
            return AudioSource;
        }

        public void setAudioSource(int AudioSource) {
            this.AudioSource = AudioSource;
        }

        public int getAudioInVol() {
            return AudioInVol;
        }

        public void setAudioInVol(int AudioInVol) {
            this.AudioInVol = AudioInVol;
        }

        public int getAudioOutVol() {
            return AudioOutVol;
        }

        public void setAudioOutVol(int AudioOutVol) {
            this.AudioOutVol = AudioOutVol;
        }

        public int getAudioEncFormat() {
            return AudioEncFormat;
        }

        public void setAudioEncFormat(int AudioEncFormat) {
            this.AudioEncFormat = AudioEncFormat;
        }

        public int getAudioEnable() {
            return AudioEnable;
        }

        public void setAudioEnable(int AudioEnable) {
            this.AudioEnable = AudioEnable;
        }

        public int getFrameLen() {
            return FrameLen;
        }

        public void setFrameLen(int FrameLen) {
            this.FrameLen = FrameLen;
        }
    }
}
