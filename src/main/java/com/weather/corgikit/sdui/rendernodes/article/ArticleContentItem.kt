package com.weather.corgikit.sdui.rendernodes.article

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

/**
 * Sealed class representing the different item types appearing in the article content feed.
 * A content feed is divided into a series of ordered HTML or SDUI content.
 */
internal sealed class ArticleContentItem {
    /**
     * Data class equality covers both combinedHtml and id, so identical markup with different ids
     * is unequal.
     */
    data class HtmlBlock(
        val combinedHtml: String,
        val id: String
    ) : ArticleContentItem()
    
    data class SduiNode(
        val node: SduiNodeDefinition
    ) : ArticleContentItem()
}
