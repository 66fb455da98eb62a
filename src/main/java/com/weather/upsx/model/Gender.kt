/*
 * Genders with short string keys, whose default resolves to PrefNotToSay.
 */
package com.weather.upsx.model

import com.weather.util.enums.EnumConverter

enum class Gender(override val key: String) : EnumConverter<Gender> {
    Male("M"), Female("F"), Other("O"), PrefNotToSay("U"), NoUiSelection("");

    override val default: Gender
        get() = PrefNotToSay
}
