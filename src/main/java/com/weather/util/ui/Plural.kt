package com.weather.util.ui

import android.content.Context
import com.weather.util.R
import com.weather.util.enums.EnumConverter

/**
 * Plural data class
 *
 * This class is used to handle the localization of plural forms. It takes a quantity and a key, and returns the translation keys.
 * The category is retrieved based on the quantity and the settings from R.plurals.quantity_categories.
 *
 * @param quantity The quantity for which to get the plural form.
 * @param translationKey The key to use for the plural form.
 * The postfixes per category:
 * - QuantityCategory.Zero - "_zero"
 * - QuantityCategory.One - "_one"
 * - QuantityCategory.Two - "_two"
 * - QuantityCategory.Few - "_few"
 * - QuantityCategory.Many - "_many"
 * - QuantityCategory.Other - "_other"
 */
data class Plural(val quantity: Long, val translationKey: String) {

    data class PluralTranslationKey(val dynamic: String, val default: String)

    fun translationKey(context: Context): PluralTranslationKey {
        /**
         * The Long is cut to an Int before the locale rules pick the quantity string, so
         * 4294967297 is treated as 1.
         */
        val category = context.resources.getQuantityString(
            R.plurals.quantity_categories,
            quantity.toInt()
        )
        val categories = QuantityCategory.values()
        /**
         * The name is matched without regard to case. An unmatched or null name falls back to
         * Other.
         */
        val quantityCategory =
            categories.firstOrNull { it.key.lowercase() == category?.lowercase() }
                ?: categories.first().default
        /**
         * For "days" in category One this yields "days_one", with "days_other" as the fallback
         * key.
         */
        return PluralTranslationKey(
            translationKey + quantityCategory.postfix,
            translationKey + QuantityCategory.Other.postfix
        )
    }

    enum class QuantityCategory(override val key: String, val postfix: String) : EnumConverter<QuantityCategory> {
        Zero("Zero", "_zero"),
        One("One", "_one"),
        Two("Two", "_two"),
        Few("Few", "_few"),
        Many("Many", "_many"),
        Other("Other", "_other");

        override val default: QuantityCategory get() = Other
    }
}
