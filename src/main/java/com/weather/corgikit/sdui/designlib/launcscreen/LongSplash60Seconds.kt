/*
 * An internal IOException subclass with a fixed 60-second splash message.
 */
package com.weather.corgikit.sdui.designlib.launcscreen

import java.io.IOException

internal class LongSplash60Seconds :
    IOException("Splash screen visible for 60+ seconds")
