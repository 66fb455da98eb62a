/*
 * A stateless FloatProducer whose invoke() always returns DefaultTwoRowsTopAppBarOverride.e() and
 * captures no scope.
 */
package app.ui;

import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;
import androidx.compose.material3.internal.FloatProducer;

public final class TwoRowsTopAppBarHeightProducer implements FloatProducer {
    @Override
    public final float invoke() {
        return DefaultTwoRowsTopAppBarOverride.e();
    }
}
