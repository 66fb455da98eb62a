/*
 * Two standalone helpers for a diagnostics screen: one labels store product IDs for display, and
 * the other opens an upsell page in a bottom sheet.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.compose.ui.graphics.Color
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.Modal

/**
 * Maps a raw product ID to a human-readable name. Returns "Test subscription" for any
 * ID not in the known list.
 */
fun getReadableProductName(productId: String): String {
    // Matching is exact string equality, so an ID with different casing or extra spaces, or an
    // empty string, falls to the else branch.
    return when (productId) {
        "adfree.v2.monthly" -> "adfree v2 monthly"
        "adfree.v2.yearly" -> "adfree v2 yearly"
        "com.weather.twc.iap.renewing.1year.pro" -> "legacy premium pro yearly (no longer offered)"
        "flagship.adfree" -> "legacy adfree monthly (no longer offered)"
        "com.weather.twc.iap.renewing.1year.1" -> "legacy adfree yearly (no longer offered)"
        "premium.pro.annual" -> "premium pro yearly"
        "com.weather.twc.iap.renewing.1month.pro" -> "legacy premium pro monthly (no longer offered)"
        "premium.pro.monthly" -> "premium pro monthly"
        else -> "Test subscription"
    }
}

/**
 * Shows the page with the given key in the bottom sheet modal, using the given background color.
 */
fun launchUpsells(pageKey: String, bottomSheetModal: Modal, backgroundColor: Color) {
    // The string is wrapped in PageKey without any check, so handling of an unknown key is left to
    // Modal.show.
    bottomSheetModal.show(backgroundColor = backgroundColor, pageKey = PageKey(pageKey))
}
