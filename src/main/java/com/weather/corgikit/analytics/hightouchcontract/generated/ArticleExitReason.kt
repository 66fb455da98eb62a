package com.weather.corgikit.analytics.hightouchcontract.generated

/** Reason an article was left. */
enum class ArticleExitReason(
    val wire: String
) {
    /**
     * Constant names are capitalized but wire strings are lowercase, so match on wire.
     */
    Navigated("navigated"),
    Dismissed("dismissed"),
    Backgrounded("backgrounded"),
    Unknown("unknown"),
}
