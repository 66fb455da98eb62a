/*
 * Captures the full argument set of a subtab shelf call so Compose can replay it. The constructor
 * stores the modifier, action, four item lists, selection, item content, data, callbacks, colors,
 * logger and three flag ints. Invoke feeds all of them, plus the incoming Composer and int, into
 * one of two recompose functions. The index field decides which of the two, and because every
 * field is final, each replay uses exactly the values captured at construction.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import com.weather.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class SubtabShelfContentLambda implements Function2 {
    public final ShelfAction action;
    public final ImmutableList actions;
    public final Color backgroundColor;
    public final Color borderColor;
    /**
     * The three flag ints are forwarded in the order changedFlags, changedFlags1, changedFlags2;
     * swapping any two would hand the wrong flags to the recompose function.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;
    public final SubtabShelfData data;
    public final Color contentColor;
    public final ImmutableList extraItems;
    /**
     * Chooses between recomposeSubTabShelf1 and recomposeSubTabShelf2. Only 0 selects the first,
     * and every other value, for example 1 or 7, selects the second.
     */
    public final int index;
    public final ImmutableList items;
    public final Function2 itemContent;
    public final Logger logger;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function1 onDismiss;
    public final Function1 onSelect;
    public final ImmutableList secondaryItems;
    /**
     * Separate from index: it is forwarded as data to the shelf and never used for dispatch here.
     */
    public final int selectedIndex;
    public final ImmutableList tertiaryItems;

    public SubtabShelfContentLambda(Modifier modifier, ShelfAction shelfAction, ImmutableList items, ImmutableList secondaryItems, ImmutableList tertiaryItems, int selectedIndex, Function2 itemContent, SubtabShelfData subtabShelfData, Function0 onClick, ImmutableList actions, Color backgroundColor, Color contentColor, Color borderColor, Logger logger, ImmutableList extraItems, Function1 onSelect, Function1 onDismiss, int changedFlags, int changedFlags1, int changedFlags2, int index) {
        this.index = index;
        this.modifier = modifier;
        this.action = shelfAction;
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.tertiaryItems = tertiaryItems;
        this.selectedIndex = selectedIndex;
        this.itemContent = itemContent;
        this.data = subtabShelfData;
        this.onClick = onClick;
        this.actions = actions;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.logger = logger;
        this.extraItems = extraItems;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Both branches pass an identical argument list, so the only effect of index is which
        // function receives it.
        switch (this.index) {
            case 0:
                return SubtabShelfKt.recomposeSubTabShelf1(this.modifier, this.action, this.items, this.secondaryItems, this.tertiaryItems, this.selectedIndex, this.itemContent, this.data, this.onClick, this.actions, this.backgroundColor, this.contentColor, this.borderColor, this.logger, this.extraItems, this.onSelect, this.onDismiss, this.changedFlags, this.changedFlags1, this.changedFlags2, composer, intValue);
            default:
                return SubtabShelfKt.recomposeSubTabShelf2(this.modifier, this.action, this.items, this.secondaryItems, this.tertiaryItems, this.selectedIndex, this.itemContent, this.data, this.onClick, this.actions, this.backgroundColor, this.contentColor, this.borderColor, this.logger, this.extraItems, this.onSelect, this.onDismiss, this.changedFlags, this.changedFlags1, this.changedFlags2, composer, intValue);
        }
    }
}
