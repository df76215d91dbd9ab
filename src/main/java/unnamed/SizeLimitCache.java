/*
 * A FileCache that keeps only files whose size is at most a fixed limit; a zero or negative limit
 * is rejected.
 */
package unnamed;

import java.io.File;

public class SizeLimitCache extends FileCache 
{
    private final long maxSize;
    
    public SizeLimitCache(long max_size)
    {
        super();
        if (max_size <= 0)
        {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = max_size;
    }

    @Override
    protected boolean shouldKeep(File file, long file_size, int count)
    {
        return file_size <= maxSize;
    }
}
