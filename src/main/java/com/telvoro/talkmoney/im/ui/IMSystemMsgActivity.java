/*
 * Shows the locally stored messages of one system conversation from the Hyphenate chat SDK as a
 * paged list, with the row layout chosen from the conversation id. init reads targetId from the
 * launching intent, opens the conversation, marks it read and starts a refresh. loadData then
 * pages through the local database from lastMsgId. A pull to refresh or a matching EventBus string
 * resets lastMsgId and page before reloading. Each inner holder serializes the message's ext
 * attributes to JSON, parses them with Gson into a bean, and binds the time, the text and a click
 * action; targetId must be set in init before any view type is resolved.
 */
package com.telvoro.talkmoney.im.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ImageUrlUtils;
import com.base.ListActivity;
import com.hjq.gson.factory.GsonFactory;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.ShoppingActivity;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.entity.chat.AssetMessageBean;
import com.telvoro.talkmoney.entity.sysmsg.FreeloadMsgBean;
import com.telvoro.talkmoney.entity.sysmsg.ProductBean;
import com.telvoro.talkmoney.entity.sysmsg.SysMsgBean;
import com.telvoro.talkmoney.popup.EggFrenzyPopup;
import com.telvoro.talkmoney.popup.LuckyRankingPopup;
import com.telvoro.talkmoney.ui.home.learn.ArticleDetailActivity;
import com.telvoro.talkmoney.ui.home.learn.MyCreateActivity;
import com.telvoro.talkmoney.ui.mine.spread.RecordActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.AppConfig;
import unnamed.ChatMessageSender;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class IMSystemMsgActivity extends ListActivity<EMMessage> {

  /**
   * Conversation id from the "targetId" extra; it picks the view type and is matched against
   * refresh events.
   */
  private String targetId;

  protected EMConversation conversation;
  /**
   * Id of the last adapter row after a load, passed as the starting id of the next database page;
   * cleared on every refresh.
   */
  private String lastMsgId = "";
  private Intent intent;

  /**
   * The title extra is only a fallback: init prefers the name EaseConstant registers for targetId.
   */
  public static Intent newIntent(Context context, String title, String targetId) {
    Intent intent = new Intent(context, IMSystemMsgActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("targetId", targetId);
    return intent;
  }

  public static void start(Context context, String title, String targetId) {
    context.startActivity(newIntent(context, title, targetId));
  }

  /**
   * The type depends only on targetId, so every row on one screen shares it, except for
   * freeloadshopmsg, where each message's ext decides. c2cmyorder and c2cmyorder_user both map to
   * 6, and unknown ids fall back to 1.
   */
  @Override
  protected int resolveViewType(int viewType) {
    // 说明是系统消息
    if (targetId.equals(EaseConstant.SYSMSG.sendoutmsg.id)) {
      return 1;
    } else if (targetId.equals(EaseConstant.SYSMSG.demandordersmsg.id)) {
      return 2;
    } else if (targetId.equals(EaseConstant.SYSMSG.demandsordersmsg.id)) {
      return 3;
    } else if (targetId.equals(EaseConstant.SYSMSG.integralgive.id)) {
      return 4;
    } else if (targetId.equals(EaseConstant.SYSMSG.coupongive.id)) {
      return 5;
    } else if (targetId.equals(EaseConstant.SYSMSG.c2cmyorder.id)) {
      return 6;
    } else if (targetId.equals(EaseConstant.SYSMSG.c2cmyorder_user.id)) {
      return 6;
    } else if (targetId.equals(EaseConstant.SYSMSG.serverorder.id)) {
      return 7;
    } else if (targetId.equals(EaseConstant.SYSMSG.AssetNotice.id)) {
      return 8;
    } else if (targetId.equals(EaseConstant.SYSMSG.freeloadshopmsg.id)) {
      // Here the viewType argument is used as an index into dataList; that message's ext map is
      // turned into JSON and parsed into FreeloadMsgBean. For example, ext {"is_store_verify":1}
      // gives 10, and any other value gives 9.
      FreeloadMsgBean freeloadMsgBean =
          GsonFactory.newGsonBuilder().create().
              fromJson( GsonFactory.newGsonBuilder().create().toJson(dataList.get(viewType).ext()),
              FreeloadMsgBean.class);
      if( freeloadMsgBean.getIs_store_verify() ==1)
        return 10;
      return 9;
    } else if (targetId.equals(EaseConstant.SYSMSG.freeloadmsg.id)) {
      return 9;
    } else {
      return 1;
    }
  }

  @Override
  protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Types 9 and 10 have no case of their own, so they reach the default branch and get a
    // SysMsgHolder, like type 1.
    switch (viewType) {
      case 1:
      default:
        return new SysMsgHolder(parent);
      case 2:
      case 3:
      case 4:
        return new RecordMsgHolder(parent);
      case 5:
        return new CustomMsgHolder(parent);
      case 6:
        return new OrderMsgHolder(parent);
      case 7:
      case 8:
        return new AssetNoticeHolder(parent);
    }
  }

  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected void init() {
    // Registration is what lets onEventMainThread receive refresh strings.
    registerEventBus();
    refreshView.setBackgroundColor(
        ContextCompat.getColor(mContext, R.color.grey100));
    intent = getIntent();
    targetId = intent.getStringExtra("targetId");

    // A non-empty registered name wins over the intent's title extra.
    String title = EaseConstant.getSysMsgUser(targetId).name;
    if (!TextUtils.isEmpty(title)) {
      setTitle(title);
    } else {
      setTitle(intent.getStringExtra("title"));
    }

    // 获取此会话在本地的所有的消息的会话对象
    conversation = EMClient.getInstance()
        .chatManager()
        .getConversation(targetId, EaseCommonUtils.getConversationType(1),
            true);
    // Marking all messages read, cancelling the notification and posting the plain string
    // "ReceiveImMessage" on the default EventBus happen only when the SDK returned a conversation.
    if (conversation != null) {
      conversation.markAllMessagesAsRead();
      ChatMessageSender.getInstance().getNotifier().cancelNotification();
      org.greenrobot.eventbus.EventBus.getDefault().post("ReceiveImMessage");
    }

    refreshView.setRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout layout) {
        // Clearing the cursor and resetting page to 1 makes loadData start over instead of
        // appending older messages.
        lastMsgId = "";
        page = 1;
        loadData();
      }
    });
    startRefresh();
  }

  @Override
  protected void loadData() {
    // Without a conversation, an empty list is shown with the "no messages yet" text.
    if (conversation == null) {
      showData(new ArrayList<>(), "暂无消息");
      return;
    }
    // Collections.reverse flips, in place, the order the SDK returned for this page. The last
    // adapter row after that is the page's first returned message, and its id becomes the start
    // point of the next call.
    List<EMMessage> messages =
        conversation.loadMoreMsgFromDB(lastMsgId, pageSize);
    Collections.reverse(messages);
    showData(messages, "暂无消息");
    if (adapter.getAllData().size() > 0) {
      lastMsgId =
          ((EMMessage) adapter.getAllData().get(
              adapter.getAllData().size() - 1)).getMsgId();
    }
    // 不足一页时停止加载更多
    if (messages.size() < pageSize && loadMoreEnabled) {
      // With pageSize 20, a page of 7 messages ends load-more, while a page of exactly 20 leaves
      // it on.
      adapter.stopMore();
    }
  }

  /**
   * Because the subscription is sticky, a matching string posted with postSticky before
   * registration is delivered as soon as the activity registers. Strings other than
   * "RefreshUserMessage=" plus targetId are ignored, and loadData handles a null conversation
   * itself.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEventMainThread(String event) {
    if (("RefreshUserMessage=" + targetId).equals(event)) {
      lastMsgId = "";
      page = 1;
      loadData();
      if (conversation != null)
        conversation.markAllMessagesAsRead();
    }
  }

  // 系统消息
  class SysMsgHolder extends BaseViewHolder<EMMessage> {

    public SysMsgHolder(ViewGroup parent) {
      super(parent, R.layout.layout_sysmsg);
    }

    @Override
    public void this__2(EMMessage item) {
      super.this__2(item);
      // Holders are recycled, so the previous item's listener is cleared. A message without a msg
      // field then has no click action.
      itemView.setOnClickListener(null);
      class__2(R.id.rc_time,
          DateUtils3.formatMsgTime(new Date(item.getMsgTime())));
      try {
        // Any exception in this block, including a failed parse, falls to the catch, which shows
        // only the plain text body.
        SysMsgBean sysMsgBean = GsonFactory.newGsonBuilder().create().fromJson(
            GsonFactory.newGsonBuilder().create().toJson(item.ext()),
            SysMsgBean.class);

        if (sysMsgBean != null) {

          // A non-empty table puts the table text in its own view and blanks msg. A non-empty msg
          // further down then overwrites that blank.
          if (!TextUtils.isEmpty(sysMsgBean.getTable())) {
            class__2(R.id.table, sysMsgBean.getTable());
            class__2(R.id.msg, "");
          } else if (item.getBody() instanceof EMTextMessageBody) {
            class__2(R.id.msg,
                ((EMTextMessageBody) item.getBody()).getMessage());
          }
          if (!TextUtils.isEmpty(sysMsgBean.getMsg())) {
            // For type 99 the lucky user names are appended to the first line. For example, msg
            // "A\nB" with lucky_user_one "x" becomes "A，x\nB". String.replace substitutes every
            // occurrence of that first line's text.
            if (sysMsgBean.getType() == 99) {
              String allMsg = sysMsgBean.getMsg();
              String[] tMsg = allMsg.split("\n");
              String msg = tMsg[0];
              if (!TextUtils.isEmpty(sysMsgBean.getLucky_user_one())) {
                msg += "，" + sysMsgBean.getLucky_user_one();
              }
              if (!TextUtils.isEmpty(sysMsgBean.getLucky_user_two())) {
                msg += "，" + sysMsgBean.getLucky_user_two();
              }
              allMsg = allMsg.replace(tMsg[0], msg);
              class__2(R.id.msg, allMsg);
            } else {
              class__2(R.id.msg, sysMsgBean.getMsg());
            }

            // The click action is set only when msg is non-empty. It is chosen by type: 98 with
            // info opens LuckyRankingPopup with the rank and prize read from the info JSON; 200
            // opens the article with the bean's id; 201 with golden_id opens EggFrenzyPopup; 202
            // opens MyCreateActivity with study_type parsed as an int.
            itemView.setOnClickListener(view -> {
              if (ClickUtils.isFastClick()) {
                if (sysMsgBean.getType() == 98 && !TextUtils.isEmpty(
                    sysMsgBean.getInfo())) {
                  Map<String, String> tMap = GsonFactory.newGsonBuilder().create()
                      .fromJson(sysMsgBean.getInfo(), Map.class);
                  new LuckyRankingPopup(IMSystemMsgActivity.this.mContext,
                      tMap.get("rank"), tMap.get("prize")).B();
                }
                if (sysMsgBean.getType() == 200) {
                  startActivity(ArticleDetailActivity.newIntent(IMSystemMsgActivity.this.mContext, "",
                      sysMsgBean.getId()));
                }
                if (sysMsgBean.getType() == 201 && !TextUtils.isEmpty(sysMsgBean.getGolden_id())) {
                  new EggFrenzyPopup(IMSystemMsgActivity.this.mContext, sysMsgBean.getGolden_id(), item).B();
                }
                if (sysMsgBean.getType() == 202) {
                  MyCreateActivity.start(IMSystemMsgActivity.this.mContext,
                      0, NumberParser.parseInt(sysMsgBean.getStudy_type()));
                }
              }
            });
          }
        } else {
          // Gson returns null for a JSON null, and then only the text body is shown.
          if (item.getBody() instanceof EMTextMessageBody) {
            class__2(R.id.msg,
                ((EMTextMessageBody) item.getBody()).getMessage());
          }
        }
      } catch (Exception e) {
        if (item.getBody() instanceof EMTextMessageBody) {
          class__2(R.id.msg,
              ((EMTextMessageBody) item.getBody()).getMessage());
        }
      }
    }
  }

  /**
   * Serves types 2, 3 and 4. A non-empty "table" attribute goes to text1 rather than msg, and a
   * tap opens RecordActivity with 0.
   */
  class RecordMsgHolder extends BaseViewHolder<EMMessage> {
    ImageView avatarView;

    public RecordMsgHolder(ViewGroup parent) {
      super(parent, R.layout.item_customize_message);
      avatarView = (ImageView) else__2(R.id.avatar);
    }

    @Override
    public void this__2(EMMessage item) {
      super.this__2(item);

      class__2(R.id.rc_time,
          DateUtils3.formatMsgTime(new Date(item.getMsgTime())));

      // getStringAttribute with a default of "" treats a missing attribute the same as an empty
      // one.
      if (!TextUtils.isEmpty(
          item.getStringAttribute("table", ""))) {
        class__2(R.id.text1,
            item.getStringAttribute("table", ""));
      } else if (item.getBody() instanceof EMTextMessageBody) {
        class__2(R.id.msg,
            ((EMTextMessageBody) item.getBody()).getMessage());
      }

      itemView.setOnClickListener(v -> {
        if (ClickUtils.isFastClick()) {
          RecordActivity.start(IMSystemMsgActivity.this.mContext, 0);
        }
      });
    }
  }

  // 优惠券
  class CustomMsgHolder extends BaseViewHolder<EMMessage> {
    ImageView avatarView;

    /**
     * Serves type 5 and binds the time, the table and the text the same way RecordMsgHolder does.
     */
    public CustomMsgHolder(ViewGroup parent) {
      super(parent, R.layout.item_customize_message);
      avatarView = (ImageView) else__2(R.id.avatar);
    }

    @Override
    public void this__2(EMMessage item) {
      super.this__2(item);

      class__2(R.id.rc_time,
          DateUtils3.formatMsgTime(new Date(item.getMsgTime())));

      if (!TextUtils.isEmpty(
          item.getStringAttribute("table", ""))) {
        class__2(R.id.text1,
            item.getStringAttribute("table", ""));
      } else if (item.getBody() instanceof EMTextMessageBody) {
        class__2(R.id.msg,
            ((EMTextMessageBody) item.getBody()).getMessage());
      }

      itemView.setOnClickListener(v -> {
        if (!ClickUtils.isFastClick()) {

        }
      });
    }
  }

  class OrderMsgHolder extends BaseViewHolder<EMMessage> {

    ImageView picView;

    public OrderMsgHolder(ViewGroup parent) {
      super(parent, R.layout.item_order_msg);
      picView = (ImageView) else__2(R.id.pic);
    }

    @Override
    public void this__2(EMMessage item) {
      super.this__2(item);

      class__2(R.id.rc_time,
          DateUtils3.formatMsgTime(new Date(item.getMsgTime())));

      // The ext map goes through JSON so that Gson can fill ProductBean by its field names.
      String jsonStr =
          GsonFactory.newGsonBuilder().create().toJson(item.ext());
      ProductBean productBean = GsonFactory.newGsonBuilder().create()
          .fromJson( jsonStr, ProductBean.class);

      // A null bean leaves the row unbound and sets no click listener.
      if (productBean != null) {
        class__2(R.id.msg, productBean.getMsg());
        final__2(R.id.time, true);
        class__2(R.id.time, productBean.getTime());
        final__2(R.id.price, false);
        class__2(R.id.title,
            productBean.getContent());
        const__2(R.id.title, for__3().getResources()
            .getColor(R.color.colorSecondaryText));

        // The status line shows the order number from the bean's no field.
        class__2(R.id.status,
            "订单编号：" + productBean.getNo());
        // The image is loaded only when a product image path exists; ImageUrlUtils.getFullUrl
        // turns that path into the full URL.
        if (productBean.getProductImg() != null) {
          ImageLoader.load(for__3(),
              ImageUrlUtils.getFullUrl(
                  productBean.getProductImg()), R.drawable.lzqicon, picView);
        }
        // A tap passes the bean's link, the stored token and the current user's uid to
        // ShoppingActivity.
        itemView.setOnClickListener(v -> {
          if (ClickUtils.isFastClick()) {
            ShoppingActivity.start(IMSystemMsgActivity.this.mContext, productBean.getLink(),
                AppConfig.getToken(), RentApp.getUserInfo().getUid());
          }
        });
      }
    }
  }

  /**
   * Serves types 7 and 8 and fills the asset-change card from AssetMessageBean.
   */
  private class AssetNoticeHolder extends BaseViewHolder<EMMessage> {

    private TextView transactionNoView;
    private TextView amountView;

    private TextView unitView;

    public AssetNoticeHolder(ViewGroup parent) {
      super(parent, R.layout.item_asset_notice_layout);
      transactionNoView = (TextView) else__2(R.id.tv_transaction_no);
      amountView = (TextView) else__2(R.id.tv_amount);
      unitView = (TextView) else__2(R.id.tv_unit);
    }

    @Override
    public void this__2(EMMessage item) {
      super.this__2(item);
      String jsonStr =
          GsonFactory.newGsonBuilder().create().toJson(item.ext());
      AssetMessageBean bean = GsonFactory.newGsonBuilder().create()
          .fromJson(jsonStr, AssetMessageBean.class);
      // The message timestamp is shown with the pattern yyyy-MM-dd HH:mm.
      class__2(R.id.tv_create_time,
          DateUtils3.format(new Date(item.getMsgTime()),
              new SimpleDateFormat("yyyy-MM-dd HH:mm")));
      class__2(R.id.tv_notice_title,
          bean.getTitle());

      class__2(R.id.tv_income_or_outcome,
          bean.getInc_or_dec() == 1 ? "收入金额" : "支出金额");

      // Only inc_or_dec 1 counts as income, shown with a "+" and red text. Any other value is
      // shown as an expense in dark grey. A minus is added only when num_text has none, so "5.00"
      // becomes "-5.00" while "-5.00" stays as it is.
      if (bean.getInc_or_dec() == 1) {
        amountView.setText("+" + bean.getNum_text());
        amountView.setTextColor(0xFFED1E1E);
        unitView.setTextColor(0xFFED1E1E);
      } else {
        amountView.setText(
            bean.getNum_text().contains("-") ? bean.getNum_text()
                : "-" + bean.getNum_text());
        amountView.setTextColor(0xFF363636);
        unitView.setTextColor(0xFF363636);
      }
      // The unit text defaults to yuan. Any assets_type outside 1 to 4 keeps that unit and leaves
      // tv_asset_type unset in this call.
      String unit = "元";
      // 1 零钱 2、3 幸运券 4 幸运豆
      switch (bean.getAssets_type()) {
        case 1:
          class__2(R.id.tv_asset_type, "资产类型：零钱");
          break;
        case 2:
        case 3:
          class__2(R.id.tv_asset_type, "资产类型：幸运券");
          unit = "劵";
          break;
        case 4:
          class__2(R.id.tv_asset_type, "资产类型：幸运豆");
          unit = "豆";
          break;
      }
      class__2(R.id.tv_unit, unit);
      // TextUtils.isEmpty also covers a null order_num, so the transaction number row is hidden in
      // both cases.
      if (TextUtils.isEmpty(bean.getOrder_num())) {
        transactionNoView.setVisibility(View.GONE);
      } else {
        transactionNoView.setVisibility(View.VISIBLE);
        transactionNoView.setText("交易编号：" + bean.getOrder_num());
      }

      // The description line repeats the bean's title after its label.
      class__2(R.id.tv_transaction_desc, "交易描述：" + bean.getTitle());
    }
  }
}
