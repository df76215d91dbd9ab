// Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow), whose 2.x API no registry here serves:
// the members this code calls, on android.widget.PopupWindow. The popup covers the activity's decor view with a
// dimmed layer and places its content by gravity (or beside an anchor view).
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Rect anchorRect = new Rect();
    private final Layer layer;
    private final Window window;
    private View contentView;
    private View anchor;
    private View inputView;
    private int popupGravity;
    private int backgroundColor = 0x8f000000;
    private boolean outSideDismiss = true, backPressEnable = true, alignBackground, dismissing;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        layer = context == null ? null : new Layer(context);
        window = new Window();
        View view = onCreateContentView();
        if (view != null) setContentView(view);
    }

    /** Width, height and flag are not read: the content keeps its own layout size. */
    protected BasePopupWindow(Context context, int width, int height, int flag) {
        this(context);
    }

    /** Returns the content view, or null when the subclass sets it later with setContentView. */
    public View onCreateContentView() {
        return null;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, layer, false);
    }

    public void setContentView(int layoutId) {
        setContentView(createPopupById(layoutId));
    }

    public void setContentView(View view) {
        layer.removeAllViews();
        contentView = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        FrameLayout.LayoutParams flp = lp == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(lp);
        flp.gravity = popupGravity == 0 ? Gravity.CENTER : popupGravity;
        layer.addView(view, flp);
    }

    public View getContentView() {
        return contentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    /** The activity the popup shows over, as the library answers it. */
    public Activity getContext() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        if (contentView != null) ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity == 0 ? Gravity.CENTER : gravity;
        return this;
    }

    public BasePopupWindow setGravity(int gravity) {
        return setPopupGravity(gravity);
    }

    public BasePopupWindow setBackgroundColor(int color) {
        backgroundColor = color;
        if (layer != null) layer.invalidate();
        return this;
    }

    /** Whether a tap on the dimmed layer outside the content closes the popup. */
    public BasePopupWindow p(boolean dismiss) {
        outSideDismiss = dismiss;
        return this;
    }

    /**
     * This stub only sets whether a tap outside the content closes the popup, and the layer still
     * consumes every touch. In BasePopup, setOutSideTouchable instead lets touches outside the
     * content reach the views beneath.
     */
    public BasePopupWindow setOutsideTouchable(boolean touchable) {
        return p(touchable);
    }

    /** Whether the back key closes the popup. */
    public BasePopupWindow g(boolean enable) {
        backPressEnable = enable;
        return this;
    }

    /** Resize the popup above the soft keyboard. */
    public BasePopupWindow n(boolean adjust) {
        window.setInputMethodMode(adjust ? PopupWindow.INPUT_METHOD_NEEDED : PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        window.setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : 0);
        return this;
    }

    /** Focus the view and open the soft keyboard for it once the popup shows. */
    public BasePopupWindow f(View view, boolean show) {
        inputView = show ? view : null;
        return this;
    }

    /** Dim only the area below the anchor, when shown at one. */
    public BasePopupWindow d(boolean align) {
        alignBackground = align;
        return this;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public Animation getDefaultScaleAnimation(boolean in) {
        ScaleAnimation animation = in
                ? new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                : new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    public Animation getDefaultAlphaAnimation(boolean in) {
        AlphaAnimation animation = in ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        return animation;
    }

    public void show() {
        showPopupWindow();
    }

    public void showPopup() {
        showPopupWindow();
    }

    public void showAt(View anchorView) {
        showPopupWindow(anchorView);
    }

    public void showAtView(View anchorView) {
        showPopupWindow(anchorView);
    }

    public void showPopupWindow() {
        showPopupWindow(null);
    }

    /** Shows beside the anchor (below and left-aligned unless the popup gravity says otherwise), or by gravity without one. */
    public void showPopupWindow(View anchorView) {
        Activity activity = activity(context);
        if (activity == null || activity.isFinishing() || contentView == null || isShowing()) return;
        if (dismissing) {
            handler.removeCallbacksAndMessages(null);
            dismissing = false;
            contentView.clearAnimation();
            return;
        }
        View decor = activity.getWindow().getDecorView();
        if (decor.getWindowToken() == null) {
            decor.post(() -> showPopupWindow(anchorView));
            return;
        }
        anchor = anchorView;
        window.setFocusable(true);
        window.showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) contentView.startAnimation(animation);
        if (inputView != null) {
            View input = inputView;
            input.post(() -> {
                input.requestFocus();
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
            });
        }
    }

    public boolean isShowing() {
        return window.isShowing() && !dismissing;
    }

    public void dismiss() {
        dismiss(true);
    }

    /** With animate, the dismiss animation runs first and the window closes when it ends. */
    public void dismiss(boolean animate) {
        if (!isShowing()) return;
        Animation animation = animate ? onCreateDismissAnimation() : null;
        if (animation == null) {
            window.close();
            return;
        }
        dismissing = true;
        contentView.startAnimation(animation);
        handler.postDelayed(window::close, animation.getDuration() + animation.getStartOffset());
    }

    /** Runs once the window has closed; tells the dismiss listener. */
    @Override
    public void onDismiss() {
        dismissing = false;
        if (onDismissListener != null) onDismissListener.onDismiss();
        onDestroy();
    }

    /** The popup's last hook, after its window has closed: subclasses free what they hold. */
    public void onDestroy() {
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** The PopupWindow; the back key reaches dismiss() here, closing only when back press is enabled. */
    private class Window extends PopupWindow {
        private boolean closing;

        Window() {
            super(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setClippingEnabled(false);
            setOnDismissListener(BasePopupWindow.this);
        }

        void close() {
            closing = true;
            super.dismiss();
            closing = false;
        }

        @Override
        public void dismiss() {
            if (closing) super.dismiss();
            else if (backPressEnable) BasePopupWindow.this.dismiss();
        }
    }

    /** Full-screen layer: draws the dim colour, lays the content out beside the anchor, takes outside taps. */
    private class Layer extends FrameLayout {
        private final int[] location = new int[2];

        Layer(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (anchor == null || contentView == null) return;
            getLocationOnScreen(location);
            int x = location[0], y = location[1];
            anchor.getLocationOnScreen(location);
            anchorRect.set(location[0] - x, location[1] - y, location[0] - x + anchor.getWidth(), location[1] - y + anchor.getHeight());
            int w = contentView.getMeasuredWidth(), h = contentView.getMeasuredHeight();
            int vertical = popupGravity & Gravity.VERTICAL_GRAVITY_MASK, horizontal = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int l = horizontal == Gravity.CENTER_HORIZONTAL ? anchorRect.centerX() - w / 2
                    : horizontal == Gravity.RIGHT || horizontal == Gravity.END ? anchorRect.right - w : anchorRect.left;
            int t = vertical == Gravity.TOP ? anchorRect.top - h
                    : vertical == Gravity.CENTER_VERTICAL ? anchorRect.centerY() - h / 2 : anchorRect.bottom;
            l = Math.max(0, Math.min(l, getWidth() - w));
            contentView.layout(l, t, l + w, t + h);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int top = alignBackground && anchor != null ? anchorRect.bottom : 0;
            canvas.save();
            canvas.clipRect(0, top, getWidth(), getHeight());
            canvas.drawColor(backgroundColor);
            canvas.restore();
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && outSideDismiss) {
                Rect content = new Rect();
                if (contentView != null) contentView.getHitRect(content);
                if (!content.contains((int) event.getX(), (int) event.getY())) BasePopupWindow.this.dismiss();
            }
            return true;
        }
    }
}
