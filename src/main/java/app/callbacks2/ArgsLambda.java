/*
 * Stores up to three object arguments, one long and two int masks, and replays them into one of
 * seven functions when invoked with a Composer and an Integer. Each typed constructor fixes kind.
 * invoke switches on kind and casts the shared Object fields back to the types that target
 * expects, so a field's real type depends on which constructor built the instance. Every field is
 * final, so one instance always calls the same target with the same values.
 */
package app.callbacks2;

import androidx.compose.material.TextFieldImplKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.sdui.designlib.lists.elements.TextListRowKt;
import com.weather.corgikit.sdui.modules.riskindexchart.maps.BreathingMapKt;
import com.weather.corgikit.sdui.rendernodes.routines.RoutineHeaderKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeBarChartKt;
import com.weather.corgikit.sdui.rendernodes.routines.suggestedtime.SuggestedTimeWindow;
import com.weather.corgikit.ui.stateless.radar.RadarPopupFrameKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

// Holds the arguments of one of several composables; kind selects which one invoke calls.
public final class ArgsLambda implements Function2 {
	public final int kind;
	/**
	 * packedValue is handed to every target, but its position changes per kind. It is fourth for
	 * kinds 0, 1, 4 and 6, third for kind 2, second for kind 3 and first for kind 5.
	 */
	public final long packedValue;
	/**
	 * The field names do not follow call order. Kinds 0, 1 and 4 pass firstArg, thirdArg,
	 * secondArg, while kinds 2 and 3 pass secondArg before thirdArg.
	 */
	public final Object firstArg;
	public final Object thirdArg;
	public final Object secondArg;
	public final int changed;
	public final int changedMask;

	@Override
	public final Object invoke(final Object a, final Object b) {
		switch (kind) {
			case 0: return TextListRowKt.recomposeTextListRow((String) this.firstArg, (Modifier) this.thirdArg, (Map<String, ? extends Object>) this.secondArg, this.packedValue, this.changed, this.changedMask, (Composer) a, (Integer) b);
			// Kind 1 reads thirdArg as an Integer and secondArg as a TextStyle. The general
			// constructor must receive exactly those types when building this kind.
			case 1: return BreathingMapKt.insightTextRowWithFlags((String) this.firstArg, (Integer) this.thirdArg, (TextStyle) this.secondArg, this.packedValue, this.changed, this.changedMask, (Composer) a, (Integer) b);
			case 2: return RoutineHeaderKt.recomposeRoutineHeader((String) this.firstArg, (TextStyle) this.secondArg, this.packedValue, (Modifier) this.thirdArg, this.changed, this.changedMask, (Composer) a, (Integer) b);
			case 3: return SuggestedTimeBarChartKt.recomposeSuggestedTimeBarChart((ImmutableList) this.firstArg, this.packedValue, (SuggestedTimeWindow) this.secondArg, (Modifier) this.thirdArg, this.changed, this.changedMask, (Composer) a, (Integer) b);
			case 4: return RadarPopupFrameKt.invokeCloseButtonRecompose((String) this.firstArg, (Function0<Unit>) this.thirdArg, (String) this.secondArg, this.packedValue, this.changed, this.changedMask, (Composer) a, (Integer) b);
			case 5: return TextFieldImplKt.d(this.packedValue, (TextStyle) this.firstArg, (Float) this.thirdArg, (Function2<Composer, Integer, Unit>) this.secondArg, this.changed, this.changedMask, (Composer) a, (Integer) b);
			// Every kind outside 0 to 5 lands here. This branch reads the ImageVector from
			// secondArg and the String from firstArg.
			default: return IconKt.b((ImageVector) this.secondArg, (String) this.firstArg, (Modifier) this.thirdArg, this.packedValue, this.changed, this.changedMask, (Composer) a, (Integer) b);
		}
	}

	/**
	 * Sets kind 5, whose branch passes packedValue first, then the TextStyle, Float and Function2
	 * in the order firstArg, thirdArg, secondArg.
	 */
	public ArgsLambda(final long packedValue, final TextStyle firstArg, final Float thirdArg, final Function2 secondArg, final int changed, final int changedMask) {
		this.kind = 5;
		this.packedValue = packedValue;
		this.firstArg = firstArg;
		this.thirdArg = thirdArg;
		this.secondArg = secondArg;
		this.changed = changed;
		this.changedMask = changedMask;
	}

	/**
	 * Sets kind 2, where the Modifier in thirdArg is passed last, after packedValue.
	 */
	public ArgsLambda(final String firstArg, final TextStyle secondArg, final long packedValue, final Modifier thirdArg, final int changed, final int changedMask) {
		this.kind = 2;
		this.packedValue = packedValue;
		this.firstArg = firstArg;
		this.thirdArg = thirdArg;
		this.secondArg = secondArg;
		this.changed = changed;
		this.changedMask = changedMask;
	}

	/**
	 * Sets kind 3, where the list leads the call and packedValue comes second.
	 */
	public ArgsLambda(final ImmutableList firstArg, final long packedValue, final SuggestedTimeWindow secondArg, final Modifier thirdArg, final int changed, final int changedMask) {
		this.kind = 3;
		this.packedValue = packedValue;
		this.firstArg = firstArg;
		this.thirdArg = thirdArg;
		this.secondArg = secondArg;
		this.changed = changed;
		this.changedMask = changedMask;
	}

	/**
	 * The ImageVector parameter is stored in secondArg and the String in firstArg. This crossover
	 * puts each value where the default branch of invoke casts it.
	 */
	public ArgsLambda(final ImageVector firstArg, final String secondArg, final Modifier thirdArg, final long packedValue, final int changed, final int changedMask) {
		this.kind = 6;
		this.packedValue = packedValue;
		this.firstArg = secondArg;
		this.thirdArg = thirdArg;
		this.secondArg = firstArg;
		this.changed = changed;
		this.changedMask = changedMask;
	}

	/**
	 * General constructor for kinds whose first argument is a String, with kind supplied by the
	 * caller. The types of thirdArg and secondArg must match that kind's case, because invoke
	 * casts them without checks.
	 */
	public ArgsLambda(final String firstArg, final Object thirdArg, final Object secondArg, final long packedValue, final int changed, final int changedMask, final int kind) {
		this.kind = kind;
		this.packedValue = packedValue;
		this.firstArg = firstArg;
		this.thirdArg = thirdArg;
		this.secondArg = secondArg;
		this.changed = changed;
		this.changedMask = changedMask;
	}
}
