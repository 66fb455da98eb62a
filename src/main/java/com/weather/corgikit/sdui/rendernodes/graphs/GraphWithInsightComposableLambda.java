/*
 * Packages the arguments of one of two composable calls so they can be replayed later as a
 * Function2 that takes a Composer and an integer. Each constructor fills the same fields with a
 * different mix of types and fixes kind. invoke then uses kind to pick the target and to decide
 * which casts to apply to the stored Objects. Because both targets share the field set, twelfth
 * holds a PaddingValues for one target and a GovernmentAlert for the other. Every field is final,
 * so each invoke replays exactly the arguments captured at construction.
 */
package com.weather.corgikit.sdui.rendernodes.graphs;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

public final class GraphWithInsightComposableLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 selects the graph-with-insight call and any other value
     * selects TextFieldKt.b. Only the constructors set it, to 0 or 1.
     */
    public final int kind;
    public final Modifier modifier;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final boolean flag;
    public final Object eighth;
    public final Object ninth;
    public final Object tenth;
    public final Object eleventh;
    public final Object twelfth;
    /**
     * changed and defaults are stored at construction and forwarded unchanged to the target. They
     * are separate from the integer that invoke receives as its second argument.
     */
    public final int changed;
    public final int defaults;

    public GraphWithInsightComposableLambda(Modifier modifier, Function2 first, Function2 second, Function3 third, Function2 fourth, Function2 fifth, Function2 sixth, Function2 seventh, boolean flag, TextFieldLabelPosition eighth, FloatProducer ninth, Function2 tenth, Function2 eleventh, PaddingValues twelfth, int changed, int defaults) {
        // Kind 1 falls to the default branch of invoke, so the fields set here must hold the types
        // that branch casts to.
        this.kind = 1;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.flag = flag;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casts in each branch must match the constructor that set kind, because a field
        // holding the other target's type would throw ClassCastException. Arguments are not passed
        // in field order: for kind 0, fifth, sixth, ninth, seventh and eighth follow the two
        // strings and the modifier.
        switch (this.kind) {
            case 0:
                return GraphWithInsightModuleKt.graphWithInsightModuleRecompose((String) this.first, (String) this.second, this.modifier, (ImmutableList) this.fifth, (ImmutableList) this.sixth, (Integer) this.ninth, (ImmutableList) this.seventh, (ImmutableList) this.eighth, (String) this.third, (AnalyticsLogger) this.tenth, (String) this.fourth, (Boolean) this.eleventh, this.flag, (GovernmentAlert) this.twelfth, this.changed, this.defaults, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return TextFieldKt.b(this.modifier, (Function2) this.first, (Function2) this.second, (Function3) this.third, (Function2) this.fourth, (Function2) this.fifth, (Function2) this.sixth, (Function2) this.seventh, this.flag, (TextFieldLabelPosition) this.eighth, (FloatProducer) this.ninth, (Function2) this.tenth, (Function2) this.eleventh, (PaddingValues) this.twelfth, this.changed, this.defaults, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }

    public GraphWithInsightComposableLambda(String first, String second, Modifier modifier, ImmutableList fifth, ImmutableList sixth, Integer ninth, ImmutableList seventh, ImmutableList eighth, String third, AnalyticsLogger tenth, String fourth, Boolean eleventh, boolean flag, GovernmentAlert twelfth, int changed, int defaults) {
        // Kind 0 routes to graphWithInsightModuleRecompose, and the assignments follow that call's
        // parameter order rather than the field names.
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.fifth = fifth;
        this.sixth = sixth;
        this.ninth = ninth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.third = third;
        this.tenth = tenth;
        this.fourth = fourth;
        this.eleventh = eleventh;
        this.flag = flag;
        this.twelfth = twelfth;
        this.changed = changed;
        this.defaults = defaults;
    }
}
