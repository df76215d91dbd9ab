/*
 * Shows the messages of one system-notification conversation as a paged, newest-first list, with a
 * row layout chosen from the conversation id. init reads the target id from the launching intent,
 * opens that conversation through the chat SDK with its create flag set, marks it read and posts
 * an event. loadData then pages backwards through the local message store, using lastMsgId as a
 * cursor. getViewType maps the conversation id to a view type; for one id it also reads a flag
 * from each message. createViewHolder maps that type to one of five holders, each of which turns
 * the message's ext map into a bean with a Gson round trip. A sticky string event naming this
 * conversation reloads it from the first page.
 */
package com.telvoro.sschat.im.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.AppUrls;
import com.base.ListActivity;
import com.hjq.gson.factory.GsonFactory;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.telvoro.sschat.R;
import com.telvoro.sschat.c2c.ShoppingActivity;
import com.telvoro.sschat.entity.chat.AssetMessageBean;
import com.telvoro.sschat.entity.sysmsg.FreeloadMsgBean;
import com.telvoro.sschat.entity.sysmsg.ProductBean;
import com.telvoro.sschat.entity.sysmsg.SysMsgBean;
import com.telvoro.sschat.popup.EggFrenzyPopup;
import com.telvoro.sschat.popup.GroupDrawOpenPopup;
import com.telvoro.sschat.popup.LuckyRankingPopup;
import com.telvoro.sschat.popup.SureCancelPopup;
import com.telvoro.sschat.ui.home.learn.ArticleDetailActivity;
import com.telvoro.sschat.ui.mine.spread.RecordActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import timber.log.Timber;
import unnamed.AppHolder;
import unnamed.ClickUtils;
import unnamed.DateUtils3;
import unnamed.DemoHelper;
import unnamed.ImageLoader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class IMSystemMsgActivity extends ListActivity<EMMessage> {
    private Intent launchIntent ;
    
    protected EMConversation conversation;
    
    /**
     * Id of the oldest message shown so far, used as the cursor for the next page; the refresh
     * listener and the event handler clear it together with page before calling loadData.
     */
    private String lastMsgId = "";
    private String targetId;
    
    /**
     * Apart from the freeload-shop case, the type depends only on targetId, so every row on one
     * screen shares a layout. targetId must already be set by init. Unknown ids fall back to 1,
     * and both order ids give 6.
     */
    @Override
    protected int getViewType(int position) {
        if (targetId.equals(EaseConstant.SYSMSG.sendoutmsg.id)) {
            return 1;
        }else if (targetId.equals(EaseConstant.SYSMSG.demandordersmsg.id)) {
            return 2;
        }else if (targetId.equals(EaseConstant.SYSMSG.demandsordersmsg.id)) {
            return 3;
        }else if (targetId.equals(EaseConstant.SYSMSG.integralgive.id)) {
            return 4;
        }else if (targetId.equals(EaseConstant.SYSMSG.coupongive.id)) {
            return 5;
        }else if (targetId.equals(EaseConstant.SYSMSG.c2cmyorder.id)) {
            return 6;
        }else if (targetId.equals(EaseConstant.SYSMSG.c2cmyorder_user.id)) {
            return 6;
        }else if (targetId.equals(EaseConstant.SYSMSG.serverorder.id)) {
            return 7;
        }else if (targetId.equals(EaseConstant.SYSMSG.AssetNotice.id)){
            return 8;
        }else if (targetId.equals(EaseConstant.SYSMSG.freeloadshopmsg.id)){
            // The ext map is serialized to JSON and parsed into FreeloadMsgBean; is_store_verify
            // equal to 1 gives 10, and any other value gives 9. createViewHolder has no case for 9
            // or 10, so both render with SysMsgViewHolder.
            if (GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(((EMMessage) dataList.get(position)).ext()),FreeloadMsgBean.class).getIs_store_verify()==1) {//是店铺
                return 10;
            }
            return 9;
        }else if (targetId.equals(EaseConstant.SYSMSG.freeloadmsg.id)){
            return 9;
        }
        return 1;
    }
    
    /**
     * targetId selects the conversation and the row layout; title is shown only when the SYSMSG
     * entry for targetId has an empty name.
     */
    public static Intent createIntent(Context context, String title, String targetId) {
        Intent intent = new Intent(context, IMSystemMsgActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("targetId", targetId);
        return intent;
    }
    
    public static void launch(Context context, String title, String targetId) {
        context.startActivity(createIntent(context, title, targetId));
    }
    
    @Override
    protected void init() {
        registerEventBus();
        
        refreshView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey100));
        launchIntent = getIntent();
        targetId = launchIntent.getStringExtra("targetId");
        String name = EaseConstant.getSysMsgUser(targetId).name;
        if (!TextUtils.isEmpty(name)){
            setTitle(name);
        }else {
            setTitle(launchIntent.getStringExtra("title"));
        }
        // The true argument asks the SDK to create the conversation if it does not exist yet, and
        // the type comes from EaseCommonUtils.getConversationType(1).
        conversation = EMClient.getInstance().chatManager().getConversation(targetId, EaseCommonUtils.getConversationType(1), true);
        if (conversation != null){
            //设置当前会话未读数为0
            conversation.markAllMessagesAsRead();
    
            //清除与此用户会话的通知
            DemoHelper.getInstance().getNotifier2().cancelNotification();
            // Posted only after the conversation was found and its unread messages were marked
            // read.
            EventBus.getDefault().post("ReceiveImMessage");
        }
    
        // Pull-to-refresh drops the cursor and page so loadData starts again from the newest
        // messages.
        refreshView.setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lastMsgId = "";
                page = 1;
                loadData();
            }
        });

        enableFirstPageLoadMore();
    }
    
    @Override
    protected int getCustomLayoutId() {
        return 0;
    }
    
    /**
     * Loads up to pageSize messages older than lastMsgId from the local database. With a null
     * conversation it hands over an empty list with the empty-state text instead.
     */
    @Override
    protected void loadData() {
        if (conversation == null){
            onDataLoaded(new ArrayList<>(),"暂无消息");
            return;
        }
        List<EMMessage> msgs = conversation.loadMoreMsgFromDB(lastMsgId, pageSize);
        // The SDK returns the page oldest-first; reversing it puts the newest first, so the
        // adapter's last item is always the oldest one loaded. With pageSize 20, the first call
        // gets the 20 newest messages, and the next call starts from the 20th, the oldest.
        Collections.reverse(msgs);
    
        onDataLoaded(msgs,"暂无消息");
        // The cursor is read from the adapter after onDataLoaded, so it reflects the rows just
        // added; reading it before would repeat the previous page.
        if (adapter.getAllData().size() > 0){
            lastMsgId = adapter.getAllData().get(adapter.getAllData().size() - 1).getMsgId();
        }
        // A short page means the store has nothing older, so load-more is closed; an exact
        // multiple of pageSize needs one more empty load before it closes.
        if (msgs.size() < pageSize && loadMoreEnabled){
            adapter.loadMoreEnd();
        }
    }
    
    /**
     * Sticky and on the main thread, so an event posted before this screen registered is still
     * delivered. Only the exact string "RefreshUserMessage=" plus targetId triggers a reload and a
     * read mark; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(String event) {
        if (("RefreshUserMessage="+targetId).equals(event)){
            lastMsgId = "";
            page = 1;
            loadData();
            if (conversation != null){
                conversation.markAllMessagesAsRead();
            }
        }
    }
    
    /**
     * Types 2 to 4 share the record holder and 7 and 8 the asset holder; 1, 9, 10 and any other
     * value use SysMsgViewHolder.
     */
    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:
                return new SysMsgViewHolder(parent);
            case 2:
            case 3:
            case 4:
                return new RecordMsgViewHolder(parent);
            case 5:
                return new CustomizeMsgViewHolder(parent);
            case 6:
                return new OrderMsgViewHolder(parent);
            case 7:
            case 8:
                return new AssetNoticeViewHolder(parent);
        }
        return new SysMsgViewHolder(parent);
    }
    
    /**
     * General renderer: it parses ext into SysMsgBean, shows a title and text, and attaches a
     * click action chosen by the bean's type.
     */
    class SysMsgViewHolder extends BaseViewHolder<EMMessage>{
        
        public SysMsgViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_sysmsg);
        }
        
        @Override
        public void setData(EMMessage data) {
            super.setData(data);
            Timber.d(data.ext().toString());
            // Holders are reused, so the old click listener is cleared first; a new one is
            // attached only when the bean has a non-empty msg.
            itemView.setOnClickListener(null);
            setText(R.id.rc_time, DateUtils3.formatChatTime(new Date(data.getMsgTime())));
            try {
                SysMsgBean sysMsgBean = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.ext()), SysMsgBean.class);
                if (sysMsgBean != null){
                    //标题
                    if (!TextUtils.isEmpty(sysMsgBean.getTable())){
                        setText(R.id.table, sysMsgBean.getTable());
                        setText(R.id.text1, "");
                    }else if (data.getBody() instanceof EMTextMessageBody) {
                        setText(R.id.text1, ((EMTextMessageBody) data.getBody()).getMessage());
                    }
                    if (!TextUtils.isEmpty(sysMsgBean.getMsg())) {
                        //内容
                        if (sysMsgBean.getType() == 99){
                            String string = sysMsgBean.getMsg();
                            String[] split = string.split("\n");
                            String sds = split[0];
                            if (!TextUtils.isEmpty(sysMsgBean.getLucky_user_one())){
                                sds +="，"+sysMsgBean.getLucky_user_one();
                            }
                            if (!TextUtils.isEmpty(sysMsgBean.getLucky_user_two())){
                                sds +="，"+sysMsgBean.getLucky_user_two();
                            }
                            string = string.replace(split[0],sds);
                            setText(R.id.text1, string);
                        }else {
                            setText(R.id.text1, sysMsgBean.getMsg());
                        }
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clicks are ignored whenever ClickUtils.isFastClick() returns
                                // false.
                                if (!ClickUtils.isFastClick()) return;
                                // The type checks are separate ifs, not an else chain, but each
                                // tests a different value, so at most one action runs per click.
                                if (sysMsgBean.getType() == 210||sysMsgBean.getType() == 211) {
                                    new GroupDrawOpenPopup(AppHolder.getInstance().getCurrentActivity(),sysMsgBean).showPopupWindow();
                                }

                                if (sysMsgBean.getType() == 212) {
                                    SureCancelPopup cancelPopup = new SureCancelPopup(AppHolder.getInstance().getCurrentActivity(),new GroupBuySureListener(SysMsgViewHolder.this));
                                    cancelPopup.setTitleText("奖品即将失效！");
                                    if (sysMsgBean.getMsg().contains("生效时间")) {
                                        // The popup text is cut at the last occurrence of "生效时间";
                                        // for example "奖品X生效时间…" shows only "奖品X".
                                        cancelPopup.setContentText(sysMsgBean.getMsg().substring(0, sysMsgBean.getMsg().lastIndexOf("生效时间")));
                                    }else {
                                        cancelPopup.setContentText(sysMsgBean.getMsg());
                                    }
                                    cancelPopup.setCancelText("关闭");
                                    cancelPopup.setSureText("去领取");
                                    cancelPopup.showPopupWindow();
                                }
                                if (sysMsgBean.getType() == 98){
                                    if (!TextUtils.isEmpty(sysMsgBean.getInfo())){
                                        // info is JSON text whose "rank" and "prize" entries are
                                        // passed to the popup; an empty info skips the popup.
                                        Map<String,String> info = GsonFactory.getSingletonGson().fromJson(sysMsgBean.getInfo(),Map.class);
                                        new LuckyRankingPopup(mContext,info.get("rank"),info.get("prize")).showPopupWindow();
                                    }

                                }
                                if (sysMsgBean.getType() == 200){//资讯
                                    startActivity(ArticleDetailActivity.getStartIntent(mContext,"",sysMsgBean.getId()));
                                }
                                if (sysMsgBean.getType() == 201){//砸金蛋
                                    if (!TextUtils.isEmpty(sysMsgBean.getGolden_id())){
                                        new EggFrenzyPopup(mContext,sysMsgBean.getGolden_id(),data).showPopupWindow();
                                    }

                                }

                            }
                        });
                    }
                }else {
                    // Without a bean, only the plain text body is shown, and no click action is
                    // attached.
                    if (data.getBody() instanceof EMTextMessageBody) {
                        setText(R.id.text1, ((EMTextMessageBody) data.getBody()).getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception during parsing or binding falls back to the text body, so a
                // malformed ext still shows a row.
                if (data.getBody() instanceof EMTextMessageBody) {
                    setText(R.id.text1, ((EMTextMessageBody) data.getBody()).getMessage());
                }
            }
        }
    }
    
    class OrderMsgViewHolder extends BaseViewHolder<EMMessage>{
        /**
         * Field initializers run after the super constructor returns, so the item view already
         * exists when getView is called here.
         */
        ImageView picView = (ImageView) getView(R.id.pic);
        
        public OrderMsgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_order_msg);
        }
        
        @Override
        public void setData(EMMessage data) {
            super.setData(data);
            setText(R.id.rc_time, DateUtils3.formatChatTime(new Date(data.getMsgTime())));
    
            String json = GsonFactory.getSingletonGson().toJson(data.ext());
    
            ProductBean productBean = GsonFactory.getSingletonGson().fromJson(json, ProductBean.class);
            // Every field comes from ProductBean; the price view is always hidden and the time
            // view always shown.
            if(productBean != null) {
                setText(R.id.text1, productBean.getMsg());
                setVisible(R.id.time,true);
                setText(R.id.time, productBean.getTime());
                setVisible(R.id.price,false);
                setText(R.id.title, productBean.getContent());
                setTextColor(R.id.title, getContext().getResources().getColor(R.color.colorSecondaryText));
                setText(R.id.linkno, "订单编号：" + productBean.getNo());
                // The image is loaded only when a path is present, and the path is resolved
                // through AppUrls, with R.mipmap.lzqicon passed as the fallback image.
                if(productBean.getProductImg() != null) {
                    ImageLoader.load(getContext(), AppUrls.resolveUrl(productBean.getProductImg()),R.mipmap.lzqicon, picView);
                }
    
                itemView.setOnClickListener(v -> {
                    if (!ClickUtils.isFastClick()) return;
                    // A click opens ShoppingActivity with the bean's link.
                    ShoppingActivity.start(mContext, productBean.getLink());
                });
            }
        }
    }
    
    /**
     * Static, so it uses only its own item view. It renders an asset change with date, direction,
     * amount, asset kind and transaction number.
     */
    static class AssetNoticeViewHolder extends BaseViewHolder<EMMessage>{
        private TextView transactionNoView = (TextView) getView(R.id.tv_transaction_no);
        private TextView amountView = (TextView) getView(R.id.tv_amount);
        private TextView unitView = (TextView) getView(R.id.tv_unit);
        
        public AssetNoticeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_asset_notice_layout);
        }
        
        @Override
        public void setData(EMMessage data) {
            super.setData(data);
            
            AssetMessageBean msg =
                    GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.ext()), AssetMessageBean.class);
            
            setText(R.id.tv_create_time,
                    DateUtils3.formatWith(new Date(data.getMsgTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            // The title falls back to msg when the bean's title is empty.
            setText(R.id.tv_notice_title, TextUtils.isEmpty(msg.getTitle()) ? msg.getMsg() : msg.getTitle());
            // inc_or_dec equal to 1 means income; any other value is treated as an expense.
            setText(R.id.tv_income_or_outcome, msg.getInc_or_dec() == 1 ? "收入金额" : "支出金额");
    
            //金额颜色
            if(msg.getInc_or_dec() == 1){
                amountView.setText("+" + msg.getPrice());
                amountView.setTextColor(0xFFED1E1E);
                unitView.setTextColor(0xFFED1E1E);
            }
            else{
                // An expense gets a minus sign only if the price text does not already contain
                // one: "5.00" shows as "-5.00", while "-5.00" stays as it is.
                amountView.setText(msg.getPrice().contains("-") ? msg.getPrice() : "-" + msg.getPrice());
                amountView.setTextColor(0xFF363636);
                unitView.setTextColor(0xFF363636);
            }
    
            // The unit defaults to "元"; types 2 and 3 share one label. For any type other than 1
            // to 4, the type line is hidden but the unit stays "元".
            String assetName = "元";
            setVisible(R.id.tv_asset_type, true);
            //资产类型
            switch (msg.getAssets_type()){
                case 1:
                    assetName = "元";
                    setText(R.id.tv_asset_type, "资产类型：零钱");
                    break;
                case 2:
                    assetName = "劵";
                    setText(R.id.tv_asset_type, "资产类型：幸运券");
                    break;
                case 3:
                    assetName = "劵";
                    setText(R.id.tv_asset_type, "资产类型：幸运券");
                    break;
                case 4:
                    assetName = "豆";
                    setText(R.id.tv_asset_type, "资产类型：幸运豆");
                    break;
                default:
                    setVisible(R.id.tv_asset_type, false);
                    break;
            }
            setText(R.id.tv_unit, assetName);
    
            //交易编号
            if(TextUtils.isEmpty(msg.getNumber())){
                transactionNoView.setVisibility(View.GONE);
            }
            else {
                transactionNoView.setVisibility(View.VISIBLE);
                transactionNoView.setText("交易编号：" + msg.getNumber());
            }
            //交易描述
            setText(R.id.tv_transaction_desc, "交易描述：" + msg.getMsg());
        }
    }
    
    /**
     * Shows the "table" string attribute as the text, or the text body when the attribute is
     * empty; a message with neither leaves text1 unchanged.
     */
    static class CustomizeMsgViewHolder extends BaseViewHolder<EMMessage>{
    
        ImageView picView = (ImageView) getView(R.id.pic);
        
        public CustomizeMsgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_customize_message);
        }
    
        @Override
        public void setData(EMMessage data) {
            super.setData(data);
    
            setText(R.id.rc_time, DateUtils3.formatChatTime(new Date(data.getMsgTime())));
    
            String table = data.getStringAttribute("table","");
            if(!TextUtils.isEmpty(table)){
                    setText(R.id.text1, data.getStringAttribute("table", ""));
            }else {
                if (data.getBody() instanceof EMTextMessageBody){
                    setText(R.id.text1, ((EMTextMessageBody) data.getBody()).getMessage());
                }
            }
            itemView.setOnClickListener(v -> {

            });
        }
    }
    
    /**
     * Uses the same layout and text rule as CustomizeMsgViewHolder. It is an inner class because
     * its click handler uses the activity's mContext.
     */
    class RecordMsgViewHolder extends BaseViewHolder<EMMessage>{
    
        ImageView picView = (ImageView) getView(R.id.pic);
    
        public RecordMsgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_customize_message);
        }
    
        @Override
        public void setData(EMMessage data) {
            super.setData(data);
        
            setText(R.id.rc_time, DateUtils3.formatChatTime(new Date(data.getMsgTime())));
        
            String table = data.getStringAttribute("table","");
            if(!TextUtils.isEmpty(table)){
                setText(R.id.text1, data.getStringAttribute("table", ""));
            }else {
                if (data.getBody() instanceof EMTextMessageBody){
                    setText(R.id.text1, ((EMTextMessageBody) data.getBody()).getMessage());
                }
            }
            itemView.setOnClickListener(v -> {
                if (!ClickUtils.isFastClick()) return;
                // After the fast-click check, a click opens RecordActivity with 0, whatever the
                // message says.
                RecordActivity.start(mContext, 0);
            });
        }
    }
}
