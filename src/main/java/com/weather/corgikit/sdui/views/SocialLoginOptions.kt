/*
 * Shows a Google sign-in or sign-up button, then an optional email divider and caller-supplied
 * content, all gated on a feature flag. When the flag read through featureState is false, nothing
 * is emitted, including extraContent. The button's callbacks come straight from the caller, so a
 * SocialLoginError passed to onSelected reaches onError unchanged.
 */
package com.weather.corgikit.sdui.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SignUpSeparatorVariant
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.SignUpWithMailDivider

@Composable
fun SocialLoginOptions(
    isSignUp: Boolean = true,
    modifier: Modifier,
    googleLabel: String? = null,
    emailDividerText: String? = null,
    customSecondDividerText: String? = null,
    showEmailDivider: Boolean = true,
    extraContent: List<@Composable () -> Unit> = emptyList(),
    onGoogleClick: () -> Unit = {},
    onGoogleRequest: (() -> Unit) -> Unit = { _: () -> Unit -> },
    onError: (SocialLoginError) -> Unit = {},
) {
    val googleSocialLoginEnabled = featureState { isGoogleSocialLoginEnabled }.value
    if (googleSocialLoginEnabled) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            GoogleLoginButton(
                Modifier.fillMaxWidth(),
                variant = when {
                    // Sign-up gets the sign-up button wording. Otherwise the continue-with-Google
                    // variant is used.
                    isSignUp -> GoogleSignVariant.SignUp
                    else -> GoogleSignVariant.ContinueWithGoogle
                },
                text = googleLabel,
                onStart = onGoogleClick,
                onDismiss = onGoogleRequest,
                onSelected = onError,
            )
            // First divider position: it is drawn above extraContent only when emailDividerText is
            // non-null, using that text as a custom label.
            if (showEmailDivider) {
                emailDividerText?.let {
                    SignUpWithMailDivider(
                        variant = SignUpSeparatorVariant.CustomSeparatorVariant(it),
                    )
                }
            }
            // Extra composables run in list order, between the two divider positions, with the
            // column's 16dp spacing.
            extraContent.forEach { it() }
            // Second divider position: the elvis renders it only when emailDividerText is null, so
            // with showEmailDivider true exactly one divider appears, either above or below
            // extraContent. Its label prefers customSecondDividerText and otherwise depends on
            // isSignUp; for example, isSignUp true with no custom text gives SignUpWithMail.
            if (showEmailDivider) {
                emailDividerText ?: SignUpWithMailDivider(
                    modifier = Modifier.padding(bottom = 16.dp),
                    variant = when {
                        customSecondDividerText != null -> {
                            SignUpSeparatorVariant.CustomSeparatorVariant(
                                customSecondDividerText,
                            )
                        }

                        isSignUp -> SignUpSeparatorVariant.SignUpWithMail
                        else -> SignUpSeparatorVariant.SignInWithMail
                    },
                )
            }
        }
    }
}
