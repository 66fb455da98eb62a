/*
 * Opens the app's private "twcprefs" SharedPreferences file, returning null instead of failing
 * when the given Context is null.
 */
package com.weather.ads2.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserSelectionUtils {
	private UserSelectionUtils() {	}
	
	public static SharedPreferences getPrefsMain(final Context ctx) {
		if(ctx == null)
		{
			return null;
		}
		return ctx.getSharedPreferences("twcprefs", Context.MODE_PRIVATE);
	}
}
