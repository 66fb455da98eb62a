/*
 * Serves two two-argument composable restarts from one class, with lambdaId fixed by whichever
 * constructor runs. The constructor taking a checkbox variant, text style, direction and change
 * callback sets id 1, and invoke re-runs the checkbox selection control. The constructor taking
 * three strings and a logger sets id 0, and invoke re-runs the feed ad module. Both share the
 * modifier, text, two flags and the changed and defaults ints, while the four Object slots hold
 * the typed values the chosen constructor stored.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxDirection;
import com.weather.corgikit.sdui.designlib.uicontrols.elements.selectioncontrols.CheckBoxSelectionControlKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CheckBoxVariant;
import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionControlLambda implements Function2 {
    // Selects which captured body invoke runs.
    public final int lambdaId;
    public final Modifier modifier;
    public final String text;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Hold three strings and a Logger for id 0, or a variant, text style, direction and callback
     * for id 1.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final int changed;
    public final int defaults;

    public SelectionControlLambda(Modifier modifier, String text, boolean firstFlag, boolean secondFlag,
            CheckBoxVariant variant, TextStyle textStyle, CheckBoxDirection direction, Function1 onChange,
            int changed, int defaults) {
        lambdaId = 1;
        this.modifier = modifier;
        this.text = text;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstArg = variant;
        this.secondArg = textStyle;
        this.thirdArg = direction;
        this.fourthArg = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // lambdaId is only ever 0 or 1, because each constructor sets it itself.
        switch (lambdaId) {
            case 0:
                {
                    String first = (String) this.firstArg;
                    String second = (String) this.secondArg;
                    String third = (String) this.thirdArg;
                    Logger logger = (Logger) this.fourthArg;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // The feed ad call takes text before modifier, the reverse of the checkbox
                    // call below.
                    return FeedAdModuleKt.recomposeFeedAdModule(text, modifier, first, second, third, logger,
                            firstFlag, secondFlag, changed, defaults, composer, intValue);
                }
            default:
                {
                    CheckBoxVariant variant = (CheckBoxVariant) this.firstArg;
                    TextStyle textStyle = (TextStyle) this.secondArg;
                    CheckBoxDirection direction = (CheckBoxDirection) this.thirdArg;
                    Function1 onChange = (Function1) this.fourthArg;
                    Composer composer = (Composer) o;
                    // A null boxed int would throw NullPointerException on unboxing.
                    int intValue = (Integer) o1;
                    return CheckBoxSelectionControlKt.recomposeCheckBoxSelectionControl(modifier, text, firstFlag,
                            secondFlag, variant, textStyle, direction, onChange, changed, defaults, composer, intValue);
                }
        }
    }

    /**
     * Parameter order mirrors recomposeFeedAdModule, with text first and the flags after the
     * logger.
     */
    public SelectionControlLambda(String text, Modifier modifier, String first, String second, String third,
            Logger logger, boolean firstFlag, boolean secondFlag, int changed, int defaults) {
        lambdaId = 0;
        this.text = text;
        this.modifier = modifier;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = logger;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.defaults = defaults;
    }
}
