/*
 * An ARouter-routed screen at "/app/LuckyGroupActivity" that sets the activity_lucky_group layout
 * and places LuckyGroupFragment in its R.id.fragment container. initData adds the fragment only
 * when the container is empty.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;

@Route(path = "/app/LuckyGroupActivity")

public class LuckyGroupActivity extends BaseActivity {
  protected int showToolBarType() {
      return 0;
   }

  public BasePresenter initPresenter() {
      return null;
   }

  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_lucky_group);
   }

  protected void initData() {
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      // After a recreation the fragment manager has already restored the fragment, so adding
      // another would stack a duplicate on top.
      if (fragmentManager.findFragmentById(R.id.fragment) != null) {
         return;
      }
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.fragment, new LuckyGroupFragment());
      transaction.commit();
   }
}
