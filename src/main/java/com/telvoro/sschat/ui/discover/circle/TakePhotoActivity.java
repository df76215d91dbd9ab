/*
 * Full-screen camera screen that returns either a photo or a video to its caller. initView reads
 * the mode extra to choose the tip text, recording mode and features. It sets the cache directory
 * as the video output and installs a capture listener. A photo is saved as a png in the cache
 * directory; a recording keeps the library's file and saves its first frame there. Each result is
 * returned with RESULT_OK before finishing, while the left button finishes without setting a
 * result.
 */
package com.telvoro.sschat.ui.discover.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.AppContext;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.CameraInterface;
import com.telvoro.sschat.R;

import java.io.File;

import unnamed.BitmapSaver;
import unnamed.CacheDirs;
import unnamed.CameraListener;
import unnamed.StatusBarUtils2;

public class TakePhotoActivity extends AppCompatActivity {
    private JCameraView cameraView;
    private Context appContext;

    private void initView() {
        // 259: photo and video, 257: photo only, otherwise video only
        int mode = getIntent().getIntExtra("mode", 258);
        cameraView = (JCameraView) findViewById(R.id.cameraView);
        if (mode == 259) {
            cameraView.setTip("点击拍照，长按录像");
            cameraView.setPressToRecord(true);
            CameraInterface.getInstance().setMode(CameraInterface.MODE_BOTH);
        } else if (mode == 257) {
            cameraView.setTip("点击拍照");
        } else {
            cameraView.setTip("长按录像");
            CameraInterface.getInstance().setMode(CameraInterface.MODE_ONLY_RECORDER);
        }
        // The same mode number is passed on as the view's feature setting.
        cameraView.setFeatures(mode);
        cameraView.setSaveVideoPath(CacheDirs.getCachePath(AppContext.getContext()));
        cameraView.setLeftClickListener(() -> finish());
        cameraView.setJCameraLisenter(new CameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The photo file is named after the current time in milliseconds. The caller
                // receives take_photo true and this path.
                String path = CacheDirs.getCachePath(AppContext.getContext())
                        + File.separator + System.currentTimeMillis() + ".png";
                BitmapSaver.save(bitmap, path);
                Intent intent = new Intent();
                intent.putExtra("take_photo", true);
                intent.putExtra("path", path);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void recordSuccess(String path, Bitmap bitmap) {
                // The recorded video keeps the path the library reports. Only the first-frame
                // bitmap is written to a new timestamped png, which is returned as firstFramePath
                // alongside take_photo false.
                String path2 = CacheDirs.getCachePath(AppContext.getContext())
                        + File.separator + System.currentTimeMillis() + ".png";
                BitmapSaver.save(bitmap, path2);

                Intent intent = new Intent();
                intent.putExtra("take_photo", false);
                intent.putExtra("path", path);
                intent.putExtra("firstFramePath", path2);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtils2.setTranslucent(getWindow());
        StatusBarUtils2.setTranslucent(getWindow());
        setContentView(R.layout.activity_take_photo);
        appContext = this;
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause is forwarded to the camera view, with a guard in case initView never assigned it.
        if (cameraView != null) {
            cameraView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume is forwarded the same way, with the same null guard.
        if (cameraView != null) {
            cameraView.onResume();
        }
    }
}
