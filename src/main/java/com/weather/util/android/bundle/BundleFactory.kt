package com.weather.util.android.bundle

import android.content.Intent
import android.os.Bundle

/** Makes the [ReadonlyBundle]s the older screens hand to their presenters. */
object BundleFactory {

    @JvmStatic
    fun create(bundle: Bundle?): ReadonlyBundle = ReadonlyBundle(bundle)

    /** The intent's extras. */
    @JvmStatic
    fun create(intent: Intent): ReadonlyBundle = ReadonlyBundle(intent.extras)
}
