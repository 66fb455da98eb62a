/*
 * Holds the arguments of one of two row composables, a user data row or a content banner, and
 * replays them on invoke(composer, int). Both share title and subtitle strings, two long tints, a
 * click callback, a Modifier and two trailing ints. They differ only in the icon, which is a
 * Function2 for the user data row and a ContentBannerIcon for the banner.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.sdui.rendernodes.contentbanner.ContentBannerContentKt;
import com.weather.corgikit.sdui.rendernodes.contentbanner.ContentBannerIcon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentBannerRowContent implements Function2 {
    // Chooses which composable invoke() recomposes.
    public final int selector;
    public final Modifier modifier;
    public final String title;
    public final long titleTint;
    public final String subtitle;
    public final long subtitleTint;
    /**
     * Typed Object because it holds a Function2 when the selector is 0 and a ContentBannerIcon
     * when it is 1.
     */
    public final Object icon;
    public final Function0 onClick;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Sets selector 0 and takes parameters in the user data row's order.
     */
    public ContentBannerRowContent(Modifier modifier, String str, long j, String str2, long j2, Function2 function2, Function0 function0, int i, int i2) {
        this.selector = 0;
        this.modifier = modifier;
        this.title = str;
        this.titleTint = j;
        this.subtitle = str2;
        this.subtitleTint = j2;
        this.icon = function2;
        this.onClick = function0;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        // Any non-zero selector takes the banner branch; only the second constructor produces one,
        // with value 1.
        if (i != 0) {
            ContentBannerIcon contentBannerIcon = (ContentBannerIcon) this.icon;
            // The banner takes title, subtitle, icon, both tints, the callback and then the
            // modifier, an order different from the user data row below.
            return ContentBannerContentKt.contentBannerContentRecompose(this.title, this.subtitle, contentBannerIcon, this.titleTint, this.subtitleTint, this.onClick, this.modifier, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
        }
        Function2 function2 = (Function2) this.icon;
        return UserDataKt.userDataRecompose(this.modifier, this.title, this.titleTint, this.subtitle, this.subtitleTint, function2, this.onClick, this.changedBits, this.defaultBits, (Composer) obj, ((Integer) obj2).intValue());
    }

    /**
     * Sets selector 1; overload resolution tells it apart by the String, String, ContentBannerIcon
     * leading parameters.
     */
    public ContentBannerRowContent(String str, String str2, ContentBannerIcon contentBannerIcon, long j, long j2, Function0 function0, Modifier modifier, int i, int i2) {
        this.selector = 1;
        this.title = str;
        this.subtitle = str2;
        this.icon = contentBannerIcon;
        this.titleTint = j;
        this.subtitleTint = j2;
        this.onClick = function0;
        this.modifier = modifier;
        this.changedBits = i;
        this.defaultBits = i2;
    }
}
