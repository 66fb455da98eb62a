package com.weather.Weather.partner;

import androidx.annotation.Nullable;

import com.weather.util.device.LocaleUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import de.infonline.lib.IOLEvent;
import de.infonline.lib.IOLSession;
import de.infonline.lib.IOLVideoEvent;
import de.infonline.lib.IOLViewEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reports screen and video events to the partner audience measurement (INFOnline), which counts
 * devices in Germany with German as their language only.
 */
@Singleton
public class PartnerUtil {
    private static final String TAG = "PartnerUtil";
    private static final PartnerUtil INSTANCE = new PartnerUtil();

    @Inject
    public PartnerUtil() {
    }

    public static PartnerUtil getInstance() {
        return INSTANCE;
    }

    /** Reports a view event of [type] under [category] (the measurement's code), with [comment]. */
    public void logEvent(IOLViewEvent.IOLViewEventType type, String category, @Nullable String comment) {
        logEvent(new IOLViewEvent(type, category, comment));
    }

    /** Reports a video event of [type] under [category] (the measurement's code), with [comment]. */
    public void logEvent(IOLVideoEvent.IOLVideoEventType type, String category, @Nullable String comment) {
        logEvent(new IOLVideoEvent(type, category, comment));
    }

    private void logEvent(IOLEvent event) {
        if (!LocaleUtil.isDeviceInGermanyGerman()) {
            return;
        }
        LogUtil.d(TAG, LoggingMetaTags.TWC_GENERAL, "logEvent: %s category=%s comment=%s",
                event.getIdentifier(), event.getCategory(), event.getComment());
        IOLSession.logEvent(event);
    }
}
