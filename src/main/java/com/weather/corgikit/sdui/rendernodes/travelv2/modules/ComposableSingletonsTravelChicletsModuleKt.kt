/*
 * Renders a still turbulence trail chiclet, using the app's panther color as its turbulent color.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets.TurbulenceStillTrail
import com.weather.resources.appColors

@Composable
fun renderTurbulenceTrail() = TurbulenceStillTrail(turbulentColor = appColors.panther)
