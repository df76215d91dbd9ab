// Stand-in for QPopuWindow (cn.andy.qpopuwindow), which no registry here serves: the long-press
// menu of the chat screen, a PopupWindow with rows of five items (icon over title) shown at a point of
// the bound view. package__2(context) gives a menu whose builder is case__3: new__2(view, position)
// binds it, break__2 titles, catch__2 icons, class__2 text size (px), case__3 arrow (not drawn),
// const__2 item padding, this__2 the point, goto__2 the click listener, final__2 shows it.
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

public class do_ {

    public interface OnItemClick {
        void onClick(View itemView, int anchorPosition, int position);
    }

    public final if_ case__3;

    private do_(Context context) {
        case__3 = new if_(context);
    }

    public static do_ package__2(Context context) {
        return new do_(context);
    }

    public static class if_ {
        private final Context context;
        private View anchor;
        private int anchorPosition;
        private String[] titles = new String[0];
        private Integer[] icons;
        private int textSize;
        private boolean arrow;
        private int[] padding = {0, 0, 0, 0};
        private int x;
        private int y;
        private OnItemClick listener;

        if_(Context context) {
            this.context = context;
        }

        public if_ new__2(View view, int position) {
            anchor = view;
            anchorPosition = position;
            return this;
        }

        public if_ break__2(String[] titles) {
            this.titles = titles;
            return this;
        }

        public if_ catch__2(Integer[] icons) {
            this.icons = icons;
            return this;
        }

        public if_ class__2(int px) {
            textSize = px;
            return this;
        }

        public if_ case__3(boolean showArrow) {
            arrow = showArrow;
            return this;
        }

        public if_ const__2(int left, int top, int right, int bottom) {
            padding = new int[]{left, top, right, bottom};
            return this;
        }

        public if_ this__2(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public if_ goto__2(OnItemClick listener) {
            this.listener = listener;
            return this;
        }

        public void final__2() {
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
