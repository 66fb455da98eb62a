/*
 * Defines two Moshi polymorphic factories that map the "type" string of a bridge message to a
 * concrete class: one for messages coming in and one for replies going out. It also defines the
 * indent used by the inbound adapter. On reading, the subtype whose label equals the "type" value
 * is chosen; on writing, that label is added back under "type". No default subtype is set, so an
 * unregistered label or class fails rather than being ignored. The factories take effect only once
 * added to the Moshi instance that JSMessageAdapters receives.
 */
@file:JvmName("JSMessageAdaptersKt")

package com.weather.corgikit.privacy.jsbridge.moshi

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
import com.weather.corgikit.privacy.jsbridge.messages.SDUIActionMessage
import com.weather.corgikit.privacy.jsbridge.messages.SDUIActionOutboundSuccessMessage
import com.weather.corgikit.privacy.jsbridge.messages.SetConsentActionMessage
import com.weather.corgikit.privacy.jsbridge.messages.SetConsentOutboundFailureMessage
import com.weather.corgikit.privacy.jsbridge.messages.SetConsentOutboundSuccessMessage
import com.weather.corgikit.privacy.jsbridge.messages.SetUserIdentityEmailMessage
import com.weather.corgikit.privacy.jsbridge.messages.SetUserIdentityEmailOutboundSuccessMessage

/**
 * Two spaces, passed to indent() for the inbound adapter so its written JSON is pretty-printed.
 */
internal const val INDENT_STRING = "  "

/**
 * For example {"type":"POP_UP",...} decodes to PopupActionMessage. Labels are not derived from
 * class names; SetConsentActionMessage answers to "FORM_FIELD_SET". Each label must be unique, and
 * withSubtype rejects a duplicate when the factory is built.
 */
val inboundMessageAdapterFactory: PolymorphicJsonAdapterFactory<InboundMessage> =
    PolymorphicJsonAdapterFactory.of(InboundMessage::class.java, "type")
        .withSubtype(SetConsentActionMessage::class.java, "FORM_FIELD_SET")
        .withSubtype(DriveToViewActionMessage::class.java, "DRIVE_TO_VIEW")
        .withSubtype(AuthenticateActionMessage::class.java, "AUTHENTICATE")
        .withSubtype(DeleteActionMessage::class.java, "DELETE_APP_LOCAL_DATA")
        .withSubtype(PopupActionMessage::class.java, "POP_UP")
        .withSubtype(SetUserIdentityEmailMessage::class.java, "SET_USER_IDENTITY_EMAIL_APP")
        .withSubtype(SDUIActionMessage::class.java, "SDUI_ACTION")
/**
 * Most reply labels are the action label plus _SUCCESS or _FAILURE, such as FORM_FIELD_SET_SUCCESS
 * for SetConsentOutboundSuccessMessage. "FAILURE" and "INVALID_ACTION_FAILURE" are not tied to one
 * action. Writing an OutboundMessage subclass missing from this list throws.
 */
val outboundMessageAdapterFactory: PolymorphicJsonAdapterFactory<OutboundMessage> =
    PolymorphicJsonAdapterFactory.of(OutboundMessage::class.java, "type")
        .withSubtype(SetConsentOutboundSuccessMessage::class.java, "FORM_FIELD_SET_SUCCESS")
        .withSubtype(SetConsentOutboundFailureMessage::class.java, "FORM_FIELD_SET_FAILURE")
        .withSubtype(
            SetUserIdentityEmailOutboundSuccessMessage::class.java,
            "SET_USER_IDENTITY_EMAIL_APP_SUCCESS"
        )
        .withSubtype(DriveToViewOutboundSuccessMessage::class.java, "DRIVE_TO_VIEW_SUCCESS")
        .withSubtype(AuthenticateOutboundSuccessMessage::class.java, "AUTHENTICATE_SUCCESS")
        .withSubtype(AuthenticateOutboundFailureMessage::class.java, "AUTHENTICATE_FAILURE")
        .withSubtype(DeleteOutboundSuccessMessage::class.java, "DELETE_APP_LOCAL_DATA_SUCCESS")
        .withSubtype(DeleteOutboundFailureMessage::class.java, "DELETE_APP_LOCAL_DATA_FAILURE")
        .withSubtype(PopupOutboundSuccessMessage::class.java, "POP_UP_SUCCESS")
        .withSubtype(PopupOutboundFailureMessage::class.java, "POP_UP_FAILURE")
        .withSubtype(ActionExecutionExceptionOutboundMessage::class.java, "FAILURE")
        .withSubtype(
            InvalidActionOutboundMessage::class.java,
            "INVALID_ACTION_FAILURE"
        )
        .withSubtype(SDUIActionOutboundSuccessMessage::class.java, "SDUI_ACTION_SUCCESS")
