/*
 * A no-argument Function0 whose index selects one of eight static suppliers: four default configs
 * from MainStaticAssetsRepository, the namespaces and notifications serializers, the
 * GlobalConfigAsset default config, or the supported-languages string map serializer.
 */
package com.weather.corgikit.staticassets;

import kotlin.jvm.functions.Function0;

public final class StaticAssetsThunk implements Function0 {
    public final int switchIndex;

    public StaticAssetsThunk(int i) {
        this.switchIndex = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each invoke calls the supplier again and keeps nothing it returns. Indexes outside 0 to
        // 6 fall to stringMapSerializer.
        switch (this.switchIndex) {
            case 0:
                return MainStaticAssetsRepository.defaultFeaturesSourcesConfig();
            case 1:
                return MainStaticAssetsRepository.defaultTranslationsNamespacesConfig();
            case 2:
                return MainStaticAssetsRepository.defaultSupportedLanguagesConfig();
            case 3:
                return MainStaticAssetsRepository.defaultNonBlockingSourcesConfig();
            case 4:
                return NamesPaces.createNamespacesSerializer();
            case 5:
                return Notifications.createNotificationsSerializer();
            case 6:
                return StaticAsset.GlobalConfigAsset.readDefaultConfig();
            default:
                return SupportedLanguages.stringMapSerializer();
        }
    }
}
