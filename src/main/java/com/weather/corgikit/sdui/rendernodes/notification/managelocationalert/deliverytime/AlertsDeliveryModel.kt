/*
 * Carries what a delivery-time render node needs: the subscription, location, alert type, optional
 * always-show text and a subscribe callback.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime

import com.weather.corgikit.context.AppState
import com.weather.corgikit.viewmodel.SduiViewModelData
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertType

data class AlertsDeliveryModel(
    override val id: String,
    val alertSubscriptionData: AlertSubscription?,
    val location: AppState.Location?,
    val showAlwaysShowOption: Boolean = false,
    val alwaysShowText: String? = null,
    val alertType: AlertType,
    val onSubscribe: (AlertType, Int) -> Unit = { _, _ -> }
) : SduiViewModelData
