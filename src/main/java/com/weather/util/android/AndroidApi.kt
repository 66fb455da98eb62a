/*
 * Wraps an SDK version code; the private constructor allows only the levels defined in the
 * companion.
 */
package com.weather.util.android

import android.os.Build
import kotlin.jvm.JvmInline

@JvmInline
value class AndroidApi private constructor(val code: Int) {

    companion object {

        // from API level 31
        val Level31 = AndroidApi(Build.VERSION_CODES.S)
    }
}
