/*
 * An internal IOException subclass with a fixed 15-second splash message.
 */
package com.weather.corgikit.sdui.designlib.launcscreen

import java.io.IOException

internal class LongSplash15Seconds :
    IOException("Splash screen visible for 15+ seconds")
