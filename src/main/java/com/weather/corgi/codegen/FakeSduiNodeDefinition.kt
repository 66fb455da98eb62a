/*
 * SduiNodeDefinition whose defaults set every non-null string field to "Test" and leave view data
 * and analytics null, so it can be built with no arguments.
 */
package com.weather.corgi.codegen

import kotlinx.collections.immutable.ImmutableMap

data class FakeSduiNodeDefinition(
    override val _type: String = "Test",
    override val _name: String = "Test",
    override val _id: String = "Test",
    override val _impl: String = "Test",
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String?>?>? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _analyticsName: String? = null
) : SduiNodeDefinition
