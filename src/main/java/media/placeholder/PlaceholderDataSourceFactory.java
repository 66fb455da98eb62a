/*
 * Gives media playback a DataSource.Factory whose every createDataSource call returns
 * PlaceholderDataSource.a().
 */
package media.placeholder;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.PlaceholderDataSource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {
    @Override public final DataSource createDataSource() {
        return PlaceholderDataSource.a();
    }
}
