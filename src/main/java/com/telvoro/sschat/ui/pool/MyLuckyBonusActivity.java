/*
 * Shows the user's lucky coupon totals and two tabbed lists for one of two modes. initData reads
 * the "mold" extra, applies the mold 1 styling and starts loadLuckyProfit. The response then fills
 * the total and builds two MyLuckyBonusFragment tabs that share the same result object. A back
 * click goes through onViewClicked, which builds a join point from the static part set up at class
 * load and passes it to SingleClickAspect. If the aspect proceeds, MyLuckyBonusClickInvoker.run
 * calls finishActivity.
 */
package com.telvoro.sschat.ui.pool;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.aop.SingleClickAspect;
import com.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.view.TabLayoutBuilder;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.mine.LuckyStoneBean;
import com.zhouyou.http.EasyHttp;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.HttpCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;

/**
 * 我的幸运券
 */
public class MyLuckyBonusActivity extends BaseActivity {

    /**
     * Cached SingleClick annotation of onViewClicked. It is looked up by reflection on the first
     * click and reused for every later click.
     */
    private static Annotation singleClickAnnotation;
    /**
     * Filled by the static initializer, so it is ready before any click can reach onViewClicked.
     */
    private static JoinPoint.StaticPart onViewClickedStaticPart = null;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cumulative_dividends)
    TextView cumulativeDividends;
    @BindView(R.id.cumulative_dividends_num)
    TextView cumulativeDividendsNum;
    @BindView(R.id.stickyHeadView)
    RelativeLayout stickyHeadView;
    @BindView(R.id.stickyNavView)
    TabLayout stickyNavView;
    @BindView(R.id.stickyContentView)
    ViewPager stickyContentView;
    private List<Fragment> fragments;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Mode from the intent. 1 selects the active-value endpoint and the orange styling; any other
     * value uses the coupon endpoint with the layout's default look.
     */
    int mold = 0;

    static {
        initStaticParts();
    }

    // Describes the onViewClicked execution join point for SingleClickAspect.
    private static void initStaticParts() {
        Factory factory;
        onViewClickedStaticPart = (factory = new Factory("MyLuckyBonusActivity.java", MyLuckyBonusActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.telvoro.sschat.ui.pool.MyLuckyBonusActivity", "", "", "", "void"),
                130);
    }

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lucky_bonus);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, the coupon mode.
        mold = getIntent().getIntExtra("mold",0);
        // NoSuchMethodError is caught so that a platform without getRootWindowInsets falls back to
        // StatusBarUtils2.
        try {
            // Read the top inset when available, otherwise fall back to the status bar helper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets insets = mContext.getWindow().getDecorView().getRootWindowInsets();
                if (insets != null) {
                    insets.getSystemWindowInsetTop();
                } else {
                    StatusBarUtils2.getStatusBarHeight(mContext);
                }
            } else {
                StatusBarUtils2.getStatusBarHeight(mContext);
            }
        } catch (NoSuchMethodError e) {
            StatusBarUtils2.getStatusBarHeight(mContext);
        }
        // The request runs asynchronously, so the mold 1 styling below is applied before the tabs
        // exist; the tabs are only built in the success callback.
        loadLuckyProfit();
        if (mold == 1){
            // Opaque ARGB colour, the same one MyLuckyBonusFragment uses for the amount text in
            // mold 1.
            stickyNavView.setSelectedTabIndicatorColor(0xFFE39D47);
            stickyHeadView.setBackgroundResource(R.drawable.xyz_frbg);
            cumulativeDividends.setText("累计收益");
        }
    }

    @SingleClick
    @OnClick(R.id.back)
    public void onViewClicked() {
        // Routes the click through SingleClickAspect, which decides whether finishActivity runs.
        try {
            // The activity is both the "this" and the target of the join point, and onViewClicked
            // takes no arguments.
            JoinPoint joinPoint = Factory.makeJP(onViewClickedStaticPart, this, this);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order matters: MyLuckyBonusClickInvoker reads state[0] as the activity and
            // state[1] as the join point.
            Object[] state = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new MyLuckyBonusClickInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            // Only the first call pays for the reflective lookup; after that the static field is
            // reused.
            if (annotation == null) {
                annotation = MyLuckyBonusActivity.class.getDeclaredMethod("onViewClicked").getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable thrown) {
            // rethrow's unchecked generic cast lets any Throwable from the aspect, including
            // checked ones, propagate unwrapped; the RuntimeException return type exists only so
            // this line can be written as a throw.
            throw rethrow(thrown);
        }
    }

    /**
     * Reached only when the aspect proceeds, via MyLuckyBonusClickInvoker; it closes the screen.
     */
    static final void finishActivity(MyLuckyBonusActivity activity, JoinPoint joinPoint) {
        activity.finish();
    }

    private void loadLuckyProfit() {
        // With mold 1 the request goes to "lucky/v1/activeValue/getMyProfit"; otherwise it goes to
        // "App/luckyCoupon/getMyProfit".
        addDisposable(EasyHttp.get(mold == 1 ?"lucky/v1/activeValue/getMyProfit": "App/luckyCoupon/getMyProfit")
                .execute(new HttpCallback<LuckyStoneBean>() {
                    @Override
                    public void onSuccess(LuckyStoneBean result) {
                        // A null or empty count leaves the layout's existing text in place.
                        if (!TextUtils.isEmpty(result.getLucky_coupon_num()))
                            cumulativeDividendsNum.setText(result.getLucky_coupon_num());
                        // Both lists are replaced rather than appended to, so a repeated response
                        // rebuilds exactly two tabs.
                        tabTitles = new ArrayList<>();
                        tabTitles.add(result.getTab_one());
                        tabTitles.add(result.getTab_two());
                        fragments = new ArrayList<>();
                        // Type 1 makes the fragment show my_lists and type 2 all_lists, in the
                        // same order as the tab_one and tab_two titles.
                        fragments.add(MyLuckyBonusFragment.newInstance(1, result,mold));
                        fragments.add(MyLuckyBonusFragment.newInstance(2, result,mold));
                        TabLayoutBuilder builder = TabLayoutBuilder.create(mContext, stickyNavView, getSupportFragmentManager(), stickyContentView);
                        builder.setFragments(fragments);
                        builder.setTitles(tabTitles);
                        builder.setSelectedTextSize(16);
                        builder.setUnselectedTextSize(14);
                        // apply comes last so that it sees every setting made above.
                        builder.apply();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast is shown and no tabs are built, so the pager
                        // stays empty.
                        ToastUtils.show(mContext, e.getMessage());
                    }
                }));
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
