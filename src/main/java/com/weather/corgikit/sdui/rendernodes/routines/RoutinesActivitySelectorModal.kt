/*
 * Shows a modal sheet that lists routine activities and reports the picked one. The public
 * composable wraps a ModalScaffold: its shelf has a close action wired to onDismiss and a centered
 * title, and its body is a LazyColumn of rows drawn by the private RoutinesActivityRow. Tapping a
 * row passes that item to onActivitySelected. The modal does not close itself, so hiding it is
 * left to the caller. A preview renders it with an empty list.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.Divider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Modal that lists the given activities and reports the one the user picks via [onActivitySelected].
 */
@Composable
fun RoutinesActivitySelectorModal(
  texts: RoutinesActivitySelectorTexts,
  activities: ImmutableList<RoutinesActivityItem>,
  onActivitySelected: (RoutinesActivityItem) -> Unit,
  onDismiss: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Read here so the bottom content padding can clear the system's safe area.
  val modalDecorations = LocalModalDecorations.current

  // The bottom padding is 16dp plus the safe inset, so a 24dp inset gives 40dp, while start and
  // end stay at 16dp.
  ModalScaffold(
    shelfConfig = ModalShelfConfig(
      leading = ShelfAction.CloseShelfAction(onClick = onDismiss),
      center = ShelfAction.TextAction(texts.title, textStyle = AppTheme.typography.bodyMBold),
    ),
    contentPadding = PaddingValues(
      start = 16.dp,
      end = 16.dp,
      bottom = 16.dp + modalDecorations.safeBottomPadding,
    ),
  ) {
    // The caller's modifier is applied to the list, not to the scaffold or its shelf.
    LazyColumn(
      modifier = modifier
        .fillMaxWidth()
        .testTagId("routinesActivityList"),
    ) {
      // The index is used only to decide where dividers go. With three items, dividers follow
      // indices 0 and 1, and an empty list draws no rows and no dividers.
      itemsIndexed(
        items = activities,
      ) { index, item ->
        RoutinesActivityRow(
          item = item,
          onClick = { onActivitySelected(item) },
          modifier = Modifier.testTagId("routinesActivityRow_${item.id}"),
        )

        // Divider between rows, none after the last one.
        if (index < activities.size - 1) {
          Divider()
        }
      }
    }
  }
}

/**
 * The whole row is one click target, with 12dp vertical padding and 16dp gaps between the icon
 * tile, the name and the chevron.
 */
@Composable
private fun RoutinesActivityRow(
  item: RoutinesActivityItem,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier
      .fillMaxWidth()
      .clickable(onClick = onClick)
      .padding(vertical = 12.dp),
    horizontalArrangement = Arrangement.spacedBy(16.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Clip comes before background so the color fills the rounded 8dp shape instead of a square.
    Box(
      modifier = Modifier
        .size(40.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(item.backgroundColor),
      contentAlignment = Alignment.Center,
    ) {
      // Both icons in the row are decorative (null description), so accessibility services read
      // only the activity name.
      Icon(
        painter = painterResource(item.iconRes),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = getAppColors().pureWhite,
      )
    }

    // weight(1f) makes the name take all the leftover width, which pushes the chevron to the row's
    // end edge. The style keeps bodyMBold but fixes bold weight, 16sp size and -0.32sp letter
    // spacing.
    LocalizedText(
      text = item.name,
      modifier = Modifier
        .weight(1f)
        .testTagId("name"),
      style = AppTheme.typography.bodyMBold.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        letterSpacing = (-0.32).sp,
      ),
      color = getAppColors().panther,
    )

    Icon(
      painter = painterResource(R.drawable.ic_chevron_right),
      contentDescription = null,
      modifier = Modifier.size(16.dp),
      tint = getAppColors().panther,
    )
  }
}

/**
 * With an empty list the preview shows only the shelf, with its close action and title.
 */
@ScreenClasses
@Composable
private fun RoutinesActivitySelectorModalPreview() {
  PreviewDependencyProvider {
    RoutinesActivitySelectorModal(
      texts = RoutinesActivitySelectorTexts(title = "Choose an activity"),
      activities = persistentListOf(),
      onActivitySelected = {},
      onDismiss = {},
    )
  }
}
