/*
 * Holds the arguments of a sized risk indicator (level, colour, modifier, size, padding, border
 * width, filled flag and two flag ints) so Compose can replay the call through Function2. invoke
 * casts p1 to a Composer and unboxes p2. It then forwards the stored values, the Composer and that
 * int to one of two RiskBadgeKt functions chosen by $id.
 */
package app.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadgeKt;

import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda for the sized risk indicator composables; the selector picks the variant.
 */
public final class RiskBadgeSizedLambda implements Function2 {
	public RiskBadgeSizedLambda(int level, long color, Modifier modifier, float size, float padding, float borderWidth, boolean filled, int changedFlags, int defaultFlags, int selector) {
		this.$id = selector;
		this.level = level;
		this.color = color;
		this.modifier = modifier;
		this.size = size;
		this.padding = padding;
		this.borderWidth = borderWidth;
		this.filled = filled;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	public final int $id;
	public final int level;
	public final long color;
	public final Modifier modifier;
	public final float size;
	public final float padding;
	public final float borderWidth;
	public final boolean filled;
	public final int changedFlags;
	public final int defaultFlags;

	@Override
	public Object invoke(Object p1, Object p2) {
		Composer p1Cast = (Composer) p1;
		int p2Cast = ((Integer) p2).intValue();
		switch ($id) {
			case 0: return RiskBadgeKt.recomposeRiskIndicator(level, color, modifier, size, padding, borderWidth, filled, changedFlags, defaultFlags, p1Cast, p2Cast);
			// Only $id 0 selects recomposeRiskIndicator; every other value, such as 1 or -1,
			// selects recomposeRiskIndicatorSegment.
			default: return RiskBadgeKt.recomposeRiskIndicatorSegment(level, color, modifier, size, padding, borderWidth, filled, changedFlags, defaultFlags, p1Cast, p2Cast);
		}
	}
}
