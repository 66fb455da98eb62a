/*
 * Exposes the native page-view analytics notification as a no-argument singleton; every invocation
 * makes exactly one notify call.
 */
package com.weather.corgikit.di

import com.weather.corgikit.sdui.codegen.notifyAnalyticsHookOfNativePageView

/**
 * Function-reference wrapper around
 * [com.weather.corgikit.sdui.codegen.notifyAnalyticsHookOfNativePageView].
 */
internal object NotifyNativePageView : () -> Unit {
    override fun invoke() {
        notifyAnalyticsHookOfNativePageView()
    }
}
