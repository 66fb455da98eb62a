/*
 * Renders one ShelfAction inside the caller's BoxScope, with a different composable for each
 * subtype. Text becomes auto-resizing localized text, an image becomes a fixed-size icon, and a
 * close action becomes a circular button that dismisses the current modal. Custom content is drawn
 * by the caller's own lambda. The given modifier is applied to the outermost element in every
 * branch. Clicks are attached with clickableIgnoreRipple, and each built-in branch sets its own
 * test tag.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.AutoResizeLocalizedText
import com.weather.corgikit.view.LocalModal
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.resources.mainTextColor
import com.weather.util.ui.clickableIgnoreRipple
import com.weather.util.ui.testTagId

/**
 * The alignment flags are checked in the order start, center, end, and the first true one wins. If
 * startAligned and endAligned are both true, the result is TextAlign.Start. If none is set, null
 * is passed.
 */
@Composable
fun BoxScope.ShelfActionRenderer(
    modifier: Modifier,
    startAligned: Boolean = false,
    centerAligned: Boolean = false,
    endAligned: Boolean = false,
    autoResize: Boolean = true,
    isHeading: Boolean? = null,
    shelfAction: ShelfAction,
) {
    when (shelfAction) {
        is ShelfAction.TextAction -> {
            // When textStyle is null, the color argument is mainTextColor while the fallback style
            // carries panther, and both values are passed. The test tag is "shelfText" unless the
            // action supplies its own tag.
            AutoResizeLocalizedText(
                modifier = modifier
                    .clickableIgnoreRipple(onClick = { shelfAction.onClick() })
                    .testTagId(shelfAction.tag ?: "shelfText"),
                text = shelfAction.text.text,
                map = shelfAction.text.templateValues,
                color = shelfAction.textStyle?.color ?: mainTextColor,
                textAlign = when {
                    startAligned -> TextAlign.Start
                    centerAligned -> TextAlign.Center
                    endAligned -> TextAlign.End
                    else -> null
                },
                style = shelfAction.textStyle ?: AppTheme.typography.bodyMRegular
                    .copy(color = appColors.panther),
                isHeading = isHeading,
                autoResize = autoResize,
            )
        }

        is ShelfAction.ImageAction -> {
            // The tint is always panther, the icon has no content description, and every image
            // action shares the same test tag.
            Icon(
                painter = painterResource(shelfAction.resourceId),
                contentDescription = null,
                modifier = modifier
                    .size(24.dp)
                    .clickableIgnoreRipple(onClick = { shelfAction.onClick() })
                    .testTagId("shelfImage"),
                tint = appColors.panther,
            )
        }

        is ShelfAction.CloseShelfAction -> {
            // LocalModal.current is read during composition, so the click lambda captures the
            // modal provided at this point in the tree.
            val modal = LocalModal.current
            // The modal is dismissed before the action's own onClick runs.
            Box(
                contentAlignment = Alignment.Center,
                modifier = modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(appColors.koala10)
                    .clickableIgnoreRipple(
                        onClick = {
                            modal.dismiss()
                            shelfAction.onClick()
                        },
                    )
                    .testTagId("closeButton"),
            ) {
                // A 24dp icon centred in the 40dp circle leaves an 8dp margin on each side.
                Icon(
                    painter = painterResource(id = shelfAction.closeIcon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = shelfAction.tint.takeIf { it != Color.Unspecified } ?: mainTextColor,
                )
            }
        }

        is ShelfAction.ContentAction -> {
            // The content lambda receives this BoxScope as its receiver and the modifier
            // unchanged, so the lambda decides where the modifier is applied. The default lambda
            // draws nothing.
            shelfAction.content(this, modifier)
        }
    }
}
