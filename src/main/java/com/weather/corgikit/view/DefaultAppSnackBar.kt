/*
 * Provides an AppSnackbar whose show and reset do nothing, with fixed starting values: no body,
 * not busy, a short duration and a transparent feedback style.
 */
package com.weather.corgikit.view

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties

object DefaultAppSnackBar : AppSnackbar {
    override var snackBarBody: (@Composable (SnackbarHostState) -> Unit)? = null

    /**
     * The busy flag is held in Compose state, so composables that read it recompose when it
     * changes; it starts false and nothing here sets it.
     */
    override var snackbarBusy: MutableState<Boolean> = mutableStateOf(false)
    override var duration: SnackbarDuration = SnackbarDuration.Short
    /**
     * A feedback style with empty main text and every color transparent.
     */
    override var snackbarStyle: SnackBarStyle = SnackBarStyle.Feedback(
        data = ToastProperties(
            mainText = "",
            backgroundColor = Color.Transparent,
            primaryColor = Color.Transparent,
            secondaryColor = Color.Transparent,
            dividerColor = Color.Transparent
        )
    )

    override fun reset() = Unit

    override fun show(
        snackBarStyle: SnackBarStyle,
        toastDuration: SnackbarDuration
    ) = Unit

}
