package com.weather.Weather.map;

import android.content.Context;
import android.content.Intent;

import com.weather.Weather.map.interactive.HurricaneCentralMapActivity;
import com.weather.Weather.map.interactive.InteractiveMapActivity;
import com.weather.Weather.map.webmap.InteractiveWebMapActivity;
import com.weather.util.ui.UIUtil;

import javax.annotation.Nullable;

/**
 * Utility class for maps
 */
public final class MapsUtil {

	private MapsUtil(){ }
	
	/**
	 * Fires the map intent
	 * @param context
	 * @return Intent to launch a map Activity
	 */
	public static Intent getMapLaunchIntent(Context context) {
		// Layer id 0 is the default layer.
		return getMapLaunchIntent(context, 0);
	}

	/**
	 * Fires the map intent with specific layer type
	 * @param context
	 * @param layerId
	 * @return Intent to launch a map Activity
	 */
	@Nullable
	public static Intent getMapLaunchIntent(Context context, final int layerId) {
		return getMapLaunchIntent(context, layerId, null);
	}

	@Nullable
	public static Intent getMapLaunchIntent(Context context, final int layerId, @Nullable final String layerName) {
		// Stays null if map classes can't be loaded, so callers may receive null.
		Intent intent = null;
		try {
			// Uses the native map when supported, and falls back to the web map otherwise.
			if (UIUtil.isSupportedNativeMapsAPIAvailable()) {
				intent = InteractiveMapActivity.getIntent(context, layerId, layerName);
			} else {
				// The web map takes no layer name, so layerName is dropped here.
				intent = InteractiveWebMapActivity.getIntent(context, layerId);
			}
		} catch (NoClassDefFoundError e) {
			// map classes may be unavailable on this device; return null
		}
		return intent;
	}

	/**
	 * Fires the hurricane central map intent
	 * @param context
	 * @param mapLayerType
	 * @return Intent to launch hurricane central Activity
	 */
	@Nullable
	public static Intent getHurricaneCentralIntent(Context context, final int mapLayerType) {
		Intent intent = null;
		try {
			if (UIUtil.isSupportedNativeMapsAPIAvailable()) {
				// The native hurricane map ignores mapLayerType.
				intent = new Intent(context, HurricaneCentralMapActivity.class);
			} else {
				intent = InteractiveWebMapActivity.getIntent(context, mapLayerType);
			}
		} catch (NoClassDefFoundError e) {
			// map classes may be unavailable on this device; return null
		}
		return intent;
	}

}
