/*
 * Selects one of thirty static accessors by an index stored at construction and returns the result
 * from Function0.invoke() as an Object. Index 0 finishes LokiFeature's group, which begins in
 * ContextAndDeepLinkFeatureSupplier. The middle indices cover NewRelicFeature,
 * NewRelicTargetedUserLogCollectionFeature, NotificationDefinition, NotificationsFeature and
 * OnGoingNotificationCtasFeature. PageKeysFeature's group begins at index 28 and continues in
 * PageRedirectsAndPrivacyFeatureSupplier. The immutable index is the only state, so repeated
 * invoke() calls always reach the same accessor.
 */
package com.weather.corgikit.staticassets.features;

import kotlin.jvm.functions.Function0;

/** Returns the value of one of several factories, selected by the index given at construction. */
public final class NewRelicAndNotificationsFeatureSupplier implements Function0 {
    /**
     * Set only by the constructor. Values 0 to 28 select their own case, and any other int selects
     * the default.
     */
    public final int index;

    /**
     * Accepts any int. An out-of-range value is not reported and behaves like 29, so its result
     * comes from PageKeysFeature.rulesSerializer().
     */
    public NewRelicAndNotificationsFeatureSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // A plain int switch where every branch returns, so the cases do not fall through.
        // Changing the numbering changes what existing indices return.
        switch (this.index) {
            // This is LokiFeature's third accessor; its configurations and rules accessors are
            // indices 28 and 29 of ContextAndDeepLinkFeatureSupplier.
            case 0:
                return LokiFeature.experimentsSerializer();
            // NewRelicFeature occupies 1 to 8: its configurations, rules and experiments
            // accessors, then five field accessors on its nested Logger.
            case 1:
                return NewRelicFeature.configurationsSerializer();
            case 2:
                return NewRelicFeature.rulesSerializer();
            case 3:
                return NewRelicFeature.experimentsSerializer();
            case 4:
                return NewRelicFeature.Logger.firstFieldSerializer();
            case 5:
                return NewRelicFeature.Logger.secondFieldSerializer();
            case 6:
                return NewRelicFeature.Logger.thirdFieldSerializer();
            case 7:
                return NewRelicFeature.Logger.fourthFieldSerializer();
            case 8:
                return NewRelicFeature.Logger.fifthFieldSerializer();
            // NewRelicTargetedUserLogCollectionFeature, at 9 to 16, repeats the same eight-slot
            // pattern, including a five-accessor Logger block.
            case 9:
                return NewRelicTargetedUserLogCollectionFeature.configurationsSerializer();
            case 10:
                return NewRelicTargetedUserLogCollectionFeature.rulesSerializer();
            case 11:
                return NewRelicTargetedUserLogCollectionFeature.experimentsSerializer();
            case 12:
                return com.weather.corgikit.staticassets.features.NewRelicTargetedUserLogCollectionFeature.Logger.firstFieldSerializer();
            case 13:
                return com.weather.corgikit.staticassets.features.NewRelicTargetedUserLogCollectionFeature.Logger.secondFieldSerializer();
            case 14:
                return com.weather.corgikit.staticassets.features.NewRelicTargetedUserLogCollectionFeature.Logger.thirdFieldSerializer();
            case 15:
                return com.weather.corgikit.staticassets.features.NewRelicTargetedUserLogCollectionFeature.Logger.fourthFieldSerializer();
            case 16:
                return com.weather.corgikit.staticassets.features.NewRelicTargetedUserLogCollectionFeature.Logger.fifthFieldSerializer();
            // Indices 17 and 18 are the only ones here that belong to NotificationDefinition, and
            // neither follows the three-accessor pattern.
            case 17:
                return NotificationDefinition.languageCodesSerializer();
            // NotificationsFeature uses 19 to 22, and OnGoingNotificationCtasFeature uses 23 to
            // 27, with one extra accessor on its nested OngoingNotificationCta.
            case 18:
                return NotificationDefinition.countryCodesSerializer();
            case 19:
                return NotificationsFeature.configurationsSerializer();
            case 20:
                return NotificationsFeature.rulesSerializer();
            case 21:
                return NotificationsFeature.experimentsSerializer();
            case 22:
                return com.weather.corgikit.staticassets.features.NotificationsFeature.Config.fieldSerializer();
            case 23:
                return OnGoingNotificationCtasFeature.configurationsSerializer();
            case 24:
                return OnGoingNotificationCtasFeature.rulesSerializer();
            case 25:
                return OnGoingNotificationCtasFeature.experimentsSerializer();
            case 26:
                return com.weather.corgikit.staticassets.features.OnGoingNotificationCtasFeature.Config.fieldSerializer();
            case 27:
                return OnGoingNotificationCtasFeature.OngoingNotificationCta.fieldSerializer();
            // PageKeysFeature starts here at 28. Its experiments and Config accessors are indices
            // 0 and 1 of PageRedirectsAndPrivacyFeatureSupplier.
            case 28:
                return PageKeysFeature.configurationsSerializer();
            // Index 29 and every out-of-range index return this PageKeysFeature rules accessor.
            default:
                return PageKeysFeature.rulesSerializer();
        }
    }
}
