/*
 * Holds two fixed composable lambdas, each laying out three EditorialHybridListRow items in a
 * Column with 16 dp padding, 24 dp gaps and start alignment. The two lambdas differ only in that
 * the second sets showSyndication to true on every row and uses different data for its third row.
 */
package com.weather.corgikit.sdui.designlib.editorial.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("PrivatePropertyName")
internal object ComposableSingletonsEditorialHybridListRow {
    /**
     * Rows keep their default options, and the first and third rows reuse the same data, so only
     * the middle row differs in content.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$332512299`: @Composable () -> Unit = {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(24.dp), horizontalAlignment = Alignment.Start, content = {
                    EditorialHybridListRow(
                        data = testArticle,
                    )
                    EditorialHybridListRow(
                        data = testPremiumArticle,
                    )
                    EditorialHybridListRow(
                        data = testArticle,
                    )
                })
    }

    /**
     * The third row uses the long-headline data rather than repeating the first row's data.
     */
    @Suppress("ktlint:standard:property-naming")
    internal val `lambda$2060424244`: @Composable () -> Unit = {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(24.dp), horizontalAlignment = Alignment.Start, content = {
                    EditorialHybridListRow(
                        data = testArticle,
                        showSyndication = true,
                    )
                    EditorialHybridListRow(
                        data = testPremiumArticle,
                        showSyndication = true,
                    )
                    EditorialHybridListRow(
                        data = testLongHeadlineArticle,
                        showSyndication = true,
                    )
                })
    }
}
