/*
 * Lays out a Compose preview that stacks three labeled SubTabShelf samples in a column spaced 16
 * dp apart. Each sample remembers a selected-index state starting at 0 and passes its value to
 * SubTabShelf with a click handler that does nothing. renderPreviewColumn pairs each sample with a
 * text label through PreviewGroup. The samples are three tabs with a close action, five tabs, and
 * no tabs.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.PreviewGroup

import kotlinx.collections.immutable.persistentListOf

@Composable
private fun renderCloseShelfSample() {
  // The index starts at 0 and nothing writes to it, since onTabClick ignores both arguments, so
  // the first tab stays selected.
  val selectedTabIndex = remember { mutableIntStateOf(0) }

  // This is the only sample that passes closeButtonAction; the other two leave it out.
  SubTabShelf(
    closeButtonAction = ShelfAction.CloseShelfAction(),
    tabTitles = persistentListOf("Tab 1", "Tab 2", "Tab 3"),
    trailingLabels = persistentListOf(),
    selectedTabIndex = selectedTabIndex.intValue,
    onTabClick = { _, _ -> },
    trailingButtonBadgeCounts = persistentListOf(),
  )
}

@Composable
private fun renderManyTabsSample() {
  val selectedTabIndex = remember { mutableIntStateOf(0) }

  // Five titles, the most of any sample here.
  SubTabShelf(
    tabTitles = persistentListOf("For You", "News & Weather", "Forecast", "Health", "Home"),
    trailingLabels = persistentListOf(),
    selectedTabIndex = selectedTabIndex.intValue,
    onTabClick = { _, _ -> },
    trailingButtonBadgeCounts = persistentListOf(),
  )
}

@Composable
private fun renderTabStateSample() {
  val selectedTabIndex = remember { mutableIntStateOf(0) }

  // The title list is empty while selectedTabIndex is still 0, so the shelf renders with no tab
  // for the index to refer to.
  SubTabShelf(
    tabTitles = persistentListOf(),
    trailingLabels = persistentListOf(),
    selectedTabIndex = selectedTabIndex.intValue,
    onTabClick = { _, _ -> },
    trailingButtonBadgeCounts = persistentListOf(),
  )
}

@Composable
private fun renderJustTabsLabel() {
  LocalizedText(text = "Just Tabs")
}

@Composable
private fun renderJustTabsAlt() {
  LocalizedText(text = "Just Tabs")
}

@Composable
private fun renderWithCloseButton() {
  LocalizedText(text = "With Close Button")
}

@Preview
@Composable
private fun renderPreviewColumn() {
  Column(
    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start,
  ) {
    // Each PreviewGroup takes a label lambda and a tile lambda; here the "With Close Button" text
    // goes with the close-shelf sample.
    PreviewGroup(
      label = { renderWithCloseButton() },
      tile = { renderCloseShelfSample() },
    )
    PreviewGroup(
      label = { renderJustTabsAlt() },
      tile = { renderManyTabsSample() },
    )
    // Both of the last two groups show the same "Just Tabs" text, but this one holds the empty-tab
    // shelf.
    PreviewGroup(
      label = { renderJustTabsLabel() },
      tile = { renderTabStateSample() },
    )
  }
}
