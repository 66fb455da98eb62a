/*
 * Three previews render BackgroundedAccordionModule. The first passes a section title key with the
 * shared previewDataSource items, the second drops the section, and the third keeps the title but
 * supplies no items. None of them passes a click handler.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.sdui.rendernodes.SectionData

@Composable
@Preview(showBackground = true)
private fun previewDefault() {
    BackgroundedAccordionModule(
        moduleId = "preview",
        sectionData = SectionData(
            titleStringKey = "WellBeing:allergyTipsTitle"
        ),
        items = previewDataSource,
        onClick = null
    )
}

@Composable
@Preview(showBackground = true)
private fun previewNoSection() {
    // Exercises the null sectionData case with the same items as the default preview.
    BackgroundedAccordionModule(
        moduleId = "preview-no-section",
        sectionData = null,
        items = previewDataSource,
        onClick = null
    )
}

@Composable
@Preview(showBackground = true)
private fun previewEmpty() {
    // An empty item list shows how the module renders with a title and nothing to expand.
    BackgroundedAccordionModule(
        moduleId = "preview-empty",
        sectionData = SectionData(
            titleStringKey = "WellBeing:allergyTipsTitle"
        ),
        items = emptyList(),
        onClick = null
    )
}
