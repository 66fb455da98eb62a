/*
 * Collects a Unit flow in which each emission means a save was gated. For every emission it logs a
 * debug line tagged with _id, then opens the full-screen sign-up page in the held modal, so
 * repeated emissions show the page again each time.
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

// Presents the registration wall when "save" is gated.
private class SignUpGateCollector(
    private val logger: Logger,
    private val modal: Modal,
    private val _id: String?,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        val module = LoggingMetaTags.module
        // The any check runs first, so the message is built only when at least one adapter's debug
        // filter accepts this tag and module.
        if (logger.adapters.any { it.filter.d("TravelAddFlightModal", module) }) {
            val message = "save gated: presenting the registration wall; _id=$_id"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("TravelAddFlightModal", module)) {
                    adapter.d("TravelAddFlightModal", module.distinct(), message)
                }
            }
        }
        // A zero-length snap animation makes the sign-up page appear with no visible transition.
        modal.show(
            ModalVariant.FullScreen(snap(0)),
            LightColors.dove,
            null,
            PageKey("TravelHub Sign Up Page"),
        )
    }
}
