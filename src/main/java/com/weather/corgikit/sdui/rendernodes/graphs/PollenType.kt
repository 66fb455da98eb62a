/*
 * Gives each of three pollen kinds a fixed integer value, from one to three.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

enum class PollenType(val value: Int) {
    Tree(1),
    Ragweed(2),
    Grass(3)
}
