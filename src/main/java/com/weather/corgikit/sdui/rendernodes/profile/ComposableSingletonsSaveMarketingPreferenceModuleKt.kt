/*
 * Stores a Modal-receiver composable that resolves AppStateRepository and
 * EmailCommunicationRepository from Koin. It obtains a SaveMarketingPreferenceViewModel built from
 * those two parameters and renders SaveMarketingPreferenceContent with it, routing dismissal to
 * the receiving Modal's dismiss.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weather.corgikit.account.email.EmailCommunicationRepository
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.sdui.designlib.globals.Modal
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The parameters lambda and the onDismiss callback are remembered against their inputs, so
 * recompositions reuse the same instances.
 */
@Suppress("TestFunctionName", "ktlint:standard:function-naming")
internal val `lambda$1946508043`: @Composable Modal.() -> Unit = {
    val appstateRepository = get<AppStateRepository>()
    val emailRepository = get<EmailCommunicationRepository>()
    val vm: SaveMarketingPreferenceViewModel =
        koinViewModel(
            parameters = remember(appstateRepository, emailRepository) {
                { parametersOf(appstateRepository, emailRepository) }
            },
        )
    SaveMarketingPreferenceContent(
        vm = vm,
        onDismiss = remember(this) { { dismiss() } },
    )
}
