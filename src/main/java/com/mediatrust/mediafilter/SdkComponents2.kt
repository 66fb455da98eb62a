/*
 * Bundles the configuration repository and the state holder that ConfigLoader uses to load and
 * publish configurations.
 */
package com.mediatrust.mediafilter

/**
 * Holds services and state needed for configuration handling.
 */
class SdkComponents2(
    val repository: ConfigurationLoader,
    val intercom: StateFlowHolder,
) {
    val tag: String = SdkComponents2::class.java.simpleName
}
