/*
 * Decides on each call whether to show the voice search tooltip under the voice button. A higher
 * tooltip version from the search bar feature resets the stored tooltip data, and the launch count
 * is then bumped. The policy judges from the feature and the stored data, and the timings come
 * from the feature with defaults. A callback receives the stored data.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import android.content.Context;
import android.view.View;

import com.weather.Weather.search.feature.SearchBarFeature;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import it.sephiroth.android.library.tooltip.Tooltip;

public final class VoiceRecognitionToolTip {
    private VoiceRecognitionToolTip() {

    }

    public static void checkAndShowTooltip(final Context context, final View voiceButton, final TooltipPolicy tooltipPolicy, final SearchBarFeature searchBarFeature, final TooltipData tooltipData) {
        final long incomingVersion = searchBarFeature.getTooltipValue("version", 0);
        LogUtil.d("VoiceRecognitionToolTip", LoggingMetaTags.TWC_UI, "incoming tooltip version %s", incomingVersion);
        // Example: a stored version of 2 and a feature version of 3 reset the data and set the
        // version to 3. A missing value defaults to 0, which resets nothing unless the stored
        // version is negative.
        if (tooltipData.getVersion() < incomingVersion) {
            tooltipData.resetEverythingAndUpdateVersionTo(incomingVersion);
        }

        // Counted on each call and before the policy check, so the policy sees this launch.
        tooltipData.incrementAppLaunchCount();

        if (tooltipPolicy.checkIfWeCanShow(searchBarFeature, tooltipData)) {

            final String text = searchBarFeature.getMessage(VoiceRecognitionMessage.TOOLTIP.getStringId());
            if (text != null) {

                // Default timings: shown for 10000 ms, activated after 800 ms, and shown after a
                // 300 ms delay. The width is capped at two thirds of the screen, so a 1080 px
                // screen gives 720 px.
                Tooltip.Builder tooltipBuilder = new Tooltip.Builder(1001)
                        .withStyleId(2131624547).anchor(voiceButton, Tooltip.Gravity.BOTTOM)
                        .closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, true).outsidePolicy(true, true), searchBarFeature.getTooltipValue("ms_to_show_tooltip", 10000)).activateDelay(searchBarFeature.getTooltipValue("ms_activate_delay", 800))
                        .showDelay(searchBarFeature.getTooltipValue("ms_show_delay", 300)).text(text)
                        .maxWidth(context.getResources().getDisplayMetrics().widthPixels / 3 * 2).withArrow(true).withOverlay(true);
                Tooltip.TooltipView mToast = Tooltip.make(context, tooltipBuilder.withCallback(new TooltipCallback(tooltipData)).build());
                mToast.show();
            }


        }
    }


}
