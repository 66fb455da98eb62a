/*
 * Binds two Animatables, a path list and a VectorPainter so that a DrawScope callback can draw
 * with them later. invoke forwards the stored values and its DrawScope argument to
 * TravelHubDriverGraphKt.a when kind is 0, and to TravelHubDriverGraphKt.b otherwise.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.vector.VectorPainter;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ComposableLambdaProvider implements Function1 {

    // Selects which draw function invoke() calls
    public final int kind;
    public final Animatable alpha;
    public final List pathList;
    public final Animatable scale;
    public final VectorPainter painter;

    public ComposableLambdaProvider(Animatable alpha, List pathList, Animatable scale, VectorPainter painter) {
        this.kind = 0;
        this.alpha = alpha;
        this.pathList = pathList;
        this.scale = scale;
        this.painter = painter;
    }

    /**
     * Takes the same four values as the other constructor but with the list first. Only this
     * argument order picks kind 1, so swapping alpha and pathList at a call site switches which
     * draw function runs.
     */
    public ComposableLambdaProvider(List pathList, Animatable alpha, Animatable scale, VectorPainter painter) {
        this.kind = 1;
        this.pathList = pathList;
        this.alpha = alpha;
        this.scale = scale;
        this.painter = painter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                VectorPainter vectorPainter = this.painter;
                DrawScope Canvas = (DrawScope) obj;
                return TravelHubDriverGraphKt.a(this.alpha, this.pathList, this.scale, vectorPainter, Canvas);
            default:
                VectorPainter vectorPainter2 = this.painter;
                DrawScope Canvas2 = (DrawScope) obj;
                return TravelHubDriverGraphKt.b(this.alpha, this.pathList, this.scale, vectorPainter2, Canvas2);
        }
    }
}
