/*
 * Packs the arguments of three row-content calls, two in ToggleListItemKt and one in TextLinkKt,
 * into a Function2. That Function2 replays them with the Composer and Integer it is invoked with.
 * Three constructors each fix kind and fill the shared fields, and invoke casts the loosely typed
 * fields back according to kind. A field can hold a different type per kind, so an instance is
 * only consistent with the constructor that built it.
 */
package app.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.weather.corgikit.sdui.designlib.lists.elements.ToggleListItemKt;
import com.weather.corgikit.ui.stateless.components.TextLinkKt;
import com.weather.util.ui.ResourceProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableMap;

public final class RowContentLambda implements Function2 {
	public final int kind;
	public final Modifier modifier;
	public final String text;
	/**
	 * option, labels and resourceProvider are typed Object because their contents vary. option is
	 * a String or an Alignment.Vertical. labels is a TextStyle, an ImmutableMap or a Function0.
	 * resourceProvider is a ResourceProvider or a String.
	 */
	public final Object option;
	public final Object labels;
	public final TextStyle textStyle;
	/**
	 * textColor is a primitive long and is passed in every branch directly after textStyle.
	 */
	public final long textColor;
	public final Object resourceProvider;
	public final int changedMask0;
	public final int changedMask1;

	@Override
	public final Object invoke(final Object a, final Object b) {
		switch (kind) {
			// For kind 0 the second TextStyle travels in labels and is passed after textStyle, so
			// both styles reach the target in the order the constructor received them.
			case 0: return ToggleListItemKt.invokeToggleListItemTimeData(this.modifier, this.text, (String) this.option, this.textStyle, (TextStyle) this.labels, this.textColor, (ResourceProvider) this.resourceProvider, this.changedMask0, this.changedMask1, (Composer) a, (Integer) b);
			// Kind 1 passes the Alignment.Vertical from option second, ahead of the text.
			case 1: return ToggleListItemKt.invokeToggleListItemMetadata(this.modifier, (Alignment.Vertical) this.option, this.text, (ImmutableMap<String, String>) this.labels, this.textStyle, this.textColor, (ResourceProvider) this.resourceProvider, this.changedMask0, this.changedMask1, (Composer) a, (Integer) b);
			// Any kind other than 0 or 1 takes this branch. It reads labels as the click callback
			// and resourceProvider as a String.
			default: return TextLinkKt.TextLinkContent(this.text, (Function0<Unit>) this.labels, (String) this.option, this.modifier, (String) this.resourceProvider, this.textStyle, this.textColor, this.changedMask0, this.changedMask1, (Composer) a, (Integer) b);
		}
	}

	public RowContentLambda(final Modifier modifier, final String text, final String option, final TextStyle textStyle, final TextStyle labels, final long textColor, final ResourceProvider resourceProvider, final int changedMask0, final int changedMask1) {
		this.kind = 0;
		this.modifier = modifier;
		this.text = text;
		this.option = option;
		this.textStyle = textStyle;
		this.labels = labels;
		this.textColor = textColor;
		this.resourceProvider = resourceProvider;
		this.changedMask0 = changedMask0;
		this.changedMask1 = changedMask1;
	}

	public RowContentLambda(final Modifier modifier, final Alignment.Vertical option, final String text, final ImmutableMap<String, String> labels, final TextStyle textStyle, final long textColor, final ResourceProvider resourceProvider, final int changedMask0, final int changedMask1) {
		this.kind = 1;
		this.modifier = modifier;
		this.option = option;
		this.text = text;
		this.labels = labels;
		this.textStyle = textStyle;
		this.textColor = textColor;
		this.resourceProvider = resourceProvider;
		this.changedMask0 = changedMask0;
		this.changedMask1 = changedMask1;
	}

	/**
	 * The kind 2 constructor stores a String in resourceProvider and the Function0 in labels,
	 * matching the casts in the default branch of invoke.
	 */
	public RowContentLambda(final String text, final Function0<Unit> labels, final String option, final Modifier modifier, final String resourceProvider, final TextStyle textStyle, final long textColor, final int changedMask0, final int changedMask1) {
		this.kind = 2;
		this.text = text;
		this.labels = labels;
		this.option = option;
		this.modifier = modifier;
		this.resourceProvider = resourceProvider;
		this.textStyle = textStyle;
		this.textColor = textColor;
		this.changedMask0 = changedMask0;
		this.changedMask1 = changedMask1;
	}
}
