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
    fun `article page loads the article path on the content host, chromeless, in the app's theme`() {
        val url = ArticleUrlBuilder.buildArticleWebViewUrl(
            "/news/2026/12/16/storm",
            isDarkTheme = true,
            logger = Logger(),
            baseUrl = "https://content.example",
        )

        assertEquals(
            "https://content.example/news/2026/12/16/storm?render=chromeless&twc-source=client-flagship-android&theme=dark",
            url,
        )
    }
}
