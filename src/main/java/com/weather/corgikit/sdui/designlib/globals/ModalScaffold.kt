/*
 * The modal decorations local and the scaffolds that lay out sheet content with it: a shelf (or a
 * sub-tab shelf) above a padded column.
 */
package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ModalShelf
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.SubTabShelf
import com.weather.util.ui.testTagId

/**
 * Fallback used when no provider is present. Sheet provides a copy with the resolved background
 * color and a per-variant safe bottom padding, and the scaffolds read that padding.
 */
val LocalModalDecorations = staticCompositionLocalOf {
    ModalNavBarDecorations()
}

@Suppress("FunctionName")
@Composable
fun ModalScaffold(
    shelfConfig: ModalShelfConfig?,
    testTag: String = "",
    modifier: PaddingValues? = null,
    contentPadding: PaddingValues = PaddingValues(
        start = 16.dp,
        end = 16.dp,
        bottom = LocalModalDecorations.current.safeBottomPadding,
    ),
    content: @Composable (ColumnScope.() -> Unit),
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
            .noRippleClickable { keyboardController?.hide() }
            .testTagId(if (testTag.isNotEmpty()) "modalScaffold.$testTag" else "modalScaffold")
    ) {
        // The PaddingValues parameter named modifier and each config part go to ModalShelf as they
        // are, so a null config passes three nulls.
        ModalShelf(modifier, shelfConfig?.leading, shelfConfig?.center, shelfConfig?.trailing)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(contentPadding)
        ) {
            content()
        }
    }
}

/**
 * Same as [ModalScaffold] without the shelf.
 */
@Suppress("FunctionName")
@Composable
fun ModalScaffoldWithOutSelf(
    screenType: String = "",
    padding: PaddingValues = PaddingValues(
        start = 16.dp,
        end = 16.dp,
        bottom = LocalModalDecorations.current.safeBottomPadding,
    ),
    content: @Composable (ColumnScope.() -> Unit),
) {
    // Keeps the same tap-to-hide-keyboard and test-tag rules as ModalScaffold.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.fillMaxWidth()
            .noRippleClickable { keyboardController?.hide() }
            .testTagId(if (screenType.isNotEmpty()) "modalScaffold.$screenType" else "modalScaffold")
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(padding)
        ) {
            content()
        }
    }
}

@Suppress("FunctionName")
@Composable
fun ModalScaffold(
    modifier: Modifier = Modifier,
    shelf: SubTabShelfConfig,
    content: @Composable (ColumnScope.(Int) -> Unit),
) {
    // Seeded once from shelf.selected. Because the remember has no key, later changes to
    // shelf.selected do not reset the local selection.
    val subTabSelection = remember {
        mutableIntStateOf(shelf.selected)
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SubTabShelf(
            modifier,
            shelf.leading,
            shelf.tabs,
            selectedIndex = subTabSelection.intValue,
            onTabClick = { _, index -> subTabSelection.intValue = index },
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.background(LocalModalDecorations.current.backgroundColor).padding(
                bottom = LocalModalDecorations.current.safeBottomPadding
            ),
        ) {
            content(subTabSelection.intValue)
        }
    }
}
