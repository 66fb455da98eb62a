package com.weather.corgikit.analytics.analytics.model.wrappers

/**
 * Why an article was left; [value] is the wire value of the contract's ArticleExitReason.
 */
enum class ArticleExitReason(val value: String) {
    Navigated("navigated"),
    Dismissed("dismissed"),
    Backgrounded("backgrounded"),
    Unknown("unknown"),
}
