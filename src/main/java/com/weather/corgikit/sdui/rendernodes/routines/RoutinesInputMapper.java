/*
 * Routes thirty single-argument input handlers from the routines input screen and monitor
 * conditions previews through one Function1, selected by a code fixed in the constructor. On
 * invoke the untyped argument is cast to what the chosen handler takes and the handler's result is
 * returned. Toggle handlers need a Boolean, day toggle handlers a DayOfWeek, and text handlers and
 * the no-op callbacks a String; any other argument throws ClassCastException at the cast.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import java.time.DayOfWeek;

import kotlin.jvm.functions.Function1;

/**
 * Dispatches single-argument callbacks by index, casting the argument per case.
 */
public final class RoutinesInputMapper implements Function1<Object, Object> {
    public final int dispatchIndex;

    public RoutinesInputMapper(int index) {
        this.dispatchIndex = index;
    }

    /**
     * A null argument passes any of the casts unchanged.
     */
    @Override
    public Object invoke(Object value) {
        // Most codes come in runs of text, toggle and day handlers for one preview number, such as
        // 9, 10 and 11 for Five, so the expected type cycles String, Boolean, DayOfWeek.
        switch (dispatchIndex) {
            // Preview Two has only toggle and day handlers, at codes 0 and 1.
            case 0: return ComposableSingletons$RoutinesInputScreenKt.toggleHandlerPreviewTwo((Boolean) value);
            case 1: return ComposableSingletons$RoutinesInputScreenKt.dayToggleHandlerPreviewTwo((DayOfWeek) value);
            case 2: return ComposableSingletons$RoutinesInputScreenKt.textHandlerPreviewThree((String) value);
            case 3: return ComposableSingletons$RoutinesInputScreenKt.toggleHandlerPreviewThree((Boolean) value);
            case 4: return ComposableSingletons$RoutinesInputScreenKt.dayToggleHandlerPreviewThree((DayOfWeek) value);
            case 5: return ComposableSingletons$RoutinesInputScreenKt.textHandlerPreviewFour((String) value);
            case 6: return ComposableSingletons$RoutinesInputScreenKt.toggleHandlerPreviewFour((Boolean) value);
            case 7: return ComposableSingletons$RoutinesInputScreenKt.dayToggleHandlerPreviewFour((DayOfWeek) value);
            // Preview Eight's handlers are not adjacent: text at 8, toggle at 15 and day toggle at
            // 19.
            case 8: return ComposableSingletons$RoutinesInputScreenKt.textHandlerPreviewEight((String) value);
            case 9: return ComposableSingletons$RoutinesInputScreenKt.textHandlerPreviewFive((String) value);
            case 10: return ComposableSingletons$RoutinesInputScreenKt.toggleHandlerPreviewFive((Boolean) value);
            case 11: return ComposableSingletons$RoutinesInputScreenKt.dayToggleHandlerPreviewFive((DayOfWeek) value);
            case 12: return ComposableSingletons$RoutinesInputScreenKt.textHandlerPreviewSix((String) value);
            case 13: return ComposableSingletons$RoutinesInputScreenKt.toggleHandlerPreviewSix((Boolean) value);
            case 14: return ComposableSingletons$RoutinesInputScreenKt.dayToggleHandlerPreviewSix((DayOfWeek) value);
            case 15: return ComposableSingletons$RoutinesInputScreenKt.toggleHandlerPreviewEight((Boolean) value);
            case 16: return ComposableSingletons$RoutinesInputScreenKt.textHandlerPreviewSeven((String) value);
            case 17: return ComposableSingletons$RoutinesInputScreenKt.toggleHandlerPreviewSeven((Boolean) value);
            case 18: return ComposableSingletons$RoutinesInputScreenKt.dayToggleHandlerPreviewSeven((DayOfWeek) value);
            case 19: return ComposableSingletons$RoutinesInputScreenKt.dayToggleHandlerPreviewEight((DayOfWeek) value);
            case 20: return ComposableSingletons$RoutinesInputScreenKt.textHandlerPreviewNine((String) value);
            case 21: return ComposableSingletons$RoutinesInputScreenKt.toggleHandlerPreviewNine((Boolean) value);
            case 22: return ComposableSingletons$RoutinesInputScreenKt.dayToggleHandlerPreviewNine((DayOfWeek) value);
            case 23: return ComposableSingletons$RoutinesInputScreenKt.textHandlerPreviewTen((String) value);
            case 24: return ComposableSingletons$RoutinesInputScreenKt.toggleHandlerPreviewTen((Boolean) value);
            case 25: return ComposableSingletons$RoutinesInputScreenKt.dayToggleHandlerPreviewTen((DayOfWeek) value);
            // Codes 26 to 28 and the default run the no-op string callbacks in the order C, F, A,
            // then B.
            case 26: return ComposableSingletons$RoutinesMonitorConditionsSectionKt.noOpStringCallbackC((String) value);
            case 27: return ComposableSingletons$RoutinesMonitorConditionsSectionKt.noOpStringCallbackF((String) value);
            case 28: return ComposableSingletons$RoutinesMonitorConditionsSectionKt.noOpStringCallbackA((String) value);
            // Code 29 and any code outside 0 to 28 reach this callback, so they need a String
            // argument.
            default: return ComposableSingletons$RoutinesMonitorConditionsSectionKt.noOpStringCallbackB((String) value);
        }
    }
}
