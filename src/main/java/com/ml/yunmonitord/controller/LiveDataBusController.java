/*
 * Routes Message objects from any thread to callbacks registered under string keys, using one map
 * of key to callback list guarded by the singleton's monitor. Registering and removing change that
 * map under the lock. Sending checks the caller's looper, then either delivers before returning or
 * posts one Runnable to a main-thread Handler. deliver copies the receiver list under the lock and
 * calls the receivers outside it. Removing the last callback for a key also removes the key, so
 * the map never keeps an empty list.
 */
package com.ml.yunmonitord.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message bus between screens, presenters and controllers. Receivers register under a key; a
 * message sent to a key goes to every receiver registered under it, each message on its own and
 * in the order sent, on the main thread: at once when sent from the main thread, posted when sent
 * from any other thread. A message to a key with no receiver is dropped.
 */
public class LiveDataBusController {

    /**
     * deliver ignores the boolean this returns, so every receiver under a key is called whatever
     * an earlier one returned.
     */
    public interface LiveDataBusCallBack {
        boolean handleMessage(Message msg);
    }

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile LiveDataBusController mInstance;

    /**
     * Receivers per key, in registration order; guarded by this object's monitor, the lock that
     * addRegister, removeRegister and deliver all take.
     */
    private final Map<String, List<LiveDataBusCallBack>> receivers = new HashMap<>();
    /**
     * Bound to the main looper, so posted deliveries run on the main thread whichever thread
     * called sendBusMessage.
     */
    private final Handler mainHandle = new Handler(Looper.getMainLooper());

    public static LiveDataBusController getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (LiveDataBusController.class) {
                if (mInstance == null) {
                    mInstance = new LiveDataBusController();
                }
            }
        }
        return mInstance;
    }

    /**
     * The third argument is not used. A receiver already registered under the key is not added
     * twice.
     */
    public synchronized void addRegister(String key, LiveDataBusCallBack callBack, Object owner) {
        // A null key or callback is ignored without error, so the map never holds a null key or a
        // null receiver.
        if (key == null || callBack == null) {
            return;
        }
        List<LiveDataBusCallBack> list = receivers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            receivers.put(key, list);
        }
        // contains compares with equals, so a callback registered twice under one key is still
        // called once per message.
        if (!list.contains(callBack)) {
            list.add(callBack);
        }
    }

    public synchronized void removeRegister(String key, LiveDataBusCallBack callBack, Object owner) {
        if (key == null) {
            return;
        }
        List<LiveDataBusCallBack> list = receivers.get(key);
        if (list == null) {
            return;
        }
        // Removing an absent or null callback changes nothing; dropping an emptied key keeps
        // deliver's null check the only case for an unused key.
        list.remove(callBack);
        if (list.isEmpty()) {
            receivers.remove(key);
        }
    }

    public void sendBusMessage(final String key, final Message msg) {
        // Off the main thread the message is delivered later, so any change the caller makes to
        // msg after this call is what receivers see.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(key, msg);
        } else {
            mainHandle.post(new Runnable() {
                @Override
                public void run() {
                    deliver(key, msg);
                }
            });
        }
    }

    /**
     * Sends the same message to each key in turn.
     */
    public void sendBusMessage(final List<String> keys, final Message msg) {
        if (keys == null) {
            return;
        }
        // Copied so that changes the caller makes to its list after sending do not change which
        // keys the posted Runnable visits.
        final List<String> copy = new ArrayList<>(keys);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (String key : copy) {
                deliver(key, msg);
            }
        } else {
            // One Runnable covers all keys, so receivers under later keys run straight after those
            // under earlier keys, with no other posted work in between.
            mainHandle.post(new Runnable() {
                @Override
                public void run() {
                    for (String key : copy) {
                        deliver(key, msg);
                    }
                }
            });
        }
    }

    /**
     * Wrapped in an ArrayList because Arrays.asList alone is fixed-size; called with no keys it
     * returns an empty list, which sends nothing.
     */
    public List<String> creatChannelList(String... keys) {
        return new ArrayList<>(Arrays.asList(keys));
    }

    /**
     * Runs on the main thread. Receivers are taken as registered at delivery time; one that
     * unregisters itself while handling does not disturb the others.
     */
    private void deliver(String key, Message msg) {
        List<LiveDataBusCallBack> targets;
        // The lock covers only the copy, so handlers can call back into the bus and other threads
        // can register while handlers run; a receiver added during a delivery first sees the next
        // message.
        synchronized (this) {
            List<LiveDataBusCallBack> list = receivers.get(key);
            if (list == null || list.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (LiveDataBusCallBack callBack : targets) {
            callBack.handleMessage(msg);
        }
    }
}
