package unnamed;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * An image address that Glide loads through ResizingUrlLoader, which may add a size to it.
 */
public class ImageUrl extends GlideUrl {

    public ImageUrl(String url) {
        super(url);
    }

    public String getUrl() {
        return toStringUrl();
    }
}
