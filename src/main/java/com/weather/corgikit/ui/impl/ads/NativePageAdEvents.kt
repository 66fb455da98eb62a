/*
 * Callback contract for reporting that a native page was shown.
 */
package com.weather.corgikit.ui.impl.ads

interface NativePageAdEvents {
    fun onPageShown(page: NativeAdPage)
}
