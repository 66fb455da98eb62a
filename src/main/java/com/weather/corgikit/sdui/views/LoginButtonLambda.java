/*
 * Keeps the arguments of a loading-spinner composable so that Compose can recompose it later.
 * invoke takes the Composer and a boxed Integer and passes them, together with the stored
 * modifier, long value, repository and two change masks, to one of two recompose functions picked
 * by classId.
 */
package com.weather.corgikit.sdui.views;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.weather.corgikit.staticassets.StaticAssetsRepository;

import kotlin.jvm.functions.Function2;

// Shared recompose lambda; classId selects which loading spinner is re-invoked.
public final class LoginButtonLambda implements Function2 {
    public final int classId;
    public final int $changed;
    public final int $changed1;
    /**
     * Field names are swapped against the constructor parameters. $provider holds the long size,
     * and $size holds the StaticAssetsRepository. invoke passes them in that order, so the field
     * names do not describe what they hold.
     */
    public final long $provider;
    public final Modifier $repository;
    public final StaticAssetsRepository $size;

    public LoginButtonLambda(Modifier repository, long size, StaticAssetsRepository provider, int changed, int changed1, int classId) {
        this.classId = classId;
        this.$repository = repository;
        this.$provider = size;
        this.$size = provider;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changed, Object changed1) {
        Object recomposeLoadingSpinnerDefault$lambda$39;
        // Only tag 0 selects the default-spinner variant. Every other tag selects the plain
        // spinner.
        switch (this.classId) {
            case 0:
                recomposeLoadingSpinnerDefault$lambda$39 = GoogleLoginButtonKt.recomposeLoadingSpinnerDefault$lambda$39(this.$repository, this.$provider, this.$size, this.$changed, this.$changed1, (Composer) changed, ((Integer) changed1).intValue());
                return recomposeLoadingSpinnerDefault$lambda$39;
            default:
                recomposeLoadingSpinnerDefault$lambda$39 = GoogleLoginButtonKt.recomposeLoadingSpinner$lambda$36(this.$repository, this.$provider, this.$size, this.$changed, this.$changed1, (Composer) changed, ((Integer) changed1).intValue());
                return recomposeLoadingSpinnerDefault$lambda$39;
        }
    }
}
