/*
 * Holds the privacy card regimes in a list that can be replaced.
 */
package com.weather.corgikit.sdui.rendernodes.privacy

import kotlinx.collections.immutable.ImmutableList

data class UILook(
    var regimes: ImmutableList<PrivacyCardRegime>
)
