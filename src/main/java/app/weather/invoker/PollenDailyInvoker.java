/*
 * Packs a table of zero-argument suppliers into one Function0 class. Each instance holds an index
 * fixed at construction, and invoke() switches on it to call one of the static serializer
 * accessors on PollenForecastDailyDto. A caller that needs several different serializers creates
 * one instance per index. The accessor runs only when invoke() is called, not when the instance is
 * built. Nothing is cached here, so every invoke() call repeats the same static call.
 */
package app.weather.invoker;

import com.weather.weatherkit.data.PollenForecastDailyDto;

import kotlin.jvm.functions.Function0;

public final class PollenDailyInvoker implements Function0 {
    /**
     * Picks the switch case in invoke(). Because it is final, an instance always yields the same
     * accessor for its whole life.
     */
    public final int index;

    /**
     * Any int is accepted without a check, because values outside 0–28 fall through to the default
     * case rather than failing.
     */
    public PollenDailyInvoker(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return PollenForecastDailyDto.GrassMeanSerializer();
            case 1:
                return PollenForecastDailyDto.GrassCountListSerializer1();
            case 2:
                return PollenForecastDailyDto.WeedIndexMaxSerializer();
            case 3:
                return PollenForecastDailyDto.TreeRiskMaxSerializer();
            case 4:
                return PollenForecastDailyDto.TreeRiskMeanSerializer();
            case 5:
                return PollenForecastDailyDto.GrassRiskMeanSerializer();
            case 6:
                return PollenForecastDailyDto.TreePollenCountMinSerializer();
            case 7:
                return PollenForecastDailyDto.TreeIndexMaxSerializer();
            case 8:
                return PollenForecastDailyDto.WeedRiskMaxSerializer();
            case 9:
                return PollenForecastDailyDto.WeedCountListSerializer5();
            case 10:
                return PollenForecastDailyDto.WeedCountListSerializer6();
            case 11:
                return PollenForecastDailyDto.GrassPollenCountMaxSerializer();
            case 12:
                return PollenForecastDailyDto.WeedPollenCountMeanSerializer();
            case 13:
                return PollenForecastDailyDto.GrassCountListSerializer7();
            case 14:
                return PollenForecastDailyDto.TreeRiskListSerializer8();
            case 15:
                return PollenForecastDailyDto.TreeRiskListSerializer9();
            case 16:
                return PollenForecastDailyDto.GrassPollenCountMeanSerializer();
            case 17:
                return PollenForecastDailyDto.TreeCountListSerializer10();
            case 18:
                return PollenForecastDailyDto.WeedRiskMinSerializer();
            case 19:
                return PollenForecastDailyDto.GrassPollenCountMinSerializer();
            case 20:
                return PollenForecastDailyDto.GrassRiskMinSerializer();
            case 21:
                return PollenForecastDailyDto.GrassRiskMaxSerializer();
            case 22:
                return PollenForecastDailyDto.TreeCountListSerializer11();
            case 23:
                return PollenForecastDailyDto.WeedMeanSerializer();
            case 24:
                return PollenForecastDailyDto.TreeMeanSerializer();
            case 25:
                return PollenForecastDailyDto.TreePollenCountMeanSerializer();
            case 26:
                return PollenForecastDailyDto.TreePollenCountMaxSerializer();
            case 27:
                return PollenForecastDailyDto.TreeIndexMeanSerializer();
            case 28:
                return PollenForecastDailyDto.WeedCountListSerializer13();
            // Catches 29 and every other unlisted value, including negatives: new
            // PollenDailyInvoker(29) and new PollenDailyInvoker(-1) both return
            // WeedRiskMeanSerializer(). A new accessor therefore needs its own numbered case
            // before this default.
            default:
                return PollenForecastDailyDto.WeedRiskMeanSerializer();
        }
    }
}
