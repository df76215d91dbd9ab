/*
 * Hosts a JCameraView that either captures a photo or records a video, then returns the file paths
 * to the caller. onCreate sets up the window, inflates the layout and stores the context before
 * initView configures the camera from the "mode" extra. Each capture callback saves a bitmap under
 * StorageUtils' storage path and finishes with RESULT_OK. onPause and onResume forward to the
 * camera view's public__2 and return__2.
 */
package com.telvoro.talkmoney.ui.discover.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.cjt2325.cameralibrary.JCameraView;
import com.telvoro.talkmoney.R;

import unnamed.CaptureListener;
import unnamed.StorageUtils;
import unnamed.StatusBarHelper;
import unnamed.BitmapUtils;

public class TakePhotoActivity extends AppCompatActivity {
    private JCameraView cameraView;
    private Context context;

    private void initView() {
        cameraView = (JCameraView) findViewById(R.id.cameraView);

        // mode falls back to 258 when the caller passes none.
        int mode = getIntent().getIntExtra("mode", 258);
        cameraView.setFeatures(mode);
        cameraView.setSaveVideoPath(StorageUtils.getStoragePath(this));
        cameraView.setLeftClickListener(() -> finish());
        cameraView.setJCameraLisenter(new CaptureListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // For a photo, the bitmap is saved as a millisecond-timestamp .png file, and the
                // result carries take_photo true plus a path pointing at that file.
                String path = StorageUtils.getStoragePath(context) + System.currentTimeMillis() + ".png";
                BitmapUtils.saveBitmap(bitmap, path);
                Intent intent = new Intent();
                intent.putExtra("take_photo", true);
                intent.putExtra("path", path);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // For a video, url is returned as path, while the first frame is saved as its own
                // .png and returned as firstFramePath, with take_photo false.
                String path = StorageUtils.getStoragePath(context) + System.currentTimeMillis() + ".png";
                BitmapUtils.saveBitmap(firstFrame, path);
                Intent intent = new Intent();
                intent.putExtra("take_photo", false);
                intent.putExtra("path", url);
                intent.putExtra("firstFramePath", path);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, and initView's
        // findViewById needs the layout inflated first; the context field must also be set before
        // any capture callback reads it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarHelper.setTransparent(getWindow());
        StatusBarHelper.setLightStatusBar(getWindow());
        setContentView(R.layout.activity_take_photo);
        context = this;

        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraView != null) {
            cameraView.public__2();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraView != null) {
            cameraView.return__2();
        }
    }
}
