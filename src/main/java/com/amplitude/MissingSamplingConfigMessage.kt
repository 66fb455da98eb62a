/*
 * Supplies fixed log text for a remote config that lacks sampling settings.
 */
package com.amplitude

object MissingSamplingConfigMessage : () -> String {
    override fun invoke(): String = "Missing sampling config in remote config"
}
