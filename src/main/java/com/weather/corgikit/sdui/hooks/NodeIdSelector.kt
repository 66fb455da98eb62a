package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

/**
 * Selects the id of a [com.weather.corgikit.sdui.codegen.SduiNodeDefinition].
 */
val NodeIdSelector: (SduiNodeDefinition) -> String = SduiNodeDefinition::_id
