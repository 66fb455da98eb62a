/*
 * Returns the list itself when it already holds the definition, otherwise a new list with the
 * definition appended.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

internal fun List<SduiNodeDefinition>.withDefinition(definition: SduiNodeDefinition) = this
    .takeIf { it.contains(definition) }
    ?: this + definition
