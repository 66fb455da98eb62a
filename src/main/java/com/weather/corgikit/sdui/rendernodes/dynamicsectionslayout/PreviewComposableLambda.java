/*
 * Packs one PreviewResourceProvider and an integer tag into a Kotlin Function2 that Compose can
 * call with a Composer and an Integer, and routes the call to one of many preview content
 * functions. The tag chooses the target: 0 to 2 the dynamic sections layout previews, 3 to 22 the
 * severe-weather card and module previews, 23 to 28 the winter storm previews, and anything else
 * the places preview without icons. The provider is captured at construction and passed unchanged
 * as the first argument on every call, so a single instance always renders the same preview with
 * the same resources.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout;

import androidx.compose.runtime.Composer;

import com.weather.corgikit.previewutils.PreviewResourceProvider;
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveInsightModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveWatchCardKt;
import com.weather.corgikit.sdui.rendernodes.severe.ConvectiveWatchModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.SevereBentoCardKt;
import com.weather.corgikit.sdui.rendernodes.severe.SevereDataBoxKt;
import com.weather.corgikit.sdui.rendernodes.severe.warning.ConvectiveWarningCardModuleKt;
import com.weather.corgikit.sdui.rendernodes.severe.winter.WinterStormModuleKt;
import com.weather.corgikit.sdui.rendernodes.youtabs.places.PersonalizeYourPlacesModuleKt;

import kotlin.jvm.functions.Function2;

public final class PreviewComposableLambda implements Function2 {
    public final int kind;
    /**
     * Shared by every branch and never checked for null here, so whatever was passed to the
     * constructor reaches the target function as is.
     */
    public final PreviewResourceProvider previewResourceProvider;

    public PreviewComposableLambda(PreviewResourceProvider previewResourceProvider, int kind) {
        this.kind = kind;
        this.previewResourceProvider = previewResourceProvider;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casting once before the switch means a wrong argument type fails before any branch runs,
        // whatever the tag.
        Composer t = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null; the resulting int
        // is forwarded as the last argument of every target.
        int intValue = (Integer) obj2;
        // Copied into locals once so every branch reads the same two values.
        int kind = this.kind;
        PreviewResourceProvider previewResourceProvider = this.previewResourceProvider;
        switch (kind) {
            case 0:
                // Tags 0 to 2 stay in this package's DynamicSectionsLayoutPageModuleKt: the plain
                // layout, the layout with a floating button, and the loading layout.
                return DynamicSectionsLayoutPageModuleKt.previewSectionsLayout(previewResourceProvider, t, intValue);
            case 1:
                return DynamicSectionsLayoutPageModuleKt.previewSectionsLayoutWithFab(previewResourceProvider, t, intValue);
            case 2:
                return DynamicSectionsLayoutPageModuleKt.previewSectionsLayoutLoading(previewResourceProvider, t, intValue);
            case 3:
                // Tags 3 to 22 reach the severe package; most modules appear at least twice, once
                // through a ...Content function and once through a ...Provider function, and the
                // numbering does not follow that pairing.
                return ConvectiveInsightModuleKt.convectiveInsightPreviewContent(previewResourceProvider, t, intValue);
            case 4:
                return ConvectiveInsightModuleKt.convectiveInsightPreviewProvider(previewResourceProvider, t, intValue);
            case 5:
                return ConvectiveWatchCardKt.insightOnlyPreviewProvider(previewResourceProvider, t, intValue);
            case 6:
                return ConvectiveWatchCardKt.withMapPreviewProvider(previewResourceProvider, t, intValue);
            case 7:
                return ConvectiveWatchCardKt.insightOnlyPreviewContent(previewResourceProvider, t, intValue);
            case 8:
                return ConvectiveWatchCardKt.withMapPreviewContent(previewResourceProvider, t, intValue);
            case 9:
                return ConvectiveWatchModuleKt.invokePreviewInnerContent(previewResourceProvider, t, intValue);
            case 10:
                return ConvectiveWatchModuleKt.invokePreviewOuterContent(previewResourceProvider, t, intValue);
            case 11:
                return SevereBentoCardKt.fourSectionsPreviewContent(previewResourceProvider, t, intValue);
            case 12:
                return SevereBentoCardKt.twoSectionsPreviewProviderContent(previewResourceProvider, t, intValue);
            case 13:
                return SevereBentoCardKt.twoSectionsPreviewInnerContent(previewResourceProvider, t, intValue);
            case 14:
                return SevereBentoCardKt.noTableHeadlinePreviewContent(previewResourceProvider, t, intValue);
            case 15:
                return SevereBentoCardKt.fourSectionsPreviewProviderContent(previewResourceProvider, t, intValue);
            case 16:
                return SevereBentoCardKt.oneSectionPreviewInnerContent(previewResourceProvider, t, intValue);
            case 17:
                return SevereBentoCardKt.oneSectionPreviewProviderContent(previewResourceProvider, t, intValue);
            case 18:
                return SevereBentoCardKt.noTableHeadlinePreviewProviderContent(previewResourceProvider, t, intValue);
            case 19:
                return SevereDataBoxKt.invokeSevereDataBoxPreviewContent(previewResourceProvider, t, intValue);
            case 20:
                return SevereDataBoxKt.invokeSevereDataBoxPreviewProvider(previewResourceProvider, t, intValue);
            case 21:
                return ConvectiveWarningCardModuleKt.convectiveWarningCardPreviewContent(previewResourceProvider, t, intValue);
            case 22:
                return ConvectiveWarningCardModuleKt.convectiveWarningCardPreviewProvider(previewResourceProvider, t, intValue);
            case 23:
                // Tags 23 to 28 reach WinterStormModuleKt, covering one, two and four section
                // layouts as both Cards and Provider variants, in no numeric order by section
                // count.
                return WinterStormModuleKt.invokeTwoSectionsPreviewCards(previewResourceProvider, t, intValue);
            case 24:
                return WinterStormModuleKt.invokeOneSectionPreviewCards(previewResourceProvider, t, intValue);
            case 25:
                return WinterStormModuleKt.invokeOneSectionPreviewProvider(previewResourceProvider, t, intValue);
            case 26:
                return WinterStormModuleKt.invokeFourSectionsPreviewProvider(previewResourceProvider, t, intValue);
            case 27:
                return WinterStormModuleKt.invokeTwoSectionsPreviewProvider(previewResourceProvider, t, intValue);
            case 28:
                return WinterStormModuleKt.invokeFourSectionsPreviewCards(previewResourceProvider, t, intValue);
            // Tag 29 and every out-of-range value, such as -1 or 40, fall through to
            // PersonalizeYourPlacesModuleKt, so a mistaken tag shows that preview instead of
            // failing.
            default:
                return PersonalizeYourPlacesModuleKt.invokeNoIconsPreviewContent(previewResourceProvider, t, intValue);
        }
    }
}
