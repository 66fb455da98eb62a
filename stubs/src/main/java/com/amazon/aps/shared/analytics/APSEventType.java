// Stand-in for the Amazon APS SDK's event type (not served).
package com.amazon.aps.shared.analytics;

public enum APSEventType {
    EXCEPTION,
    LOG
}
