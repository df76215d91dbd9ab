/*
 * Binds RecordActivity's back icon, tab layout and pager by id from the source view, and unbind
 * sets those fields back to null. unbind works once; a second call throws IllegalStateException
 * because target is already cleared.
 */
package com.telvoro.sschat.ui.mine.spread;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telvoro.sschat.R;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target, View source) {
    this.target = target;

    // Each lookup throws when the view is missing or of another class, and the message names the
    // field.
    target.idTitleBack = Utils.findRequiredViewAsType(source, R.id.id_title_back, "field 'idTitleBack'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.connect = Utils.findRequiredViewAsType(source, R.id.connect, "field 'connect'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTitleBack = null;
    target.mTabLayout = null;
    target.connect = null;
  }
}
