/*
 * Acts as a three-argument Compose content function for a column. Given the ColumnScope, the
 * Composer and an int, it calls ExpandableHeaderKt.z with the anchors, insets, refresh action,
 * logger, header and content captured at construction, with the three call arguments last.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.weather.corgikit.view.LocalPageLayoutInsets;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ColumnScopeComposableLambda implements Function3 {
    public final LocalPageLayoutInsets insets;
    public final HeaderAnchors anchors;
    public final Function3 content;
    public final Function0 onRefresh;
    public final Logger logger;
    public final Function3 header;

    /**
     * The parameter order differs from the field order, so callers must follow the parameter list.
     * header and content share a type, so swapping them would still compile.
     */
    public ColumnScopeComposableLambda(
            HeaderAnchors anchors,
            LocalPageLayoutInsets insets,
            Function0 onRefresh,
            Logger logger,
            Function3 header,
            Function3 content) {
        this.anchors = anchors;
        this.insets = insets;
        this.onRefresh = onRefresh;
        this.logger = logger;
        this.header = header;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The third call argument must be a non-null Integer, because unboxing null throws
        // NullPointerException.
        return ExpandableHeaderKt.z(
                this.anchors,
                this.insets,
                this.onRefresh,
                this.logger,
                this.header,
                this.content,
                (ColumnScope) obj,
                (Composer) obj2,
                ((Integer) obj3).intValue());
    }
}
