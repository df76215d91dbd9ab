/*
 * Shows the subsidy ranking. loadData requests one page of cashpacket/v1/ranking_list, using the
 * inherited page and pageSize, and parses the JSON reply into ApiResult<RankListBean>. On page 1
 * the first three entries fill the fixed header views and every later entry goes to the list. On
 * later pages every entry goes to the list. RankItemHolder draws each list row and numbers it from
 * 4. init wires the back button, the row divider, the adapter, refresh and the ad container, and
 * must run after the views are bound because it uses rlTitle and ivBack.
 */
package com.telvoro.talkmoney.c2c.lucky_group.packet;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ImageUrlUtils;
import com.base.ListActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sobot.chat.R;
import com.telvoro.talkmoney.c2c.bean.packet.RankListBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.model.ApiResult;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.ImageLoader;
import unnamed.GetRequest;
import unnamed.HttpRequest;
import unnamed.HttpCallback;

/**
 * 补贴榜
 */
public class LuckyWithdrawActivity extends ListActivity<RankListBean.RankingListBean> {

    /**
     * The back button id comes from com.sobot.chat.R rather than the app's own R, and the binding
     * class looks it up with the same id.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.talkmoney.R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(com.telvoro.talkmoney.R.id.iv_user_head1)
    ImageView ivUserHead1;
    @BindView(com.telvoro.talkmoney.R.id.tv_name1)
    TextView tvName1;
    @BindView(com.telvoro.talkmoney.R.id.tv_get_price1)
    TextView tvGetPrice1;
    @BindView(com.telvoro.talkmoney.R.id.iv_user_head2)
    ImageView ivUserHead2;
    @BindView(com.telvoro.talkmoney.R.id.tv_name2)
    TextView tvName2;
    @BindView(com.telvoro.talkmoney.R.id.tv_get_price2)
    TextView tvGetPrice2;
    @BindView(com.telvoro.talkmoney.R.id.iv_user_head3)
    ImageView ivUserHead3;
    @BindView(com.telvoro.talkmoney.R.id.tv_name3)
    TextView tvName3;
    @BindView(com.telvoro.talkmoney.R.id.tv_get_price3)
    TextView tvGetPrice3;

    /**
     * Loads the ad for the given scene id into the flContainer view of this layout, so it needs
     * the content view to be in place first.
     */
    private void initAd(){
        FrameLayout frameLayout= (FrameLayout) findViewById(com.telvoro.talkmoney.R.id.flContainer);
        AdManager.getInstance().loadAdSence(this,frameLayout,"YOUR_AD_SCENE_ID");
    }

    @Override
    protected int getLayoutId() {
        return com.telvoro.talkmoney.R.layout.activity_lucky_withdraw;
    }

    /**
     * Row holder for list entries, which start at the fourth-ranked user. It keeps the avatar view
     * found once in the constructor so setData does not look it up on every bind.
     */
    private class RankItemHolder extends BaseViewHolder<RankListBean.RankingListBean> {
        private ImageView avatarView;

        public RankItemHolder(ViewGroup parent, int res) {
            super(parent, res);
            avatarView = getView(com.telvoro.talkmoney.R.id.iv_user_head);
        }

        @Override
        public void setData(RankListBean.RankingListBean data) {
            // The rank is derived from the adapter position because the first three ranks live in
            // the header. For example, the row at position 0 shows 4 and the row at position 5
            // shows 9.
            super.setData(data);
            // 列表从第四名开始
            setText(com.telvoro.talkmoney.R.id.tv_rank, (getAdapterPosition() + 4) + "");

            // The avatar field is turned into a full URL by ImageUrlUtils before loading. Unlike
            // the header images, no placeholder resource is passed here.
            ImageLoader.load(mContext, ImageUrlUtils.getImageUrl(data.getAvatar()), avatarView);

            setText(com.telvoro.talkmoney.R.id.tv_user_name, data.getNickname());
            // List rows show only the amount with the 元 suffix, for example money 12.5 gives
            // 12.5元. The header also adds the 补贴 prefix.
            setText(com.telvoro.talkmoney.R.id.tv_withdraw_price, data.getMoney() + "元");
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RankItemHolder(parent, com.telvoro.talkmoney.R.layout.item_lucky_withdraw_layout);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void init() {
        // Pads the custom title bar for the status bar. showToolBarType returns 0 here, so the
        // base toolbar is not the one on show.
        setStatusBarPadding(rlTitle);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Separates rows with a light grey (#DEDEDE) line one unit thick.
        recyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), 1));
        initAdapter();
        initRefresh();

        initAd();
    }

    @Override
    protected void loadData() {
        // GET request whose page and limit come from the inherited paging state, so the same
        // method serves the first load and later pages.
        HttpRequest httpRequest = EasyHttp.get("cashpacket/v1/ranking_list");
        httpRequest.params("page", page + "");
        httpRequest.params("limit", pageSize+ "");
        addDisposable(((GetRequest) httpRequest).execute(new HttpCallback<String>() {
            @Override
            public void onSuccess(String t) {
                // The reply is parsed by hand with a TypeToken because the callback receives the
                // raw JSON string.
                ApiResult<RankListBean> result = new Gson().fromJson(t, new TypeToken<ApiResult<RankListBean>>() {
                }.getType());
                // A recode of 0 is the only case treated as success. Any other value reports the
                // server's msg as a load failure.
                if (result.getRecode() == 0) {
                    // Collects only the rows meant for the list. On page 1 this excludes the
                    // header entries, so three or fewer results leave it empty.
                    List<RankListBean.RankingListBean> datas=new ArrayList<>();
                    // Header slots are cleared first, so slots beyond the returned count show
                    // the placeholder avatar and no name or amount.
                    if (page == 1) {
                        ivUserHead1.setImageResource(com.telvoro.talkmoney.R.mipmap.xyt_renxiang);
                        tvName1.setText("");
                        tvGetPrice1.setText("");
                        ivUserHead2.setImageResource(com.telvoro.talkmoney.R.mipmap.xyt_renxiang);
                        tvName2.setText("");
                        tvGetPrice2.setText("");
                        ivUserHead3.setImageResource(com.telvoro.talkmoney.R.mipmap.xyt_renxiang);
                        tvName3.setText("");
                        tvGetPrice3.setText("");
                        // 第一页的前三名显示在头部，其余进入列表
                        for (int i = 0; i < result.getData().getRanking_list().size(); i++) {
                            // Each entry's position in the reply decides where it goes: index 0 to
                            // header slot 1, index 1 to slot 2, index 2 to slot 3, and index 3
                            // onward to the list.
                            RankListBean.RankingListBean bean = result.getData().getRanking_list().get(i);
                            // Header amount text, for example money 30 gives 补贴30元.
                            String money = "补贴" + bean.getMoney() + "元";
                            if (i == 0) {
                                // The placeholder resource is passed again so the slot shows it
                                // while the image loads or if loading fails.
                                ImageLoader.load(mContext,ImageUrlUtils.getImageUrl(bean.getAvatar()),com.telvoro.talkmoney.R.mipmap.xyt_renxiang,ivUserHead1);
                                tvName1.setText(bean.getNickname());
                                tvGetPrice1.setText(money);
                            } else if (i == 1) {
                                ImageLoader.load(mContext,ImageUrlUtils.getImageUrl(bean.getAvatar()),com.telvoro.talkmoney.R.mipmap.xyt_renxiang,ivUserHead2);
                                tvName2.setText(bean.getNickname());
                                tvGetPrice2.setText(money);
                            } else if (i == 2) {
                                ImageLoader.load(mContext,ImageUrlUtils.getImageUrl(bean.getAvatar()),com.telvoro.talkmoney.R.mipmap.xyt_renxiang,ivUserHead3);
                                tvName3.setText(bean.getNickname());
                                tvGetPrice3.setText(money);
                            }else{
                                datas.add(bean);
                            }
                        }
                    }else{
                        // Past page 1 no header slots are touched, so the header keeps the page-1
                        // top three.
                        datas.addAll(result.getData().getRanking_list());
                    }
                    // The list receives the non-header rows along with the text for the empty
                    // state. On page 1 with at most three results, this list is empty.
                    setListData(datas, "暂无补贴榜记录");
                } else {
                    onLoadFailed(result.getMsg());
                }
            }

            @Override
            public void onError(ApiException e) {
                // Network and parse errors from the client end in the same onLoadFailed path as a
                // non-zero recode.
                onLoadFailed(e.getMessage());
            }
        }));
    }
}
