package com.weather.corgikit.sdui.composer.sdui

/**
 * Which context parameters go to which page. The [contextParamNames] go to no page (global
 * exclusion) but those that [contextPages] lists for them (local inclusion). The parameters of
 * [placePages] go to every page but those listed for them (local exclusion).
 */
class ContextParamsFilter(
    contextParamNames: Set<String>,
    placePages: Map<String, Set<String>>,
    contextPages: Map<String, Set<String>>,
) {
    val globalExclude: Set<String> = contextParamNames
    val localExclude: Map<String, Set<String>> = placePages
    val localInclude: Map<String, Set<String>> = contextPages
}
