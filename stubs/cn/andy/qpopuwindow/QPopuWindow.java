// Stand-in for QPopuWindow (cn.andy.qpopuwindow), which no registry here serves: the long-press
// menu of the chat screen, a PopupWindow with rows of five items (icon over title) shown at a point of
// the bound view. getInstance(context) gives a menu with its Builder in builder: bindView(view,
// position) binds it, setPopupItemList titles, setTextDrawableRes icons, setTextSize text size
// (px), setDividerVisibility dividers (not drawn), setTextPadding item padding, setPointers the
// point, setOnPopuListItemClickListener the click listener, show shows it.
package cn.andy.qpopuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class QPopuWindow {

    public interface OnItemClick {
        void onClick(View itemView, int anchorPosition, int position);
    }

    public final Builder builder;

    private QPopuWindow(Context context) {
        builder = new Builder(context);
    }

    public static QPopuWindow getInstance(Context context) {
        return new QPopuWindow(context);
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private int anchorPosition;
        private String[] titles = new String[0];
        private Integer[] icons;
        private int textSize;
        private boolean dividerVisible;
        private int[] padding = {0, 0, 0, 0};
        private int x;
        private int y;
        private OnItemClick listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder bindView(View view, int position) {
            anchor = view;
            anchorPosition = position;
            return this;
        }

        public Builder setPopupItemList(String[] titles) {
            this.titles = titles;
            return this;
        }

        public Builder setTextDrawableRes(Integer[] icons) {
            this.icons = icons;
            return this;
        }

        public Builder setTextSize(int px) {
            textSize = px;
            return this;
        }

        public Builder setDividerVisibility(boolean visibility) {
            dividerVisible = visibility;
            return this;
        }

        public Builder setTextPadding(int left, int top, int right, int bottom) {
            padding = new int[]{left, top, right, bottom};
            return this;
        }

        public Builder setPointers(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setOnPopuListItemClickListener(OnItemClick listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            // the items in rows of five, so that a long menu stays on the screen
            final LinearLayout menu = new LinearLayout(context);
            menu.setOrientation(LinearLayout.VERTICAL);
            LinearLayout row = null;
            final GradientDrawable background = new GradientDrawable();
            background.setColor(0xEE333333);
            background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
            menu.setBackground(background);
            final PopupWindow window = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            for (int i = 0; i < titles.length; i++) {
                if (i % 5 == 0) menu.addView(row = new LinearLayout(context));
                final TextView item = new TextView(context);
                item.setText(titles[i]);
                item.setTextColor(Color.WHITE);
                item.setGravity(Gravity.CENTER);
                if (textSize > 0) {
                    item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                if (icons != null && i < icons.length && icons[i] != null) {
                    item.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
                }
                item.setPadding(padding[0], padding[1], padding[2], padding[3]);
                final int position = i;
                item.setOnClickListener(v -> {
                    window.dismiss();
                    if (listener != null) {
                        listener.onClick(v, anchorPosition, position);
                    }
                });
                row.addView(item);
            }
            window.setOutsideTouchable(true);
            window.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
        }
    }
}
