/*
 * Two values that distinguish the kinds of sun and moon graph.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

enum class SunMoonGraphType { SUN, MOON }
