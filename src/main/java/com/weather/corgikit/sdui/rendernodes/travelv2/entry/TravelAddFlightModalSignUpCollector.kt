/*
 * Flow collector that reacts to each emitted Unit by logging and then showing a fixed sign-up page
 * as a modal. The value carries no data, and every emission repeats the same log and show call.
 * How often the modal appears therefore depends entirely on the upstream flow.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.entry

import androidx.compose.animation.core.snap
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.resources.LightColors
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.FlowCollector

/**
 * When a save is gated, presents the sign-up page as a full-screen modal.
 */
class TravelAddFlightModalSignUpCollector(
    private val logger: Logger,
    private val modal: Modal,
    private val _id: String
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        logger.d(TAG, LoggingMetaTags.module) { "save gated: presenting the registration wall; _id=$_id" }
        // snap(0) skips the enter animation, so the page appears at once over a dove-colored
        // background.
        modal.show(
            ModalVariant.FullScreen(animationSpec = snap(0)),
            LightColors.dove,
            null,
            PageKey("TravelHub Sign Up Page")
        )
    }

    private companion object {
        const val TAG = "TravelAddFlightModal"
    }
}
