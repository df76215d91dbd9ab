/*
 * Shows the current user's saved tags as tappable chips above a search box, and both feed one list
 * of collected items through CollectDaoManager.search. initData reads the tag list as JSON stored
 * under TagSettingActivity.tagKeyPrefix plus the user's uid, which is the same key
 * TagSettingActivity writes. It builds one chip per tag and then wires the search box. Tapping a
 * chip or typing runs a search whose results replace the adapter's contents. The two listeners
 * share collectList and collectAdapter, and they read them only when they fire.
 */
package com.telvoro.talkmoney.ui.group.collect;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.noober.background.view.BLEditText;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.adapter.CollectAdapter;
import com.telvoro.talkmoney.entity.CollectDao;
import com.telvoro.talkmoney.singleton.CollectDaoManager;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.YCRefreshView;

import unnamed.AppConfig;

public class CollectSearchActivity extends BaseActivity {

    /**
     * Tag texts decoded from the stored JSON; this is an empty list when nothing has been stored
     * yet.
     */
    private List<String> tagList;
    private UserInfoBean userInfo;

    @BindView(R.id.fl_all_tag)
    FlexboxLayout flAllTag;
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    @BindView(R.id.searchEt)
    BLEditText searchEt;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        userInfo = UserManager.getInstance().getUserInfo();
        //获取设置的标签
        String s = (String) AppConfig.getString(mContext, TagSettingActivity.tagKeyPrefix + userInfo.getUid(), "");
        // Gson returns null for the empty-string default used when no tags were ever saved, so the
        // check below turns that case into an empty list.
        tagList = new Gson().fromJson(s, new TypeToken<List<String>>() {
        }.getType());
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        //添加全部标签
        flAllTag.removeAllViews();
        // One inflated item per stored tag, in stored order; the chip's own text is the search
        // key, so a tag tap and typed text go through the same search call.
        for (String txt : tagList) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_collect_tag, flAllTag, false);
            final TextView tvTagName = (TextView) inflate.findViewById(R.id.tv_tag_name);
            tvTagName.setVisibility(View.VISIBLE);
            tvTagName.setText(txt);
            flAllTag.addView(inflate);
            tvTagName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter is cleared before addAll so each search replaces the previous
                    // results instead of appending to them.
                    collectAdapter.clear();
                    collectList = CollectDaoManager.getInstance().search(tvTagName.getText().toString());
                    collectAdapter.addAll(collectList);
                    // With no matches the list view's catch__2 is called instead of leaving an
                    // empty list.
                    if (collectList.size() == 0) {
                        mRecyclerView.catch__2();
                    }
                }
            });
        }

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The key is trimmed, and an empty result does nothing, so clearing the box or
                // typing only spaces leaves the last results on screen.
                String key = searchEt.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    collectAdapter.clear();
                    collectList = CollectDaoManager.getInstance().search(key);
                    collectAdapter.addAll(collectList);
                    if (collectList.size() == 0) {
                        mRecyclerView.catch__2();
                    }
                }
            }
        });


        // The adapter is created after both listeners are attached; the listeners only dereference
        // collectAdapter when the user acts, by which point this has run.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        collectAdapter = new CollectAdapter(mContext);
        mRecyclerView.setAdapter(collectAdapter);
    }

    /**
     * Result of the most recent search, reassigned by every chip tap or non-blank text change.
     */
    private List<CollectDao> collectList;
    private CollectAdapter collectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_search);
    }


    /**
     * The back view is bound to this method by CollectSearchActivity_ViewBinding and simply closes
     * the screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
