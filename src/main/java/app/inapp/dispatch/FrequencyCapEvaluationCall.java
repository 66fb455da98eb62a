/*
 * Acts as a Kotlin one-argument function over a TimeUnit. An Evaluator, a Map and
 * FrequencyCapSettings are fixed at construction, and each invoke passes them together with the
 * supplied unit to one of six static Evaluator methods. The int each method returns is boxed on
 * return, so callers receive an Object, not a primitive.
 */
package app.inapp.dispatch;

import com.moengage.inapp.internal.Evaluator;
import com.moengage.inapp.internal.model.frequencycapping.FrequencyCapSettings;
import com.moengage.inapp.internal.model.frequencycapping.TimeUnit;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FrequencyCapEvaluationCall implements Function1 {
    public final int selector;
    public final Evaluator evaluator;
    /**
     * Stored by reference, not copied, so the Evaluator methods receive the caller's own map
     * instance.
     */
    public final Map stateMap;
    public final FrequencyCapSettings settings;

    public FrequencyCapEvaluationCall(Evaluator evaluator, Map map, FrequencyCapSettings settings, int selector) {
        this.selector = selector;
        this.evaluator = evaluator;
        this.stateMap = map;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object value) {
        int result;
        switch (selector) {
            case 0: {
                FrequencyCapSettings settings = this.settings;
                TimeUnit unit = (TimeUnit) value;
                result = Evaluator.S(evaluator, stateMap, settings, unit);
                break;
            }
            case 1: {
                FrequencyCapSettings settings = this.settings;
                TimeUnit unit = (TimeUnit) value;
                result = Evaluator.L(evaluator, stateMap, settings, unit);
                break;
            }
            case 2: {
                FrequencyCapSettings settings = this.settings;
                TimeUnit unit = (TimeUnit) value;
                result = Evaluator.e0(evaluator, stateMap, settings, unit);
                break;
            }
            case 3: {
                FrequencyCapSettings settings = this.settings;
                TimeUnit unit = (TimeUnit) value;
                result = Evaluator.e(evaluator, stateMap, settings, unit);
                break;
            }
            case 4: {
                FrequencyCapSettings settings = this.settings;
                TimeUnit unit = (TimeUnit) value;
                result = Evaluator.I(evaluator, stateMap, settings, unit);
                break;
            }
            // Selector 5 and every out-of-range value, such as 9, use Evaluator.x.
            default: {
                FrequencyCapSettings settings = this.settings;
                TimeUnit unit = (TimeUnit) value;
                result = Evaluator.x(evaluator, stateMap, settings, unit);
                break;
            }
        }
        // Autoboxing happens here: a result of 3 leaves as an Integer holding 3.
        return result;
    }
}
