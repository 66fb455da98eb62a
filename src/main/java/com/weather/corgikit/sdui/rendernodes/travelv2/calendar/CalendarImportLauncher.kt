package com.weather.corgikit.sdui.rendernodes.travelv2.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.view.LocalModal
import com.weather.resources.appColors

/**
 * Returns a callback that opens the calendar-import sheet in the current modal, on the page
 * background color. The sheet content is [CalendarImportSheet], which is given a callback that
 * dismisses the modal.
 */
@Composable
fun rememberCalendarImportLauncher(): () -> Unit {
    val modal = LocalModal.current
    val bg = appColors.pageBackground
    // Keyed on modal and background color, so a theme change yields a new callback that shows the
    // sheet in the new color.
    return remember(modal, bg) {
        {
            // Not dismissible, so the sheet closes only through its onDismiss callback.
            modal.show(
                ModalVariant.Wrap(dismissible = false),
                bg,
            ) {
                CalendarImportSheet(
                    modal = modal,
                    onDismiss = remember(modal) { { modal.dismiss() } },
                )
            }
        }
    }
}
