/*
 * Lists every state the current-location round button can take, each pairing an icon drawable id
 * with a RoundButtonStyle that callers read directly. Checked states show a checkmark and
 * unchecked ones a plus. Loading carries 0 as its icon id and relies on its style alone.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle
import com.weather.resources.LightColors

sealed class CurrentLocationBtnState(val iconRes: Int, val style: RoundButtonStyle) {
    data object Checked : CurrentLocationBtnState(R.drawable.ic_checkmark, RoundButtonStyle.CustomPureUi(LightColors.whale2, LightColors.whale4))
    /**
     * CheckedDisabled and CheckedUnavailable carry identical icons and colours, so only the object
     * identity tells them apart.
     */
    data object CheckedDisabled : CurrentLocationBtnState(R.drawable.ic_checkmark, RoundButtonStyle.CustomPureUi(LightColors.koala20, LightColors.koala50))
    data object CheckedUnavailable : CurrentLocationBtnState(R.drawable.ic_checkmark, RoundButtonStyle.CustomPureUi(LightColors.koala20, LightColors.koala50))
    data object Unchecked : CurrentLocationBtnState(R.drawable.ic_plus, RoundButtonStyle.OnboardingLocationLight)
    data object UncheckedDisabled : CurrentLocationBtnState(R.drawable.ic_plus, RoundButtonStyle.CustomPureUi(LightColors.panther10, LightColors.panther5))
    data object Loading : CurrentLocationBtnState(0, RoundButtonStyle.Loading)
}
