/*
 * Captures a height, an offset, expand and collapse callbacks, header and content functions, a
 * scroll connection, a logger and flags. It forwards them, with the Composer and int supplied at
 * call time, to ExpandableHeaderKt.j or ExpandableHeaderKt.B. Both targets get the same argument
 * list, so the selector alone decides which one runs. The selector is fixed at construction, so
 * one instance always calls the same target.
 */
package com.weather.corgikit.sdui.rendernodes.expandableheader;

import androidx.compose.runtime.Composer;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PairedComposableLambda implements Function2 {
    public final Function3 content;
    public final float height;
    public final Function0 onCollapse;
    public final Function0 onExpand;
    public final Function3 header;
    public final float offset;
    public final ExpandableHeaderScrollConnection scrollConnection;
    public final Logger logger;
    /**
     * Passed to the target as given and kept separate from the int received at call time. The two
     * are not combined here.
     */
    public final int flags;
    public final int selector;

    /**
     * The ninth parameter is flags and the tenth is the selector. Both are plain ints, so mixing
     * them up compiles but routes to the wrong target or passes the wrong flags.
     */
    public PairedComposableLambda(
            float height,
            Function0 onExpand,
            Function3 header,
            Function3 content,
            Logger logger,
            ExpandableHeaderScrollConnection scrollConnection,
            Function0 onCollapse,
            float offset,
            int flags,
            int i) {
        this.selector = i;
        this.height = height;
        this.onExpand = onExpand;
        this.header = header;
        this.content = content;
        this.logger = logger;
        this.scrollConnection = scrollConnection;
        this.onCollapse = onCollapse;
        this.offset = offset;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // 0 selects j, and every other value, including a negative one, selects B.
        switch (this.selector) {
            case 0:
                // The first call argument is cast to Composer without a check, and the second must
                // be a non-null Integer. Otherwise the cast or the unboxing throws before j is
                // reached.
                return ExpandableHeaderKt.j(
                        this.height,
                        this.onExpand,
                        this.header,
                        this.content,
                        this.logger,
                        this.scrollConnection,
                        this.onCollapse,
                        this.offset,
                        this.flags,
                        (Composer) obj,
                        ((Integer) obj2).intValue());
            default:
                return ExpandableHeaderKt.B(
                        this.height,
                        this.onExpand,
                        this.header,
                        this.content,
                        this.logger,
                        this.scrollConnection,
                        this.onCollapse,
                        this.offset,
                        this.flags,
                        (Composer) obj,
                        ((Integer) obj2).intValue());
        }
    }
}
