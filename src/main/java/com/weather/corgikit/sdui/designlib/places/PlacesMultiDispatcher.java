/*
 * Function1 over a captured String and boolean that routes by kind to a places state update, two
 * seen story database calls, a trip hub semantics block, or a BidMachine call. The two
 * constructors store the same pair and differ only in whether the String or the boolean comes
 * first, so either may be used with any kind. The invoke argument is cast per kind to
 * MyPlacesState.Success, SQLiteConnection, SemanticsPropertyReceiver or A.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.sqlite.SQLiteConnection;

import com.weather.corgikit.sdui.rendernodes.stories.database.SeenStoryDao_Impl;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.triphub.TripHubKt;

import io.bidmachine.BidMachine;
import io.bidmachine.internal.A;

import kotlin.jvm.functions.Function1;

public final class PlacesMultiDispatcher implements Function1 {
    // Selects which lambda body invoke runs.
    public final int kind;
    public final String text;
    public final boolean flag;

    public PlacesMultiDispatcher(String text, boolean flag, int kind) {
        this.kind = kind;
        this.text = text;
        this.flag = flag;
    }

    public PlacesMultiDispatcher(boolean flag, String text, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean flagValue = this.flag;
                MyPlacesState.Success success = (MyPlacesState.Success) obj;
                // Text and flag come before the state, so the same pair is applied to whatever
                // state the function is given.
                return PlacesViewModel.withPlaceFlag(this.text, flagValue, success);
            case 1:
                String storyText = this.text;
                // Both seen story calls take the connection first and then text and flag, working
                // on the connection passed in rather than one held here.
                return SeenStoryDao_Impl.runSeenStoryUpdate((SQLiteConnection) obj, storyText, this.flag);
            case 2:
                String seenStoryText = this.text;
                return SeenStoryDao_Impl.runSeenStoryQuery((SQLiteConnection) obj, seenStoryText, this.flag);
            case 3:
                return TripHubKt.tripHubSemantics(this.text, this.flag, (SemanticsPropertyReceiver) obj);
            default:
                String sdkText = this.text;
                boolean sdkFlag = this.flag;

                // Unlike the other branches, the flag precedes the text in this call.
                return BidMachine.n(sdkFlag, sdkText, (A) obj);
        }
    }
}
