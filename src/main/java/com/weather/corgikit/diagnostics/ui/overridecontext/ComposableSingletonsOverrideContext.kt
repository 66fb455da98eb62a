/*
 * Keeps fixed composable lambdas as properties of one singleton object, so callers pass the same
 * lambda instance into slot parameters instead of building a new lambda at each call site. Three
 * receiver shapes appear: plain `() -> Unit`, `LazyItemScope`, and `RowScope`. A lambda of one
 * shape can only be passed where a slot of that shape is expected. Each lambda reads
 * `AppTheme.typography` and `appColors` only when it runs inside composition, so the current theme
 * applies at that moment.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * Shared composable content used by the override context screen.
 */
internal object ComposableSingletonsOverrideContext {

    /**
     * The `panther` color at alpha 0.8 draws this text at 80% opacity, a muted look shared with
     * `newValueHint`.
     */
    val filterOptionsLabel: @Composable () -> Unit = {
        LocalizedText(
            "Filter Options",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther.copy(alpha = 0.8f)
        )
    }

    /**
     * `contentDescription` gives accessibility services a spoken name for this icon-only element.
     */
    val clearSearchIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "Clear search",
            tint = appColors.panther
        )
    }

    /**
     * The `LazyItemScope` receiver limits this to lazy list item content, where it adds a fixed
     * 8.dp vertical gap.
     */
    val itemSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * The `RowScope` receiver makes this usable as row content, for example a button body; 12.sp
     * overrides the font size from `bodyMRegular`.
     */
    val firstSetLabel: @Composable RowScope.() -> Unit = {
        LocalizedText(
            "Set",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            fontSize = 12.sp
        )
    }

    val firstClearLabel: @Composable RowScope.() -> Unit = {
        LocalizedText(
            "Clear",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            fontSize = 12.sp
        )
    }

    /**
     * Same output as `firstSetLabel`, but it is a separate property, so it holds its own lambda
     * object.
     */
    val secondSetLabel: @Composable RowScope.() -> Unit = {
        LocalizedText(
            "Set",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            fontSize = 12.sp
        )
    }

    val secondClearLabel: @Composable RowScope.() -> Unit = {
        LocalizedText(
            "Clear",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            fontSize = 12.sp
        )
    }

    val thirdSetLabel: @Composable RowScope.() -> Unit = {
        LocalizedText(
            "Set",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            fontSize = 12.sp
        )
    }

    val thirdClearLabel: @Composable RowScope.() -> Unit = {
        LocalizedText(
            "Clear",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            fontSize = 12.sp
        )
    }

    val newValueHint: @Composable () -> Unit = {
        LocalizedText(
            "Enter new value and tap add",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther.copy(alpha = 0.8f)
        )
    }

    /**
     * The plus and minus labels keep the default style size, unlike the 12.sp Set/Clear labels.
     */
    val plusLabel: @Composable RowScope.() -> Unit = {
        LocalizedText(
            "+",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther
        )
    }

    val minusLabel: @Composable RowScope.() -> Unit = {
        LocalizedText(
            "-",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther
        )
    }
}
