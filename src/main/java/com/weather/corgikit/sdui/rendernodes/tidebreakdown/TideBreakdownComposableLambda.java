/*
 * Deferred composable call for the tide breakdown. The constructor captures fourteen display and
 * configuration values. Each invoke gets a Composer and an Integer and passes all fourteen values
 * plus those two to one of two recompose helpers in TideBreakdownModuleKt. Variant 0 picks the
 * module helper and every other value picks the content helper, and both get the same argument
 * list. The fields are final, so every invocation recomposes with the same captured inputs.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function2;

public final class TideBreakdownComposableLambda implements Function2 {

    public final int variant;
    public final String heading;
    public final String caption;
    public final String primaryText;
    public final String secondaryText;
    public final String stationId;
    public final String unitLabel;
    public final String sourceLabel;
    public final String footnote;
    public final int visibleCount;
    public final int selectedIndex;
    public final Modifier modifier;
    public final Logger logger;
    /**
     * Set once at construction and passed as the helpers' fourteenth argument. It is separate from
     * the per-call flags that invoke reads from changedObj.
     */
    public final int flags;
    public final String title;

    /**
     * The parameters follow the order both helpers expect, with variant added last. A new value
     * must go here, into a field, and into both calls in invoke at the same position.
     */
    public TideBreakdownComposableLambda(String title, Modifier modifier, Logger logger, String heading, String caption, String primaryText, String secondaryText, String stationId, String unitLabel, String sourceLabel, String footnote, int visibleCount, int selectedIndex, int flags, int variant) {
        this.variant = variant;
        this.title = title;
        this.modifier = modifier;
        this.logger = logger;
        this.heading = heading;
        this.caption = caption;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.stationId = stationId;
        this.unitLabel = unitLabel;
        this.sourceLabel = sourceLabel;
        this.footnote = footnote;
        this.visibleCount = visibleCount;
        this.selectedIndex = selectedIndex;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0: {
                String title = this.title;
                Modifier modifier = this.modifier;
                Logger logger = this.logger;
                String heading = this.heading;
                String caption = this.caption;
                String primaryText = this.primaryText;
                String secondaryText = this.secondaryText;
                String stationId = this.stationId;
                String unitLabel = this.unitLabel;
                String sourceLabel = this.sourceLabel;
                String footnote = this.footnote;
                int visibleCount = this.visibleCount;
                int selectedIndex = this.selectedIndex;
                int flags = this.flags;
                Composer composer = (Composer) composerObj;
                // changedObj is unboxed from Integer, so a null or non-Integer second argument
                // throws before either helper runs.
                int flags2 = (Integer) changedObj;
                return TideBreakdownModuleKt.recomposeTideBreakdownModule(title, modifier, logger, heading, caption, primaryText, secondaryText, stationId, unitLabel, sourceLabel, footnote, visibleCount, selectedIndex, flags, composer, flags2);
            }
            // Every nonzero variant arrives here. The argument list matches case 0 exactly; only
            // the target helper differs.
            default: {
                String title = this.title;
                Modifier modifier = this.modifier;
                Logger logger = this.logger;
                String heading = this.heading;
                String caption = this.caption;
                String primaryText = this.primaryText;
                String secondaryText = this.secondaryText;
                String stationId = this.stationId;
                String unitLabel = this.unitLabel;
                String sourceLabel = this.sourceLabel;
                String footnote = this.footnote;
                int visibleCount = this.visibleCount;
                int selectedIndex = this.selectedIndex;
                int flags = this.flags;
                Composer composer = (Composer) composerObj;
                int flags2 = (Integer) changedObj;
                return TideBreakdownModuleKt.recomposeTideBreakdownContent(title, modifier, logger, heading, caption, primaryText, secondaryText, stationId, unitLabel, sourceLabel, footnote, visibleCount, selectedIndex, flags, composer, flags2);
            }
        }
    }
}
