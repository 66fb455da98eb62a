/*
 * Adapts a NavBarChrome to the one-argument callbacks Compose expects. With $id 0 it acts as a
 * size-change listener that takes an IntSize. With any other value it acts as a graphics-layer
 * block that takes a GraphicsLayerScope. Both paths pass the same captured chrome to a
 * NavBarRegionKt function and return its result.
 */
package app.ui.dispatch;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.IntSize;

import com.weather.corgikit.ui.stateless.navbar.NavBarChrome;
import com.weather.corgikit.ui.stateless.navbar.NavBarRegionKt;

import kotlin.jvm.functions.Function1;

public final class NavBarChromeLayerLambda implements Function1<Object, Object> {
	public NavBarChromeLayerLambda(NavBarChrome chrome, int selector) {
		this.$id = selector;
		this.chrome = chrome;
	}

	public final int $id;
	public final NavBarChrome chrome;

	@Override
	public Object invoke(Object p1) {
		switch ($id) {
			case 0: return NavBarRegionKt.onChromeSizeChanged(chrome, (IntSize) p1);
			default: return NavBarRegionKt.applyChromeGraphicsLayer(chrome, (GraphicsLayerScope) p1);
		}
	}
}
