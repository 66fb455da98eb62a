package com.weather.corgikit.sdui.designlib.globals

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.view.ModalStatus

/**
 * UI state for a modal and its content.
 */
data class ModalState(
    val variant: ModalVariant,
    val sheetIndex: Int = 0,
    val isInForeground: Boolean = true,
    val backgroundColor: Color = Color.Transparent,
    val modalStatus: ModalStatus = ModalStatus(),
    val dismissOnStop: Boolean,
    val closing: Boolean = false,
    val setContent: @Composable Modal.(Modifier) -> Unit = {},
    val currentSheet: (@Composable Modal.() -> Unit) = {}
) {
    init {
        // Runs on every construction, including copy(). A copy that changes only isInForeground
        // still holds the same ModalStatus reference, so this call updates the status object
        // shared with the original state.
        modalStatus.setIsInForeground(isInForeground)
    }

    /** True while a sheet is open over the host content, that is, while the variant is not Closed. */
    val coversContent: Boolean
        get() = variant !is ModalVariant.Closed

    /** Returns true if the variant allows the modal to be dismissed. */
    val allowToDismiss: Boolean
        get() = variant.dismissible

    /**
     * True when the user can drag the sheet down to dismiss. Only a Wrap
     * variant can opt into this, and only when the modal is dismissible.
     */
    val allowSwipeDownDismiss: Boolean
        get() = allowToDismiss && (variant as? ModalVariant.Wrap)?.dismissOnSwipeDown == true

    /**
     * True when the user can tap outside the Wrap body to dismiss. Only a
     * Wrap variant can opt into this, and only when the modal is dismissible.
     */
    val allowTapOutsideDismiss: Boolean
        get() = allowToDismiss && (variant as? ModalVariant.Wrap)?.dismissOnTapOutside == true
}
