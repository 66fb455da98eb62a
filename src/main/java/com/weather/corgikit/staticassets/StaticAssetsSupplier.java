/*
 * Maps a fixed integer tag to one of seven static no-argument functions and returns that
 * function's result on each invoke, so one Function0 class can stand in for several asset
 * suppliers.
 */
package com.weather.corgikit.staticassets;

import kotlin.jvm.functions.Function0;

// Shared supplier; classId selects which static function is invoked.
public final class StaticAssetsSupplier implements Function0 {
    public final int classId;

    public StaticAssetsSupplier(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return MainStaticAssetsRepository.thirdValue();
            case 1:
                return MainStaticAssetsRepository.fourthValue();
            case 2:
                return MainStaticAssetsRepository.secondValue();
            case 3:
                return MainStaticAssetsRepository.firstValue();
            case 4:
                return NamesPaces.firstValue();
            case 5:
                return StaticAsset.GlobalConfigAsset.firstValue();
            // Any tag other than 0 to 5 returns the supported-languages value.
            default:
                return SupportedLanguages.firstValue();
        }
    }
}
