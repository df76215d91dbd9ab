/*
 * Shows a member's profile page. The avatar and nickname come straight from the launch intent, and
 * loadMemberDetail fetches the rest by uid. bindMemberDetail fills the text fields and flattens
 * the stores and groups into one RecyclerView list. In that list, type -1 entries are section
 * titles drawn by TitleHolder and every other entry is a row drawn by ItemHolder. Clicking a row
 * opens a shop page only for the type 1 store.
 */
package com.telvoro.sschat.ui.friend;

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

import com.AppUrls;
import com.AppUrls.ApiPath;
import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.entity.friend.MemberDetailBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DateUtils3;
import unnamed.HttpCallback;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.ToastUtils;
import unnamed.GetRequest;
import unnamed.ApiException;

/**
 * 好友详情信息
 */

public class FriendDetailsActivity extends BaseActivity {

    @BindView(2131296426)
    ImageView avatarIv;

    @BindView(2131298769)
    TextView nickNameIv;

    @BindView(R.id.felling)
    TextView felling;
    @BindView(R.id.interest)
    TextView interest;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.height)
    TextView height;
    @BindView(R.id.constellation)
    TextView constellation;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.profession)
    TextView profession;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.device)
    TextView device;

    @BindView(R.id.storeRecyclerView)
    RecyclerView storeRecyclerView;

    /**
     * Launch extras read in initData; uid also keys the detail request.
     */
    private String uid;
    private String avatar;
    private String nickName;

    /**
     * Starts the screen from the given context. The three extras are read back under the same keys
     * in initData.
     */
    public static void start(Context context, String uid, String avatar, String nickName) {
        Intent starter = new Intent(context, FriendDetailsActivity.class);
        starter.putExtra("uid", uid);
        starter.putExtra("avatar", avatar);
        starter.putExtra("nickName", nickName);
        context.startActivity(starter);
    }


    /**
     * Requests the detail with uid as both a URL suffix and the "be_view_member_id" parameter.
     * With this cache mode the callback can run for cached data and again for fresh data, and each
     * run rebuilds the list and the adapter.
     */
    private void loadMemberDetail(){
        addDisposable(((GetRequest) ((GetRequest) ((GetRequest) EasyHttp.get(ApiPath.memberHomeDetailPath)
                .url(ApiPath.memberHomeDetailPath + uid))
                .setCacheMode(CacheMode.CACHEANDREMOTEDISTINCT))
                .addParam("be_view_member_id", uid))
                .execute(new HttpCallback<MemberDetailBean>() {

                    @Override
                    public void onSuccess(MemberDetailBean data) {
                        dismissLoadingDialog();
                        bindMemberDetail(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure the server message is toasted and the fields keep the values
                        // shown from the intent.
                        dismissLoadingDialog();
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
    }

    /**
     * Fills the profile fields, then builds the list in order: store header, stores, group header,
     * groups.
     */
    private void bindMemberDetail(MemberDetailBean memberDetailBean) {
        felling.setText(memberDetailBean.getFelling());
        interest.setText(memberDetailBean.getInterest());
        // Height gets a unit only when present: "175" becomes "175 cm", while an empty height
        // leaves the view untouched.
        if (!TextUtils.isEmpty(memberDetailBean.getHeight())) {
            height.setText(memberDetailBean.getHeight() + " cm");
        }
        constellation.setText(memberDetailBean.getConstellation());
        company.setText(memberDetailBean.getCompany());
        profession.setText(memberDetailBean.getProfession());
        // create_time is in seconds and is scaled to milliseconds before formatting, so 1600000000
        // becomes 1600000000000.
        String create_time = DateUtils3.formatMillis(NumberParser.parseLong(memberDetailBean.getCreate_time()) * 1000L);
        createTime.setText(create_time);
        device.setText(memberDetailBean.getDevice());

        // Stores are added in the order c2c, promotion, team, personal, and each is added only
        // when its is_have is positive.
        List<MemberDetailBean.StoreBean> allBean = new ArrayList<>();

        if (memberDetailBean.getStore_info() != null) {
            MemberDetailBean.StoreBean c2cBean = memberDetailBean.getStore_info().getC2c_store();
            if (c2cBean != null){
                if (c2cBean.getIs_have() > 0) {
                    // The type set here doubles as the view type and picks ItemHolder's branch:
                    // c2c is 1, promotion 2, personal 3 and team 4.
                    c2cBean.setType(1);
                    allBean.add(c2cBean);
                }
            }

            MemberDetailBean.StoreBean gongduiBean = memberDetailBean.getStore_info().getPromotion_store();
            if (gongduiBean != null) {
                if (gongduiBean.getIs_have() > 0) {
                    gongduiBean.setType(2);
                    allBean.add(gongduiBean);
                }
            }

            MemberDetailBean.StoreBean teamShopBean = memberDetailBean.getStore_info().getTeam_store();
            if (teamShopBean!= null){
                if (teamShopBean.getIs_have() > 0) {
                    teamShopBean.setType(4);
                    allBean.add(teamShopBean);
                }
            }

            MemberDetailBean.StoreBean personalBean = memberDetailBean.getStore_info().getPersonal_store();
            if (personalBean!= null){
                if (personalBean.getIs_have() > 0) {
                    personalBean.setType(3);
                    allBean.add(personalBean);
                }
            }

            // The store header goes in at index 0 only when at least one store qualified.
            if (allBean.size() > 0){
                allBean.add(0,new MemberDetailBean.StoreBean("TA的小店",-1));
            }
        }
        // Groups follow the store section under their own header, and only when the list is
        // non-empty. For example, a c2c store and two groups give five rows: title, c2c, title,
        // group, group.
        if (memberDetailBean.getGroup_info() != null){
            if (memberDetailBean.getGroup_info().size() > 0){
                allBean.add(new MemberDetailBean.StoreBean("加入群组",-1));
                allBean.addAll(memberDetailBean.getGroup_info());
            }
        }

        // getViewType returns each entry's type, so -1 selects TitleHolder and every other value
        // selects ItemHolder.
        RecyclerArrayAdapter arrayAdapter= new RecyclerArrayAdapter<MemberDetailBean.StoreBean>(mContext, allBean){
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == -1){
                    return new TitleHolder(parent);
                }else {
                    return new ItemHolder(parent);
                }
            }

            @Override
            public int getViewType(int position) {
                return allBean.get(position).getType();
            }
        };

        // The "more" view is shown only when at least one row exists; otherwise it keeps its
        // layout visibility.
        if (allBean.size() > 0){
            findViewById(R.id.more).setVisibility(View.VISIBLE);
        }
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        storeRecyclerView.setAdapter(arrayAdapter);
        // Only type 1 entries react, opening the shop URL followed by the store id. Titles and all
        // other rows ignore the click.
        arrayAdapter.setOnItemClickListener(position -> {
            MemberDetailBean.StoreBean bean = (MemberDetailBean.StoreBean) arrayAdapter.getAllData().get(position);
            if (bean.getType() == 1){
                ShoppingActivity.start(mContext,AppUrls.shopPageUrl+bean.getId());
            }
        });
    }

    @Override
    protected void initData() {
        // The avatar and nickname are shown from the extras before the request returns.
        uid = getIntent().getStringExtra("uid");
        avatar = getIntent().getStringExtra("avatar");
        nickName = getIntent().getStringExtra("nickName");
        ImageLoader.load(mContext,avatar,avatarIv);
        nickNameIv.setText(nickName);
        loadMemberDetail();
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

    /**
     * Picks the fields by type. Types 3 and 4 show a name and a count with "项". Types 1 and 2 also
     * load the logo and use "件". Type 0 shows the group image, group name and member count with
     * "人". Any other type leaves the row as it was.
     */
    public class ItemHolder extends BaseViewHolder<MemberDetailBean.StoreBean> {
        ImageView imageView;
        ItemHolder(ViewGroup parent) {
            super(parent,R.layout.item_friend_dtl_store);
            imageView = (ImageView) getView(R.id.image);
        }
        @Override
        public void setData(MemberDetailBean.StoreBean data) {
            if (data.getType() == 3 || data.getType() == 4){
                setText(R.id.name,data.getName());
                setText(R.id.number,data.getNumber()+"项");
            }else if (data.getType() == 1 || data.getType() == 2){
                ImageLoader.load(getContext(),data.getLogo(),imageView);
                setText(R.id.name,data.getName());
                setText(R.id.number,data.getNumber()+"件");
            }else if (data.getType() == 0){
                ImageLoader.load(getContext(),data.getHead_image(),imageView);
                setText(R.id.name,data.getGroup_name());
                setText(R.id.number,data.getNum()+"人");
            }

        }
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }
    /**
     * Shows the entry's name as a section heading, such as "TA的小店".
     */
    public class TitleHolder extends BaseViewHolder<MemberDetailBean.StoreBean> {
        TitleHolder(ViewGroup parent) {
            super(parent,R.layout.item_friend_dtl_title);
        }
        @Override
        public void setData(MemberDetailBean.StoreBean data) {
            setText(R.id.title,data.getName());
        }
    }
}
