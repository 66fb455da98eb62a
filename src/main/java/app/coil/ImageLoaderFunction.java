/*
 * Wraps a Coil ImageLoader.Builder in a Function0. Its invoke() calls one of two static builder
 * members: selector 0 reaches the final return, and any other value takes the default branch.
 */
package app.coil;

import coil.ImageLoader;

import kotlin.jvm.functions.Function0;

public final class ImageLoaderFunction
implements Function0 {
    public final ImageLoader.Builder builder;
    // Selects which builder member invoke() forwards to.
    public final int kind;

    public ImageLoaderFunction(ImageLoader.Builder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    public final Object invoke() {
        switch (this.kind) {
            default: {
                return ImageLoader.Builder.c(this.builder);
            }
            case 0: 
        }
        return ImageLoader.Builder.b(this.builder);
    }
}
