/*
 * Read-only panels of the profile diagnostics page's details view (Form.NONE): a titled section
 * and the endpoint, profile, consents and subscription blocks it stacks.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors

/**
 * A full-width block with a bold [title] above its [content].
 */
@Composable
fun DiagnosticSection(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LocalizedText(
            text = title,
            style = AppTheme.typography.bodyMBold,
            color = appColors.panther,
            fontSize = 16.sp,
        )
        Spacer(modifier = Modifier.height(4.dp))
        content()
    }
}

/** One "label: value" line of a section. */
@Composable
private fun DiagnosticValueLine(label: String, value: String) {
    LocalizedText(
        text = "$label: $value",
        style = AppTheme.typography.bodyMRegular,
        color = appColors.panther,
        fontSize = 13.sp,
    )
}

@Composable
fun EndpointDetailsDisplay(
    endpointId: String,
    deviceAddress: String,
    userId: String,
    userType: String,
) {
    DiagnosticSection("Endpoint") {
        DiagnosticValueLine("Endpoint ID", endpointId)
        DiagnosticValueLine("Device address", deviceAddress)
        DiagnosticValueLine("User ID", userId)
        DiagnosticValueLine("User type", userType)
    }
}

@Composable
fun ProfileDetailsDisplay(
    firstName: String,
    email: String,
    gender: String,
    birthYear: String,
) {
    DiagnosticSection("Profile") {
        DiagnosticValueLine("First name", firstName)
        DiagnosticValueLine("Email", email)
        DiagnosticValueLine("Gender", gender)
        DiagnosticValueLine("Birth year", birthYear)
    }
}

/**
 * Lists the local and the remote consents one line each, under their own headings; an empty list
 * shows "None".
 */
@Composable
fun ConsentsDisplay(
    localConsents: List<String>,
    remoteConsents: List<String>,
) {
    DiagnosticSection("Consents") {
        DiagnosticValueLine("Local", localConsents.ifEmpty { listOf("None") }.joinToString("\n"))
        DiagnosticValueLine("Remote", remoteConsents.ifEmpty { listOf("None") }.joinToString("\n"))
    }
}

@Composable
fun SubscriptionDetailsDisplay(subscription: String) {
    DiagnosticSection("Subscription") {
        DiagnosticValueLine("Profile subscription", subscription)
    }
}
