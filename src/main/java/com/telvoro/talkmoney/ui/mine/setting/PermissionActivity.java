/*
 * Edits one server-side friend list chosen by the "type" extra, which getModeKey maps to the key
 * is_ban_her_moment, is_ban_my_moment or is_black for 0, 1 and 2. loadFriends fills entities with
 * friend items followed by add and delete items, and the grid adapter renders that shared list.
 * Taps add friends through SelectFriendsActivity, switch to delete mode or remove a single item,
 * each by editing entities in place and refreshing the adapter. The save view PUTs the friend ids
 * still in the list and closes the screen on success.
 */
package com.telvoro.talkmoney.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.gson.Gson;
import com.telvoro.sschat.R;
import com.telvoro.talkmoney.adapter.FriendTagListAdapter;
import com.telvoro.talkmoney.entity.BaseMultiItemEntity;
import com.telvoro.talkmoney.entity.friend.FriendBean;
import com.telvoro.talkmoney.entity.friend.FriendListBean;
import com.telvoro.talkmoney.ui.friend.select.SelectFriendsActivity;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.JsonRequest;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

public class PermissionActivity extends BaseActivity {


    @BindView(com.telvoro.talkmoney.R.id.tv_hint)
    TextView tvHint;
    /**
     * This id comes from com.telvoro.sschat.R, the same class the binding looks it up in.
     */
    @BindView(R.id.ais)
    RecyclerView recyclerView;

    /**
     * Shared by the adapter and every handler: friend items (type 0) come first, followed by any
     * button items.
     */
    private List<BaseMultiItemEntity> entities = new ArrayList<>();
    private FriendTagListAdapter friendAdapter;
    /**
     * Holds 0, 1 or 2 from the "type" extra. Any other value gives no title and no hint text.
     */
    private int mode;
    private TextView saveText;


    private void initView() {
        // Column count is derived from the screen width, e.g. 1080 gives (1080 - 30) / 55 - 1 = 18
        // columns.
        int width = DensityUtil.getScreenWidth(mContext) - 30;
        int num = width / 55 - 1;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, num);
        friendAdapter = new FriendTagListAdapter(entities);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(friendAdapter);
        // item types: 0 = friend, 1 = add button, 2 = delete button
        friendAdapter.instanceof__2((adapter, view, position) -> {
            BaseMultiItemEntity item = entities.get(position);
            if (item.itemType == 0) {
                FriendBean friend = (FriendBean) item.data;
                ActivityNavigator.openUserProfile(mContext, friend.getMember_id());
            } else if (item.itemType == 1) {
                // Friend ids already in the list are passed so the selector can preselect them.
                // Its result comes back in onActivityResult under request code 100.
                ArrayList<String> selecteds = new ArrayList<>();
                for (int i = 0; i < entities.size(); i++) {
                    if (entities.get(i).getItemType() == 0) {
                        FriendBean friendBean = (FriendBean) entities.get(i).data;
                        selecteds.add(""+friendBean.getFriend_member_id());
                    }
                }
                startActivityForResult(SelectFriendsActivity
                        .newSelectIntent(mContext, 1, selecteds, false), 100);

            } else {
                // Delete branch: every friend is flagged for deletion and the last two entries are
                // removed. After loadFriends those two are the add and delete items, which leaves
                // only friends.
                for (int i = 0; i < entities.size(); i++) {
                    if (entities.get(i).getItemType() == 0) {
                        FriendBean friend = (FriendBean) entities.get(i).data;
                        friend.setDelete(true);
                    }
                }
                entities.remove(entities.size() - 1);
                entities.remove(entities.size() - 1);
                friendAdapter.notifyDataSetChanged();
            }
        });
        // The callback given to implements__2 removes the entry at position. When that empties the
        // list, an add item is put back so the grid still offers a way to add.
        friendAdapter.implements__2((adapter, view, position) -> {
            entities.remove(position);
            if (entities.isEmpty()) {
                entities.add(new BaseMultiItemEntity(null, 1));
            }
            updateHintText();
            friendAdapter.notifyDataSetChanged();
        });
    }

    private void submitFriends() {
        // Only friend items are sent; button items are skipped.
        List<Object> friends = new ArrayList<>();

        for (BaseMultiItemEntity friend : entities) {
            if (friend.getItemType() == 0) {
                friends.add(((FriendBean)friend.data).getFriend_member_id());
            }
        }
        Map<String, Object> paramsMap = new HashMap<>();
        // The body is e.g. {"is_black":"1","friend_member_id_arr":[12,34]}, serialised with Gson
        // and sent with PUT.
        paramsMap.put(getModeKey(),"1");
        paramsMap.put("friend_member_id_arr", friends);
        String newUrl = "friend/v1/friend/batch";
        JsonRequest postRequest = EasyHttp.put(newUrl);
        String json = new Gson().toJson(paramsMap);
        postRequest.setBody(json);
        addDisposable(((PostRequest) postRequest).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The screen closes only after the server accepts; on error it stays open and
                // shows a toast.
                finish();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
            }
        }));

    }

    /**
     * Counts friend items and shows that count in the hint for the current mode, e.g. "黑名单(3)".
     */
    private void updateHintText() {
        int num = 0;
        for (BaseMultiItemEntity item : entities) {
            if (item.itemType == 0) {
                num++;
            }
        }
        if (mode == 0) {
            tvHint.setText("已屏蔽TA的朋友圈("+num+")");
        } else if (mode == 1) {
            tvHint.setText("已禁止TA看我的朋友圈("+num+")");
        } else if (mode == 2) {
            tvHint.setText("黑名单("+num+")");
        }
    }

    public static Intent newIntent(Context context, int mode) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("type", mode);
        return intent;
    }

    /**
     * A GET with the mode key set to "1" returns the friends currently in that list.
     */
    private void loadFriends() {
        String mode = getModeKey();
        String url = "friend/v1/friend/choose";
        HttpRequest getRequest = EasyHttp.get(url);
        getRequest.addParam(mode, "1");
        addDisposable(((GetRequest) getRequest).execute(new HttpCallback<FriendListBean>() {
            @Override
            public void onSuccess(FriendListBean data) {
                List<BaseMultiItemEntity> list = new ArrayList<>();
                List<FriendBean> friendList = data.getFriend_list();
                for (FriendBean friendBean : friendList) {
                    list.add(new BaseMultiItemEntity(friendBean, 0));
                }
                // The list is rebuilt from scratch, so anything added locally before the response
                // arrives is dropped.
                entities.clear();
                entities.addAll(0, list);
                // Mode 2 gets no add or delete items. In the other modes, the delete item appears
                // only when at least one friend was returned.
                if (PermissionActivity.this.mode != 2) {
                    entities.add(new BaseMultiItemEntity(null, 1));
                    if (!list.isEmpty()) {
                        entities.add(new BaseMultiItemEntity(null, 2));
                    }
                }
                updateHintText();
                friendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getMessage());
            }
        }));
    }
    private String getModeKey() {
        return mode == 0 ? "is_ban_her_moment" : mode == 1 ? "is_ban_my_moment" : mode == 2 ? "is_black" : "";
    }

    @Override
    protected void initData() {
        mode = getIntent().getIntExtra("type", 0);
        if (mode == 0) {
            setTitle("不看TA的朋友圈");
        } else if (mode == 1) {
            setTitle("不让TA看我的朋友圈");
        } else if (mode == 2) {
            setTitle("黑名单");
        }
        // Called before the load so the hint shows a zero count until friends arrive.
        updateHintText();
        initView();
        loadFriends();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the friend selector started from the add item.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            @SuppressWarnings("unchecked")
            List<FriendBean> result = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            List<BaseMultiItemEntity> list = new ArrayList<>();
            // An empty or missing selection leaves the list untouched.
            if (result == null || result.isEmpty()) {
                return;
            }
            for (FriendBean friendBean : result) {
                list.add(new BaseMultiItemEntity(friendBean, 0));
            }
            // New friends go to the front, ahead of the existing friends and the button items.
            entities.addAll(0, list);
            // A delete item is appended unless the last entry already is one. For example,
            // selecting into a list that held only the add item gains a delete item here.
            if (entities.get(entities.size() - 1).itemType != 2) {
                entities.add(new BaseMultiItemEntity(null, 2));
            }
            updateHintText();
            friendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.talkmoney.R.layout.activity_permission1);
        View rightView = LinearLayout.inflate(mContext, com.telvoro.talkmoney.R.layout.layout_text, null);
        saveText = rightView.findViewById(com.telvoro.talkmoney.R.id.text);
        saveText.setText("保存");
        saveText.setOnClickListener((View v) -> {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            submitFriends();
        });
        toolbar.setRightView(rightView);

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
