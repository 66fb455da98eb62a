/*
 * Holds every argument of a Surface composable call so the call can be replayed with the Composer
 * and int that Compose passes to invoke. Unlike the neighbouring lambdas, it has no selector and
 * always calls SurfaceKt.c.
 */
package app.compose.bridge;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SurfaceContentLambda implements Function2 {
    public final Modifier modifier;
    public final Shape shape;
    public final long color;
    public final float elevation;
    public final BorderStroke border;
    public final float absoluteElevation;
    public final MutableInteractionSource interactionSource;
    public final boolean enabled;
    /**
     * Forwarded as-is together with enabled and interactionSource. This class never calls it
     * itself.
     */
    public final Function0 onClick;
    public final Function2 content;

    /**
     * The parameter order here differs from the forwarded call. absoluteElevation arrives ninth,
     * after onClick, but is passed sixth, right after border. When changing either side, keep the
     * field assignments and the call in step.
     */
    public SurfaceContentLambda(Modifier modifier, Shape shape, long color, float elevation, BorderStroke border, MutableInteractionSource interactionSource, boolean enabled, Function0 onClick, float absoluteElevation, Function2 content) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = color;
        this.elevation = elevation;
        this.border = border;
        this.absoluteElevation = absoluteElevation;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        return SurfaceKt.c(this.modifier, this.shape, this.color, this.elevation, this.border, this.absoluteElevation, this.interactionSource, this.enabled, this.onClick, this.content, composer, intValue);
    }
}
