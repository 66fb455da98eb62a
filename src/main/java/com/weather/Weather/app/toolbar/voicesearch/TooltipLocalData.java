/*
 * Keeps the voice search tooltip state in TwcPrefs: a clicked flag, an app launch count, a shown
 * count and a version. When a key is unset, reads return false, 0 or 0L. Each increment reads the
 * current value and then writes it plus one as two separate preference calls.
 * resetEverythingAndUpdateVersionTo clears the flag and both counts and then stores the new
 * version.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.prefs.TwcPrefs;

public class TooltipLocalData implements TooltipData {

    @Override
    public boolean isTooltipAlreadyClicked() {
        return TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.VOICE_SEARCH_TOOLTIP_CLICKED, false);
    }

    @Override
    public void setTooltipAlreadyClicked() {
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.VOICE_SEARCH_TOOLTIP_CLICKED, true);
    }

    /**
     * Not part of TooltipData; the full reset in this class calls it.
     */
    public void resetTooltipAlreadyClicked() {
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.VOICE_SEARCH_TOOLTIP_CLICKED, false);
    }

    public void resetAppLaunchCountToZero() {
        TwcPrefs.getInstance().putInt(TwcPrefs.Keys.VOICE_SEARCH_TOOLTIP_LAUNCH_COUNT, 0);
    }

    @Override
    public int getAppLaunchCount() {
        // Returns 0 when the key has never been written, so the first increment stores 1.
        int intValue = TwcPrefs.getInstance().getInt(TwcPrefs.Keys.VOICE_SEARCH_TOOLTIP_LAUNCH_COUNT, 0);
        LogUtil.d("TooltipLocalData", LoggingMetaTags.TWC_UI, "app launch count %s", intValue);
        return intValue;
    }

    @Override
    public void incrementAppLaunchCount() {
        // For example, a stored 2 becomes 3, and with nothing stored the default 0 becomes 1.
        int alreadyExistingCount = getAppLaunchCount();
        int newLaunchCount = alreadyExistingCount + 1;
        TwcPrefs.getInstance().putInt(TwcPrefs.Keys.VOICE_SEARCH_TOOLTIP_LAUNCH_COUNT, newLaunchCount);
        LogUtil.d("TooltipLocalData", LoggingMetaTags.TWC_UI, "increment app launch count %s", newLaunchCount);
    }

    @Override
    public int getNumberOfTooltipShown() {
        int numberOfTooltipShown = TwcPrefs.getInstance().getInt(TwcPrefs.Keys.VOICE_SEARCH_TOOLTIP_SHOWN, 0);
        LogUtil.d("TooltipLocalData", LoggingMetaTags.TWC_UI, "tooltip already shown %s", numberOfTooltipShown);
        return numberOfTooltipShown;
    }

    public void resetNumberOfTooltipShownToZero() {
        TwcPrefs.getInstance().putInt(TwcPrefs.Keys.VOICE_SEARCH_TOOLTIP_SHOWN, 0);
    }

    @Override
    public void incrementNumberOfTooltipShown() {
        // Reads through the logging getter, so each increment also logs the old count before the
        // new one.
        int numberOfTooltipShown = getNumberOfTooltipShown();
        int count = numberOfTooltipShown + 1;
        TwcPrefs.getInstance().putInt(TwcPrefs.Keys.VOICE_SEARCH_TOOLTIP_SHOWN, count);
        LogUtil.d("TooltipLocalData", LoggingMetaTags.TWC_UI, "increment # of tooltip shown to %s", count);
    }

    /**
     * Public but not on the interface; calling it directly changes the version without clearing
     * the counts.
     */
    public void setVersion(long currentVersionCode) {
        TwcPrefs.getInstance().putLong(TwcPrefs.Keys.VOICE_SEARCH_TOOLTIP_VERSION, currentVersionCode);
    }

    @Override
    public long getVersion() {
        // Returns 0L when no version has ever been written.
        long longValue = TwcPrefs.getInstance().getLong(TwcPrefs.Keys.VOICE_SEARCH_TOOLTIP_VERSION, 0L);
        LogUtil.d("TooltipLocalData", LoggingMetaTags.TWC_UI, "existing version %s", longValue);
        return longValue;
    }

    @Override
    public void resetEverythingAndUpdateVersionTo(long incomingVersion) {
        // Clears the shown count, clicked flag and launch count, then stores incomingVersion; for
        // example, counts of 3 and 2 with clicked true become 0, 0 and false.
        resetNumberOfTooltipShownToZero();
        resetTooltipAlreadyClicked();
        resetAppLaunchCountToZero();
        setVersion(incomingVersion);
    }
}
