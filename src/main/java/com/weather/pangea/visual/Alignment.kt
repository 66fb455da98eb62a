/*
 * Names three alignment values, LEFT, CENTER and RIGHT, for callers to pick from.
 */
package com.weather.pangea.visual

enum class Alignment {
    LEFT, CENTER, RIGHT
}
