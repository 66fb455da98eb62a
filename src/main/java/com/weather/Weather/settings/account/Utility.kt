/*
 * Two helpers for form screens: one flips a text field between masked and plain input, the other
 * walks a view tree to attach a shared click action.
 */
package com.weather.Weather.settings.account

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import com.google.android.material.textfield.TextInputEditText
import com.weather.Weather.ui.KeyValueDropDownView

fun togglePasswordVisibility(text: TextInputEditText) {
    // Retrieve current transformationMethod
    val method = text.transformationMethod

    // Any other method, null included, switches to masking; an existing password method is removed
    // to show plain text.
    if (method !is PasswordTransformationMethod) {
        text.transformationMethod = PasswordTransformationMethod.getInstance()
    } else {
        text.transformationMethod = null
    }
}

fun attachKeyboardHidingListeners(view: View, action: () -> Unit) {
    // Ordinary edit fields are skipped so tapping them keeps the keyboard; the drop-down view is
    // kept even though it is an EditText. This replaces any click listener already set.
    if ( view !is EditText || view is KeyValueDropDownView ) {
        view.setOnClickListener {
            action()
        }
    }

    // Recursion covers the whole subtree, and containers get the listener too.
    if (view is ViewGroup) {
        view.children.forEach { attachKeyboardHidingListeners(it, action) }
    }
}
