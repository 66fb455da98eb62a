/*
 * Packs the arguments for one of three unrelated calls into five generic Object slots and an int,
 * and replays that call on invoke. Each constructor fixes mode and decides which slot holds which
 * argument. Invoke casts the slots back by the same mapping, so a constructor and its matching
 * case must be changed together or invoke throws ClassCastException.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs;

import androidx.compose.runtime.MutableState;

import com.weather.corgikit.sdui.rendernodes.graphs.filterpill.FilterPillPopupKt;
import com.weather.util.logging.Logger;

import io.ktor.client.engine.cio.CIOEngine;
import io.ktor.http.URLProtocol;

import java.net.Proxy;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

// Each constructor sets the mode that picks the call made by invoke().
public final class MultiModeSupplier implements Function0 {
    public final int mode;
    public final Object first;
    public final Object fifth;
    /**
     * Holds the index in modes 0 and 1 and the port in mode 2, and it is the only slot kept as a
     * primitive.
     */
    public final int number;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MultiModeSupplier(ImmutableList list, int index, Logger logger, Function2 callback, ImmutableList otherList, String text) {
        this.mode = 0;
        this.first = list;
        this.number = index;
        this.third = logger;
        this.fourth = callback;
        this.second = otherList;
        this.fifth = text;
    }

    public MultiModeSupplier(List list, int index, List otherList, MutableState state, MutableState otherState, Function0 callback) {
        this.mode = 1;
        this.first = list;
        this.number = index;
        this.second = otherList;
        this.third = state;
        this.fourth = otherState;
        this.fifth = callback;
    }

    /**
     * Slot order differs from parameter order here: host goes to fifth and text to fourth, and
     * invoke reads them back from those same slots.
     */
    public MultiModeSupplier(URLProtocol protocol, String host, int port, Proxy proxy, CIOEngine engine, String text) {
        this.mode = 2;
        this.first = protocol;
        this.fifth = host;
        this.number = port;
        this.second = proxy;
        this.third = engine;
        this.fourth = text;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The constructors set mode only to 0, 1 or 2, so the default branch is the mode 2 path.
        switch (this.mode) {
            case 0:
                return SubtabShelfKt.onSubtabClicked((ImmutableList) this.first, this.number, (Logger) this.third, (Function2) this.fourth, (ImmutableList) this.second, (String) this.fifth);
            case 1:
                return FilterPillPopupKt.filterPillPopupLambda((List) this.first, this.number, (List) this.second, (MutableState) this.third, (MutableState) this.fourth, (Function0) this.fifth);
            default:
                return CIOEngine.d((URLProtocol) this.first, (String) this.fifth, this.number, (Proxy) this.second, (CIOEngine) this.third, (String) this.fourth);
        }
    }
}
