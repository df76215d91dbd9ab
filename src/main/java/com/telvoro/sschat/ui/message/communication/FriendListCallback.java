/*
 * Handles the friend list response for FriendFragment. A worker thread builds the list to show,
 * keeping only online friends when the fragment is online-only and computing each friend's first
 * letter. The main thread then replaces the fragment's allFriends, updates the count text and
 * rebuilds the rows. The refresh indicator is finished on every outcome, successful or failed.
 */
package com.telvoro.sschat.ui.message.communication;

import com.telvoro.sschat.entity.friend.FriendBean;
import com.zhouyou.http.cache.model.CacheResult;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

class FriendListCallback extends HttpCallback<CacheResult<List<FriendBean>>> {
    final FriendFragment fragment;

    FriendListCallback(FriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CacheResult<List<FriendBean>> cacheResult) {
        fragment.addDisposable(Single.create((SingleOnSubscribe<List<FriendBean>>) emitter -> {
            List<FriendBean> friendList = new ArrayList<>();
            // setFirstLetter must run before updateFriendList, which groups friends by
            // getFirstLetter. In online-only mode a friend is kept only when getFriend_is_online()
            // returns 1.
            for (FriendBean friendBean : cacheResult.data) {
                if (fragment.onlineOnly) {
                    if (friendBean.getFriend_is_online() == 1) {
                        friendBean.setFirstLetter();
                        friendList.add(friendBean);
                    }
                } else {
                    friendBean.setFirstLetter();
                    friendList.add(friendBean);
                }
            }
            emitter.onSuccess(friendList);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((cacheResultData, throwable) -> {
            // An exception thrown while building the list, for example on null data, arrives here
            // and ends the refresh as failed without changing allFriends.
            if (throwable != null) {
                fragment.refreshLayout.finishRefresh(false);
                return;
            }
            fragment.refreshLayout.finishRefresh(true);
            fragment.allFriends.clear();
            fragment.allFriends.addAll(cacheResultData);
            if (fragment.onlineOnly) {
                fragment.friendNumView.setText("- 共有在线" + fragment.allFriends.size() + "个好友 -");
            } else {
                fragment.friendNumView.setText("- 共有" + fragment.allFriends.size() + "个好友 -");
            }
            // Contacts are saved only for network data in the full list: a cached result or an
            // online-only fragment passes false.
            boolean updateServer = !cacheResult.isFromCache;
            if (fragment.onlineOnly) {
                updateServer = false;
            }
            fragment.updateFriendList(fragment.allFriends, updateServer);
        }));
    }

    @Override
    public void onError(ApiException e) {
        fragment.refreshLayout.finishRefresh(false);
        ToastUtils.showToast(fragment.activity, e.getMessage());
    }
}
