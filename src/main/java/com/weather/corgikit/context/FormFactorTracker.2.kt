package com.weather.corgikit.context

import android.content.Context
import android.os.Build
import com.weather.corgikit.R

/*
 * A device counts as a tablet when the resources flag it as one, or when it has a hinge
 * angle sensor (foldables). Lookup failures count as "not present".
 */
fun deviceClassFor(context: Context): AppState.DeviceClass {
	// A missing or unreadable resource flag counts as false rather than failing detection.
	val isTablet = runCatching { context.resources.getBoolean(R.bool.isTablet) }.getOrDefault(false)
	// Android API 30+
	val sysFeatureHinge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
		runCatching {
			context.packageManager.hasSystemFeature("android.hardware.sensor.hinge_angle")
		}.getOrDefault(false)
	} else false
	// Only a device with neither signal is a phone; either one alone makes it a tablet.
	return if (!isTablet && !sysFeatureHinge) {
		AppState.DeviceClass.Phone
	} else AppState.DeviceClass.Tablet
}
