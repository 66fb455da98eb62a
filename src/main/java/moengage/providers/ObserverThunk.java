/*
 * Delays a static call on CampaignsCoreStateObserver until invoke() runs, passing the captured
 * observer to c for selector 0, a for selector 1, or e for any other value. Several Function0
 * callbacks can therefore share one observer and each make a different call.
 */
package moengage.providers;

import com.moengage.campaigns.core.internal.observers.CampaignsCoreStateObserver;

import kotlin.jvm.functions.Function0;

public final class ObserverThunk implements Function0 {
    // Picks which observer call invoke() makes.
    public final int selector;
    public final CampaignsCoreStateObserver observer;

    public ObserverThunk(CampaignsCoreStateObserver campaignsCoreStateObserver, int selector) {
        this.selector = selector;
        this.observer = campaignsCoreStateObserver;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return CampaignsCoreStateObserver.c(this.observer);
            }
            case 1: {
                return CampaignsCoreStateObserver.a(this.observer);
            }
        }
        return CampaignsCoreStateObserver.e(this.observer);
    }

}
