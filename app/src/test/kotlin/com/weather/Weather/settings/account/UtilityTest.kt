package com.weather.Weather.settings.account

import android.text.method.PasswordTransformationMethod
import android.view.ContextThemeWrapper
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.weather.Weather.ui.KeyValueDropDownView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * L05 account forms: a tap on any view of the form but a plain text field (nested ones too, and the
 * drop-down although it is a text field) runs the keyboard-hiding action; the password toggle
 * switches between masked and visible.
 */
@RunWith(RobolectricTestRunner::class)
class UtilityTest {

    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        androidx.appcompat.R.style.Theme_AppCompat_Light,
    )

    @Test
    fun everyViewButAPlainTextFieldHidesTheKeyboard() {
        val inner = LinearLayout(context)
        val button = Button(context).also(inner::addView)
        val dropDown = KeyValueDropDownView(context).also(inner::addView)
        val field = EditText(context).also(inner::addView)
        val form = LinearLayout(context).apply { addView(inner) }
        var hides = 0

        attachKeyboardHidingListeners(form) { hides++ }

        listOf(form, inner, button, dropDown).forEach { it.performClick() }
        assertEquals(4, hides)
        assertFalse(field.hasOnClickListeners())
    }

    @Test
    fun passwordToggleMasksAndShows() {
        val password = TextInputEditText(context)

        togglePasswordVisibility(password)
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        togglePasswordVisibility(password)
        assertNull(password.transformationMethod)
    }
}
