/*
 * Properties of a decoded node; the adapter factory wraps the adapter of every type implementing
 * this.
 */
package com.weather.corgi.codegen

import kotlinx.collections.immutable.ImmutableMap

interface SduiNodeDefinition {
    val _id: String
    val _name: String
    val _type: String
    val _impl: String
    val _analyticsEvents: ImmutableMap<String, Boolean?>
    val _analyticsName: String
    val _viewData: ImmutableMap<String, ImmutableMap<String, String>>
}
