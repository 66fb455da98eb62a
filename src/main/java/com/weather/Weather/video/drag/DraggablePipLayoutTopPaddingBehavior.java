package com.weather.Weather.video.drag;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 * Sets the top padding of the {@link DraggablePipLayout} to follow the toolbar, and
 * removes it when playing in fullscreen mode.
 */
public class DraggablePipLayoutTopPaddingBehavior extends CoordinatorLayout.Behavior<DraggablePipLayout> {
    /**
     * CoordinatorLayout uses this (Context, AttributeSet) signature when a behavior is named in
     * layout XML.
     */
    @SuppressWarnings("UnusedDeclaration")
    public DraggablePipLayoutTopPaddingBehavior(final Context context, final AttributeSet attributeSet) {}

    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent, final DraggablePipLayout child, final View dependency) {
        // Any Toolbar sibling counts as a dependency, so the padding is recomputed whenever a
        // toolbar moves or resizes.
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final DraggablePipLayout draggablePipLayout, final View dependency) {
        final int toolbarHeight = dependency.getHeight();
        final int newPipLayoutTopPadding;
        if (draggablePipLayout.isFullScreen()) {
            // No top padding in fullscreen mode
            newPipLayoutTopPadding = 0;
        } else if (draggablePipLayout.hasControl()) {
            // Follow the toolbar's translation
            final int toolbarTranslationY = (int) dependency.getTranslationY();
            // The translation is negative while the toolbar is scrolled up. For example, a height
            // of 56 and a translation of -20.7 give padding 56 + (-20) = 36, because the cast
            // truncates toward zero.
            newPipLayoutTopPadding = toolbarHeight + toolbarTranslationY;
        } else {
            // Default to a top "padding" of the height of the toolbar
            newPipLayoutTopPadding = toolbarHeight;
        }
        // Only call setPadding if absolutely necessary, as it causes a relayout
        final int existingPipLayoutTopPadding = draggablePipLayout.getPaddingTop();
        if (newPipLayoutTopPadding != existingPipLayoutTopPadding) {
            draggablePipLayout.setPadding(
                    draggablePipLayout.getPaddingLeft(),
                    newPipLayoutTopPadding,
                    draggablePipLayout.getPaddingRight(),
                    draggablePipLayout.getPaddingBottom());
            LogUtil.v(
                    "DraggablePipLayoutTopPaddingBehavior",
                    LoggingMetaTags.TWC_PIP,
                    "onDependentViewChanged: existingPipLayoutTopPadding=%s, newPipLayoutTopPadding=%s",
                    existingPipLayoutTopPadding,
                    newPipLayoutTopPadding);
        }
        // False because the behavior never moves or resizes the child directly. A padding change
        // requests its own relayout.
        return false;
    }
}
