/*
 * Shows one lucky-stamps round: a header with a join-progress bar, a hint line, a join button and
 * a list of each participant's result. Each onResume shows a loading dialog and calls loadData.
 * loadData fetches the round by luckyStampsId, dismisses the dialog, stores the response in
 * detailBean and type, renders the header, and gives join_result to the list. Tapping the join
 * button walks a state flow driven by has_join and is_received: join and reload, then claim the
 * award and update the screen in place, then reload. The row holder reads the shared detailBean
 * for is_received and type_title, so rows depend on the latest detail or award result.
 */
package com.telvoro.talkmoney.c2c.lucky_group.lucky_value;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.base.ListActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LuckyStampsAwardBean;
import com.telvoro.talkmoney.c2c.bean.LuckyStampsDetailBean;
import com.telvoro.talkmoney.c2c.popup.LuckyStampsOpenPopup;
import com.zhouyou.http.EasyHttp;

import org.yczbj.ycrefreshviewlib.item.DividerViewItemLine;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.HttpCallback;
import unnamed.ShareHelper;
import unnamed.ToastUtils;

/**
 * 拼手气详情页面
 */
public class LuckyStampsDetailActivity extends ListActivity<LuckyStampsDetailBean.JoinResultBean> {

    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_red_packet)
    ImageView ivRedPacket;
    @BindView(R.id.tv_join_people_number)
    TextView tvJoinPeopleNumber;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.tv_voucher_number)
    TextView tvVoucherNumber;
    @BindView(R.id.tv_lucky_stamps_hint)
    TextView tvLuckStampsHint;
    @BindView(R.id.iv_crown)
    ImageView ivCrown;
    @BindView(R.id.tv_best_one)
    TextView tvBestOne;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;
    @BindView(R.id.tv_join_voucher_number)
    TextView tvJoinVoucherNum;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.ll_join_result)
    LinearLayout llJoinResult;

    /**
     * Latest detail response; it is null until the first successful load. The join button does
     * nothing while it is null, and the award callback updates it in place.
     */
    private LuckyStampsDetailBean detailBean;
    /**
     * Round id from the intent; it is sent with both the detail request and the join request.
     */
    private String luckyStampsId;
    /**
     * Copied from each detail response; 1 picks the voucher artwork and any other value picks the
     * lucky-value artwork. It is also sent with join and passed to the history screen.
     */
    private int type;

    /**
     * The id goes under "luckyStampsId", the key init reads.
     */
    public static Intent newIntent(Context context, String luckyStampsId) {
        Intent intent = new Intent(context, LuckyStampsDetailActivity.class);
        intent.putExtra("luckyStampsId", luckyStampsId);
        return intent;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JoinResultViewHolder(parent, R.layout.item_lucky_stamps_layout);
    }

    @Override
    protected void init() {
        luckyStampsId = getIntent().getStringExtra("luckyStampsId");

        // Puts a 1dp light-grey line between rows, with the dp value converted to pixels for this
        // device.
        recyclerView.addItemDecoration(new DividerViewItemLine(0xffe3e4e6, DensityUtil.dpToPx(mContext, 1)));
    }

    @Override
    protected void loadData() {
        addDisposable(
                EasyHttp.get("lucky_stamps/v1/detail")
                        .params("lucky_stamps_id", luckyStampsId)
                        .execute(new HttpCallback<LuckyStampsDetailBean>() {
                            @Override
                            public void onSuccess(LuckyStampsDetailBean data) {
                                // The dialog is dismissed first on every success. If data is null,
                                // nothing else changes and the previous screen stays.
                                dismissLoadingDialog();
                                detailBean = data;
                                if (detailBean != null) {
                                    type = data.getType();
                                    if (type == 1) {
                                        rlHeader.setBackgroundResource(R.drawable.bg_lucky_voucher_header);
                                        ivRedPacket.setImageResource(R.drawable.bg_lucky_voucher);
                                    } else {
                                        rlHeader.setBackgroundResource(R.drawable.bg_lucky_value_header);
                                        ivRedPacket.setImageResource(R.drawable.bg_lucky_value);
                                    }

                                    // Progress is the joined share in percent, using integer
                                    // division; for example, number 8 and remind_number 2 give
                                    // (8-2)*100/8 = 75.
                                    seekBar.setProgress((detailBean.getNumber() -
                                            detailBean.getRemind_number()) * 100 / detailBean.getNumber());
                                    // 进度条仅展示，不响应拖动
                                    seekBar.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            return true;
                                        }
                                    });
                                    // For the same numbers, this text reads "6/8人".
                                    tvJoinPeopleNumber.setText((detailBean.getNumber() - detailBean.getRemind_number()) + "/" + detailBean.getNumber() + "人");

                                    String partIn = detailBean.getPart_in();
                                    String typeTitle = detailBean.getType_title();
                                    String canGetMax = detailBean.getCan_get_max();
                                    tvVoucherNumber.setText(partIn + typeTitle);
                                    tvJoinVoucherNum.setText(partIn + typeTitle + "参与");
                                    // The crown and best-one tag are hidden on every load; only a
                                    // successful award response shows them again.
                                    ivCrown.setVisibility(View.GONE);
                                    tvBestOne.setVisibility(View.GONE);
                                    // Status 0 is the only state whose hint highlights the maximum
                                    // share, and the only one where the join button can be
                                    // disabled.
                                    if (detailBean.getStatus() == 0) {
                                        SpannableStringBuilder builder = new SpannableStringBuilder("最高可分" + canGetMax + typeTitle);

                                        // The span starts at 4 because "最高可分" is four characters
                                        // long, so it covers exactly canGetMax; for example, "50"
                                        // gives the range 4 to 6, set in 20dp orange.
                                        builder.setSpan(new AbsoluteSizeSpan(20, true), 4, canGetMax.length() + 4,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F8A841")), 4,
                                                canGetMax.length() + 4,
                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                        tvLuckStampsHint.setText(builder);

                                        // While status is 0, the button is enabled only if the
                                        // user has not joined yet.
                                        if (detailBean.getHas_join() == 0) {
                                            tvJoin.setEnabled(true);
                                        } else {
                                            tvJoin.setEnabled(false);
                                        }
                                    } else {
                                        tvLuckStampsHint.setText("拼手气的时候到啦");
                                        // In every other status the button stays enabled, so a tap
                                        // falls into the award or reload branch.
                                        tvJoin.setEnabled(true);
                                    }

                                    tvJoin.setText(detailBean.getJoin_btn());

                                    // The attention text and the divider exclude each other: the
                                    // text is shown with no divider, or the divider is shown with
                                    // no text.
                                    if (!TextUtils.isEmpty(detailBean.getAttention())) {
                                        tvAttention.setVisibility(View.VISIBLE);
                                        tvAttention.setText(detailBean.getAttention());
                                        vDivider.setVisibility(View.GONE);
                                    } else {
                                        tvAttention.setVisibility(View.GONE);
                                        vDivider.setVisibility(View.VISIBLE);
                                    }

                                    tvListTitle.setText(detailBean.getEnd_title());

                                    // "暂无数据" is the empty text handed to the list.
                                    setData(data.getJoin_result(), "暂无数据");

                                    // The result section is hidden when join_result is null or
                                    // empty, and shown otherwise.
                                    if (data.getJoin_result() == null || data.getJoin_result().isEmpty()) {
                                        llJoinResult.setVisibility(View.GONE);
                                    } else {
                                        llJoinResult.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                // The dialog is dismissed here as well, so a failed load or
                                // refresh does not leave it on screen.
                                dismissLoadingDialog();
                                ToastUtils.showToast(mContext, e.getMessage());
                            }
                        })
        );
    }

    /**
     * ButterKnife routes these five ids here. Taps are dropped when ClickUtils.isFastClick returns
     * false.
     */
    @OnClick({R.id.iv_back, R.id.iv_refresh, R.id.tv_join, R.id.ll_share, R.id.tv_history})
    public void onClick(View view) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
                // The dialog shown here is closed by loadData's callback, whether it succeeds or
                // fails.
                showLoadingDialog("");
                loadData();
                break;
            case R.id.tv_join:
                if (detailBean == null) {
                    return;
                }

                // First state, not joined yet: post join with type and id. Success calls loadData,
                // which dismisses the dialog and redraws with has_join set.
                if (detailBean.getHas_join() == 0) {
                    showLoadingDialog("");
                    addDisposable(EasyHttp.post("lucky_stamps/v1/join")
                            .params("type", type + "")
                            .params("lucky_stamps_id", luckyStampsId)
                            .execute(new HttpCallback<Object>() {
                                @Override
                                public void onSuccess(Object data) {
                                    loadData();
                                }

                                @Override
                                public void onError(ApiException e) {
                                    dismissLoadingDialog();
                                    ToastUtils.showToast(mContext, e.getMessage());
                                }
                            }));
                } else if (detailBean.getIs_received() == 0) {
                    showLoadingDialog("");
                    addDisposable(EasyHttp.post("lucky_stamps/v1/award")
                            .params("lucky_stamps_open_id", detailBean.getId())
                            .execute(new HttpCallback<LuckyStampsAwardBean>() {
                                @Override
                                public void onSuccess(LuckyStampsAwardBean data) {
                                    dismissLoadingDialog();
                                    if (data.getIs_max() == 1) {
                                        ivCrown.setVisibility(View.VISIBLE);
                                        tvBestOne.setVisibility(View.VISIBLE);
                                    }

                                    tvLuckStampsHint.setText("您获得了" + data.getGet() + detailBean.getType_title());
                                    // Marking the local bean as received sends the next tap to the
                                    // reload branch, and it lets rows show their awards once
                                    // notifyDataSetChanged rebinds them.
                                    detailBean.setIs_received(1);
                                    tvJoin.setText("再来一次");
                                    tvJoin.setEnabled(true);

                                    tvListTitle.setText(data.getEnd_title());
                                    // Rebinds every row so JoinResultViewHolder sees the new
                                    // is_received value.
                                    adapter.notifyDataSetChanged();

                                    // 拼手气开奖成功后提示框
                                    LuckyStampsOpenPopup popup = new LuckyStampsOpenPopup(mContext, data);
                                    popup.show();
                                }

                                @Override
                                public void onError(ApiException e) {
                                    dismissLoadingDialog();
                                    ToastUtils.showToast(mContext, e.getMessage());
                                }
                            }));
                } else if (detailBean.getIs_received() == 1) {
                    showLoadingDialog("");
                    loadData();
                }
                break;
            case R.id.ll_share:
                // Sharing needs both a loaded detail and its share_info; the image value is passed
                // to ShareHelper as it is.
                if (detailBean != null && detailBean.getShare_info() != null) {
                    LuckyStampsDetailBean.ShareInfoBean shareInfoBean = detailBean.getShare_info();
                    ShareHelper.share(
                            mContext,
                            shareInfoBean.getShare_title(),
                            shareInfoBean.getShare_desc(),
                            shareInfoBean.getShare_img(),
                            shareInfoBean.getShare_url()
                    );
                }
                break;
            case R.id.tv_history:
                // The history screen gets the type from the last detail response, or 0 if nothing
                // has loaded yet.
                startActivity(LuckyStampsHistoryActivity.createIntent(mContext, type));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the page comes to the front, including the first start.
        showLoadingDialog("");
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_stamps_detail;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    /**
     * Binds one participant row; detailBean must be loaded before any row is bound, because
     * setData reads it.
     */
    private class JoinResultViewHolder extends BaseViewHolder<LuckyStampsDetailBean.JoinResultBean> {

        private ImageView avatarView = (ImageView) else__2(R.id.iv_user_head);
        private TextView nameView = (TextView) else__2(R.id.tv_user_name);
        private TextView timeView = (TextView) else__2(R.id.tv_create_time);
        private TextView bestOneView = (TextView) else__2(R.id.tv_best_one);
        private TextView voucherNumView = (TextView) else__2(R.id.tv_voucher_num);

        public JoinResultViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void setData(LuckyStampsDetailBean.JoinResultBean data) {
            super.setData(data);

            ImageLoader.load(mContext, data.getAvatar(), avatarView);

            // The name slot shows the participant's mobile field.
            nameView.setText(data.getMobile());
            timeView.setText(data.getCreate_time());

            // The award is hidden when the row's status is 0, or when it is 1 and the viewer has
            // not received; for example, status 1 with is_received 0 stays hidden until the award
            // call sets is_received to 1.
            if (data.getStatus() == 0 || (data.getStatus() == 1 && detailBean.getIs_received() == 0)) {
                voucherNumView.setVisibility(View.GONE);
                bestOneView.setVisibility(View.GONE);
            } else {
                voucherNumView.setVisibility(View.VISIBLE);
                voucherNumView.setText(data.getAward() + detailBean.getType_title());

                // The best-one tag is shown only when is_max is 1 and the award is visible.
                if (data.getIs_max() == 1) {
                    bestOneView.setVisibility(View.VISIBLE);
                } else {
                    bestOneView.setVisibility(View.GONE);
                }
            }
        }
    }
}
