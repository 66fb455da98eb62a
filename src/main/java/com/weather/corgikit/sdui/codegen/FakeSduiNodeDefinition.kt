/*
 * Implements SduiNodeDefinition with a default for every property, so it can be constructed
 * without arguments.
 */
package com.weather.corgikit.sdui.codegen

import kotlinx.collections.immutable.ImmutableMap

/**
 * String fields default to "Test"; the optional maps and the analytics name default to null.
 */
data class FakeSduiNodeDefinition(
    override val _type: String = "Test",
    override val _name: String = "Test",
    override val _id: String = "Test",
    override val _impl: String = "Test",
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _analyticsName: String? = null,
) : SduiNodeDefinition
