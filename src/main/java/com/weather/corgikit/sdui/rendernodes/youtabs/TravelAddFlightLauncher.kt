/*
 * Builds a callback that opens the flight-entry modal behind a registration wall. The resume
 * lambda writes the selected trip id and then shows the modal. That same lambda is registered
 * through ResumeHandler and wrapped by gated, both under the LandingAddFlight action, so both
 * paths share one key and one action.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weather.corgikit.context.LocalNavigationParam
import com.weather.corgikit.navigation.NavigationParameters
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.TravelResumeAction
import com.weather.corgikit.sdui.rendernodes.travelv2.regwall.rememberTravelRegistrationWall
import com.weather.corgikit.view.LocalModal
import com.weather.resources.appColors

internal const val ADD_FLIGHT_MODAL_PAGE_KEY = "Enter Flight Information Modal"

@Composable
internal fun rememberTravelAddFlightLauncher(): () -> Unit {
    val modal = LocalModal.current
    val background = appColors.pageBackground
    val register = rememberTravelRegistrationWall()
    // Keyed on modal and background so resume keeps its identity across recompositions, which
    // keeps the remembered gated callback below from being rebuilt.
    val resume: () -> Unit = remember(modal, background) {
        {
            // Runs on every launch, so each opening sets SelectedTripId to an empty string before
            // the modal is shown.
            NavigationParameters.set(mapOf(LocalNavigationParam.SelectedTripId to ""))
            modal.show(
                ModalVariant.Wrap(true, true, true),
                background,
                null,
                PageKey(ADD_FLIGHT_MODAL_PAGE_KEY),
            )
        }
    }
    register.ResumeHandler(TravelResumeAction.LandingAddFlight, resume)
    // The gated callback is rebuilt only when register or resume changes.
    return remember(register, resume) {
        register.gated(TravelResumeAction.LandingAddFlight, resume)
    }
}
