/*
 * Packages a risk badge's captured arguments into a Function2 that Compose can call with a
 * Composer and an int, so the same values can redraw one of four RiskBadgeKt entry points. The
 * constructor stores every argument once in final fields. invoke casts its two arguments, and then
 * $id decides which recompose function receives the stored fields followed by the Composer and the
 * int.
 */
package app.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.designlib.wellbeing.elements.RiskBadgeKt;

import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda for the risk badge composables; the selector picks the variant.
 */
public final class RiskBadgeComposeLambda implements Function2 {
	public RiskBadgeComposeLambda(String title, String subtitle, long color, int level, Modifier modifier, int changedFlags, int defaultFlags, int selector) {
		this.$id = selector;
		this.title = title;
		this.subtitle = subtitle;
		this.color = color;
		this.level = level;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
		this.defaultFlags = defaultFlags;
	}

	public final int $id;
	public final Modifier modifier;
	public final int changedFlags;
	public final int defaultFlags;
	public final String title;
	public final String subtitle;
	public final long color;
	public final int level;

	@Override
	public Object invoke(Object p1, Object p2) {
		// A p1 that is not a Composer throws ClassCastException, and a null p2 throws
		// NullPointerException on unboxing, before any branch runs.
		Composer p1Cast = (Composer) p1;
		int p2Cast = ((Integer) p2).intValue();
		switch ($id) {
			case 0: return RiskBadgeKt.recomposeRiskPill(title, subtitle, color, level, modifier, changedFlags, defaultFlags, p1Cast, p2Cast);
			case 1: return RiskBadgeKt.recomposeRiskInline(title, subtitle, color, level, modifier, changedFlags, defaultFlags, p1Cast, p2Cast);
			case 2: return RiskBadgeKt.recomposeRiskLabel(title, subtitle, color, level, modifier, changedFlags, defaultFlags, p1Cast, p2Cast);
			// Any $id other than 0, 1 or 2, negatives included, lands on recomposeRiskBadge
			// instead of failing.
			default: return RiskBadgeKt.recomposeRiskBadge(title, subtitle, color, level, modifier, changedFlags, defaultFlags, p1Cast, p2Cast);
		}
	}
}
