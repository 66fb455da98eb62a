/*
 * Preview bodies that draw ModuleSectionHeader on a dove background in three ways: a long title
 * with an action, a short title alone, and the same short title with an action.
 */
package com.weather.corgikit.sdui.designlib.header.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.resources.appColors

@Composable
fun sunMoonHeaderContent() {
    Box(
        modifier = Modifier.background(appColors.dove),
    ) {
        // The long title shows how the header handles text that may not fit on one line.
        ModuleSectionHeader(
            headerTitle = "Sun & Moon Rise and Set Times for Today and Tomorrow",
            action = {},
        )
    }
}

@Composable
fun todayOutlookHeaderContent() {
    Box(
        modifier = Modifier.background(appColors.dove),
    ) {
        // No action is passed, so this uses the header's default for that parameter.
        ModuleSectionHeader(
            headerTitle = "Today's Outlook",
        )
    }
}

@Composable
fun todayOutlookActionHeaderContent() {
    Box(
        modifier = Modifier.background(appColors.dove),
    ) {
        ModuleSectionHeader(
            headerTitle = "Today's Outlook",
            action = {},
        )
    }
}
