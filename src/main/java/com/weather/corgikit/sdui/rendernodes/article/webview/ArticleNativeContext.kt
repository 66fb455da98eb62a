/*
 * Holds four optional strings naming a page and its source page, module and element, with
 * value-based equality and copying.
 */
package com.weather.corgikit.sdui.rendernodes.article.webview

data class ArticleNativeContext(
    val pageId: String?,
    val sourcePage: String?,
    val sourceModule: String?,
    val sourceElement: String?,
)
