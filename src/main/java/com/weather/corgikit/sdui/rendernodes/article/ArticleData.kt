/*
 * Holds the display values for one article: text, image address, colours, provider name, and a
 * required plus an optional article link.
 */
package com.weather.corgikit.sdui.rendernodes.article

import androidx.compose.ui.graphics.Color

data class ArticleData(
    val title: String,
    val author: String,
    val createDate: String,
    val imageUrl: String,
    val backgroundColor: Color,
    val textColor: Color,
    val providerName: String,
    val articleUrl: String,
    val rawArticleUrl: String?,
)
