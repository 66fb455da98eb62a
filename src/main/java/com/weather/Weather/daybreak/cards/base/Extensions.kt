/*
 * Small helpers for getting the app object, checking webview URLs against an allowed host list,
 * and adding string extras to an activity's intent.
 */
package com.weather.Weather.daybreak.cards.base

import android.app.Activity
import android.content.Context

import com.weather.Weather.app.FlagshipApplication

import java.net.URI
import java.net.URISyntaxException

/**
 * The cast throws ClassCastException if the application object is not a FlagshipApplication.
 */
fun Context.getFlagshipApplication(): FlagshipApplication  {
    return applicationContext as FlagshipApplication
}

/**
 * A host matches exactly or as a subdomain: "a.partner-site.example" passes, but
 * "xpartner-site.example" fails. Relative or host-less URIs and unparsable strings return false.
 */
fun String.isWebviewSafeUrl(): Boolean {
    val weatherHosts = listOf(
            "primary-site.example",
            "partner-site.example")

    return try {
        val host = URI(this).host
        if (host != null && weatherHosts.isNotEmpty()) {
            // Match the domain itself or one of its subdomains
            weatherHosts.any { host == it || host.endsWith(".$it") }
        } else false
    } catch (e: URISyntaxException) {
        false
    }
}

/**
 * Writes into the activity's current intent, so later reads of intent see the extra.
 */
fun Activity.putExtra(key:String, value: String) {
    this.intent.putExtra(key, value)
}
