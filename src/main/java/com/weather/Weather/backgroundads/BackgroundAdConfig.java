/*
 * Parses a background-image campaign feed from JSON into campaigns and their images, checks it,
 * and answers lookups by image id or by condition code. The public factories build either a fully
 * parsed config or an error-only one. Callers must call getErrors() and get an empty string before
 * getImageData or findImageData, which enforce this with checkState. Lookups walk campaigns and
 * images in JSON order and return the first match, copied into an ImageData so callers never hold
 * the internal objects. Campaign is an inner class so it can parse dates with the shared sdf,
 * while CampaignImage keeps an explicit link to its parent campaign for the date window and
 * campaign metadata.
 */
package com.weather.Weather.backgroundads;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.weather.util.device.DeviceUtils;

import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// This class represents the JSON returned by the json end-point
// It is a very self-contained, reusable class.
// It knows nothing about applications, networks, bitmaps,...
// It leverages off the Calendar and Date classes
public final class BackgroundAdConfig
{
     private static final String TAG = "BackgroundAdConfig";

    /**
     * Parses campaign startDate and endDate strings of the form yyyyMMddHHmmss in the device's
     * default time zone; Locale.US keeps digit parsing independent of the user's locale. Null in
     * an error-only config.
     */
    private final SimpleDateFormat sdf;
    /**
     * Campaigns in JSON order; this order decides which match the lookups return first. Null in an
     * error-only config.
     */
    private final ArrayList<Campaign> campaigns;
    /**
     * A non-empty value means the feed reported a problem; validate() then skips its checks and
     * the lookup methods refuse to run.
     */
    private final String errors;
    // record whether public method "getErrors()" was called
    private boolean wasErrorsChecked;

    @Override
    public String toString(){
        return "BackgroundAdConfig: { campaigns=" + campaigns + ", errors=" + errors + ", sdf=" + sdf + ", wasErrorsChecked=" + wasErrorsChecked + " }";
    }


    /**
     * Parses the whole feed eagerly, so a missing required key or a bad date fails construction
     * with the declared exceptions, and validate() may throw IllegalArgumentException; no
     * partially built object is returned.
     */
    private BackgroundAdConfig(final String adsJSON) throws JSONException, ParseException, URISyntaxException {
        Preconditions.checkNotNull(adsJSON);
        sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        campaigns = new ArrayList<Campaign>();

        final JSONObject topLevel = new JSONObject(adsJSON);

        // throws if errors is missing
        errors = topLevel.getString("errors");

        // Required even when errors is non-empty, so a feed that reports errors but has no
        // campaigns array fails here.
        final JSONArray campaignArray = topLevel.getJSONArray("campaigns");

        for (int i = 0; i < campaignArray.length(); i++) {
            final JSONObject jcampaign = campaignArray.getJSONObject(i);
            final Campaign campaign = new Campaign(jcampaign);
            campaigns.add(campaign);
        }

        campaigns.trimToSize();
        // Runs only after every campaign and image is built, since it iterates the finished list.
        validate();

        // validate() calls getErrors(), which sets the flag, so it is cleared afterwards;
        // otherwise the lookups would pass their checkState without the caller ever having read
        // the errors.
        wasErrorsChecked = false;
    }

    // this ctor is only used to return an error,
    // hence it should also have a valid errors field
    // so we pass a dummy second parm just to distinguish it from the usual ctor
    private BackgroundAdConfig(final String error, boolean x) {
        // Leaves sdf and campaigns null; getImageData and findImageData reject this object at
        // their checkState as long as the error string is non-empty.
        sdf      = null;
        campaigns = null;
        errors   = error;
        wasErrorsChecked = false;
        Log.i(TAG, "back2- BackgroundAdConfig.ctor2: this=" + this);
    }

    // call this from the ctor to make sure the parsing we did of the json makes sense
    private void validate() throws IllegalArgumentException {
        // your json is allowed to say errors=anything you want
        // so long as they are telling you to skip their json, since they're telling you there's problems
        if (! TextUtils.isEmpty(getErrors())) {
            return;
        }

        // Each campaign needs a non-empty id and a start strictly before its end, so equal dates
        // are rejected; the first failure throws and the whole constructor fails.
        for (final Campaign c : campaigns) {
            if (c.campaignId.length() == 0) {
                throw new IllegalArgumentException("Bad CampaignId " + c.campaignId);
            }

            if (! c.startDate.before(c.endDate)) {
                throw new IllegalArgumentException("StartDate should be before EndDate ; startDate " + c.startDate + ", endDate " + c.endDate);
            }

            for (final CampaignImage image: c.imageList) {
                // imageUriSmall & imageUriLarge can be 0-length, so don't check them here

                if (image.imageId.length() == 0) {
                    throw new IllegalArgumentException("Bad ImageId " + image.imageId);
                }

                // Both calendars carry the date on which they were parsed, so this compares times
                // of day only; a window that crosses midnight, such as startTime 220000 and
                // endTime 020000, is rejected.
                if (! image.startTimeCalendar.before(image.endTimeCalendar)) {
                    throw new IllegalArgumentException("StartTime should be before EndTime; startTime " + image.startTimeCalendar.getTime() +
                                                                                      ", endTime "   + image.endTimeCalendar.getTime());
                }
            }
        }
    }

    // search through the campaigns to find the one with that 'cnd'
    private CampaignImage findImageFromCondition(final String conditions, final boolean omitAdCampaigns) {
        // Returns the first image, in campaign then image order, whose cnd equals conditions
        // exactly (case-sensitive) and whose time-of-day and campaign date windows both contain
        // now. Ad campaigns are skipped when omitAdCampaigns is set, and a campaign is skipped
        // whenever DeviceUtils.checkLocale returns false for its locale.
        Log.i(TAG, "back2- findImageFromCondition cnd=" + conditions + ", omitAdCampaigns=" + omitAdCampaigns);
        for (final Campaign  c     : campaigns) {
            if (omitAdCampaigns && c.isAd) {
                continue;
            }
            boolean campaignLocaleMatchesDevice = DeviceUtils.checkLocale(c.locale);
            if (! campaignLocaleMatchesDevice) {
                continue;
            }
            for (final CampaignImage  ci : c.imageList) {
                // Because && short-circuits, the time and date checks run only for images whose
                // cnd matches; isWithinTimeRange() also rewrites that image's calendars to today's
                // date.
                if (ci.cnd.equals(conditions) && ci.isWithinTimeRange() && ci.isWithinDateRange()) {
                    Log.i(TAG, "back2- findImageFromCondition image=" + ci);
                    return ci;
                }
            }
        }

        Log.i(TAG, "back2- findImageFromCondition no image found");
        return null;
    }

    // search through the campaigns to find the one with this imageId
    // if can't find it, return null
    private CampaignImage findImageFromId(final String id, final boolean omitAdCampaigns) {
        // Matches on imageId alone, with no locale or time-window filtering, so an image outside
        // its windows can still be returned; when an id appears more than once, the first one in
        // order wins.
        for (final Campaign  c        : campaigns)
        for (final CampaignImage ci : c.imageList) {
            if (omitAdCampaigns && c.isAd) {
                continue;
            }
            if (ci.imageId.equals(id)) {
                return ci;
            }
        }
        Log.i(TAG, "back2- findImageFromId no image found");
        return null;
    }

    // public static functions

    public static BackgroundAdConfig createBackgroundAdConfig(String adsJSON) throws JSONException, ParseException, URISyntaxException {
        // Throws on malformed JSON, missing required keys, unparseable dates or failed validation
        // (IllegalArgumentException), so callers get either a fully checked config or an
        // exception.
        return new BackgroundAdConfig(adsJSON);
    }

    public static BackgroundAdConfig createErrorBackgroundAdConfig(String errorString){
        // The true argument only selects the error-only constructor; its value is never read.
        return new BackgroundAdConfig(errorString, true);
    }

    // public instance methods

    @Nonnull
    public String getErrors() {
        // Reading the errors is what unlocks getImageData and findImageData; callers should go on
        // only when this returns an empty string.
        wasErrorsChecked = true;
        return errors;
    }

    @CheckForNull
    public ImageData getImageData(final String id, final boolean omitAdCampaigns) {
        Log.i(TAG, "back2- getImageData imageId=" + id + ", omitAdCampaigns=" + omitAdCampaigns);
        // Throws IllegalStateException unless getErrors() was called on this object first and the
        // feed reported no errors.
        Preconditions.checkState(wasErrorsChecked);
        Preconditions.checkState(errors.length() == 0);

        ImageData ret = null;
        // Null when no image has this id, which makes the whole method return null.
        final CampaignImage ci = findImageFromId(id, omitAdCampaigns);

        if (ci != null){
            // Campaign-level fields come from the parent, so every image of one campaign reports
            // the same dates, locale and ad flag.
            final String campaignId  = ci.parentCampaign.campaignId;
            final String imageUriSmall  = ci.imageUriSmall;
            final String imageUriMedium = ci.imageUriMedium;
            final String imageUriLarge  = ci.imageUriLarge;
            final String onClickUri  = ci.onClickUri;
            final String beaconUri   = ci.beaconUri;
            final Date   startDate   = ci.parentCampaign.startDate;
            final Date   endDate     = ci.parentCampaign.endDate;
            final String locale      = ci.parentCampaign.locale;
            final boolean isAd       = ci.parentCampaign.isAd;

            // ImageData copies the dates, so the returned object stays detached from the parsed
            // campaign.
            ret = new ImageData(campaignId, id, imageUriSmall, imageUriMedium, imageUriLarge, onClickUri,
                    beaconUri, startDate, endDate, locale, isAd);
        }

        Log.i(TAG, "back2- getImageData ret=" + ret);
        return ret;
    }


    @CheckForNull
    public ImageData findImageData(final String conditions, final boolean omitAdCampaigns) {
        Log.i(TAG, "back2- findImageData cnd=" + conditions + ", omitAdCampaigns=" + omitAdCampaigns);
        // Same preconditions as getImageData: getErrors() must have been called and must have
        // returned an empty string.
        Preconditions.checkState(wasErrorsChecked);
        Preconditions.checkState(errors.length() == 0);

        ImageData ret = null;
        // Unlike the id lookup, this match also applies the locale, time-of-day and date filters;
        // the imageId reported is the one found, not an argument.
        final CampaignImage ci = findImageFromCondition(conditions, omitAdCampaigns);

        if (ci != null){
            final String campaignId  = ci.parentCampaign.campaignId;
            final String imageId     = ci.imageId;
            final String imageUriSmall  = ci.imageUriSmall;
            final String imageUriMedium = ci.imageUriMedium;
            final String imageUriLarge  = ci.imageUriLarge;
            final String onClickUri  = ci.onClickUri;
            final String beaconUri   = ci.beaconUri;
            final Date   startDate   = ci.parentCampaign.startDate;
            final Date   endDate     = ci.parentCampaign.endDate;
            final String locale      = ci.parentCampaign.locale;
            final boolean isAd       = ci.parentCampaign.isAd;

            ret = new ImageData(campaignId, imageId, imageUriSmall, imageUriMedium, imageUriLarge, onClickUri,
                                        beaconUri, startDate, endDate, locale, isAd);
        }

        Log.i(TAG, "back2- findImageData ret=" + ret);
        return ret;
    }

    @Nonnull
    public ArrayList<String> getIdList() {
        // Collects every image id across all campaigns in JSON order, including ad campaigns and
        // images outside their windows; duplicates are kept. There is no checkState here, unlike
        // the lookups.
        final ArrayList<String> idList = new ArrayList<String>();
        for (final Campaign c : campaigns)
        for (final CampaignImage ci : c.imageList) {
            idList.add(ci.imageId);
        }

        idList.trimToSize();
        return idList;
    }

    // -------------------------------------
    // --- static ImageData -----------------
    // -------------------------------------

    /*
        This is just used as a wrapper to send back as much info from an image as might be needed.
        Since a CampaignImage has multiple backlinks, rather than returning "ci",
        "new ImageData()" is returned to present a client-specific API
     */

    public static final class ImageData {
         private final String campaignId;
        private final String imageId;
        private final String imageUriSmall;
        private final String imageUriMedium;
        private final String imageUriLarge;
        private final String   onClickUri;   // can be ""
        private final String   beaconUri;    // can be ""
        private final Date   campaignStartDate;
         private final Date   campaignEndDate;
        private final String campaignLocale;
        private final boolean campaignIsAd;

        @Override
        public String toString(){
            return "ImageData: { cmpId=" + campaignId + ", imgId=" + imageId + ", isAd=" + campaignIsAd + ", cmpLocale=" + campaignLocale + " }";
        }

        public ImageData(final String campaignId, final String imageId, final String imageUriSmall, final String imageUriMedium, final String imageUriLarge,
                         final String onClickUri, final String beaconUri, final Date startDate, final Date endDate, final String locale, final boolean isAd) {
            this.campaignId       = campaignId;
            this.imageId          = imageId;
            this.imageUriSmall    = imageUriSmall;
            this.imageUriMedium   = imageUriMedium;
            this.imageUriLarge    = imageUriLarge;
            this.onClickUri       = onClickUri;
            this.beaconUri        = beaconUri;
            // Copies the Dates so later changes to the caller's Date objects cannot reach this
            // snapshot; a null startDate or endDate throws NullPointerException here.
            this.campaignStartDate   = new Date(startDate.getTime());
            this.campaignEndDate     = new Date(endDate.getTime());
            this.campaignLocale   = locale;
            this.campaignIsAd     = isAd;
            Log.i(TAG, "back2- ImageData.ctor: this=" + this);
        }

        @Nonnull
        public String getCampaignId() { return campaignId; }

        @Nonnull
        public String  getImageId() { return imageId; }

        @Nonnull
        public String  getImageUriSmall() { return imageUriSmall; }

        @Nonnull
        public String  getImageUriMedium() { return imageUriMedium; }

        @Nonnull
        public String  getImageUriLarge() { return imageUriLarge; }

        @Nonnull
        public String getOnClickUri() {
            return onClickUri;
        }

        @CheckForNull
        public String getBeaconUri() {
            return beaconUri;
        }

        /**
         * Returns a fresh copy on each call, so callers may modify the result without affecting
         * this object.
         */
        @Nonnull
        public Date getStartDate() { return new Date(campaignStartDate.getTime());}

        @Nonnull
        public Date getEndDate() { return new Date(campaignEndDate.getTime());}

        @Nonnull
        public String    getLocale() {
            return campaignLocale;
        }

        public boolean isAd() {
            return campaignIsAd;
        }

    }

    // -------------------------------------
    // --- Campaign -----------------
    // -------------------------------------
    // not static. has access to sdf of the parent BackgroundAdConfig
    private final class Campaign {
         private final String campaignId;
        private final Date startDate;
         private final Date endDate;
        private final String locale;
        private final boolean isAd;
        private final ArrayList <CampaignImage> imageList;

        @Override
        public String toString(){
            return "Campaign: { campaignId=" + campaignId + ", startDate=" + startDate + ", endDate=" + endDate + ", locale=" + locale + ", isAd=" + isAd + ", imageList=" + imageList + " }";
        }

        /**
         * Reads the required keys campaignId, startDate, endDate, locale and images; a missing one
         * throws JSONException and a date sdf cannot parse throws ParseException. Dates use the
         * outer config's sdf, which is why this class is not static.
         */
        private Campaign(final JSONObject campaignObject) throws JSONException, ParseException, URISyntaxException {

            campaignId = campaignObject.getString("campaignId");
            startDate = sdf.parse(campaignObject.getString("startDate"));
            endDate   = sdf.parse(campaignObject.getString("endDate"));
            locale = campaignObject.getString("locale");

            // "" if the json doesn't have this item
            final String adValue = campaignObject.optString("ad");
            // Only the exact value y marks an ad; a missing key, Y or yes all give false.
            isAd = "y".equals(adValue);

            imageList  = new ArrayList<CampaignImage>();
            final JSONArray images = campaignObject.getJSONArray("images");
            for (int j = 0; j < images .length(); j++) {
                final JSONObject jimage = images.getJSONObject(j);
                // Passes this so each image can reach its campaign's dates and metadata.
                final CampaignImage image = new CampaignImage(jimage, this);
                imageList.add(image);
            }

            imageList.trimToSize();
        }
    }

    // -------------------------------------
    // --- CampaignImage -----------------
    // -------------------------------------
    // static
    private static final class CampaignImage {
        private final String onClickUri;   // can be ""
        private final String beaconUri;    // can be ""
        private final String imageUriSmall;
        private final String imageUriMedium;
        private final String imageUriLarge;
        private final String imageId;
        /**
         * Condition code compared with equals by findImageFromCondition.
         */
        private final String cnd;
        private final Campaign parentCampaign;
        /**
         * Only hour, minute and second are meaningful; isWithinTimeRange() rewrites the date part
         * to today.
         */
        private final Calendar startTimeCalendar;
         private final Calendar endTimeCalendar;

        @Override
        public String toString(){
            return "CampaignImage: { imageId=" + imageId + ", cnd=" + cnd + ", startTime=" + DateFormat.format("MMM/dd/yy h:mmaa", startTimeCalendar) + ", endTime=" +
                    DateFormat.format("MMM/dd/yy h:mmaa", endTimeCalendar) + ", parentCampaign.campaignId=" + parentCampaign.campaignId + " }";
        }

        /**
         * Required keys are imageUrlSm, imageUrlMe, imageUrlLg, id, cnd, startTime and endTime;
         * any missing one throws JSONException.
         */
        private CampaignImage(final JSONObject object, final Campaign parentCampaign) throws JSONException, URISyntaxException, ParseException {

            onClickUri  = object.optString("onClickUrl"); // if no onClickUri, will be ""

            beaconUri  = object.optString("beaconUrl");   // if no beaconUri, can be ""

            imageUriSmall   = object.getString("imageUrlSm");
            imageUriMedium  = object.getString("imageUrlMe");
            imageUriLarge   = object.getString("imageUrlLg");

            imageId     = object.getString("id");
            cnd         = object.getString("cnd");
            this.parentCampaign = parentCampaign;
            final String startTime = object.getString("startTime");
            final String endTime   = object.getString("endTime");

            startTimeCalendar = buildCalendar(startTime);
             endTimeCalendar = buildCalendar(endTime);
        }

        // format is "HHMMSS" ; just build the time;  ignore the date
        private Calendar buildCalendar(final String time) {
            // For example 093015 gives hour 9, minute 30, second 15. A string shorter than six
            // characters throws StringIndexOutOfBoundsException and non-digits throw
            // NumberFormatException, neither of which the constructor declares.
            final int hour = Integer.parseInt(time.substring(0,2));
            final int min  = Integer.parseInt(time.substring(2,4));
            final int sec  = Integer.parseInt(time.substring(4,6));
            // Starts from the current instant, so the date and the milliseconds come from the
            // moment of parsing.
            final GregorianCalendar calendar = new GregorianCalendar();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE,      min);
            calendar.set(Calendar.SECOND,      sec);
            return calendar;
        }

        public boolean isWithinTimeRange() {
            boolean result = true; // initially assume all best case
            final GregorianCalendar now = new GregorianCalendar();

            // overload the startTime,endTime fields to now be today's date
            // but don't change the HH,MM,SS fields

            if(startTimeCalendar.get(Calendar.DAY_OF_MONTH) != now.get(Calendar.DAY_OF_MONTH) ||
               startTimeCalendar.get(Calendar.MONTH) != now.get(Calendar.MONTH) ||
               startTimeCalendar.get(Calendar.YEAR) != now.get(Calendar.YEAR)){
               startTimeCalendar.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
               startTimeCalendar.set(Calendar.MONTH, now.get(Calendar.MONTH));
               startTimeCalendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
            }

            if(endTimeCalendar.get(Calendar.DAY_OF_MONTH) != now.get(Calendar.DAY_OF_MONTH) ||
               endTimeCalendar.get(Calendar.MONTH) != now.get(Calendar.MONTH) ||
               endTimeCalendar.get(Calendar.YEAR) != now.get(Calendar.YEAR)){
               endTimeCalendar.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
               endTimeCalendar.set(Calendar.MONTH, now.get(Calendar.MONTH));
               endTimeCalendar.set(Calendar.YEAR, now.get(Calendar.YEAR));
            }


            // Both bounds are strict: with startTime 060000 and endTime 180000, a now of 12:00
            // gives true, while 05:59 or 19:00 give false. The date rewrite above is done in place
            // on the stored calendars, so each call changes this image's state.
            if (now.after(startTimeCalendar) == false ||
                now.before(endTimeCalendar)  == false) {
                result = false;
            }

            return result;
        }

        public boolean isWithinDateRange() {
            final Date now = new Date();
            // Strict on both ends, so a now exactly equal to the campaign start or end counts as
            // outside the range.
            return now.after(parentCampaign.startDate) &&
                   now.before(parentCampaign.endDate);
        }
    }

}
