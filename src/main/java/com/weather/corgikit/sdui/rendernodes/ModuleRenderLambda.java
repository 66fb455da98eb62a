/*
 * Bundles the Compose content of four modules behind one two-argument function. A constructor
 * overload decides which module will run and captures its arguments. invoke then hands those
 * arguments on, together with the Composer and the int Compose passes beside it. Each overload
 * writes a constant case number, so the branch is fixed at construction and never changes. The
 * Object fields are shared slots whose runtime type depends on that case, and invoke casts them
 * back before forwarding. The String and int fields are forwarded unchanged in every case. Callers
 * must use the overload matching the intended module, because every cast in invoke trusts the case
 * number.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.actions.Action;
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration;
import com.weather.corgikit.sdui.rendernodes.interest.ProfileUserInterestsModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.account.GenderEditModuleKt;
import com.weather.corgikit.sdui.rendernodes.profile.subscription.SpotifyPromotionModuleKt;
import com.weather.corgikit.sdui.rendernodes.subscription.PromotionalPartnerOfferViewModel;
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function2;

/**
 * Composable content lambdas of several modules merged into one class; {@code $caseIndex}
 * selects the module, and the Object fields hold different types per case.
 */
public final class ModuleRenderLambda implements Function2 {
    /**
     * Written only by the constructors, which hard-code 0, 1, 2 and 3, and read only by invoke's
     * switch. The value 3 is handled by the default branch.
     */
    public final int $caseIndex;
    public final String $headline;
    /**
     * Holds a Modifier in cases 0, 1 and 3 but a String in case 2, so it is declared as Object and
     * cast per case.
     */
    public final Object $modifier;
    public final String $titleSubtitle;
    public final String $disclaimerText;
    public final String $disclaimerSubtext;
    public final String $experimentVersion;
    public final String $experimentVariant;
    public final String $collectionId;
    public final String $heliosEventReporterProvider;
    /**
     * Despite its name, this slot holds a Logger in cases 0 and 2 and a String in cases 1 and 3.
     */
    public final Object $logger;
    /**
     * Holds an AnalyticsLogger in cases 0 and 1 and a String in cases 2 and 3.
     */
    public final Object $analyticsLogProvider;
    /**
     * Holds an Action in case 0 and a String in every other case.
     */
    public final Object $coroutineScopeProvider;
    /**
     * Holds a Navigation in case 0, a ToastConfiguration in case 1 and a String in cases 2 and 3.
     */
    public final Object $viewModelStoreOwnerProvider;
    /**
     * Holds the promotional offer view model in case 0, a StaticAssetsActionsRepo in case 1, a
     * ResourceProvider in case 2 and a String in case 3.
     */
    public final Object $dataProvider;
    /**
     * $w, $h and $xPadding are forwarded unchanged in every case, as the three arguments just
     * before the Composer.
     */
    public final int $w;
    public final int $h;
    public final int $xPadding;

    /**
     * Builds case 0. All four overloads take seventeen values, so the parameter types (Logger,
     * AnalyticsLogger, Action, Navigation and the view model here) are what select this overload,
     * not the names.
     */
    public ModuleRenderLambda(String headline, Modifier modifier, String titleSubtitle, String disclaimerText, String disclaimerSubtext, String experimentVersion, String experimentVariant, String collectionId, String heliosEventReporterProvider, Logger logger, AnalyticsLogger analyticsLogProvider, Action coroutineScopeProvider, Navigation viewModelStoreOwnerProvider, PromotionalPartnerOfferViewModel dataProvider, int w, int h, int xPadding) {
        this.$caseIndex = 0;
        this.$headline = headline;
        this.$modifier = modifier;
        this.$titleSubtitle = titleSubtitle;
        this.$disclaimerText = disclaimerText;
        this.$disclaimerSubtext = disclaimerSubtext;
        this.$experimentVersion = experimentVersion;
        this.$experimentVariant = experimentVariant;
        this.$collectionId = collectionId;
        this.$heliosEventReporterProvider = heliosEventReporterProvider;
        this.$logger = logger;
        this.$analyticsLogProvider = analyticsLogProvider;
        this.$coroutineScopeProvider = coroutineScopeProvider;
        this.$viewModelStoreOwnerProvider = viewModelStoreOwnerProvider;
        this.$dataProvider = dataProvider;
        this.$w = w;
        this.$h = h;
        this.$xPadding = xPadding;
    }

    /**
     * Builds case 1. Here the Modifier is the third parameter, the logger and coroutine-scope
     * slots receive Strings, and the analytics logger comes after the toast configuration.
     */
    public ModuleRenderLambda(String headline, String titleSubtitle, Modifier modifier, String disclaimerText, String disclaimerSubtext, String experimentVersion, String experimentVariant, String collectionId, String heliosEventReporterProvider, String logger, String coroutineScopeProvider, ToastConfiguration viewModelStoreOwnerProvider, AnalyticsLogger analyticsLogProvider, StaticAssetsActionsRepo dataProvider, int w, int h, int xPadding) {
        this.$caseIndex = 1;
        this.$headline = headline;
        this.$titleSubtitle = titleSubtitle;
        this.$modifier = modifier;
        this.$disclaimerText = disclaimerText;
        this.$disclaimerSubtext = disclaimerSubtext;
        this.$experimentVersion = experimentVersion;
        this.$experimentVariant = experimentVariant;
        this.$collectionId = collectionId;
        this.$heliosEventReporterProvider = heliosEventReporterProvider;
        this.$logger = logger;
        this.$coroutineScopeProvider = coroutineScopeProvider;
        this.$viewModelStoreOwnerProvider = viewModelStoreOwnerProvider;
        this.$analyticsLogProvider = analyticsLogProvider;
        this.$dataProvider = dataProvider;
        this.$w = w;
        this.$h = h;
        this.$xPadding = xPadding;
    }

    /**
     * Builds case 2, the only overload that stores a String in the $modifier slot and a
     * ResourceProvider in $dataProvider.
     */
    public ModuleRenderLambda(String headline, String titleSubtitle, String disclaimerText, String disclaimerSubtext, String experimentVersion, String experimentVariant, String collectionId, String heliosEventReporterProvider, String modifier, String analyticsLogProvider, String coroutineScopeProvider, String viewModelStoreOwnerProvider, Logger logger, ResourceProvider dataProvider, int w, int h, int xPadding) {
        this.$caseIndex = 2;
        this.$headline = headline;
        this.$titleSubtitle = titleSubtitle;
        this.$disclaimerText = disclaimerText;
        this.$disclaimerSubtext = disclaimerSubtext;
        this.$experimentVersion = experimentVersion;
        this.$experimentVariant = experimentVariant;
        this.$collectionId = collectionId;
        this.$heliosEventReporterProvider = heliosEventReporterProvider;
        this.$modifier = modifier;
        this.$analyticsLogProvider = analyticsLogProvider;
        this.$coroutineScopeProvider = coroutineScopeProvider;
        this.$viewModelStoreOwnerProvider = viewModelStoreOwnerProvider;
        this.$logger = logger;
        this.$dataProvider = dataProvider;
        this.$w = w;
        this.$h = h;
        this.$xPadding = xPadding;
    }

    /**
     * Builds case 3. Every Object slot except $modifier receives a String, and the Modifier
     * arrives as the fourteenth parameter.
     */
    public ModuleRenderLambda(String headline, String titleSubtitle, String disclaimerText, String disclaimerSubtext, String experimentVersion, String experimentVariant, String collectionId, String heliosEventReporterProvider, String logger, String analyticsLogProvider, String coroutineScopeProvider, String viewModelStoreOwnerProvider, String dataProvider, Modifier modifier, int w, int h, int xPadding) {
        this.$caseIndex = 3;
        this.$headline = headline;
        this.$titleSubtitle = titleSubtitle;
        this.$disclaimerText = disclaimerText;
        this.$disclaimerSubtext = disclaimerSubtext;
        this.$experimentVersion = experimentVersion;
        this.$experimentVariant = experimentVariant;
        this.$collectionId = collectionId;
        this.$heliosEventReporterProvider = heliosEventReporterProvider;
        this.$logger = logger;
        this.$analyticsLogProvider = analyticsLogProvider;
        this.$coroutineScopeProvider = coroutineScopeProvider;
        this.$viewModelStoreOwnerProvider = viewModelStoreOwnerProvider;
        this.$dataProvider = dataProvider;
        this.$modifier = modifier;
        this.$w = w;
        this.$h = h;
        this.$xPadding = xPadding;
    }

    /**
     * p1 must be the Composer and p2 a non-null Integer, or the casts or the unboxing throw. The
     * selected module function's result is returned as is. A slot holding the wrong type throws
     * ClassCastException only here, not at construction.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$caseIndex) {
            case 0:
                {
                    // These casts undo exactly what the first constructor stored. If a
                    // constructor's parameter type changes without the matching cast here, the
                    // failure shows up only at runtime.
                    Modifier modifier = (Modifier) this.$modifier;
                    Logger logger = (Logger) this.$logger;
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.$analyticsLogProvider;
                    Action action = (Action) this.$coroutineScopeProvider;
                    Navigation navigation = (Navigation) this.$viewModelStoreOwnerProvider;
                    PromotionalPartnerOfferViewModel viewModel = (PromotionalPartnerOfferViewModel) this.$dataProvider;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    // Argument order follows this module function's signature: the Modifier goes
                    // second, right after the headline, and the three ints come before the
                    // Composer.
                    return SubscriptionUpsellModuleKt.subscriptionUpsellModuleContent(this.$headline, modifier, this.$titleSubtitle, this.$disclaimerText, this.$disclaimerSubtext, this.$experimentVersion, this.$experimentVariant, this.$collectionId, this.$heliosEventReporterProvider, logger, analyticsLogger, action, navigation, viewModel, this.$w, this.$h, this.$xPadding, composer, intValue);
                }
            case 1:
                {
                    Modifier modifier = (Modifier) this.$modifier;
                    // The slots named for a logger and a coroutine scope carry text in this case;
                    // they are passed tenth and eleventh.
                    String loggerText = (String) this.$logger;
                    String coroutineScopeText = (String) this.$coroutineScopeProvider;
                    ToastConfiguration toastConfiguration = (ToastConfiguration) this.$viewModelStoreOwnerProvider;
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.$analyticsLogProvider;
                    StaticAssetsActionsRepo actionsRepo = (StaticAssetsActionsRepo) this.$dataProvider;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    // The Modifier goes third, after the title-subtitle string, mirroring the
                    // second constructor's parameter order.
                    return ProfileUserInterestsModuleKt.profileUserInterestsModuleContent(this.$headline, this.$titleSubtitle, modifier, this.$disclaimerText, this.$disclaimerSubtext, this.$experimentVersion, this.$experimentVariant, this.$collectionId, this.$heliosEventReporterProvider, loggerText, coroutineScopeText, toastConfiguration, analyticsLogger, actionsRepo, this.$w, this.$h, this.$xPadding, composer, intValue);
                }
            case 2:
                {
                    // In this case the slot named $modifier carries text, not a Modifier, and it
                    // is forwarded as the ninth argument.
                    String modifierText = (String) this.$modifier;
                    String analyticsText = (String) this.$analyticsLogProvider;
                    String coroutineScopeText = (String) this.$coroutineScopeProvider;
                    String viewModelStoreOwnerText = (String) this.$viewModelStoreOwnerProvider;
                    Logger logger = (Logger) this.$logger;
                    // $dataProvider carries a ResourceProvider only in this case.
                    ResourceProvider resources = (ResourceProvider) this.$dataProvider;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return GenderEditModuleKt.genderEditModuleContent(this.$headline, this.$titleSubtitle, this.$disclaimerText, this.$disclaimerSubtext, this.$experimentVersion, this.$experimentVariant, this.$collectionId, this.$heliosEventReporterProvider, modifierText, analyticsText, coroutineScopeText, viewModelStoreOwnerText, logger, resources, this.$w, this.$h, this.$xPadding, composer, intValue);
                }
            // The shown constructors only produce 0 to 3, so this branch serves exactly case 3.
            default:
                {
                    // Every Object slot except $modifier holds text here, so five Strings are
                    // passed in a row, from position nine to thirteen.
                    String loggerText = (String) this.$logger;
                    String analyticsText = (String) this.$analyticsLogProvider;
                    String coroutineScopeText = (String) this.$coroutineScopeProvider;
                    String viewModelStoreOwnerText = (String) this.$viewModelStoreOwnerProvider;
                    String dataText = (String) this.$dataProvider;
                    // The Modifier is cast last and passed fourteenth, after the five text slots.
                    Modifier modifier = (Modifier) this.$modifier;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return SpotifyPromotionModuleKt.spotifyPromotionModuleContent(this.$headline, this.$titleSubtitle, this.$disclaimerText, this.$disclaimerSubtext, this.$experimentVersion, this.$experimentVariant, this.$collectionId, this.$heliosEventReporterProvider, loggerText, analyticsText, coroutineScopeText, viewModelStoreOwnerText, dataText, modifier, this.$w, this.$h, this.$xPadding, composer, intValue);
                }
        }
    }
}
