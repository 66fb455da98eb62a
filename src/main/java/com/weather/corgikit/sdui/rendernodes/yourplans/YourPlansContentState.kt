package com.weather.corgikit.sdui.rendernodes.yourplans

import com.weather.corgikit.sdui.rendernodes.youtabs.TripAgendaData
import kotlinx.collections.immutable.ImmutableList

/**
 * Content state of the Your Plans module: collapsed, loading, loaded plans or empty.
 */
sealed class YourPlansContentState {
    data object Collapsed : YourPlansContentState()

    /**
     * Loading and Success both carry the see-all label key and tap handler; only Success adds the
     * plans and a flight tap handler.
     */
    data class Loading(
        val seeAllLabelKey: String,
        val onSeeAllTap: () -> Unit,
    ) : YourPlansContentState()

    /**
     * Data class equality includes the lambdas, which compare by reference, so a fresh handler
     * instance makes otherwise identical states unequal.
     */
    data class Success(
        val seeAllLabelKey: String,
        val onSeeAllTap: () -> Unit,
        val plans: ImmutableList<YourPlansCardData>,
        val onFlightTap: (TripAgendaData) -> Unit,
    ) : YourPlansContentState()

    /**
     * State shown when there are no plans. The add-trip fields
     * (addTripTitleKey / addTripBodyKey / onAddTripTap) are optional.
     */
    data class Empty(
        val learnMoreLabelKey: String,
        val onLearnMoreTap: () -> Unit,
        val bodyKey: String,
        val addActivityTitleKey: String,
        val addActivityBodyKey: String,
        val onAddActivityTap: () -> Unit,
        val addTripTitleKey: String? = null,
        val addTripBodyKey: String? = null,
        val onAddTripTap: (() -> Unit)? = null,
    ) : YourPlansContentState()
}
