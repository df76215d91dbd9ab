/*
 * Contract for producing a Glide resource from a given data source.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.DataSource;

public interface ResourceLoader<R> {
    Resource<R> loadResource(DataSource dataSource, boolean isFirst);
}
