/*
 * Groups two nested objects, license data and a server address and port, and parcels the whole
 * tree. LicenseInfoBean holds one MainInfoBean and a list of ChannelInfoBean entries, and each of
 * those has the same four String fields. Parceling walks down the tree: the outer writeToParcel
 * writes each nested object with writeParcelable, which calls that object's own writeToParcel, and
 * the read side rebuilds each one through its class's CREATOR. Every class reads its fields in the
 * order it wrote them, and the channel list goes through writeList and readList rather than the
 * typed-list calls.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FourElementInfo implements Parcelable {

    private LicenseInfoBean licenseInfo;
    private ServerInfoBean serverInfo;

    public LicenseInfoBean getLicenseInfo() {
        return licenseInfo;
    }

    public void setLicenseInfo(LicenseInfoBean licenseInfo) {
        this.licenseInfo = licenseInfo;
    }

    public ServerInfoBean getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(ServerInfoBean serverInfo) {
        this.serverInfo = serverInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name ahead of the object's fields and accepts null, so
        // either member may be absent, and readParcelable then returns it as null.
        dest.writeParcelable(this.licenseInfo, flags);
        dest.writeParcelable(this.serverInfo, flags);
    }

    public FourElementInfo() {
    }

    protected FourElementInfo(Parcel in) {
        // The class loader given here resolves the class name that writeParcelable stored, and
        // license data must be read before server data to match the write order.
        this.licenseInfo = in.readParcelable(LicenseInfoBean.class.getClassLoader());
        this.serverInfo = in.readParcelable(ServerInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<FourElementInfo> CREATOR = new Parcelable.Creator<FourElementInfo>() {
        @Override
        public FourElementInfo createFromParcel(Parcel source) {
            return new FourElementInfo(source);
        }

        @Override
        public FourElementInfo[] newArray(int size) {
            return new FourElementInfo[size];
        }
    };

    /**
     * License data made of one main record and a list of channel records, with a parcel layout of
     * the main record followed by the list.
     */
    public static class LicenseInfoBean implements Parcelable {

        private MainInfoBean mainInfo;
        /**
         * When the object is rebuilt from a Parcel this is always a new ArrayList and never null.
         */
        private List<ChannelInfoBean> channelInfo;

        public MainInfoBean getMainInfo() {
            return mainInfo;
        }

        public void setMainInfo(MainInfoBean mainInfo) {
            this.mainInfo = mainInfo;
        }

        public List<ChannelInfoBean> getChannelInfo() {
            return channelInfo;
        }

        public void setChannelInfo(List<ChannelInfoBean> channelInfo) {
            this.channelInfo = channelInfo;
        }

        public LicenseInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.mainInfo, flags);
            // writeList writes each element with writeValue, which also stores a Parcelable
            // element's class name, so the read side needs a class loader that can find
            // ChannelInfoBean.
            dest.writeList(this.channelInfo);
        }

        protected LicenseInfoBean(Parcel in) {
            this.mainInfo = in.readParcelable(MainInfoBean.class.getClassLoader());
            // A fresh list is created before readList fills it, so if null was written, readList
            // adds nothing and the field ends up as an empty list rather than null.
            this.channelInfo = new ArrayList<ChannelInfoBean>();
            in.readList(this.channelInfo, ChannelInfoBean.class.getClassLoader());
        }

        /**
         * readParcelable in the outer class uses this to rebuild license data once the class name
         * stored with it has been resolved.
         */
        public static final Parcelable.Creator<LicenseInfoBean> CREATOR = new Parcelable.Creator<LicenseInfoBean>() {
            @Override
            public LicenseInfoBean createFromParcel(Parcel source) {
                return new LicenseInfoBean(source);
            }

            @Override
            public LicenseInfoBean[] newArray(int size) {
                return new LicenseInfoBean[size];
            }
        };


        /**
         * One channel record with the same four String fields and parcel layout as MainInfoBean,
         * but as a separate type it is rebuilt through its own CREATOR.
         */
        public static class ChannelInfoBean implements Parcelable {

            private String productKey;
            private String productSecret;
            private String deviceName;
            private String deviceSecret;

            public String getProductKey() {
                return productKey;
            }

            public void setProductKey(String productKey) {
                this.productKey = productKey;
            }

            public String getProductSecret() {
                return productSecret;
            }

            public void setProductSecret(String productSecret) {
                this.productSecret = productSecret;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getDeviceSecret() {
                return deviceSecret;
            }

            public void setDeviceSecret(String deviceSecret) {
                this.deviceSecret = deviceSecret;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The four Strings are written in this order and the constructor below reads them
                // in the same order. A null String is written and read back as null.
                dest.writeString(this.productKey);
                dest.writeString(this.productSecret);
                dest.writeString(this.deviceName);
                dest.writeString(this.deviceSecret);
            }

            public ChannelInfoBean() {
            }

            protected ChannelInfoBean(Parcel in) {
                this.productKey = in.readString();
                this.productSecret = in.readString();
                this.deviceName = in.readString();
                this.deviceSecret = in.readString();
            }

            public static final Parcelable.Creator<ChannelInfoBean> CREATOR = new Parcelable.Creator<ChannelInfoBean>() {
                @Override
                public ChannelInfoBean createFromParcel(Parcel source) {
                    return new ChannelInfoBean(source);
                }

                @Override
                public ChannelInfoBean[] newArray(int size) {
                    return new ChannelInfoBean[size];
                }
            };
        }

        /**
         * The main record of the license data, parceled as four Strings in the same order as
         * ChannelInfoBean.
         */
        public static class MainInfoBean implements Parcelable {

            private String productKey;
            private String productSecret;
            private String deviceName;
            private String deviceSecret;

            public String getProductKey() {
                return productKey;
            }

            public void setProductKey(String productKey) {
                this.productKey = productKey;
            }

            public String getProductSecret() {
                return productSecret;
            }

            public void setProductSecret(String productSecret) {
                this.productSecret = productSecret;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getDeviceSecret() {
                return deviceSecret;
            }

            public void setDeviceSecret(String deviceSecret) {
                this.deviceSecret = deviceSecret;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.productKey);
                dest.writeString(this.productSecret);
                dest.writeString(this.deviceName);
                dest.writeString(this.deviceSecret);
            }

            public MainInfoBean() {
            }

            protected MainInfoBean(Parcel in) {
                this.productKey = in.readString();
                this.productSecret = in.readString();
                this.deviceName = in.readString();
                this.deviceSecret = in.readString();
            }

            public static final Parcelable.Creator<MainInfoBean> CREATOR = new Parcelable.Creator<MainInfoBean>() {
                @Override
                public MainInfoBean createFromParcel(Parcel source) {
                    return new MainInfoBean(source);
                }

                @Override
                public MainInfoBean[] newArray(int size) {
                    return new MainInfoBean[size];
                }
            };
        }
    }

    /**
     * Server address and port, both kept as Strings, so the port is neither parsed nor
     * range-checked here.
     */
    public static class ServerInfoBean implements Parcelable {

        private String address;
        private String port;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Address goes before port, and the Parcel constructor reads them in this order.
            dest.writeString(this.address);
            dest.writeString(this.port);
        }

        public ServerInfoBean() {
        }

        protected ServerInfoBean(Parcel in) {
            this.address = in.readString();
            this.port = in.readString();
        }

        public static final Parcelable.Creator<ServerInfoBean> CREATOR = new Parcelable.Creator<ServerInfoBean>() {
            @Override
            public ServerInfoBean createFromParcel(Parcel source) {
                return new ServerInfoBean(source);
            }

            @Override
            public ServerInfoBean[] newArray(int size) {
                return new ServerInfoBean[size];
            }
        };
    }
}
