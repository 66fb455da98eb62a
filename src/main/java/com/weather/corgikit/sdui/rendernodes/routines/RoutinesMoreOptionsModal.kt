/*
 * Renders a modal with a close button and a title in its top shelf, above two tappable rows for
 * editing and deleting a routine. RoutinesMoreOptionsModal builds the shelf config, passes it to
 * ModalScaffold, and fills the scaffold body with a column of MoreOptionsActionRow items. It holds
 * no state of its own. Every tap goes straight to the caller's onEditRoutine, onDeleteRoutine or
 * onDismiss lambdas, so the caller decides what happens after an action, including whether the
 * modal goes away.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * Draws one full-width option row, icon first and then text, both tinted panther. The whole row,
 * including its vertical padding, is the click target, because clickable comes before padding in
 * the modifier chain.
 */
@Composable
private fun MoreOptionsActionRow(
    @DrawableRes iconRes: Int,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so the text beside it is the row's only readable
        // label.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = appColors.panther,
        )
        Spacer(Modifier.width(8.dp))
        LocalizedText(
            text = text,
            style = AppTheme.typography.bodyLBold,
            color = appColors.panther,
        )
    }
}

@Composable
fun RoutinesMoreOptionsModal(
    onEditRoutine: () -> Unit,
    onDeleteRoutine: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The close action only calls onDismiss, and nothing in this function changes state on its
    // own.
    val shelfConfig = ModalShelfConfig(
        leading = ShelfAction.CloseShelfAction(onClick = onDismiss),
        center = ShelfAction.TextAction(
            text = "Routine:moreOptionsTitle",
            textStyle = AppTheme.typography.bodyLBold,
        ),
    )

    // The bottom content padding adds the modal's safe bottom inset to 24dp and 10dp. For example,
    // a 20dp inset gives 54dp of space below the last row.
    ModalScaffold(
        shelfConfig = shelfConfig,
        modifier = PaddingValues(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 10.dp),
        contentPadding = PaddingValues(
            start = 16.dp,
            end = 16.dp,
            bottom = LocalModalDecorations.current.safeBottomPadding + 24.dp + 10.dp,
        ),
    ) {
        // The caller's modifier is applied to this column, not to the scaffold, so it only affects
        // the list of rows.
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The rows appear on screen in call order: edit first, then delete.
            MoreOptionsActionRow(
                iconRes = R.drawable.ic_edit_pen,
                text = "Routine:editRoutine",
                onClick = onEditRoutine,
            )
            MoreOptionsActionRow(
                iconRes = R.drawable.ic_trash_can,
                text = "Routine:deleteRoutine",
                onClick = onDeleteRoutine,
            )
        }
    }
}

@ScreenClasses
@Composable
private fun RoutinesMoreOptionsModalPreview() {
    // Wrapped in PreviewDependencyProvider, with a no-op lambda for every callback.
    PreviewDependencyProvider {
        RoutinesMoreOptionsModal(
            onEditRoutine = {},
            onDeleteRoutine = {},
            onDismiss = {},
        )
    }
}
