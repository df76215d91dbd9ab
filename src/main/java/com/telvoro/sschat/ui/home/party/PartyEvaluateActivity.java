/*
 * Shows one party's details and ratings for the "partyId" extra. initData binds the views,
 * installs two adapters that wrap the users and given lists directly, then calls load. load
 * fetches the party, fills the text fields, refills both lists and notifies both adapters. The
 * same id opens PartyInfoActivity from the group row.
 */
package com.telvoro.sschat.ui.home.party;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.party.PartyBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.ToastUtils;

/**
 * A finished party the member has rated: the party, who took part, how often the member was rated
 * in each way (get_judge_of) and the ratings the member gave (give_judge_of). The group row opens
 * the party's details, where its group chat is entered.
 */
public class PartyEvaluateActivity extends BaseActivity {
    ImageView backImage;
    TextView table, address, startim, stoptime, number, type, credit;
    TextView zanTv, noPayment, badRecord, molest, vulgar, group;
    LinearLayout zanLl;
    RecyclerView mRecyclerView, mPartyRecyclerView;
    /**
     * Read once in initData and used both for the fetch and for opening the party details.
     */
    private String partyId;
    /**
     * Backs the avatar row. The adapter keeps this list, so load must refill it in place rather
     * than replace it.
     */
    private final List<PartyBean.UsersBean> users = new ArrayList<>();
    /**
     * Backs the list of ratings the member gave, one row per entry showing its nickname. It is
     * refilled in place, like users.
     */
    private final List<PartyBean.GiveJudgeOfBean> given = new ArrayList<>();

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("聚会评价");
        setContentView(R.layout.activity_party_evaluate);
    }

    @Override
    protected void initData() {
        partyId = getIntent().getStringExtra("partyId");
        table = findViewById(R.id.table);
        address = findViewById(R.id.address);
        startim = findViewById(R.id.startim);
        stoptime = findViewById(R.id.stoptime);
        number = findViewById(R.id.number);
        type = findViewById(R.id.type);
        credit = findViewById(R.id.credit);
        zanTv = findViewById(R.id.zan_tv);
        noPayment = findViewById(R.id.no_payment);
        badRecord = findViewById(R.id.bad_record);
        molest = findViewById(R.id.molest);
        vulgar = findViewById(R.id.vulgar);
        group = findViewById(R.id.group);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mPartyRecyclerView = findViewById(R.id.mPartyRecyclerView);
        group.setOnClickListener(v -> onGroupClicked());
        // The avatars run in one horizontal row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(new BaseQuickAdapter<PartyBean.UsersBean, BaseViewHolder>(R.layout.item_party_users, users) {
            @Override
            protected void convert(BaseViewHolder helper, PartyBean.UsersBean item) {
                ImageLoader.load(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.image));
            }
        });
        mPartyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPartyRecyclerView.setAdapter(new BaseQuickAdapter<PartyBean.GiveJudgeOfBean, BaseViewHolder>(R.layout.item_party_evaluate, given) {
            @Override
            protected void convert(BaseViewHolder helper, PartyBean.GiveJudgeOfBean item) {
                helper.setText(R.id.tv_name, item.getNickname());
            }
        });
        // Called after both adapters are set, since onSuccess notifies them.
        load();
    }

    private void load() {
        GetRequest request = EasyHttp.get("party/v1/rendezvous_info");
        request.params("id", partyId);
        addDisposable(request.execute(new HttpCallback<PartyBean>() {
            @Override
            public void onSuccess(PartyBean party) {
                table.setText(party.getTable());
                address.setText(party.getAddress());
                startim.setText(party.getStart_time());
                stoptime.setText(party.getEnd_time());
                // Example: men 3 and woman 2 show as "3男2女".
                number.setText(party.getMen() + "男" + party.getWoman() + "女");
                type.setText(party.getCategory_name());
                // Example: a credit of 60 shows as "60信誉值以上".
                credit.setText(party.getCredit() + "信誉值以上");
                PartyBean.GetJudgeOfBean judged = party.getGet_judge_of();
                // Without rating counts, the five count fields keep their layout text.
                if (judged != null) {
                    zanTv.setText(judged.getLaud());
                    noPayment.setText(judged.getNo_payment());
                    badRecord.setText(judged.getBad_record());
                    molest.setText(judged.getMolest());
                    vulgar.setText(judged.getVulgar());
                }
                // Cleared first so a reload doesn't duplicate rows. A null list from the server
                // leaves its row empty.
                users.clear();
                if (party.getUsers() != null) users.addAll(party.getUsers());
                given.clear();
                if (party.getGive_judge_of() != null) given.addAll(party.getGive_judge_of());
                mRecyclerView.getAdapter().notifyDataSetChanged();
                mPartyRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(ApiException e) {
                // On failure every field keeps what it showed before.
                ToastUtils.show(e.getMessage());
            }
        }));
    }

    /**
     * Also wired to the group row in initData. The opened screen gets the same party id.
     */
    public void onGroupClicked() {
        startActivity(new Intent(mContext, PartyInfoActivity.class).putExtra("partyId", partyId));
    }
}
