/*
 * Builds a mailto URI from the optional address, subject and body, or uses a given uri instead,
 * then opens a chooser titled with intentMessage.
 */
package com.weather.corgikit.extentions

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.sendEmailIntent(
    intentMessage: String,
    address: String? = "",
    subject: String? = "",
    body: String? = "",
    uri: Uri? = null,
) {
    var emailFormat = ""

    address?.let {
        emailFormat += "mailto:$it"
    }

    subject?.let {
        emailFormat += "?subject=${Uri.encode(it)}"
    }

    body?.let {
        // Uses "?" only when subject is null; an empty subject still counts as present, as in
        // "?subject=&body=hi".
        emailFormat += "${if (subject == null) "?" else "&"}body=${Uri.encode(it)}"
    }

    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = uri ?: Uri.parse(emailFormat)
    }

    startActivity(Intent.createChooser(intent, intentMessage))
}
