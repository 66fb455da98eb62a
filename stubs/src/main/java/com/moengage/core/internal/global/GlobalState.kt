/*
 * Stand-in for the MoEngage SDK core's GlobalState (not served): process-wide flags. With no SDK core to
 * read the app's build type and integration settings, both flags stay off, so integration checks never
 * throw.
 */
package com.moengage.core.internal.global

object GlobalState {
    var isDebugBuild: Boolean = false

    var isIntegrationValidatorEnabled: Boolean = false
}
