package unnamed;

import com.bumptech.glide.load.do_;

public interface ResourceLoader<R> {
    /**
     * Implementations turn the given data source into a resource of type R.
     */
    Resource<R> loadResource(do_ dataSource, boolean isFirst);
}
