/*
 * Action that, when invoked, launches a coroutine on scope to log out through UpsxLib with reason
 * MANUAL and returns before logout finishes; UpsxLib is resolved lazily from Koin.
 */
package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonClass
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.LogoutReason
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@JsonClass(generateAdapter = true)
data class SignOutAction(
    override val _actionType: String = "signout"
) : Action(), KoinComponent {
    val upsxLib: UpsxLib by inject()
    override fun invoke(localDependencyProvider: LocalActionDependencyProvider) {
        scope.launch {
            upsxLib.logout(LogoutReason.MANUAL)
        }
    }
}
