/*
 * Lists the administrators of one group. The group comes in as the serializable "groupInfo" extra.
 * initData installs a list adapter over the names field, then fetches the group's members, keeps
 * the names of those with is_admin equal to 1 and shows their count. With no group in the intent
 * the list stays empty and nothing is fetched.
 */
package com.telvoro.sschat.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.friend.FriendBean;
import com.telvoro.sschat.entity.group.GroupInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * The group's administrators: the members the server marks is_admin, and how many there are.
 */
public class AdministratorSetActivity extends BaseActivity {
    TextView describe;
    TextView number;
    RecyclerView recyclerView;
    /**
     * Display names of the administrators. The adapter reads this list live, so refilling it and
     * notifying the adapter is what updates the screen.
     */
    private final List<String> names = new ArrayList<>();

    public static Intent createIntent(Context context, GroupInfoBean groupInfo) {
        return new Intent(context, AdministratorSetActivity.class).putExtra("groupInfo", groupInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administrator_set);
        setTitle("设置管理员");
    }

    @Override
    protected void initData() {
        GroupInfoBean groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("groupInfo");
        describe.setText("管理员可协助群主管理群成员");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
                TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(names.get(position));
            }

            @Override
            public int getItemCount() {
                return names.size();
            }
        });
        // The adapter goes in before this check, so the list still has an adapter when there is no
        // group.
        if (groupInfo == null) return;
        addDisposable(EasyHttp.get("group/v1/user_list").params("group_id", groupInfo.getId())
                .execute(new HttpCallback<List<FriendBean>>() {
                    @Override
                    public void onSuccess(List<FriendBean> members) {
                        // Cleared first so a repeated load doesn't add the same names twice.
                        names.clear();
                        // Example: of 5 members, 2 have is_admin 1, so names holds 2 entries and
                        // the count reads "2人".
                        for (FriendBean member : members) if (member.getIs_admin() == 1) names.add(member.getShowName());
                        number.setText(names.size() + "人");
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the list and count keep what they showed before.
                        ToastUtils.show(e.getMessage());
                    }
                }));
    }
}
