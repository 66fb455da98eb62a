/*
 * Captures up to eight objects and a boolean so that a route's composable content can later be run
 * as a Function2 taking a Composer and an int. Compose supplies these two values when it invokes
 * the lambda; invoke unboxes the int and forwards everything to one of three content functions
 * picked by the variant. Variants 0 and 1 read the eight slots as page, callback, route string,
 * action, back-stack entry, navigation data, navigation and modal. Any other variant reads the
 * same slots as registration state, view model and MutableState holders instead. The meaning of
 * each slot therefore depends on the variant, and the caller must fill them in the layout the
 * chosen branch casts to.
 */
package com.weather.corgikit.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavBackStackEntry;

import com.weather.corgikit.navigation.MainNavigation;
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RouteContentLambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final boolean flag;

    /**
     * This typed constructor always fixes the variant at 0, so it can only produce
     * nativePageContent; the scaffold and registration paths need the general constructor below.
     */
    public RouteContentLambda(NativePage nativePage, Function1 function1, String str, Function0 function0, NavBackStackEntry navBackStackEntry, MainNavigation.NavigationData navigationData, MainNavigation mainNavigation, ApplicationModal applicationModal, boolean z) {
        this.variant = 0;
        this.first = nativePage;
        this.second = function1;
        this.third = str;
        this.fourth = function0;
        this.fifth = navBackStackEntry;
        this.sixth = navigationData;
        this.seventh = mainNavigation;
        this.eighth = applicationModal;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // obj2 must be a non-null Integer, because intValue is called on it; a null throws
                // NullPointerException before the content function runs.
                return NativeUIRouteHandlerKt.nativePageContent((NativePage) this.first, (Function1) this.second, (String) this.third, (Function0) this.fourth, (NavBackStackEntry) this.fifth, (MainNavigation.NavigationData) this.sixth, (MainNavigation) this.seventh, (ApplicationModal) this.eighth, this.flag, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                // Reads the slots exactly as variant 0 does, so the same captured values can drive
                // either native page content or app scaffold content.
                return NativeUIRouteHandlerKt.appScaffoldContent((NativePage) this.first, (Function1) this.second, (String) this.third, (Function0) this.fourth, (NavBackStackEntry) this.fifth, (MainNavigation.NavigationData) this.sixth, (MainNavigation) this.seventh, (ApplicationModal) this.eighth, this.flag, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // In this branch, flag comes first and slot three is cast to
                // RegistrationViewModel, so a slot set arranged for variants 0 or 1 would fail
                // here at the RegistrationUiState cast.
                return RegistrationFormFieldsKt.registrationFormFieldsContent(this.flag, (RegistrationUiState) this.first, (MutableState) this.second, (RegistrationViewModel) this.third, (MutableState) this.fourth, (MutableState) this.fifth, (MutableState) this.sixth, (MutableState) this.seventh, (MutableState) this.eighth, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The flag comes first and the variant last in this constructor, the reverse of the field
     * order; passing 1 selects appScaffoldContent, while 0 selects the same target as the typed
     * constructor.
     */
    public RouteContentLambda(boolean z, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, int variant) {
        this.variant = variant;
        this.flag = z;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
    }
}
