/*
 * One class carrying two deferred calls of six values each. The constructor stores the values
 * untyped, and invoke casts them to the types its variant needs. It then calls the trip submit
 * helper for variant 0, or a static ViewHandler helper for any other variant. In both calls the
 * flag goes third, after receiver and firstArg, even though the constructor takes it last.
 */
package com.weather.corgikit.sdui.rendernodes.travel;

import android.app.Activity;
import android.view.View;

import com.moengage.core.task.MoETask;
import com.moengage.inapp.internal.ViewHandler;
import com.moengage.inapp.internal.model.CampaignPayload;
import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

// Deferred callback with five captured values and a flag; variant selects the target.
public final class TravelModalDeferredAction implements Function0 {

    public final int variant;
    public final Object receiver;
    public final Object firstArg;
    public final boolean flag;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Nothing is type-checked here. Values that don't match the chosen variant fail with
     * ClassCastException only when invoke runs.
     */
    public TravelModalDeferredAction(int variant, Object receiver, Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, boolean flag) {
        this.variant = variant;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.flag = flag;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                TravelDataEntryViewModel receiver = (TravelDataEntryViewModel) this.receiver;
                TripType firstArg = (TripType) this.firstArg;
                boolean flag = this.flag;
                List secondArg = (List) this.secondArg;
                List thirdArg = (List) this.thirdArg;
                Map fourthArg = (Map) this.fourthArg;
                return TravelDataEntryModalKt.onSubmitTrip(receiver, firstArg, flag, secondArg, thirdArg, fourthArg);
            }
            default: {
                // Every nonzero variant comes here. A nonzero variant built with trip data fails
                // at the first cast.
                ViewHandler receiver = (ViewHandler) this.receiver;
                CampaignPayload firstArg = (CampaignPayload) this.firstArg;
                boolean flag = this.flag;
                MoETask secondArg = (MoETask) this.secondArg;
                Activity thirdArg = (Activity) this.thirdArg;
                View fourthArg = (View) this.fourthArg;
                return ViewHandler.u(receiver, firstArg, flag, secondArg, thirdArg, fourthArg);
            }
        }
    }
}
