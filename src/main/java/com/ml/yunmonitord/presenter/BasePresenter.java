/*
 * Holds the view link and lifecycle state shared by all presenters, and delivers messages to the
 * view on the main thread.
 */
package com.ml.yunmonitord.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class BasePresenter {
    public enum lifeCycle{
        onCreat,
        onResume,
        onPause,
        onDestory
    }
    private lifeCycle lifeCycleStatus;
    public lifeCycle getLifeCycleStatus() {
        return lifeCycleStatus;
    }

    public void setLifeCycleStatus(lifeCycle lifeCycleStatus) {
        this.lifeCycleStatus = lifeCycleStatus;
    }
    private PersenterToView mPersenterToView;

    public void attchView(PersenterToView persenterToView){
        mPersenterToView=persenterToView;
    }
    Handler mainHandle=new Handler(Looper.getMainLooper());
    /**
     * On the main thread the view handles msg at once and its result is returned. From another
     * thread the delivery is posted to the main looper and false is returned, as it also is when
     * no view is attached.
     */
    public boolean MessageToView(final Message msg){
        if (mPersenterToView!=null) {
            if (Looper.myLooper()== Looper.getMainLooper()){
                return mPersenterToView.handleMessage(msg);
            }else {
                mainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because deatchView may run between posting and delivery.
                        if (mPersenterToView!=null) {
                            mPersenterToView.handleMessage(msg);
                        }
                    }
                });
            }

        }
        return false;
    }
    public void cleanAllMessage(){
        // Drops deliveries posted by MessageToView that have not run yet.
        mainHandle.removeCallbacksAndMessages(null);
    }

    public void deatchView(){
        if (mPersenterToView!=null){
            mPersenterToView=null;
        }
    }
    public abstract void onCreat();
    public abstract void onPause();
    public abstract void onResume();
    public abstract void onDestory();
}
