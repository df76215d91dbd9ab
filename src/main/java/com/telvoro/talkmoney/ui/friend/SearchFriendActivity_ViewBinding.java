/*
 * Binds the six views of SearchFriendActivity and attaches a DebouncingOnClickListener to each of
 * the two tab views; each listener forwards the tapped view to target.onClick. The tab views are
 * also kept in viewSearchFriend and viewSearchGroup. unbind uses those references to detach the
 * listeners after nulling the activity's fields. Every lookup uses a required-view helper, so a
 * missing id or wrong type fails during construction.
 */
package com.telvoro.talkmoney.ui.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sobot.chat.R;

/**
 * Binds the views and routes taps on both tabs to target.onClick. DebouncingOnClickListener drops
 * a tap that follows another one too closely, and onClick checks ClickUtils as well.
 */
public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  /**
   * Held only so unbind can remove the click listener. The field on the activity has been nulled
   * by then.
   */
  private View viewSearchFriend;

  private View viewSearchGroup;

  @UiThread
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    // Reused for both tabs: one findRequiredView lookup serves the typed field, the stored
    // reference and the listener.
    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The description string only feeds the error message produced when the id is missing.
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_search_friend, "field 'tvSearchFriend' and method 'onClick'");
    target.tvSearchFriend = Utils.castView(view, com.telvoro.talkmoney.R.id.tv_search_friend, "field 'tvSearchFriend'", TextView.class);
    viewSearchFriend = view;
    // The anonymous listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.telvoro.talkmoney.R.id.tv_search_group, "field 'tvSearchGroup' and method 'onClick'");
    target.tvSearchGroup = Utils.castView(view, com.telvoro.talkmoney.R.id.tv_search_group, "field 'tvSearchGroup'", TextView.class);
    viewSearchGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.qe, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, com.telvoro.sschat.R.id.b5p, "field 'tvSearch'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, com.telvoro.talkmoney.R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendActivity target = this.target;
    // Second unbind throws, because target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSearchFriend = null;
    target.tvSearchGroup = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvHint = null;

    // Removing the listeners drops the captured target, so the views no longer refer back to the
    // activity.
    viewSearchFriend.setOnClickListener(null);
    viewSearchFriend = null;
    viewSearchGroup.setOnClickListener(null);
    viewSearchGroup = null;
  }
}
