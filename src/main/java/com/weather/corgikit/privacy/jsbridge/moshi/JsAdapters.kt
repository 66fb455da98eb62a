/*
 * Builds one Moshi instance with two polymorphic factories that choose a message class from the
 * JSON "type" field, then exposes three adapters made from it: one for inbound bridge messages,
 * one for outbound bridge messages and one for privacy-settings post data. Inbound and outbound
 * messages are resolved through the factory registered for their base class. The post-data class
 * goes through Moshi's normal adapter lookup. The post-data and inbound adapters write JSON
 * indented by two spaces, while the outbound adapter writes compact JSON.
 */
package com.weather.corgikit.privacy.jsbridge.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.weather.corgikit.privacy.jsbridge.messages.ActionExecutionExceptionOutboundMessage
import com.weather.corgikit.privacy.jsbridge.messages.AuthenticateActionMessage
import com.weather.corgikit.privacy.jsbridge.messages.AuthenticateOutboundFailureMessage
import com.weather.corgikit.privacy.jsbridge.messages.AuthenticateOutboundSuccessMessage
import com.weather.corgikit.privacy.jsbridge.messages.DeleteActionMessage
import com.weather.corgikit.privacy.jsbridge.messages.DeleteOutboundFailureMessage
import com.weather.corgikit.privacy.jsbridge.messages.DeleteOutboundSuccessMessage
import com.weather.corgikit.privacy.jsbridge.messages.DriveToViewActionMessage
import com.weather.corgikit.privacy.jsbridge.messages.DriveToViewOutboundSuccessMessage
import com.weather.corgikit.privacy.jsbridge.messages.InboundMessage
import com.weather.corgikit.privacy.jsbridge.messages.InvalidActionOutboundMessage
import com.weather.corgikit.privacy.jsbridge.messages.OutboundMessage
import com.weather.corgikit.privacy.jsbridge.messages.PopupActionMessage
import com.weather.corgikit.privacy.jsbridge.messages.PopupOutboundFailureMessage
import com.weather.corgikit.privacy.jsbridge.messages.PopupOutboundSuccessMessage
import com.weather.corgikit.privacy.jsbridge.messages.SetConsentActionMessage
import com.weather.corgikit.privacy.jsbridge.messages.SetConsentOutboundFailureMessage
import com.weather.corgikit.privacy.jsbridge.messages.SetConsentOutboundSuccessMessage
import com.weather.corgikit.sdui.rendernodes.privacy.PrivacySettingsPostDataBuilder

/**
 * Two-space indent passed to indent(), so JSON written by those adapters spans several lines
 * instead of one.
 */
private const val INDENT_STRING = "  "

/**
 * When reading, the "type" label selects the subclass: for example, {"type":"POP_UP"} decodes as
 * PopupActionMessage. No fallback is set, so an unlisted label makes fromJson throw
 * JsonDataException.
 */
private val inboundMessageAdapterFactory: PolymorphicJsonAdapterFactory<InboundMessage> =
    PolymorphicJsonAdapterFactory.of(InboundMessage::class.java, "type")
        .withSubtype(SetConsentActionMessage::class.java, "FORM_FIELD_SET")
        .withSubtype(DriveToViewActionMessage::class.java, "DRIVE_TO_VIEW")
        .withSubtype(AuthenticateActionMessage::class.java, "AUTHENTICATE")
        .withSubtype(DeleteActionMessage::class.java, "DELETE_APP_LOCAL_DATA")
        .withSubtype(PopupActionMessage::class.java, "POP_UP")

/**
 * When writing, the factory adds the subclass's label as "type": for example,
 * PopupOutboundFailureMessage is written with "POP_UP_FAILURE". Most actions have a SUCCESS and
 * FAILURE pair, drive-to-view has only a success label, and "FAILURE" and "INVALID_ACTION_FAILURE"
 * are not tied to one action. Writing a subclass missing from this list throws.
 */
private val outboundMessageAdapterFactory: PolymorphicJsonAdapterFactory<OutboundMessage> =
    PolymorphicJsonAdapterFactory.of(OutboundMessage::class.java, "type")
        .withSubtype(SetConsentOutboundSuccessMessage::class.java, "FORM_FIELD_SET_SUCCESS")
        .withSubtype(SetConsentOutboundFailureMessage::class.java, "FORM_FIELD_SET_FAILURE")
        .withSubtype(DriveToViewOutboundSuccessMessage::class.java, "DRIVE_TO_VIEW_SUCCESS")
        .withSubtype(AuthenticateOutboundSuccessMessage::class.java, "AUTHENTICATE_SUCCESS")
        .withSubtype(AuthenticateOutboundFailureMessage::class.java, "AUTHENTICATE_FAILURE")
        .withSubtype(DeleteOutboundSuccessMessage::class.java, "DELETE_APP_LOCAL_DATA_SUCCESS")
        .withSubtype(DeleteOutboundFailureMessage::class.java, "DELETE_APP_LOCAL_DATA_FAILURE")
        .withSubtype(PopupOutboundSuccessMessage::class.java, "POP_UP_SUCCESS")
        .withSubtype(PopupOutboundFailureMessage::class.java, "POP_UP_FAILURE")
        .withSubtype(ActionExecutionExceptionOutboundMessage::class.java, "FAILURE")
        .withSubtype(InvalidActionOutboundMessage::class.java, "INVALID_ACTION_FAILURE")

/**
 * The factories only answer requests for exactly InboundMessage or OutboundMessage. Asking this
 * Moshi for a concrete subclass adapter skips the "type" handling.
 */
private val moshi: Moshi = Moshi.Builder()
    .add(inboundMessageAdapterFactory)
    .add(outboundMessageAdapterFactory)
    .build()

/**
 * Neither factory covers PrivacySettingsPostData, so Moshi resolves its adapter in the usual way.
 */
val privacySettingsPostDataJsonAdapter: JsonAdapter<PrivacySettingsPostDataBuilder.PrivacySettingsPostData> = moshi.adapter(
    PrivacySettingsPostDataBuilder.PrivacySettingsPostData::class.java
).indent(INDENT_STRING)

/**
 * Indentation only affects toJson. Parsing with fromJson accepts compact or indented input alike.
 */
val inboundMessageJsonAdapter: JsonAdapter<InboundMessage> = moshi.adapter(
    InboundMessage::class.java
).indent(INDENT_STRING)

/**
 * No indent is set, so each outbound message is written as single-line JSON.
 */
val outboundMessageJsonAdapter: JsonAdapter<OutboundMessage> = moshi.adapter(
    OutboundMessage::class.java
)
