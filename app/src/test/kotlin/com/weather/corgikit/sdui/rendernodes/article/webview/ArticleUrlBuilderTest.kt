package com.weather.corgikit.sdui.rendernodes.article.webview

import com.weather.util.logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J12 articles: the article's path is loaded chromeless from the content host, with the app's source and the theme. */
@RunWith(RobolectricTestRunner::class)
class ArticleUrlBuilderTest {

    @Test
    fun articlePathGoesUnderTheContentHostWithSourceAndTheme() {
        assertEquals(
            "https://content.example/news/weather/storm-2026?render=chromeless&twc-source=client-flagship-android&theme=dark",
            ArticleUrlBuilder.buildArticleWebViewUrl("/news/weather/storm-2026", isDarkTheme = true, logger = Logger()),
        )
    }
}
