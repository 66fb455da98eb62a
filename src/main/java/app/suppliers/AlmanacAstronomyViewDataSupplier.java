/*
 * Maps a selector fixed at construction to one of many no-argument static accessors on almanac,
 * astronomy, best-time and carousel view-data classes, so a single Function0 type can stand for
 * each of them. Nothing is cached here: every invoke calls the chosen accessor again and returns
 * its result as an untyped Object, so callers must cast to whatever that accessor yields.
 */
package app.suppliers;

import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlmanacOneDayViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AstronomyViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.BestTimeWindow;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.BestTimesViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ContentSyndicationCarouselItemViewData;
import com.weather.b2c.mobile.flagshipdata.data.viewdata.ContentSyndicationCarouselViewData;

import kotlin.jvm.functions.Function0;

public final class AlmanacAstronomyViewDataSupplier implements Function0 {
    /**
     * Read only in invoke; being final, it makes one instance always resolve to the same accessor.
     */
    public final int selector;

    public AlmanacAstronomyViewDataSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Cases run in blocks by class: 0 to 2 AlmanacOneDayViewData, 3 to 25 AstronomyViewData,
        // 26 to 28 one accessor each. For example selector 27 returns BestTimesViewData.a(), while
        // 29, 50 or -1 all fall to the default ContentSyndicationCarouselViewData.a(), so
        // renumbering a case silently reroutes every caller using that number.
        switch (selector) {
            case 0: return AlmanacOneDayViewData.nullableIntListSerializerTwo();
            case 1: return AlmanacOneDayViewData.nullableIntListSerializerThree();
            case 2: return AlmanacOneDayViewData.nullableDoubleListSerializerFour();
            case 3: return AstronomyViewData.p();
            case 4: return AstronomyViewData.e();
            case 5: return AstronomyViewData.m();
            case 6: return AstronomyViewData.v();
            case 7: return AstronomyViewData.k();
            case 8: return AstronomyViewData.c();
            case 9: return AstronomyViewData.f();
            case 10: return AstronomyViewData.q();
            case 11: return AstronomyViewData.h();
            case 12: return AstronomyViewData.b();
            case 13: return AstronomyViewData.d();
            case 14: return AstronomyViewData.l();
            case 15: return AstronomyViewData.w();
            case 16: return AstronomyViewData.a();
            case 17: return AstronomyViewData.t();
            case 18: return AstronomyViewData.n();
            case 19: return AstronomyViewData.j();
            case 20: return AstronomyViewData.u();
            case 21: return AstronomyViewData.g();
            case 22: return AstronomyViewData.i();
            case 23: return AstronomyViewData.r();
            case 24: return AstronomyViewData.o();
            case 25: return AstronomyViewData.s();
            case 26: return BestTimeWindow.a();
            case 27: return BestTimesViewData.a();
            case 28: return ContentSyndicationCarouselItemViewData.a();
            default: return ContentSyndicationCarouselViewData.a();
        }
    }
}
