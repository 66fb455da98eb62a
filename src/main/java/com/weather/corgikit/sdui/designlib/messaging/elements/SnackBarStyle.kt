/*
 * Lists snackbar variants: three carry ToastProperties, and one carries its own composable
 * content.
 */
package com.weather.corgikit.sdui.designlib.messaging.elements

import androidx.compose.runtime.Composable

interface SnackBarStyle {
    data class Actionable(val data: ToastProperties) : SnackBarStyle
    data class Feedback(val data: ToastProperties) : SnackBarStyle
    data class Informational(val data: ToastProperties) : SnackBarStyle
    /**
     * Unlike the other variants, equality here is by identity, since Custom is not a data class.
     */
    class Custom(val content: @Composable (() -> Unit) -> Unit) : SnackBarStyle
}
