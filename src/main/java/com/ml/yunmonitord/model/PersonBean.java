/*
 * Wraps a Header holding one int Code and a Data block of many int settings, a colour string and
 * five rectangular regions, and lets the whole tree be sent as a Parcel. Each level writes its own
 * fields in a fixed order. Each level also has a protected Parcel constructor, reached through its
 * CREATOR, that reads the fields back in the same order. The parent stores Header and Data with
 * writeParcelable, which records each child's class so readParcelable can find the matching
 * CREATOR. DataBean does the same for its DetectRegionBean fields.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonBean implements Parcelable{

    /**
     * Either child may be left null; writeParcelable records a null entry and readParcelable then
     * returns null, so a missing Header or Data survives the round trip.
     */
    private HeaderBean Header;
    private DataBean Data;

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Header is written before Data and the constructor reads them in that order; flags are
        // passed down so the nested writes get the same context.
        dest.writeParcelable(this.Header, flags);
        dest.writeParcelable(this.Data, flags);
    }

    public PersonBean() {
    }

    protected PersonBean(Parcel in) {
        // The HeaderBean class loader lets readParcelable resolve the class name written by
        // writeParcelable to HeaderBean and its CREATOR.
        this.Header = in.readParcelable(HeaderBean.class.getClassLoader());
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Used by the framework to rebuild a PersonBean; it only forwards to the protected
     * constructor.
     */
    public static final Parcelable.Creator<PersonBean> CREATOR = new Parcelable.Creator<PersonBean>() {
        @Override
        public PersonBean createFromParcel(Parcel source) {
            return new PersonBean(source);
        }

        @Override
        public PersonBean[] newArray(int size) {
            return new PersonBean[size];
        }
    };

    /**
     * Carries the single int Code, and its Parcel form is just that one int.
     */
    public static class HeaderBean implements Parcelable {

        private int Code;

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Code);
        }

        public HeaderBean() {
        }

        protected HeaderBean(Parcel in) {
            this.Code = in.readInt();
        }

        public static final Parcelable.Creator<HeaderBean> CREATOR = new Parcelable.Creator<HeaderBean>() {
            @Override
            public HeaderBean createFromParcel(Parcel source) {
                return new HeaderBean(source);
            }

            @Override
            public HeaderBean[] newArray(int size) {
                return new HeaderBean[size];
            }
        };
    }

    /**
     * A flat set of 40 values: 34 ints, one String and five DetectRegionBean references.
     * Everything is copied through the Parcel in the exact field sequence of writeToParcel, which
     * the Parcel constructor mirrors line for line.
     */
    public static class DataBean implements Parcelable {

        private int ExtRatioW;
        private int RecMode;
        private int EnableKeyScore;
        private int LandMark;
        private int CaptureQuality;
        private int CaptureInNum;
        /**
         * Same nested type as the four mask fields; each of the five is held by reference and may
         * be null.
         */
        private DetectRegionBean DetectRegion;
        private int RecEnable;
        private int FtpEnable;
        private int OnlyMaxEnable;
        private int CaptureIntervalSec;
        private int Enable;
        private int CaptureOutNum;
        private int ExposureDelaySec;
        private int CaptureType;
        private int EnableDraw;
        private int EnableMaxImageWidth;
        private int EnableMaxWidth;
        private int DetectIntervalMSec;
        private int ExposureBrightness;
        private int SnapFullJpeg;
        private int CaptureMaxPersonWidth;
        private int CaptureInSec;
        private int HttpEnable;
        private int SnapEnable;
        private int RecIntervalMSec;
        private int MinSize;
        private int CaptureMaxWidth;
        private int Sensitivity;
        private int ExtRatioH;
        private int EnableExposure;
        private int CaptureIntervalMSec;
        private int RecSimilarity;
        /**
         * The only String in DataBean; writeString and readString carry null, so an unset value
         * stays null after the round trip.
         */
        private String DrawRGB;
        private int CaptureInMSec;
        /**
         * Declared in the order 2, 3, 0, 1 and serialized in that same order; the digits are part
         * of the names only and do not set their place in the Parcel.
         */
        private DetectRegionBean MaskRegion2;
        private DetectRegionBean MaskRegion3;
        private DetectRegionBean MaskRegion0;
        private DetectRegionBean MaskRegion1;
        private int CaptureFullQuality;

        /**
         * Each accessor below reads or stores one field with no range check, so values such as 0
         * or -1 are kept as given and reach the Parcel unchanged.
         */
        public int getExtRatioW() {
            return ExtRatioW;
        }

        public void setExtRatioW(int ExtRatioW) {
            this.ExtRatioW = ExtRatioW;
        }

        public int getRecMode() {
            return RecMode;
        }

        public void setRecMode(int RecMode) {
            this.RecMode = RecMode;
        }

        public int getEnableKeyScore() {
            return EnableKeyScore;
        }

        public void setEnableKeyScore(int EnableKeyScore) {
            this.EnableKeyScore = EnableKeyScore;
        }

        public int getLandMark() {
            return LandMark;
        }

        public void setLandMark(int LandMark) {
            this.LandMark = LandMark;
        }

        public int getCaptureQuality() {
            return CaptureQuality;
        }

        public void setCaptureQuality(int CaptureQuality) {
            this.CaptureQuality = CaptureQuality;
        }

        public int getCaptureInNum() {
            return CaptureInNum;
        }

        public void setCaptureInNum(int CaptureInNum) {
            this.CaptureInNum = CaptureInNum;
        }

        /**
         * Returns the stored region object itself, so changing its X, Y, W or H through this
         * reference changes this DataBean too.
         */
        public DetectRegionBean getDetectRegion() {
            return DetectRegion;
        }

        /**
         * Keeps the caller's region object rather than a copy, so later changes by the caller show
         * up here and in the next Parcel write.
         */
        public void setDetectRegion(DetectRegionBean DetectRegion) {
            this.DetectRegion = DetectRegion;
        }

        public int getRecEnable() {
            return RecEnable;
        }

        public void setRecEnable(int RecEnable) {
            this.RecEnable = RecEnable;
        }

        public int getFtpEnable() {
            return FtpEnable;
        }

        public void setFtpEnable(int FtpEnable) {
            this.FtpEnable = FtpEnable;
        }

        public int getOnlyMaxEnable() {
            return OnlyMaxEnable;
        }

        public void setOnlyMaxEnable(int OnlyMaxEnable) {
            this.OnlyMaxEnable = OnlyMaxEnable;
        }

        public int getCaptureIntervalSec() {
            return CaptureIntervalSec;
        }

        public void setCaptureIntervalSec(int CaptureIntervalSec) {
            this.CaptureIntervalSec = CaptureIntervalSec;
        }

        public int getEnable() {
            return Enable;
        }

        public void setEnable(int Enable) {
            this.Enable = Enable;
        }

        public int getCaptureOutNum() {
            return CaptureOutNum;
        }

        public void setCaptureOutNum(int CaptureOutNum) {
            this.CaptureOutNum = CaptureOutNum;
        }

        public int getExposureDelaySec() {
            return ExposureDelaySec;
        }

        public void setExposureDelaySec(int ExposureDelaySec) {
            this.ExposureDelaySec = ExposureDelaySec;
        }

        public int getCaptureType() {
            return CaptureType;
        }

        public void setCaptureType(int CaptureType) {
            this.CaptureType = CaptureType;
        }

        public int getEnableDraw() {
            return EnableDraw;
        }

        public void setEnableDraw(int EnableDraw) {
            this.EnableDraw = EnableDraw;
        }

        public int getEnableMaxImageWidth() {
            return EnableMaxImageWidth;
        }

        public void setEnableMaxImageWidth(int EnableMaxImageWidth) {
            this.EnableMaxImageWidth = EnableMaxImageWidth;
        }

        public int getEnableMaxWidth() {
            return EnableMaxWidth;
        }

        public void setEnableMaxWidth(int EnableMaxWidth) {
            this.EnableMaxWidth = EnableMaxWidth;
        }

        public int getDetectIntervalMSec() {
            return DetectIntervalMSec;
        }

        public void setDetectIntervalMSec(int DetectIntervalMSec) {
            this.DetectIntervalMSec = DetectIntervalMSec;
        }

        public int getExposureBrightness() {
            return ExposureBrightness;
        }

        public void setExposureBrightness(int ExposureBrightness) {
            this.ExposureBrightness = ExposureBrightness;
        }

        public int getSnapFullJpeg() {
            return SnapFullJpeg;
        }

        public void setSnapFullJpeg(int SnapFullJpeg) {
            this.SnapFullJpeg = SnapFullJpeg;
        }

        public int getCaptureMaxPersonWidth() {
            return CaptureMaxPersonWidth;
        }

        public void setCaptureMaxPersonWidth(int CaptureMaxPersonWidth) {
            this.CaptureMaxPersonWidth = CaptureMaxPersonWidth;
        }

        public int getCaptureInSec() {
            return CaptureInSec;
        }

        public void setCaptureInSec(int CaptureInSec) {
            this.CaptureInSec = CaptureInSec;
        }

        public int getHttpEnable() {
            return HttpEnable;
        }

        public void setHttpEnable(int HttpEnable) {
            this.HttpEnable = HttpEnable;
        }

        public int getSnapEnable() {
            return SnapEnable;
        }

        public void setSnapEnable(int SnapEnable) {
            this.SnapEnable = SnapEnable;
        }

        public int getRecIntervalMSec() {
            return RecIntervalMSec;
        }

        public void setRecIntervalMSec(int RecIntervalMSec) {
            this.RecIntervalMSec = RecIntervalMSec;
        }

        public int getMinSize() {
            return MinSize;
        }

        public void setMinSize(int MinSize) {
            this.MinSize = MinSize;
        }

        public int getCaptureMaxWidth() {
            return CaptureMaxWidth;
        }

        public void setCaptureMaxWidth(int CaptureMaxWidth) {
            this.CaptureMaxWidth = CaptureMaxWidth;
        }

        public int getSensitivity() {
            return Sensitivity;
        }

        public void setSensitivity(int Sensitivity) {
            this.Sensitivity = Sensitivity;
        }

        public int getExtRatioH() {
            return ExtRatioH;
        }

        public void setExtRatioH(int ExtRatioH) {
            this.ExtRatioH = ExtRatioH;
        }

        public int getEnableExposure() {
            return EnableExposure;
        }

        public void setEnableExposure(int EnableExposure) {
            this.EnableExposure = EnableExposure;
        }

        public int getCaptureIntervalMSec() {
            return CaptureIntervalMSec;
        }

        public void setCaptureIntervalMSec(int CaptureIntervalMSec) {
            this.CaptureIntervalMSec = CaptureIntervalMSec;
        }

        public int getRecSimilarity() {
            return RecSimilarity;
        }

        public void setRecSimilarity(int RecSimilarity) {
            this.RecSimilarity = RecSimilarity;
        }

        public String getDrawRGB() {
            return DrawRGB;
        }

        public void setDrawRGB(String DrawRGB) {
            this.DrawRGB = DrawRGB;
        }

        public int getCaptureInMSec() {
            return CaptureInMSec;
        }

        public void setCaptureInMSec(int CaptureInMSec) {
            this.CaptureInMSec = CaptureInMSec;
        }

        /**
         * The mask region accessors share the same reference behaviour as getDetectRegion and
         * setDetectRegion.
         */
        public DetectRegionBean getMaskRegion2() {
            return MaskRegion2;
        }

        public void setMaskRegion2(DetectRegionBean MaskRegion2) {
            this.MaskRegion2 = MaskRegion2;
        }

        public DetectRegionBean getMaskRegion3() {
            return MaskRegion3;
        }

        public void setMaskRegion3(DetectRegionBean MaskRegion3) {
            this.MaskRegion3 = MaskRegion3;
        }

        public DetectRegionBean getMaskRegion0() {
            return MaskRegion0;
        }

        public void setMaskRegion0(DetectRegionBean MaskRegion0) {
            this.MaskRegion0 = MaskRegion0;
        }

        public DetectRegionBean getMaskRegion1() {
            return MaskRegion1;
        }

        public void setMaskRegion1(DetectRegionBean MaskRegion1) {
            this.MaskRegion1 = MaskRegion1;
        }

        public int getCaptureFullQuality() {
            return CaptureFullQuality;
        }

        public void setCaptureFullQuality(int CaptureFullQuality) {
            this.CaptureFullQuality = CaptureFullQuality;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 40 values in a fixed sequence that is the whole format: no names or count are
         * stored, so the reader relies only on position. For example, an extra int written before
         * RecMode with no matching read would land in RecMode, and every later value would slide
         * one slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ExtRatioW);
            dest.writeInt(this.RecMode);
            dest.writeInt(this.EnableKeyScore);
            dest.writeInt(this.LandMark);
            dest.writeInt(this.CaptureQuality);
            dest.writeInt(this.CaptureInNum);
            // The region goes out with its class name rather than as four bare floats, so the
            // constructor must use readParcelable at this spot and not readFloat; a null region is
            // written as a null entry.
            dest.writeParcelable(this.DetectRegion, flags);
            dest.writeInt(this.RecEnable);
            dest.writeInt(this.FtpEnable);
            dest.writeInt(this.OnlyMaxEnable);
            dest.writeInt(this.CaptureIntervalSec);
            dest.writeInt(this.Enable);
            dest.writeInt(this.CaptureOutNum);
            dest.writeInt(this.ExposureDelaySec);
            dest.writeInt(this.CaptureType);
            dest.writeInt(this.EnableDraw);
            dest.writeInt(this.EnableMaxImageWidth);
            dest.writeInt(this.EnableMaxWidth);
            dest.writeInt(this.DetectIntervalMSec);
            dest.writeInt(this.ExposureBrightness);
            dest.writeInt(this.SnapFullJpeg);
            dest.writeInt(this.CaptureMaxPersonWidth);
            dest.writeInt(this.CaptureInSec);
            dest.writeInt(this.HttpEnable);
            dest.writeInt(this.SnapEnable);
            dest.writeInt(this.RecIntervalMSec);
            dest.writeInt(this.MinSize);
            dest.writeInt(this.CaptureMaxWidth);
            dest.writeInt(this.Sensitivity);
            dest.writeInt(this.ExtRatioH);
            dest.writeInt(this.EnableExposure);
            dest.writeInt(this.CaptureIntervalMSec);
            dest.writeInt(this.RecSimilarity);
            // A string uses a different encoding from an int, so the read at this same position
            // must be readString.
            dest.writeString(this.DrawRGB);
            dest.writeInt(this.CaptureInMSec);
            // Mask regions go out in the order 2, 3, 0, 1, matching the reads near the end of the
            // constructor.
            dest.writeParcelable(this.MaskRegion2, flags);
            dest.writeParcelable(this.MaskRegion3, flags);
            dest.writeParcelable(this.MaskRegion0, flags);
            dest.writeParcelable(this.MaskRegion1, flags);
            // CaptureFullQuality is the last value, taken by the constructor's final readInt.
            dest.writeInt(this.CaptureFullQuality);
        }

        /**
         * Leaves every int at 0, DrawRGB null and all five regions null until setters run.
         */
        public DataBean() {
        }

        /**
         * Mirrors writeToParcel read for read. Each readParcelable uses the DetectRegionBean class
         * loader, so the class name written for a region resolves to DetectRegionBean and its
         * CREATOR.
         */
        protected DataBean(Parcel in) {
            this.ExtRatioW = in.readInt();
            this.RecMode = in.readInt();
            this.EnableKeyScore = in.readInt();
            this.LandMark = in.readInt();
            this.CaptureQuality = in.readInt();
            this.CaptureInNum = in.readInt();
            this.DetectRegion = in.readParcelable(DetectRegionBean.class.getClassLoader());
            this.RecEnable = in.readInt();
            this.FtpEnable = in.readInt();
            this.OnlyMaxEnable = in.readInt();
            this.CaptureIntervalSec = in.readInt();
            this.Enable = in.readInt();
            this.CaptureOutNum = in.readInt();
            this.ExposureDelaySec = in.readInt();
            this.CaptureType = in.readInt();
            this.EnableDraw = in.readInt();
            this.EnableMaxImageWidth = in.readInt();
            this.EnableMaxWidth = in.readInt();
            this.DetectIntervalMSec = in.readInt();
            this.ExposureBrightness = in.readInt();
            this.SnapFullJpeg = in.readInt();
            this.CaptureMaxPersonWidth = in.readInt();
            this.CaptureInSec = in.readInt();
            this.HttpEnable = in.readInt();
            this.SnapEnable = in.readInt();
            this.RecIntervalMSec = in.readInt();
            this.MinSize = in.readInt();
            this.CaptureMaxWidth = in.readInt();
            this.Sensitivity = in.readInt();
            this.ExtRatioH = in.readInt();
            this.EnableExposure = in.readInt();
            this.CaptureIntervalMSec = in.readInt();
            this.RecSimilarity = in.readInt();
            this.DrawRGB = in.readString();
            this.CaptureInMSec = in.readInt();
            // Read back in the same 2, 3, 0, 1 order in which they were written.
            this.MaskRegion2 = in.readParcelable(DetectRegionBean.class.getClassLoader());
            this.MaskRegion3 = in.readParcelable(DetectRegionBean.class.getClassLoader());
            this.MaskRegion0 = in.readParcelable(DetectRegionBean.class.getClassLoader());
            this.MaskRegion1 = in.readParcelable(DetectRegionBean.class.getClassLoader());
            this.CaptureFullQuality = in.readInt();
        }

        /**
         * Lets the framework, and PersonBean's readParcelable call, rebuild a DataBean by
         * forwarding to the protected constructor.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // The slots start as null for the caller to fill.
                return new DataBean[size];
            }
        };

        /**
         * A rectangle given by four floats X, Y, W and H; no relation between them is checked, so
         * zero or negative sizes are kept as set.
         */
        public static class DetectRegionBean implements Parcelable {

            private float W;
            private float X;
            private float H;
            private float Y;

            public float getW() {
                return W;
            }

            public void setW(float W) {
                this.W = W;
            }

            public float getX() {
                return X;
            }

            public void setX(float X) {
                this.X = X;
            }

            public float getH() {
                return H;
            }

            public void setH(float H) {
                this.H = H;
            }

            public float getY() {
                return Y;
            }

            public void setY(float Y) {
                this.Y = Y;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the four floats in declaration order W, X, H, Y. A region with X 0.1, Y 0.2,
             * W 0.5 and H 0.4 goes out as 0.5, 0.1, 0.4, 0.2 and is read back into the same
             * fields.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeFloat(this.W);
                dest.writeFloat(this.X);
                dest.writeFloat(this.H);
                dest.writeFloat(this.Y);
            }

            public DetectRegionBean() {
            }

            /**
             * All four values are floats, so reading in another order, such as X first, would swap
             * position and size with no error.
             */
            protected DetectRegionBean(Parcel in) {
                this.W = in.readFloat();
                this.X = in.readFloat();
                this.H = in.readFloat();
                this.Y = in.readFloat();
            }

            /**
             * Found by reflection when DataBean calls readParcelable for a region; without it the
             * nested regions could not be rebuilt.
             */
            public static final Parcelable.Creator<DetectRegionBean> CREATOR = new Parcelable.Creator<DetectRegionBean>() {
                @Override
                public DetectRegionBean createFromParcel(Parcel source) {
                    return new DetectRegionBean(source);
                }

                @Override
                public DetectRegionBean[] newArray(int size) {
                    return new DetectRegionBean[size];
                }
            };
        }
    }
}
