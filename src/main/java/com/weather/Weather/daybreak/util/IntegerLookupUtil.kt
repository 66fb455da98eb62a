/*
 * Interface with no members, inherited by ResourceLookupUtil.
 */
package com.weather.Weather.daybreak.util

interface IntegerLookupUtil
