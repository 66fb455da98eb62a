// Stand-in for the Amazon APS SDK's event severity (not served).
package com.amazon.aps.shared.analytics;

public enum APSEventSeverity {
    FATAL,
    ERROR
}
