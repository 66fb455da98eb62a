/*
 * Renders a diagnostics panel with explanatory text and one switch for overriding the subscription
 * details page ViewModel. ViewModelOverridesScreen gets a ViewModelOverridesViewModel from
 * Compose's viewModel() by default, reads its uiState, and passes the flag and a toggle method
 * reference into the stateless ViewModelOverrides layout. The layout keeps no state: the switch
 * shows the value it receives and reports each change through the callback. The preview passes
 * fixed values, so it renders without a ViewModel.
 */
package com.weather.corgikit.diagnostics.ui.viewmodeloverrides

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.resources.appColors

@Composable
@Preview
fun PreviewViewModelOverrides() {
    // Uses false and a no-op callback, so the preview switch stays off when tapped.
    ViewModelOverrides(
        overSubDetailPageViewModel = false,
        onToggleSubDetailsViewModelOverride = {}
    )
}

@Composable
internal fun ViewModelOverridesScreen(
    model: ViewModelOverridesViewModel = viewModel()
) {
    // The switch position comes from this value rather than from the Switch itself, so a toggle
    // only shows once uiState holds the new flag.
    val uiState = model.uiState
    ViewModelOverrides(
        overSubDetailPageViewModel = uiState.overSubDetailsPageUiData,
        onToggleSubDetailsViewModelOverride = model::toggleSubDetailsPageOverride
    )
}

@Composable
fun ViewModelOverrides(
    overSubDetailPageViewModel: Boolean,
    onToggleSubDetailsViewModelOverride: (Boolean) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top) {
        Text(
            "ViewModel Overrides",
            fontSize = 25.sp,
        )

        Spacer(Modifier.height(10.dp))
        Text(
            "UI components built " +
                    "with a clean separation of View and ViewModel, " +
                    "can override the ViewModel here."
        )

        Spacer(Modifier.height(10.dp))
        Text(
            "When the ViewModel is overridden, " +
                    "the View should surface a mechanism to " +
                    "click through all the various UI states, " +
                    "and validate layout."
        )

        Spacer(Modifier.height(10.dp))
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Subscription Details Page")
            // The first positional argument is the checked state; onCheckedChange receives the
            // requested value, for example true when tapped while off.
            Switch(
                overSubDetailPageViewModel,
                onCheckedChange = onToggleSubDetailsViewModelOverride,
                colors = SwitchDefaults.colors(
                    uncheckedThumbColor = appColors.pureWhite,
                    uncheckedTrackColor = Color.LightGray
                )
            )
        }
    }
}
