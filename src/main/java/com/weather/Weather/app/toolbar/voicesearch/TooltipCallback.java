/*
 * Connects tooltip library callbacks to stored tooltip data: each shown tooltip adds one to the
 * shown count, and a user close with a touch marks the tooltip as clicked.
 */
package com.weather.Weather.app.toolbar.voicesearch;

import it.sephiroth.android.library.tooltip.Tooltip;

class TooltipCallback implements Tooltip.Callback {

    private final TooltipData tooltipData;

    TooltipCallback(TooltipData tooltipData) {
        this.tooltipData = tooltipData;
    }

    @Override
    public void onTooltipClose(Tooltip.TooltipView tooltipView, boolean fromUser, boolean containsTouch) {
        // A close without both fromUser and containsTouch leaves the flag unchanged, so
        // TooltipPolicy can still allow the tooltip.
        if (fromUser && containsTouch) {
            tooltipData.setTooltipAlreadyClicked();
        }
    }

    @Override
    public void onTooltipFailed(Tooltip.TooltipView tooltipView) {
        //DO NOTHING FOR NOW.
    }

    @Override
    public void onTooltipShown(Tooltip.TooltipView tooltipView) {
        tooltipData.incrementNumberOfTooltipShown();
    }

    @Override
    public void onTooltipHidden(Tooltip.TooltipView tooltipView) {
        //DO NOTHING
    }
}
