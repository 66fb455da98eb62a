/*
 * Bundles the Compose content of two modules behind one two-argument function. The first
 * constructor captures the title header's arguments and the second those of the flight entry form.
 * invoke forwards them together with the Composer and its int. Each constructor writes a fixed
 * case number, so the branch is decided at construction. Many fields are shared Object slots whose
 * runtime type differs between the two cases, and each branch casts them back. String, boolean,
 * Modifier and int fields pass through untouched.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.composer.sdui.ContextDataRepository;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightEntryFormKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.flightinput.TravelFlightFeedback;
import com.weather.corgikit.sdui.viewdata.ViewDataProvider;
import com.weather.helios.core.HeliosCoreService;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Composable content lambdas of the title header and the flight entry form merged into one
 * class; the Object fields hold different types depending on {@code $caseIndex}.
 */
public final class TravelModuleLambda implements Function2 {
    /**
     * 0 comes from the first constructor and 1 from the second; invoke treats any value other than
     * 0 as the flight form.
     */
    public final int $caseIndex;
    public final String $eyebrowText;
    public final String $subHeadlineText;
    public final String $headlineText;
    /**
     * $hasArticle and $isUpdating are primitives, stored and forwarded unchanged in both cases.
     */
    public final boolean $hasArticle;
    /**
     * Holds a Map in case 0 and a Function0 in case 1.
     */
    public final Object $context;
    /**
     * Holds a Boolean in case 0 and a Function1 in case 1.
     */
    public final Object $enableVenueSearchButton;
    /**
     * Holds a Boolean in case 0 and a Function0 in case 1.
     */
    public final Object $onSmsConsentChange;
    /**
     * Holds a Boolean in case 0 and a Function0 in case 1, like the slot above.
     */
    public final Object $onLocationPermissionDismissed;
    public final Modifier $modifier;
    public final String $linkUrl;
    public final String $subheadline;
    public final String $linkText;
    public final String $onVenueSearchButtonClick;
    public final String $locationButtonContentDescription;
    public final String $locationButtonText;
    /**
     * $venues and $adTargetingParams hold ImmutableList values in case 0 and Strings in case 1.
     */
    public final Object $venues;
    public final Object $adTargetingParams;
    /**
     * Holds a Logger in case 0 and a String in case 1.
     */
    public final Object $logger;
    /**
     * Holds a ResourceProvider in case 0 and a String in case 1.
     */
    public final Object $resources;
    /**
     * Holds a ContextDataRepository in case 0 and a TravelFlightFeedback in case 1.
     */
    public final Object $contextDataRepository;
    /**
     * Holds the core service object in case 0 and a Function0 in case 1.
     */
    public final Object $heliosCoreService;
    public final boolean $isUpdating;
    /**
     * Holds a ViewDataProvider in case 0 and a String in case 1.
     */
    public final Object $viewDataProvider;
    /**
     * In both cases these four ints are forwarded in the order w, h, y, xPadding, as the last
     * captured arguments before the Composer.
     */
    public final int $w;
    public final int $h;
    public final int $y;
    public final int $xPadding;

    /**
     * Builds case 0 for the title header. The three Boolean parameters are boxed, so they may be
     * null and are forwarded as null, unlike the primitive hasArticle and isUpdating.
     */
    public TravelModuleLambda(String eyebrowText, String subHeadlineText, Map context, String headlineText, Modifier modifier, String linkUrl, String subheadline, String linkText, Boolean enableVenueSearchButton, Boolean onSmsConsentChange, String onVenueSearchButtonClick, String locationButtonContentDescription, String locationButtonText, Boolean onLocationPermissionDismissed, ImmutableList venues, boolean hasArticle, boolean isUpdating, ImmutableList adTargetingParams, Logger logger, ResourceProvider resources, ContextDataRepository contextDataRepository, HeliosCoreService heliosCoreService, ViewDataProvider viewDataProvider, int w, int h, int y, int xPadding) {
        this.$caseIndex = 0;
        this.$eyebrowText = eyebrowText;
        this.$subHeadlineText = subHeadlineText;
        this.$context = context;
        this.$headlineText = headlineText;
        this.$modifier = modifier;
        this.$linkUrl = linkUrl;
        this.$subheadline = subheadline;
        this.$linkText = linkText;
        this.$enableVenueSearchButton = enableVenueSearchButton;
        this.$onSmsConsentChange = onSmsConsentChange;
        this.$onVenueSearchButtonClick = onVenueSearchButtonClick;
        this.$locationButtonContentDescription = locationButtonContentDescription;
        this.$locationButtonText = locationButtonText;
        this.$onLocationPermissionDismissed = onLocationPermissionDismissed;
        this.$venues = venues;
        this.$hasArticle = hasArticle;
        this.$isUpdating = isUpdating;
        this.$adTargetingParams = adTargetingParams;
        this.$logger = logger;
        this.$resources = resources;
        this.$contextDataRepository = contextDataRepository;
        this.$heliosCoreService = heliosCoreService;
        this.$viewDataProvider = viewDataProvider;
        this.$w = w;
        this.$h = h;
        this.$y = y;
        this.$xPadding = xPadding;
    }

    /**
     * Builds case 1 for the flight form. The slots that case 0 fills with a Map, Booleans, lists
     * and service objects receive functions, Strings and a feedback value here, matching the casts
     * in the default branch.
     */
    public TravelModuleLambda(String eyebrowText, String subHeadlineText, String headlineText, boolean hasArticle, Function0 context, Function1 enableVenueSearchButton, Function0 onSmsConsentChange, Function0 onLocationPermissionDismissed, Modifier modifier, String linkUrl, String subheadline, String linkText, String onVenueSearchButtonClick, String locationButtonContentDescription, String locationButtonText, String venues, String adTargetingParams, String logger, String resources, TravelFlightFeedback contextDataRepository, Function0 heliosCoreService, boolean isUpdating, String viewDataProvider, int w, int h, int y, int xPadding) {
        this.$caseIndex = 1;
        this.$eyebrowText = eyebrowText;
        this.$subHeadlineText = subHeadlineText;
        this.$headlineText = headlineText;
        this.$hasArticle = hasArticle;
        this.$context = context;
        this.$enableVenueSearchButton = enableVenueSearchButton;
        this.$onSmsConsentChange = onSmsConsentChange;
        this.$onLocationPermissionDismissed = onLocationPermissionDismissed;
        this.$modifier = modifier;
        this.$linkUrl = linkUrl;
        this.$subheadline = subheadline;
        this.$linkText = linkText;
        this.$onVenueSearchButtonClick = onVenueSearchButtonClick;
        this.$locationButtonContentDescription = locationButtonContentDescription;
        this.$locationButtonText = locationButtonText;
        this.$venues = venues;
        this.$adTargetingParams = adTargetingParams;
        this.$logger = logger;
        this.$resources = resources;
        this.$contextDataRepository = contextDataRepository;
        this.$heliosCoreService = heliosCoreService;
        this.$isUpdating = isUpdating;
        this.$viewDataProvider = viewDataProvider;
        this.$w = w;
        this.$h = h;
        this.$y = y;
        this.$xPadding = xPadding;
    }

    /**
     * p1 must be the Composer and p2 a non-null Integer, or the casts or the unboxing throw. The
     * selected module function's result is returned.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$caseIndex) {
            case 0:
                {
                    // These casts undo the first constructor's storage. The arguments then follow
                    // the title header function's order, with the context map third and the
                    // Modifier fifth.
                    Map context = (Map) this.$context;
                    Boolean enableVenueSearchButton = (Boolean) this.$enableVenueSearchButton;
                    Boolean onSmsConsentChange = (Boolean) this.$onSmsConsentChange;
                    Boolean onLocationPermissionDismissed = (Boolean) this.$onLocationPermissionDismissed;
                    ImmutableList venues = (ImmutableList) this.$venues;
                    ImmutableList adTargetingParams = (ImmutableList) this.$adTargetingParams;
                    Logger logger = (Logger) this.$logger;
                    ResourceProvider resources = (ResourceProvider) this.$resources;
                    ContextDataRepository contextDataRepository = (ContextDataRepository) this.$contextDataRepository;
                    HeliosCoreService heliosCoreService = (HeliosCoreService) this.$heliosCoreService;
                    ViewDataProvider viewDataProvider = (ViewDataProvider) this.$viewDataProvider;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    return TitleHeaderModuleKt.titleHeaderModuleContent(this.$eyebrowText, this.$subHeadlineText, context, this.$headlineText, this.$modifier, this.$linkUrl, this.$subheadline, this.$linkText, enableVenueSearchButton, onSmsConsentChange, this.$onVenueSearchButtonClick, this.$locationButtonContentDescription, this.$locationButtonText, onLocationPermissionDismissed, venues, this.$hasArticle, this.$isUpdating, adTargetingParams, logger, resources, contextDataRepository, heliosCoreService, viewDataProvider, this.$w, this.$h, this.$y, this.$xPadding, composer, intValue);
                }
            // Among the shown constructors, only the second reaches this branch, with case 1.
            default:
                {
                    // The four function slots are cast to the exact arity the flight form expects:
                    // Function1 for the venue-search slot and Function0 for the other three.
                    Function0 contextFunction = (Function0) this.$context;
                    Function1 venueSearchFunction = (Function1) this.$enableVenueSearchButton;
                    Function0 smsConsentFunction = (Function0) this.$onSmsConsentChange;
                    Function0 permissionDismissedFunction = (Function0) this.$onLocationPermissionDismissed;
                    String venuesText = (String) this.$venues;
                    String adTargetingText = (String) this.$adTargetingParams;
                    String loggerText = (String) this.$logger;
                    String resourcesText = (String) this.$resources;
                    // The slot named for a context data repository carries the flight feedback
                    // value here.
                    TravelFlightFeedback feedback = (TravelFlightFeedback) this.$contextDataRepository;
                    Function0 heliosFunction = (Function0) this.$heliosCoreService;
                    String viewDataText = (String) this.$viewDataProvider;
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    // Argument order mirrors the second constructor. hasArticle is fourth, the
                    // Modifier ninth and isUpdating twenty-second, followed by w, h, y, xPadding
                    // and then the Composer and its int.
                    return TravelFlightEntryFormKt.travelFlightEntryFormContent(this.$eyebrowText, this.$subHeadlineText, this.$headlineText, this.$hasArticle, contextFunction, venueSearchFunction, smsConsentFunction, permissionDismissedFunction, this.$modifier, this.$linkUrl, this.$subheadline, this.$linkText, this.$onVenueSearchButtonClick, this.$locationButtonContentDescription, this.$locationButtonText, venuesText, adTargetingText, loggerText, resourcesText, feedback, heliosFunction, this.$isUpdating, viewDataText, this.$w, this.$h, this.$y, this.$xPadding, composer, intValue);
                }
        }
    }
}
