/*
 * Renders a set of selectable segment pills inside a rounded, flat card, wrapping them across rows
 * with a FlowRow that can scroll vertically. FilterPillList decides the card's sizing from
 * isFullSize, whether the list is empty and minHeight, then hands the pills to
 * FilterPillListContent, optionally wrapped in a Crossfade so list changes animate.
 * FilterPillListContent turns each Segment into a DataFilterPill, resolving its leading and
 * trailing icons and reporting clicks by segment id. Selection is never stored here: the caller's
 * isSelected predicate is read on every composition, and onPillClick lets the caller update it.
 * The previews show empty, long and non-animated lists in a fixed-height column.
 */
package com.weather.corgikit.sdui.designlib.lists.modules

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.DataFilterPill
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.FilterPillStyles
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.staticassets.features.Segment
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.appColors
import com.weather.util.ifTrue
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Module that contains a list of removable and selectable interest pill subelements that uses a Material Card as a
 * container
 *
 * @param modifier optional compose modifier that will be applied to the card container
 * @param pills is a list of clickable fully selected pills that can be removed.
 * @param isSelected returns whether the pill with the given unique identifier is selected or not
 * @param onPillClick callback associated with when the element is clicked. the payload with this callback represents
 * the unique identifier of the pill
 * @param isFullSize when true the container fills the maximum available size. Otherwise its height wraps the content
 * or follows [minHeight] when there are no pills.
 * @param isEnabled a boolean value to determine if the pills in this group are enabled or not
 * @param isScrollable implementation to dictate if the list should scroll vertically.
 * @param isCompact boolean to determine pill layout
 * @param isHighlighted a boolean value to determine if the pill in this group are highlighted or not. When true,
 * changes of [pills] are crossfaded.
 * @param minHeight a dp value of the minimal height of this FilterPillList. Height > minimum height would be determined
 * by height of the inner content.
 * @param pillStyles the composable styling configuration
 * @param showCheck a boolean value to determine if the check mark should be showned or not
 * @param showAddIcon boolean to determine if the add icon should be shown or not
 */
@Composable
fun FilterPillList(
    modifier: Modifier = Modifier,
    pills: ImmutableList<Segment>,
    isSelected: (id: String) -> Boolean = { false },
    onPillClick: (id: String) -> Unit = {},
    isFullSize: Boolean = false,
    isEnabled: Boolean = true,
    isScrollable: Boolean = true,
    isCompact: Boolean = false,
    isHighlighted: Boolean = true,
    minHeight: Dp = 0.dp,
    pillStyles: FilterPillStyles? = FilterPillStyles.Onboarding,
    showCheck: Boolean = true,
    showAddIcon: Boolean = false,
) {
    // The three ifTrue conditions are mutually exclusive, so at most one sizing rule applies, and
    // for a non-negative minHeight exactly one does. For example, isFullSize = false, no pills and
    // minHeight = 40.dp selects the heightIn branch, while the same call with one pill selects
    // wrapContentHeight.
    Card(
        modifier = modifier
            .ifTrue(isFullSize) {
                // Full size takes priority, and minHeight is ignored whenever isFullSize is true.
                fillMaxSize()
            }
            .ifTrue(
                !isFullSize &&
                        pills.isEmpty() &&
                        minHeight > 0.dp,
            ) {
                // Only an empty list with a positive minHeight reserves space, so an empty card
                // can still keep its height in the layout.
                fillMaxWidth()
                    .heightIn(min = minHeight)
            }
            .ifTrue(
                !isFullSize &&
                        (pills.isNotEmpty() || minHeight == 0.dp),
            ) {
                // Covers every non-full-size case with pills, and the empty case where minHeight
                // is 0.dp, so the card is only as tall as its content.
                wrapContentHeight()
            },
        shape = RoundedCornerShape(16.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = appColors.elephant30,
                disabledContainerColor = appColors.elephant30,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 0.dp,
            ),
    ) {
        // The scroll state is created outside the Crossfade so the old and new content share one
        // ScrollState, and the scroll position is not reset when the pill list changes.
        val state = rememberScrollState()

        // When isHighlighted is true, changes to the pills list are animated. When it is false,
        // the list is swapped at once. Both paths pass the same arguments to the content.
        if (isHighlighted) {
            // Crossfade takes the ImmutableList itself as its target state, so any new list
            // instance starts a fade between the old and new content. Each side gets its own list
            // through pillList.
            Crossfade(
                targetState = pills,
                label = "filter pill list",
            ) { pillList ->
                FilterPillListContent(
                    pills = pillList,
                    state = state,
                    isScrollable = isScrollable,
                    isSelected = isSelected,
                    onPillClick = onPillClick,
                    isEnabled = isEnabled,
                    isCompact = isCompact,
                    isHighlighted = isHighlighted,
                    pillStyles = pillStyles,
                    showCheck = showCheck,
                    showAddIcon = showAddIcon,
                )
            }
        } else {
            // Same content as the animated branch, but it uses pills directly because there is no
            // transition state.
            FilterPillListContent(
                pills = pills,
                state = state,
                isScrollable = isScrollable,
                isSelected = isSelected,
                onPillClick = onPillClick,
                isEnabled = isEnabled,
                isCompact = isCompact,
                isHighlighted = isHighlighted,
                pillStyles = pillStyles,
                showCheck = showCheck,
                showAddIcon = showAddIcon,
            )
        }
    }
}

/**
 * Lays out one DataFilterPill per Segment in list order. The scroll state comes from the caller,
 * so scrolling survives the Crossfade around this call.
 */
@Composable
private fun FilterPillListContent(
    pills: ImmutableList<Segment>,
    state: ScrollState,
    isScrollable: Boolean,
    isSelected: (id: String) -> Boolean,
    onPillClick: (id: String) -> Unit,
    isEnabled: Boolean,
    isCompact: Boolean,
    isHighlighted: Boolean,
    pillStyles: FilterPillStyles?,
    showCheck: Boolean,
    showAddIcon: Boolean,
) {
    // verticalScroll is added only when isScrollable is true. It comes before padding in the
    // chain, so the padding is applied inside the scrolled content rather than around the scroll
    // viewport.
    FlowRow(
        modifier =
            Modifier
                .ifTrue(isScrollable) {
                    verticalScroll(
                        state = state,
                    )
                }.padding(
                    start = 4.dp,
                    end = 16.dp,
                    top = 4.dp,
                    bottom = 16.dp,
                ),
    ) {
        // Duplicate ids are not filtered out, and such pills would share the same isSelected
        // result and click payload.
        pills.forEach { pill ->
            val pillSelected = isSelected(pill.id)
            // Keying remember on pillSelected rebuilds this state whenever the caller's predicate
            // changes for the pill. Any local change made through the MutableState is therefore
            // replaced on the next change from the caller.
            var pillState = remember(pillSelected) { mutableStateOf(pillSelected) }
            // The top and start padding on each pill, together with the FlowRow's end and bottom
            // padding, give roughly even gaps around the grid.
            var pillModifier =
                Modifier
                    .padding(
                        start = 12.dp,
                        top = 12.dp,
                    ).testTagId(
                        "interestPill",
                    )

            // The resource provider is only called when the segment has a non-empty icon name.
            // Otherwise null is passed as the pill's leading icon.
            val pillIcon =
                if (!pill.icon.isNullOrEmpty()) {
                    // pill.icon is smart-cast to non-null here because of the isNullOrEmpty check
                    // above.
                    LocalResourceProvider.current.drawable(pill.icon)
                } else {
                    null
                }

            // Determine which trailing icon to display based on pill selection state and showAddIcon flag
            val trailingIcon =
                when {
                    // Branch order matters here: a selected pill shows item_check when showCheck
                    // is true, even when showAddIcon is true. Otherwise the plus icon appears when
                    // showAddIcon is set, and all other pills show item_expand.
                    pillState.value && showCheck -> LocalResourceProvider.current.drawable("item_check")
                    // This branch uses a compiled resource id directly rather than looking up a
                    // name through the resource provider.
                    showAddIcon -> R.drawable.ic_plus_bold
                    else -> LocalResourceProvider.current.drawable("item_expand")
                }

            // The click lambda closes over this pill's id, so onPillClick receives the Segment id
            // and not an index. The caller is expected to change what isSelected returns in
            // response.
            DataFilterPill(
                modifier = pillModifier,
                selected = pillState,
                leadingIconRes = pillIcon,
                trailingIconRes = trailingIcon,
                labelKey = pill.title,
                enabled = isEnabled,
                onClick = {
                    onPillClick(pill.id)
                },
                styles = pillStyles ?: FilterPillStyles(),
            )
        }
    }
}

// ---------------------
//  Previews
// ---------------------
@ScreenClasses
@Composable
private fun FilterPillListEmptyDefaultPreview() {
    // In some places in app, FilterPillList may be in Crossfade animation.
    // In that case placing the pill list in a column that has already established a max height.
    // With this a scrollable pill list will adhere to the constraints of the height/width constraints of the column
    Column(
        modifier =
            Modifier
                .padding(all = 16.dp)
                .height(391.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The list is empty and minHeight keeps its 0.dp default, so the wrapContentHeight branch
        // applies. isHighlighted defaults to true, so the empty list is still wrapped in a
        // Crossfade.
        FilterPillList(
            pills = persistentListOf(),
            isSelected = { false },
        )
    }
}

/**
 * Shows a list long enough to overflow the 391.dp column, which exercises vertical scrolling
 * inside a column whose height is already bounded.
 */
@ScreenClasses
@Composable
fun FilterPillListPreview() {
    // In some places in app, FilterPillList may be in Crossfade animation.
    // In that case placing the pill list in a column that has already established a max height.
    // With this a scrollable pill list will adhere to the constraints of the height/width constraints of the column
    Column(
        modifier =
            Modifier
                .padding(all = 16.dp)
                .height(391.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only ids 5, 6 and 7 return true from isSelected, so those three pills show the check
        // trailing icon and the rest show the expand icon.
        FilterPillList(
            pills =
                persistentListOf(
                    Segment("1", "One"),
                    Segment("2", "Two"),
                    Segment("3", "Three Thousand"),
                    Segment("4", "Four Thousand"),
                    Segment("5", "Five"),
                    Segment("6", "Six"),
                    Segment("7", "Seven"),
                    Segment("8", "Eight"),
                    Segment("9", "Nine"),
                    Segment("a", "Ten"),
                    Segment("b", "Eleven"),
                    Segment("c", "Twelve"),
                    Segment("d", "Thirteen"),
                    Segment("e", "Fourteen"),
                    Segment("f", "Fifteen"),
                    Segment("g", "Sixteen'"),
                    Segment("h", "Seventeen"),
                    Segment("i", "Eighteen"),
                ),
            isSelected = { it == "5" || it == "6" || it == "7" },
        )
    }
}

/**
 * Shows a short list with animation disabled and an oversized minHeight, to show how these options
 * interact.
 */
@ScreenClasses
@Composable
private fun FilterPillListYouHubModePreview() {
    // In some places in app, FilterPillList may be in Crossfade animation.
    // In that case placing the pill list in a column that has already established a max height.
    // With this a scrollable pill list will adhere to the constraints of the height/width constraints of the column
    Column(
        modifier =
            Modifier
                .padding(all = 16.dp)
                .height(391.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With isHighlighted = false, the content is rendered without a Crossfade. Because the
        // list is non-empty, minHeight = 1000.dp is ignored: the heightIn branch needs an empty
        // list, so wrapContentHeight applies. Ids 2 and 4 are shown as selected.
        FilterPillList(
            pills =
                persistentListOf(
                    Segment("1", "Temperature"),
                    Segment("2", "Pollen"),
                    Segment("3", "Severe Weather"),
                    Segment("4", "Air Quality"),
                    Segment("5", "UV Index"),
                ),
            isSelected = { it == "2" || it == "4" },
            isHighlighted = false,
            minHeight = 1000.dp,
        )
    }
}
