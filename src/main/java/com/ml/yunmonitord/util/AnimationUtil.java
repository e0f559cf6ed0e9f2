/*
 * Plays an animation loaded from a resource on a view and later clears it, ignoring any exception
 * from either step.
 */
package com.ml.yunmonitord.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationUtil {
    /**
     * Holds the last loaded animation for all callers. dismissAnim only checks that it is
     * non-null, so one earlier showAnim call lets any view be cleared.
     */
    public static Animation animation;
    public static void showAnim(Context mContext, int aid, View view){
        try {
            animation = AnimationUtils.loadAnimation(mContext, aid);
            view.startAnimation(animation);
        }catch (Exception e){

        }
    }

    public static void dismissAnim(View view){
        try {
            if(animation!=null) {
                view.clearAnimation();
            }
        }catch (Exception e){

        }
    }
}
