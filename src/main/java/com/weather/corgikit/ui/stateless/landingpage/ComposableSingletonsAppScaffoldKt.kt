/*
 * Preview composables that wrap fake pushed pages and fake left panes in AppScaffold and
 * AppSplitScaffold, varying the boolean flag and the left-pane content. The four pushed-page
 * previews all render the same FakePushedPage, so the scaffold previews differ only in the flag
 * and pane they pass. Split previews pair the fake left pane or an empty pane with the flag set
 * true or false.
 */
package com.weather.corgikit.ui.stateless.landingpage

import androidx.compose.runtime.Composable

@Composable
public fun previewScaffoldDefault() {
  AppScaffold(true) { previewPushedPageDefault() }
}

@Composable
public fun previewScaffoldNavigable() {
  // Same flag as the default preview, but with the left pane slot filled by the fake pane.
  AppScaffold(true, leftPane = { previewLeftPaneFake() }) { previewPushedPageMain() }
}

@Composable
public fun previewScaffoldNoNav() {
  AppScaffold(false) { previewPushedPageAlt() }
}

@Composable
public fun previewPushedPageMain() {
  FakePushedPage()
}

@Composable
public fun previewPushedPageDefault() {
  FakePushedPage()
}

@Composable
public fun previewPushedPageAlt() {
  FakePushedPage()
}

@Composable
public fun previewPushedPageDetail() {
  FakePushedPage()
}

@Composable
public fun previewEmptyContent() {
}

@Composable
public fun previewLeftPaneFake() {
  FakeLeftPane()
}

@Composable
public fun previewSplitScaffoldLeft() {
  AppSplitScaffold({ previewLeftPaneFake() }, false) { previewPushedPageMain() }
}

@Composable
public fun previewSplitScaffoldTrailing() {
  AppSplitScaffold({ previewLeftPaneFake() }, true) { previewPushedPageDetail() }
}

@Composable
public fun previewSplitScaffoldEmptyLeft() {
  // Exercises the split scaffold with a left slot that emits nothing.
  AppSplitScaffold({ previewEmptyContent() }, true) { previewPushedPageDetail() }
}
