/*
 * Turns one static call into a Kotlin Function1 that casts its input, passes it to that call and
 * returns the call's result. The instance holds only the selector, so one object can be reused for
 * any number of inputs. Input types vary by case and are checked only by the cast at invocation,
 * where a mismatch throws ClassCastException.
 */
package app.dispatch5;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.text.MultiParagraphKt;
import androidx.compose.ui.text.ParagraphInfo;
import androidx.compose.ui.text.Savers_androidKt;

import com.google.android.gms.appset.AppSetIdInfo;
import com.inmobi.media.Ej;
import com.inmobi.media.Fh;
import com.inmobi.media.Ll;
import com.inmobi.media.Mj;
import com.inmobi.media.Qa;
import com.inmobi.media.Ta;
import com.inmobi.media.Tf;
import com.inmobi.media.Tg;
import com.inmobi.media.U7;
import com.inmobi.media.V1;
import com.inmobi.media.X3;
import com.inmobi.media.di;
import com.inmobi.media.f3_2;
import com.inmobi.media.hi;
import com.inmobi.media.hj;
import com.inmobi.media.im;
import com.inmobi.media.pi_2;
import com.inmobi.media.qi_2;
import com.moengage.core.internal.data.reports.BatchHelperKt;
import com.weather.corgikit.context.AppState;
import com.weather.corgikit.sdui.designlib.trips.elements.TripInputCardKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.places.PersonalizeYourPlacesModuleKt;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.time.InstantKt;

import kotlinx.serialization.json.JsonBuilder;

public final class MultiDispatchFunction implements Function1 {
    /**
     * Values 0 to 28 select the listed calls, and any other value reaches Savers_androidKt.a.
     */
    public final int selector;

    public MultiDispatchFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object input) {
                switch (selector) {
            // Cases 0 and 1 both take an Mj but call different Ej methods, b and a.
            case 0: return Ej.b((Mj) input);
            case 1: return Ej.a((Mj) input);
            case 2: return Fh.a((String) input);
            case 3: return Ll.a((Pair) input);
            case 4: return Ta.a((Qa) input);
            case 5: return Tf.a((Map.Entry) input);
            case 6: return Tg.a((WeakReference) input);
            case 7: return U7.a((Ej) input);
            case 8: return V1.a((AppSetIdInfo) input);
            case 9: return X3.a((f3_2) input);
            case 10: return di.a((String) input);
            // The only case that adds a value of its own: a fixed string literal goes first and
            // the input second.
            case 11: return hi.a("a_i_dep", (String) input);
            case 12: return hj.a((f3_2) input);
            case 13: return im.a((f3_2) input);
            case 14: return pi_2.a((qi_2) input);
            case 15: return PersonalizeYourPlacesModuleKt.e((AppState) input);
            // Cases 16 to 21 each call a different InstantKt method on a Character input.
            case 16: return InstantKt.b((Character) input);
            case 17: return InstantKt.e((Character) input);
            case 18: return InstantKt.c((Character) input);
            case 19: return InstantKt.a((Character) input);
            case 20: return InstantKt.f((Character) input);
            case 21: return InstantKt.d((Character) input);
            case 22: return BatchHelperKt.a((JsonBuilder) input);
            case 23: return TripInputCardKt.b((String) input);
            case 24: return TripInputCardKt.d((FocusState) input);
            case 25: return MultiParagraphKt.a((ParagraphInfo) input);
            // Cases 26 to 29 pass the input uncast, leaving any type check to the called methods.
            case 26: return Savers_androidKt.f(input);
            case 27: return Savers_androidKt.b(input);
            case 28: return Savers_androidKt.j(input);
            default: return Savers_androidKt.a(input);
}
    }
}
