/*
 * Holds three fixed composable lambdas, each passing previewAlert or a modified copy of it to
 * AlertContent.
 */
package com.weather.corgikit.sdui.rendernodes.alertdetails

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    object AlertDetailsPageModule {
        @JvmField
        val alertPreviewLambda: @Composable () -> Unit = {
            AlertContent(previewAlert)
        }

        /**
         * This lambda clears instruction and sets a disclaimer; copy() leaves previewAlert itself
         * unchanged.
         */
        @JvmField
        val alertSourceLambda: @Composable () -> Unit = {
            AlertContent(
                previewAlert.copy(
                    instruction = "",
                    disclaimer = "Data provided by the National Weather Service.",
                ),
            )
        }

        /**
         * Keeps only the first four characters of alertText and repeats instruction six times,
         * joined by blank lines: "Go." becomes six "Go." entries with five separators.
         */
        @JvmField
        val longAlertLambda: @Composable () -> Unit = {
            AlertContent(
                previewAlert.copy(
                    alertText = previewAlert.alertText.take(4),
                    instruction = List(6) { previewAlert.instruction }.joinToString("\n\n"),
                ),
            )
        }
    }
}
