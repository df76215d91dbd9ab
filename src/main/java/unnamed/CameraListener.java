package unnamed;

import android.graphics.Bitmap;

/**
 * What the camera view reports: a photo taken, or a video recorded with its first frame.
 */
public interface CameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String path, Bitmap firstFrame);
}
