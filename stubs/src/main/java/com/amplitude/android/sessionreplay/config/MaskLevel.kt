/*
 * Stand-in for the session replay SDK's masking levels (see SessionReplay.kt): how much of the screen a
 * recording would hide.
 */
package com.amplitude.android.sessionreplay.config

enum class MaskLevel {
    LIGHT,
    MEDIUM,
    CONSERVATIVE,
}
