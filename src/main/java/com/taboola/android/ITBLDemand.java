/*
 * Defines the contract between the core code and the third-party demand integration. It covers
 * loading ads into a WebView and attaching them to units, and settings stored per placeholder id,
 * such as Audience Network placement ids, UI style properties and ad-loaded listeners. It also
 * covers debug and RTB key-value maps that are added to fetch requests, and reporting
 * supply-feature events. Methods keyed by an Integer placeHolderId imply per-unit state held by
 * the implementation, and removeUnitFromDemandManager takes a placeholder id to remove that unit.
 */
package com.taboola.android;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.taboola.android.global_components.monitor.TBLMonitorHelper;
import com.taboola.android.tblweb.TBLWebViewManager;
import com.taboola.android.utils.TBLDemandAdType;
import com.taboola.android.utils.TBLDemandLayoutName;
import com.taboola.android.utils.style_properties.TBLUiStyleProperties;

import java.util.HashMap;

public interface ITBLDemand {
    /**
     * -----------------------------------------------------------
     * region   [   INJECT DEMAND SDK JAR	]
     * -----------------------------------------------------------
     */

    /* Distribution Dependency - Demand*/
    void loadAd(WebView adWebView, TBLWebViewManager webViewManager, String placement);

    /**
     * demandAdId, the running Context and the layout name together identify which demand ad is
     * attached to demandUnit and how it is laid out. isDynamicHeightEnabled is passed through with
     * them.
     */
    void attachDemandAdToUnit(TBLUnit demandUnit, Integer demandAdId, Context runningContext,
                              TBLDemandLayoutName adLayoutName, boolean isDynamicHeightEnabled);

    /**
     * This is the counterpart to attachDemandAdToUnit and takes the same kind of TBLUnit.
     */
    void removeMetaLayout(TBLUnit unit);

    /**
     * Decided per WebView rather than per placeholder id.
     */
    boolean isThirdPartyDemandEnabledForPlacement(WebView webView);

    /**
     * -----------------------------------------------------------
     * region   [  FACEBOOK AUDIENCE NETWORK DEMAND PARTNER   ]
     * -----------------------------------------------------------
     */

    String getAudienceNetworkApplicationId();

    /**
     * The applicationId must be non-null. It pairs with getAudienceNetworkApplicationId above.
     */
    void setAudienceNetworkApplicationId(@NonNull String applicationId);

    /**
     * Maps a placeholder id to a non-null placement id, which getAudienceNetworkPlacementId reads
     * back with the same key.
     */
    void setAudienceNetworkPlacementId(Integer placeHolderId, @NonNull String placementId);

    //region  Third party Demand integration support for Dynamic Rewards
    String getAudienceNetworkPlacementId(Integer placeHolderId);

    /**
     * Unlike the placement-id setters, this takes no placeholder id, so one ad type applies to the
     * whole implementation.
     */
    void setAdType(TBLDemandAdType adType);
    //endregion

    //region Taboola UITYPE style properties utility
    void setUiStyleProperties(Integer placeHolderId, TBLUiStyleProperties... uiStyleProperties);
    //endregion

    /**
     * -----------------------------------------------------------
     * region   [          SCREEN ORIENTATION HANDLING            ]
     * -----------------------------------------------------------
     */
    // TODO : why not attached to specific unit instance ???
    void toggleFeedVisibility(boolean isVisible);

    /**
     * Removes the unit with the given placeholder id from the demand manager.
     *
     * @param placeHolderId - {@link Integer} - placeHolderId
     */
    void removeUnitFromDemandManager(Integer placeHolderId);

    /**
     * -----------------------------------------------------------
     * region   [          ThirdPartyDemand Debug Mode             ]
     * -----------------------------------------------------------
     */

    //region  Third party Demand Integration Debug mode
    boolean shouldAddRtbTagKeyToFetchRequest(TBLMonitorHelper monitorHelper);

    /**
     * Gated by a TBLMonitorHelper, like shouldAddRtbTagKeyToFetchRequest. The two checks decide
     * separately which debug data goes into a fetch request.
     */
    boolean shouldAddMeteTrcDebugParametersToFetchRequest(TBLMonitorHelper monitorHelper);

    /**
     * Returns the RTB tag key-value pairs for the given key as a String-to-String map, in the form
     * used for fetch-request parameters.
     */
    HashMap<String, String> getThirdPartyDemandRtbTagKey(String rtbTagKey);

    /**
     * Takes no arguments and returns nothing, so the enabled state is kept inside the
     * implementation and queried through the boolean methods nearby.
     */
    void enableThirdPartyDemandDebugMode();

    /**
     * Unlike the two monitor-gated checks above, this one takes no TBLMonitorHelper.
     */
    boolean shouldAddDebugParametersToFetchRequest();

    /**
     * Debug parameters come back as String pairs keyed on the caller's key.
     */
    HashMap<String, String> getThirdPartyDemandDebugParameters(String key);

    /**
     * Takes no key, unlike getThirdPartyDemandRtbTagKey, and returns the match-key pairs as a
     * String map.
     */
    HashMap<String, String> getThirdPartyDemandRtbMatchKey();

    /**
     * A pure query of the debug-mode state. It takes no monitor helper, unlike the fetch-request
     * checks.
     */
    boolean isThirdPartyDemandDebugModeEnabled();
    //endregion


    /**
     * //region USER Listeners callbacks
     */
    void setTBLDemandAdLoadedListener(Integer placeHolderId, TBLDemandViewCallback demandViewCallback);

    /**
     * // endregion
     */

    /**
     * -----------------------------------------------------------
     * region  [       Private Core Internal functionality         ]
     * -----------------------------------------------------------
     */

    // TODO : move this Third party impl logic from Core interface
    String getAudienceNetworkBiddingToken(Context runningContext);

    /**
     * Reporting plugins events
     */
    void sendSupplyFeatureEvent(TBLWebViewManager webViewManager, String supplyFeatureKey, String supplyFeatureValue1, String supplyFeatureValue2);

    /**
     * An overload with one value. The other overloads take two values or none for the same feature
     * key.
     */
    void sendSupplyFeatureEvent(TBLWebViewManager webViewManager, String supplyFeatureKey, String supplyFeatureValue);

    /**
     * An overload with only the feature key and no values.
     */
    void sendSupplyFeatureEvent(TBLWebViewManager webViewManager, String supplyFeatureKey);
    //endregion
}
