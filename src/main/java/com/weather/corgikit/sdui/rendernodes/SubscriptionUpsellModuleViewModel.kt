/*
 * Decides whether a server-driven subscription upsell module should be shown, exposed as a
 * StateFlow. The sub type drives the check, which flatMapLatest restarts when onDataChanged
 * replaces it, cancelling any asset fetch still running for the old value. The result starts as
 * false and is shared in viewModelScope, with upstream work stopping five seconds after the last
 * collector leaves.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.upsx.UpsxLib
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

internal class SubscriptionUpsellModuleViewModel(
    data: SubscriptionUpsellModuleModelData,
    private val appState: AppStateRepository,
    private val upsxLib: UpsxLib,
) : SduiViewModel<SubscriptionUpsellModuleModelData>(data) {

    /**
     * Holds only the sub type, so isValid restarts when onDataChanged changes it.
     */
    private val _dataSubType = MutableStateFlow(data.subType)

    // Without a sub type the module is always valid; otherwise it needs a registered UPSX user and loaded assets.
    override val isValid: StateFlow<Boolean> = _dataSubType.flatMapLatest { subType ->
        if (!subType.isNullOrEmpty()) {
            // The promotion code value is ignored; an emission from either flow re-runs the check
            // with the latest registration flag.
            combine(
                appState.flow { it.upsxIsRegistered },
                upsxLib.partnerPromotionCodeFlow
            ) { isRegistered, _ ->
                isRegistered
            }.flatMapLatest { isUpsxReady ->
                if (isUpsxReady == true) {
                    flow {
                        // Fetches assets once per readiness emission; a failure or a null payload
                        // yields false.
                        val result = upsxLib.getAssets()
                        emit(result.isSuccess && result.getOrNull() != null)
                    }
                } else {
                    flowOf(false)
                }
            }
        } else {
            flowOf(true)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = false
    )

    override fun onCleanup() {
    }

    override fun onDataChanged(data: SubscriptionUpsellModuleModelData) {
        this.data = data
        // Setting an equal sub type emits nothing, because MutableStateFlow skips equal values.
        _dataSubType.value = data.subType
    }

    companion object {
        @Composable
        fun get(id: String, subType: String?): SubscriptionUpsellModuleViewModel {
            val data = SubscriptionUpsellModuleModelData(subType, id)
            return sduiViewModel(data)
        }
    }
}
