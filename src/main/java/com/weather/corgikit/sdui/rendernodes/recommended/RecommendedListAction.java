/*
 * Binds one recommended item, its list and the travel view model into a no-argument callback, so a
 * click can later run either the item's main action or its secondary action. invoke returns
 * whatever the chosen RecommendedListModuleKt function returns.
 */
package com.weather.corgikit.sdui.rendernodes.recommended;

import com.weather.corgikit.sdui.rendernodes.travel.viewmodel.TravelDataEntryViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

// Item callback; the variant selects which list action runs.
public final class RecommendedListAction implements Function0 {
    /**
     * 0 runs recommendedItemAction; any other value runs recommendedItemSecondaryAction.
     */
    public final int variant;
    public final RecommendUiItem item;
    /**
     * The constructor stores the reference it receives without copying, so the action sees the
     * list's contents at the time it is invoked rather than at construction.
     */
    public final List items;
    public final TravelDataEntryViewModel viewModel;

    public RecommendedListAction(RecommendUiItem item, List items, TravelDataEntryViewModel viewModel, int variant) {
        this.variant = variant;
        this.item = item;
        this.items = items;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                RecommendUiItem recommendUiItem = this.item;
                List list = this.items;
                TravelDataEntryViewModel travelDataEntryViewModel = this.viewModel;
                return RecommendedListModuleKt.recommendedItemAction(recommendUiItem, list, travelDataEntryViewModel);
            default:
                RecommendUiItem recommendUiItem2 = this.item;
                List list2 = this.items;
                TravelDataEntryViewModel travelDataEntryViewModel2 = this.viewModel;
                return RecommendedListModuleKt.recommendedItemSecondaryAction(recommendUiItem2, list2, travelDataEntryViewModel2);
        }
    }
}
