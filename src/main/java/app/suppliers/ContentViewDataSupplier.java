/*
 * Bundles thirty static factory calls over content view-data types, from routines and severe
 * alerts through stargazing, tropical storms and video, behind a single Function0. An instance is
 * built with an id, and each invoke() switches on that id, calls the matching static method and
 * returns its result as Object. The id is the only state and is set once in the constructor, so no
 * call order is required and an instance may be invoked repeatedly.
 */
package app.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.RoutinesViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SevereAlertsParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SkinHealthViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SmartContentParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.SmartContentViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.StargazingHourlyForecastViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TropicalBentoCardViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TropicalStormCone;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TropicalStormHistory;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TropicalStormTrack;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoCategoryViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoContentParams;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoContentViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoIabTagsViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoSnapshotViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.VideoTagLocationsViewData;

import kotlin.jvm.functions.Function0;

public final class ContentViewDataSupplier implements Function0 {
    // Selects which factory invoke() calls.
    public final int id;

    /**
     * No validation happens here. The range 0 to 28, plus the catch-all default, is applied only
     * by the switch in invoke().
     */
    public ContentViewDataSupplier(int i) {
        this.id = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The result type differs per id, so the caller must know which id it used to cast the
        // Object correctly. A cast to the wrong type fails at the caller, not here.
        switch (this.id) {
            case 0:
                return RoutinesViewData.a();
            case 1:
                return SevereAlertsParams.a();
            case 2:
                return SevereAlertsParams.b();
            case 3:
                return SkinHealthViewData.a();
            case 4:
                return SmartContentParams.a();
            case 5:
                return SmartContentViewData.b();
            case 6:
                return SmartContentViewData.a();
            case 7:
                return StargazingHourlyForecastViewData.c();
            case 8:
                return StargazingHourlyForecastViewData.d();
            case 9:
                return StargazingHourlyForecastViewData.a();
            case 10:
                return StargazingHourlyForecastViewData.f();
            case 11:
                return StargazingHourlyForecastViewData.e();
            case 12:
                return StargazingHourlyForecastViewData.b();
            // Ids 13 to 17 cover the tropical types and ids 18 to 29 the video types. Every number
            // is written out, so renumbering a case changes what existing callers with that id
            // get.
            case 13:
                return TropicalBentoCardViewData.stormsSerializer();
            case 14:
                return TropicalStormCone.featuresSerializer();
            case 15:
                return TropicalStormHistory.a();
            case 16:
                return TropicalStormTrack.latitudeSerializer();
            case 17:
                return TropicalStormTrack.longitudeSerializer();
            case 18:
                return VideoCategoryViewData.createVideoListSerializer();
            case 19:
                return VideoContentParams.createChildSerializers();
            case 20:
                return VideoContentViewData.videoListButtonSerializer();
            case 21:
                return VideoContentViewData.videoCategorySerializer();
            case 22:
                return VideoIabTagsViewData.firstTagsSerializer();
            case 23:
                return VideoIabTagsViewData.secondTagsSerializer();
            case 24:
                return VideoIabTagsViewData.thirdTagsSerializer();
            case 25:
                return VideoSnapshotViewData.b();
            case 26:
                return VideoSnapshotViewData.c();
            case 27:
                return VideoSnapshotViewData.a();
            case 28:
                return VideoTagLocationsViewData.nullableStringListSerializer();
            // Handles 29 and any other unmatched id, so new ContentViewDataSupplier(42).invoke()
            // returns the same as id 29.
            default:
                return VideoTagLocationsViewData.stringListSerializer();
        }
    }
}
