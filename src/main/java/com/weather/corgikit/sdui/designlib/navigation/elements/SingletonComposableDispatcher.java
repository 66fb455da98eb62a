/*
 * Routes calls from one Function3 class to singleton composable bodies spread over several files,
 * so each body is an instance that differs only in its id. invoke switches on the id fixed at
 * construction and casts the first argument to the type that body expects. It casts the second and
 * third arguments to a Composer and an Integer, then returns whatever the body returns. Callers
 * must pair an id with the right first argument, because the expected type changes across id
 * ranges.
 */
package com.weather.corgikit.sdui.designlib.navigation.elements;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.ComposableSingletons$BasicTextFieldKt;
import androidx.compose.foundation.text.ComposableSingletons$CoreTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.expandableheader.ComposableSingletons$ExpandableHeaderKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.ComposableSingletons$HourlyListModuleKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Dispatches to singleton composable lambdas; {@code id} selects which one runs.
 */
public final class SingletonComposableDispatcher implements Function3 {
    /**
     * Chooses both the body and the cast of the first argument: ids 0 to 14 expect a Modifier, 15
     * to 19 a LazyItemScope, and 20 or higher a Function2.
     */
    public final int id;

    public SingletonComposableDispatcher(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // No range check is made, so any id from 24 upward, or below 0, reaches the default
        // branch.
        switch (this.id) {
            case 0:
                // Ids 0 to 12 map in order to the NavBar bodies, so case 0 calls the first and
                // case 12 the thirteenth.
                return ComposableSingletons$NavBarKt.firstModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return ComposableSingletons$NavBarKt.secondModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return ComposableSingletons$NavBarKt.thirdModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3:
                return ComposableSingletons$NavBarKt.fourthModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return ComposableSingletons$NavBarKt.fifthModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return ComposableSingletons$NavBarKt.sixthModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return ComposableSingletons$NavBarKt.seventhModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return ComposableSingletons$NavBarKt.eighthModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return ComposableSingletons$NavBarKt.ninthModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9:
                return ComposableSingletons$NavBarKt.tenthModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return ComposableSingletons$NavBarKt.eleventhModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return ComposableSingletons$NavBarKt.twelfthModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return ComposableSingletons$NavBarKt.thirteenthModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                // The Modifier group continues here with the two ExpandableHeader bodies at 13 and
                // 14.
                return ComposableSingletons$ExpandableHeaderKt.firstModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return ComposableSingletons$ExpandableHeaderKt.secondModifierContent((Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                // From 15 on, the first argument is cast to LazyItemScope; passing a Modifier with
                // id 15 throws a ClassCastException.
                return ComposableSingletons$HourlyListModuleKt.firstItemContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                return ComposableSingletons$HourlyListModuleKt.secondItemContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return ComposableSingletons$HourlyListModuleKt.thirdItemContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return ComposableSingletons$HourlyListModuleKt.fourthItemContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                return ComposableSingletons$HourlyListModuleKt.fifthItemContent((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20:
                // The BasicTextField ids are not in letter order: 20 calls c, 21 calls d, 22 calls
                // a and 23 calls b, so keep this mapping if the cases are rearranged.
                return ComposableSingletons$BasicTextFieldKt.c((Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 21:
                return ComposableSingletons$BasicTextFieldKt.d((Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                return ComposableSingletons$BasicTextFieldKt.a((Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 23:
                return ComposableSingletons$BasicTextFieldKt.b((Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Reached by 24 and by any id outside 0 to 23, always with the first argument cast to
            // Function2.
            default:
                return ComposableSingletons$CoreTextFieldKt.a((Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
