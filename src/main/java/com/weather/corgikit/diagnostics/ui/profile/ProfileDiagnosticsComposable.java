/*
 * Carries seven captured values and, by index, casts them to the parameter types of one of seven
 * static functions in separate Kt classes, adding its own two invoke arguments last. The captured
 * values are stored as Object, so their real types are fixed only by the index the caller chose,
 * and each branch casts them in field order, first to seventh. The second invoke argument is
 * always unboxed from Integer. The first is a Composer in most branches but a String in branch 2
 * and a NotificationAlert in branch 4.
 */
package com.weather.corgikit.diagnostics.ui.profile;

import android.content.Context;
import android.webkit.WebView;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.account.email.EmailCommunicationRepository;
import com.weather.corgikit.analytics.node.AnalyticsNodesLogger;
import com.weather.corgikit.context.AppStateRepository;
import com.weather.corgikit.navigation.Navigation;
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition;
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal;
import com.weather.corgikit.sdui.designlib.globals.Modal;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.WebViewPageKt;
import com.weather.corgikit.sdui.designlib.uicontrols.modules.WebviewOverflowMenuOption;
import com.weather.corgikit.sdui.rendernodes.NewMainExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.NewDynamicExperienceModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.MoEngageAlertLinkResolver;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationAlert;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationLatestModuleKt;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationLatestViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationTripPageResolver;
import com.weather.corgikit.sdui.rendernodes.profile.ForgotPasswordUiState;
import com.weather.corgikit.sdui.rendernodes.profile.ForgotPasswordViewModel;
import com.weather.corgikit.sdui.rendernodes.profile.PasswordResetModuleKt;
import com.weather.corgikit.sdui.rendernodes.tabs.SubTabsState;
import com.weather.corgikit.ui.impl.onboarding.OnboardingKt;
import com.weather.corgikit.ui.impl.onboarding.OnboardingViewModel;
import com.weather.helios.core.HeliosCoreService;
import com.weather.upsx.UpsxLib;
import com.weather.util.android.ApplicationLifeCycleFlow;
import com.weather.util.logging.Logger;
import com.weather.util.ui.ResourceProvider;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileDiagnosticsComposable implements Function2 {
    /**
     * Selects the target and its set of casts; any value other than 0 through 5, including
     * negatives, reaches the OnboardingKt branch.
     */
    public final int index;
    /**
     * first through seventh map in order onto the chosen target's first seven parameters. An
     * instance built with a given index must hold values of exactly that branch's types, or invoke
     * throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * The index is the last constructor argument, after all seven captured values; a null in any
     * slot passes its cast and reaches the target as null.
     */
    public ProfileDiagnosticsComposable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
        this.seventh = obj7;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In branch 5, third through seventh are all cast to MutableState. Five states supplied in
        // a different order still pass every cast and reach PasswordResetModuleKt.n in the wrong
        // positions.
        switch (this.index) {
            case 0:
                return ProfileDiagnosticsPageKt.B((ProfileTestUiState) this.first, (UpsxLib) this.second, (EmailCommunicationRepository) this.third, (Logger) this.fourth, (AppStateRepository) this.fifth, (ApplicationLifeCycleFlow) this.sixth, (ProfileTestViewModel) this.seventh, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return WebViewPageKt.c((WebviewOverflowMenuOption) this.first, (String) this.second, (String) this.third, (Context) this.fourth, (Modal) this.fifth, (WebView) this.sixth, (ResourceProvider) this.seventh, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                // Here obj is cast to String rather than Composer, so this instance must be
                // invoked with a String first argument.
                return NewMainExperienceModuleKt.a((SubTabsState) this.first, (HeliosCoreService) this.second, (CoroutineScope) this.third, (AnalyticsNodesLogger) this.fourth, (String) this.fifth, (ImmutableList) this.sixth, (PagerState) this.seventh, (String) obj, ((Integer) obj2).intValue());
            case 3:
                return NewDynamicExperienceModuleKt.x((String) this.first, (Boolean) this.second, (List) this.third, (Logger) this.fourth, (String) this.fifth, (Modal) this.sixth, (SduiNodeDefinition) this.seventh, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                // Here obj is read as a NotificationAlert, not a Composer.
                return NotificationLatestModuleKt.a((NotificationLatestViewModel) this.first, (CoroutineScope) this.second, (State) this.third, (NotificationTripPageResolver) this.fourth, (Modal) this.fifth, (Navigation) this.sixth, (MoEngageAlertLinkResolver) this.seventh, (NotificationAlert) obj, ((Integer) obj2).intValue());
            case 5:
                return PasswordResetModuleKt.n((ForgotPasswordUiState) this.first, (ForgotPasswordViewModel) this.second, (MutableState) this.third, (MutableState) this.fourth, (MutableState) this.fifth, (MutableState) this.sixth, (MutableState) this.seventh, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // The fifth and seventh captured values are cast to Function2 and Function3 and
                // passed on without being called here.
                return OnboardingKt.d((Modifier) this.first, (ApplicationModal) this.second, (State) this.third, (OnboardingViewModel) this.fourth, (Function2) this.fifth, (String) this.sixth, (Function3) this.seventh, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
