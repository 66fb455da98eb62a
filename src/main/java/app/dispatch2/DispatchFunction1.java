/*
 * One-argument function whose invoke() routes its argument to one of thirty static methods in
 * several packages, chosen by an integer fixed at construction. It holds no other state, so a
 * given instance always calls the same target. Callers must pass an argument of the type that case
 * expects, and the callee's result comes back as a plain Object.
 */
package app.dispatch2;

import androidx.compose.foundation.OverscrollKt;
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults;
import androidx.compose.foundation.gestures.AnchoredDraggableKt;
import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.foundation.gestures.IndirectPointerInputEventSmoother;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.input.indirect.IndirectPointerInputChange;
import androidx.compose.ui.text.MultiParagraphKt;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.Savers_androidKt;

import com.inmobi.media.f3;
import com.inmobi.media.im;
import com.inmobi.media.pi;
import com.inmobi.media.qi;
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations;
import com.moengage.core.internal.data.reports.BatchHelperKt;
import com.moengage.core.internal.data.userattributes.UserIdentityHandler;
import com.moengage.core.internal.remoteconfig.ConfigParser;
import com.moengage.core.model.MoERequestFailure;
import com.moengage.platform.internal.logger.utils.LogUtilKt;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.designlib.trips.elements.TripInputCardKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.ComposableSingletons$CheckBoxSelectionControlKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.RadioButtonSelectionControlKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.places.PersonalizeYourPlacesModuleKt;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.HttpClientEngineConfig;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonObject;

import org.json.JSONObject;

public final class DispatchFunction1 implements Function1 {
    // Chooses which wrapped function invoke() delegates to.
    public final int selector;

    /**
     * The selector is stored without any check. Values 0 to 28 pick a named case, and any other
     * value, including negatives, reaches the default branch.
     */
    public DispatchFunction1(int selectorVal) {
        this.selector = selectorVal;
    }

    @Override
    public final Object invoke(Object arg) {
        // A case with a cast, such as 0 casting to f3 or 13 casting to JSONObject, throws
        // ClassCastException when given a non-null argument of another type. Cases 4 to 8, 18, 26
        // and 27 pass the argument on uncast and leave type checks to the callee.
        switch (this.selector) {
            case 0:
                return im.a((f3) arg);
            case 1:
                return pi.a((qi) arg);
            case 2:
                return PersonalizeYourPlacesModuleKt.e((AppState) arg);
            case 3:
                return MultiParagraphKt.a((ParagraphInfo) arg);
            case 4:
                // Cases 4 through 8 all target Savers_androidKt, but they call f, b, j, a and h in
                // that order, so the case numbers do not follow the method letters.
                return Savers_androidKt.f(arg);
            case 5:
                return Savers_androidKt.b(arg);
            case 6:
                return Savers_androidKt.j(arg);
            case 7:
                return Savers_androidKt.a(arg);
            case 8:
                return Savers_androidKt.h(arg);
            case 9:
                // Cases 9 to 11 each take a JsonBuilder but send it to a different owner class.
                return BatchHelperKt.a((JsonBuilder) arg);
            case 10:
                return ConfigParser.a((JsonBuilder) arg);
            case 11:
                return LogUtilKt.a((JsonBuilder) arg);
            case 12:
                return OverscrollKt.a((CompositionLocalAccessorScope) arg);
            case 13:
                return TimeoutConfigurations.a((JSONObject) arg);
            case 14:
                return TripInputCardKt.b((String) arg);
            case 15:
                return TripInputCardKt.d((FocusState) arg);
            case 16:
                return HttpClient.b((HttpClient) arg);
            case 17:
                return HttpClientConfig.a((HttpClientEngineConfig) arg);
            case 18:
                return HttpClientConfig.f(arg);
            case 19:
                return JsonObject.a((Map.Entry) arg);
            case 20:
                return UserIdentityHandler.e((MoERequestFailure) arg);
            case 21:
                // Cases 21 to 23 expect a Boolean. A null passes the cast, so how null is handled
                // is up to the called method.
                return ComposableSingletons$CheckBoxSelectionControlKt.d((Boolean) arg);
            case 22:
                return ComposableSingletons$CheckBoxSelectionControlKt.a((Boolean) arg);
            case 23:
                return ComposableSingletons$CheckBoxSelectionControlKt.c((Boolean) arg);
            case 24:
                return RadioButtonSelectionControlKt.c((String) arg);
            case 25:
                // The cast needs a boxed Float. A Double or Integer throws ClassCastException even
                // when it holds the same number.
                return AnchoredDraggableDefaults.a((Float) arg);
            case 26:
                return AnchoredDraggableKt.d(arg);
            case 27:
                return AnchoredDraggableState.b(arg);
            case 28:
                // Case 28 and the default use the same class and argument type and differ only in
                // calling a or b. Selector 29 or any higher number lands on b.
                return IndirectPointerInputEventSmoother.a((IndirectPointerInputChange) arg);
            default:
                return IndirectPointerInputEventSmoother.b((IndirectPointerInputChange) arg);
        }
    }
}
