/*
 * Holds four untyped values and a selector; invoke casts the values to the types the chosen static
 * method needs and then calls it. Kind 0 reads them as InAppConfigMeta, ViewHandler, Context and
 * View for ViewHandler.G. Any other kind reads them as DeliveryLogger, InAppCampaign, String and
 * List for DeliveryLogger.f.
 */
package app.inapp.dispatch;

import android.content.Context;
import android.view.View;

import com.moengage.inapp.internal.DeliveryLogger;
import com.moengage.inapp.internal.ViewHandler;
import com.moengage.inapp.internal.model.configmeta.InAppConfigMeta;
import com.moengage.inapp.internal.model.meta.InAppCampaign;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ViewDeliveryCall implements Function0 {
    public final int kind;
    
    public final Object primary;
    
    public final Object secondary;
    
    public final Object tertiary;
    
    public final Object quaternary;

    /**
     * Types are not checked here. A value of the wrong type for kind throws ClassCastException
     * only once invoke casts it, while nulls pass every cast.
     */
    public ViewDeliveryCall(Object primary, Object secondary, Object tertiary, Object quaternary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ViewHandler.G((InAppConfigMeta) primary, (ViewHandler) secondary, (Context) tertiary, (View) quaternary);
            default:
                return DeliveryLogger.f((DeliveryLogger) primary, (InAppCampaign) secondary, (String) tertiary, (List) quaternary);
        }
    }
}
