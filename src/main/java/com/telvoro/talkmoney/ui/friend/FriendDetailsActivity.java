/*
 * Shows a member's public profile. The avatar and nickname passed in the intent appear at once,
 * then a member-detail request fills the text fields and builds one list of stores and joined
 * groups. That list mixes title rows of type -1 with item rows, and the adapter picks each row's
 * holder by its type. The type values assigned in bindMemberDetail therefore decide both the row
 * layout and what ItemHolder displays. Only the c2c store row reacts to a tap.
 */
package com.telvoro.talkmoney.ui.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ImageUrlUtils;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.entity.friend.MemberDetailBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AppConfig;
import unnamed.ApiException;
import unnamed.DateUtils3;
import unnamed.GetRequest;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

/**
 * 好友详情
 */
public class FriendDetailsActivity extends BaseActivity {
    @BindView(R.id.avatar)
    ImageView avatarIv;
    @BindView(R.id.nickName)
    TextView nickNameIv;
    @BindView(R.id.storeRecyclerView)
    RecyclerView storeRecyclerView;
    @BindView(R.id.felling)
    TextView felling;
    @BindView(R.id.interest)
    TextView interest;
    @BindView(R.id.height)
    TextView height;
    @BindView(R.id.constellation)
    TextView constellation;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.weight)
    TextView weight;

    @BindView(R.id.profession)
    TextView profession;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.device)
    TextView device;
    /**
     * The member id both keys the request cache and is sent as be_view_member_id.
     */
    private String uid;
    private String avatar;
    private String nickName;

    /**
     * Launches directly rather than returning an intent; the three extra keys must match those
     * read in initData.
     */
    public static void start(Context context, String uid, String avatar, String nickName) {
        Intent intent = new Intent(context, FriendDetailsActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickName", nickName);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        this.uid = getIntent().getStringExtra("uid");
        this.avatar = getIntent().getStringExtra("avatar");
        this.nickName = getIntent().getStringExtra("nickName");
        // Header values come from the caller, so they show before and regardless of the network
        // result.
        ImageLoader.load(mContext, avatar, avatarIv);
        nickNameIv.setText(nickName);

        loadMemberDetail();

    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_details);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * 请求好友信息
     */
    private void loadMemberDetail() {
        GetRequest getRequest = EasyHttp.get(ImageUrlUtils.ApiUrls.MEMBER_DETAIL);
        // One cache entry per viewed member, formed by appending uid to the endpoint constant.
        getRequest.cacheKey(ImageUrlUtils.ApiUrls.MEMBER_DETAIL + uid);
        // The cached detail may be bound first and the server copy again if it differs, which
        // rebuilds the adapter each time.
        getRequest.cacheMode(CacheMode.CACHEANDREMOTEDISTINCT);
        getRequest.addParam("be_view_member_id", uid);
        addDisposable(getRequest.execute(new HttpCallback<MemberDetailBean>() {
            @Override
            public void onSuccess(MemberDetailBean detail) {
                dismissLoadingDialog();
                bindMemberDetail(detail);
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    /**
     * 绑定用户信息
     **/
    private void bindMemberDetail(MemberDetailBean bean) {
        felling.setText(bean.getFelling());
        interest.setText(bean.getInterest());
        // The unit is added only to a non-empty height, e.g. "175" shows "175 cm", and an empty
        // value leaves the view as inflated.
        if (!TextUtils.isEmpty(bean.getHeight())){
            height.setText(bean.getHeight()+" cm");
        }
        constellation.setText(bean.getConstellation());
        company.setText(bean.getCompany());
        profession.setText(bean.getProfession());
        // create_time is treated as seconds and scaled to milliseconds, e.g. "1600" becomes
        // 1600000 ms before formatting.
        createTime.setText(DateUtils3.formatDate(NumberParser.parseLong(bean.getCreate_time())*1000L));
        device.setText(bean.getDevice());
        //显示小店
        List<MemberDetailBean.StoreBean> infoBeans = new ArrayList<>();
        if (bean.getStore_info() != null) {
            MemberDetailBean.StoreBean cStore = bean.getStore_info().getC2c_store();
            // Only stores with is_have above 0 are listed; the type set here is the view type and
            // drives ItemHolder's display branch.
            if (cStore != null && cStore.getIs_have() > 0) {
                cStore.setType(1);
                infoBeans.add(cStore);
            }
            MemberDetailBean.StoreBean pStore = bean.getStore_info().getPromotion_store();
            if (pStore != null && pStore.getIs_have() > 0) {
                pStore.setType(2);
                infoBeans.add(pStore);
            }
            MemberDetailBean.StoreBean teamStore = bean.getStore_info().getTeam_store();
            if (teamStore != null && teamStore.getIs_have() > 0) {
                teamStore.setType(4);
                infoBeans.add(teamStore);
            }
            MemberDetailBean.StoreBean memberStore = bean.getStore_info().getPersonal_store();
            if (memberStore != null && memberStore.getIs_have() > 0) {
                memberStore.setType(3);
                infoBeans.add(memberStore);
            }
            // The header goes in front only if at least one store made the list, e.g. c2c and
            // personal present gives header, c2c (1), personal (3).
            if (infoBeans.size() > 0) {
                infoBeans.add(0, new MemberDetailBean.StoreBean("TA的小店", -1));
            }
        }
        if (bean.getGroup_info() != null && bean.getGroup_info().size() > 0) {
            // Group entries follow their own header and keep the type they arrived with;
            // ItemHolder renders type 0 as a group row.
            infoBeans.add(new MemberDetailBean.StoreBean("加入群组", -1));
            infoBeans.addAll(bean.getGroup_info());

        }
        RecyclerArrayAdapter<MemberDetailBean.StoreBean> mAdapter = new RecyclerArrayAdapter<MemberDetailBean.StoreBean>(mContext, infoBeans) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // -1 marks the two header rows, and every other type uses the item layout.
                if (viewType == -1) {
                    return new TitleHolder(parent);
                }
                return new ItemHolder(parent);
            }

            @Override
            public int getViewType(int position) {
                return infoBeans.get(position).getType();
            }
        };
        // The section's "more" view is revealed only when at least one store or group row exists.
        if (infoBeans.size() > 0) {
            findViewById(R.id.more).setVisibility(View.VISIBLE);
        }
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        storeRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(position -> {
            //打开相应的店铺
            MemberDetailBean.StoreBean storeBean = mAdapter.getAllData().get(position);
            // Only type 1 opens a page, the store detail URL with this store's id and the current
            // user's token and uid; other rows and headers ignore taps.
            if (storeBean.getType() == 1) {
                ShoppingActivity.start(mContext, ImageUrlUtils.SHOP_DETAIL_URL + storeBean.getId(), AppConfig.getToken(), RentApp.getUserInfo().getUid());
            }
        });
    }

    public class ItemHolder extends BaseViewHolder<MemberDetailBean.StoreBean> {
        /**
         * Initialised after the super constructor has inflated the item layout, so the lookup
         * finds the view.
         */
        ImageView image = (ImageView) getView(R.id.image);

        ItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_friend_dtl_store);
        }

        @Override
        public void setData(MemberDetailBean.StoreBean data) {
            // Personal and team stores show a count in items ("项") without a logo; c2c and
            // promotion stores load their logo and count goods ("件"); groups show head image,
            // group name and member count ("人"). Any other type leaves the row as inflated.
            if (data.getType() == 3 || data.getType() == 4) {
                setText(R.id.name, data.getName());
                setText(R.id.number, data.getNumber() + "项");
            } else if (data.getType() == 1 || data.getType() == 2) {
                ImageLoader.load(getContext(), data.getLogo(), image);
                setText(R.id.name, data.getName());
                setText(R.id.number, data.getNumber() + "件");
            } else if (data.getType() == 0) {
                ImageLoader.load(getContext(), data.getHead_image(), image);
                setText(R.id.name, data.getGroup_name());
                setText(R.id.number, data.getNum() + "人");
            }
        }
    }

    public class TitleHolder extends BaseViewHolder<MemberDetailBean.StoreBean> {

        TitleHolder(ViewGroup parent) {
            super(parent, R.layout.item_friend_dtl_title);
        }

        @Override
        public void setData(MemberDetailBean.StoreBean data) {
            // Header rows carry their title in the name field, set when the header bean was
            // created.
            setText(R.id.title, data.getName());
        }
    }
}
