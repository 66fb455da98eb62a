/*
 * Bundles two AppState values, a Function1 and an index into a three-argument callback that takes
 * a String, a Composer and a boxed Integer. It forwards all six values to one of twenty-six static
 * OverrideContextKt functions chosen by index. Every branch passes them in the same order:
 * appState, otherAppState, callback, the string, the composer, then the unboxed int. The fields
 * are final, so the index set at construction is the only thing that makes one instance behave
 * differently from another.
 */
package com.weather.corgikit.diagnostics.ui.overridecontext;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.context.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class OverrideContextComposableFunction implements Function3 {
    /**
     * Chooses the branch in invoke: 0 through 24 each have their own target, and any other value,
     * including negatives, goes to Z.
     */
    public final int index;
    /**
     * Passed first to every target; this class never reads or compares it itself.
     */
    public final AppState appState;
    /**
     * Passed second to every target, right after appState, so swapping the two at construction
     * swaps them in every call.
     */
    public final AppState otherAppState;
    /**
     * Forwarded untouched as the third argument; this class never invokes it.
     */
    public final Function1 callback;

    /**
     * The index is the last constructor parameter but is stored first; the order of these
     * assignments has no effect.
     */
    public OverrideContextComposableFunction(AppState appState, AppState appState2, Function1 function1, int i) {
        this.index = i;
        this.appState = appState;
        this.otherAppState = appState2;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // For example, an instance built with index 7 and invoked with "Title", a composer and
        // Integer 0 calls e0(appState, otherAppState, callback, "Title", composer, 0), while the
        // same call on an index-30 instance calls Z.
        switch (this.index) {
            case 0:
                // Each branch repeats the same three conversions. The first argument must be a
                // String (null passes the cast) and the second a Composer. The third must be a
                // non-null Integer, since unboxing null throws NullPointerException and a wrong
                // type throws ClassCastException before any target runs.
                String str = (String) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // The int is unboxed once per branch, so targets get the primitive value, not the
                // Integer object.
                return OverrideContextKt.s1(this.appState, this.otherAppState, this.callback, str, composer, intValue);
            case 1:
                String str2 = (String) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return OverrideContextKt.h(this.appState, this.otherAppState, this.callback, str2, composer2, intValue2);
            case 2:
                String str3 = (String) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                return OverrideContextKt.P(this.appState, this.otherAppState, this.callback, str3, composer3, intValue3);
            case 3:
                String str4 = (String) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                return OverrideContextKt.Q0(this.appState, this.otherAppState, this.callback, str4, composer4, intValue4);
            case 4:
                String str5 = (String) obj;
                Composer composer5 = (Composer) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                return OverrideContextKt.m(this.appState, this.otherAppState, this.callback, str5, composer5, intValue5);
            case 5:
                String str6 = (String) obj;
                Composer composer6 = (Composer) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                return OverrideContextKt.x1(this.appState, this.otherAppState, this.callback, str6, composer6, intValue6);
            case 6:
                String str7 = (String) obj;
                Composer composer7 = (Composer) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                return OverrideContextKt.O0(this.appState, this.otherAppState, this.callback, str7, composer7, intValue7);
            case 7:
                String str8 = (String) obj;
                Composer composer8 = (Composer) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                return OverrideContextKt.e0(this.appState, this.otherAppState, this.callback, str8, composer8, intValue8);
            case 8:
                String str9 = (String) obj;
                Composer composer9 = (Composer) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                return OverrideContextKt.R(this.appState, this.otherAppState, this.callback, str9, composer9, intValue9);
            case 9:
                String str10 = (String) obj;
                Composer composer10 = (Composer) obj2;
                int intValue10 = ((Integer) obj3).intValue();
                return OverrideContextKt.t0(this.appState, this.otherAppState, this.callback, str10, composer10, intValue10);
            case 10:
                String str11 = (String) obj;
                Composer composer11 = (Composer) obj2;
                int intValue11 = ((Integer) obj3).intValue();
                return OverrideContextKt.d(this.appState, this.otherAppState, this.callback, str11, composer11, intValue11);
            case 11:
                String str12 = (String) obj;
                Composer composer12 = (Composer) obj2;
                int intValue12 = ((Integer) obj3).intValue();
                return OverrideContextKt.D0(this.appState, this.otherAppState, this.callback, str12, composer12, intValue12);
            case 12:
                String str13 = (String) obj;
                Composer composer13 = (Composer) obj2;
                int intValue13 = ((Integer) obj3).intValue();
                return OverrideContextKt.w1(this.appState, this.otherAppState, this.callback, str13, composer13, intValue13);
            case 13:
                String str14 = (String) obj;
                Composer composer14 = (Composer) obj2;
                int intValue14 = ((Integer) obj3).intValue();
                return OverrideContextKt.O(this.appState, this.otherAppState, this.callback, str14, composer14, intValue14);
            case 14:
                String str15 = (String) obj;
                Composer composer15 = (Composer) obj2;
                int intValue15 = ((Integer) obj3).intValue();
                return OverrideContextKt.J(this.appState, this.otherAppState, this.callback, str15, composer15, intValue15);
            case 15:
                String str16 = (String) obj;
                Composer composer16 = (Composer) obj2;
                int intValue16 = ((Integer) obj3).intValue();
                return OverrideContextKt.u(this.appState, this.otherAppState, this.callback, str16, composer16, intValue16);
            case 16:
                String str17 = (String) obj;
                Composer composer17 = (Composer) obj2;
                int intValue17 = ((Integer) obj3).intValue();
                return OverrideContextKt.r0(this.appState, this.otherAppState, this.callback, str17, composer17, intValue17);
            case 17:
                String str18 = (String) obj;
                Composer composer18 = (Composer) obj2;
                int intValue18 = ((Integer) obj3).intValue();
                return OverrideContextKt.A0(this.appState, this.otherAppState, this.callback, str18, composer18, intValue18);
            case 18:
                String str19 = (String) obj;
                Composer composer19 = (Composer) obj2;
                int intValue19 = ((Integer) obj3).intValue();
                return OverrideContextKt.P0(this.appState, this.otherAppState, this.callback, str19, composer19, intValue19);
            case 19:
                String str20 = (String) obj;
                Composer composer20 = (Composer) obj2;
                int intValue20 = ((Integer) obj3).intValue();
                return OverrideContextKt.e1(this.appState, this.otherAppState, this.callback, str20, composer20, intValue20);
            case 20:
                String str21 = (String) obj;
                Composer composer21 = (Composer) obj2;
                int intValue21 = ((Integer) obj3).intValue();
                return OverrideContextKt.n1(this.appState, this.otherAppState, this.callback, str21, composer21, intValue21);
            case 21:
                String str22 = (String) obj;
                Composer composer22 = (Composer) obj2;
                int intValue22 = ((Integer) obj3).intValue();
                return OverrideContextKt.B0(this.appState, this.otherAppState, this.callback, str22, composer22, intValue22);
            case 22:
                String str23 = (String) obj;
                Composer composer23 = (Composer) obj2;
                int intValue23 = ((Integer) obj3).intValue();
                return OverrideContextKt.m1(this.appState, this.otherAppState, this.callback, str23, composer23, intValue23);
            case 23:
                String str24 = (String) obj;
                Composer composer24 = (Composer) obj2;
                int intValue24 = ((Integer) obj3).intValue();
                return OverrideContextKt.q0(this.appState, this.otherAppState, this.callback, str24, composer24, intValue24);
            case 24:
                String str25 = (String) obj;
                Composer composer25 = (Composer) obj2;
                int intValue25 = ((Integer) obj3).intValue();
                return OverrideContextKt.l1(this.appState, this.otherAppState, this.callback, str25, composer25, intValue25);
            // Catches index 25 and every value outside 0 through 24, so any new numbered case
            // would take over instances that are now built with that number and reach Z.
            default:
                String str26 = (String) obj;
                Composer composer26 = (Composer) obj2;
                int intValue26 = ((Integer) obj3).intValue();
                // Z gets the same six arguments as every numbered case; only the target separates
                // the default from case 24.
                return OverrideContextKt.Z(this.appState, this.otherAppState, this.callback, str26, composer26, intValue26);
        }
    }
}
