/*
 * Describes the trip date-time picker modal node as a Moshi-serializable data class that
 * implements SduiNodeDefinition.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.datetimepicker.DateTimeType
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every property has a default, so each key may be missing from the JSON. A missing key takes the
 * value shown here, such as "unknown" for _id.
 */
@JsonClass(generateAdapter = true)
public data class TravelTripDatesModalAdapter(
    override val _type: String = "Modal:Trip Datetime Picker",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    public val title: String? = null,
    public val saveButtonText: String? = null,
    public val dateTimeType: DateTimeType? = null,
    public val bottomSaveButton: Boolean? = null
) : SduiNodeDefinition
