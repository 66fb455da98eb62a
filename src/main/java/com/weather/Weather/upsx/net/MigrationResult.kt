/*
 * Migration response; migrationId is nullable, so a MigrationID absent from the JSON is read as
 * null.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class MigrationResult(@SerializedName("MigrationID") val migrationId: String?)
