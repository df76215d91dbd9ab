/*
 * Shows a list of tasks fetched from the server and routes each tap by the task's type and by this
 * screen's own type extra. initData reads that extra, builds the adapter and its click handler,
 * loads the tasks and starts loading a reward video. A tap on a video task stores the bean and its
 * row in currentTask and selectedPosition and shows the video. When the reward comes through,
 * adListener calls submitVideoReward, which reports the view to the server and raises that row's
 * count. A tap on a check-in task opens SignActivity and raises the count when it returns
 * RESULT_OK. Both paths set RESULT_OK on this activity, so its caller can see that progress
 * changed.
 */
package com.telvoro.talkmoney.ui.pool;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ImageUrlUtils;
import com.WebViewActivity;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.cps.TbkCommodityActivity;
import com.telvoro.talkmoney.c2c.lucky_group.LuckyGroupActivity;
import com.telvoro.talkmoney.c2c.subsidy.SubsidyMainActivity;
import com.telvoro.talkmoney.common.RentApp;
import com.telvoro.talkmoney.entity.pool.LuckyTask;
import com.telvoro.talkmoney.entity.pool.LuckyTaskBean;
import com.telvoro.talkmoney.entity.pool.SignResultBean;
import com.telvoro.talkmoney.popup.IntegralObtainPopup;
import com.telvoro.talkmoney.ui.discover.GamesWebActivity;
import com.telvoro.talkmoney.ui.mine.SignActivity;
import com.telvoro.talkmoney.ui.mine.spread.PromoCodeActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

import rx_activity_result2.RxActivityResult;

import unnamed.AdManager;
import unnamed.ApiException;
import unnamed.AppConfig;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.Md5Utils;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;
import unnamed.ActivityNavigator;

/**
 * The type read once in initData picks the task endpoint, the click routes and the row styling, so
 * every one of these follows the same screen type.
 */
public class LuckyTaskActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Comes from the "type" extra and is 0 when the extra is absent. It is read by loadTasks, by
     * the click switch and by the row holder, so it must be set before the adapter binds rows or
     * the request runs.
     */
    private int type;

    private RecyclerArrayAdapter<LuckyTaskBean> adapter;

    /**
     * Both are written by doTaskClick before the video is shown and read in submitVideoReward.
     * Until a video task is tapped, the position is 0 and the bean is null.
     */
    private int selectedPosition;
    private LuckyTaskBean currentTask;

    /**
     * Passed to each loadRewardVideo call. Only onReward does anything: it sends the view to the
     * server. Closing the ad does nothing.
     */
    AdManager.RewardListener adListener = new AdManager.RewardListener() {
        @Override
        public void onReward() {
            submitVideoReward();
        }

        @Override
        public void onAdClose() {

        }
    };

    /**
     * Signs the request with the MD5 of uid, then the timestamp, then a fixed suffix, and
     * lowercases the hash. The server's result string then decides whether the reward popup
     * appears.
     */
    private void submitVideoReward() {
        // Unix time in whole seconds as a string. For example, 12345678 ms gives "12345".
        String time = "" + System.currentTimeMillis() / 1000;
        String sign = Md5Utils.md5(RentApp.getUserInfo().getUid() + time + "SIGN_SALT_PLACEHOLDER").toLowerCase();
        addDisposable(EasyHttp.put("lucky/v1/luckyCoupon/lookVideo")
                .params("timestamp", time)
                .params("sign", sign)
                .execute(new HttpCallback<SignResultBean>() {
                    @Override
                    public void onSuccess(SignResultBean signResultBean) {

                        AdManager.getInstance().finishReward(mContext);

                        // The view is counted on the stored row only if doTaskClick recorded one.
                        // num rises by one, for example from 2 to 3, and the bean goes to
                        // adapter.d with its saved position, so the list is not reloaded.
                        if (currentTask != null) {
                            currentTask.setNum(currentTask.getNum()+1);
                            adapter.d(currentTask,selectedPosition);
                        }

                        // The popup appears only when the result parses to a positive number. For
                        // example, "0.5" shows it and "0" does not. It shows the new count, the
                        // result and the give_tip text.
                        if(NumberParser.parseFloat(signResultBean.getResult())>0){
                            new IntegralObtainPopup(mContext,2,currentTask.getNum()+"",signResultBean.getResult(),"",signResultBean.getGive_tip()).showPopupWindow();
                        }

                        // Returns the intent that started this activity with RESULT_OK, so the
                        // opener learns that a task moved on.
                        setResult(RESULT_OK,getIntent());
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext,e.getMessage());
                    }
                }));
    }


    /**
     * The request goes to the earn-task path when type is 0 and to the task path otherwise. On
     * success it sets the background image, filters the list by channel and hands the list to the
     * adapter.
     */
    private void loadTasks(){
        addDisposable(EasyHttp.get(type==0?"lucky/v1/luckyCoupon/earnTask ":"lucky/v1/luckyCoupon/task")
                .execute(new HttpCallback<LuckyTask>() {
                    @Override
                    public void onSuccess(LuckyTask luckyTask) {

                        // An empty or null bg_img leaves the current image in place.
                        if(!TextUtils.isEmpty(luckyTask.getBg_img()))
                            ImageLoader.load(mContext,luckyTask.getBg_img(),image);

                        List<LuckyTaskBean> list = luckyTask.getList();
                        String channel = DensityUtil.getChannel(mContext);
                        // On some channels the game task (type 5) and the video task (type 7) are hidden
                        if(channel.equals("oppo")||channel.equals("huawei")){
                            if(ActivityNavigator.isRestricted(mContext,channel)){
                                // Only the first type-5 task is removed. The break ends the
                                // for-each loop right after the removal, so the loop never steps
                                // over the changed list.
                                for (LuckyTaskBean luckyTaskBean : list){
                                    if(luckyTaskBean.getType()==5){
                                        list.remove(luckyTaskBean);
                                        break;
                                    }
                                }
                            }
                        }
                        if(channel.equals("vivo")||channel.equals("huawei")){
                            if(ActivityNavigator.isRestricted(mContext,channel)){
                                // Same removal as above, for the first type-7 task.
                                for (LuckyTaskBean luckyTaskBean : list){
                                    if(luckyTaskBean.getType()==7){
                                        list.remove(luckyTaskBean);
                                        break;
                                    }
                                }
                            }
                        }
                        // The filtered list, possibly shorter by up to two tasks, goes to
                        // adapter.class__2.
                        adapter.class__2(list);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(mContext,e.getMessage());
                    }
                }));
    }

    @Override
    protected void initData() {

        // Set first, because the holders created by the adapter and the request in loadTasks both
        // read type.
        type = getIntent().getIntExtra("type",0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<LuckyTaskBean>(mContext) {
            @Override
            public BaseViewHolder if__3(ViewGroup parent, int viewType) {
                return new LuckyTaskViewHolder(parent);
            }
        });

        // The route depends on the tapped row's task type and on this screen's type. For example,
        // a type-7 row plays a video only when type is 0, while a type-1 row does so only when
        // type is not 0. Types 5, 8 and 9 do nothing unless type is 0, and any other task type
        // falls to default.
        adapter.b(position -> {

            switch (adapter.throw__2().get(position).getType()){
                case 1:

                    if(type!=0)
                        doTaskClick(position);
                    break;
                case 2:

                    if(type==0){
                        mContext.startActivity(new Intent(mContext,SubsidyMainActivity.class));
                    }else {
                        // The bean and its position go along so that the row can be updated when
                        // SignActivity returns.
                        jumpToCheck(adapter.throw__2().get(position), position);
                    }

                    break;
                case 3:
                    if(type==0){
                        // The web page address is built from ImageUrlUtils.LOTTERY_URL with the
                        // current token and uid passed as a map.
                        Map<String,String> map = new HashMap<>();
                        map.put("token", AppConfig.getToken());
                        map.put("uid", RentApp.getUserInfo().getUid());
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("title","幸运抽奖");
                        intent.putExtra("url", ImageUrlUtils.buildUrl(ImageUrlUtils.LOTTERY_URL,map));
                        startActivity(intent);
                    }else {
                        startActivity(new Intent(mContext, SubsidyMainActivity.class));
                    }

                    break;
                case 4:

                    if(type==0){
                        startActivity(new Intent(mContext, TbkCommodityActivity.class));
                    }else {
                        startActivity(new Intent(mContext, PromoCodeActivity.class));
                    }

                    break;
                case 5:

                    if(type==0){
                        UserInfoBean infoBean = RentApp.getUserInfo();
                        // The game page receives the current user's uid, nickname, avatar, sex and
                        // mobile, plus null as its last argument.
                        GamesWebActivity.start(mContext,infoBean.getUid(),infoBean.getNickname(),infoBean.getAvatar(),infoBean.getSex(),infoBean.getMobile(),null);
                    }
                    break;
                case 7:
                    if(type==0)
                    doTaskClick(position);
                    break;
                case 8:

                    if(type==0){
                        startActivity(new Intent(mContext, PromoCodeActivity.class));
                    }

                    break;
                case 9:

                    if(type==0){
                        startActivity(new Intent(mContext, LuckyGroupActivity.class));
                    }

                    break;
                default:
                    break;
            }
        });

        loadTasks();

        // Loading starts after the list request is queued. A later tap on a video task calls
        // showRewardVideo on the same AdManager instance.
        AdManager.getInstance().loadRewardVideo(mContext,adListener);
    }

    /**
     * The row is recorded before the limit check, so currentTask and selectedPosition change even
     * when no video is shown. A full task, where total <= num (for example 3 of 3), returns at
     * this point.
     */
    private void doTaskClick(int position){
        currentTask = adapter.throw__2().get(position);
        selectedPosition = position;
        if(currentTask.getTotal()<=currentTask.getNum())
            return;
        AdManager.getInstance().showRewardVideo(mContext);
    }

    /**
     * Opens SignActivity through RxActivityResult and keeps the subscription as a disposable. Only
     * RESULT_OK counts the check-in; any other result code leaves the row unchanged.
     */
    private void jumpToCheck(LuckyTaskBean bean, int position){
        addDisposable(RxActivityResult.on(mContext)
                .startIntent(new Intent(mContext,SignActivity.class))
                .subscribe(activityResult -> {

                    if(activityResult.resultCode()==RESULT_OK){
                        // After the sign screen returns OK, a fresh reward video is loaded with
                        // the same adListener. Then the row's num is raised by one and the bean is
                        // passed to adapter.d.
                        AdManager.getInstance().loadRewardVideo(mContext,adListener);
                        bean.setNum(bean.getNum()+1);
                        adapter.d(bean,position);
                        setResult(RESULT_OK,getIntent());
                    }
                }));
    }

    /**
     * Binds one task row. The go icon, the number colour and the progress drawable follow the
     * screen type. The go icon turns grey once the task is full.
     */
    class LuckyTaskViewHolder extends BaseViewHolder<LuckyTaskBean>{

        ImageView iconView,goView;
        ProgressBar progressBar;

        public LuckyTaskViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lucky_task);

            goView = (ImageView) else__2(R.id.go);
            iconView = (ImageView) else__2(R.id.image);
            progressBar = (ProgressBar) else__2(R.id.percent);
        }

        @Override
        public void setData(LuckyTaskBean luckyTaskBean) {
            super.setData(luckyTaskBean);

            ImageLoader.load(for__3(),luckyTaskBean.getIcon(),iconView);

            if(type==0){
                goView.setImageResource(R.mipmap.button_go);
                const__2(R.id.number, ContextCompat.getColor(for__3(),R.color.lightblue400));
                progressBar.setProgressDrawable(ContextCompat.getDrawable(for__3(),R.drawable.lucky_progressbar_bg));
            }else {
                goView.setImageResource(R.mipmap.button_go2);
                const__2(R.id.number, ContextCompat.getColor(for__3(),R.color.yellow600));
                progressBar.setProgressDrawable(ContextCompat.getDrawable(for__3(),R.drawable.lucky_progressbar_bg_yellow));
            }

            // Saturation 1 keeps the go icon in full colour and 0 makes it greyscale. The same
            // matrix is applied at the end of setData.
            ColorMatrix matrix = new ColorMatrix();

            // When total is 0, the progressLl view gets false and the icon stays in colour. The
            // division further down runs only when total is not 0.
            if(luckyTaskBean.getTotal()==0){
                matrix.setSaturation(1);
                final__2(R.id.progressLl,false);
            }else {
                final__2(R.id.progressLl,true);

                class__2(R.id.limit,luckyTaskBean.getNum()+"/"+luckyTaskBean.getTotal());

                // A task is full when num reaches or passes total, for example 5/5 or 6/5. Then
                // the bar sits at 100 and the icon turns grey.
                if(luckyTaskBean.getTotal()<=luckyTaskBean.getNum()){
                    progressBar.setProgress(100);
                    matrix.setSaturation(0);
                }else {
                    // The 1f makes this float division. For example, 2 of 3 gives 0.666… × 100 =
                    // 66.6, which the int cast cuts to 66; integer division would give 0.
                    progressBar.setProgress((int) (1f * luckyTaskBean.getNum() / luckyTaskBean.getTotal() * 100));
                    matrix.setSaturation(1);
                }
            }

            class__2(R.id.title,luckyTaskBean.getTitle());
            class__2(R.id.number,luckyTaskBean.getDesc());

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            goView.setColorFilter(filter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_task);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * No presenter is used; this activity sends its own HTTP requests through EasyHttp.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }
}
