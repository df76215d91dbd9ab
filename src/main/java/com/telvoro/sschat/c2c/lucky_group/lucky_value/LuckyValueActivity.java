/*
 * Shows the user's lucky value above a paged history of its changes, built on ListActivity.
 * loadData posts the current page and pageSize. The first page also fills the header total and
 * loss message and decides whether the exchange button shows, while every page's list goes to
 * onDataLoaded. The latest response is kept so the exchange popup can use its texts. A finished
 * exchange reloads from page 1 and posts a refresh string on EventBus.
 */
package com.telvoro.sschat.c2c.lucky_group.lucky_value;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.ListActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.bean.LGCardBean;
import com.telvoro.sschat.c2c.bean.LGValueBean;
import com.telvoro.sschat.view.popup.OptionPopup;
import com.zhouyou.http.EasyHttp;

import org.greenrobot.eventbus.EventBus;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.NumberParser;
import unnamed.ToastUtils;

public class LuckyValueActivity extends ListActivity<LGCardBean> implements  View.OnClickListener {

  /**
   * Holds the response of whichever page loaded last. It stays null until the first success, and
   * while it is null the exchange click does nothing.
   */
  private LGValueBean valueBean;

  /**
   * Read from the is_show_pool extra; only values above 0 show the pool entry.
   */
  private int showPool;
  private ImageView backButton;
  private LinearLayout poolLayout;
  private TextView luckyValueView;
  private TextView exchangeView;
  private TextView lossMsgView;

  /**
   * Callers pass the int that init reads back, and 0 or a negative value hides the pool layout.
   */
  public static void start(Context context, int showPool) {
    Intent intent = new Intent(context, LuckyValueActivity.class);
    intent.putExtra("is_show_pool", showPool);
    context.startActivity(intent);
  }

  private void initView() {
    backButton = findViewById(R.id.back);
    poolLayout = findViewById(R.id.xyzfr);
    luckyValueView = findViewById(R.id.lucky_value);
    exchangeView = findViewById(R.id.exchange);
    lossMsgView = findViewById(R.id.loss_msg);

    backButton.setOnClickListener(this);
    exchangeView.setOnClickListener(this);
    if (showPool > 0) {
      poolLayout.setVisibility(View.VISIBLE);
    } else {
      poolLayout.setVisibility(View.GONE);
    }
    // The listener is attached even when the layout is GONE, but a GONE view receives no clicks.
    poolLayout.setOnClickListener(this);
  }

  @Override
  protected void init() {
    // Must be read before initView, which uses it to set the pool visibility.
    showPool = getIntent().getIntExtra("is_show_pool", 0);
    initView();
    initRefreshListener();
    enableFirstPageLoadMore();
  }

  @Override
  protected void loadData() {
    // Only the first page shows the blocking dialog, and both callbacks dismiss it.
    if (page == 1) {
      showLoadingDialog("");
    }
    addDisposable(EasyHttp.post("app/luckyValue/index").
        params("page", "" + page).
        params("limit", "" + pageSize)
        .execute(new HttpCallback<LGValueBean>() {
          @Override
          public void onSuccess(LGValueBean bean) {
            dismissLoadingDialog();
            valueBean = bean;
            // Header fields come only from page 1, so later pages never overwrite them. A
            // lucky_value_status of 1 shows the exchange button, and any other value hides it.
            if (page == 1) {
              luckyValueView.setText(bean.getLucky_value());
              lossMsgView.setText(bean.getLoss_msg());
              exchangeView.setVisibility(bean.getLucky_value_status() == 1 ? View.VISIBLE : View.GONE);
            }
            // An empty string is passed as the empty-state text.
            onDataLoaded(bean.getList(), "");
          }

          @Override
          public void onError(ApiException e) {
            dismissLoadingDialog();
            // On error only a toast appears, and the list and header keep their previous content.
            ToastUtils.show(mContext, e.getMessage());
          }
        }));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.exchange:
        if (valueBean != null) {
          OptionPopup popup = new OptionPopup(LuckyValueActivity.this,
            valueBean.getExchange_integral_msg(), valueBean.getLucky_text());
          // Resetting page to 1 makes loadData refresh the header as well as the list. The string
          // event lets other screens subscribed to it reload.
          popup.setExchangeListener((exchange, type) -> {
            page = 1;
            loadData();

            EventBus.getDefault().post("RefreshCardTicketCenter");
          });
          popup.show();
        }
        break;
      case R.id.xyzfr:
        startActivity(LuckyValueBonusActivity.class);
        break;
    }
  }

  @Override
  protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
    return new CardViewHolder(parent);
  }

  @Override
  protected int getCustomLayoutId() {
    return R.layout.activity_lucky_value;
  }

  @Override
  protected int showToolBarType() {
    return 0;
  }

  class CardViewHolder extends BaseViewHolder<LGCardBean> {

    public CardViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_tuxedo_card);
    }

    @Override
    public void setData(LGCardBean data) {
      super.setData(data);
      setText(R.id.title, data.getChange_desc());
      setText(R.id.time, data.getCreate_time());
      // Values above 0 get a plus sign and orange text, so "5" shows as "+5". Zero and negative
      // values show as given, in dark grey.
      if (NumberParser.parseDouble(data.getLucky_value_num()) > 0) {
        setText(R.id.num, "+" + data.getLucky_value_num());
        setTextColor(R.id.num, 0xFFFF642A);
      } else {
        setText(R.id.num, data.getLucky_value_num());
        setTextColor(R.id.num, 0xFF363636);
      }
    }
  }
}
