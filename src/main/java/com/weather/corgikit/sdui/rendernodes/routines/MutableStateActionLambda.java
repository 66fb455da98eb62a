/*
 * Runs one of seven menu or selector helpers on a captured Compose MutableState when invoked with
 * no arguments. The same state object is handed to whichever helper kind selects.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Zero-arity action over a captured Compose {@link MutableState}, selected by {@code kind}.
 */
public final class MutableStateActionLambda implements Function0<Object> {
    public final int kind;
    public final MutableState state;

    /**
     * Unlike most similar wrappers here, kind is the first constructor argument, followed by the
     * state.
     */
    public MutableStateActionLambda(final int kind, final MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 5 each map to one helper. Any other value, such as 6 or -1, reaches
        // toggleMenu.
        return switch (kind) {
            case 0 -> RoutineHeaderKt.openMenu(state);
            case 1 -> RoutineHeaderKt.dismissMenu(state);
            case 2 -> RoutinesInputScreenKt.showSelector(state);
            case 3 -> RoutinesInputScreenKt.dismissSelector(state);
            case 4 -> RoutinesScreenLayoutKt.showMenu(state);
            case 5 -> RoutinesScreenLayoutKt.hideMenu(state);
            default -> RoutinesScreenLayoutKt.toggleMenu(state);
        };
    }
}
