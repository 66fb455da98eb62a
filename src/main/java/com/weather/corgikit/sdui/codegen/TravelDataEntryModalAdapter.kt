package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travel.DataSavedToastConfiguration
import com.weather.corgikit.sdui.rendernodes.travel.TravelCard
import com.weather.corgikit.sdui.rendernodes.travel.ValidationModal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates this class's JSON adapter. The underscore fields have defaults, so they may be
 * missing from a payload. A missing _nativeViewDatas becomes an empty list, not null. title,
 * travelType and dataSavedToastConfiguration are non-null and have no default, so parsing fails
 * when any of them is absent or null. The nullable properties without defaults become null when
 * missing.
 */
@JsonClass(generateAdapter = true)
public data class TravelDataEntryModalAdapter(
  public override val _type: String = "Modal:Travel Data Entry",
  public override val _id: String = "unknown",
  public override val _name: String = "unknown",
  public override val _impl: String = "client",
  public override val _analyticsName: String? = null,
  public override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
  public override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
  public override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
 
  /**
 * The title of the modal
 */
  public val title: String,
  /**
 * The travel card for adding a name
 */
  public val addName: TravelCard?,
  /**
 * The travel card for adding a layover
 */
  public val addLayover: TravelCard?,
  /**
 * Text for adding a return flight
 */
  public val addReturnFlight: String?,
  /**
 * If displayed, text that when clicked dismisses the modal
 */
  public val cancelText: String?,
  /**
 * Text of the call-to-action button
 */
  public val ctaText: String?,
  /**
 * Actions that take place when the call-to-action button is pressed
 */
  public val onCtaTap: ImmutableList<Action>?,
  /**
 * The first input field that needs to be validated
 */
  public val firstInputNode: SduiNodeDefinition?,
  /**
 * The second input field that needs to be validated
 */
  public val secondInputNode: SduiNodeDefinition?,
  /**
 * The kind of travel the modal is for
 */
  public val travelType: String,
  /**
 * Used to build the error modal when validation fails
 */
  public val validationModal: ValidationModal?,
  /**
 * Configuration for the toast shown when travel data is saved
 */
  public val dataSavedToastConfiguration: DataSavedToastConfiguration,
) : SduiNodeDefinition
