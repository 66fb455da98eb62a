/*
 * Stand-in for the MoEngage SDK core's DataAccessor (not in the tree, not served): an SDK instance's
 * storage, of which the geofence module uses the key-value preference.
 */
package com.moengage.core.internal.model.database

import com.moengage.platform.internal.storage.preference.MoESharedPreference

internal class DataAccessor(val preference: MoESharedPreference)
