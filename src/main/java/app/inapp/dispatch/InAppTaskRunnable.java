/*
 * Packs up to six arguments and a kind into a Runnable, so one static call on InAppBuilderKt,
 * InAppController, ViewHandler, BasicText_androidKt or InAppFileManager can be passed wherever a
 * Runnable is accepted and run later. The general constructor stores its arguments by position,
 * while the two typed constructors fix kind to 1 or 2 and put each argument into the slot run()
 * reads it from. run() casts each slot back to the type its branch expects, makes the call and
 * returns nothing.
 */
package app.inapp.dispatch;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.foundation.text.BasicText_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.task.MoETask;
import com.moengage.inapp.internal.InAppBuilderKt;
import com.moengage.inapp.internal.InAppController;
import com.moengage.inapp.internal.ViewHandler;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.moengage.inapp.internal.model.enums.CampaignTriggerType;
import com.moengage.inapp.internal.model.meta.InAppCampaign;
import com.moengage.inapp.internal.repository.InAppFileManager;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class InAppTaskRunnable implements Runnable {
    public final Object second;
    public final Object third;
    public final Object first;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final int kind;

    /**
     * Slot t0 lands in first and t5 in sixth. Types are checked only when run() casts them, so a
     * mismatched argument throws ClassCastException then rather than here; null passes every cast.
     */
    public InAppTaskRunnable(Object t0, Object t1, Object t2, Object t3, Object t4, Object t5, int i) {
        kind = i;
        first = t0;
        second = t1;
        third = t2;
        fourth = t3;
        fifth = t4;
        sixth = t5;
    }

    public InAppTaskRunnable(InAppController inAppController, Context context, InAppCampaign inAppCampaign,
        CampaignPayload campaignPayload, CampaignTriggerType campaignTriggerType, MoETask moETask) {
        kind = 1;
        second = inAppController;
        first = context;
        third = inAppCampaign;
        fourth = campaignPayload;
        fifth = campaignTriggerType;
        sixth = moETask;
    }

    /**
     * Arguments are not stored in parameter order. For new InAppTaskRunnable(frame, child,
     * handler, payload, ctx, "x"), first holds ctx, fourth holds payload and fifth holds handler,
     * yet run() still calls ViewHandler.D(frame, child, handler, payload, ctx, "x").
     */
    public InAppTaskRunnable(FrameLayout frame, View child,
        ViewHandler viewHandler, CampaignPayload payload, Context context, String action) {
        kind = 2;
        second = frame;
        third = child;
        fifth = viewHandler;
        fourth = payload;
        first = context;
        sixth = action;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                InAppBuilderKt.k((Context)first, (SdkInstance)second, (InAppCampaign)third, (CampaignPayload)fourth, (CampaignTriggerType)fifth, (MoETask)sixth);
                return;
            case 1:
                InAppController.z((InAppController)second, (Context)first, (InAppCampaign)third, (CampaignPayload)fourth, (CampaignTriggerType)fifth, (MoETask)sixth);
            return;
            case 2:
                ViewHandler.D((FrameLayout)second, (View)third, (ViewHandler)fifth, (CampaignPayload)fourth, (Context)first, (String)sixth);
                return;
            case 3:
                BasicText_androidKt.a((TextStyle)first, (LayoutDirection)second, (List) third, (AnnotatedString)fourth, (Density)fifth, (FontFamily.Resolver)sixth);
                return;
            default:
                // Any kind other than 0 to 3 reaches this branch, so its slots must hold an
                // InAppFileManager, three Strings, an int[] and a CountDownLatch, in that order.
                InAppFileManager.m((InAppFileManager)first, (String)second, (String)third, (String)fourth, (int[])fifth, (CountDownLatch)sixth);
        }
    }
}
