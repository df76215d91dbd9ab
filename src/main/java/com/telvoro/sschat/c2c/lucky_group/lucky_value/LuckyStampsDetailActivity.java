/*
 * Shows the detail of one lucky-stamps draw whose id comes from the launching Intent. loadData
 * fetches the detail and fills the header, progress bar, hint, join button and join-result list,
 * and keeps the bean in `detail` and its type in `type`. A click on the join button branches on
 * has_join and is_received: the first posts a join and reloads, the second posts an award request
 * and updates the views in place, and the third reloads. The row view holder reads the shared
 * `detail` for the unit title and the received flag. loadData runs on every onResume, on
 * pull-to-refresh and from the refresh icon.
 */
package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.ListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.LuckyStampsAwardBean;
import com.telvoro.sschat.c2c.bean.LuckyStampsDetailBean;
import com.telvoro.sschat.c2c.popup.LuckyStampsOpenPopup;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.GetRequest;
import unnamed.HttpCallback;
import unnamed.HttpRequest;
import unnamed.ImageLoader;
import unnamed.PostRequest;
import unnamed.ShareHelper;
import unnamed.ToastUtils;

/**
 * 幸运印详情（幸运值）
 */
public class LuckyStampsDetailActivity extends ListActivity<LuckyStampsDetailBean.JoinResultBean>{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_red_packet)
    ImageView ivRedPacket;
    @BindView(R.id.tv_voucher_number)
    TextView tvVoucherNumber;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_join_voucher_number)
    TextView tvJoinVoucherNum;
    @BindView(R.id.tv_join_people_number)
    TextView tvJoinPeopleNumber;
    @BindView(R.id.iv_crown)
    ImageView ivCrown;
    @BindView(R.id.tv_lucky_stamps_hint)
    TextView tvLuckStampsHint;
    @BindView(R.id.tv_best_one)
    TextView tvBestOne;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.ll_join_result)
    LinearLayout llJoinResult;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.v_divider)
    View vDivider;

    /**
     * Read once in init and sent as lucky_stamps_id on the detail and join requests.
     */
    private String luckyStampsId;
    /**
     * Copied from the last loaded detail and 0 before any load. It picks the header images, is
     * sent with the join request and is passed to the history screen.
     */
    int type;
    /**
     * Null until the first successful load. The join click returns early while it is null, share
     * checks it, and the award callback changes its is_received flag in place.
     */
    LuckyStampsDetailBean detail;

    /**
     * The extra key must match the one init reads back.
     */
    public static Intent createIntent(Context context, String luckyStampsId) {
        Intent intent = new Intent(context, LuckyStampsDetailActivity.class);
        intent.putExtra("luckyStampsId", luckyStampsId);
        return intent;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected int getCustomLayoutId() {
        return R.layout.activity_lucky_stamps_detail;
    }

    @Override
    protected void init() {
        luckyStampsId = getIntent().getStringExtra("luckyStampsId");
        // Adds a 1dp divider between rows of the join-result list.
        refreshView.addItemDecoration(new DividerViewItemLine(0XFFE3E4E6, (int) getResources().getDimension(R.dimen.dp_1)));
        // Load-more is off because the detail response carries the whole join-result list and the
        // request sends no page parameter.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> loadData());
    }

    /**
     * 获取详情
     */
    @SingleClick
    @Override
    protected void loadData() {
        // Both callbacks dismiss this dialog, so it closes on success and on failure alike.
        showLoadingDialog("");
        HttpRequest request = EasyHttp.get("lucky_stamps/v1/detail");
        request.addParam("lucky_stamps_id", luckyStampsId);
        addDisposable((((GetRequest) request).execute(new HttpCallback<LuckyStampsDetailBean>() {
            @Override
            public void onSuccess(LuckyStampsDetailBean bean) {
                dismissLoadingDialog();
                // Ends the pull-to-refresh animation after a 1 ms delay. The error path does the
                // same so the spinner always stops.
                refreshLayout.finishRefresh(1);
                // Assigned after the null check. A null body keeps the last detail, so share, join
                // and the rows keep working, while the views keep their last values.
                if (bean == null) {
                    return;
                }
                detail = bean;
                type = bean.getType();
                if (type == 1) {
                    rlHeader.setBackgroundResource(R.drawable.bg_lucky_voucher_header);
                    ivRedPacket.setImageResource(R.drawable.sign_xx_max);
                } else {
                    rlHeader.setBackgroundResource(R.drawable.bg_lucky_value_header);
                    ivRedPacket.setImageResource(R.drawable.bg_lucky_value);
                }
                // Percent of places taken, with integer division that truncates. For example,
                // number 10 with remind_number 4 gives (10-4)*100/10 = 60, and 3 taken of 7 gives
                // 300/7 = 42.
                seekBar.setProgress((detail.getNumber() - detail.getRemind_number()) * 100 / detail.getNumber());
                // the progress bar is display-only
                seekBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Consuming every touch event keeps the thumb from being dragged.
                        return true;
                    }
                });
                // Shows taken over total, e.g. 6 of 10 as "6/10人".
                tvJoinPeopleNumber.setText(detail.getNumber() - detail.getRemind_number() + "/" + detail.getNumber() + "人");
                String partIn = detail.getPart_in();
                String type_title = detail.getType_title();
                String canGetMax = detail.getCan_get_max();
                tvVoucherNumber.setText(partIn + type_title);
                tvJoinVoucherNum.setText(partIn + type_title + "参与");

                ivCrown.setVisibility(View.GONE);
                tvBestOne.setVisibility(View.GONE);
                // With status 0 the hint highlights the maximum share and the button is enabled
                // only if the user has not joined. Any other status shows a fixed hint with the
                // button enabled.
                if (detail.getStatus() == 0) {
                    SpannableStringBuilder builder = new SpannableStringBuilder("最高可分" + canGetMax + type_title);
                    // Both spans start at index 4, right after the four-character prefix "最高可分",
                    // and cover exactly the characters of canGetMax. For "88" that is indices 4–5,
                    // drawn at 20dp in the accent colour.
                    builder.setSpan(new AbsoluteSizeSpan(20, true), 4, 4 + canGetMax.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F8A841")), 4, 4 + canGetMax.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvLuckStampsHint.setText(builder);
                    if (detail.getHas_join() == 0) {
                        tvJoin.setEnabled(true);
                    } else {
                        tvJoin.setEnabled(false);
                    }
                } else {
                    tvLuckStampsHint.setText("拼手气的时候到啦");
                    tvJoin.setEnabled(true);
                }
                // The server supplies the label. After a successful award it is replaced locally
                // with "再来一次".
                tvJoin.setText(detail.getJoin_btn());

                // When there is an attention text, it takes the place of the divider; otherwise
                // the divider is shown.
                if (!TextUtils.isEmpty(detail.getAttention())) {
                    tvAttention.setVisibility(View.VISIBLE);
                    tvAttention.setText(detail.getAttention());
                    vDivider.setVisibility(View.GONE);
                } else {
                    tvAttention.setVisibility(View.GONE);
                    vDivider.setVisibility(View.VISIBLE);
                }

                tvListTitle.setText(detail.getEnd_title());
                // The rows are handed over only after detail is set above, because the view holder
                // reads detail while binding.
                onDataLoaded(bean.getJoin_result(), "暂无数据");
                // The list container is hidden when join_result is null or empty.
                if (bean.getJoin_result() == null || bean.getJoin_result().isEmpty()) {
                    llJoinResult.setVisibility(View.GONE);
                } else {
                    llJoinResult.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                refreshLayout.finishRefresh(1);
                // A failed load leaves detail, type and the views as they were.
                ToastUtils.show(mContext, e.getMessage());
            }
        })));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back, including its first showing and a return from
        // the history screen, so the join and award state stays current.
        loadData();
    }

    @SingleClick
    @OnClick({R.id.iv_back, R.id.tv_history, R.id.ll_share, R.id.tv_join, R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
                // Manual reload from the refresh icon.
                showLoadingDialog("");
                loadData();
                break;
            case R.id.tv_history:
                // The history screen receives the type from the last load, which is 0 if nothing
                // has loaded yet.
                startActivity(LuckyStampsHistoryActivity.createIntent(mContext, type));
                break;
            case R.id.ll_share:
                // Taps are ignored until a loaded detail carries share info.
                if (detail != null && detail.getShare_info() != null) {
                    LuckyStampsDetailBean.ShareInfoBean shareInfo = detail.getShare_info();
                    ShareHelper.share(mContext, shareInfo.getShare_title(), shareInfo.getShare_desc(),
                            shareInfo.getShare_img(), shareInfo.getShare_url());
                }
                break;
            case R.id.tv_join:
                if (detail == null) {
                    return;
                }
                // The button drives three states: join when not joined, claim when joined but not
                // received, and reload once received.
                if (detail.getHas_join() == 0) {
                    showLoadingDialog("");
                    HttpRequest request = EasyHttp.post("lucky_stamps/v1/join");
                    // The type is sent as a string form parameter.
                    request.addParam("type", type + "");
                    ((PostRequest) request).addParam("lucky_stamps_id", luckyStampsId);
                    addDisposable(((PostRequest) request).execute(new HttpCallback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            // Reloads so the button and hint reflect the new join. loadData shows
                            // its own dialog and dismisses it.
                            loadData();
                        }

                        @Override
                        public void onError(ApiException e) {
                            dismissLoadingDialog();
                            ToastUtils.show(mContext, e.getMessage());
                        }
                    }));
                } else {
                    if (detail.getIs_received() == 0) {
                        showLoadingDialog("");
                        HttpRequest request = EasyHttp.post("lucky_stamps/v1/award");
                        // The claim uses the detail's own id, not the lucky-stamps id used for
                        // join and detail.
                        request.addParam("lucky_stamps_open_id", detail.getId());
                        addDisposable((((PostRequest) request).execute(new HttpCallback<LuckyStampsAwardBean>() {
                            @Override
                            public void onSuccess(LuckyStampsAwardBean bean) {
                                dismissLoadingDialog();
                                // The crown and best marker appear only when this award is the
                                // largest.
                                if (bean.getIs_max() == 1) {
                                    ivCrown.setVisibility(View.VISIBLE);
                                    tvBestOne.setVisibility(View.VISIBLE);
                                }
                                tvLuckStampsHint.setText("您获得了" + bean.getGet() + detail.getType_title());
                                // Setting the flag locally sends the next tap to the reload
                                // branch, and lets the rows reveal their awards on the rebind
                                // below.
                                detail.setIs_received(1);
                                tvJoin.setText("再来一次");
                                tvJoin.setEnabled(true);
                                tvListTitle.setText(bean.getEnd_title());

                                // Rebinding rows is needed because setData hides status-1 awards
                                // while is_received is 0. After the flag flips, those rows show
                                // their amounts.
                                adapter.notifyDataSetChanged();
                                new LuckyStampsOpenPopup(mContext, bean).show();
                            }

                            @Override
                            public void onError(ApiException e) {
                                dismissLoadingDialog();
                                ToastUtils.show(mContext, e.getMessage());
                            }
                        })));
                    } else if (detail.getIs_received() == 1) {
                        showLoadingDialog("");
                        loadData();
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType.
        return new JoinResultViewHolder(parent, R.layout.item_lucky_stamps_layout);
    }

    /**
     * Inner class so it can read the activity's detail and mContext while binding.
     */
    private class JoinResultViewHolder extends BaseViewHolder<LuckyStampsDetailBean.JoinResultBean> {
        private ImageView ivUserHead;
        private TextView tvUserName;
        private TextView tvCreateTime;
        private TextView tvBestOne;
        private TextView tvVoucherNum;

        public JoinResultViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ivUserHead = (ImageView) getView(R.id.iv_user_head);
            tvUserName = (TextView) getView(R.id.tv_user_name);
            tvCreateTime = (TextView) getView(R.id.tv_create_time);
            tvBestOne = (TextView) getView(R.id.tv_best_one);
            tvVoucherNum = (TextView) getView(R.id.tv_voucher_num);
        }

        @Override
        public void setData(LuckyStampsDetailBean.JoinResultBean item) {
            super.setData(item);
            ImageLoader.load(mContext, item.getAvatar(), ivUserHead);
            // The name column shows the mobile field.
            tvUserName.setText(item.getMobile());
            tvCreateTime.setText(item.getCreate_time());
            // The award is hidden for status 0, and for status 1 while the current user has not
            // received. For example, a status-1 row stays hidden while is_received is 0 and shows
            // "award + unit" once it is 1.
            if (item.getStatus() == 0 || (item.getStatus() == 1 && detail.getIs_received() == 0)) {
                tvVoucherNum.setVisibility(View.GONE);
                tvBestOne.setVisibility(View.GONE);
            } else {
                tvVoucherNum.setVisibility(View.VISIBLE);
                tvVoucherNum.setText(item.getAward() + detail.getType_title());
                // The best marker is set for both outcomes because holders are reused between
                // rows.
                if (item.getIs_max() == 1) {
                    tvBestOne.setVisibility(View.VISIBLE);
                } else {
                    tvBestOne.setVisibility(View.GONE);
                }
            }
        }
    }

}
