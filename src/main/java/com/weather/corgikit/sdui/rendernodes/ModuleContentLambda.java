/*
 * Replays one of several composable calls from six untyped object slots and two ints, with the
 * Composer and change mask supplied at invoke time. The typed constructors fix kinds 1, 2, 3 and 5
 * and store each argument in the slot its branch reads. Kinds 0 and 4 are reachable only through
 * the general constructor, which stores the slots in order and takes kind last. Each branch casts
 * the slots back in the order its target expects, which is not always slot order.
 */
package com.weather.corgikit.sdui.rendernodes;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.ContentScale;

import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.rendernodes.daily.DailyMosquitoModuleKt;
import com.weather.corgikit.sdui.rendernodes.daily.DataSource;
import com.weather.corgikit.staticassets.StaticAssetsRepository;
import com.weather.corgikit.utils.compose.ComposeUtilsKt;
import com.weather.corgikit.view.SkeletonKt;
import com.weather.corgikit.view.SkeletonSource;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ModuleContentLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Both ints are passed through to the target. In kinds 0 to 4 they come just before the
     * Composer. In kind 5, firstInt is the leading argument and secondInt comes just before the
     * Composer.
     */
    public final int firstInt;
    public final int secondInt;

    /**
     * In this general form the caller must supply values whose types match the branch for kind.
     * For example, kind 4 expects Modifier, Shape, CardColors, CardElevation, BorderStroke and
     * Function3 in slots first to sixth.
     */
    public ModuleContentLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * The modifier goes into third and the second string into second. The kind 1 branch then reads
     * first, third, second, which is the order dailyMosquitoModuleRecompose takes them.
     */
    public ModuleContentLambda(String firstText, Modifier modifier, String secondText, DataSource dataSource, Logger logger, AnalyticsLogger analyticsLogger, int firstInt, int secondInt) {
        this.kind = 1;
        this.first = firstText;
        this.third = modifier;
        this.second = secondText;
        this.fourth = dataSource;
        this.fifth = logger;
        this.sixth = analyticsLogger;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * The modifier is again stored in third while the two strings fill first and second. The kind
     * 2 branch passes third first to match imageRecompose.
     */
    public ModuleContentLambda(Modifier modifier, String firstText, String secondText, Color color, ContentScale contentScale, ResourceProvider resourceProvider, int firstInt, int secondInt) {
        this.kind = 2;
        this.third = modifier;
        this.first = firstText;
        this.second = secondText;
        this.fourth = color;
        this.fifth = contentScale;
        this.sixth = resourceProvider;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * The first callback goes into third and the skeleton source into fourth. The kind 3 branch
     * reads fourth before third to restore the call order of skeletonRecompose.
     */
    public ModuleContentLambda(BoxScope boxScope, Modifier modifier, SkeletonSource skeletonSource, Function0 firstCallback, Function0 secondCallback, StaticAssetsRepository staticAssetsRepository, int firstInt, int secondInt) {
        this.kind = 3;
        this.first = boxScope;
        this.second = modifier;
        this.fourth = skeletonSource;
        this.third = firstCallback;
        this.fifth = secondCallback;
        this.sixth = staticAssetsRepository;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * firstInt is the leading argument of ScaffoldKt.a, so it is taken first here and passed first
     * in the default branch.
     */
    public ModuleContentLambda(int firstInt, Function2 firstContent, Function3 content, Function2 secondContent, Function2 thirdContent, WindowInsets windowInsets, Function2 fourthContent, int secondInt) {
        this.kind = 5;
        this.firstInt = firstInt;
        this.first = firstContent;
        this.second = content;
        this.third = secondContent;
        this.fourth = thirdContent;
        this.fifth = windowInsets;
        this.sixth = fourthContent;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // Every branch ends with the Composer from p1 and the mask from p2, unboxed
                // through Number.
                return AmazonModuleKt.displayImageRecompose((String) this.first, (String) this.second, (Function0) this.third, (List) this.fourth, (Logger) this.fifth, (ResourceProvider) this.sixth, this.firstInt, this.secondInt, (Composer) p1, ((Number) p2).intValue());
            case 1:
                return DailyMosquitoModuleKt.dailyMosquitoModuleRecompose((String) this.first, (Modifier) this.third, (String) this.second, (DataSource) this.fourth, (Logger) this.fifth, (AnalyticsLogger) this.sixth, this.firstInt, this.secondInt, (Composer) p1, ((Number) p2).intValue());
            case 2:
                return ComposeUtilsKt.imageRecompose((Modifier) this.third, (String) this.first, (String) this.second, (Color) this.fourth, (ContentScale) this.fifth, (ResourceProvider) this.sixth, this.firstInt, this.secondInt, (Composer) p1, ((Number) p2).intValue());
            case 3:
                return SkeletonKt.skeletonRecompose((BoxScope) this.first, (Modifier) this.second, (SkeletonSource) this.fourth, (Function0) this.third, (Function0) this.fifth, (StaticAssetsRepository) this.sixth, this.firstInt, this.secondInt, (Composer) p1, ((Number) p2).intValue());
            case 4:
                return CardKt.a((Modifier) this.first, (Shape) this.second, (CardColors) this.third, (CardElevation) this.fourth, (BorderStroke) this.fifth, (Function3) this.sixth, this.firstInt, this.secondInt, (Composer) p1, ((Number) p2).intValue());
            // Any kind other than 0 to 4 lands here. A general-constructor instance with an
            // unlisted kind must therefore hold the slot types this branch casts to.
            default:
                return ScaffoldKt.a(this.firstInt, (Function2) this.first, (Function3) this.second, (Function2) this.third, (Function2) this.fourth, (WindowInsets) this.fifth, (Function2) this.sixth, this.secondInt, (Composer) p1, ((Number) p2).intValue());
        }
    }
}
