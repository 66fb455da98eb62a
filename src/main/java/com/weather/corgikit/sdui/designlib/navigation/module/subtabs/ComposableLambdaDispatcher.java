/*
 * Lets one class stand in for many composable lambdas that take a Composer and an Integer. The
 * constructor fixes an id, and each invoke call uses it to pick one static lambda from the subtab
 * shelf, news, notification, video, recommendation and input-control singleton holders. The id is
 * stored once and never changes, so a given instance always forwards to the same target. Apart
 * from id 7, every target receives the first argument cast to Composer and the second unboxed to
 * an int, and its return value is handed back unchanged.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.sdui.designlib.newsnearby.ComposableSingletons$NewsNearYouCardKt;
import com.weather.corgikit.sdui.designlib.newsnearby.ComposableSingletons$NewsNearYouCarouselKt;
import com.weather.corgikit.sdui.designlib.notifications.modules.ComposableSingletons$OngoingNotificationListKt;
import com.weather.corgikit.sdui.designlib.premium.modules.ComposableSingletons$VerticalVideosKt;
import com.weather.corgikit.sdui.designlib.recommendationengine.ComposableSingletons$RecommendationCardKt;
import com.weather.corgikit.sdui.designlib.recommendationengine.ComposableSingletons$RecommendationEngineCarouselKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.ComposableSingletons$CircularProgressBarKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.ComposableSingletons$InputFieldsKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.ComposableSingletons$PickerItemKt;

import kotlin.jvm.functions.Function2;

// Forwards the call to the composable lambda selected by id.
public final class ComposableLambdaDispatcher implements Function2 {
    /**
     * Selects the forwarding target in invoke. Values 0 to 28 each have their own case, and every
     * other value, negative ones included, falls to the default branch.
     */
    public final int id;

    /**
     * No range check happens here, so an out-of-range id only shows up later as a call to the
     * default target.
     */
    public ComposableLambdaDispatcher(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts run on every call. A first argument that is not a Composer, or a second that
        // is not an Integer, throws ClassCastException, and a null second argument throws
        // NullPointerException while unboxing.
        switch (this.id) {
            case 0:
                // Ids 0 through 6 map in order onto the seven subtab shelf singleton lambdas, so
                // id 3 calls lambda4.
                return ComposableSingletons$SubtabShelfKt.lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$SubtabShelfKt.lambda2((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$SubtabShelfKt.lambda3((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$SubtabShelfKt.lambda4((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$SubtabShelfKt.lambda5((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$SubtabShelfKt.lambda6((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$SubtabShelfKt.lambda7((Composer) obj, ((Integer) obj2).intValue());
            case 7: {
                // Unlike every other case, the first argument here is a String rather than a
                // Composer. The target takes the unboxed int first and the text second, so the
                // argument order is swapped on the way through.
                String text = (String) obj;
                return SubtabShelfKt.subtabItemLambda(((Integer) obj2).intValue(), text);
            }
            case 8:
                // Each later group continues numbering where the previous one stopped: ids 8 to 12
                // cover the five news card lambdas, so id 10 reaches lambda3.
                return ComposableSingletons$NewsNearYouCardKt.lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$NewsNearYouCardKt.lambda2((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$NewsNearYouCardKt.lambda3((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$NewsNearYouCardKt.lambda4((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$NewsNearYouCardKt.lambda5((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$NewsNearYouCarouselKt.lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$NewsNearYouCarouselKt.lambda2((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$NewsNearYouCarouselKt.lambda3((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$OngoingNotificationListKt.lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$VerticalVideosKt.lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$VerticalVideosKt.lambda2((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$VerticalVideosKt.lambda3((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return ComposableSingletons$RecommendationCardKt.lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return ComposableSingletons$RecommendationCardKt.lambda2((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$RecommendationCardKt.lambda3((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$RecommendationEngineCarouselKt.lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$RecommendationEngineCarouselKt.lambda2((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$RecommendationEngineCarouselKt.lambda3((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$CircularProgressBarKt.lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposableSingletons$InputFieldsKt.lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$InputFieldsKt.lambda2((Composer) obj, ((Integer) obj2).intValue());
            // Reached by id 29 and by any other unmatched value, for example 42 or -1, which all
            // end up calling the picker item lambda.
            default:
                return ComposableSingletons$PickerItemKt.lambda1((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
