/*
 * Carries a Header with an int Code and a Data block made of an int Language and a list of
 * ResListBean entries. Each entry holds two strings, NameEn and Name, and two ints, Times and Id.
 * The outer object parcels Header and then Data. Data writes Language and then the list, and
 * writeList writes each entry by calling that entry's own writeToParcel. Reading runs the same
 * path in reverse, through each class's CREATOR and protected Parcel constructor, so the write and
 * read orders at every level must stay matched.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PersonSoundBean implements Parcelable {

    /**
     * Both children may be null; writeParcelable and readParcelable carry a null child through as
     * null.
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

    /**
     * Header before Data, matching the reads in the protected constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Header, flags);
        dest.writeParcelable(this.Data, flags);
    }

    public PersonSoundBean() {
    }

    protected PersonSoundBean(Parcel in) {
        this.Header = in.readParcelable(HeaderBean.class.getClassLoader());
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PersonSoundBean> CREATOR = new Creator<PersonSoundBean>() {
        @Override
        public PersonSoundBean createFromParcel(Parcel source) {
            return new PersonSoundBean(source);
        }

        @Override
        public PersonSoundBean[] newArray(int size) {
            return new PersonSoundBean[size];
        }
    };

    /**
     * The header's parcel form is one int, Code.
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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Code);
        }

        public HeaderBean() {
        }

        protected HeaderBean(Parcel in) {
            this.Code = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<HeaderBean> CREATOR = new Creator<HeaderBean>() {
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

    public static class DataBean implements Parcelable {

        private int Language;
        /**
         * The entries are read back as ResListBean objects, using the class name that writeList
         * stores for each one.
         */
        private List<ResListBean> ResList;

        public int getLanguage() {
            return Language;
        }

        public void setLanguage(int Language) {
            this.Language = Language;
        }

        public List<ResListBean> getResList() {
            return ResList;
        }

        public void setResList(List<ResListBean> ResList) {
            this.ResList = ResList;
        }

        /**
         * Language is written first, then the list length, then each entry as a Parcelable value
         * made of its class name followed by its own fields. For example, Language 1 with two
         * entries writes int 1, length 2, and then both entries in list order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Language);
            dest.writeList(this.ResList);
        }

        public DataBean() {
        }

        /**
         * ResList is created empty before readList runs, so it is never null after unparcelling; a
         * list written as null comes back empty. ResListBean's loader is passed so that the class
         * name stored for each entry can be resolved.
         */
        protected DataBean(Parcel in) {
            this.Language = in.readInt();
            this.ResList = new ArrayList<ResListBean>();
            in.readList(this.ResList, ResListBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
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

        /**
         * The field order NameEn, Times, Id, Name places two ints between two strings. The
         * constructor must keep that exact order, or the strings and ints would be misread as each
         * other.
         */
        public static class ResListBean implements Parcelable {

            private String NameEn;
            private int Times;
            private int Id;
            private String Name;

            public String getNameEn() {
                return NameEn;
            }

            public void setNameEn(String NameEn) {
                this.NameEn = NameEn;
            }

            public int getTimes() {
                return Times;
            }

            public void setTimes(int Times) {
                this.Times = Times;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            /**
             * Written in declaration order. readString in the constructor restores a null name as
             * null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.NameEn);
                dest.writeInt(this.Times);
                dest.writeInt(this.Id);
                dest.writeString(this.Name);
            }

            public ResListBean() {
            }

            protected ResListBean(Parcel in) {
                this.NameEn = in.readString();
                this.Times = in.readInt();
                this.Id = in.readInt();
                this.Name = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used both by readList and by direct unparcelling to turn stored bytes back into an
             * entry.
             */
            public static final Creator<ResListBean> CREATOR = new Creator<ResListBean>() {
                @Override
                public ResListBean createFromParcel(Parcel source) {
                    return new ResListBean(source);
                }

                @Override
                public ResListBean[] newArray(int size) {
                    return new ResListBean[size];
                }
            };
        }
    }
}
