/*
 * Freezes the forty-two arguments of renderDynamicSectionsContent into final fields so the call
 * can be replayed later as a two-argument function that supplies only the Composer and an Integer.
 * Nothing is computed here: each invoke passes the same field values, in constructor order,
 * followed by the two call arguments. The flows, lists and state holders are kept as references,
 * so every call receives the same objects rather than copies of their values at construction.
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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.collections.immutable.PersistentList;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Captures all arguments of the dynamic sections content and re-invokes it with the given composer.
 */
public final class DynamicSectionsContentLambda implements Function2 {
    public final Modifier modifier;
    public final MutableStateFlow flowB;
    public final boolean flagC;
    /**
     * A plain final int captured once, so unlike intState it cannot differ between invocations.
     */
    public final int indexD;
    public final LazyListState listState;
    public final MutableStateFlow flowF;
    public final MutableStateFlow flowG;
    public final boolean flagH;
    public final String label;
    public final boolean flagJ;
    public final FloatButtonItem floatButton;
    public final PersistentList itemsL;
    public final PersistentList itemsM;
    /**
     * A boxed Boolean, unlike the primitive flags, so it can carry null through to the target.
     */
    public final Boolean optionalFlag;
    public final boolean flagO;
    public final PersistentList itemsP;
    /**
     * The constructor accepts a ComposableLambda, but it is stored and forwarded through its
     * Function3 type.
     */
    public final Function3 content;
    public final PersistentList itemsR;
    public final ImmutableList immutableItems;
    public final MutableIntState intState;
    public final MutableState stateU;
    public final MutableState stateV;
    public final AnalyticsLogger logger;
    public final YouTabsModuleAdapter adapter;
    public final String resourceKey;
    public final CoroutineScope scope;
    public final MutableState stateA;
    public final PersistentList listB;
    public final Function1 callback1;
    public final Function0 callback0;
    public final ResourceProvider resources;
    public final boolean flagF;
    public final int intG;
    public final int intH;
    public final int intI;
    public final boolean flagJ2;
    public final String stringK;
    public final String stringL;
    public final State stateM;
    public final MutableState stateN;
    public final MutableState stateO;
    public final State stateP;

    /**
     * Parameter order matches the field order and the argument order in invoke. Many neighbours
     * share a type: three MutableStateFlow fields, five PersistentList and five MutableState
     * fields, intG/intH/intI and stringK/stringL. Swapping any of these at a call site or during a
     * reorder compiles but silently feeds the wrong value to the target.
     */
    public DynamicSectionsContentLambda(Modifier modifier, MutableStateFlow flowB, boolean flagC, int indexD, LazyListState listState, MutableStateFlow flowF, MutableStateFlow flowG, boolean flagH, String label, boolean flagJ, FloatButtonItem floatButton, PersistentList itemsL, PersistentList itemsM, Boolean optionalFlag, boolean flagO, PersistentList itemsP, ComposableLambda content, PersistentList itemsR, ImmutableList immutableItems, MutableIntState intState, MutableState stateU, MutableState stateV, AnalyticsLogger logger, YouTabsModuleAdapter adapter, String resourceKey, CoroutineScope scope, MutableState stateA, PersistentList listB, Function1 callback1, Function0 callback0, ResourceProvider resources, boolean flagF, int intG, int intH, int intI, boolean flagJ2, String stringK, String stringL, State stateM, MutableState stateN, MutableState stateO, State stateP) {
        this.modifier = modifier;
        this.flowB = flowB;
        this.flagC = flagC;
        this.indexD = indexD;
        this.listState = listState;
        this.flowF = flowF;
        this.flowG = flowG;
        this.flagH = flagH;
        this.label = label;
        this.flagJ = flagJ;
        this.floatButton = floatButton;
        this.itemsL = itemsL;
        this.itemsM = itemsM;
        this.optionalFlag = optionalFlag;
        this.flagO = flagO;
        this.itemsP = itemsP;
        this.content = content;
        this.itemsR = itemsR;
        this.immutableItems = immutableItems;
        this.intState = intState;
        this.stateU = stateU;
        this.stateV = stateV;
        this.logger = logger;
        this.adapter = adapter;
        this.resourceKey = resourceKey;
        this.scope = scope;
        this.stateA = stateA;
        this.listB = listB;
        this.callback1 = callback1;
        this.callback0 = callback0;
        this.resources = resources;
        this.flagF = flagF;
        this.intG = intG;
        this.intH = intH;
        this.intI = intI;
        this.flagJ2 = flagJ2;
        this.stringK = stringK;
        this.stringL = stringL;
        this.stateM = stateM;
        this.stateN = stateN;
        this.stateO = stateO;
        this.stateP = stateP;
    }

    /**
     * p0 must be a Composer and p1 an Integer, or the cast throws ClassCastException. p1 is
     * forwarded as the boxed Integer, so a null p1 reaches the target unchanged. This is the
     * (Composer, Integer) pairing Compose uses when invoking composable lambdas.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        return DynamicSectionsLayoutPageModuleKt.renderDynamicSectionsContent(modifier, flowB, flagC, indexD, listState, flowF, flowG, flagH, label, flagJ, floatButton, itemsL, itemsM, optionalFlag, flagO, itemsP, content, itemsR, immutableItems, intState, stateU, stateV, logger, adapter, resourceKey, scope, stateA, listB, callback1, callback0, resources, flagF, intG, intH, intI, flagJ2, stringK, stringL, stateM, stateN, stateO, stateP, (Composer) p0, (Integer) p1);
    }
}
