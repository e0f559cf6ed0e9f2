/*
 * Supplies DownResultBean instances, creating a new object on each call.
 */
package com.ml.yunmonitord.download.pool;

import com.ml.yunmonitord.download.DownResultBean;

public class DownResultFactory {
    public DownResultBean createPoolBean(){
        return  new DownResultBean();
    }
}
