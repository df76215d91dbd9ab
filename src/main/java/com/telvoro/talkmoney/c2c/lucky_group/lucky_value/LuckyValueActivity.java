/*
 * Shows the user's lucky value, a loss message and a paged history of value changes, and lets the
 * user exchange value through a popup. launch passes a pool flag, and init reads it before
 * initView because initView uses it to show or hide the bonus entry. loadData posts one page at a
 * time: only the first page fills the header, while every page's entries go to the list. A
 * finished exchange resets to page 1, reloads, and posts a refresh event for other screens.
 */
package com.telvoro.talkmoney.c2c.lucky_group.lucky_value;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.ListActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LGCardBean;
import com.telvoro.talkmoney.c2c.bean.LGValueBean;
import com.telvoro.talkmoney.view.popup.OptionPopup;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpRequest;
import unnamed.NumberParser;
import unnamed.PostRequest;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class LuckyValueActivity extends ListActivity<LGCardBean> implements View.OnClickListener{
    private ImageView back;
    private LinearLayout luckyLayout;
    private TextView luckyValueText;       //幸运值
    private TextView exchangeView;
    private TextView lossMsgView;
    private int showPool;             //大于0时显示入口
    /**
     * Holds the latest response; it stays null until the first load succeeds, and exchange taps
     * are ignored until then.
     */
    private LGValueBean valueBean;

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LuckyCardHolder(parent);
    }

    private void initView() {
        back = findViewById(R.id.back);
        luckyLayout = findViewById(R.id.xyzfr);
        luckyValueText = findViewById(R.id.lucky_value);
        exchangeView = findViewById(R.id.exchange);
        lossMsgView = findViewById(R.id.loss_msg);
        back.setOnClickListener(this);
        exchangeView.setOnClickListener(this);

        // Depends on init having read showPool from the intent before this method runs.
        if (showPool > 0) {
            luckyLayout.setVisibility(View.VISIBLE);
        } else {
            luckyLayout.setVisibility(View.GONE);
        }
        // The listener is attached even when the entry is hidden; a view marked GONE receives no
        // taps.
        luckyLayout.setOnClickListener(this);
    }

    public static void launch(Context context, int showPool) {
        Intent intent = new Intent(context, LuckyValueActivity.class);
        intent.putExtra("is_show_pool",showPool);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        // Falls back to 0, which hides the bonus entry, when the screen is started without the
        // extra.
        showPool = getIntent().getIntExtra("is_show_pool", 0);

        initView();
        initList();
        startRefresh();
    }

    @Override
    protected void loadData() {

        // The dialog is shown only for the first page so that loading later pages does not block
        // the screen; both callbacks dismiss it.
        if (page == 1)showLoadingDialog("");
        HttpRequest request = EasyHttp.post("app/luckyValue/index");
        request.addParam("page", page + "");
        HttpRequest postRequest = (PostRequest) request;
        // page and pageSize come from the list base class and are sent as strings.
        postRequest.addParam("limit", pageSize + "");

        addDisposable(((PostRequest) postRequest).execute(new HttpCallback<LGValueBean>() {
            @Override
            public void onSuccess(LGValueBean result) {
                dismissLoadingDialog();
                // Kept so the exchange popup can use the texts from the latest page.
                valueBean = result;
                if (page == 1) {
                    luckyValueText.setText(result.getLucky_value());
                    lossMsgView.setText(result.getLoss_msg());

                    // The exchange button appears only when the status is exactly 1; any other
                    // value hides it.
                    exchangeView.setVisibility(result.getLucky_value_status() ==1 ? View.VISIBLE : View.GONE);
                }
                showListData(result.getList(), "");
            }

            @Override
            public void onError(ApiException e) {
                dismissLoadingDialog();
                ToastUtils.show(mContext, e.getMessage());
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_value;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    class LuckyCardHolder extends BaseViewHolder<LGCardBean> {

        public LuckyCardHolder(ViewGroup parent) {
            super(parent, R.layout.item_tuxedo_card);
        }

        @Override
        public void setData(LGCardBean data) {
            super.setData(data);

            class__2(R.id.title, data.getChange_desc());
            class__2(R.id.time, data.getCreate_time());

            // Only values that parse above zero get a plus sign and the highlight color. For
            // example, "5" shows as "+5", while "-3" and "0" appear unchanged in the darker color.
            if (NumberParser.parseDouble(data.getLucky_value_num()) > 0.00D) {
                class__2(R.id.num, "+" + data.getLucky_value_num());
                const__2(R.id.num, 0xFFFF642A);
            } else {
                class__2(R.id.num, data.getLucky_value_num());
                const__2(R.id.num, 0xFF363636);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; these are the three views that initView registered.
        switch (view.getId()) {
            case R.id.exchange:
                if (valueBean !=null ){
                    OptionPopup optionPopup = new OptionPopup(this,valueBean.getExchange_integral_msg(),valueBean.getLucky_text());
                    // After an exchange, the list reloads from page 1 so the balance and history
                    // show the change. The string event must match its subscribers' check exactly.
                    optionPopup.setExchangeCallback((i, i1) -> {
                        page = 1;
                        loadData();
                        EventBus.getDefault().post("RefreshCardTicketCenter");

                    });
                    optionPopup.showPopup();
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.xyzfr:
                // Opens the bonus screen; this entry can be tapped only while showPool was above
                // zero.
                readyGo(LuckyValueBonusActivity.class);
                break;
        }
    }
}
