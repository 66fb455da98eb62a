/*
 * Adapts the nav bar's start content into a three-argument composable function: the captured
 * expanded flag, node definition and state come first, then the Modifier, Composer and int
 * supplied at invoke. There is no kind switch; every instance calls renderStartContent.
 */
package com.weather.corgikit.sdui.rendernodes.navbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;

import kotlin.jvm.functions.Function3;

public final class NavBarNodeContent implements Function3 {
    public final boolean expanded;

    public final SduiNodeDefinition node;

    public final State state;

    public NavBarNodeContent(boolean z, SduiNodeDefinition sduiNodeDefinition, State state) {
        this.expanded = z;
        this.node = sduiNodeDefinition;
        this.state = state;
    }

    @Override
    public final Object invoke(Object modifier, Object composer, Object i) {
        return NavBarModuleKt.renderStartContent(this.expanded, this.node, this.state, (Modifier) modifier, (Composer) composer, ((Integer) i).intValue());
    }
}
