/*
 * Defers the creation of serialization adapters. Each instance keeps a MainAdapters reference and
 * an index, and invoke calls the matching static MainAdapters factory with that reference and
 * returns what it produces. There are thirteen targets: indexes 0 through 11 plus a default.
 * Because nothing is cached here, the factory runs only when invoke is called, and it runs again
 * on every call.
 */
package com.weather.corgikit.serialization;

import kotlin.jvm.functions.Function0;

public final class MainAdaptersThunk implements Function0 {
    public final int switchIndex;
    /**
     * Passed as the only argument to every factory; the thunk itself never reads it.
     */
    public final MainAdapters $this_MainAdaptersThunk;

    public MainAdaptersThunk(MainAdapters mainAdapters, int i) {
        this.switchIndex = i;
        this.$this_MainAdaptersThunk = mainAdapters;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                return MainAdapters.sduiPageAdapter(this.$this_MainAdaptersThunk);
            case 1:
                return MainAdapters.viewDataParamsAdapter(this.$this_MainAdaptersThunk);
            case 2:
                return MainAdapters.alertAppsPayloadAdapter(this.$this_MainAdaptersThunk);
            case 3:
                return MainAdapters.moEngageCampaignAttributesAdapter(this.$this_MainAdaptersThunk);
            case 4:
                return MainAdapters.lokiDataAdapter(this.$this_MainAdaptersThunk);
            case 5:
                return MainAdapters.diagnosticsAdapter(this.$this_MainAdaptersThunk);
            case 6:
                return MainAdapters.stringAdapter(this.$this_MainAdaptersThunk);
            case 7:
                return MainAdapters.contextParamsAdapter(this.$this_MainAdaptersThunk);
            case 8:
                return MainAdapters.startupLaunchTypeAdapter(this.$this_MainAdaptersThunk);
            case 9:
                return MainAdapters.keyAdapter(this.$this_MainAdaptersThunk);
            case 10:
                return MainAdapters.licensesAdapter(this.$this_MainAdaptersThunk);
            case 11:
                return MainAdapters.iabDataAdapter(this.$this_MainAdaptersThunk);
            // Index 12, or any out-of-range value such as -1, returns jsonDictionaryAdapter.
            default:
                return MainAdapters.jsonDictionaryAdapter(this.$this_MainAdaptersThunk);
        }
    }
}
