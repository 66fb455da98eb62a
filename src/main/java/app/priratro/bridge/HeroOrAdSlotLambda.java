/*
 * Wraps one of two fixed calls as a two-argument function object, chosen by mode when the object
 * is built. invoke treats its arguments as a Compose Composer and a boxed int. It forwards them
 * with the stored fields to ArticleHeroKt.b for mode 0, or to v_2.a for any other mode. The fields
 * hold no state beyond what was captured, so each invoke repeats the same call with only the
 * composer and the int varying.
 */
package app.priratro.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.moloco.sdk.internal.v_2;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.editorial.modules.ArticleHeroKt;
import com.weather.corgikit.sdui.rendernodes.article.ArticleData;
import com.weather.util.ui.ResourceProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HeroOrAdSlotLambda implements Function2 {
    /**
     * Only the constructors set this: the ArticleData constructor sets 0 and the String
     * constructor sets 1. invoke sends every value other than 0 to the string branch.
     */
    public final int mode;
    public final Modifier modifier;
    /**
     * valueA, valueB and valueE are typed Object so both forms can share them. Their real types
     * depend on mode, and the casts in invoke would throw ClassCastException if a value did not
     * match its branch.
     */
    public final Object valueA;
    public final Object valueB;
    public final long valueC;
    public final long valueD;
    public final Object valueE;
    public final int intA;
    public final int intB;

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                ArticleData article = (ArticleData) valueA;
                SduiNodeDefinition definition = (SduiNodeDefinition) valueB;
                ResourceProvider resources = (ResourceProvider) valueE;
                Composer composer = (Composer) p1;
                // p2 is unboxed directly, so a null second argument throws NullPointerException
                // before any call is made.
                int changed = ((Integer) p2).intValue();
                // The argument order here differs from the v_2.a call below: modifier goes fifth
                // after the definition, and the two longs come right after the article.
                return ArticleHeroKt.b(article, valueC, valueD, definition, modifier, resources, intA, intB, composer, changed);
            }
            default: {
                String first = (String) valueA;
                String second = (String) valueB;
                Function0 action = (Function0) valueE;
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                return v_2.a(modifier, first, second, valueC, valueD, action, intA, intB, composer, changed);
            }
        }
    }

    /**
     * Builds the mode 1 form. The two strings become valueA and valueB, and the Function0 becomes
     * valueE, which invoke casts back to those types.
     */
    public HeroOrAdSlotLambda(Modifier modifier, String valueA, String valueB, long valueC, long valueD, Function0 valueE, int intA, int intB) {
        this.mode = 1;
        this.modifier = modifier;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
        this.valueE = valueE;
        this.intA = intA;
        this.intB = intB;
    }


    /**
     * Builds the mode 0 form. The parameter order (article, two longs, definition, modifier,
     * resources) does not match the field order, so check which slot each argument fills when
     * adding a call site.
     */
    public HeroOrAdSlotLambda(ArticleData valueA, long valueC, long valueD, SduiNodeDefinition valueB, Modifier modifier, ResourceProvider valueE, int intA, int intB) {
        this.mode = 0;
        this.valueA = valueA;
        this.valueC = valueC;
        this.valueD = valueD;
        this.valueB = valueB;
        this.modifier = modifier;
        this.valueE = valueE;
        this.intA = intA;
        this.intB = intB;
    }
}
