/*
 * Serves as a three-argument composable content lambda for three screens: the edit-place modal, a
 * shared-content subtab and a password-edit modal. Each constructor stores its nine captured
 * values into the same eight Object slots plus one boolean and fixes the selector. invoke() casts
 * the slots back to the types that constructor stored. It then calls the matching top-level
 * function, appending the three runtime arguments: a scope or Modifier, the Composer and an
 * Integer flags value.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.node.AnalyticsNodesLogger;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.modules.SharedContentSubtabModuleKt;
import com.weather.corgikit.sdui.modules.SharedContentSubtabViewModel;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.AccountDetailsViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.account.PasswordEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.PasswordEditUiState;
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class PlacesContentLambda3 implements Function3 {
    // Picks the lambda body that invoke() runs.
    public final int selector;
    // Captured values; what each slot holds depends on the selector.
    public final Object first;
    /**
     * Holds the SduiNodeDefinition for selectors 0 and 1 but a String for selector 2. It is the
     * third argument in selector 0 and the last captured argument in selectors 1 and 2.
     */
    public final Object second;
    /**
     * The only slot kept as a primitive; every branch passes it as the second argument of the
     * called function.
     */
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;

    /**
     * Selector 0: the slots are filled in exactly the constructor's parameter order, so invoke()
     * can pass first, flag, second and third to eighth straight through.
     */
    public PlacesContentLambda3(Modifier modifier, boolean z, SduiNodeDefinition sduiNodeDefinition, PlaceInEdit placeInEdit, String str, String str2, ResourceProvider resourceProvider, String str3, PlacesViewModel placesViewModel) {
        this.selector = 0;
        this.first = modifier;
        this.flag = z;
        this.second = sduiNodeDefinition;
        this.third = placeInEdit;
        this.fourth = str;
        this.fifth = str2;
        this.sixth = resourceProvider;
        this.seventh = str3;
        this.eighth = placesViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0:
                SduiNodeDefinition sduiNodeDefinition = (SduiNodeDefinition) this.second;
                PlaceInEdit placeInEdit = (PlaceInEdit) this.third;
                String str = (String) this.fourth;
                String str2 = (String) this.fifth;
                ResourceProvider resourceProvider = (ResourceProvider) this.sixth;
                String str3 = (String) this.seventh;
                PlacesViewModel placesViewModel = (PlacesViewModel) this.eighth;
                // Captured values go out in the order the constructor received them, followed by
                // the ColumnScope, Composer and flags.
                return EditPlacesKt.editPlaceModal((Modifier) this.first, this.flag, sduiNodeDefinition, placeInEdit, str, str2, resourceProvider, str3, placesViewModel, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                ExpandableHeaderViewModel expandableHeaderViewModel = (ExpandableHeaderViewModel) this.first;
                List list = (List) this.third;
                SubTabsState subTabsState = (SubTabsState) this.fourth;
                Logger logger = (Logger) this.fifth;
                MutableIntState mutableIntState = (MutableIntState) this.sixth;
                SharedContentSubtabViewModel sharedContentSubtabViewModel = (SharedContentSubtabViewModel) this.seventh;
                AnalyticsNodesLogger analyticsNodesLogger = (AnalyticsNodesLogger) this.eighth;
                SduiNodeDefinition sduiNodeDefinition2 = (SduiNodeDefinition) this.second;
                // The node definition read from second is placed after the analytics logger, which
                // restores the constructor's original parameter order.
                return SharedContentSubtabModuleKt.subtabContent(expandableHeaderViewModel, this.flag, list, subTabsState, logger, mutableIntState, sharedContentSubtabViewModel, analyticsNodesLogger, sduiNodeDefinition2, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // The constructors only ever set 2 besides 0 and 1, so second always holds the String
            // this branch casts.
            default:
                ScrollState scrollState = (ScrollState) this.first;
                String str4 = (String) this.third;
                String str5 = (String) this.fourth;
                PasswordEditUiState passwordEditUiState = (PasswordEditUiState) this.fifth;
                String str6 = (String) this.sixth;
                String str7 = (String) this.seventh;
                AccountDetailsViewModel accountDetailsViewModel = (AccountDetailsViewModel) this.eighth;
                String str8 = (String) this.second;
                // str8, taken from second, is passed last among the captured values, which again
                // matches the constructor's order.
                return PasswordEditModuleKt.renderModalContent(scrollState, this.flag, str4, str5, passwordEditUiState, str6, str7, accountDetailsViewModel, str8, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * Selector 1: the last parameter goes into second and the rest fill first and third to eighth
     * in order, so invoke() must read second last to rebuild the call.
     */
    public PlacesContentLambda3(ExpandableHeaderViewModel expandableHeaderViewModel, boolean z, List list, SubTabsState subTabsState, Logger logger, MutableIntState mutableIntState, SharedContentSubtabViewModel sharedContentSubtabViewModel, AnalyticsNodesLogger analyticsNodesLogger, SduiNodeDefinition sduiNodeDefinition) {
        this.selector = 1;
        this.first = expandableHeaderViewModel;
        this.flag = z;
        this.third = list;
        this.fourth = subTabsState;
        this.fifth = logger;
        this.sixth = mutableIntState;
        this.seventh = sharedContentSubtabViewModel;
        this.eighth = analyticsNodesLogger;
        this.second = sduiNodeDefinition;
    }

    /**
     * Selector 2: as with selector 1, the trailing String goes into second while the other slots
     * keep parameter order.
     */
    public PlacesContentLambda3(ScrollState scrollState, boolean z, String str, String str2, PasswordEditUiState passwordEditUiState, String str3, String str4, AccountDetailsViewModel accountDetailsViewModel, String str5) {
        this.selector = 2;
        this.first = scrollState;
        this.flag = z;
        this.third = str;
        this.fourth = str2;
        this.fifth = passwordEditUiState;
        this.sixth = str3;
        this.seventh = str4;
        this.eighth = accountDetailsViewModel;
        this.second = str5;
    }
}
