/*
 * Holds a module's identifier and optional location details for managing location alerts; every
 * field except id can be reassigned.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert

import com.weather.corgikit.sdui.rendernodes.notification.LocationType
import com.weather.corgikit.viewmodel.SduiViewModelData

/**
 * countryCode and placeId have no defaults, so callers must pass them, even as null.
 */
data class ManageLocationAlertsDataModel(
    override val id: String,
    var locationAlertType: LocationType? = null,
    var countryCode: String?,
    var placeId: String?
) : SduiViewModelData
