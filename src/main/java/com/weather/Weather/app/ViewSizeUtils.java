package com.weather.Weather.app;

import com.weather.Weather.util.OrientationUtils;
import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;
import com.weather.util.ui.Dimension;

/**
 * Utility for handling screen size
 * 
 * 
 */
public final class ViewSizeUtils {

	private ViewSizeUtils() {
	}
	
	/**
	 * Returns the max dimension, when screen supports portrait and landscape modes,
	 * otherwise width and height
	 * @return Screen Dimension
	 */
	public static Dimension getScreenDimension() {
		Prefs<TwcPrefs.Keys> twcPrefs = TwcPrefs.getInstance();
		
		// Rotation is possible here, so return a square of the stored max side, which fits either
		// orientation.
		if(!OrientationUtils.isPortraitOnly() && twcPrefs.contains(TwcPrefs.Keys.MAX_SCREEN_SIZE)) {
			return new Dimension(
					twcPrefs.getInt(TwcPrefs.Keys.MAX_SCREEN_SIZE, 0),
					twcPrefs.getInt(TwcPrefs.Keys.MAX_SCREEN_SIZE, 0)
			);
		}
		else if (twcPrefs.contains(TwcPrefs.Keys.SCREEN_WIDTH) && twcPrefs.contains(TwcPrefs.Keys.SCREEN_HEIGHT)) {
			return new Dimension(twcPrefs.getInt(TwcPrefs.Keys.SCREEN_WIDTH, 0), twcPrefs.getInt(TwcPrefs.Keys.SCREEN_HEIGHT, 0));
		}
		// Null when no screen size has been stored yet; callers must check for it.
		return null;
	}
}
