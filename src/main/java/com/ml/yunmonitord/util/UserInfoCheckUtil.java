/*
 * Validates a user record by requiring a non-null bean with both a non-empty userId and a
 * non-empty token.
 */
package com.ml.yunmonitord.util;

import android.text.TextUtils;

import com.ml.yunmonitord.model.UserInfoBean;

public class UserInfoCheckUtil {

    /**
     * 检查用户的uid/token是否合法
     * @return 合法返回true,否则返回false
     */
    public static boolean checkUserUidTid(UserInfoBean bean){
        if(bean == null || TextUtils.isEmpty(bean.userId) || TextUtils.isEmpty(bean.token)){
            return false;
        }else{
            return true;
        }
    }
}
