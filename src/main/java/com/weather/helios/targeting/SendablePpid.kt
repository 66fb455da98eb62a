package com.weather.helios.targeting

/**
 * The PPID as it may go out in an ad request, or null when there is none to send: a missing or
 * blank value, or "nl", the value the targeting writes in place of an unknown one.
 */
fun String?.sendablePpid(): String? = this?.takeIf { it.isNotBlank() && it != "nl" }
