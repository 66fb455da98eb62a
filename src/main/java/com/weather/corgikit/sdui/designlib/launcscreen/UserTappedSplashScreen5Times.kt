/*
 * An internal IOException subclass with a fixed message about five splash taps.
 */
package com.weather.corgikit.sdui.designlib.launcscreen

import java.io.IOException

internal class UserTappedSplashScreen5Times :
    IOException("User tapped splash screen 5 times")
