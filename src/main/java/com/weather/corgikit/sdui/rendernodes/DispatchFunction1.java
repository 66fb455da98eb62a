/*
 * One-argument callback that keeps a single captured object. On invoke it casts that object and
 * the incoming argument to the pair of types the branch chosen by kind requires, then returns that
 * branch's result. The branches cover a header offset from a density and a failure handler given a
 * Throwable and a map. They also cover a shown content card, a header height from a measured size,
 * a social-login error, a purchase-start log and a header translation on a graphics layer.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntSize;

import com.weather.corgikit.analytics.marketing.model.ContentCard;
import com.weather.corgikit.sdui.rendernodes.contentcard.ContentCardsViewModel;
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderState;
import com.weather.corgikit.sdui.rendernodes.profile.LoginViewModel;
import com.weather.corgikit.sdui.views.SocialLoginError;
import com.weather.util.logging.Logger;

import java.util.Map;

import kotlin.jvm.functions.Function1;

// Shared implementation of several lambdas; kind selects which body runs.
public final class DispatchFunction1 implements Function1 {
    public final int kind;
    public final Object captured;

    public DispatchFunction1(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                return NewMainExperienceModuleKt.getHeaderOffset$lambda60((HeaderScrollConnection) this.captured, (Density) p1);
            case 1:
                return VideoContentViewModel$onDataChanged$1$4.onFailure$lambda0((Throwable) this.captured, (Map) p1);
            case 2:
                {
                    // Case 2 reverses the usual order: the argument (the card) is passed first and
                    // the captured view model second.
                    ContentCardsViewModel viewModel = (ContentCardsViewModel) this.captured;
                    return ContentCardModuleKt.onContentCardShown$lambda19((ContentCard) p1, viewModel);
                }
            case 3:
                return NewMainExperienceModuleKt.updateHeaderHeight$lambda54((MutableFloatState) this.captured, (IntSize) p1);
            case 4:
                return ProfileLoginContentModuleKt.onSocialLoginError$lambda3((LoginViewModel) this.captured, (SocialLoginError) p1);
            case 5:
                return SubscriptionUpsellModuleKt.logPurchaseStarted$lambda3((Logger) this.captured, (com.revenuecat.purchases.Package) p1);
            default:
                return TitleHeaderModuleKt.applyHeaderTranslation$lambda6((ExpandableHeaderState) this.captured, (GraphicsLayerScope) p1);
        }
    }
}
