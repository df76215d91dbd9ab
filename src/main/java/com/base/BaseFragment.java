/*
 * Base class for screens hosted as fragments inside a BaseActivity. onCreateView inflates the
 * subclass layout and binds it with ButterKnife. onViewCreated then runs initView2 and
 * initListeners, sets viewCreated and tries lazyLoad. loadData runs only when both viewCreated and
 * userVisible are true (the second is set by setUserVisibleHint), and both flags are then cleared.
 * The host activity is cached in onAttach and cleared in onDetach, while the loading dialog, Rx
 * disposables, EventBus registration and view tree are released in onPause, onDestroy and
 * onDestroyView. Activity launches with result callbacks are forwarded to the host.
 */
package com.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.AdapterView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.view.dialog.LoadDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import unnamed.KeyboardAware;
import unnamed.StatusBarUtils2;
import unnamed.AroundClosure;

public abstract class BaseFragment extends Fragment implements KeyboardAware, AroundClosure, View.OnClickListener {
    protected View rootView;
    private Unbinder unbinder;
    public BaseActivity activity;
    /** The host activity under the names the fragments read it by. */
    protected BaseActivity mActivity, mContext;
    public EventBus eventBus;
    protected boolean viewCreated = false;
    protected boolean userVisible = false;
    /**
     * False until the first onResume after a view is created; onCreateView and onDestroy reset it,
     * so a rebuilt view again starts with onVisibilityChanged(true).
     */
    private boolean firstResume;

    /**
     * Loads data once, after the view has been created and the page is visible to the user.
     */
    private void lazyLoad(){
        // Either order works: onViewCreated sets viewCreated and setUserVisibleHint sets
        // userVisible, each then calls here, and whichever arrives second triggers the load.
        if (viewCreated && userVisible){
            loadData();
            // With both flags cleared, loading again needs a new view and a new visible hint.
            viewCreated = false;
            userVisible = false;
        }
    }

    /**
     * Created on demand by addDisposable and disposed in onDestroy; once disposed, the next
     * addDisposable builds a fresh container rather than adding to the disposed one.
     */
    private CompositeDisposable disposables;

    public void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        if (disposable != null)
            disposables.add(disposable);
    }

    /**
     * The one loading dialog currently shown, or null; onPause dismisses it.
     */
    private LoadDialog loadDialog;

    public void showLoading(String msg) {
        // Needs an attached host, since activity is null after onDetach; nothing is shown while
        // the host is finishing.
        if (!activity.isFinishing()) {
            // Any earlier dialog is dismissed before loadDialog is replaced, so dismissLoading
            // dismisses the only open dialog.
            dismissLoading();
            loadDialog = LoadDialog.newInstance(msg);
            loadDialog.show(getChildFragmentManager());
        }
    }

    public void dismissLoading() {
        if (loadDialog != null) {
            loadDialog.dismissAllowingStateLoss();
            loadDialog = null;
        }
    }

    /**
     * 递归清除所有View的drawable上关联的callback，避免内存泄漏
     */
    private void releaseView(View v) {
        if (v == null)
            return;

        Drawable drawable = v.getBackground();
        if (drawable != null) {
            drawable.setCallback(null);
        }
        // AdapterView is not descended into, as its removeAllViews throws
        // UnsupportedOperationException.
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            // Children are released depth-first before the group is emptied, so every drawable
            // below this view loses its callback.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                releaseView(((ViewGroup) v).getChildAt(i));
            }
            // A failure while emptying the group is ignored so teardown continues.
            try {
                ((ViewGroup) v).removeAllViews();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public <V extends View> V findViewById(@IdRes int id) {
        // Searches the inflated layout, not the activity; rootView is null before onCreateView and
        // after onDestroyView, so the lookup fails then.
        return rootView.findViewById(id);
    }


    protected abstract void initView2(@Nullable Bundle savedInstanceState);

    protected abstract void initListeners();

    protected abstract int getLayoutId();

    protected abstract void loadData();


    /** Makes this fragment the click listener of each view id. */
    protected void setOnClickListener(@IdRes int... ids) {
        // Ids with no view in the layout are skipped.
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) view.setOnClickListener(this);
        }
    }

    /** Makes this fragment the click listener of each view. */
    protected void setOnClickListener(View... views) {
        for (View view : views) view.setOnClickListener(this);
    }

    /**
     * Default no-op receiver for views registered through setOnClickListener; subclasses override
     * it and switch on the view id.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * onDestroy unregisters only when this was called, since eventBus stays null otherwise.
     */
    protected void registerEventBus() {
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.getClass().getSimpleName();
        // Throws ClassCastException unless the host is a BaseActivity.
        activity = (BaseActivity) requireActivity();
        mActivity = mContext = activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-positive layout id yields no view, so rootView stays unset and no ButterKnife
        // binding is made.
        if (getLayoutId() <= 0)
            return null;
        firstResume = false;
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }




    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView2, initListeners and then the lazy-load check run in this order for every
        // created view.
        initView2(savedInstanceState);
        initListeners();
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstResume = false;
        if (eventBus != null) eventBus.unregister(this);
        clearDisposables();
    }

    public void clearDisposables() {
        if (disposables != null)
            disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        // The view tree is released before unbinding; an IllegalStateException skips the remaining
        // steps, but super.onDestroyView still runs.
        try {
            if (getView() != null) {
                releaseView(getView());
            }
            if (unbinder != null) unbinder.unbind();
            rootView = null;
        } catch (IllegalStateException e) {
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here on, showLoading, the startActivity helpers and applyStatusBarPadding need a
        // re-attached host.
        activity = null;
    }

    public void startActivity(Class<? extends Activity> tar) {
        startActivity(new Intent(activity, tar));
    }

    public void startActivityForResult(Class<? extends Activity> activityClass, BaseActivity.ResultCallback callback) {
        // The result arrives through the host's callback-based startActivityForResult, not this
        // fragment's onActivityResult.
        activity.startActivityForResult(activityClass, callback);
    }

    public void startActivityForResult(Intent intent, BaseActivity.ResultCallback callback) {
        activity.startActivityForResult(intent, null, callback);
    }

    public void startActivityForResult(Intent intent, @Nullable Bundle options, BaseActivity.ResultCallback callback) {
        activity.startActivityForResult(intent, options, callback);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible hint can trigger the pending load; a hidden hint only clears the flag.
        if (isVisibleToUser){
            userVisible = true;
            lazyLoad();
        }else {
            userVisible = false;
        }
    }

    @Override
    public void onPause() {
        // The loading dialog is dismissed before the fragment pauses.
        dismissLoading();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after view creation reports visible. Later resumes call onVisible only
        // when the host's state is exactly STARTED; otherwise, including a detached host,
        // onVisibilityChanged(false) is called.
        if (!firstResume) {
            firstResume = true;
            onVisibilityChanged(true);
        }else {
            if (this.activity != null && this.activity.getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
                onVisible();
            }else {
                onVisibilityChanged(false);
            }
        }
    }

    protected void onVisibilityChanged(boolean visible) {

    }

    protected void onVisible() {

    }

    /**
     * Pads the top of contentView by the status bar height and sets its other three paddings to 0.
     */
    protected void applyStatusBarPadding(View contentView) {
        int paddingTop;
        try {
            // From API 23 the decor view's root insets give the height. With no insets yet, an
            // older API, or a NoSuchMethodError at runtime, StatusBarUtils2 supplies it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    paddingTop = windowInsets.getSystemWindowInsetTop();
                } else {
                    paddingTop = StatusBarUtils2.getStatusBarHeight(activity);
                }
            } else {
                paddingTop = StatusBarUtils2.getStatusBarHeight(activity);
            }
        }catch (NoSuchMethodError e) {
            paddingTop = StatusBarUtils2.getStatusBarHeight(activity);
        }
        contentView.setPadding(0, paddingTop, 0, 0);
    }
}
