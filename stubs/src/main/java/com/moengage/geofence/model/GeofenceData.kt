/*
 * Stand-in for the MoEngage SDK's GeofenceData (not served): a geofence hit as the SDK hands it to
 * app listeners, with the workspace and the intent that reported the transition.
 */
package com.moengage.geofence.model

import android.content.Intent
import com.moengage.core.model.AccountMeta
import com.moengage.core.model.BaseData

class GeofenceData(accountMeta: AccountMeta, val intent: Intent) : BaseData(accountMeta)
