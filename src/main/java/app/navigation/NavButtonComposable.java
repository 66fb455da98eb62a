/*
 * Packs the eight captured values and the changed mask of a navigation button composable into a
 * Function2 that is called with a Composer and an int. The Object-typed fields serve two call
 * shapes: kind 0 forwards all of them untyped to ComposableLambdaImpl.i, and every other kind
 * casts each one for NavButtonComboKt.notificationsNavUpdate. Constructor order must match the
 * parameter order of both targets.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle;
import com.weather.corgikit.sdui.rendernodes.navbar.elements.NavButtonComboKt;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class NavButtonComposable implements Function2 {
    public final int kind;
    public final Object analytics;
    /**
     * Passed unchanged as the ninth argument in both branches. It is separate from the int that
     * arrives as p2 on each call.
     */
    public final int changed;
    public final Object content;
    public final Object items;
    public final Object label;
    public final Object modifier;
    public final Object resources;
    public final Object state;
    public final Object style;

    public NavButtonComposable(Object content, Object modifier, Object label, Object style, Object resources, Object analytics, Object state, Object items, int changed, int i) {
        this.kind = i;
        this.content = content;
        this.modifier = modifier;
        this.label = label;
        this.style = style;
        this.resources = resources;
        this.analytics = analytics;
        this.state = state;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return ComposableLambdaImpl.i((ComposableLambdaImpl) this.content, this.modifier, this.label, this.style, this.resources, this.analytics, this.state, this.items, this.changed, (Composer) p1, ((Integer) p2).intValue());
            // The casts run on every invocation, so a field of the wrong type, such as a
            // non-String content, throws ClassCastException only at this point.
            default:
                return NavButtonComboKt.notificationsNavUpdate((String) this.content, (Modifier) this.modifier, (String) this.label, (RoundButtonStyle) this.style, (ResourceProvider) this.resources, (AnalyticsLogger) this.analytics, (State) this.state, (List) this.items, this.changed, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
