package com.weather.corgikit.sdui.rendernodes.activityhub

import androidx.compose.runtime.Composable
import com.weather.corgikit.sdui.designlib.carousels.modules.ActivityDriverData
import com.weather.corgikit.sdui.rendernodes.wellbeing.ListData
import com.weather.corgikit.sdui.rendernodes.wellbeing.ListItem

// Carousel item content: renders one activity driver as a list item.
internal val activityDriverListItem: @Composable (Int, Any) -> Unit = { _, data ->
    val driver = ListData.ActivityDriver(data as ActivityDriverData)
    ListItem(
        data = driver,
        onCardVisible = { },
        onCardClick = { }
    )
}
