/*
 * Models a reply with a Result code and a Data object that holds a list of per-entry abilities,
 * here the DetectPerson value shown in the sample. All three nested levels are Parcelables. The
 * outer bean writes Data as a nested Parcelable, Data writes its list with writeList, and each
 * ListBean writes its one int. Rebuilding walks the same levels in the same order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NVRChannleAbiltyBean implements Parcelable {

    /**
     * Data : {"List":[{"DetectPerson":1}]}
     * Result : 0
     */

    private DataBean Data;

    private int Result;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents, so the constructor can
        // rebuild Data with DataBean's class loader. A null Data is written as a null marker and
        // read back as null.
        dest.writeParcelable(this.Data, flags);
        dest.writeInt(this.Result);
    }

    public NVRChannleAbiltyBean() {
    }

    protected NVRChannleAbiltyBean(Parcel in) {
        // Data must be read before Result because writeToParcel wrote it first.
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
        this.Result = in.readInt();
    }

    public static final Creator<NVRChannleAbiltyBean> CREATOR = new Creator<NVRChannleAbiltyBean>() {
        @Override
        public NVRChannleAbiltyBean createFromParcel(Parcel source) {
            return new NVRChannleAbiltyBean(source);
        }

        @Override
        public NVRChannleAbiltyBean[] newArray(int size) {
            return new NVRChannleAbiltyBean[size];
        }
    };

    public static class DataBean implements Parcelable {
        private List<ListBean> List;

        public List<ListBean> getList() {
            return List;
        }

        public void setList(List<ListBean> List) {
            this.List = List;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList writes each element as a typed value; for a ListBean that value includes
            // its class name and its own writeToParcel output.
            dest.writeList(this.List);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // The list is created here before readList fills it, so after unparceling it is an
            // empty list rather than null, even if the written list was null.
            this.List = new ArrayList<ListBean>();
            in.readList(this.List, ListBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public static class ListBean implements Parcelable {

            /**
             * DetectPerson : 1
             */

            private int DetectPerson;

            public int getDetectPerson() {
                return DetectPerson;
            }

            public void setDetectPerson(int DetectPerson) {
                this.DetectPerson = DetectPerson;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.DetectPerson);
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                this.DetectPerson = in.readInt();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
