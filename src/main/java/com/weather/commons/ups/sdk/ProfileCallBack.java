package com.weather.commons.ups.sdk;

import com.weather.commons.ups.sdk.account.Error;

/**
 * Callback for asynchronous SDK calls. One of these methods will be called, depending on whether the operation succeeded or failed.
 */
public interface ProfileCallBack {

	/**
	 * Called if the operation succeeded.
	 */
	void onSuccess();

	/**
	 * Called if the operation fails.
	 * 
	 * @param error the information about the operation that failed
	 */
	void onFailure(Error error);
}
