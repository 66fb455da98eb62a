/*
 * Defers one of five click or action handlers until invoke runs, keeping the handler's captured
 * arguments in eight shared Object fields. These handlers cover editorial list content actions,
 * two login-button variants, a partner promotion card click and a travel stop data entry save.
 * Each constructor except the first fixes kind and stores its arguments in a set layout. invoke
 * casts each field back to the type its branch expects, so a field's meaning depends entirely on
 * kind.
 */
package com.weather.corgikit.sdui.rendernodes.editoriallist;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.AppSnackbar;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.rendernodes.onboarding.LoginCommonKt;
import com.weather.corgikit.sdui.rendernodes.profile.ErrorMessages;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.sdui.rendernodes.subscription.PremiumPromotionModuleKt;
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel;
import com.weather.corgikit.sdui.rendernodes.travel.DataSavedToastConfiguration;
import com.weather.corgikit.sdui.rendernodes.travel.TravelDataEntryModalKt;
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel;
import com.weather.corgikit.ui.impl.onboarding.LoginFormFieldsKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class EditorialListActionThunk implements Function0 {
    // Selects which wrapped function invoke() calls; the captured values are cast to match it.
    public final int kind;
    public final Object analyticsOrLoginModel;
    public final Object textOrErrors;
    public final Object secondTextOrState;
    public final Object dataOrState;
    public final Object itemOrScope;
    public final Object navigationOrModal;
    public final Object callbackOrViewModel;
    public final Object stateOrToastConfig;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // For kind 0, the fields are read back in the order the content action handler
                // expects. That order differs from the order the constructor stored them: the item
                // is passed last, and the two extra strings are interleaved with the navigation
                // and the callback.
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.analyticsOrLoginModel;
                String str = (String) this.textOrErrors;
                EditorialListItemData editorialListItemData = (EditorialListItemData) this.itemOrScope;
                return EditorialListModuleKt.ContentActionHandler$lambda$36(analyticsLogger, str, (Navigation) this.navigationOrModal, (String) this.secondTextOrState, (Function0) this.callbackOrViewModel, (String) this.dataOrState, (State) this.stateOrToastConfig, editorialListItemData);
            case 1:
                // Kind 1 expects all six state fields to hold MutableState values, and
                // textOrErrors to hold the profile package's ErrorMessages.
                return LoginCommonKt.LoginButtonComposable$lambda$31((LoginViewModel) this.analyticsOrLoginModel, (ErrorMessages) this.textOrErrors, (MutableState) this.secondTextOrState, (MutableState) this.dataOrState, (MutableState) this.itemOrScope, (MutableState) this.navigationOrModal, (MutableState) this.callbackOrViewModel, (MutableState) this.stateOrToastConfig);
            case 2:
                // textOrErrors comes first and the analytics logger is passed after the view
                // model, matching the promotion card click's parameter order rather than the field
                // layout.
                return PremiumPromotionModuleKt.CardClickAction$lambda$26((String) this.textOrErrors, (PromotionalPartnerOfferViewModel.State.Success) this.dataOrState, (CoroutineScope) this.itemOrScope, (Modal) this.navigationOrModal, (PromotionalPartnerOfferViewModel) this.callbackOrViewModel, (AnalyticsLogger) this.analyticsOrLoginModel, (String) this.secondTextOrState, (MutableState) this.stateOrToastConfig);
            case 3:
                // Here both itemOrScope and navigationOrModal hold Modal instances; the first goes
                // to the handler ahead of the second.
                return TravelDataEntryModalKt.TravelStopDetailEntryModalContent$lambda$38((String) this.textOrErrors, (TravelDataEntryViewModel) this.dataOrState, (Modal) this.itemOrScope, (Modal) this.navigationOrModal, (AppSnackbar) this.callbackOrViewModel, (DataSavedToastConfiguration) this.stateOrToastConfig, (AnalyticsLogger) this.analyticsOrLoginModel, (String) this.secondTextOrState);
            default:
                // Kinds 4 and above reach this branch. It reads the same field layout as kind 1,
                // but casts the error messages to the onboarding UI package's type instead of the
                // profile package's type.
                return LoginFormFieldsKt.clearEmailField$lambda3((LoginViewModel) this.analyticsOrLoginModel, (com.weather.corgikit.ui.impl.onboarding.ErrorMessages) this.textOrErrors, (MutableState) this.secondTextOrState, (MutableState) this.dataOrState, (MutableState) this.itemOrScope, (MutableState) this.navigationOrModal, (MutableState) this.callbackOrViewModel, (MutableState) this.stateOrToastConfig);
        }
    }

    /**
     * Takes kind as a parameter and is meant for kind 1 or the default branch. The error messages
     * arrive as Object because those two branches cast them to different ErrorMessages classes.
     * Passing 0, 2 or 3 would route MutableState values into casts to String or a view model and
     * throw.
     */
    public EditorialListActionThunk(LoginViewModel loginViewModel, Object obj, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, int i) {
        this.kind = i;
        this.analyticsOrLoginModel = loginViewModel;
        this.textOrErrors = obj;
        this.secondTextOrState = mutableState;
        this.dataOrState = mutableState2;
        this.itemOrScope = mutableState3;
        this.navigationOrModal = mutableState4;
        this.callbackOrViewModel = mutableState5;
        this.stateOrToastConfig = mutableState6;
    }

    /**
     * Always builds kind 0. The fields are assigned out of parameter order, but invoke reads each
     * one back by name, so only the field-to-type pairing matters.
     */
    public EditorialListActionThunk(AnalyticsLogger analyticsLogger, String str, Navigation navigation, String str2, Function0 function0, String str3, State state, EditorialListItemData editorialListItemData) {
        this.kind = 0;
        this.analyticsOrLoginModel = analyticsLogger;
        this.textOrErrors = str;
        this.itemOrScope = editorialListItemData;
        this.navigationOrModal = navigation;
        this.secondTextOrState = str2;
        this.callbackOrViewModel = function0;
        this.dataOrState = str3;
        this.stateOrToastConfig = state;
    }

    /**
     * Always builds kind 2. The success state goes in dataOrState and the coroutine scope in
     * itemOrScope, matching the casts in that branch.
     */
    public EditorialListActionThunk(String str, PromotionalPartnerOfferViewModel.State.Success success, CoroutineScope coroutineScope, Modal modal, PromotionalPartnerOfferViewModel promotionalPartnerOfferViewModel, AnalyticsLogger analyticsLogger, String str2, MutableState mutableState) {
        this.kind = 2;
        this.textOrErrors = str;
        this.dataOrState = success;
        this.itemOrScope = coroutineScope;
        this.navigationOrModal = modal;
        this.callbackOrViewModel = promotionalPartnerOfferViewModel;
        this.analyticsOrLoginModel = analyticsLogger;
        this.secondTextOrState = str2;
        this.stateOrToastConfig = mutableState;
    }

    /**
     * Always builds kind 3. Two Modal arguments fill itemOrScope and navigationOrModal in the
     * order they are passed.
     */
    public EditorialListActionThunk(String str, TravelDataEntryViewModel travelDataEntryViewModel, Modal modal, Modal modal2, AppSnackbar appSnackbar, DataSavedToastConfiguration dataSavedToastConfiguration, AnalyticsLogger analyticsLogger, String str2) {
        this.kind = 3;
        this.textOrErrors = str;
        this.dataOrState = travelDataEntryViewModel;
        this.itemOrScope = modal;
        this.navigationOrModal = modal2;
        this.callbackOrViewModel = appSnackbar;
        this.stateOrToastConfig = dataSavedToastConfiguration;
        this.analyticsOrLoginModel = analyticsLogger;
        this.secondTextOrState = str2;
    }
}
