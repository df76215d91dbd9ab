/*
 * Edits one of three per-friend lists, chosen by the "type" extra: hiding a friend's circle,
 * hiding my circle from a friend, or the blacklist. initData sets the title, builds the grid and
 * fetches the current list. items then holds friend tiles followed by optional add and remove
 * tiles. Tile clicks, delete clicks and friends returned from SelectFriendsActivity change it. The
 * toolbar save action sends every friend still listed in one PUT and closes the screen on success.
 */
package com.telvoro.sschat.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.google.gson.Gson;
import com.telvoro.sschat.R;
import com.telvoro.sschat.adapter.FriendTagListAdapter;
import com.telvoro.sschat.entity.BaseMultiItemEntity;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.friend.FriendListBean;
import com.telvoro.sschat.ui.friend.select.SelectFriendsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zhouyou.http.EasyHttp;

import unnamed.ActivityNavigator;
import unnamed.DensityUtil;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.JsonRequest;
import unnamed.HttpRequest;
import unnamed.PostRequest;
import unnamed.ToastUtils;
import unnamed.ApiException;

public class PermissionActivity extends BaseActivity {
    /**
     * Request code for SelectFriendsActivity, matched in onActivityResult.
     */
    public static final int requestCodeAddFriend = 100;
    private FriendTagListAdapter adapter;
    private int permissionType; //0不看他的人脉圈 1不让他看我的人脉圈 2黑名单
    private TextView rightActionText;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Grid contents in order: friend tiles (type 0), then an add tile (type 1) and a remove tile
     * (type 2) when shown. The click handlers and onActivityResult rely on this order.
     */
    private List<BaseMultiItemEntity> items = new ArrayList<>();

    /**
     * The type put here is read back in initData, which falls back to 0 when it is absent.
     */
    public static Intent createIntent(Context context, int permissionType) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("type", permissionType);
        return intent;
    }

    private void loadFriendList() {
        HttpRequest req = EasyHttp.get("friend/v1/friend/choose");
        // The list is chosen by sending the type's flag as a query parameter set to "1", for
        // example is_black=1 for type 2.
        req.params(getPermissionKey(), "1");
        addDisposable(((GetRequest) req)
                .execute(new HttpCallback<FriendListBean>() {
                    @Override
                    public void onSuccess(FriendListBean friendListBean) {
                        List<BaseMultiItemEntity> add = new ArrayList<>();
                        for (FriendBean friendBean : friendListBean.getFriend_list()) {
                            add.add(new BaseMultiItemEntity(friendBean, 0));
                        }
                        // Clearing first makes a reload replace the list instead of adding to it.
                        items.clear();
                        items.addAll(0, add);
                        // The blacklist gets no add or remove tiles. The other types get an add
                        // tile, plus a remove tile only when at least one friend is listed.
                        if (permissionType != 2) {
                            items.add(new BaseMultiItemEntity(null, 1));
                            if (!add.isEmpty()) {
                                items.add(new BaseMultiItemEntity(null, 2));
                            }
                        }


                        updateHintText();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(e.getMessage());
                    }
                }));
    }

    private String getPermissionKey() {
        // Types other than 0, 1 and 2 map to an empty key.
        return permissionType == 0 ? "is_ban_her_moment"
                : permissionType == 1 ? "is_ban_my_moment"
                : permissionType == 2 ? "is_black" : "";
    }

    @SingleClick
    private void saveList() {
        // Only friend tiles contribute ids; add and remove tiles are skipped. Type 1 sends a body
        // such as {"is_ban_my_moment":"1","friend_member_id_arr":[...]}.
        List<Object> list = new ArrayList<>();
        for (BaseMultiItemEntity item : items) {
            if (item.getItemType() == 0) {
                FriendBean friendBean = (FriendBean) item.data;
                list.add(friendBean.getFriend_member_id());
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put(getPermissionKey(), "1");
        map.put("friend_member_id_arr", list);
        JsonRequest req = EasyHttp.put("friend/v1/friend/batch");
        req.upJson(new Gson().toJson(map));
        addDisposable(((PostRequest) req)
                .execute(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Success closes the screen. On error it stays open, so the user can save
                        // again.
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showError(e.getMessage());
                    }
                }));

    }

    @Override
    protected void initData() {
        permissionType = getIntent().getIntExtra("type", 0);
        if (permissionType == 0) {
            setTitle("不看TA的人脉圈");
        } else if (permissionType == 1) {
            setTitle("不让TA看我的人脉圈");
        } else if (permissionType == 2) {
            setTitle("黑名单");
        }
        // Runs before the list loads, so the hint shows a count of 0 until the response arrives.
        updateHintText();
        initView();
        loadFriendList();
    }

    private void initView() {
        int width = DensityUtil.getScreenWidth(mContext);
        // Column count from screen width: reserve 30, fit tiles 45 wide with 10 spacing, then drop
        // one column. A width of 1080 gives 1050 / 55 = 19, minus 1, so 18 columns.
        int temp = width - 30;
        int space = 10;
        int itemWidth = 45;
        int columns = temp / (itemWidth + space) - 1;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, columns);
        adapter = new FriendTagListAdapter(items);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Dispatches on tile type: a friend tile opens the profile, the add tile opens the
            // friend picker, and anything else (the remove tile) enters delete mode.
            BaseMultiItemEntity entity = items.get(position);
            switch (entity.itemType) {
                case 0:
                    FriendBean friendBean = (FriendBean) entity.data;
                    ActivityNavigator.openUserProfile(mContext, friendBean.getMember_id());
                    break;
                case 1:
                    // Passes the current friend ids as strings, so the picker knows who is already
                    // listed.
                    ArrayList<String> currentMembers = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getItemType() == 0) {
                            currentMembers.add(((FriendBean) items.get(i).data).getFriend_member_id() + "");
                        }
                    }
                    startActivityForResult(SelectFriendsActivity.createIntentWithIds(mContext, 1, currentMembers, false), requestCodeAddFriend);
                    break;
                default:
                    // Delete mode flags every friend tile, then removes the last two entries. This
                    // relies on the add and remove tiles being at the end.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getItemType() == 0) {
                            FriendBean item = (FriendBean) items.get(i).data;
                            item.setDelete(true);
                        }
                    }
                    items.remove(items.size() - 1);
                    items.remove(items.size() - 1);
                    adapter.notifyDataSetChanged();
                    break;
            }
        });

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Removes the tapped entry. If that empties the list, an add tile is put back so the
            // user can still add friends.
            items.remove(position);
            if (items.isEmpty()) {
                items.add(new BaseMultiItemEntity(null, 1));
            }
            updateHintText();
            adapter.notifyDataSetChanged();
        });
    }

    private void updateHintText() {
        // Counts only friend tiles, so the add and remove tiles never raise the number.
        int temp = 0;
        for (BaseMultiItemEntity item : items) {
            if (item.itemType == 0) {
                temp++;
            }
        }
        if (permissionType == 0) {
            tvHint.setText("已屏蔽TA的人脉圈(" + temp + ")");
        } else if (permissionType == 1) {
            tvHint.setText("已禁止TA看我的人脉圈(" + temp + ")");
        } else if (permissionType == 2) {
            tvHint.setText("黑名单(" + temp + ")");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeAddFriend && resultCode == RESULT_OK) {
            List<FriendBean> friendBeans = (List<FriendBean>) data.getSerializableExtra("selectedFriends");
            List<BaseMultiItemEntity> add = new ArrayList<>();
            // A cancelled or empty selection leaves the list unchanged.
            if (friendBeans == null || friendBeans.isEmpty()) {
                return;
            }
            for (FriendBean friendBean : friendBeans) {
                add.add(new BaseMultiItemEntity(friendBean, 0));
            }
            // New friends go in front, which keeps any add and remove tiles at the end.
            items.addAll(0, add);
            // Adds a remove tile unless one is already last, for example when the list held only
            // the add tile.
            if (items.get(items.size() - 1).itemType != 2) {
                items.add(new BaseMultiItemEntity(null, 2));
            }
            updateHintText();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission1);
        // The toolbar's right view is a text labelled save that runs saveList.
        View view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        rightActionText = view.findViewById(R.id.text);
        rightActionText.setText("保存");
        rightActionText.setOnClickListener(view1 -> saveList());
        toolbar.setRightView(view);
    }
}
