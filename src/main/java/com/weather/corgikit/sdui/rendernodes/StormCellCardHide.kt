/*
 * Binds the view model's hideStormCellCardPopUp as a no-argument callback.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.maps.RadarViewModel

internal fun stormCellCardHide(viewModel: RadarViewModel): () -> Unit = viewModel::hideStormCellCardPopUp
