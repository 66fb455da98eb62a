/*
 * Keeps composable lambdas as shared values, so each use passes one fixed instance: label texts,
 * an inert email input, and error and success screens.
 */
package com.weather.corgikit.diagnostics

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
object ComposableSingletons {
    internal val `lambda$109623352` =
        @Composable { ->
            Text(
                "Email",
            )
        }
    /**
     * Empty email and no-op handlers, so typing or submitting does nothing.
     */
    internal val `lambda$338346506` =
        @Composable { ->
            EmailInputScreen(
                email = "",
                onEmailChange = { },
                onSubmit = { },
            )
        }
    internal val `lambda$1489553314` =
        @Composable { ->
            ErrorScreen()
        }
    internal val `lambda$472325597` =
        @Composable { ->
            SuccessScreen()
        }
    /**
     * The receiver type fits AnimatedVisibility content; the scope itself goes unused.
     */
    internal val `lambda$1746028804`: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            SuccessScreen()
        }
    internal val `lambda$-953408652`: @Composable RowScope.() -> Unit =
        {
            Text(
                "Enable Instrumentation",
            )
        }
}
