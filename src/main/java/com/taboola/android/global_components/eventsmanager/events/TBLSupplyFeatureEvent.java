/*
 * Holds one immutable supply feature event and turns it into a flat JSON object for the events
 * pipeline. Both constructors tag the event with the same base type name, and the short one fills
 * in no message, no key and the default scope. The base class is expected to call isValid and
 * extendedToJson on it. extendedFromJson hands back the same instance, and extendedSendEvent
 * refuses to run, so this event travels only through the routes named in its exception message.
 */
package com.taboola.android.global_components.eventsmanager.events;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.taboola.android.global_components.network.TBLNetworkManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supply feature event model.
 * <p>
 * Event schema fields:
 * - event_type: event type
 * - event_state: event state
 * - event_value: string value
 * - event_msg: optional message
 * - event_key: optional key
 * - event_scope: written only when it is not "global"
 */
@Keep
public class TBLSupplyFeatureEvent extends TBLEvent {

    // ------------SUPPLY FEATURE JSON FIELDS------------
    private static final String JSON_KEY_EVENT_TYPE = "event_type";
    private static final String JSON_KEY_EVENT_STATE = "event_state";
    private static final String JSON_KEY_EVENT_VALUE = "event_value";
    private static final String JSON_KEY_EVENT_MSG = "event_msg";
    private static final String JSON_KEY_EVENT_KEY = "event_key";
    private static final String JSON_KEY_EVENT_SCOPE = "event_scope";

    /**
     * This is the only state constant defined here, yet isValid accepts any non-empty state, not
     * just this one.
     */
    public static final String EVENT_STATE_REPORTED = "REPORTED";

    public static final String EVENT_TYPE_CORE_SDK_FETCH_REQUEST = "CORE_SDK_FETCH_REQUEST";
    public static final String EVENT_TYPE_CORE_SDK_RECEIVING_RECOMMENDATIONS =
            "CORE_SDK_RECEIVING_RECOMMENDATIONS";
    public static final String EVENT_TYPE_CORE_SDK_RENDER = "CORE_SDK_RENDER";
    public static final String EVENT_TYPE_CORE_SDK_CONFIG_READY = "CORE_SDK_CONFIG_READY";

    // ------------STANDARD VALUE KEYS------------

    public static final String VALUE_KEY_STATUS = "status";
    public static final String VALUE_KEY_ORIGIN = "origin";
    public static final String VALUE_KEY_TRIGGER = "trigger";
    public static final String VALUE_KEY_DURATION = "duration";
    public static final String VALUE_KEY_IS_INIT_SYNC = "is_init_sync";
    public static final String VALUE_KEY_SEND_TIMESTAMP = "send_timestamp";

    // ------------BRIDGE (camelCase names)------------
    public static final String BRIDGE_KEY_EVENT_TYPE = "eventType";
    public static final String BRIDGE_KEY_EVENT_STATE = "eventState";
    public static final String BRIDGE_KEY_EVENT_VALUE = "eventValue";
    public static final String BRIDGE_KEY_EVENT_MESSAGE = "eventMessage";
    public static final String BRIDGE_KEY_EVENT_KEY = "eventKey";
    public static final String BRIDGE_KEY_EVENT_SCOPE = "eventScope";

    @NonNull private final String mEventType;
    @NonNull private final String mEventState;
    @NonNull private final String mEventValue;
    /**
     * Message and key may be null, and extendedToJson then leaves their JSON fields out.
     */
    private final String mEventMsg;
    private final String mEventKey;
    @NonNull private final String mEventScope;

    public TBLSupplyFeatureEvent(@NonNull String eventType, @NonNull String eventState,
                                 @NonNull String eventValue) {
        // Defaults to no message, no key and the "global" scope, so the JSON built from this event
        // carries only event_type, event_state and event_value.
        this(eventType, eventState, eventValue, null, null, "global");
    }

    public TBLSupplyFeatureEvent(@NonNull String eventType, @NonNull String eventState,
                                 @NonNull String eventValue, String eventMsg,
                                 String eventKey, @NonNull String eventScope) {
        // Every supply feature event reports the same base type name, whatever its own event type
        // is.
        super("supply_feature");
        mEventType = eventType;
        mEventState = eventState;
        mEventValue = eventValue;
        mEventMsg = eventMsg;
        mEventKey = eventKey;
        mEventScope = eventScope;
    }

    @NonNull
    public String getEventType() {
        return mEventType;
    }

    @NonNull
    public String getEventState() {
        return mEventState;
    }

    @NonNull
    public String getEventValue() {
        return mEventValue;
    }

    public String getEventMsg() {
        return mEventMsg;
    }

    public String getEventKey() {
        return mEventKey;
    }

    @NonNull
    public String getEventScope() {
        return mEventScope;
    }

    @Override
    public boolean isValid() {
        // Only type and state must be non-empty, so an empty event_value still counts as valid;
        // TextUtils.isEmpty treats null as empty, so a null type or state also fails here.
        return !TextUtils.isEmpty(mEventType) && !TextUtils.isEmpty(mEventState);
    }

    @Override
    public TBLEvent extendedFromJson(JSONObject eventJson) {
        // not used; event is built via constructor
        return this;
    }

    @Override
    public JSONObject extendedToJson(JSONObject json) throws JSONException {
        // Type, state and value are written unconditionally, whatever they hold.
        json.put(JSON_KEY_EVENT_TYPE, mEventType);
        json.put(JSON_KEY_EVENT_STATE, mEventState);
        json.put(JSON_KEY_EVENT_VALUE, mEventValue);
        // A null message or key is skipped rather than written, so readers see the field as
        // absent; an empty string is still written.
        if (mEventMsg != null) {
            json.put(JSON_KEY_EVENT_MSG, mEventMsg);
        }
        if (mEventKey != null) {
            json.put(JSON_KEY_EVENT_KEY, mEventKey);
        }
        // Only send event_scope when it differs from the default "global"
        if (!"global".equals(mEventScope)) {
            // With a scope of "screen" the output gains event_scope "screen", while with "global"
            // the field is absent, so a reader must treat a missing event_scope as global.
            json.put(JSON_KEY_EVENT_SCOPE, mEventScope);
        }
        return json;
    }

    @Override
    public void extendedSendEvent(@NonNull TBLNetworkManager networkManager,
                                  @NonNull SendEventCallback sendEventCallback) {
        // Always throws, so any path that tries to send this event through the network manager
        // fails at once instead of dropping it quietly.
        throw new UnsupportedOperationException(
                "TBLSupplyFeatureEvent is not sent via HTTP. Use "
                        + "TBLEventsManager.sendSupplyFeatureEvent() or "
                        + "TBLSupplyFeatureEventHandler instead.");
    }
}
