package com.weather.commons.ups.sdk;

import java.util.Map;

/**
 * Provides access to the user profile data.
 */
public interface ProfileSdk {
	/**
     * Saves properties under the given key.
     *
     * @param  json               The property to be saved
     * @param  key                The key to identify where the property should be saved
     * @param  profileCallBack    Notified of success or failure
     */
    void saveProperties(Map<String, Object> json, String key, ProfileCallBack profileCallBack);
}
