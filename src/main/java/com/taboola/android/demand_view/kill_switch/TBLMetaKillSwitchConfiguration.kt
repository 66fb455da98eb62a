package com.taboola.android.demand_view.kill_switch

import org.json.JSONArray

/**
 * Data class for representing kill switch data from config
 */

data class TBLMetaKillSwitchConfiguration(
    // Meta status for all versions of the SDK
    var disabledForAll: TBLMetaKillSwitchStatus?,
    // Entries of specific SDK versions, each with its own Meta status
    var specificVersions: JSONArray?
)
