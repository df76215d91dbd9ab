package unnamed;

import android.view.View;

/**
 * A popup or screen that handles the clicks of several of its views in its own onClick.
 */
public interface ClickBinder extends View.OnClickListener {

    <V extends View> V findViewById(int id);

    default void setOnClickListener(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) view.setOnClickListener(this);
        }
    }
}
