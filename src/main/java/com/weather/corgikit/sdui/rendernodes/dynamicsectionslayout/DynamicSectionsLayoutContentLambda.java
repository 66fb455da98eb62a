/*
 * Freezes the full set of inputs for the dynamic sections layout page body so Compose can call it
 * later as a plain Function2 of Composer and Integer. The constructor stores forty-four values
 * covering state flows, list and tab state, section and module lists, floating button state,
 * analytics and module adapter objects, screen metrics and theme flags. invoke passes them all to
 * DynamicSectionsLayoutPageModuleKt.DynamicSectionsLayoutPageModuleBody in the same order,
 * followed by the Composer and the unboxed Integer. Nothing is computed or checked here; the
 * instance only carries values from where it is built to the body.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.codegen.YouTabsModuleAdapter;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DynamicSectionsLayoutContentLambda implements Function2 {
    public final Modifier modifier;
    /**
     * The MutableStateFlow, MutableState and MutableIntState fields hold the holders themselves,
     * not their current values, so the body works on the same state objects the builder keeps and
     * changes through them are visible to both.
     */
    public final MutableStateFlow pageStateFlow;
    public final boolean isLoading;
    public final int initialIndex;
    public final LazyListState listState;
    public final MutableStateFlow scrollStateFlow;
    public final MutableStateFlow selectionStateFlow;
    public final boolean showFab;
    public final String title;
    public final boolean isExpanded;
    public final FloatButtonItem fabItem;
    public final PersistentList sections;
    public final PersistentList headerItems;
    /**
     * A boxed Boolean, unlike the primitive flags around it, so it may be null and is passed to
     * the body as such.
     */
    public final Boolean showHeader;
    public final boolean isRefreshing;
    public final PersistentList footerItems;
    /**
     * Declared as Function3, but the constructor accepts only a ComposableLambda, so an ordinary
     * function value cannot be supplied through this constructor.
     */
    public final Function3 itemContent;
    public final PersistentList modules;
    /**
     * An ImmutableList, while the other collections are PersistentList and pageItems is a plain
     * java.util.List; all are stored by reference without copying.
     */
    public final ImmutableList tabs;
    public final MutableIntState selectedIndex;
    public final MutableState scrollOffset;
    public final List pageItems;
    public final MutableState selectedTabName;
    public final MutableState selectedSectionId;
    public final AnalyticsLogger analyticsLogger;
    public final YouTabsModuleAdapter moduleAdapter;
    public final String pageId;
    /**
     * Captured as given, so any work the body starts on this scope follows that scope's lifetime
     * rather than this object's.
     */
    public final CoroutineScope coroutineScope;
    public final MutableState pendingFabAction;
    public final PersistentList fabItems;
    public final Function1 onFabItemClick;
    public final Function0 onDismiss;
    public final ResourceProvider resourceProvider;
    public final boolean isDarkTheme;
    /**
     * These ints, like initialIndex, are stored exactly as passed, with no range or unit check
     * here.
     */
    public final int statusBarHeight;
    public final int navigationBarHeight;
    public final int screenWidth;
    public final boolean isTablet;
    public final String screenName;
    public final String sectionName;
    public final State contentState;
    public final MutableState isFabExpanded;
    public final MutableState isFabVisible;
    public final State scrollFraction;

    /**
     * Parameter order matches field order and the argument order in invoke; adding or moving an
     * input means changing all three in step, and since neighbours share types, such as the four
     * ints or the six boolean flags, a swap would still compile.
     */
    public DynamicSectionsLayoutContentLambda(Modifier modifier, MutableStateFlow mutableStateFlow, boolean z, int i, LazyListState lazyListState, MutableStateFlow mutableStateFlow2, MutableStateFlow mutableStateFlow3, boolean z2, String str, boolean z3, FloatButtonItem floatButtonItem, PersistentList persistentList, PersistentList persistentList2, Boolean bool, boolean z4, PersistentList persistentList3, ComposableLambda composableLambda, PersistentList persistentList4, ImmutableList immutableList, MutableIntState mutableIntState, MutableState mutableState, List list, MutableState mutableState2, MutableState mutableState3, AnalyticsLogger analyticsLogger, YouTabsModuleAdapter youTabsModuleAdapter, String str2, CoroutineScope coroutineScope, MutableState mutableState4, PersistentList persistentList5, Function1 function1, Function0 function0, ResourceProvider resourceProvider, boolean z5, int i2, int i3, int i4, boolean z6, String str3, String str4, State state, MutableState mutableState5, MutableState mutableState6, State state2) {
        this.modifier = modifier;
        this.pageStateFlow = mutableStateFlow;
        this.isLoading = z;
        this.initialIndex = i;
        this.listState = lazyListState;
        this.scrollStateFlow = mutableStateFlow2;
        this.selectionStateFlow = mutableStateFlow3;
        this.showFab = z2;
        this.title = str;
        this.isExpanded = z3;
        this.fabItem = floatButtonItem;
        this.sections = persistentList;
        this.headerItems = persistentList2;
        this.showHeader = bool;
        this.isRefreshing = z4;
        this.footerItems = persistentList3;
        this.itemContent = composableLambda;
        this.modules = persistentList4;
        this.tabs = immutableList;
        this.selectedIndex = mutableIntState;
        this.scrollOffset = mutableState;
        this.pageItems = list;
        this.selectedTabName = mutableState2;
        this.selectedSectionId = mutableState3;
        this.analyticsLogger = analyticsLogger;
        this.moduleAdapter = youTabsModuleAdapter;
        this.pageId = str2;
        this.coroutineScope = coroutineScope;
        this.pendingFabAction = mutableState4;
        this.fabItems = persistentList5;
        this.onFabItemClick = function1;
        this.onDismiss = function0;
        this.resourceProvider = resourceProvider;
        this.isDarkTheme = z5;
        this.statusBarHeight = i2;
        this.navigationBarHeight = i3;
        this.screenWidth = i4;
        this.isTablet = z6;
        this.screenName = str3;
        this.sectionName = str4;
        this.contentState = state;
        this.isFabExpanded = mutableState5;
        this.isFabVisible = mutableState6;
        this.scrollFraction = state2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The arguments arrive untyped from the Function2 call, so a wrong type fails with
        // ClassCastException and a null Integer with NullPointerException on unboxing.
        Composer p = (Composer) obj;
        int intValue = (Integer) obj2;
        // Every field is passed positionally in declaration order, then the Composer and the int,
        // and the body's result is returned unchanged.
        return DynamicSectionsLayoutPageModuleKt.DynamicSectionsLayoutPageModuleBody(this.modifier, this.pageStateFlow, this.isLoading, this.initialIndex, this.listState, this.scrollStateFlow, this.selectionStateFlow, this.showFab, this.title, this.isExpanded, this.fabItem, this.sections, this.headerItems, this.showHeader, this.isRefreshing, this.footerItems, this.itemContent, this.modules, this.tabs, this.selectedIndex, this.scrollOffset, this.pageItems, this.selectedTabName, this.selectedSectionId, this.analyticsLogger, this.moduleAdapter, this.pageId, this.coroutineScope, this.pendingFabAction, this.fabItems, this.onFabItemClick, this.onDismiss, this.resourceProvider, this.isDarkTheme, this.statusBarHeight, this.navigationBarHeight, this.screenWidth, this.isTablet, this.screenName, this.sectionName, this.contentState, this.isFabExpanded, this.isFabVisible, this.scrollFraction, p, intValue);
    }
}
