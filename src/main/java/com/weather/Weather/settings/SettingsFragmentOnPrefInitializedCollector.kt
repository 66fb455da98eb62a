/*
 * Keeps the name shown on a UserDetailsPreference in step with the fragment view model's
 * demographicData flow: invoke collects that flow inside a coroutine and hands every emitted value
 * to the collector class, which updates the preference.
 */
package com.weather.Weather.settings

import com.weather.Weather.ups.UpsxDemographicData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the user's first name on the preference, or the e-mail when no first name is set.
 */
class `SettingsFragment$onPrefInitialized$1$onInitialized$1$1$invokeSuspend$$inlined$collect$1`(
    private val preference: UserDetailsPreference
) : FlowCollector<UpsxDemographicData?> {

    override suspend fun emit(value: UpsxDemographicData?) {
        // A null emission leaves the preference showing whatever it had before.
        if (value != null) {
            val firstName = value.firstName
            // Because of isBlank, a first name of only whitespace, such as "  ", also falls back
            // to the e-mail.
            val str = if (firstName == null || firstName.isBlank()) {
                value.email
            } else {
                value.firstName
            }
            preference.setUserFirstName(str)
        }
    }
}

internal class `SettingsFragment$onPrefInitialized$1$onInitialized$1$1`(
    private val fragment: SettingsFragment,
    private val preference: UserDetailsPreference
) : suspend (CoroutineScope) -> Unit {

    /**
     * collect suspends here until the flow completes or the coroutine scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.demographicData.collect(
            `SettingsFragment$onPrefInitialized$1$onInitialized$1$1$invokeSuspend$$inlined$collect$1`(preference)
        )
    }
}
