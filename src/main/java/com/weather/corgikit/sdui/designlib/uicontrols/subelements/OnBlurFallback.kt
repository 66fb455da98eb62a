package com.weather.corgikit.sdui.designlib.uicontrols.subelements

import androidx.compose.ui.graphics.Color
import com.weather.resources.LightColors

/**
 * Round button colors used as a fallback for the blurred style,
 * see [RoundButtonStyle.OnBlur]
 */
internal data object OnBlurFallback : RoundButtonStyle {
    override val tint: Color = LightColors.pureWhite
    override val tintDisabled: Color = LightColors.pureWhite30
    /**
     * Disabling changes only the tint; the background stays koala70_80 in both states.
     */
    override val background: Color = LightColors.koala70_80
    override val backgroundDisabled: Color = LightColors.koala70_80
}
