/*
 * Stand-in for two helpers of the MoEngage SDK core's CoreUtils (the SDK core is not in the tree and
 * no registry serves it): the device's Android API level and the application context of a context.
 */
package com.moengage.core.internal.utils

import android.content.Context
import android.os.Build

val deviceOsApiLevel: Int
    get() = Build.VERSION.SDK_INT

fun getApplicationContext(context: Context): Context = context.applicationContext ?: context
