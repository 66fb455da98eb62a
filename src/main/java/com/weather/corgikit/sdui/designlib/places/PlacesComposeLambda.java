/*
 * Holds the arguments of one of six composable calls and replays that call when invoked with a
 * Composer and an int. The six calls are a saved place card, an hourly list, a routines location
 * selector, a places search field, a premium tag and the call routed to ButtonKt.b. Each
 * constructor fixes classId and stores its arguments into the same generic slots in its own order.
 * invoke then casts each slot back to the type its matching case expects. All fields are final and
 * set once, so one instance always replays the same call with the same captured values.
 */
package com.weather.corgikit.sdui.designlib.places;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.premium.subelements.PremiumTagKt;
import com.weather.corgikit.sdui.rendernodes.hourlymodule.HourlyListModuleKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesLocationSelectorModalKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesLocationSelectorTexts;
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo;
import com.weather.corgikit.ui.stateless.places.PlacesSearchFieldKt;
import com.weather.util.datetime.TimeFormatProvider;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

/* Shared composable lambda; classId selects which captured call is run. */
public final class PlacesComposeLambda implements Function2 {
    /**
     * Only the constructors set this, each to a fixed value from 0 to 5, and invoke sends 5 (or
     * any value outside 0 to 4) to its default case.
     */
    public final int classId;
    /**
     * The reference slots below have no single type, because each constructor puts different
     * arguments into them. For example, modifier holds a Modifier for cases 0, 3, 4 and 5, a List
     * for case 1 and a RoutinesLocationSelectorTexts for case 2, so the slot names describe only
     * some cases.
     */
    public final Object modifier;
    public final Object subject;
    public final Object label;
    public final Object caption;
    public final Object detailText;
    public final Object extraText;
    public final Object dependency;
    /**
     * This is the only boolean slot, and every case passes it through unchanged, as enabled in
     * case 5 and as flag elsewhere.
     */
    public final boolean flag;
    public final Object callback;
    public final Object action;
    /**
     * changed and defaults are copied from the last two constructor arguments and forwarded, in
     * every case, as the two int arguments just before the Composer.
     */
    public final int changed;
    public final int defaults;

    /**
     * Sets classId 5, which invoke handles in its default case by calling ButtonKt.b with action
     * first, then modifier, flag, subject and the rest in this constructor's own parameter order.
     */
    public PlacesComposeLambda(Function0 function0, Modifier modifier, boolean enabled, Shape shape, ButtonColors buttonColors, ButtonElevation buttonElevation, BorderStroke borderStroke, PaddingValues paddingValues, MutableInteractionSource mutableInteractionSource, Function3 function3, int changed, int defaults) {
        this.classId = 5;
        this.action = function0;
        this.modifier = modifier;
        this.flag = enabled;
        this.subject = shape;
        this.label = buttonColors;
        this.caption = buttonElevation;
        this.detailText = borderStroke;
        this.extraText = paddingValues;
        this.dependency = mutableInteractionSource;
        this.callback = function3;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets classId 1 with swapped slots: label receives the String and modifier the List, and
     * invoke reads them back the same way for callHourlyListModule.
     */
    public PlacesComposeLambda(String label, List list, SduiNodeDefinition sduiNodeDefinition, ImmutableList immutableList, boolean flag, String caption, TimeFormatProvider timeFormatProvider, Logger logger, AnalyticsLogger analyticsLogger, StaticAssetsActionsRepo staticAssetsActionsRepo, int changed, int defaults) {
        this.classId = 1;
        this.label = label;
        this.modifier = list;
        this.subject = sduiNodeDefinition;
        this.detailText = immutableList;
        this.flag = flag;
        this.caption = caption;
        this.extraText = timeFormatProvider;
        this.dependency = logger;
        this.callback = analyticsLogger;
        this.action = staticAssetsActionsRepo;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets classId 0, where subject holds the PlaceCardData, dependency the ResourceProvider,
     * callback the Function1 and action the Function0.
     */
    public PlacesComposeLambda(Modifier modifier, PlaceCardData placeCardData, String label, String caption, String detailText, String extraText, ResourceProvider resourceProvider, boolean flag, Function1 function1, Function0 function0, int changed, int defaults) {
        this.classId = 0;
        this.modifier = modifier;
        this.subject = placeCardData;
        this.label = label;
        this.caption = caption;
        this.detailText = detailText;
        this.extraText = extraText;
        this.dependency = resourceProvider;
        this.flag = flag;
        this.callback = function1;
        this.action = function0;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets classId 3; the parameter named subject is a Function1, stored in the subject slot and
     * cast back to Function1 when invoke passes it as the fifth argument of
     * placesSearchFieldRecompose.
     */
    public PlacesComposeLambda(String label, Function1 function1, String caption, boolean flag, Function1 subject, Function0 function0, String detailText, String extraText, Modifier modifier, FocusRequester focusRequester, int changed, int defaults) {
        this.classId = 3;
        this.label = label;
        this.callback = function1;
        this.caption = caption;
        this.flag = flag;
        this.subject = subject;
        this.action = function0;
        this.detailText = detailText;
        this.extraText = extraText;
        this.modifier = modifier;
        this.dependency = focusRequester;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets classId 4; the two Color values go into callback and action, and subject holds an
     * Integer that invoke casts back to Integer rather than int, so no unboxing happens here.
     */
    public PlacesComposeLambda(Modifier modifier, String label, String caption, String detailText, Integer subject, boolean flag, Color color, Color action, String extraText, ResourceProvider resourceProvider, int changed, int defaults) {
        this.classId = 4;
        this.modifier = modifier;
        this.label = label;
        this.caption = caption;
        this.detailText = detailText;
        this.subject = subject;
        this.flag = flag;
        this.callback = color;
        this.action = action;
        this.extraText = extraText;
        this.dependency = resourceProvider;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets classId 2; three List arguments land in subject, caption and detailText and two
     * Function0 values in action and dependency, in the order
     * routinesLocationSelectorModalRecompose reads them back.
     */
    public PlacesComposeLambda(RoutinesLocationSelectorTexts routinesLocationSelectorTexts, String label, List list, List caption, List detailText, boolean flag, Function1 function1, Function1 extraText, Function0 function0, Function0 dependency, int changed, int defaults) {
        this.classId = 2;
        this.modifier = routinesLocationSelectorTexts;
        this.label = label;
        this.subject = list;
        this.caption = caption;
        this.detailText = detailText;
        this.flag = flag;
        this.callback = function1;
        this.extraText = extraText;
        this.action = function0;
        this.dependency = dependency;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Receives the Composer as obj and an Integer as obj2, which is unboxed with intValue. A null
     * obj2 therefore throws NullPointerException, and any other type throws ClassCastException, as
     * does a slot whose content does not match its case's cast.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Example: an instance built with a FocusRequester has classId 3, so case 3 calls
        // placesSearchFieldRecompose with label, callback, caption, flag, subject, action,
        // detailText, extraText, modifier and dependency, then changed, defaults and the two
        // invoke arguments.
        switch (this.classId) {
            case 0:
                return EditPlacesKt.savedPlacesItemCardContent$lambda1$lambda0((Modifier) this.modifier, (PlaceCardData) this.subject, (String) this.label, (String) this.caption, (String) this.detailText, (String) this.extraText, (ResourceProvider) this.dependency, this.flag, (Function1) this.callback, (Function0) this.action, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return HourlyListModuleKt.callHourlyListModule$lambda3$lambda2$lambda1((String) this.label, (List) this.modifier, (SduiNodeDefinition) this.subject, (ImmutableList) this.detailText, this.flag, (String) this.caption, (TimeFormatProvider) this.extraText, (Logger) this.dependency, (AnalyticsLogger) this.callback, (StaticAssetsActionsRepo) this.action, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return RoutinesLocationSelectorModalKt.routinesLocationSelectorModalRecompose(
                    (RoutinesLocationSelectorTexts) this.modifier,
                    (String) this.label,
                    (List) this.subject,
                    (List) this.caption,
                    (List) this.detailText,
                    this.flag,
                    (Function1) this.callback,
                    (Function1) this.extraText,
                    (Function0) this.action,
                    (Function0) this.dependency,
                    this.changed,
                    this.defaults,
                    (Composer) obj,
                    ((Integer) obj2).intValue()
                );
            case 3:
                return PlacesSearchFieldKt.placesSearchFieldRecompose(
                    (String) this.label,
                    (Function1) this.callback,
                    (String) this.caption,
                    this.flag,
                    (Function1) this.subject,
                    (Function0) this.action,
                    (String) this.detailText,
                    (String) this.extraText,
                    (Modifier) this.modifier,
                    (FocusRequester) this.dependency,
                    this.changed,
                    this.defaults,
                    (Composer) obj,
                    ((Integer) obj2).intValue()
                );
            case 4:
                return PremiumTagKt.premiumTagRecompose(
                    (Modifier) this.modifier,
                    (String) this.label,
                    (String) this.caption,
                    (String) this.detailText,
                    (Integer) this.subject,
                    this.flag,
                    (Color) this.callback,
                    (Color) this.action,
                    (String) this.extraText,
                    (ResourceProvider) this.dependency,
                    this.changed,
                    this.defaults,
                    (Composer) obj,
                    ((Integer) obj2).intValue()
                );
            // Given the constructors shown, this case is reached only for classId 5, since each
            // constructor stores a value from 0 to 5.
            default:
                return ButtonKt.b(
                    (Function0) this.action,
                    (Modifier) this.modifier,
                    this.flag,
                    (Shape) this.subject,
                    (ButtonColors) this.label,
                    (ButtonElevation) this.caption,
                    (BorderStroke) this.detailText,
                    (PaddingValues) this.extraText,
                    (MutableInteractionSource) this.dependency,
                    (Function3) this.callback,
                    this.changed,
                    this.defaults,
                    (Composer) obj,
                    ((Integer) obj2).intValue()
                );
        }
    }
}
