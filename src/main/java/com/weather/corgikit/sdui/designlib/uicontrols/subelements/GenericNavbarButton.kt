/*
 * Wraps RoundButton in a fixed on-dark style as a navbar button, with a preview that renders it
 * using all defaults inside PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.utils.ScreenClasses

@ScreenClasses
@Composable
fun GenericNavbarButtonStatelessPreview() {
    PreviewDependencyProvider {
        GenericNavbarButton()
    }
}

@Composable
fun GenericNavbarButton(modifier:Modifier = Modifier,
                        @DrawableRes drawableRes: Int = R.drawable.ic_plus,
                        text: String? = null,
                        enabled: Boolean = true,
                        onClick: () -> Unit = {}) {
    // Only the style is fixed; with all defaults the button shows the plus drawable, no text, is
    // enabled and ignores clicks.
    RoundButton(modifier, RoundButtonStyle.OnDark, text, enabled,
    icon = drawableRes, onClick = onClick)
}
