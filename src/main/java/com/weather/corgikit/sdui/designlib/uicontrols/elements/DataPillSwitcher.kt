/*
 * Draws a small square toggle button whose fill and icon tint depend on enabled, and passes taps
 * to the caller's onClick. It keeps no state of its own, so the caller must change enabled after
 * onClick for the look to change. A preview shows both states.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.appColors

@Composable
internal fun DataPillSwitcher(
	modifier: Modifier = Modifier,
	enabled: Boolean = false,
	@DrawableRes iconRes: Int = R.drawable.arrows,
	contentDescription: String? = "",
	onClick: () -> Unit,
) {
	// The border and the background use the same 8 dp corner radius so the outline and the fill
	// line up. The box is fixed at 28 by 28 dp whatever its content.
	Box(
		modifier = modifier
			.border(1.dp, appColors.panther10, RoundedCornerShape(8.dp))
			.width(28.dp)
			.height(28.dp)
			.background(if (enabled) appColors.ocean40 else appColors.elephant30, shape = RoundedCornerShape(8.dp))
			.clickable {
				onClick()
			},
	) {
		// 8 dp of padding on each side plus the 12 dp icon gives 8 + 12 + 8 = 28 dp, which fills
		// the box exactly.
		Icon(
			painter = painterResource(iconRes),
			contentDescription = contentDescription,
			modifier = Modifier
				.padding(8.dp)
				.size(12.dp),
			tint = if (enabled) appColors.dove else appColors.koala40
		)
	}
}

@ScreenClasses
@Composable
fun DataPillSwitcherPreview() {
	Column(
		modifier = Modifier
			.padding(16.dp)
			.background(
				color = appColors.dove
			)
	) {
		// The enabled and disabled variants are stacked with a 16 dp gap so they can be
		// compared.
		DataPillSwitcher(
			enabled = true,
			onClick = { }
		)
		Spacer(Modifier.height(16.dp))
		DataPillSwitcher(
			enabled = false,
			onClick = { }
		)
	}
}
