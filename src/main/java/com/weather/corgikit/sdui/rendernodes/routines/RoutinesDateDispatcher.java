/*
 * Routes fourteen four-argument callbacks, each taking a date, two integers and a flag, through
 * one Function4 selected by a code fixed in the constructor. Each invoke forwards all four
 * arguments in order, without checks or conversion, to the chosen function and returns its result.
 * Codes 0 to 9 go to input screen handlers and the rest to wheel time picker handlers.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import java.time.LocalDate;

import kotlin.jvm.functions.Function4;

/**
 * Dispatches (LocalDate, int, int, boolean) callbacks by index.
 */
public final class RoutinesDateDispatcher implements Function4<LocalDate, Integer, Integer, Boolean, Object> {
    public final int dispatchIndex;

    public RoutinesDateDispatcher(int index) {
        this.dispatchIndex = index;
    }

    /**
     * The argument types are fixed by the interface, so unlike the single-argument dispatchers no
     * cast is needed here.
     */
    @Override
    public Object invoke(LocalDate date, Integer firstValue, Integer secondValue, Boolean iAmRunning) {
        // Codes 0 to 9 map to the handlers named One to Ten in order.
        switch (dispatchIndex) {
            case 0: return ComposableSingletons$RoutinesInputScreenKt.dateSelectHandlerPreviewOne(date, firstValue, secondValue, iAmRunning);
            case 1: return ComposableSingletons$RoutinesInputScreenKt.dateSelectHandlerPreviewTwo(date, firstValue, secondValue, iAmRunning);
            case 2: return ComposableSingletons$RoutinesInputScreenKt.dateSelectHandlerPreviewThree(date, firstValue, secondValue, iAmRunning);
            case 3: return ComposableSingletons$RoutinesInputScreenKt.dateSelectHandlerPreviewFour(date, firstValue, secondValue, iAmRunning);
            case 4: return ComposableSingletons$RoutinesInputScreenKt.dateSelectHandlerPreviewFive(date, firstValue, secondValue, iAmRunning);
            case 5: return ComposableSingletons$RoutinesInputScreenKt.dateSelectHandlerPreviewSix(date, firstValue, secondValue, iAmRunning);
            case 6: return ComposableSingletons$RoutinesInputScreenKt.dateSelectHandlerPreviewSeven(date, firstValue, secondValue, iAmRunning);
            case 7: return ComposableSingletons$RoutinesInputScreenKt.dateSelectHandlerPreviewEight(date, firstValue, secondValue, iAmRunning);
            case 8: return ComposableSingletons$RoutinesInputScreenKt.dateSelectHandlerPreviewNine(date, firstValue, secondValue, iAmRunning);
            case 9: return ComposableSingletons$RoutinesInputScreenKt.dateSelectHandlerPreviewTen(date, firstValue, secondValue, iAmRunning);
            // The picker handlers do not follow code order by name: 10 runs B, 11 Alt, 12 C, and
            // the unsuffixed one is the default.
            case 10: return ComposableSingletons$RoutinesWheelTimePickerKt.ignoreDateSelectionB(date, firstValue, secondValue, iAmRunning);
            case 11: return ComposableSingletons$RoutinesWheelTimePickerKt.ignoreDateSelectionAlt(date, firstValue, secondValue, iAmRunning);
            case 12: return ComposableSingletons$RoutinesWheelTimePickerKt.ignoreDateSelectionC(date, firstValue, secondValue, iAmRunning);
            // Code 13 and any code outside 0 to 12 reach this handler rather than throwing.
            default: return ComposableSingletons$RoutinesWheelTimePickerKt.ignoreDateSelection(date, firstValue, secondValue, iAmRunning);
        }
    }
}
