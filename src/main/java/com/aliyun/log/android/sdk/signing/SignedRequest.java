package com.aliyun.log.android.sdk.signing;

import com.aliyun.log.android.sdk.Signer;
import com.aliyun.log.android.sdk.core.HttpRequest;

/**
 * An HttpRequest that carries its signer; the signer is null until set.
 */
public final class SignedRequest extends HttpRequest {

	private Signer signer;

	/**
	 * @param signer
	 *            the signer to set
	 * @return this request
	 */
	public final SignedRequest setSigner(Signer signer) {
		// Returns this so calls can be chained.
		this.signer = signer;
		return this;
	}

	/**
	 * @return the signer
	 */
	public final Signer getSigner() {
		return signer;
	}

}
