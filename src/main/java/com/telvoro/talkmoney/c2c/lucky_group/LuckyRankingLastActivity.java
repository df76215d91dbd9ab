/*
 * Lists the full last-period ranking handed over by start. start puts the list in the Intent under
 * "data", loadData reads the same key back and passes it to the inherited showData, and
 * LastRankViewHolder renders each row with medal icons for the first three. The title bar's
 * listener closes the screen.
 */
package com.telvoro.talkmoney.c2c.lucky_group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ImageUrlUtils;
import com.base.ListActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.maplib.R;
import com.telvoro.talkmoney.c2c.bean.RankListBean;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.DensityUtil;
import unnamed.ImageLoader;

public class LuckyRankingLastActivity extends ListActivity {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;

    /**
     * The list travels as a Serializable extra, so its runtime type must be ArrayList or the cast
     * throws ClassCastException.
     */
    public static void start(Context context, List<RankListBean.ListBean> list) {
        Intent intent = new Intent(context, LuckyRankingLastActivity.class);
        intent.putExtra("data", (ArrayList<RankListBean.ListBean>) list);
        context.startActivity(intent);
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LastRankViewHolder(parent, 0);
    }

    @Override
    protected void init() {
        titleBar.setListener((view, action, viewTitle) -> {
            // Only action value 2 finishes the activity; other title bar actions are ignored.
            if (action == 2) {
                finish();
            }
        });


        recyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"),
                DensityUtil.dpToPx(mContext, 1)));

    }

    @Override
    protected void loadData() {
        // Reads back the list that start stored under the same key; there is no request or paging
        // on this screen.
        final ArrayList<RankListBean.ListBean> list = (ArrayList<RankListBean.ListBean>) getIntent().getSerializableExtra("data");
        showData(list, "");
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return com.telvoro.talkmoney.R.layout.activity_lucky_ranking_last;
    }

    /**
     * Row holder built with offset 0, so rows at index 0 to 2 get medal icons.
     */
    class LastRankViewHolder extends BaseViewHolder<RankListBean.ListBean> {
        private int rankType;
        ImageView rankIcon;
        ImageView avatarView;
        TextView rankText;

        public LastRankViewHolder(ViewGroup root, int rankType) {
            super(root, com.telvoro.talkmoney.R.layout.item_lucky_ranking);
            this.rankType = rankType;
            rankIcon = (ImageView) else__2(com.telvoro.talkmoney.R.id.iv_rank);
            avatarView = (ImageView) else__2(com.telvoro.talkmoney.R.id.avatar);
            rankText = (TextView) else__2(com.telvoro.talkmoney.R.id.tv_rank);
        }

        @Override
        public void this__2(RankListBean.ListBean data) {
            super.this__2(data);
            int position = new__3() + rankType;
            switch (position) {
                case 0:
                    final__2(com.telvoro.talkmoney.R.id.allNum, true);
                    rankIcon.setVisibility(View.VISIBLE);
                    final__2(com.telvoro.talkmoney.R.id.tv_rank, false);

                    rankIcon.setImageResource(com.telvoro.talkmoney.R.mipmap.lucky_icon_first);
                    class__2(com.telvoro.talkmoney.R.id.is_steals, data.getPrize());
                    // Unlike the fragment, values here are shown without a prefix.
                    class__2(com.telvoro.talkmoney.R.id.allNum, data.getValue());
                    final__2(com.telvoro.talkmoney.R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                case 1:
                    final__2(com.telvoro.talkmoney.R.id.allNum, true);
                    rankIcon.setVisibility(View.VISIBLE);
                    final__2(com.telvoro.talkmoney.R.id.tv_rank, false);

                    rankIcon.setImageResource(com.telvoro.talkmoney.R.mipmap.lucky_icon_second);
                    class__2(com.telvoro.talkmoney.R.id.is_steals, data.getPrize());
                    class__2(com.telvoro.talkmoney.R.id.allNum, data.getValue());
                    final__2(com.telvoro.talkmoney.R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                case 2:
                    final__2(com.telvoro.talkmoney.R.id.allNum, true);
                    rankIcon.setVisibility(View.VISIBLE);
                    final__2(com.telvoro.talkmoney.R.id.tv_rank, false);

                    rankIcon.setImageResource(com.telvoro.talkmoney.R.mipmap.lucky_icon_third);
                    class__2(com.telvoro.talkmoney.R.id.is_steals, data.getPrize());
                    class__2(com.telvoro.talkmoney.R.id.allNum, data.getValue());
                    final__2(com.telvoro.talkmoney.R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                default:
                    // The later final__2 call on allNum passes whether the value is non-empty,
                    // after this one passed false, so rows from rank 4 on show the prize in
                    // is_steals and the value in allNum, unlike the fragment's default branch;
                    // index 3 shows rank "4".
                    final__2(com.telvoro.talkmoney.R.id.allNum, false);//不显示钱
                    rankIcon.setVisibility(View.INVISIBLE);
                    final__2(com.telvoro.talkmoney.R.id.tv_rank, true);

                    class__2(com.telvoro.talkmoney.R.id.tv_rank, position + 1 + "");
                    class__2(com.telvoro.talkmoney.R.id.is_steals, data.getPrize());
                    class__2(com.telvoro.talkmoney.R.id.allNum, data.getValue());
                    final__2(com.telvoro.talkmoney.R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
            }
            ImageLoader.load(mContext, ImageUrlUtils.fullUrl(data.getAvatar()), com.telvoro.talkmoney.R.drawable.ic_default_avatar, avatarView);
            class__2(com.telvoro.talkmoney.R.id.nickName, data.getNickname());
        }
    }

}
