@file:JvmName("ViewExtensions")

package com.weather.Weather.util

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout (GONE). */
fun View.hide() {
    visibility = View.GONE
}

/** Hides the view but keeps its space in the layout (INVISIBLE). */
fun View.mask() {
    visibility = View.INVISIBLE
}

/** Visible when [condition] holds, else GONE. */
fun View.showIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

/** INVISIBLE when [condition] holds, else visible. */
fun View.invisibleIf(condition: Boolean) {
    visibility = if (condition) View.INVISIBLE else View.VISIBLE
}

/** The edit text's text as a String. */
fun EditText.getStringContent(): String = text?.toString().orEmpty()

fun EditText.setStringContent(content: String?) {
    setText(content)
}

/** Shows an alert with [title], [message] and an OK button that runs [onOk] and closes it. */
fun Context.showDialog(title: String, message: String, onOk: () -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { dialog, _ ->
            onOk()
            dialog?.dismiss()
        }
        .show()
}

@JvmName("showDialogIn")
fun showDialog(context: Context, title: String, message: String, onOk: () -> Unit) = context.showDialog(title, message, onOk)

/** Turns off copy, cut and paste (the selection menu and long press) on the edit text. */
fun EditText.disableCopyPaste() {
    isLongClickable = false
    setTextIsSelectable(false)
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode?) = Unit
    }
    customInsertionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode?) = Unit
    }
}

@JvmName("disableCopyPasteOf")
fun disableCopyPaste(editText: EditText) = editText.disableCopyPaste()
