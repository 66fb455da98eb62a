/*
 * Stand-in for the session replay SDK's Compose masking modifier (see SessionReplay.kt). Nothing is
 * recorded, so there is nothing to mask: the modifier is returned as it is.
 */
package com.amplitude.android.sessionreplay.compose

import androidx.compose.ui.Modifier

fun Modifier.ampMask(): Modifier = this
