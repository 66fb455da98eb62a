/*
 * Has no body, so every action uses RadarScreenActions' default members.
 */
package com.weather.corgikit.ui.stateless.radar

object NoOpRadarScreenActions : RadarScreenActions
