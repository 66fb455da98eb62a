/*
 * Adapts eight composables sharing one signature (int, Modifier, two Strings, a Function0, the
 * Composer, another int, then the call's Int) to Compose's two-argument content form. A title row,
 * a notification toggle, a scan source option, a section title, a plans section, a destination
 * action, the places header and the empty saved places card are selected by kind. The
 * seven-argument constructor takes kind explicitly, while the three six-argument constructors fix
 * kind to 6, 0 or 2 and are told apart by Java only through the order of their String, Modifier
 * and Function0 parameters.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.routines.ActivityNotificationToggleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelScanSourceSheetKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelSectionTitleModuleKt;
import com.weather.corgikit.sdui.rendernodes.yourplans.YourPlansContentKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.TravelDestinationEntryActionsKt;
import com.weather.corgikit.ui.stateless.places.MyPlacesHeaderKt;
import com.weather.corgikit.ui.stateless.places.SavedPlacesEmptyCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlacesComposableAdapter implements Function2 {
    // Selects which lambda body invoke runs.
    public final int kind;
    /**
     * Third argument of every target.
     */
    public final String title;
    /**
     * Fourth argument of every target.
     */
    public final String subtitle;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * First argument of every target.
     */
    public final int flagsA;
    /**
     * Passed after the Composer and before the Int Compose supplies, so the Composer sits between
     * the two ints.
     */
    public final int flagsB;

    /**
     * Needed for kinds 1, 3, 4, 5 and 7, since no other constructor sets them; a kind outside 0 to
     * 6 falls to the empty card branch.
     */
    public PlacesComposableAdapter(int flagsA, Modifier modifier, String title, String subtitle, Function0 onClick, int flagsB, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        switch (this.kind) {
            case 0:
                unit = PlacesCardKt.placesCardTitleRow(this.flagsA, this.modifier, this.title, this.subtitle, this.onClick, (Composer) obj, this.flagsB, ((Integer) obj2).intValue());
                break;
            case 1:
                unit = ActivityNotificationToggleKt.activityNotificationToggleContent(this.flagsA, this.modifier, this.title, this.subtitle, this.onClick, (Composer) obj, this.flagsB, ((Integer) obj2).intValue());
                break;
            case 2:
                unit = TravelScanSourceSheetKt.scanSourceOption(this.flagsA, this.modifier, this.title, this.subtitle, this.onClick, (Composer) obj, this.flagsB, ((Integer) obj2).intValue());
                break;
            case 3:
                unit = TravelSectionTitleModuleKt.sectionTitleContent(this.flagsA, this.modifier, this.title, this.subtitle, this.onClick, (Composer) obj, this.flagsB, ((Integer) obj2).intValue());
                break;
            case 4:
                unit = YourPlansContentKt.yourPlansSection(this.flagsA, this.modifier, this.title, this.subtitle, this.onClick, (Composer) obj, this.flagsB, ((Integer) obj2).intValue());
                break;
            case 5:
                unit = TravelDestinationEntryActionsKt.destinationEntryAction(this.flagsA, this.modifier, this.title, this.subtitle, this.onClick, (Composer) obj, this.flagsB, ((Integer) obj2).intValue());
                break;
            case 6:
                unit = MyPlacesHeaderKt.myPlacesHeaderContent(this.flagsA, this.modifier, this.title, this.subtitle, this.onClick, (Composer) obj, this.flagsB, ((Integer) obj2).intValue());
                break;
            // Kind 7 and any unlisted value, including negatives, end here.
            default:
                unit = SavedPlacesEmptyCardKt.savedPlacesEmptyCardContent(this.flagsA, this.modifier, this.title, this.subtitle, this.onClick, (Composer) obj, this.flagsB, ((Integer) obj2).intValue());
                break;
        }
        return unit;
    }

    /**
     * Kind 6 constructor for the places header, taking title, modifier, subtitle, onClick.
     */
    public PlacesComposableAdapter(String title, Modifier modifier, String subtitle, Function0 onClick, int flagsA, int flagsB) {
        this.kind = 6;
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * Kind 0 constructor for the title row, taking title, subtitle, modifier, onClick; swapping
     * the subtitle and modifier arguments at a call site still compiles but selects the kind 6
     * constructor and renders the header instead.
     */
    public PlacesComposableAdapter(String title, String subtitle, Modifier modifier, Function0 onClick, int flagsA, int flagsB) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * Kind 2 constructor for the scan source option, with onClick as the second parameter.
     */
    public PlacesComposableAdapter(String title, Function0 onClick, String subtitle, Modifier modifier, int flagsA, int flagsB) {
        this.kind = 2;
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }
}
