/*
 * Draws one row of the perks grid, taking the row at the given index from the list of rows. Each
 * perk in the row becomes a card of equal weight, and a tap on a card reports that perk to
 * onPerkSelected. Spacers pad the row so a short row keeps the same two column widths as a full
 * one.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.PremiumPerksGridRow(
    items: List<List<PremiumPerkModel>>,
    onPerkSelected: (PremiumPerkModel) -> Unit,
    index: Int,
) {
    // The index must lie within items, or this lookup throws.
    val rowPerks = items[index]
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(28.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f on each card and on each spacer splits the width equally among all slots, with
        // 28dp gaps between them.
        rowPerks.forEach { perk ->
            PerkGridCard(
                perk,
                { onPerkSelected(perk) },
                Modifier.weight(1f),
            )
        }
        // Fill the remaining slots so every row keeps two equal columns.
        repeat(2 - rowPerks.size) {
            // With one perk, 2 - 1 gives one spacer for the empty second column; with two perks
            // the count is zero, and a negative count adds none.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
