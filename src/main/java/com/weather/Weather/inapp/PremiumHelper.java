package com.weather.Weather.inapp;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.weather.Weather.upsx.Upsx;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.metric.bar.InAppPurchaseScreenSource;
import com.weather.util.prefs.TwcPrefs;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the user bought, as the app checks it before showing premium features: the store purchases
 * the billing kit reported at start (kept in {@link TwcPrefs}: the product ids, whether anything was
 * ever bought in the store, and the ad-free flag they give) and the premium subscription UPSx
 * verified for the account. Nothing counts as bought until the billing kit or UPSx says so.
 */
@Singleton
public class PremiumHelper {

    private static final String TAG = "PremiumHelper";

    /** An ISO 8601 period as the store gives a subscription's, e.g. "P1M", "P1Y", "P7D", "P1W". */
    private static final Pattern PERIOD = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    private volatile boolean premiumManagerInitialized;

    @Inject
    public PremiumHelper() {
    }

    /** Called once the billing kit started (or failed to): its purchase data is as final as it gets. */
    public void setPremiumManagerInitialized() {
        premiumManagerInitialized = true;
    }

    public boolean isPremiumManagerInitialized() {
        return premiumManagerInitialized;
    }

    /** Whether a store purchase removes the ads (any product the store reports as bought). */
    public boolean isAdsFreePurchased() {
        return TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.AD_FREE_PURCHASED, false);
    }

    /** Whether UPSx holds a valid premium subscription for this account. */
    public boolean isAdfreeV2Subscriber() {
        return Upsx.getRepository().hasValidPremiumStatus();
    }

    /** The premium (pro) tier: a subscription UPSx verified. */
    public boolean isPremiumProUser() {
        return isAdfreeV2Subscriber();
    }

    /** An ad-free purchase made in the store that UPSx holds no subscription for. */
    public boolean isLegacySubscriber() {
        return isAdsFreePurchased() && isEverPurchasedInStore() && !isAdfreeV2Subscriber();
    }

    /** Keeps the product ids the store reports as bought; any of them makes the app ad-free. */
    public void setPurchasedProductIdsListAsString(@Nullable Collection<String> productIds) {
        Collection<String> ids = productIds == null ? Collections.<String>emptyList() : productIds;
        TwcPrefs.getInstance().putString(TwcPrefs.Keys.PURCHASED_PRODUCT_IDS, join(ids));
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.AD_FREE_PURCHASED, !ids.isEmpty());
    }

    public String getPurchasedProductIdsListAsString() {
        return TwcPrefs.getInstance().getString(TwcPrefs.Keys.PURCHASED_PRODUCT_IDS, "");
    }

    public void setEverPurchasedInStore(boolean everPurchased) {
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.EVER_PURCHASED_IN_STORE, everPurchased);
    }

    public boolean isEverPurchasedInStore() {
        return TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.EVER_PURCHASED_IN_STORE, false);
    }

    /**
     * Called before the process restarts after the ad-free state changed: the next process starts
     * the billing kit again.
     */
    public void resetAfterAdFreeChange() {
        premiumManagerInitialized = false;
    }

    /**
     * Opens the purchase screen for managing subscriptions. The billing stand-in has no store to buy
     * from, so no purchase screen opens; the request is logged.
     */
    public static void dispatchInAppPurchaseManageSubscriptionsScreen(Activity activity,
                                                                      InAppPurchaseScreenSource source) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_IN_APP,
                "dispatchInAppPurchaseManageSubscriptionsScreen: source=%s, no store to purchase from", source.getValue());
    }

    /**
     * The end of the subscription period that starts at purchaseDate; subscriptionPeriod is an
     * ISO 8601 period ("P1M"). A missing or unreadable period gives the purchase date itself.
     */
    public static Date getExpireDateOfSubscription(Date purchaseDate, @Nullable String subscriptionPeriod) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(purchaseDate);
        if (subscriptionPeriod != null) {
            Matcher matcher = PERIOD.matcher(subscriptionPeriod);
            if (matcher.matches()) {
                calendar.add(Calendar.YEAR, parse(matcher.group(1)));
                calendar.add(Calendar.MONTH, parse(matcher.group(2)));
                calendar.add(Calendar.WEEK_OF_YEAR, parse(matcher.group(3)));
                calendar.add(Calendar.DAY_OF_YEAR, parse(matcher.group(4)));
            }
        }
        return calendar.getTime();
    }

    private static int parse(@Nullable String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    private static String join(Collection<String> ids) {
        StringBuilder builder = new StringBuilder();
        for (String id : ids) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.toString();
    }
}
