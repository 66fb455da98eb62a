/*
 * Builds and immediately shows a tooltip with the tooltip library, anchored to a view with a
 * caller-chosen gravity, and drawn with an arrow and an overlay.
 */
package com.weather.commons.glance.provider;

import android.content.Context;
import android.view.View;

import it.sephiroth.android.library.tooltip.Tooltip;

public final class TooltipUtil {

    private TooltipUtil() {
    }

    public static void showTooltip(final Context ctx, final View anchorView, final CharSequence tooltipText,
            final Tooltip.Gravity gravity) {
        // Each call builds a new tooltip using the same builder id, 101. The close policy reacts
        // to touches both inside and outside the tooltip, and the maximum width is a dimension
        // resource converted to pixels.
        final Tooltip.TooltipView tooltipView =
                Tooltip.make(ctx,
                        new Tooltip.Builder(101)
                                .withStyleId(2131624328)
                                .anchor(anchorView, gravity)
                                .closePolicy(new Tooltip.ClosePolicy()
                                        .insidePolicy(true, true)
                                        .outsidePolicy(true, true), 10000)
                                .activateDelay(800)
                                .showDelay(300)
                                .text(tooltipText)
                                .maxWidth(ctx.getResources().getDimensionPixelSize(2131494020))
                                .withArrow(true)
                                .withOverlay(true)
                                .build());

        // Nothing keeps a reference to the tooltip, so this method offers the caller no way to
        // hide it later.
        tooltipView.show();
    }

}
