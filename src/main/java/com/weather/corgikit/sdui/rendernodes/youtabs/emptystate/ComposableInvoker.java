/*
 * Holds the arguments of one composable call so that the call can be made again later. A
 * constructor stores up to five values in the untyped slots arg0 to arg4, along with two int masks
 * and a switchId. invoke then casts the slots back and calls the composable function that switchId
 * selects. Each constructor fixes the switchId, or takes it as a parameter, and decides which slot
 * each argument goes into; the matching case in invoke must read the slots in that same layout, so
 * the two must always be changed together. All fields are final and set once, so one instance can
 * be invoked any number of times with the same captured values.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.navigation.NavHostController;

import com.weather.corgikit.navigation.MainNavigation;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.RadioButtonSelectionControlKt;
import com.weather.corgikit.sdui.rendernodes.container.ContainerModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationUiState;
import com.weather.corgikit.sdui.rendernodes.profile.RegistrationViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.additionalresources.AdditionalResourcesKt;
import com.weather.corgikit.sdui.rendernodes.skinhealth.ui.SkinHealthForecastCardKt;
import com.weather.corgikit.sdui.rendernodes.subscription.SubscriptionOfferingsUiState;
import com.weather.corgikit.sdui.rendernodes.upsells.PremiumUpsellsModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.places.PersonalizeYourPlacesModuleKt;
import com.weather.corgikit.ui.NativeUIRouteHandlerKt;
import com.weather.corgikit.ui.impl.onboarding.ErrorMessagesSignUp;
import com.weather.corgikit.ui.impl.onboarding.RegistrationFormFieldsKt;
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCaret;
import com.weather.corgikit.ui.stateless.header.CompactHeaderData;
import com.weather.corgikit.ui.stateless.header.CompactHeaderKt;
import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeaderData;
import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeaderKt;
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenState;
import com.weather.corgikit.ui.stateless.radar.RadarChicletRowData;
import com.weather.corgikit.ui.stateless.radar.RadarLayerChicletRowKt;
import com.weather.corgikit.ui.stateless.radar.RadarPopupField;
import com.weather.corgikit.ui.stateless.radar.RadarPopupWildfireKt;
import com.weather.corgikit.ui.stateless.settings.SettingsScreenData;
import com.weather.corgikit.ui.stateless.settings.SettingsScreenKt;
import com.weather.helios.AdModel;
import com.weather.helios.core.HeliosCoreService;
import com.weather.helios.ui.AdDebugModuleKt;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

// Shared recomposition callback; switchId selects which composable is re-invoked with the captured arguments.
public final class ComposableInvoker implements Function2 {
    /**
     * Selects the case in invoke. Values 0 to 15 each have their own case, and any other value
     * falls through to the default, which is the skin health forecast card.
     */
    public final int switchId;
    /**
     * Untyped argument slots whose meaning depends entirely on switchId. For example, arg3 holds a
     * Modifier in most cases, but a ScrollState for 2, a Function0 for 9, the theme content for 10
     * and a ResourceProvider for 15. The type a constructor writes into a slot must match the cast
     * in its case, or invoke throws ClassCastException when it runs.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg4;
    public final Object arg3;
    /**
     * Two int values captured at construction and never changed by this class. They are passed to
     * every target as the two ints just before the Composer.
     */
    public final int changedBits;
    public final int changedBits2;

    /**
     * General constructor for cases that have no typed constructor of their own, such as 0, 5, 11
     * and the default. Here the int parameters come first, and the modifier is stored in arg3.
     * Example: for switchId 0, arg0 and arg1 must be the two Strings, arg2 a Function0, arg4 a
     * TooltipCaret and modifier the Modifier.
     */
    public ComposableInvoker(int changedBits, int changedBits2, int switchId, Modifier modifier, Object arg0, Object arg1, Object arg2, Object arg4) {
        this.switchId = switchId;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = modifier;
        this.arg4 = arg4;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Builds switchId 12. The options are a Guava ImmutableList, which is what case 12 casts to. A
     * kotlinx ImmutableList in this slot would fail that cast; cases 11 and 14 expect the kotlinx
     * type instead.
     */
    public ComposableInvoker(Modifier modifier, com.google.common.collect.ImmutableList options, String title, String selectedOption, Function1 onOptionSelected, int changedBits, int changedBits2) {
        this.switchId = 12;
        this.arg3 = modifier;
        this.arg2 = options;
        this.arg0 = title;
        this.arg1 = selectedOption;
        this.arg4 = onOptionSelected;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Builds switchId 8, with slot order different from parameter order: adSlotName goes to arg0
     * and heliosCoreService to arg1. Case 8 reads arg3 first, so the modifier is again the first
     * argument passed on.
     */
    public ComposableInvoker(Modifier modifier, HeliosCoreService heliosCoreService, String adSlotName, AdModel adModel, Logger logger, int changedBits, int changedBits2) {
        this.switchId = 8;
        this.arg3 = modifier;
        this.arg1 = heliosCoreService;
        this.arg0 = adSlotName;
        this.arg2 = adModel;
        this.arg4 = logger;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Builds switchId 14. Here children is the kotlinx ImmutableList, which matches the cast in
     * case 14.
     */
    public ComposableInvoker(Modifier modifier, String containerId, String containerTitle, ImmutableList children, Logger logger, int changedBits, int changedBits2) {
        this.switchId = 14;
        this.arg3 = modifier;
        this.arg0 = containerId;
        this.arg1 = containerTitle;
        this.arg2 = children;
        this.arg4 = logger;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Builds switchId 13. The colors go into arg1 and onDismissRequest into arg2, the reverse of
     * their parameter order. Case 13 puts them back in the constructor's order when it forwards
     * them.
     */
    public ComposableInvoker(PopupPositionProvider positionProvider, Function0 onDismissRequest, Modifier modifier, ContextMenuColors colors, Function1 content, int changedBits, int changedBits2) {
        this.switchId = 13;
        this.arg0 = positionProvider;
        this.arg2 = onDismissRequest;
        this.arg3 = modifier;
        this.arg1 = colors;
        this.arg4 = content;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Builds switchId 1. popBackStack goes to arg4 and appNavHostEvaluate to arg2, and arg3 holds
     * the ApplicationModal rather than a Modifier. Case 1 passes them back in constructor order.
     */
    public ComposableInvoker(MainNavigation mainNavigation, NavHostController navHostController, Function1 popBackStack, Function0 appNavHostEvaluate, ApplicationModal applicationModal, int changedBits, int changedBits2) {
        this.switchId = 1;
        this.arg0 = mainNavigation;
        this.arg1 = navHostController;
        this.arg4 = popBackStack;
        this.arg2 = appNavHostEvaluate;
        this.arg3 = applicationModal;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Builds switchId 9. uiState goes into arg4, the two callbacks into arg2 and arg3, and the two
     * Strings into arg0 and arg1. Case 9 passes uiState first again.
     */
    public ComposableInvoker(SubscriptionOfferingsUiState uiState, Function0 onClickPrimarySubCTA, Function0 onClickSecondarySubCTA, String sdk, String subJsonPayload, int changedBits, int changedBits2) {
        this.switchId = 9;
        this.arg4 = uiState;
        this.arg2 = onClickPrimarySubCTA;
        this.arg3 = onClickSecondarySubCTA;
        this.arg0 = sdk;
        this.arg1 = subJsonPayload;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Builds switchId 6. The two fields occupy arg2 and arg4 and their labels occupy arg0 and
     * arg1. Each field stays paired with its own label only through this fixed layout, which case
     * 6 reads back.
     */
    public ComposableInvoker(RadarPopupField firstField, String firstLabel, RadarPopupField secondField, String secondLabel, Modifier modifier, int changedBits, int changedBits2) {
        this.switchId = 6;
        this.arg2 = firstField;
        this.arg0 = firstLabel;
        this.arg4 = secondField;
        this.arg1 = secondLabel;
        this.arg3 = modifier;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Builds switchId 7. weatherScreenLambda (arg1) and lambda (arg2) must not be swapped, because
     * case 7 casts arg1 to Function3 and arg2 to Function2.
     */
    public ComposableInvoker(SettingsScreenData settingsScreenData, Function3 weatherScreenLambda, Modifier modifier, Function2 lambda, HomeScreenState uiState, int changedBits, int changedBits2) {
        this.switchId = 7;
        this.arg0 = settingsScreenData;
        this.arg1 = weatherScreenLambda;
        this.arg3 = modifier;
        this.arg2 = lambda;
        this.arg4 = uiState;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Constructor shared by cases 3 and 4, which use the same layout: header data in arg0, a Dp in
     * arg1, functions in arg2 and arg4, and the modifier in arg3. The caller picks the case. With
     * switchId 3, headerData must be a CompactHeaderData and arg2 a Function0. With switchId 4, it
     * must be a CurrentConditionsHeaderData and arg2 a Function2.
     */
    public ComposableInvoker(Object headerData, Modifier modifier, Dp dp, Function arg2, Function arg4, int changedBits, int changedBits2, int switchId) {
        this.switchId = switchId;
        this.arg0 = headerData;
        this.arg3 = modifier;
        this.arg1 = dp;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Fully general constructor in which every slot is an Object. Any case can be built here,
     * including 2, 10 and 15, whose arg3 is not a Modifier. Note that the parameter order puts
     * arg4 before arg3.
     */
    public ComposableInvoker(Object arg0, Object arg1, Object arg2, Object arg4, Object arg3, int changedBits, int changedBits2, int switchId) {
        this.switchId = switchId;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg3 = arg3;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            case 0:
                String text = (String) this.arg0;
                String description = (String) this.arg1;
                Function0 launchFlyoutPage = (Function0) this.arg2;
                TooltipCaret icon = (TooltipCaret) this.arg4;
                Modifier modifier = (Modifier) this.arg3;
                // arg4 is the TooltipCaret and arg3 the Modifier, so the modifier is passed last
                // here, unlike most other cases.
                return YouHubEmptyStateKt.renderStartCreatingHereTooltip(text, description, launchFlyoutPage, icon, modifier, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                MainNavigation mainNavigation = (MainNavigation) this.arg0;
                NavHostController navHostController = (NavHostController) this.arg1;
                Function1 popBackStack = (Function1) this.arg4;
                Function0 appNavHostEvaluate = (Function0) this.arg2;
                ApplicationModal applicationModal = (ApplicationModal) this.arg3;
                Composer composer = (Composer) obj;
                // Only case that reads arg4 as a Function1 and arg3 as an ApplicationModal. A
                // Modifier in arg3 would fail the cast here.
                return NativeUIRouteHandlerKt.appNavHostContent(mainNavigation, navHostController, popBackStack, appNavHostEvaluate, applicationModal, this.changedBits, this.changedBits2, composer, ((Integer) obj2).intValue());
            case 2:
                String formTitle = (String) this.arg0;
                RegistrationViewModel registrationViewModel = (RegistrationViewModel) this.arg1;
                RegistrationUiState registrationUiState = (RegistrationUiState) this.arg2;
                ErrorMessagesSignUp errorMessages = (ErrorMessagesSignUp) this.arg4;
                ScrollState scrollState = (ScrollState) this.arg3;
                // arg3 holds a ScrollState, so this case can only be built through the fully
                // general constructor.
                return RegistrationFormFieldsKt.recomposeRegistrationFormFields(formTitle, registrationViewModel, registrationUiState, errorMessages, scrollState, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                CompactHeaderData compactHeaderData = (CompactHeaderData) this.arg0;
                Modifier headerModifier = (Modifier) this.arg3;
                Dp compactHeaderHeight = (Dp) this.arg1;
                Function0 onClickReportWeather = (Function0) this.arg2;
                Function2 compactHeaderContent = (Function2) this.arg4;
                // Cases 3 and 4 read exactly the same slots in the same order. Only the cast types
                // of arg0, arg2 and arg4 differ.
                return CompactHeaderKt.recomposeCompactHeader(compactHeaderData, headerModifier, compactHeaderHeight, onClickReportWeather, compactHeaderContent, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                CurrentConditionsHeaderData currentConditionsHeaderData = (CurrentConditionsHeaderData) this.arg0;
                Modifier currentConditionsModifier = (Modifier) this.arg3;
                Dp currentConditionsHeight = (Dp) this.arg1;
                Function2 navigate = (Function2) this.arg2;
                Function3 currentConditionsContent = (Function3) this.arg4;
                return CurrentConditionsHeaderKt.recomposeCurrentConditionsHeader(currentConditionsHeaderData, currentConditionsModifier, currentConditionsHeight, navigate, currentConditionsContent, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                RadarChicletRowData radarChicletRowData = (RadarChicletRowData) this.arg0;
                Function1 onClick = (Function1) this.arg1;
                Function0 onClicked = (Function0) this.arg2;
                Modifier chicletRowModifier = (Modifier) this.arg3;
                Function2 chicletContent = (Function2) this.arg4;
                // arg1 is a Function1 rather than a Dp, so this case cannot use the header
                // constructor even though its other slots line up.
                return RadarLayerChicletRowKt.rerenderRadarLayerChicletRow(radarChicletRowData, onClick, onClicked, chicletRowModifier, chicletContent, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                RadarPopupField firstField = (RadarPopupField) this.arg2;
                String firstLabel = (String) this.arg0;
                RadarPopupField secondField = (RadarPopupField) this.arg4;
                String secondLabel = (String) this.arg1;
                Modifier popupModifier = (Modifier) this.arg3;
                // Forwards the fields and labels interleaved, field then label: arg2, arg0, arg4,
                // arg1, with the modifier last.
                return RadarPopupWildfireKt.fieldPairLambda(firstField, firstLabel, secondField, secondLabel, popupModifier, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                SettingsScreenData settingsScreenData = (SettingsScreenData) this.arg0;
                Function3 weatherScreenLambda = (Function3) this.arg1;
                Modifier settingsModifier = (Modifier) this.arg3;
                Function2 settingsLambda = (Function2) this.arg2;
                HomeScreenState homeScreenState = (HomeScreenState) this.arg4;
                // arg1 is passed as the second argument and arg2 as the fourth, with the modifier
                // from arg3 between them.
                return SettingsScreenKt.recomposeSettingsScreen(settingsScreenData, weatherScreenLambda, settingsModifier, settingsLambda, homeScreenState, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                Modifier adDebugModifier = (Modifier) this.arg3;
                HeliosCoreService heliosCoreService = (HeliosCoreService) this.arg1;
                String adSlotName = (String) this.arg0;
                AdModel adModel = (AdModel) this.arg2;
                Logger logger = (Logger) this.arg4;
                // The modifier from arg3 goes first, then arg1, arg0, arg2 and arg4. This mirrors
                // the constructor's parameter order, not the slot order.
                return AdDebugModuleKt.invokeAdDebugModule(adDebugModifier, heliosCoreService, adSlotName, adModel, logger, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                SubscriptionOfferingsUiState subscriptionOfferingsUiState = (SubscriptionOfferingsUiState) this.arg4;
                Function0 onClickPrimarySubCTA = (Function0) this.arg2;
                Function0 onClickSecondarySubCTA = (Function0) this.arg3;
                String sdk = (String) this.arg0;
                String subJsonPayload = (String) this.arg1;
                // arg3 is a Function0 callback here, not a Modifier. uiState from arg4 is passed
                // first.
                return PremiumUpsellsModuleKt.renderPurchaseButtons(subscriptionOfferingsUiState, onClickPrimarySubCTA, onClickSecondarySubCTA, sdk, subJsonPayload, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                ColorScheme colorScheme = (ColorScheme) this.arg0;
                MotionScheme motionScheme = (MotionScheme) this.arg1;
                Shapes shapes = (Shapes) this.arg2;
                Typography typography = (Typography) this.arg4;
                Function2 themeContent = (Function2) this.arg3;
                // arg3 carries the content Function2 and is passed last. The slots go to
                // MaterialThemeKt.a in the order arg0, arg1, arg2, arg4, arg3.
                return MaterialThemeKt.a(colorScheme, motionScheme, shapes, typography, themeContent, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                String placesTitle = (String) this.arg0;
                String placesSubtitle = (String) this.arg1;
                ImmutableList placesItems = (ImmutableList) this.arg2;
                ResourceProvider resourceProvider = (ResourceProvider) this.arg4;
                Modifier placesModifier = (Modifier) this.arg3;
                // arg2 must be the kotlinx ImmutableList and arg4 a ResourceProvider. The Modifier
                // in arg3 is passed last.
                return PersonalizeYourPlacesModuleKt.invokePersonalizeContents(placesTitle, placesSubtitle, placesItems, resourceProvider, placesModifier, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                Modifier radioModifier = (Modifier) this.arg3;
                com.google.common.collect.ImmutableList radioOptions = (com.google.common.collect.ImmutableList) this.arg2;
                String radioTitle = (String) this.arg0;
                String selectedOption = (String) this.arg1;
                Function1 onOptionSelected = (Function1) this.arg4;
                return RadioButtonSelectionControlKt.redrawRadioButtonSelectionControl(radioModifier, radioOptions, radioTitle, selectedOption, onOptionSelected, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) this.arg0;
                Function0 onDismissRequest = (Function0) this.arg2;
                Modifier menuModifier = (Modifier) this.arg3;
                ContextMenuColors contextMenuColors = (ContextMenuColors) this.arg1;
                Function1 menuContent = (Function1) this.arg4;
                // Passes the slots in the order arg0, arg2, arg3, arg1, arg4, which is the
                // parameter order of the switchId 13 constructor.
                return ContextMenuUiKt.g(popupPositionProvider, onDismissRequest, menuModifier, contextMenuColors, menuContent, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                Modifier containerModifier = (Modifier) this.arg3;
                String containerId = (String) this.arg0;
                String containerTitle = (String) this.arg1;
                ImmutableList containerChildren = (ImmutableList) this.arg2;
                Logger containerLogger = (Logger) this.arg4;
                // Modifier first, followed by the container id, title, kotlinx children list and
                // logger. This is the parameter order of the switchId 14 constructor.
                return ContainerModuleKt.invokeContainerModule(containerModifier, containerId, containerTitle, containerChildren, containerLogger, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                String resourcesTitle = (String) this.arg0;
                String resourcesSubtitle = (String) this.arg1;
                String resourcesLink = (String) this.arg2;
                Action onClickHandler = (Action) this.arg4;
                ResourceProvider resourcesProvider = (ResourceProvider) this.arg3;
                // arg4 is an Action and arg3 a ResourceProvider. Neither fits a typed constructor
                // that takes a Modifier, so this case is built with the fully general constructor.
                return AdditionalResourcesKt.invokeSection(resourcesTitle, resourcesSubtitle, resourcesLink, onClickHandler, resourcesProvider, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
            // Reached for any switchId outside 0 to 15, so an unrecognised value renders this card
            // instead of failing. arg1 and arg2 are raw Lists, and arg4 is passed through as an
            // Object without a cast.
            default:
                String forecastTitle = (String) this.arg0;
                List forecastDays = (List) this.arg1;
                List forecastEntries = (List) this.arg2;
                Modifier cardModifier = (Modifier) this.arg3;
                return SkinHealthForecastCardKt.recomposeSkinHealthForecastCard(forecastTitle, forecastDays, forecastEntries, cardModifier, this.arg4, this.changedBits, this.changedBits2, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
