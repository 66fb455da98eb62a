/*
 * Adapts an ImageLayer to a one-argument callback: invoke casts its argument to Unit and hands it,
 * with the stored layer, to handleSignal when index is 0 and to handleSecondarySignal otherwise,
 * returning that result.
 */
package com.weather.pangea.layer.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Forwards a unit signal to one of the image layer's handlers, chosen by index. */
public final class ImageLayerUnitCallback implements Function1 {
    public final int index;
    public final ImageLayer target;

    public ImageLayerUnitCallback(ImageLayer imageLayer, int i) {
        this.index = i;
        this.target = imageLayer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return ImageLayer.handleSignal(this.target, (Unit) obj);
            default:
                return ImageLayer.handleSecondarySignal(this.target, (Unit) obj);
        }
    }
}
