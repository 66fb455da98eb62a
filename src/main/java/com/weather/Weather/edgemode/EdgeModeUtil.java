package com.weather.Weather.edgemode;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;

import com.google.common.base.Preconditions;
import com.samsung.android.sdk.SsdkInterface;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.look.Slook;
import com.weather.Weather.R;
import com.weather.Weather.daybreak.MainActivity;
import com.weather.Weather.push.AlertList;
import com.weather.Weather.push.AlertResponseField;
import com.weather.Weather.push.ProductType;
import com.weather.Weather.push.alertmessages.AlertMessage;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.List;

/**
 * Supplies methods to communicate with the edge mode providers
 */
public final class EdgeModeUtil {
    private final static String TAG = "EdgeModeUtil";
    @VisibleForTesting
    static Boolean isEdgeModeFeatureAvailable;
    private static SsdkInterface slook = new Slook();
    private static Bundle bundle;

    private EdgeModeUtil() {
    }

    /**
     * Checks whether the Look edge feature is enabled. The result is cached after the first check.
     *
     * @return true if look is enabled and {@link SsdkInterface} class is loaded properly, false otherwise
     */
    @VisibleForTesting
    static Boolean checkEdgeModeFeature() {
        // The cached result, false included, is returned, so after the first call the SDK is not
        // initialized or queried again unless tests reset this field.
        if (isEdgeModeFeatureAvailable != null) {
            return isEdgeModeFeatureAvailable;
        }

        // False is set before the try so that if initialization or the feature query throws, false
        // is cached and later calls do not retry.
        isEdgeModeFeatureAvailable = false;
        try {
            final Context context = AbstractTwcApplication.getRootContext();
            slook.initialize(context);
            isEdgeModeFeatureAvailable = slook.isFeatureEnabled(7);
        } catch (final SecurityException | SsdkUnsupportedException | NoClassDefFoundError | NoSuchMethodError ex) {
            // the device doesn't support the SDK; the feature stays unavailable
        }
        return isEdgeModeFeatureAvailable;
    }

    /**
     * Create an alert using {@link EdgeModeUtil#handleAlert(Context, Intent, Bundle, List, int)}
     *
     * @param alertList List of alert objects that contains alerts that should be displayed.
     */
    public static void handleAlert(final List<AlertMessage> alertList, final int notificationId) {
        handleAlert(AbstractTwcApplication.getRootContext(), new Intent(), new Bundle(), alertList, notificationId);
    }

    /**
     * Sends an broadcast intent (using the given intent object) to an EdgeModeProvider to prompt it to display an alert on the edge of the device's screen.
     *
     * @param applicationContext Context for formatting alerts
     * @param intent             Intent to send as a broadcast to the EdgeModeProvider
     * @param defaultBundle      Bundle filled with information about the first alert
     * @param alertList          List of alert objects that contains alerts that should be displayed.
     */
    @VisibleForTesting
    static void handleAlert(final Context applicationContext, final Intent intent, final Bundle defaultBundle, final List<AlertMessage> alertList, final int notificationId) {
        // A null list fails here even on devices without the edge feature, because this runs
        // before the feature check.
        Preconditions.checkNotNull(alertList);

        // Unsupported devices return before anything is written to the launch bundle.
        if (Boolean.FALSE.equals(checkEdgeModeFeature())) {
            return;
        }

        if (alertList.isEmpty()) {
            return;
        }

        // Only the first alert fills the launch bundle; the formatter below still receives the
        // whole list.
        final AlertMessage alerts = alertList.get(0);
        final String alertProductCode = alerts.getProductCode();
        // The bundle is stored before the product checks, so getDefaultLaunchBundle reflects the
        // latest alert even when no broadcast follows.
        setBundle(defaultBundle, alerts, notificationId);

        final ProductType productType = ProductType.getProduct(alertProductCode);
        // Products without a provider, such as pollen or lightning, stop here. Only severe,
        // real-time rain and breaking news alerts reach a provider.
        final Class<?> providerClass = null == productType ? null : getProviderClass(productType);

        if (null == providerClass) {
            return;
        }

        final EdgeModeFormatter formatter = EdgeModeFormatter.createFormatter(applicationContext.getResources(), productType);
        final String formattedAlertMessage = formatter.format(alertList);
        // Empty formatted text sends no broadcast.
        if (formattedAlertMessage.isEmpty()) {
            return;
        }

        // The caller's intent is reused; setClass addresses the broadcast to that one provider
        // class.
        intent.setClass(applicationContext, providerClass);
        intent.putExtra("feedText", formattedAlertMessage);
        applicationContext.sendBroadcast(intent);
    }

    static Bundle getDefaultLaunchBundle() {
        return bundle;
    }

    private static void setBundle(final Bundle defaultBundle, final AlertMessage alerts, final int notificationId) {

        // This keeps a reference, not a copy, so later writes to defaultBundle show through
        // getDefaultLaunchBundle. The last call wins across all callers.
        bundle = defaultBundle;
        defaultBundle.putInt(AlertResponseField.ALERT_NOTIFICATION_ID.getFieldName(), notificationId);
        defaultBundle.putString(AlertResponseField.PRODUCT.getFieldName(), alerts.getProductCode());
        defaultBundle.putString(AlertResponseField.LOCATION_CODE.getFieldName(), alerts.getLocationCode());
        defaultBundle.putString(AlertResponseField.LOC_TYPE.getFieldName(), alerts.getLocType());
        defaultBundle.putString(AlertResponseField.LOCATION.getFieldName(), alerts.getLocation());
        defaultBundle.putString(AlertResponseField.OFFICE_ID.getFieldName(), alerts.getOfficeId());
        defaultBundle.putString(AlertResponseField.ETNPHENOM.getFieldName(), alerts.getPhenom());
        defaultBundle.putString(AlertResponseField.SIGNIFICANCE.getFieldName(), alerts.getSignificance());
        defaultBundle.putString(AlertResponseField.ETN.getFieldName(), alerts.getEtn());
        defaultBundle.putString(AlertResponseField.COUNTRY_CODE.getFieldName(), alerts.getCountryCode());
        defaultBundle.putString(AlertResponseField.ARTICLE_ID.getFieldName(), alerts.getContentId());
    }

    /**
     * Any product without a case maps to "nl".
     */
    static String getLocalyticsLaunchValue(final ProductType productType) {
        String eventValue;
        switch (productType) {
            case PRODUCT_POLLEN:
                eventValue = "edge pollen alert";
                break;
            case PRODUCT_LIGHTNING_STRIKES:
                eventValue = "edge lightning alert";
                break;
            case PRODUCT_REAL_TIME_RAIN:
                eventValue = "edge real time rain alert";
                break;
            case PRODUCT_BREAKINGNEWS:
                eventValue = "edge breaking news alert";
                break;
            case PRODUCT_NATIONAL_WEATHER_SERVICE:
                eventValue = "edge severe alert";
                break;
            case PRODUCT_RAINSNOW:
                eventValue = "edge rain snow alert";
                break;
            default:
                eventValue = "nl";
                break;

        }

        return eventValue;
    }

    /**
     * Gives the text for a provider with no alerts. Products without a case get "".
     */
    static String getEmptyString(final Resources resources, final ProductType productCode) {
        final int resId;
        switch (productCode) {
            case PRODUCT_REAL_TIME_RAIN:
                resId = R.string.edgemode_provider_rain_realtime_empty;
                break;
            case PRODUCT_BREAKINGNEWS:
                resId = R.string.edgemode_provider_breakingnews_empty;
                break;
            case PRODUCT_NATIONAL_WEATHER_SERVICE:
                resId = R.string.edgemode_provider_severe_empty;
                break;
            // A resId of 0 means no resource, and the method returns "" without calling getString.
            default:
                // shouldn't ever reach here because we should only support products where we have an empty string.
                resId = 0;
                break;
        }

        return resId == 0 ? "" : resources.getString(resId);
    }

    /**
     * Gives the per-alert format text for a product. Products without a case get "".
     */
    static String getElementFormatterString(final Resources resources, final ProductType productType) {
        final int resId;
        switch (productType) {
            case PRODUCT_NATIONAL_WEATHER_SERVICE:
                resId = R.string.edgemode_format_severe_alert_element;
                break;
            case PRODUCT_REAL_TIME_RAIN:
                resId = R.string.edgemode_format_rain_realtime_alert_element;
                break;
            case PRODUCT_BREAKINGNEWS:
                resId = R.string.edgemode_format_breakingnews_alert_element;
                break;
            default:
                // shouldn't ever reach here because we should only support products where we have an element format.
                resId = 0;
                break;
        }

        return resId == 0 ? "" : resources.getString(resId);
    }

    /**
     * Only these three products have edge providers. Keep this in step with getEmptyString,
     * getElementFormatterString and clearEdgeAlert.
     */
    private static Class<?> getProviderClass(final ProductType productCode) {
        switch (productCode) {
            case PRODUCT_NATIONAL_WEATHER_SERVICE:
                return EdgeModeSevereProvider.class;
            case PRODUCT_REAL_TIME_RAIN:
                return EdgeModeRealTimeRainProvider.class;
            case PRODUCT_BREAKINGNEWS:
                return EdgeModeBreakingNewsProvider.class;
            default:
                return null;
        }
    }

    /**
     * sends an cast to the EdgeModeProvider to remove the alert from the EdgeMode Panel.
     *
     * @param context     Context to send the broadcast
     * @param productCode code of the alert to dismiss
     */
    public static void clearEdgeAlert(final Context context, final ProductType productCode, final int notificationId) {
        // A null product does nothing: no broadcast, no notification cancel and no list clear.
        if (productCode != null) {
            final Intent intent;
            switch (productCode) {
                case PRODUCT_NATIONAL_WEATHER_SERVICE:
                    intent = new Intent(context, EdgeModeSevereProvider.class);
                    break;
                case PRODUCT_REAL_TIME_RAIN:
                    intent = new Intent(context, EdgeModeRealTimeRainProvider.class);
                    break;
                case PRODUCT_BREAKINGNEWS:
                    intent = new Intent(context, EdgeModeBreakingNewsProvider.class);
                    break;
                default:
                    intent = new Intent(context, MainActivity.class);
            }

            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "Dismissing alert of type %s", productCode.getProductName());
            context.sendBroadcast(intent);

            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // If getSystemService returns null, the notification is left in place but the alert
            // list is still cleared.
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }

            // The list is cleared by product name, not by notificationId.
            AlertList.clearAlertList(productCode.getProductName());
        }
    }
}
