/*
 * Holds one parsed config of a single kind. For ads, newCfgObject fills four SparseArrays, each
 * only at the key equal to the given server type's ordinal. The getAds* getters read by the
 * ordinal they are passed, so asking for the other server type returns null. Beacon configs
 * instead get a container parsed from XML, and sponsored-background configs parse nothing.
 */
package com.weather.Weather.dfpp.ads;

import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.Map;

public final class TwcCfgObject
{
	private static final String TAG = "TwcCfgObject";
	
	/**
	 * ServerType ordinals are the keys of the ads arrays; put and get both use ordinal(), so they
	 * stay matched within a process.
	 */
	public static enum ConfigType {CONFIG_ADS, CONFIG_BEACONS, CONFIG_SPONSORED_BACKGROUND}
	public static enum TimerKey {MIN_REFRESH_SEC, AUTO_REFRESH_AFTER_SEC}
	public static enum ServerType {SERVER_PRODUCTION, SERVER_TEST}
	public static enum DeviceType {DEVICE_PHONE, DEVICE_TABLET}
	public static enum Unicorn {URL}
	
	private final ServerType serverType;
	
	/** ads values, keyed by ServerType ordinal */
	private final SparseArray<Map<String, String>> adsPrefixesArray = new SparseArray<>();
	/**
	 * Like the prefixes array, each of these ends up with at most one entry, at the ordinal of the
	 * server type given to newCfgObject.
	 */
	private final SparseArray<Map<String, TwcAdSlot>> adsSlotsArray = new SparseArray<>();
	private final SparseArray<SparseIntArray> adsTimersArray = new SparseArray<>();
	private final SparseArray<String> adsUnicornUrlArray = new SparseArray<>();

	private final ConfigType configType;

	/** XML beacon container */
	private OmnitureUrlManager omnitureBeaconContainer = null;
	
	/**
	 * see newCfgObject
	 * @param configType
	 * @param serverType
	 */
	TwcCfgObject(final ConfigType configType, final ServerType serverType)
	{
		this.configType = configType;
		this.serverType = serverType;
	}
	
	/**
	 * Builds a config object from the given JSON (ads) or XML (beacons) document
	 * @param configDocAsString
	 * @param configType for example ADS
	 * @param serverType for example TEST
	 * @return the new config object
	 */
	static TwcCfgObject newCfgObject(final String configDocAsString, final ConfigType configType, final ServerType serverType)
	{
		Log.i(TAG, "cfg- newCfgObject ct=" + configType + ", st=" + serverType);

		final TwcCfgObject configObject = new TwcCfgObject(configType, serverType);
		
		if (configType == ConfigType.CONFIG_ADS)
		{
			// Example: SERVER_TEST has ordinal 1, so all four arrays get key 1, and
			// getAdsPrefixes(SERVER_PRODUCTION) on this object finds no key 0 and returns null.
			final int ordinal = serverType.ordinal();
			configObject.getAdsPrefixesArray().put(ordinal, TwcCfgJsonUtils.parsePrefixesFromAdJson(configDocAsString));
			configObject.getAdsSlotsArray().put(ordinal, TwcCfgJsonUtils.parseSlotsFromAdJson(configDocAsString));
			configObject.getAdsTimersArray().put(ordinal, TwcCfgJsonUtils.parseTimersFromAdJson(configDocAsString));
			configObject.getAdsUnicornUrlArray().put(ordinal, TwcCfgJsonUtils.parseUnicornUrlFromAdJson(configDocAsString));
		}
		else if (configType == ConfigType.CONFIG_BEACONS)
		{
			Log.i(TAG, "cfg- newCfgObject beacons xml");
			// The ads arrays stay empty for a beacon config, so every getAds* call on it returns
			// null.
			configObject.omnitureBeaconContainer = TwcCfgJsonUtils.parseBeaconsFromBeaconXml(configDocAsString);
		}
		else if (configType == ConfigType.CONFIG_SPONSORED_BACKGROUND)
		{
			// Only logs; the returned object carries no parsed data.
			Log.i(TAG, "cfg- newCfgObject sponsored");
		}
		
		return configObject;
	}
	
	/**
	 * null unless the object was built as a beacon config.
	 */
	OmnitureUrlManager getBeacons()
	{
		return omnitureBeaconContainer;
	}
	
	Map<String, String> getAdsPrefixes(final ServerType serverType)
	{
		final int ordinal = serverType.ordinal();
		return adsPrefixesArray.get(ordinal);
	}
	
	Map<String, TwcAdSlot> getAdsSlots(final ServerType serverType)
	{
		final int ordinal = serverType.ordinal();
		return adsSlotsArray.get(ordinal);
	}

	public SparseIntArray getAdsTimers(final ServerType serverType)
	{
		final int ordinal = serverType.ordinal();
		return adsTimersArray.get(ordinal);
	}
	
	String getAdsUnicornUrl(final ServerType serverType)
	{
		final int ordinal = serverType.ordinal();
		return adsUnicornUrlArray.get(ordinal);
	}

	/**
	 * Returns the live array, not a copy, so the puts newCfgObject makes through it are what the
	 * getAds* methods read later.
	 */
	SparseArray<Map<String, String>> getAdsPrefixesArray()
	{
		return adsPrefixesArray;
	}

	SparseArray<Map<String, TwcAdSlot>> getAdsSlotsArray()
	{
		return adsSlotsArray;
	}

	SparseArray<SparseIntArray> getAdsTimersArray()
	{
		return adsTimersArray;
	}

	SparseArray<String> getAdsUnicornUrlArray()
	{
		return adsUnicornUrlArray;
	}
	
	ConfigType getConfigType()
	{
		return configType;
	}
	
	ServerType getServerType()
	{
		return serverType;
	}
}
