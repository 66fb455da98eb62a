package com.weather.corgikit.sdui.actions

/**
 * Fetches the DSR body from the data inventory payload for this view's method and body.
 */
internal suspend fun InAppWebView.getDsrBody(): String? =
    dataInventoryPayload.get(method, body)
