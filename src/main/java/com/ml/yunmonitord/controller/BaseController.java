/*
 * Keeps a list of AcceptFromController listeners and delivers each message to them on the Android
 * main thread. Delivery happens at once when the caller is already on that thread, or through a
 * Handler bound to the main looper otherwise.
 */
package com.ml.yunmonitord.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class BaseController {
    public List<AcceptFromController> acceptFromList=new ArrayList<>();
    Handler mainHandle=new Handler(Looper.getMainLooper());

    /**
     * Adds a listener unless an equal one is already registered, so registering twice still
     * delivers each message once.
     */
    public void addAcceptFromController(AcceptFromController acceptFromController){
        boolean add=true;
        for(int i=0;i<acceptFromList.size();i++){
            if(acceptFromList.get(i).equals(acceptFromController)){
                add=false;
                break;
            }
        }
        if(add){
            acceptFromList.add(acceptFromController);
        }
    }

    /**
     * Removes only the first equal listener; a listener that was never registered is ignored.
     */
    public void removeAcceptFromController(AcceptFromController acceptFromController){
        for(int i=0;i<acceptFromList.size();i++){
            if(acceptFromList.get(i).equals(acceptFromController)){
                acceptFromList.remove(i);
                break;
            }
        }
    }

    public void dispenseMessage(final Message msg){
        if(Looper.myLooper()==Looper.getMainLooper()){
            for(AcceptFromController acceptFromController:acceptFromList){
                acceptFromController.handleMessage(msg);
            }
        }else {
            // Off the main thread, delivery runs later in a posted Runnable. It uses the listeners
            // registered at that time, and dispenseMessage returns before delivery.
            mainHandle.post(new Runnable() {
                @Override
                public void run() {
                    for(AcceptFromController acceptFromController:acceptFromList){
                        acceptFromController.handleMessage(msg);
                    }
                }
            });
        }
    }

}
