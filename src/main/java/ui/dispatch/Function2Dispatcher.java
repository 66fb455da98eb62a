/*
 * Turns one integer kind into a two-argument function, letting a single class stand for many
 * different callbacks: composable content bodies, state savers, coroutine context helpers and
 * helpers that read JSONObject, Bundle and Map inputs. Nothing but kind is stored, so both
 * arguments come from each invoke() call and one instance can be reused. Every branch casts obj
 * and obj2 to the types its target method takes and returns that method's result unchanged.
 */
package ui.dispatch;

import android.os.Bundle;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.TopAppBarState;
import androidx.compose.material3.internal.DropdownMenuPositionProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.text.EmojiSupportMatch;
import androidx.compose.ui.text.PlatformParagraphStyle;
import androidx.compose.ui.text.Savers_androidKt;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.TextMotion;
import androidx.compose.ui.unit.IntRect;

import com.inmobi.media.Ej;
import com.inmobi.media.zd_2;
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations;
import com.weather.corgikit.sdui.designlib.text.modules.ComposableSingletons$ContentDriverKt;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.ComposableSingletons$CheckBoxSelectionControlKt;
import com.weather.corgikit.sdui.designlib.wellbeing.elements.ComposableSingletons$AllergyTipsSectionKt;
import com.weather.corgikit.sdui.rendernodes.upsells.ComposableSingletons$PremiumUpsellsModuleKt;

import java.util.Map;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class Function2Dispatcher implements Function2 {
    // Selects which two-argument function invoke() calls.
    public final int kind;

    /**
     * Only kind is captured; the caller supplies both arguments later, so their types must match
     * what the chosen branch casts to, or invoke() throws ClassCastException.
     */
    public Function2Dispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 1, 9 and 16 to 29 share the composable shape: obj is the current
                // Composer and obj2 a boxed Integer passed on as is, without unboxing.
                return ComposableSingletons$PremiumUpsellsModuleKt.firstUpsellContent((Composer) obj, (Integer) obj2);
            case 1:
                return ComposableSingletons$PremiumUpsellsModuleKt.secondUpsellContent((Composer) obj, (Integer) obj2);
            case 2:
                return CombinedContext.a((String) obj, (CoroutineContext.Element) obj2);
            case 3:
                // Kinds 2 and 3 both take a CoroutineContext.Element as obj2 but differ in obj: a
                // String for CombinedContext, a CoroutineContext for DefaultImpls.
                return CoroutineContext.DefaultImpls.a((CoroutineContext) obj, (CoroutineContext.Element) obj2);
            case 4:
                return ((SheetState.Companion) null).b((SaverScope) obj, (SheetState) obj2);
            case 5:
                // Kinds 4, 5 and 10 to 14 follow the saver shape, with a SaverScope first and the
                // value to save second.
                return TopAppBarState.a((SaverScope) obj, (TopAppBarState) obj2);
            case 6:
                return DropdownMenuPositionProvider.a((IntRect) obj, (IntRect) obj2);
            case 7:
                // Ej.a receives a String and a Map, and zd_2.a below a Bundle and a String; for
                // both, argument order matters since the casts are positional.
                return Ej.a((String) obj, (Map) obj2);
            case 8:
                return zd_2.a((Bundle) obj, (String) obj2);
            case 9:
                return ComposableSingletons$ContentDriverKt.invokeContentDriverPreview((Composer) obj, (Integer) obj2);
            case 10:
                return Savers_androidKt.d((SaverScope) obj, (PlatformParagraphStyle) obj2);
            case 11:
                return Savers_androidKt.i((SaverScope) obj, (EmojiSupportMatch) obj2);
            case 12:
                return Savers_androidKt.g((SaverScope) obj, (LineBreak) obj2);
            case 13:
                return Savers_androidKt.e((SaverScope) obj, (TextMotion) obj2);
            case 14:
                return Savers_androidKt.c((SaverScope) obj, (TextMotion.Linearity) obj2);
            case 15:
                // Unlike the other branches this one unboxes obj2 with intValue(), so a null
                // second argument fails here with NullPointerException rather than being passed
                // on.
                return TimeoutConfigurations.a((JSONObject) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$CheckBoxSelectionControlKt.checkBoxCardContent((Composer) obj, (Integer) obj2);
            case 17:
                // The tips content kinds do not follow the ordinal in the method names; for
                // example kind 18 calls tenthTipsContent and kind 23 calls thirdTipsContent.
                return ComposableSingletons$AllergyTipsSectionKt.thirteenthTipsContent((Composer) obj, (Integer) obj2);
            case 18:
                return ComposableSingletons$AllergyTipsSectionKt.tenthTipsContent((Composer) obj, (Integer) obj2);
            case 19:
                return ComposableSingletons$AllergyTipsSectionKt.ninthTipsContent((Composer) obj, (Integer) obj2);
            case 20:
                return ComposableSingletons$AllergyTipsSectionKt.eighthTipsContent((Composer) obj, (Integer) obj2);
            case 21:
                return ComposableSingletons$AllergyTipsSectionKt.sixthTipsContent((Composer) obj, (Integer) obj2);
            case 22:
                return ComposableSingletons$AllergyTipsSectionKt.eleventhTipsContent((Composer) obj, (Integer) obj2);
            case 23:
                return ComposableSingletons$AllergyTipsSectionKt.thirdTipsContent((Composer) obj, (Integer) obj2);
            case 24:
                return ComposableSingletons$AllergyTipsSectionKt.fifthTipsContent((Composer) obj, (Integer) obj2);
            case 25:
                return ComposableSingletons$AllergyTipsSectionKt.seventhTipsContent((Composer) obj, (Integer) obj2);
            case 26:
                return ComposableSingletons$AllergyTipsSectionKt.fourthTipsContent((Composer) obj, (Integer) obj2);
            case 27:
                return ComposableSingletons$AllergyTipsSectionKt.secondTipsContent((Composer) obj, (Integer) obj2);
            case 28:
                return ComposableSingletons$AllergyTipsSectionKt.twelfthTipsContent((Composer) obj, (Integer) obj2);
            default:
                // Kind 29 and any value outside 0 to 28, including negatives, reach
                // firstTipsContent.
                return ComposableSingletons$AllergyTipsSectionKt.firstTipsContent((Composer) obj, (Integer) obj2);
        }
    }
}
