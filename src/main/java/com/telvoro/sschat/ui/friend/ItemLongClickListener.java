/*
 * Long-press handler for the group apply list. It shows loading and moves the member check onto a
 * new thread, so the SDK fetch doesn't block the UI thread.
 */
package com.telvoro.sschat.ui.friend;

import android.view.View;

import com.telvoro.sschat.entity.group.GroupJoinApplyBean;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter.OnItemLongClickListener;

class ItemLongClickListener implements OnItemLongClickListener {
  final NewGroupApplyFragment fragment;

  ItemLongClickListener(NewGroupApplyFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemLongClick(View view, int position) {
    GroupJoinApplyBean item = (GroupJoinApplyBean) fragment.dataList.get(position);
    // The loading dialog is dismissed later by whichever runnable FetchMembersTask posts back.
    fragment.showLoading("");
    new Thread(new FetchMembersTask(this, item, view)).start();
  }

}
