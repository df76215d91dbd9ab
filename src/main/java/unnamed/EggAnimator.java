package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Plays the egg-opening picture (an animated drawable runs once it is shown) and remembers that
 * the egg has been opened.
 */
public class EggAnimator {
    private static final EggAnimator INSTANCE = new EggAnimator();
    private boolean opened;

    public static EggAnimator getInstance() {
        return INSTANCE;
    }

    public void showEggImage(int drawableRes, ImageView imageView) {
        imageView.setImageResource(drawableRes);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof Animatable) ((Animatable) drawable).start();
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }
}
