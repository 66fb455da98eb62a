package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.rendernodes.travel.DataSavedToastConfiguration
import com.weather.corgikit.sdui.rendernodes.travel.editLayover.LayoverInputNode
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates the JSON adapter for this class. Fields with defaults fall back to them when
 * absent, so a payload may omit the underscore metadata. `title` is the only field that is neither
 * nullable nor defaulted, so a payload where it is missing or null fails to parse. The other modal
 * fields may be null and need checks before use.
 */
@JsonClass(generateAdapter = true)
public data class EditLayoverModalAdapter(
    /** The type name used in the SDUI JSON payload */
    override val _type: String = "Modal:Edit Layover",
    /** ID of this node instance */
    override val _id: String = "unknown",
    /** Human-readable name of this node */
    override val _name: String = "unknown",
    /** Implementation identifier */
    override val _impl: String = "client",
    /** Optional analytics name used for tracking */
    override val _analyticsName: String? = null,
    /**
     * Optional map of analytics events. Each entry maps an event
     * name to a boolean flag for that event.
     */
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    /** Arbitrary view data mapping used by renderers */
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    /** Optional list of native view data names */
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    /** The title of the modal */
    public val title: String,
    /** The text of the cancel button (if present) */
    public val cancelText: String?,
    /** The text of the CTA button (if present) */
    public val ctaText: String?,
    /** The layover input node with all the input fields */
    public val layoverInputNode: LayoverInputNode?,
    /** The actions to perform upon CTA tap */
    public val onCtaTap: ImmutableList<Action>?,
    /** Configuration for the data saved toast notification */
    public val dataSavedToastConfiguration: DataSavedToastConfiguration?
) : SduiNodeDefinition
