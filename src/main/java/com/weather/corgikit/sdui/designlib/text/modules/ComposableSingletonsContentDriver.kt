/*
 * Renders ContentDriver as a preview inside a full-width box with a dove background and 16 dp side
 * padding, using sample sponsored-ad copy, an empty contentSource and a remote logo image.
 */
package com.weather.corgikit.sdui.designlib.text.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weather.resources.appColors

/**
 * Preview functions must take no parameters, so every ContentDriver argument is fixed here, and
 * headlineStyle gets a bare Modifier that adds nothing.
 */
@Preview
@Composable
fun invokeContentDriverPreview() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = appColors.dove)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        ContentDriver(
            headline = "Stay Prepared This Flu Season",
            headlineStyle = Modifier,
            description = "Make the flu shot part of a healthy routine. Get it each year to keep up with changing viruses. It can help protect you and your family from flu-related complications.",
            contentSource = "",
            buttonTranslation = "Schedule your flu shot at Example Pharmacy today",
            labelLine = "Sponsored ad by",
            logoUrl = "https://cdn-icons-png.flaticon.com/16/8063/8063045.png"
        )
    }
}
