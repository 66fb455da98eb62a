/*
 * Carries an int and an untyped state object into one Function1 that is reused for a widget query,
 * card placement, header size tracking, an animation offset and a c2_2 callback. The state field
 * is cast differently for each kind, so every kind fixes both the state type and the argument
 * type. A mismatch only shows up as ClassCastException when invoke runs.
 */
package com.weather.Weather.widgets.repository;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;
import androidx.sqlite.SQLiteConnection;

import com.mediatrust.mediafilter.c2_2;
import com.weather.corgikit.sdui.designlib.carousels.modules.CardStackKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.AgendaConveyorAnimationKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class WidgetRenderDispatchFunction implements Function1 {
    public final int number;
    /**
     * Its type depends on kind: String for 0, ArrayList for 1, MutableIntState for 2, State for 3,
     * and Function1 for any other value.
     */
    public final Object state;
    public final int kind;

    public WidgetRenderDispatchFunction(int i, Object obj, int i2) {
        this.kind = i2;
        this.number = i;
        this.state = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                // Here the String state comes before number in the call, whereas kinds 2 and 3
                // pass number first.
                result = WidgetDataDao_Impl.queryWidgetData((String) this.state, this.number, (SQLiteConnection) obj);
                break;
            case 1:
                result = CardStackKt.placeCards((ArrayList) this.state, this.number, (Placeable.PlacementScope) obj);
                break;
            case 2:
                result = HourlyListModuleKt.onHeaderSizeChanged(this.number, (MutableIntState) this.state, (IntSize) obj);
                break;
            case 3:
                result = AgendaConveyorAnimationKt.conveyorItemOffset(this.number, (State) this.state, (Density) obj);
                break;
            default:
                result = c2_2.a((Function1) this.state, this.number, (String) obj);
                break;
        }
        return result;
    }

    /**
     * Second constructor that takes state before the int; it stores the same three fields, so
     * (obj, 5, 1) and (5, obj, 1) build identical functions.
     */
    public WidgetRenderDispatchFunction(Object obj, int i, int i2) {
        this.kind = i2;
        this.state = obj;
        this.number = i;
    }
}
