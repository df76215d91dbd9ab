/*
 * Binds the fragment's header, unread-count text views, view pager and six clickable views from an
 * inflated layout, and sends every click to the fragment's single onClick through a debouncing
 * listener. The constructor runs on the UI thread once the layout exists, and each lookup fails if
 * its id is missing from the source view. unbind undoes the work in reverse: it nulls the
 * fragment's view fields, detaches all six listeners and drops the retained views. unbind may
 * succeed only once, because the first call clears target.
 */
package com.telvoro.talkmoney.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoro.talkmoney.R;

public class NewMessageFragment_ViewBinding implements Unbinder {
  private NewMessageFragment target;

  /**
   * Each of the six clickable views is kept here only so unbind can remove its listener.
   * rl_message, rl_envelop and rl_learn have no fragment field, so these are the only references
   * to them.
   */
  private View addView;

  private View signInView;

  private View articleNoticeView;

  private View messageView;

  private View envelopView;

  private View learnView;

  @UiThread
  public NewMessageFragment_ViewBinding(final NewMessageFragment target, View source) {
    this.target = target;

    View view;
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvMessageUnread = Utils.findRequiredViewAsType(source, R.id.tv_message_unread, "field 'tvMessageUnread'", TextView.class);
    target.tvEnvelop = Utils.findRequiredViewAsType(source, R.id.tv_envelop, "field 'tvEnvelop'", TextView.class);
    target.tvLearn = Utils.findRequiredViewAsType(source, R.id.tv_learn, "field 'tvLearn'", TextView.class);
    target.tvLearnUnRead = Utils.findRequiredViewAsType(source, R.id.tv_learn_unread, "field 'tvLearnUnRead'", TextView.class);
    // findRequiredView keeps the raw view so the same object can be cast into the fragment field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", ImageView.class);
    addView = view;
    // ButterKnife's debouncing wrapper collapses rapid repeat taps before they reach onClick. All
    // six views share one onClick, so the fragment must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'ivSignIn' and method 'onClick'");
    target.ivSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_article_notice, "field 'rlArticleNotice' and method 'onClick'");
    target.rlArticleNotice = Utils.castView(view, R.id.rl_article_notice, "field 'rlArticleNotice'", RelativeLayout.class);
    articleNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvArticleNotice = Utils.findRequiredViewAsType(source, R.id.tv_article_notice, "field 'tvArticleNotice'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // Only a listener is attached here, with no fragment field. The fragment can recognise this
    // view in onClick only by its id.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_envelop, "method 'onClick'");
    envelopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_learn, "method 'onClick'");
    learnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageFragment target = this.target;
    // A second unbind, or one made after the bindings were cleared, throws instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated call fails at the check above.
    this.target = null;

    target.rlHeader = null;
    target.tvMessage = null;
    target.tvMessageUnread = null;
    target.tvEnvelop = null;
    target.tvLearn = null;
    target.tvLearnUnRead = null;
    target.add = null;
    target.ivSignIn = null;
    target.rlArticleNotice = null;
    target.tvArticleNotice = null;
    target.mViewPager = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the views no
    // longer keep the fragment reachable.
    addView.setOnClickListener(null);
    addView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    articleNoticeView.setOnClickListener(null);
    articleNoticeView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    envelopView.setOnClickListener(null);
    envelopView = null;
    learnView.setOnClickListener(null);
    learnView = null;
  }
}
