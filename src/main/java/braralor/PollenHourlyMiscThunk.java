/*
 * Wraps an integer as a Kotlin Function0 that, on each invoke, calls one no-argument static method
 * chosen by that integer and returns its result as an Object. The first nine cases reach
 * PollenForecastHourlyDto, the remaining explicit cases reach a set of other classes, and the
 * default reaches TravelDriverKt. Cases 0 to 28 are explicit and any other value falls to the
 * default, so thirty methods are reachable. The constructor fixes the index and no result is kept.
 */
package braralor;

import com.moengage.condition.evaluator.internal.model.ArrayFilterType;
import com.moengage.condition.evaluator.internal.model.AttributeFilter;
import com.moengage.condition.evaluator.internal.model.DateValueType;
import com.moengage.condition.evaluator.internal.model.SupportedDataType;
import com.moengage.condition.evaluator.internal.model.SupportedOperator;
import com.moengage.core.internal.model.database.entity.analytics.TrafficSourceEntity;
import com.moengage.core.internal.model.database.entity.analytics.UserSessionEntity;
import com.moengage.inapp.internal.model.testinapp.CurrentState;
import com.moengage.inapp.internal.model.testinapp.TestInAppBatch;
import com.moengage.pushbase.internal.fragments.DatePickerFragment;
import com.moengage.pushbase.internal.fragments.LaterDialogFragment;
import com.moengage.pushbase.internal.fragments.TimePickerFragment;
import com.weather.corgikit.sdui.designlib.carousels.elements.TravelDriverKt;
import com.weather.weatherkit.data.PollenForecastHourlyDto;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of several lazy initializers, selected by index.
 */
public final class PollenHourlyMiscThunk implements Function0 {
    /**
     * Final, so each instance keeps calling the same method for its lifetime.
     */
    public final int index;

    /**
     * Any int is accepted. Out-of-range numbers are not an error and lead to the default branch.
     */
    public PollenHourlyMiscThunk(int index) {
        this.index = index;
    }

    /**
     * Returns the chosen method's value unchanged and lets its exceptions through. A second invoke
     * runs the method again.
     */
    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return PollenForecastHourlyDto.treePollenIndex_delegate$lambda$3();
            case 1:
                return PollenForecastHourlyDto.weedPollenCount_delegate$lambda$3();
            case 2:
                return PollenForecastHourlyDto.weedPollenRisk_delegate$lambda$3();
            case 3:
                return PollenForecastHourlyDto.weedPollenIndex_delegate$lambda$3();
            case 4:
                return PollenForecastHourlyDto.validTimeLocalSerializer_delegate$lambda$3();
            case 5:
                return PollenForecastHourlyDto.totalPollenCount_delegate$lambda$3();
            case 6:
                return PollenForecastHourlyDto.totalPollenRisk_delegate$lambda$3();
            case 7:
                return PollenForecastHourlyDto.totalPollenIndex_delegate$lambda$3();
            case 8:
                return PollenForecastHourlyDto.grassPollenCount_delegate$lambda$3();
            // From 9 to 28 the targets are short-named static methods on classes outside the
            // pollen DTOs. Several classes appear more than once, such as AttributeFilter at 10 to
            // 13.
            case 9:
                return ArrayFilterType.a();
            case 10:
                return AttributeFilter.d();
            case 11:
                return AttributeFilter.b();
            case 12:
                return AttributeFilter.a();
            case 13:
                return AttributeFilter.c();
            case 14:
                return DateValueType.a();
            case 15:
                return SupportedDataType.a();
            case 16:
                return SupportedOperator.a();
            case 17:
                return TrafficSourceEntity.a();
            case 18:
                return UserSessionEntity.a();
            case 19:
                return CurrentState.a();
            case 20:
                return TestInAppBatch.a();
            // Cases 21 to 28 call three methods on DatePickerFragment (in the order d, b, c), two
            // on LaterDialogFragment (c, b) and three on TimePickerFragment (d, c, b).
            case 21:
                return DatePickerFragment.d();
            case 22:
                return DatePickerFragment.b();
            case 23:
                return DatePickerFragment.c();
            case 24:
                return LaterDialogFragment.c();
            case 25:
                return LaterDialogFragment.b();
            case 26:
                return TimePickerFragment.d();
            case 27:
                return TimePickerFragment.c();
            case 28:
                return TimePickerFragment.b();
            // Taken for 29 and for any unlisted index, running
            // TravelDriverKt.truncatedDriverNameSerializer$lambda$3.
            default:
                return TravelDriverKt.truncatedDriverNameSerializer$lambda$3();
        }
    }
}
