/*
 * Three composable lambdas each render a single AppTextField: an empty email field, an email field
 * holding an invalid value with errorText set, and a password field. Each onValueChange is a
 * no-op, so the text shown never changes.
 */
package com.weather.corgikit.ui.stateless.components

import androidx.compose.runtime.Composable

/**
 * Sample content for [AppTextField] with email, error and password inputs.
 */
object ComposableSingletonsAppTextField {

    @JvmField
    val lambda1: @Composable () -> Unit = {
        AppTextField(
            label = "Email",
            value = "",
            onValueChange = {},
            kind = AppTextFieldKind.Email,
        )
    }

    /**
     * This field differs from lambda1 only in its non-empty value and its errorText.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        AppTextField(
            label = "Email",
            value = "not-an-email",
            onValueChange = {},
            kind = AppTextFieldKind.Email,
            errorText = "Enter a valid email address.",
        )
    }

    @JvmField
    val lambda3: @Composable () -> Unit = {
        AppTextField(
            label = "Password",
            value = "hunter2hunter2",
            onValueChange = {},
            kind = AppTextFieldKind.Password,
        )
    }
}
