/*
 * Shows a titled, sorted list of arbitrary items as either a vertical or a horizontal lazy list,
 * and leaves the look of each item to a template supplied by the caller. Carousel reads the title
 * and data from MutableState holders, so replacing either value recomposes it. It sorts the data
 * into a new list, then passes that list to one of two private helpers, which register the items
 * on the lazy scope and add spacing around them. CarouselPreview builds sample data of two
 * different classes so that the template can pick a layout by type.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

@Composable
fun Carousel(
    modifier: Modifier = Modifier,
    title: MutableState<String>,
    dataSource: MutableState<List<Any>>,
    sorting: (Any) -> Comparable<Any> = {
        object : Comparable<Any> {
            /**
             * Every pair of items compares as equal, and sortedBy is a stable sort, so the items
             * stay in their input order.
             */
            override fun compareTo(other: Any): Int = 0
        }
    }, // Preserve original order if not sorted
    direction: CarouselDirection = CarouselDirection.VERTICAL,
    listState: LazyListState = rememberLazyListState(),
    color: Color = AppTheme.colors.onBackground,
    style: TextStyle = AppTheme.typography.bodyLBold,
    template: @Composable (index: Int, item: Any) -> Unit
) {
    Box(
        modifier = modifier.background(AppTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Reading title.value here ties recomposition to the title state, and an empty title
            // removes the text element and its 16dp bottom padding.
            if (title.value.isNotEmpty()) {
                LocalizedText(
                    text = title.value,
                    modifier = Modifier
                        .padding(bottom = 16.dp, start = 16.dp, end = 16.dp)
                        .testTagId("carouselTitle"),
                    style = style,
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }

            // sortedBy builds a new list on each recomposition and leaves the list in dataSource
            // unchanged, and each item's sort key comes from calling sorting on that item.
            val sortedList = dataSource.value.sortedBy(sorting)

            // Every CarouselDirection value other than VERTICAL goes to the LazyRow branch.
            if (direction == CarouselDirection.VERTICAL) {
                LazyColumn(
                    modifier = Modifier.testTagId("verticalCarousel"),
                    state = listState
                ) {
                    populateLazyColumn(list = sortedList, template = template, scope = this)
                }
            } else {
                LazyRow(
                    modifier = Modifier.testTagId("verticalCarousel"),
                    state = listState
                ) {
                    populateLazyRow(sortedList, template, this)
                }
            }
        }
    }

}

private fun populateLazyColumn(
    list: List<Any>,
    template: @Composable (Int, Any) -> Unit,
    scope: LazyListScope
) {
    // A null key keys items by their position, and because the contentType lambda always returns
    // null, every item shares the same content type.
    scope.items(
        count = list.size,
        key = null,
        contentType = { index ->
            list[index]
            null
        }
    ) { index ->
        val item = list[index]
        template(index, item)
        // The 8dp spacer follows each item, the last one included, so the column ends with a gap.
        Spacer(Modifier.size(8.dp))
    }
}

private fun populateLazyRow(
    list: List<Any>,
    template: @Composable (Int, Any) -> Unit,
    scope: LazyListScope
) {
    scope.items(
        count = list.size,
        key = null,
        contentType = { index ->
            list[index]
            null
        }
    ) { index ->
        val item = list[index]
        // The row is padded 16dp at both ends and 8dp between items. For example, three items lay
        // out as 16, item0, 8, item1, 8, item2, 16. With a single item, index 0 is also lastIndex,
        // so it gets both 16dp spacers.
        if (index == 0) {
            Spacer(modifier = Modifier.size(16.dp))
        } else {
            Spacer(modifier = Modifier.size(8.dp))
        }
        template(index, item)
        if (index == list.lastIndex) {
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}

@Composable
fun CarouselPreview(direction: CarouselDirection) {
    data class CardData(val title: MutableState<String>, val description: MutableState<String?>)
    data class AdData(val title: MutableState<String>)

    // remember keeps these states across recompositions, and data1 and ad are each placed in the
    // list twice as the same instances.
    val data1 = CardData(remember { mutableStateOf("Allergies") }, remember { mutableStateOf(null) })
    val data2 = CardData(remember { mutableStateOf("Cold & Flu") }, remember { mutableStateOf("Symptoms expected") }, )
    val ad = AdData(remember { mutableStateOf("This is an Ad") })

    val title = remember { mutableStateOf("title") }
    // No sorting is passed, so the items appear in this order, with card and ad entries
    // alternating.
    val data = remember { mutableStateOf(listOf(data1, ad, data2, data1, ad)) }

    Carousel(
        title = title,
        dataSource = data,
        direction = direction,
        template = { _, item ->
            when (item) {
                is CardData ->
                    Column (Modifier.background(Color.LightGray)) {
                        LocalizedText(text = item.title.value, modifier = Modifier.padding(8.dp))
                        LocalizedText(text = item.description.value.toString(), modifier = Modifier.padding(8.dp))
                    }
                is AdData ->
                    Column (Modifier.background(Color.LightGray)) {
                        // A 120dp gray square stands in for the ad image above the ad's title.
                        Spacer(modifier = Modifier.size(120.dp).background(Color.Gray).padding(4.dp))
                        LocalizedText(text = item.title.value, modifier = Modifier.padding(8.dp))
                    }
                else -> Unit
            }
        }
    )
}
