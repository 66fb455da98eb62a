package com.weather.corgikit.sdui.rendernodes.routines

/**
 * Domain enum for notification timing options.
 */
enum class NotificationTiming {
    /**
     * After None, the constants run from the shortest lead time to the longest.
     */
    None,
    FifteenMinutesBefore,
    OneHourBefore,
    ThreeHoursBefore,
    SixHoursBefore,
    TwelveHoursBefore,
    OneDayBefore
}
