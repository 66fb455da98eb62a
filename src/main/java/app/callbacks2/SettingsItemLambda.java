/*
 * Captures every argument of one SettingsItemKt.recomposeSettingsItem call so it can be replayed
 * later as a Function2. The constructor stores the sixteen values in final fields. Each invoke
 * passes them back in the same order, followed by the Composer and Integer it receives, so
 * repeated invocations always reuse the values captured at construction.
 */
package app.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.weather.corgikit.sdui.designlib.lists.elements.SettingsItemKt;
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.RoundButtonStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsItemLambda implements Function2 {
	public final String title;
	public final int titleResId;
	/**
	 * The two text colors are stored as raw long values, while tint is a boxed Color reference, so
	 * only tint can hold null.
	 */
	public final long titleColor;
	public final String subtitle;
	public final long subtitleColor;
	public final RoundButtonStyle buttonStyle;
	public final int iconResId;
	public final Modifier modifier;
	public final String contentDescription;
	public final boolean enabled;
	public final boolean checked;
	public final Color tint;
	public final Function0<Unit> onClick;
	/**
	 * The three int masks are forwarded unchanged after onClick, and their order must match the
	 * parameter order of recomposeSettingsItem.
	 */
	public final int changedMask0;
	public final int changedMask1;
	public final int changedMask2;

	public SettingsItemLambda(final String title, final int titleResId, final long titleColor, final String subtitle, final long subtitleColor, final RoundButtonStyle buttonStyle, final int iconResId, final Modifier modifier, final String contentDescription, final boolean enabled, final boolean checked, final Color tint, final Function0<Unit> onClick, final int changedMask0, final int changedMask1, final int changedMask2) {
		this.title = title;
		this.titleResId = titleResId;
		this.titleColor = titleColor;
		this.subtitle = subtitle;
		this.subtitleColor = subtitleColor;
		this.buttonStyle = buttonStyle;
		this.iconResId = iconResId;
		this.modifier = modifier;
		this.contentDescription = contentDescription;
		this.enabled = enabled;
		this.checked = checked;
		this.tint = tint;
		this.onClick = onClick;
		this.changedMask0 = changedMask0;
		this.changedMask1 = changedMask1;
		this.changedMask2 = changedMask2;
	}

	@Override
	public final Object invoke(final Object a, final Object b) {
		// Casting a to Composer and b to Integer means a caller passing other types gets a
		// ClassCastException before the target runs.
		return SettingsItemKt.recomposeSettingsItem(this.title, this.titleResId, this.titleColor, this.subtitle, this.subtitleColor, this.buttonStyle, this.iconResId, this.modifier, this.contentDescription, this.enabled, this.checked, this.tint, this.onClick, this.changedMask0, this.changedMask1, this.changedMask2, (Composer) a, (Integer) b);
	}
}
