/*
 * Maps each config kind (ads, beacons, sponsored background) and server (production or test) to a
 * bundled raw resource, a download URL and its own SharedPreferences file, and keeps the validated
 * config body in that file. asyncFetch resolves the URL and the prefs file, then hands a
 * CfgReceiver to an uncached connection. When the fetch completes, the receiver passes the
 * response through validateAndPersist, which writes the compacted body and a timestamp only if
 * validation succeeds. getConfigBody reads that stored body back, while getCfgObject delegates to
 * a shared static cache. The prefs handles and the phone-or-tablet decision are created lazily
 * once and shared process-wide under their own locks.
 */
package com.weather.Weather.dfpp.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.weather.Weather.R;
import com.weather.Weather.dfpp.ads.TwcCfgObject.ConfigType;
import com.weather.Weather.dfpp.ads.TwcCfgObject.DeviceType;
import com.weather.Weather.dfpp.ads.TwcCfgObject.ServerType;
import com.weather.util.ui.UIUtil;
import com.weather.dal.net.NetRequest;
import com.weather.dal.net.Receiver;
import com.weather.dal.net.UnCachedConnection;
import com.weather.dal.util.ExceptionUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.http.HttpResponse;

public final class TwcCfgManager
{
	private static final String TAG = "TwcCfgManager";
	
	/** aka apc: Ad Prod Config */
	private static final String PREFS_NAME_ADS_PROD_CONFIG = "apc";
	/**
	 * There is one SharedPreferences file name per config kind and server pair, and getConfigPrefs
	 * opens them. Renaming one would leave bodies stored earlier unread under the old name.
	 */
	private static final String PREFS_NAME_ADS_TEST_CONFIG = "atc";
	private static final String PREFS_NAME_BEACONS_PROD_CONFIG = "bpc";
	private static final String PREFS_NAME_BEACONS_TEST_CONFIG = "btc";
	private static final String PREFS_NAME_SPONS_PROD_CONFIG = "spc";
	private static final String PREFS_NAME_SPONS_TEST_CONFIG = "stc";
	

	/** cache */
	private static final TwcCfgObjectCache cache = new TwcCfgObjectCache();
	private TwcCfgManager()
	{
	}

	/**
	 * can return either production or test twcCfgObject, taken from the cache.
	 * @param context
	 * @param configType - ADS, BEACONS, SPONSORED_BACKGROUND
	 * @param serverType - PROD or TEST server
	 * @return twccfg object of the type you ask for, may be null
	 */
	@CheckForNull
	public static TwcCfgObject getCfgObject(@Nullable final Context context, final ConfigType configType, final ServerType serverType)
	{
		// Pure delegation to the shared static cache; context may be null here and is passed
		// through unchecked.
		return cache.getCfgObject(context, configType, serverType);
	}
	
	/**
	 * simply and only takes the given body, validates it, and persists to the given SharedPreferences file
	 * DOES NOT do any networking
	 * @param prefs
	 * @param body - the response body from a network fetch or an arbitrary string
	 * if successfully validated and persisted then a non null, non empty string will be returned; otherwise null
	 */
	@CheckForNull
	static String validateAndPersist(SharedPreferences prefs, String body, long now)
	{
		// Stays null on every rejection path, so callers test the result with TextUtils.isEmpty
		// rather than catching an error.
		String validatedBody = null;
		if (TextUtils.isEmpty(body))
		{
			Log.w(TAG, "validateAndPersist rawBody is null or empty");
		} else
		{
			// The stored value is this compacted result, not the raw body. A null or empty return
			// is treated as failed validation and leaves the prefs file untouched, so the
			// previously stored body survives.
			final String compactedJson = TwcCfgJsonUtils.validateAndCompact(body);
			if (TextUtils.isEmpty(compactedJson))
			{
				Log.w(TAG, "validateAndPersist validatedBody is null or empty");
			} else
			{
				Log.i(TAG, "validateAndPersist validated body- len=" + compactedJson.length());
				/** simply write the new body and the new date */
				validatedBody = compactedJson;
				// Body and update time go into one editor and one commit, so a reader never sees a
				// new body paired with the old time. commit writes synchronously, which keeps the
				// returned string in step with what is on disk.
				final Editor prefsEditor = prefs.edit();
				prefsEditor.putString(PREF_KEY_BODY, validatedBody);
				prefsEditor.putLong(PREF_KEY_UPDATE_DATE, now);
				prefsEditor.commit();
			}

		}
		return validatedBody;
	}
	
	/**
	 * A single lock guards lazy creation of all six prefs handles below; each handle is opened at
	 * most once per process and then reused.
	 */
	private static final Object lockPrefs = new Object();
	private static SharedPreferences prefsAdsProdConfig = null;
	private static SharedPreferences prefsAdsTestConfig = null;
	private static SharedPreferences prefsBeaconsProdConfig = null;
	private static SharedPreferences prefsBeaconsTestConfig = null;
	private static SharedPreferences prefsSponsProdConfig = null;
	private static SharedPreferences prefsSponsTestConfig = null;


	
	/**
	 * Picks the prefs file for the pair and opens it on first use with MODE_MULTI_PROCESS, which
	 * asks the platform to reload it when another process may have written it. A null serverType
	 * fails both == tests and reaches the RuntimeException branch, while a null configType makes
	 * the switch itself throw NullPointerException. Example: CONFIG_BEACONS with SERVER_TEST opens
	 * and caches the btc file.
	 */
	static SharedPreferences getConfigPrefs(final Context context, final ConfigType configType, final ServerType serverType)
	{
		SharedPreferences prefs = null;
		
		switch(configType)
		{
			case CONFIG_ADS:
				if (serverType == ServerType.SERVER_PRODUCTION)
				{
					synchronized(lockPrefs)
					{					
						// The null check sits inside the lock, so two threads racing here still
						// open the file only once.
						if (prefsAdsProdConfig == null)
						{
							prefsAdsProdConfig = context.getSharedPreferences(PREFS_NAME_ADS_PROD_CONFIG, Context.MODE_MULTI_PROCESS);
						}
					}
					prefs = prefsAdsProdConfig;
				}
				else if (serverType == ServerType.SERVER_TEST)
				{
					synchronized(lockPrefs)
					{					
						if (prefsAdsTestConfig == null)
						{
							prefsAdsTestConfig = context.getSharedPreferences(PREFS_NAME_ADS_TEST_CONFIG, Context.MODE_MULTI_PROCESS);
						}
					}
					prefs = prefsAdsTestConfig;
				}
				else
				{
					throw new RuntimeException("getConfigPrefs unknown: ADS"+", st="+serverType);
				}
				break;
			case CONFIG_BEACONS:
				if (serverType == ServerType.SERVER_PRODUCTION)
				{
					synchronized(lockPrefs)
					{
						if (prefsBeaconsProdConfig == null)
						{
							prefsBeaconsProdConfig = context.getSharedPreferences(PREFS_NAME_BEACONS_PROD_CONFIG, Context.MODE_MULTI_PROCESS);
						}
					}
					prefs = prefsBeaconsProdConfig;
				}
				else if (serverType == ServerType.SERVER_TEST)
				{
					synchronized(lockPrefs)
					{
						if (prefsBeaconsTestConfig == null)
						{
							prefsBeaconsTestConfig = context.getSharedPreferences(PREFS_NAME_BEACONS_TEST_CONFIG, Context.MODE_MULTI_PROCESS);
						}
					}
					prefs = prefsBeaconsTestConfig;
				}
				else
				{
					throw new RuntimeException("getConfigPrefs unknown: BEACONS"+", st="+serverType);
				}
				break;
			case CONFIG_SPONSORED_BACKGROUND:
				if (serverType == ServerType.SERVER_PRODUCTION)
				{
					synchronized(lockPrefs)
					{
						if (prefsSponsProdConfig == null)
						{
							prefsSponsProdConfig = context.getSharedPreferences(PREFS_NAME_SPONS_PROD_CONFIG, Context.MODE_MULTI_PROCESS);
						}
					}
					prefs = prefsSponsProdConfig;
				}
				else if (serverType == ServerType.SERVER_TEST)
				{
					synchronized(lockPrefs)
					{
						if (prefsSponsTestConfig == null)
						{
							prefsSponsTestConfig = context.getSharedPreferences(PREFS_NAME_SPONS_TEST_CONFIG, Context.MODE_MULTI_PROCESS);
						}
					}
					prefs = prefsSponsTestConfig;
				}
				else
				{
					throw new RuntimeException("getConfigPrefs unknown: SPONS"+", st="+serverType);
				}
				break;
			default:
				throw new RuntimeException("getConfigPrefs unknown: ct="+configType+", st="+serverType);
		}
		
		Log.d(TAG, "cfg- getConfigPrefs configType=" + configType+", serverType="+serverType);
		return prefs;
	}

	/** keys of the stored body and update date in the config SharedPreferences */
	static final String PREF_KEY_BODY = "b";
	/**
	 * Holds the now value passed to validateAndPersist; CfgReceiver supplies
	 * System.currentTimeMillis at completion, stored as a long.
	 */
	static final String PREF_KEY_UPDATE_DATE = "u";

	/**
	 * The stored (validated) body of that config; "" when none is stored.
	 */
	public static String getConfigBody(final Context context, final ConfigType configType, final ServerType serverType)
	{
		// Returns whatever validateAndPersist last committed, or "" if nothing was ever stored; it
		// does not fall back to the bundled raw file.
		return getConfigPrefs(context, configType, serverType).getString(PREF_KEY_BODY, "");
	}


	
	/** lazily determined once, phone or tablet */
	private static final Object lockDeviceType = new Object();
	/**
	 * Decided by the first caller's context and never recomputed, so later callers get the same
	 * value even if their context would report otherwise.
	 */
	private static DeviceType deviceType = null;

	public static DeviceType getDeviceType(final Context context)
	{
		synchronized(lockDeviceType)
		{			
			if (deviceType == null)
			{
				if (UIUtil.isTablet(context))
				{
					deviceType = DeviceType.DEVICE_TABLET;
				}
				else
				{
					deviceType = DeviceType.DEVICE_PHONE;
				}
			}
		}
		return deviceType;
	}
	
	/**
	 * Chooses one of twelve string resources from config kind, server and the cached device type,
	 * then strips the text from the last dot on. getIdentifier in getConfigRawFileContent needs
	 * the raw resource name without its extension. Example: a string value of "cfg.v2.json" yields
	 * "cfg.v2", and a value with no dot is returned unchanged.
	 */
	public static String getConfigRawFilename(final Context context, final ConfigType configType, final ServerType serverType)
	{
		Log.d(TAG, "cfg- getConfigRawFilename ct="+configType+", st="+serverType);
		// The -1 is never used, because every path either assigns a real id or throws.
		int rawFileStringId = -1;
		final DeviceType deviceType = getDeviceType(context);

		switch(configType)
		{
			case CONFIG_ADS:
				if (serverType == ServerType.SERVER_PRODUCTION && deviceType == DeviceType.DEVICE_PHONE)
				{
					rawFileStringId = R.string.ads_prod_phone_raw;
				}
				else if (serverType == ServerType.SERVER_PRODUCTION && deviceType == DeviceType.DEVICE_TABLET)
				{
					rawFileStringId = R.string.ads_prod_tablet_raw;
				}
				else if (serverType == ServerType.SERVER_TEST && deviceType == DeviceType.DEVICE_PHONE)
				{
					rawFileStringId = R.string.ads_test_phone_raw;
				}
				else if (serverType == ServerType.SERVER_TEST && deviceType == DeviceType.DEVICE_TABLET)
				{
					rawFileStringId = R.string.ads_test_tablet_raw;
				}
				else
				{
					throw new RuntimeException("getConfigRawFilename unknown: ADS"+", st="+serverType+", dt="+deviceType);
				}
				break;
			case CONFIG_BEACONS:
				if (serverType == ServerType.SERVER_PRODUCTION && deviceType == DeviceType.DEVICE_PHONE)
				{
					rawFileStringId = R.string.beacons_prod_phone_raw;
				}
				else if (serverType == ServerType.SERVER_PRODUCTION && deviceType == DeviceType.DEVICE_TABLET)
				{
					rawFileStringId = R.string.beacons_prod_tablet_raw;
				}
				else if (serverType == ServerType.SERVER_TEST && deviceType == DeviceType.DEVICE_PHONE)
				{
					rawFileStringId = R.string.beacons_test_phone_raw;
				}
				else if (serverType == ServerType.SERVER_TEST && deviceType == DeviceType.DEVICE_TABLET)
				{
					rawFileStringId = R.string.beacons_test_tablet_raw;
				}
				else
				{
					throw new RuntimeException("getConfigRawFilename unknown: BEACONS"+", st="+serverType+", dt="+deviceType);
				}
				break;
			case CONFIG_SPONSORED_BACKGROUND:
				if (serverType == ServerType.SERVER_PRODUCTION && deviceType == DeviceType.DEVICE_PHONE)
				{
					rawFileStringId = R.string.spons_prod_phone_raw;
				}
				else if (serverType == ServerType.SERVER_PRODUCTION && deviceType == DeviceType.DEVICE_TABLET)
				{
					rawFileStringId = R.string.spons_prod_tablet_raw;
				}
				else if (serverType == ServerType.SERVER_TEST && deviceType == DeviceType.DEVICE_PHONE)
				{
					rawFileStringId = R.string.spons_test_phone_raw;
				}
				else if (serverType == ServerType.SERVER_TEST && deviceType == DeviceType.DEVICE_TABLET)
				{
					rawFileStringId = R.string.spons_test_tablet_raw;
				}
				else
				{
					throw new RuntimeException("getConfigRawFilename unknown: SPONS"+", st="+serverType+", dt="+deviceType);
				}
				break;
			default:
				throw new RuntimeException("getConfigRawFilename unknown: ct="+configType);
		}
		
		String filename = context.getString(rawFileStringId);
		final int dotIndex = filename.lastIndexOf('.');
		if (dotIndex != -1)
		{
			filename = filename.substring(0, dotIndex);
		}
		return filename;
	}
	
	static String getConfigRawFileContent(final Context context, final ConfigType configType, final ServerType serverType)
	{
		Log.d(TAG, "cfg- getConfigRawFileContent ct="+configType+", st="+serverType);
		
		final String rawFileString = getConfigRawFilename(context, configType, serverType);
		// getIdentifier looks the name up as a raw resource in this app's package and returns 0
		// when none matches.
		final int rawResourceId = context.getResources().getIdentifier(rawFileString, "raw", context.getPackageName());
		final String stringWholeFile = convertRawResourceToString(context, rawResourceId);
		Log.d(TAG, "cfg- getConfigRawFileContent rawFileString=" + rawFileString);
		return stringWholeFile;
	}
	
	/**
	 * given configType and serverType returns the url of the config file
	 * @param context
	 * @param configType
	 * @param serverType
	 * @return the config url
	 */
    public static String getConfigUrl(final Context context, final ConfigType configType, final ServerType serverType)
	{
		// Same selection as getConfigRawFilename but over the URL string resources, and the string
		// is returned as stored, without trimming.
		int urlStringId = -1;
		DeviceType deviceType = getDeviceType(context);

		switch(configType)
		{
			case CONFIG_ADS:
				if (serverType == ServerType.SERVER_PRODUCTION && deviceType == DeviceType.DEVICE_PHONE)
				{
					urlStringId = R.string.ads_prod_phone_url;
				}
				else if (serverType == ServerType.SERVER_PRODUCTION && deviceType == DeviceType.DEVICE_TABLET)
				{
					urlStringId = R.string.ads_prod_tablet_url;
				}
				else if (serverType == ServerType.SERVER_TEST && deviceType == DeviceType.DEVICE_PHONE)
				{
					urlStringId = R.string.ads_test_phone_url;
				}
				else if (serverType == ServerType.SERVER_TEST && deviceType == DeviceType.DEVICE_TABLET)
				{
					urlStringId = R.string.ads_test_tablet_url;
				}
				else
				{
					throw new RuntimeException("getConfigUrl unknown: ADS"+", st="+serverType+", dt="+deviceType);
				}
				break;
			case CONFIG_BEACONS:
				if (serverType == ServerType.SERVER_PRODUCTION && deviceType == DeviceType.DEVICE_PHONE)
				{
					urlStringId = R.string.beacons_prod_phone_url;
				}
				else if (serverType == ServerType.SERVER_PRODUCTION && deviceType == DeviceType.DEVICE_TABLET)
				{
					urlStringId = R.string.beacons_prod_tablet_url;
				}
				else if (serverType == ServerType.SERVER_TEST && deviceType == DeviceType.DEVICE_PHONE)
				{
					urlStringId = R.string.beacons_test_phone_url;
				}
				else if (serverType == ServerType.SERVER_TEST && deviceType == DeviceType.DEVICE_TABLET)
				{
					urlStringId = R.string.beacons_test_tablet_url;
				}
				else
				{
					throw new RuntimeException("getConfigUrl unknown: BEACONS"+", dt="+deviceType);
				}
				break;
			case CONFIG_SPONSORED_BACKGROUND:
				if (serverType == ServerType.SERVER_PRODUCTION && deviceType == DeviceType.DEVICE_PHONE)
				{
					urlStringId = R.string.spons_prod_phone_url;
				}
				else if (serverType == ServerType.SERVER_PRODUCTION && deviceType == DeviceType.DEVICE_TABLET)
				{
					urlStringId = R.string.spons_prod_tablet_url;
				}
				else if (serverType == ServerType.SERVER_TEST && deviceType == DeviceType.DEVICE_PHONE)
				{
					urlStringId = R.string.spons_test_phone_url;
				}
				else if (serverType == ServerType.SERVER_TEST && deviceType == DeviceType.DEVICE_TABLET)
				{
					urlStringId = R.string.spons_test_tablet_url;
				}
				else
				{
					throw new RuntimeException("getConfigUrl unknown: SPONS"+", st="+serverType+", dt="+deviceType);
				}
				break;
			default:
				throw new RuntimeException("getConfigUrl unknown: ct="+configType);
		}
		
		final String url = context.getString(urlStringId);
		Log.d(TAG, "cfg- getConfigUrl ct="+configType+", st="+serverType+", url="+url);
		return url;
	}

	
	/**
	 * Utility method to convert a file stored in the raw resource directory to a string.
	 * 
	 * @param context Context used to access resources
	 * @param resourceId Resource ID of raw file
	 * @return Text file as a string
	 */
	private static String convertRawResourceToString(Context context, int resourceId)
	{
		// Reads the whole resource as UTF-8. A read failure is logged and yields "", the same
		// value getConfigBody gives when nothing is stored, so the two cannot be told apart by
		// value.
		InputStreamReader isr = null;
		final InputStream is = context.getResources().openRawResource(resourceId);

		try
		{
			isr = new InputStreamReader(is, Charsets.UTF_8);
			return CharStreams.toString(isr);
		}
		catch(final Exception ex)
		{
			Log.e(TAG, "convertRawResourceToString ex: " + ex);
		}
		finally
		{
			// Closing the reader also closes the stream it wraps; any error from close is
			// swallowed so it cannot replace the return value.
			try
			{
				if (isr != null)
				{
					isr.close();
				}
			}
			catch(final Throwable throwable)
			{
				;
			}
		}

		return "";
	}
	
	/**
	 * Starts the download and returns at once, reporting nothing to the caller; the only effect of
	 * a successful fetch is the write into the prefs file chosen here. The null third argument is
	 * the userData that CfgReceiver receives and ignores.
	 */
	static void asyncFetch(Context context, ConfigType configType, ServerType serverType)
	{
		Log.i(TAG, "cfg- asyncFetch ct=" + configType + ", st=" + serverType);

		final String url = getConfigUrl(context, configType, serverType);
		SharedPreferences prefs = getConfigPrefs(context, configType, serverType);
		final Receiver<HttpResponse> receiver = new CfgReceiver(url, prefs);
		new UnCachedConnection().asyncFetch(url, receiver, null);
	}


	/**
	 * Completion target for one fetch, bound to the URL, used only in log lines, and to the prefs
	 * file that validateAndPersist writes into.
	 */
	static final class CfgReceiver implements Receiver<HttpResponse>
	{
		static final private String TAG = "CfgReceiver";
		private final String url;
		private final SharedPreferences prefs;
		
		CfgReceiver(final String url, final SharedPreferences prefs)
		{
			Log.d(TAG, "CfgReceiver.ctor");
			this.url = url;
			this.prefs = prefs;
		}

		@Override
		public void onError(Throwable error, @Nullable Object userData)
		{
			// Failures are only logged, and the body stored by any earlier fetch stays in place.
			ExceptionUtil.logExceptionWarning(TAG, "cfg- asyncFetch onError: ", error);
		}

		@Override
		public void onCompletion(HttpResponse response, Object userData)
		{
			Log.d(TAG, "CfgReceiver.onCompletion");
			
			try
			{
				// An IOException while reading the response body is routed to onError, so read
				// failures and transport failures are logged the same way.
				final String networkResponse = NetRequest.toString(response);
				// An empty response writes nothing, keeping the previously stored body.
				if (TextUtils.isEmpty(networkResponse))
				{
					Log.w(TAG, "cfg- asyncFetch onCompletion response is empty, url="+url);
				}
				else
				{
					final long now = System.currentTimeMillis();
					// Stamped with the completion time. If validation fails, nothing is persisted
					// and the full response is logged alongside the URL.
					String validatedNetworkBody = TwcCfgManager.validateAndPersist(prefs, networkResponse, now);
					if (TextUtils.isEmpty(validatedNetworkBody))
					{
						Log.i(TAG, "cfg- asyncFetch onCompletion validatedNetworkBody is empty; "+"url="+url+", response="+networkResponse);
					}
				}
				
			}catch (IOException e)
			{
				onError(e, null);
			}

			Log.d(TAG, "cfg- asyncFetch onCompletion end");
		}
	}
}
