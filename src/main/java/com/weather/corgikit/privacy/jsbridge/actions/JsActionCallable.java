/*
 * Packs two objects and a boolean so that a no-argument Function0 can later call one of seventeen
 * static helpers, chosen by kind. Each invoke() call casts the captured values to the chosen
 * helper's parameter types and returns that helper's result. All four fields are final and set
 * once, so every call passes the same values. Nothing is type-checked at construction, so a wrong
 * value shows up as a ClassCastException only when invoke() runs.
 */
package com.weather.corgikit.privacy.jsbridge.actions;

import android.app.Activity;
import android.view.View;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;
import com.inmobi.media.Rn;
import com.moengage.cards.core.internal.CardSyncManager;
import com.moengage.cards.core.model.enums.SyncType;
import com.moengage.core.internal.ComplianceHelper;
import com.moengage.core.internal.data.deviceattributes.DeviceAttributeHandler;
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint;
import com.moengage.core.internal.data.reports.ReportsHandler;
import com.moengage.core.internal.model.Attribute;
import com.moengage.core.internal.model.SdkStatus;
import com.moengage.inapp.internal.ConfigurationChangeHandler;
import com.moengage.inapp.internal.InAppModuleManager;
import com.moengage.inapp.internal.PushToInAppEventTriggerHandler;
import com.moengage.inapp.internal.engine.HtmlInAppViewEngine;
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta;
import com.moengage.inapp.internal.model.pushtoinapp.ActivePushToInApp;
import com.moengage.inapp.model.enums.InAppPosition;
import com.moengage.platform.internal.thread.executor.Job;
import com.moengage.platform.internal.thread.executor.TaskHandlerImpl;
import com.moengage.trigger.evaluator.internal.ModuleCacheManager;
import com.moengage.trigger.evaluator.internal.models.CampaignModule;
import com.weather.corgikit.analytics.analytics.AnalyticsLogger;
import com.weather.corgikit.sdui.designlib.lists.elements.ToggleConfig;
import com.weather.corgikit.sdui.rendernodes.navbar.NavItemsKt;
import com.weather.corgikit.sdui.rendernodes.navbar.NavProfileViewModel;
import com.weather.corgikit.sdui.rendernodes.notification.NotificationManageModuleKt;
import com.weather.corgikit.sdui.rendernodes.travelv2.modules.TravelFeedbackMessageModuleKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.CancellableContinuation;

import org.xmlpull.v1.XmlPullParser;

public final class JsActionCallable implements Function0 {
    /**
     * Passed unchanged to every target, but its position in the argument list depends on kind:
     * first for kind 1, last for kind 0.
     */
    public final boolean flag;
    // Selects which target invoke() dispatches to.
    public final int kind;
    /**
     * Cast according to kind, for example to PopupJSAction for kind 0 or to an ArrayList for kind
     * 2. A null passes every cast and reaches the target as null.
     */
    public final Object first;
    public final Object second;

    /**
     * Takes arguments in the order first, second, flag and stores the same four fields as the
     * (first, flag, second) constructor below. Either constructor works for any kind; only the
     * order at the call site differs.
     */
    public JsActionCallable(Object first, Object second, boolean flag, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        boolean flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        // Kinds 0 to 15 each name one target. Any other value, including 16 or a negative number,
        // falls to the default branch.
        switch (this.kind) {
            case 0:
                return PopupJSAction.resumePopupResult((PopupJSAction) first, (CancellableContinuation) second, flag);
            case 1:
                return NavItemsKt.invokeActionButtonSignOut(flag, (NavProfileViewModel) first, (ImmutableList) second);
            case 2:
                return NotificationManageModuleKt.dispatchLocationActions((ArrayList) first, (ToggleConfig) second, flag);
            case 3:
                // Because JsActionCallable is itself a Function0, one instance can be the second
                // value forwarded here.
                return TravelFeedbackMessageModuleKt.logTapAndInvoke((AnalyticsLogger) first, flag, (Function0) second);
            case 4:
                return InMobiBanner.a((InMobiBanner) first, (PublisherCallbacks) second, flag);
            case 5:
                return Rn.a((XmlPullParser) first, flag, (Rn) second);
            case 6:
                return DeviceAttributeHandler.d((DeviceAttributeHandler) first, (Attribute) second, flag);
            case 7:
                return ReportsHandler.n((ReportsHandler) first, (ReportSyncTriggerPoint) second, flag);
            case 8:
                return ModuleCacheManager.j((ModuleCacheManager) first, (CampaignModule) second, flag);
            case 9:
                return CardSyncManager.j((CardSyncManager) first, (SyncType) second, flag);
            case 10:
                return ConfigurationChangeHandler.b((ConfigurationChangeHandler) first, flag, (Activity) second);
            case 11:
                return InAppModuleManager.B((InAppPosition) first, flag, (String) second);
            case 12:
                return PushToInAppEventTriggerHandler.i((PushToInAppEventTriggerHandler) first, (InAppConfigMeta) second, flag);
            case 13:
                return PushToInAppEventTriggerHandler.b((PushToInAppEventTriggerHandler) first, (ActivePushToInApp) second, flag);
            case 14:
                return HtmlInAppViewEngine.p((HtmlInAppViewEngine) first, (View) second, flag);
            case 15:
                return TaskHandlerImpl.c((TaskHandlerImpl) first, (Job) second, flag);
            // A mistyped kind does not fail at the switch; it lands here and fails, if at all, at
            // these casts.
            default:
                return ComplianceHelper.l((ComplianceHelper) first, (SdkStatus) second, flag);
        }
    }

    /**
     * This order suits targets that take the flag in the middle, for example kind 5 built as
     * (parser, flag, rn, 5).
     */
    public JsActionCallable(Object first, boolean flag, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Fixes kind at 1 and the parameter types, so the sign-out call in invoke() cannot hit a
     * ClassCastException.
     */
    public JsActionCallable(boolean flag, NavProfileViewModel navProfileViewModel, ImmutableList immutableList) {
        this.kind = 1;
        this.flag = flag;
        this.first = navProfileViewModel;
        this.second = immutableList;
    }
}
