/*
 * Previews the close icon on its own at 24dp, tinted with the app's dove color, so the drawable
 * and its tint can be checked apart from any promotion layout.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.resources.appColors

@Preview(showBackground = true)
@Composable
private fun renderCloseIconPreview() {
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = "Close",
        modifier = Modifier.size(24.dp),
        tint = appColors.dove,
    )
}
