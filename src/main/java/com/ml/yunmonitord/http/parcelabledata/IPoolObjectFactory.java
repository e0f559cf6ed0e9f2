/*
 * Contract for a factory that hands out new IPoolObject instances on request.
 */
package com.ml.yunmonitord.http.parcelabledata;

public interface IPoolObjectFactory {

	public IPoolObject createPoolObject();

}
