/*
 * Returns a new ParcelablePoolObject on each createPoolObject call, narrowing the interface's
 * return type.
 */
package com.ml.yunmonitord.http.parcelabledata;

public class ParcelableObjectFactory implements IPoolObjectFactory {

	@Override
	public ParcelablePoolObject createPoolObject() {
		return new ParcelablePoolObject();
	}

}
