/*
 * Turns a weather condition code into the drawable resource used to draw it. The constructor keeps
 * the code only if ConditionCode.isValidConditionCode accepts it and stores NA otherwise.
 * getIconResId then uses the stored code directly as an index into a 48-entry table covering codes
 * 0 to 47. Several codes share another code's drawable through alias entries. The lookup works
 * only when both NA and every accepted code fall within the table's index range.
 */
package com.weather.baselib.util.icons;

import androidx.annotation.DrawableRes;

import com.weather.baselib.R;
import com.weather.baselib.model.weather.ObservationSunRecord;

public class InstantAppsWxIconItem {

    /**
     * Fallback code stored when validation rejects the input. Because it is used as an array
     * index, it must also be a position in ICON_PROPERTIES.
     */
    public static final int NA = ObservationSunRecord.UNKNOWN_WEATHER_ICON_CODE;

    /**
     * Set once in the constructor, after validation, and unboxed when indexing ICON_PROPERTIES.
     */
    private final Integer iconNumber;
    /**
     * Position i holds the drawable for condition code i, so entries must stay in code order.
     * Codes 0, 1, 2, 25 and 36 all map to skycode_44, and code 35 maps to skycode_6.
     */
    private static final IconProperties[] ICON_PROPERTIES = new IconProperties[]{
        new IconProperties(R.drawable.ic_twc_skycode_44), // 0  (alias for 44)
        new IconProperties(R.drawable.ic_twc_skycode_44), // 1  (alias for 44)
        new IconProperties(R.drawable.ic_twc_skycode_44), // 2  (alias for 44)
        new IconProperties(R.drawable.ic_twc_skycode_3),  // 3
        new IconProperties(R.drawable.ic_twc_skycode_3),  // 4  (alias for 3)
        new IconProperties(R.drawable.ic_twc_skycode_5),  // 5
        new IconProperties(R.drawable.ic_twc_skycode_6),  // 6
        new IconProperties(R.drawable.ic_twc_skycode_5),  // 7  (alias for 5)
        new IconProperties(R.drawable.ic_twc_skycode_8),  // 8
        new IconProperties(R.drawable.ic_twc_skycode_9),  // 9
        new IconProperties(R.drawable.ic_twc_skycode_6),  // 10 (alias for 6)
        new IconProperties(R.drawable.ic_twc_skycode_9),  // 11 (alias for 9)
        new IconProperties(R.drawable.ic_twc_skycode_12), // 12
        new IconProperties(R.drawable.ic_twc_skycode_13), // 13
        new IconProperties(R.drawable.ic_twc_skycode_14), // 14
        new IconProperties(R.drawable.ic_twc_skycode_14), // 15 (alias for 14)
        new IconProperties(R.drawable.ic_twc_skycode_16), // 16
        new IconProperties(R.drawable.ic_twc_skycode_17), // 17
        new IconProperties(R.drawable.ic_twc_skycode_17), // 18 (alias for 17)
        new IconProperties(R.drawable.ic_twc_skycode_19), // 19
        new IconProperties(R.drawable.ic_twc_skycode_19), // 20 (alias for 19)
        new IconProperties(R.drawable.ic_twc_skycode_19), // 21 (alias for 19)
        new IconProperties(R.drawable.ic_twc_skycode_19), // 22 (alias for 19)
        new IconProperties(R.drawable.ic_twc_skycode_23), // 23
        new IconProperties(R.drawable.ic_twc_skycode_23), // 24 (alias for 23)
        new IconProperties(R.drawable.ic_twc_skycode_44), // 25 (alias for 44)
        new IconProperties(R.drawable.ic_twc_skycode_26), // 26
        new IconProperties(R.drawable.ic_twc_skycode_27), // 27
        new IconProperties(R.drawable.ic_twc_skycode_28), // 28
        new IconProperties(R.drawable.ic_twc_skycode_29), // 29
        new IconProperties(R.drawable.ic_twc_skycode_30), // 30
        new IconProperties(R.drawable.ic_twc_skycode_31), // 31
        new IconProperties(R.drawable.ic_twc_skycode_32), // 32
        new IconProperties(R.drawable.ic_twc_skycode_33), // 33
        new IconProperties(R.drawable.ic_twc_skycode_34), // 34
        new IconProperties(R.drawable.ic_twc_skycode_6),  // 35 (alias for 6)
        new IconProperties(R.drawable.ic_twc_skycode_44), // 36 (alias for 44)
        new IconProperties(R.drawable.ic_twc_skycode_37), // 37
        new IconProperties(R.drawable.ic_twc_skycode_37), // 38 (alias for 37)
        new IconProperties(R.drawable.ic_twc_skycode_9),  // 39 (alias for 9)
        new IconProperties(R.drawable.ic_twc_skycode_40), // 40
        new IconProperties(R.drawable.ic_twc_skycode_41), // 41
        new IconProperties(R.drawable.ic_twc_skycode_42), // 42
        new IconProperties(R.drawable.ic_twc_skycode_42), // 43 (alias for 42)
        new IconProperties(R.drawable.ic_twc_skycode_44), // 44
        new IconProperties(R.drawable.ic_twc_skycode_45), // 45
        new IconProperties(R.drawable.ic_twc_skycode_46), // 46
        new IconProperties(R.drawable.ic_twc_skycode_47)  // 47
    };


    public InstantAppsWxIconItem(Integer iconNumber) {
        // Invalid input is replaced by NA here, so later lookups never see the rejected value.
        this.iconNumber = ConditionCode.isValidConditionCode(iconNumber) ? iconNumber : NA;
    }

    @DrawableRes
    public int getIconResId() {
        // Plain array indexing. A stored code outside 0 to 47 throws
        // ArrayIndexOutOfBoundsException rather than returning a default.
        return ICON_PROPERTIES[iconNumber].iconId;
    }

    /**
     * Wraps one drawable resource id per table entry.
     */
    private static class IconProperties {
        private final int iconId;

        IconProperties(int iconId) {
            this.iconId = iconId;
        }
    }
}
