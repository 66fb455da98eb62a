/*
 * Chooses which tooltip list to publish based on the current subscription. Each emitted
 * subscription, null included, is matched against its product name and id, and the chosen list
 * passes through the view model before TooltipUtil stores it.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import com.weather.corgikit.sdui.designlib.tooltip.TooltipInfo
import com.weather.corgikit.sdui.utils.TooltipUtil
import com.weather.purchases.api.Subscription
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

internal class TooltipListCollector(
    private val viewModel: DynamicExperiencePageViewModel,
    private val ftlTooltipsPremiumUSEnEs: ImmutableList<TooltipInfo>,
    private val ftlTooltipsAdFreeGlobal: ImmutableList<TooltipInfo>,
    private val ftlTooltipsDefault: ImmutableList<TooltipInfo>,
) : FlowCollector<Subscription?> {
    override suspend fun emit(value: Subscription?) {
        // Null when there is no subscription or product, so the trial check below then fails.
        val isTrialSku = value?.product?.id?.contains("trial")
        // A missing name becomes empty and falls to the default branch.
        val skuTierName = value?.product?.name ?: ""
        val tooltipList =
            when {
                // Matching is case-sensitive and checked first, so names such as premium-pro or
                // trial premium names land here.
                skuTierName.contains("premium") -> {
                    viewModel.getTooltipInfoList(ftlTooltipsPremiumUSEnEs)
                }

                // Reached only by names without premium, for example ad-free-monthly.
                skuTierName.contains("ad-free") || skuTierName.contains("premium-pro") || (skuTierName.contains("premium") && isTrialSku == true) -> {
                    viewModel.getTooltipInfoList(ftlTooltipsAdFreeGlobal)
                }

                else -> {
                    viewModel.getTooltipInfoList(ftlTooltipsDefault)
                }
            }
        // Published on every emission, so a null subscription resets the list to the default
        // tooltips.
        TooltipUtil.setTooltipInfoList(tooltipList)
    }
}
