/*
 * Keeps a DraggableViewLayout's top padding in step with a Toolbar in the same CoordinatorLayout,
 * so the draggable area begins below the bar. It is recomputed whenever the toolbar changes or the
 * layout reruns its behaviors.
 */
package com.weather.Weather.video.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

public class DraggableViewLayoutTopPaddingBehavior extends CoordinatorLayout.Behavior<DraggableViewLayout> {
    private static final String LOG_TAG = "DraggableViewLayoutTopPaddingBehavior";

    public DraggableViewLayoutTopPaddingBehavior(Context context, AttributeSet attrs) {}
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, DraggableViewLayout child, View dependency) {
        // Any Toolbar sibling counts as a dependency.
        return dependency instanceof Toolbar;
    }
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, DraggableViewLayout child, View dependency) {
        // Fullscreen gives 0. In control the toolbar's translationY is added, so height 56 with
        // translationY -20 gives 36. Otherwise the full toolbar height is used.
        int desiredPipLayoutTopPadding = dependency.getHeight();
        if (child.isFullScreen()) {
            desiredPipLayoutTopPadding = 0;
        } else if (child.hasControl()) {
            desiredPipLayoutTopPadding += (int)dependency.getTranslationY();
        }
        int existingPipLayoutTopPadding = child.getPaddingTop();
        // Padding is set only on change, avoiding a needless layout request.
        if (desiredPipLayoutTopPadding != existingPipLayoutTopPadding) {
            child.setPadding(child.getPaddingLeft(), desiredPipLayoutTopPadding, child.getPaddingRight(), child.getPaddingBottom());
            LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP,
                    "onDependentViewChanged: existingPipLayoutTopPadding=%s, newPipLayoutTopPadding=%s",
                    existingPipLayoutTopPadding, desiredPipLayoutTopPadding);
        }
        // Reports no change to the child's size or position to CoordinatorLayout.
        return false;
    }
}
