/*
 * Shows a debug modal where a tester picks one of the available products and reports a mock
 * purchase result to the caller. Products are sorted by id and shown as selectable rows. The
 * chosen id lives in Compose state: row clicks write it, and the primary button reads it when it
 * builds the MockPurchaseResult passed to onSubmit. An empty product list replaces the rows with a
 * notice and disables the submit button, while Cancel only forwards onCancel.
 */
package com.weather.corgikit.diagnostics.ui.mockpurchase

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.purchases.api.MockPurchaseResult
import com.weather.purchases.api.Product
import com.weather.resources.AppTheme
import com.weather.resources.appColors

@Composable
fun MockPurchaseSheet(
    requestedProductId: String,
    availableProducts: List<Product>,
    onSubmit: (MockPurchaseResult) -> Unit,
    onCancel: () -> Unit,
) {
    // Sorting by id gives a stable row order whatever order the caller passes, and it is redone
    // only when a different availableProducts list is supplied.
    val sorted = remember(availableProducts) {
        availableProducts.sortedBy { it.id }
    }
    // Prefer the requested product, then the first available one, then the raw requested id.
    val selectedProductId = remember(sorted, requestedProductId) {
        // For example, requested "b" with products [a, c] selects "a", and an empty list keeps
        // "b". Because the state is keyed on sorted and requestedProductId, a change to either
        // resets it and drops any row the user picked.
        mutableStateOf(sorted.firstOrNull { it.id == requestedProductId }?.id
            ?: sorted.firstOrNull()?.id
            ?: requestedProductId)
    }

    ModalScaffold(
        shelfConfig = ModalShelfConfig(
            leading = ShelfAction.TextAction("Mock Google Play purchase (DEBUG)"),
        ),
        testTag = "mockPurchaseSheet",
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = LocalModalDecorations.current.safeBottomPadding + 24.dp,
        ),
        content = {
            Text(
                text = "The Google Play billing UI is bypassed for diagnostics testing. " +
                    "Pick a product to mock-purchase. The subscription will auto-expire after 1 minute.",
                style = AppTheme.typography.bodySRegular,
                color = appColors.koala60.copy(alpha = 0.7f),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
            )

            if (sorted.isEmpty()) {
                // This notice appears only when there are no products, and the submit button below
                // is disabled in the same case.
                Text(
                    text = "No products available. Wait for billing connect to complete and try again.",
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.panther_0d7,
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                // weight with fill = false lets the list use at most the space left in the
                // scaffold's column, so a long product list scrolls instead of pushing the button
                // row off screen.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = false)
                        .padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Rows are keyed by product id, which keeps their identity stable across
                    // recomposition. LazyColumn throws if two products share an id.
                    items(
                        items = sorted,
                        key = { it.id },
                    ) { product ->
                        ProductRow(
                            product = product,
                            selected = product.id == selectedProductId.value,
                            onClick = { selectedProductId.value = product.id },
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel passes no result and only forwards the onCancel callback.
                CtaButton(
                    style = CtaButtonStyle.Secondary,
                    text = "Cancel",
                    onClick = onCancel,
                    modifier = Modifier.weight(1f),
                )
                // This button submits whatever id is in the selection state when it is clicked. It
                // is disabled for an empty list, so the raw requested-id fallback is never
                // submitted from this button.
                CtaButton(
                    style = CtaButtonStyle.Primary,
                    text = "Complete purchase",
                    onClick = {
                        onSubmit(MockPurchaseResult(selectedProductId.value))
                    },
                    enabled = sorted.isNotEmpty(),
                    modifier = Modifier.weight(1f),
                )
            }
        },
    )
}

/**
 * Draws one product card. ProductRow owns no state: the parent decides whether it is selected and
 * what happens when it is clicked.
 */
@Composable
private fun ProductRow(
    product: Product,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // A selected row gets a 2.dp border in the panther colour, and any other row gets a 1.dp
    // border in translucent koala20.
    val borderColor = if (selected) appColors.panther_0d7 else appColors.koala20.copy(alpha = 0.7f)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors.dove.copy(alpha = 0.7f), RoundedCornerShape(8.dp))
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(8.dp),
            )
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the text column the full row width left after padding.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = product.id,
                style = AppTheme.typography.bodyMBold,
                color = appColors.panther_0d7,
            )
            // The caption joins name, tier and formatted price with middle dots, as in "Premium ·
            // PRO · $4.99".
            Text(
                text = "${product.name} · ${product.tier} · ${product.formattedPrice}",
                style = AppTheme.typography.captionMRegular,
                color = appColors.koala60.copy(alpha = 0.7f),
            )
        }
    }
}
