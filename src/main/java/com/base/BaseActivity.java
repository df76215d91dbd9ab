/*
 * Gives each screen a shared frame. onCreate stores the activity and its presenter, and a
 * subclass's setContentView call wraps its layout according to showToolBarType, binds ButterKnife
 * views and then runs initData. Title-bar taps reach onLeftClick, onTitleClick and onRightClick,
 * and view clicks reach onViewClicked, so subclasses override these hooks. Starts made with a
 * ResultCallback are matched to their results by request code. The loading dialog is dismissed on
 * pause.
 */
package com.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beiyc.titlebar.widget.CommonTitleBar;
import com.view.dialog.LoadDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import unnamed.KeyboardAware;

/**
 * Base of the app's screens. setContentView puts a title bar above the layout unless
 * showToolBarType() is NO_TITLE or CUSTOM_TITLE, binds the views and then calls initData.
 * RxJava subscriptions and the EventBus registration are released in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, KeyboardAware {
    public static final int NO_TITLE = 0;
    public static final int DEFAULT_TITLE = 1;
    public static final int CUSTOM_TITLE = 2;

    /**
     * Set to this in onCreate, so code holding the field can use the activity as a context.
     */
    public BaseActivity mContext;
    /**
     * Holds what initPresenter returns, which is null unless a subclass overrides it.
     */
    protected BasePresenter presenter;
    /**
     * setContentView builds this for DEFAULT_TITLE and looks it up in the layout for CUSTOM_TITLE;
     * it stays null for NO_TITLE and before setContentView. setTitle allows null, but the
     * right-text helpers and setToolbarColor expect it to be set.
     */
    protected CommonTitleBar toolbar;
    /**
     * Stays null until registerEventBus runs; onDestroy unregisters only through this field.
     */
    public EventBus eventBus;
    private Unbinder unbinder;
    private CompositeDisposable disposables;
    public LoadDialog loadDialog;
    /**
     * Callbacks that wait for a result, keyed by the request code they were started with.
     */
    private final SparseArray<ResultCallback> resultCallbacks = new SparseArray<>();
    /**
     * Each callback start takes the next code: 0x7000 (28672), then 28673, and so on, so no code
     * repeats within one activity instance.
     */
    private int nextRequestCode = 0x7000;

    public interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        presenter = initPresenter();
    }

    /**
     * Runs in onCreate before any layout is set, so a presenter cannot rely on views.
     */
    protected BasePresenter initPresenter() {
        return null;
    }

    /** NO_TITLE and CUSTOM_TITLE (the layout has its own bar) give the layout alone; DEFAULT_TITLE puts the title bar above it. */
    protected int showToolBarType() {
        return DEFAULT_TITLE;
    }

    /**
     * Called at the end of setContentView, after binding, so bound views are ready here; it runs
     * once for each setContentView call.
     */
    protected abstract void initData();

    @Override
    public void setContentView(int layoutResID) {
        // Inflating without a parent lets the layout be placed inside the title-bar container; its
        // root gets the layout params that setContentView(View) gives it.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        if (showToolBarType() == NO_TITLE || showToolBarType() == CUSTOM_TITLE) {
            super.setContentView(view);
            // a custom title is the layout's own title bar (id titleBar), which getTitleBar answers
            if (showToolBarType() == CUSTOM_TITLE) toolbar = view.findViewById(com.yuan.basemodule.R.id.titleBar);
        } else {
            // Any type other than NO_TITLE or CUSTOM_TITLE takes this path: a vertical container
            // with the bar on top.
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            toolbar = new CommonTitleBar(this);
            toolbar.getLeftImageButton().setOnClickListener(v -> onLeftClick(v));
            toolbar.getCenterTextView().setOnClickListener(v -> onTitleClick(v));
            toolbar.getRightTextView().setOnClickListener(v -> onRightClick(v));
            // the right text shows whatever a screen sets on it (empty, it takes no room)
            toolbar.getRightTextView().setVisibility(View.VISIBLE);
            // The bar starts with the activity's current title; later setTitle calls update it
            // because toolbar is now set.
            toolbar.getCenterTextView().setText(getTitle());
            root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Height 0 with weight 1 makes the layout fill the space the title bar leaves.
            root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            super.setContentView(root);
        }
        // Binding runs after the content is in place, so ButterKnife finds views in the layout and
        // in the wrapper.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    public CommonTitleBar getTitleBar() {
        return toolbar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The null check lets setTitle run before setContentView and on NO_TITLE screens.
        if (toolbar != null) toolbar.getCenterTextView().setText(title);
    }

    /** Colours the title bar and its texts (colour resources). */
    public void setToolbarColor(int bgColorRes, int textColorRes) {
        // Both arguments are colour resource ids, resolved here, not colour values.
        int textColor = getResources().getColor(textColorRes);
        toolbar.setBackgroundColor(getResources().getColor(bgColorRes));
        toolbar.getCenterTextView().setTextColor(textColor);
        toolbar.getRightTextView().setTextColor(textColor);
    }

    public TextView getRightView() {
        // screens that fill the right text themselves want it shown
        toolbar.getRightTextView().setVisibility(View.VISIBLE);
        return toolbar.getRightTextView();
    }

    public void setRightTitle(String title) {
        toolbar.getRightTextView().setText(title);
        toolbar.getRightTextView().setVisibility(View.VISIBLE);
    }

    public void setRightIcon(int resId) {
        // The icon goes to the left of the right text; 0 for the other sides draws nothing there.
        toolbar.getRightTextView().setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        toolbar.getRightTextView().setVisibility(View.VISIBLE);
    }

    public void onLeftClick(View view) {
        onBackPressed();
    }

    public void onTitleClick(View view) {
    }

    public void onRightClick(View view) {
    }

    /** Makes this activity the click listener of each view id. */
    protected void setOnClickListener(int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            // Ids not found in the current layout are skipped without error.
            if (view != null) view.setOnClickListener(this);
        }
    }

    /** Makes this activity the click listener of each view. */
    protected void setOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Views registered through setOnClickListener land here and are passed to onViewClicked,
        // the hook subclasses override.
        onViewClicked(v);
    }

    public void onViewClicked(View view) {
    }

    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a new one is
        // made after onDestroy. Null disposables are ignored.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        if (disposable != null) disposables.add(disposable);
    }

    protected void registerEventBus() {
        eventBus = EventBus.getDefault();
        // The isRegistered check makes repeated calls harmless; EventBus rejects a second
        // registration of the same subscriber.
        if (!eventBus.isRegistered(this)) eventBus.register(this);
    }

    public void showLoadingDialog(String msg) {
        showLoadingDialog(msg, true);
    }

    public void showLoadingDialog(String msg, boolean cancelable) {
        // A finishing or destroyed activity gets no dialog.
        if (isFinishing() || isDestroyed()) return;
        // Only one loading dialog exists at a time: any earlier one is dismissed before the new
        // one takes the field.
        dismissLoadingDialog();
        loadDialog = LoadDialog.newInstance(msg);
        loadDialog.setCancelable(cancelable);
        loadDialog.show(getSupportFragmentManager());
    }

    public void dismissLoadingDialog() {
        if (loadDialog != null) {
            // Allowing state loss lets the dismissal go through even after the activity's state
            // has been saved.
            loadDialog.dismissAllowingStateLoss();
            loadDialog = null;
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void readyGo(Class<? extends Activity> target) {
        startActivity(new Intent(this, target));
    }

    public void startActivity(Class<? extends Activity> target) {
        startActivity(new Intent(this, target));
    }

    public void startActivityForResult(Class<? extends Activity> target, ResultCallback callback) {
        startActivityForResult(new Intent(this, target), null, callback);
    }

    public void startActivityForResult(Intent intent, ResultCallback callback) {
        startActivityForResult(intent, null, callback);
    }

    public void startActivityForResult(Intent intent, @Nullable Bundle options, ResultCallback callback) {
        // For example, the first call uses 0x7000 and the next one 0x7001.
        int requestCode = nextRequestCode++;
        // The callback is stored before the start, so the result always finds it waiting.
        resultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultCallback callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            // It is removed before being called, so each callback fires at most once; a code with
            // no entry is left to super.
            resultCallbacks.remove(requestCode);
            callback.onResult(resultCode, data);
        }
    }

    /** Pads the view by the status bar's height, for layouts drawn under it. */
    protected void setStatusBarPadding(View view) {
        int top = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
            // On API 23 and up the real inset comes from the decor view; it is null before the
            // view is attached, and top then stays 0.
            if (insets != null) top = insets.getSystemWindowInsetTop();
        }
        if (top == 0) {
            // Fallback: the platform's status_bar_height dimension, looked up by name; id 0 means
            // not found, and the padding top stays 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) top = getResources().getDimensionPixelSize(id);
        }
        // Only the top padding changes; the other sides keep their values.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    @Override
    protected void onPause() {
        // Dismissing here keeps a loading dialog from staying over a screen the user has left.
        dismissLoadingDialog();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops EventBus from delivering events to a destroyed screen.
        if (eventBus != null && eventBus.isRegistered(this)) eventBus.unregister(this);
        // Ends every subscription added through addDisposable; a later addDisposable creates a
        // fresh container.
        if (disposables != null) disposables.dispose();
        if (unbinder != null) {
            try {
                // ButterKnife throws IllegalStateException when the bindings were already cleared;
                // that case is ignored.
                unbinder.unbind();
            } catch (IllegalStateException e) {
            }
        }
        super.onDestroy();
    }
}
