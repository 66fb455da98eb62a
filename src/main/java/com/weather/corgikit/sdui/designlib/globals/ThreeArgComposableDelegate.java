/*
 * Holds six captured values and replays them into one of six three-argument composable calls,
 * picked by kind. The caller supplies the varying part at invoke time: first a receiver scope, a
 * ViewModelStoreOwner or a Modal, then the Composer and a boxed Integer. The six stored objects
 * fill the leading parameters. The field names fit the dialog body in kind 2, and the other kinds
 * reuse the same slots as whatever types their target needs, so the constructor argument order
 * must match the kind chosen.
 */
package com.weather.corgikit.sdui.designlib.globals;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.TextAlign;
import androidx.lifecycle.ViewModelStoreOwner;

import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate;
import com.weather.corgikit.sdui.designlib.places.PlacesModuleKt;
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalButton;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.DialogModalKt;
import com.weather.corgikit.sdui.rendernodes.notification.LocationType;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.ManageLocationAlertsModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.ManageLocationAlertsViewModel;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchContentKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelDestinationSearchUiState;
import com.weather.corgikit.sdui.rendernodes.travelv2.search.TravelPlaceWeatherData;
import com.weather.corgikit.view.ModalStatus;
import com.weather.upsx.model.AlertSubscription;
import com.weather.upsx.model.AlertType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableMap;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ThreeArgComposableDelegate implements Function3 {
    /**
     * Every field is typed Object so one class can carry the differing capture sets. The real type
     * is fixed only by the cast in the case that reads it.
     */
    public final Object firstButton;
    public final int kind;
    public final Object modifier;
    public final Object onClick;
    public final Object secondButton;
    public final Object template;
    public final Object textAlign;

    /**
     * The seventh argument picks the case. The six objects are always stored in the slot order
     * template, textAlign, onClick, modifier, firstButton, secondButton, whatever the kind.
     */
    public ThreeArgComposableDelegate(Object template, Object textAlign, Object onClick, Object modifier, Object firstButton, Object secondButton, int i) {
        this.kind = i;
        this.template = template;
        this.textAlign = textAlign;
        this.onClick = onClick;
        this.modifier = modifier;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    /**
     * Casts happen here, not in the constructor, so a capture of the wrong type surfaces as
     * ClassCastException on the first invocation rather than at construction.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        Object result;
        int intValue;
        switch (this.kind) {
            case 0:
                // Kind 0 reads the slots in a different order from the constructor's. The fourth
                // constructor argument goes last as the Modifier, and the fifth and sixth become
                // the MutableStateFlow and the Modal.
                result = ModalViewModel.renderModalForOwner((ViewModelStoreOwner) p1, (ModalStatus) this.template, (ModalVariant) this.textAlign, (ModalViewModel) this.onClick, (MutableStateFlow) this.firstButton, (Modal) this.secondButton, (Modifier) this.modifier, (Composer) p2, ((Integer) p3).intValue());
                return result;
            case 1:
                Object title = this.template;
                // Kind 1 expects a ColumnScope as the first invoke argument. Four of the six slots
                // carry Strings, textAlign holds a SearchContext and firstButton holds a
                // ToastConfiguration.
                result = PlacesModuleKt.findPlacesTopAppBar((String) title, (SearchContext) this.textAlign, (String) this.onClick, (String) this.modifier, (ToastConfiguration) this.firstButton, (String) this.secondButton, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
                return result;
            case 2:
                // Kind 2 passes modifier first, ahead of the template, which matches the parameter
                // order of the second constructor.
                result = DialogModalKt.dialogModalBody((Modifier) this.modifier, (TextTemplate) this.template, (TextAlign) this.textAlign, (Function1) this.onClick, (DialogModalButton) this.firstButton, (DialogModalButton) this.secondButton, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
                return result;
            case 3:
                // Kind 3 takes its Modal from the invoke call rather than from a slot, and it
                // reads a Context from secondButton.
                result = ManageLocationAlertsModuleKt.locationAlertModalContent((LocationType) this.template, (AlertType) this.textAlign, (AlertSubscription) this.onClick, (AppState.Location) this.modifier, (ManageLocationAlertsViewModel) this.firstButton, (Context) this.secondButton, (Modal) p1, (Composer) p2, ((Integer) p3).intValue());
                return result;
            case 4:
                // Kind 4 and the default both expect a LazyItemScope first and a
                // TravelDestinationSearchUiState in template; they differ in what the middle slots
                // hold.
                result = TravelDestinationSearchContentKt.destinationSearchItem((TravelDestinationSearchUiState) this.template, (String) this.textAlign, (Function0) this.onClick, (String) this.modifier, (Function1) this.firstButton, (Function1) this.secondButton, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
                return result;
            default:
                // The default branch covers kind 5 and any other unmatched value. It unboxes the
                // Integer into a local before the call, which gives the same value as the inline
                // unboxing in the other cases.
                intValue = ((Integer) p3).intValue();
                result = TravelDestinationSearchContentKt.destinationWeatherItem((TravelDestinationSearchUiState) this.template, (String) this.textAlign, (TravelPlaceWeatherData) this.onClick, (Function0) this.modifier, (ImmutableMap) this.firstButton, (Function1) this.secondButton, (LazyItemScope) p1, (Composer) p2, intValue);
                return result;
        }
    }

    /**
     * This constructor fixes kind 2 and takes its arguments in the order dialogModalBody reads
     * them, so callers of the dialog body cannot pick a wrong kind or slot order.
     */
    public ThreeArgComposableDelegate(Modifier modifier, TextTemplate textTemplate, TextAlign textAlign, Function1 function1, DialogModalButton dialogModalButton, DialogModalButton dialogModalButton2) {
        this.kind = 2;
        this.modifier = modifier;
        this.template = textTemplate;
        this.textAlign = textAlign;
        this.onClick = function1;
        this.firstButton = dialogModalButton;
        this.secondButton = dialogModalButton2;
    }
}
