/*
 * Contract for objects that expose an initialize hook and a finalize hook.
 */
package com.ml.yunmonitord.http.parcelabledata;

public interface IPoolObject {

	public void initializePoolObject();

	public void finalizePoolObject();
}
