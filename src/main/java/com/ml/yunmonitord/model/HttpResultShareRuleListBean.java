/*
 * Holds a list of HttpResultShareRuleBean entries that fastjson fills from the "body" key of a
 * response, and carries that list between Android components as a Parcelable. fromatRule has each
 * entry run its own ruleToShareRuleHasPowerBean step. Parceling writes and rebuilds only the list.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class HttpResultShareRuleListBean implements Parcelable {
    @JSONField(name = "body")
    public ArrayList<HttpResultShareRuleBean> list;
    
    /**
     * A null list is skipped, and an empty list runs no step.
     */
    public void fromatRule(){
        if(list!=null){
            for(HttpResultShareRuleBean bean:list){
                bean.ruleToShareRuleHasPowerBean();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public HttpResultShareRuleListBean() {
    }

    protected HttpResultShareRuleListBean(Parcel in) {
        // A list that was written as null is read back as null here.
        this.list = in.createTypedArrayList(HttpResultShareRuleBean.CREATOR);
    }

    public static final Creator<HttpResultShareRuleListBean> CREATOR = new Creator<HttpResultShareRuleListBean>() {
        @Override
        public HttpResultShareRuleListBean createFromParcel(Parcel source) {
            return new HttpResultShareRuleListBean(source);
        }

        @Override
        public HttpResultShareRuleListBean[] newArray(int size) {
            return new HttpResultShareRuleListBean[size];
        }
    };
}
