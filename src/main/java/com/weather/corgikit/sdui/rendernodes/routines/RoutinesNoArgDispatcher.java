/*
 * Routes thirty no-argument callbacks from the routines preview code through one Function0,
 * selected by a code fixed in the constructor. Each invoke calls the chosen function and returns
 * its result; the code is the only state, so two instances with the same code behave the same.
 * Input screen actions sit at codes 0 to 15, more options at 16 to 18, notifications at 19 to 26,
 * then screen layout and setup.
 */
package com.weather.corgikit.sdui.rendernodes.routines;

import kotlin.jvm.functions.Function0;

/**
 * Dispatches no-argument callbacks by index.
 */
public final class RoutinesNoArgDispatcher implements Function0<Object> {
    public final int dispatchIndex;

    public RoutinesNoArgDispatcher(int index) {
        this.dispatchIndex = index;
    }

    @Override
    public Object invoke() {
        switch (dispatchIndex) {
            // Input screen codes do not follow name order: code 3 runs preview Nine slot Zero,
            // code 7 preview Thirteen and code 13 preview One slot Zero, so look up each case.
            case 0: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewSevenSlotTwo();
            case 1: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewSevenSlotSeven();
            case 2: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewSevenSlotEight();
            case 3: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewNineSlotZero();
            case 4: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewNineSlotTwo();
            case 5: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewNineSlotSeven();
            case 6: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewNineSlotEight();
            case 7: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewThirteen();
            case 8: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewTenSlotZero();
            case 9: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewEightSlotSeven();
            case 10: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewTenSlotTwo();
            case 11: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewTenSlotSeven();
            case 12: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewTenSlotEight();
            case 13: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewOneSlotZero();
            case 14: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewOneSlotOne();
            case 15: return ComposableSingletons$RoutinesInputScreenKt.noOpActionPreviewEightSlotEight();
            // Codes 16 to 18 run the more options callbacks in reverse letter order, C, B, A.
            case 16: return ComposableSingletons$RoutinesMoreOptionsModalKt.noOpCallbackC();
            case 17: return ComposableSingletons$RoutinesMoreOptionsModalKt.noOpCallbackB();
            case 18: return ComposableSingletons$RoutinesMoreOptionsModalKt.noOpCallbackA();
            // Codes 19 to 26 run the eight notifications actions in name order, first to eighth.
            case 19: return ComposableSingletons$RoutinesNotificationsModalKt.noOpActionFirst();
            case 20: return ComposableSingletons$RoutinesNotificationsModalKt.noOpActionSecond();
            case 21: return ComposableSingletons$RoutinesNotificationsModalKt.noOpActionThird();
            case 22: return ComposableSingletons$RoutinesNotificationsModalKt.noOpActionFourth();
            case 23: return ComposableSingletons$RoutinesNotificationsModalKt.noOpActionFifth();
            case 24: return ComposableSingletons$RoutinesNotificationsModalKt.noOpActionSixth();
            case 25: return ComposableSingletons$RoutinesNotificationsModalKt.noOpActionSeventh();
            case 26: return ComposableSingletons$RoutinesNotificationsModalKt.noOpActionEighth();
            case 27: return ComposableSingletons$RoutinesScreenLayoutKt.ignoreClick();
            case 28: return ComposableSingletons$RoutinesSetupKt.noOpAction();
            // Code 29 and any code outside 0 to 28 run the setup dismiss rather than throwing.
            default: return ComposableSingletons$RoutinesSetupKt.noOpDismiss();
        }
    }
}
