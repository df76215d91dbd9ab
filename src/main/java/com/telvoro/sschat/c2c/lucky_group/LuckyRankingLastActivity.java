/*
 * Shows the full previous-period ranking passed in by LuckyRankingFragment. start stores the list
 * in the Intent as a Serializable extra under "data". loadData reads it back and hands it to
 * ListActivity in one batch, with no network request. RankViewHolder draws the rows with offset 0,
 * so the first three entries get medal icons.
 */
package com.telvoro.sschat.c2c.lucky_group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.AppUrls;
import com.base.ListActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.RankListBean;

import java.util.ArrayList;
import java.util.List;

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ImageLoader;

public class LuckyRankingLastActivity extends ListActivity {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;

    /**
     * The list must be an ArrayList at runtime, since it is cast before being stored, and its
     * items must be serializable for the extra to be written.
     */
    public static void start(Context context, List<RankListBean.ListBean> list) {
        Intent intent = new Intent(context, LuckyRankingLastActivity.class);
        ArrayList<RankListBean.ListBean> arrayList = (ArrayList<RankListBean.ListBean>) list;
        intent.putExtra("data", arrayList);
        context.startActivity(intent);
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_lucky_ranking_last;
    }

    @Override
    protected void init() {
        titleBar.setListener((v, action, extra) -> {
            // Only the left title-bar button is handled, and it closes the screen.
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) finish();
        });

        refreshView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), (int) getResources().getDimension(R.dimen.dp_9_5)));

    }

    @Override
    protected void loadData() {
        // Reads back the list stored by start; the whole ranking arrives at once, so there is no
        // paging.
        ArrayList<RankListBean.ListBean> arrayList = (ArrayList<RankListBean.ListBean>) getIntent().getSerializableExtra("data");
        onDataLoaded(arrayList, "");
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int position) {
        return new RankViewHolder(parent, 0);
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    /**
     * Unlike the fragment's row, every rank shows the prize in is_steals and the raw value in
     * allNum with no prefix. Ranks from 3 on show the number rank + 1 instead of a medal; the
     * fourth item has data position 3, so rank 3, and shows 4.
     */
    class RankViewHolder extends BaseViewHolder<RankListBean.ListBean> {

        ImageView rankImage, avatarImage;
        TextView rankText;
        // offset added to the item position to get the rank
        private int position;
        public RankViewHolder(ViewGroup parent, int position) {
            super(parent, R.layout.item_lucky_ranking);

            this.position = position;

            rankImage = (ImageView) getView(R.id.iv_rank);
            avatarImage = (ImageView) getView(R.id.iv_avatar);
            rankText = (TextView) getView(R.id.tv_rank);
        }

        @Override
        public void setData(RankListBean.ListBean data) {
            super.setData(data);
            int rank = getDataPosition() + position;
            switch (rank) {
                case 0:
                    setVisible(R.id.allNum, true);
                    rankImage.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankImage.setImageResource(R.drawable.lucky_icon_first);
                    setText(R.id.is_steals, data.getPrize());
                    setText(R.id.allNum, data.getValue());
                    // The value view is hidden when the value is empty.
                    setVisible(R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                case 1:
                    setVisible(R.id.allNum, true);
                    rankImage.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankImage.setImageResource(R.drawable.lucky_icon_second);
                    setText(R.id.is_steals, data.getPrize());
                    setText(R.id.allNum, data.getValue());
                    setVisible(R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                case 2:
                    setVisible(R.id.allNum, true);
                    rankImage.setVisibility(View.VISIBLE);
                    setVisible(R.id.tv_rank, false);
                    rankImage.setImageResource(R.drawable.lucky_icon_third);
                    setText(R.id.is_steals, data.getPrize());
                    setText(R.id.allNum, data.getValue());
                    setVisible(R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
                default:
                    setVisible(R.id.allNum, false);
                    rankImage.setVisibility(View.INVISIBLE);
                    setVisible(R.id.tv_rank, true);
                    setText(R.id.tv_rank, rank + 1 + "");
                    setText(R.id.is_steals, data.getPrize());
                    setText(R.id.allNum, data.getValue());
                    setVisible(R.id.allNum, !TextUtils.isEmpty(data.getValue()));
                    break;
            }
            ImageLoader.load(mContext, AppUrls.resolveUrl(data.getAvatar()), R.drawable.ic_default_avatar, avatarImage);
            setText(R.id.tvName, data.getNickname());
        }
    }
}
