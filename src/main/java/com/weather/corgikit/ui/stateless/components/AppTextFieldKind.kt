package com.weather.corgikit.ui.stateless.components

import com.weather.util.enums.EnumConverter

/** Kinds of area in the text input to enter specific types of data */
enum class AppTextFieldKind(
    override val key: String,
) : EnumConverter<AppTextFieldKind> {
    /**
     * A regular text area that can capture text inputs.
     */
    Text("text"),

    /**
     * An email address text input box type.
     */
    Email("email"),

    /**
     * A password text input box type.
     */
    Password("password");

    /**
     * The kind EnumConverter reports as the default is Text, the plain text input.
     */
    override val default: AppTextFieldKind get() = Text
}
