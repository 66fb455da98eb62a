package com.weather.Weather.dfpp.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.cache.CacheLoader;
import com.weather.dal.cache.BaseCache;
import com.weather.dal.cache.MemCache;
import com.weather.dal.util.ExceptionUtil;

import java.util.EnumSet;

import javax.annotation.CheckForNull;

/**
 * Memory cache of Twc cfg objects keyed by context, config type and server type.
 * On a cache miss the document is read from preferences or the raw resource,
 * and an async refetch is requested when it is missing or expired.
 */
final class TwcCfgObjectCache extends MemCache<CompositeTypeKey, TwcCfgObject> {
	private static final String TAG = "TwcCfgObjectCache";
	/**
	 * 720 minutes (12 h) serves both as the cache expiry passed to super and as the refetch age
	 * below, which is 1000*60*720 = 43,200,000 ms.
	 */
	private static final int EXPIRATION_IN_MINUTES = 60*12; // 12 hours
	private static final int MAXIMUM_SIZE = 6;

	TwcCfgObjectCache() {
		super(new CacheLoader<CompositeTypeKey, TwcCfgObject>() {
			@Override
			public TwcCfgObject load(CompositeTypeKey key) {
				Log.d(TAG, "cfg- load- cache miss for key="+key+
					", ct="+key.getConfigType()+", st="+key.getServerType());
				SharedPreferences prefs = TwcCfgManager.getConfigPrefs(key.getContext(),
					key.getConfigType(), key.getServerType());
				String document = prefs.getString("b", "");
				long updateDateMs = prefs.getLong("u", 0L);
				// If no document is stored under "b", the bundled raw resource is used instead.
				// Zeroing the update time makes the check below always request a network fetch.
				if (TextUtils.isEmpty(document)) {
					document = TwcCfgManager.getConfigRawFileContent(key.getContext(), key.getConfigType(), key.getServerType());
					updateDateMs = 0L;
					Log.d(TAG, "cfg- load- document from raw resource");
				}
				// refetch if expired (12 hrs)
				if (updateDateMs == 0L || (updateDateMs + 1000L*60L*EXPIRATION_IN_MINUTES) < System.currentTimeMillis()) {
					TwcCfgManager.asyncFetch(key.getContext(), key.getConfigType(), key.getServerType());
					Log.d(TAG, "cfg- load- requesting asyncFetch");
				}
				// create TwcCfgObject from document
				TwcCfgObject cfgObject = TwcCfgObject.newCfgObject(document, key.getConfigType(), key.getServerType());
				return cfgObject;
			}
		}, MAXIMUM_SIZE, EXPIRATION_IN_MINUTES, EnumSet.noneOf(BaseCache.Policy.class), null);
	}

	/*package*/ @CheckForNull
	synchronized TwcCfgObject getCfgObject(@CheckForNull Context context, TwcCfgObject.ConfigType configType, TwcCfgObject.ServerType serverType) {
		TwcCfgObject ret = null;
		if (context == null) {
			Log.w(TAG, "getCfgObject: context isnull");
		} else {
			try {
				// Using the application context keeps the cached key from holding on to an
				// Activity.
				context = context.getApplicationContext();
				CompositeTypeKey key = new CompositeTypeKey(context, configType, serverType);
				ret = super.fetch(key, false);
			} catch (Throwable ex) {
				ExceptionUtil.logExceptionWarning(TAG, "getCfgObject.fetch: ", ex);
			}
		}
		return ret;
	}
}
