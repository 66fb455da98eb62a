/*
 * Renders a scrollable diagnostic page of privacy state: the regime, the GeoIP country and region,
 * the local and remote consent records, and controls for consent conflict dialogs and TOU notice
 * dismissals. Everything shown comes from one PrivacyTestPageViewModel state snapshot, collected
 * as Compose state, so any change recomposes the page. User actions go the other way through
 * method references on the model: showConsentConflict from the per-variant buttons and
 * resetTouNoticeDismissals from the bottom button. ConsentConflictTriggers is a private helper
 * that holds no state; it only gets the latest result string and a callback.
 */
package com.weather.corgikit.diagnostics.ui.privacy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.weather.corgikit.diagnostics.usecases.ConsentConflictTestUseCase
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

@Suppress("LongMethod")
@Composable
fun PrivacyTestPage() {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the same
    // model and its state survive recomposition and configuration changes.
    val model = viewModel<PrivacyTestPageViewModel>()
    // This is a delegated read, so each change of the model's state recomposes the page, and every
    // section below reads this one snapshot.
    val state by model.state.collectAsState()

    // The page scrolls vertically because the consent lists below have no fixed length.
    Column(
        Modifier.verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(appColors.dove),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text("Regime")
            // fillMaxWidth with End alignment pushes the value to the right edge, using whatever
            // width the label leaves; the two rows below follow the same layout.
            Text(
                state.regime,
                Modifier.fillMaxWidth(),
                textAlign = TextAlign.End,
                style = AppTheme.typography.bodyLBold
            )
        }
        Row(
            Modifier.fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text("GeoIP Country")
            Text(
                state.geoIPCountry,
                Modifier.fillMaxWidth(),
                textAlign = TextAlign.End,
                style = AppTheme.typography.bodyLBold
            )
        }
        Row(
            Modifier.fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text("GeoIP Region")
            Text(
                state.geoIpRegion,
                Modifier.fillMaxWidth(),
                textAlign = TextAlign.End,
                style = AppTheme.typography.bodyLBold
            )
        }
        HorizontalDivider(
            Modifier.fillMaxWidth()
                .padding(16.dp),
            color = appColors.elephant60
        )
        // The conflict triggers and their divider appear only when isSignedIn is true; otherwise
        // the page goes straight from the GeoIP rows to the local consents.
        if (state.isSignedIn) {
            // model::showConsentConflict is a bound reference, so the helper can call the model
            // without holding it.
            ConsentConflictTriggers(state.consentConflictResult, model::showConsentConflict)
            HorizontalDivider(
                Modifier.fillMaxWidth()
                    .padding(16.dp),
                color = appColors.elephant60
            )
        }
        Text(
            "Local Consents",
            Modifier.fillMaxWidth()
                .padding(16.dp)
        )
        Column(
            Modifier.padding(start = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // sortedBy returns a new list and leaves the state's list unchanged. Sorting by
            // purposeID gives both consent lists the same order for comparison. An empty list
            // shows only the heading.
            state.consentsLocal.sortedBy { it.purposeID }.forEach {
                Text(
                    it.purposeID,
                    Modifier.padding(bottom = 2.dp),
                    style = AppTheme.typography.bodyLBold
                )
                Text(
                    "doesConsent = ${it.doesConsent}",
                    Modifier.padding(start = 16.dp, bottom = 2.dp),
                    style = AppTheme.typography.bodyLRegular
                )
                Text(
                    "setByUser = ${it.setByUser}",
                    Modifier.padding(start = 16.dp, bottom = 8.dp),
                    style = AppTheme.typography.bodyLRegular
                )
            }
        }
        HorizontalDivider(
            Modifier.fillMaxWidth()
                .padding(16.dp),
            color = appColors.elephant60
        )
        Text(
            "Remote Consents",
            Modifier.fillMaxWidth()
                .padding(16.dp)
        )
        Column(
            Modifier.padding(start = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This uses the same sorting and layout as the local list. When both lists hold the
            // same purposes, each purposeID sits at the same position in both.
            state.consentsRemote.sortedBy { it.purposeID }.forEach {
                Text(
                    it.purposeID,
                    Modifier.padding(bottom = 2.dp),
                    style = AppTheme.typography.bodyLBold
                )
                Text(
                    "doesConsent = ${it.doesConsent}",
                    Modifier.padding(start = 16.dp, bottom = 2.dp),
                    style = AppTheme.typography.bodyLRegular
                )
                Text(
                    "setByUser = ${it.setByUser}",
                    Modifier.padding(start = 16.dp, bottom = 8.dp),
                    style = AppTheme.typography.bodyLRegular
                )
            }
        }
        HorizontalDivider(
            Modifier.fillMaxWidth()
                .padding(16.dp),
            color = appColors.elephant60
        )
        // Tapping calls resetTouNoticeDismissals on the model; the confirmation text below appears
        // only once the model sets isTouNoticeReset.
        Button(
            onClick = model::resetTouNoticeDismissals,
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Text("Reset TOU notice dismissals")
        }

        // This line is hidden until the state reports the reset, and it tells the tester that a
        // relaunch is needed before the notice can show again.
        if (state.isTouNoticeReset) {
            Text(
                "TOU notice dismissals cleared." +
                    " Force-stop and relaunch the app to see the notice.",
                modifier = Modifier.padding(16.dp),
                style = AppTheme.typography.bodyLRegular
            )
        }
    }
}

/**
 * Lists one trigger button per consent conflict variant and, below them, the last result passed
 * in. Both the result and the click handling are owned by the caller.
 */
@Composable
private fun ConsentConflictTriggers(result: String?, showConsentConflict: (ConsentConflictTestUseCase.Variant) -> Unit) {
    Column(
        Modifier.padding(16.dp)
            .testTagId("consentConflictTriggers"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("Consent conflicts (shows the dialog now)")

        // There is one button per Variant entry, in declaration order. Each test tag is built from
        // variant.key, so tags are unique only while keys are distinct.
        ConsentConflictTestUseCase.Variant.entries.forEach { variant ->
            Button(
                onClick = { showConsentConflict(variant) },
                modifier = Modifier.fillMaxWidth()
                    .testTagId("consentConflictTrigger.${variant.key}")
            ) {
                Text(variant.key)
            }
        }

        // A null result hides the result line entirely.
        if (result != null) {
            Text(
                "Result: $result",
                modifier = Modifier.testTagId("consentConflictTriggerResult")
            )
        }
    }
}
