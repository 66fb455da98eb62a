/*
 * Renders editorial items as a top-aligned vertical Compose column, one ArticleListItem per entry
 * in list order, plus a preview that fills it with three sample items. ArticleList turns each
 * item's argument-free click into a call that receives that item.
 */
package com.weather.corgikit.sdui.rendernodes.article

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.sdui.viewdata.ContentType
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * An empty list still emits the tagged Column, just with no children. Column composes every item
 * at once rather than lazily, so each entry in data is built on every composition.
 */
@Composable
fun ArticleList(
    modifier: Modifier = Modifier,
    data: ImmutableList<EditorialListItemData>,
    onItemClick: (EditorialListItemData) -> Unit = {}
) {
    // The test tag lets UI tests find the whole module by id, whatever items it holds.
    Column(
        modifier = modifier.testTagId("articleListModule"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each lambda captures its own item, so a tap on the second row calls onItemClick with
        // data[1] even though ArticleListItem's callback takes no argument.
        data.forEach { item ->
            ArticleListItem(
                Modifier,
                item,
                { onItemClick(item) }
            )
        }
    }
}

/**
 * Uses three sample items that mix ARTICLE and VIDEO content types, and only the VIDEO entry
 * passes a non-null final argument.
 */
@ScreenClasses
@Composable
fun ArticleListPreview() {
    // onItemClick is left at its default no-op, so clicks in the preview do nothing.
    ArticleList(
        data = persistentListOf(
            EditorialListItemData(
                "article-1",
                ContentType.ARTICLE,
                "Winter Storm Warning: Major Snowfall Expected Across Northeast",
                "https://news.example/article-1",
                "Heavy snow and strong winds forecast",
                "Winter Storm Warning",
                "https://example.com/winter-storm.jpg",
                "Winter Weather",
                "#1E88E5",
                "snow",
                null
            ),
            EditorialListItemData(
                "article-2",
                ContentType.VIDEO,
                "How Climate Change Is Affecting Hurricane Season",
                "https://news.example/article-2",
                "Experts weigh in on changing patterns",
                "Climate & Hurricanes",
                "https://example.com/hurricane.jpg",
                "Climate",
                "#43A047",
                "hurricane",
                "https://example.com/video.mp4"
            ),
            EditorialListItemData(
                "article-3",
                ContentType.ARTICLE,
                "Spring Allergy Forecast: What to Expect This Year",
                "https://news.example/article-3",
                "Pollen counts and preparation tips",
                "Allergy Season Preview",
                "https://example.com/allergy.jpg",
                "Health",
                "#FB8C00",
                "health",
                null
            )
        )
    )
}
