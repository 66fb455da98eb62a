package com.weather.corgikit.sdui.rendernodes.article

/**
 * Properties of an article page.
 *
 * @property providerName The name of the content provider.
 */
data class ArticlePageProperties(
    val providerName: String = ""
)
