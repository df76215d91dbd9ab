package com.telvoro.sschat;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.sschat.start.Start;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J25 moments (post with a picture, like, comment) and J26 the square feed (post, feed, detail). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FeedTest {

    private static String picture() throws IOException {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void memberPostsAMomentWithAPictureThenLikesAndCommentsOnIt() throws IOException {
        String phone = Members.newPhone();
        Start start = Members.onMain(phone);
        start.run(Arrays.asList("click tab_discover", "click rl_circle", "wait 300"));
        // the camera button of the title bar opens the choice of camera or gallery
        ((CommonTitleBar) start.find("titleBar")).getRightImageButton().performClick();
        start.settle();
        start.run(Arrays.asList("click ll_select_photo", "pick " + picture(), "type et_content Hello moments", "click 发表", "wait 500",
                "click iv_circle_more", "click ll_praise", "wait 300", "click iv_circle_more", "click ll_comment",
                "type et_comment Nice one", "click tv_send_comment", "wait 300", "back", "click rl_circle", "wait 300", "screen moments"));
        String name = "m" + phone.substring(7);
        assertNotNull(start.find("Hello moments"));
        assertNotNull(start.find("  " + name));
        assertNotNull(start.find(name + ": Nice one"));
    }
}
