/*
 * Wraps a single int, QueryResult, whose parcel form is exactly that one int. CREATOR rebuilds an
 * instance through the protected Parcel constructor, and the public no-arg constructor leaves the
 * value at 0.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryByMonthBean implements Parcelable {

    private int QueryResult;

    public int getQueryResult() {
        return QueryResult;
    }

    public void setQueryResult(int QueryResult) {
        this.QueryResult = QueryResult;
    }

    /**
     * Writes the one int that the Parcel constructor reads back. There is no header or length in
     * the layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.QueryResult);
    }

    public QueryByMonthBean() {
    }

    protected QueryByMonthBean(Parcel in) {
        this.QueryResult = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QueryByMonthBean> CREATOR = new Creator<QueryByMonthBean>() {
        @Override
        public QueryByMonthBean createFromParcel(Parcel source) {
            return new QueryByMonthBean(source);
        }

        @Override
        public QueryByMonthBean[] newArray(int size) {
            return new QueryByMonthBean[size];
        }
    };
}
