/*
 * Defers creation of one of three DAO objects for SduiConfigDb_Impl until invoke is called, using
 * the stored index to pick which factory runs.
 */
package com.weather.corgikit.sdui.database;

import kotlin.jvm.functions.Function0;

/**
 * No-argument function bound to the database; caseIndex selects which factory runs.
 */
public final class DatabaseCallback implements Function0 {
    /**
     * 0 picks the config DAO and 1 the skeletons DAO; every other value, negatives included, falls
     * through to the view-data DAO.
     */
    public final int caseIndex;
    public final SduiConfigDb_Impl database;

    public DatabaseCallback(SduiConfigDb_Impl sduiConfigDb_Impl, int i) {
        this.caseIndex = i;
        this.database = sduiConfigDb_Impl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return SduiConfigDb_Impl.createSduiConfigDao(this.database);
            case 1:
                return SduiConfigDb_Impl.createSduiSkeletonsDao(this.database);
            default:
                return SduiConfigDb_Impl.createViewDataDao(this.database);
        }
    }
}
