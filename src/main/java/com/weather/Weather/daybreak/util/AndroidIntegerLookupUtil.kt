/*
 * Singleton implementation of IntegerLookupUtil, which declares no members.
 */
package com.weather.Weather.daybreak.util

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AndroidIntegerLookupUtil @Inject constructor(context: Context) : IntegerLookupUtil
