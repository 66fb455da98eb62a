/*
 * Stores one composable lambda that renders EndNotesModule with empty body text and a fixed header
 * and link label.
 */
package com.weather.corgikit.sdui.rendernodes.endnotes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsEndNotesModule {
    /**
     * Being a val on an object, every caller gets this same lambda instance.
     */
    internal val endNotesContentLambda: @Composable () -> Unit = {
        EndNotesModule(
            endNotesText = "",
            modifier = Modifier,
            header = "MORE QUESTIONS?",
            linkText = "View our FAQs"
        )
    }
}
