/*
 * Hosts two pages of stamp lists in a ViewPager under a pair of tab headers, with a rotating
 * banner of short user messages above them. initData first handles a launch from a link. It then
 * builds the two pages, keeps the tab headers in step with the pager and requests the banner data.
 * Tab taps and page swipes both go through selectTab, so the header state and the shown page
 * agree. The rules page opens only after setLuckyBean has supplied the bean that holds the rule
 * text.
 */
package com.telvoro.talkmoney.c2c.lucky_group.lucky_value;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.telvoro.talkmoney.LauncherActivity;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.c2c.bean.LuckyStampsListBean;
import com.telvoro.talkmoney.c2c.bean.ShufflingDataBean;
import com.telvoro.talkmoney.ui.pool.AboutLuckyActivity;
import com.telvoro.talkmoney.user.bean.UserInfoBean;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

import unnamed.ApiException;
import unnamed.ClickUtils;
import unnamed.ImageLoader;
import unnamed.NumberParser;
import unnamed.HttpCallback;
import unnamed.ToastUtils;

public class LuckyStampsListActivity extends BaseActivity
{
    @BindView(R.id.title_notice)
    Banner             banner;
    @BindView(R.id.iv_active_process)
    ImageView          ivActiveProcess;
    @BindView(R.id.ll_lucky_value)
    LinearLayout       llLuckyValue;
    @BindView(R.id.ll_lucky_voucher)
    LinearLayout       llLuckyVoucher;
    /**
     * Holds the rule text used by the rule tap; it stays null until setLuckyBean is called, and
     * the rule tap does nothing while it is null.
     */
    private LuckyStampsListBean luckyBean;
    @BindView(R.id.tv_value)
    TextView            tvValue;
    @BindView(R.id.tv_voucher)
    TextView            tvVoucher;
    @BindView(com.telvoro.sschat.R.id.viewPager)
    ViewPager           viewPager;

    /**
     * Fetches banner messages. When at least one comes back, the banner starts on a random entry
     * (with 5 messages, anywhere from index 0 to 4) and cycles every 3000 ms with a 1500 ms
     * scroll. A null or empty list leaves the banner unset.
     */
    private void loadShufflingData()
    {
        addDisposable(EasyHttp.get("lucky_stamps/v1/shuffling_data").execute(new HttpCallback<List<ShufflingDataBean>>()
        {
            @Override
            public void onSuccess(List<ShufflingDataBean> list)
            {
                if (list != null && list.size() >= 1)
                {
                    Random random = new Random();
                    int i = random.nextInt(list.size());
                    banner.setStartPosition(i);
                    banner.setAdapter(new ShufflingBannerAdapter(mContext, list));
                    banner.setOrientation(1);
                    banner.setScrollTime(1500);
                    banner.setLoopTime(3000L).start();
                }
            }

            @Override
            public void onError(ApiException e)
            {
                ToastUtils.showToast(mContext, e.getMessage());
            }
        }));
    }

    /**
     * Position 0 is the voucher tab and 1 the value tab, matching the fragment order built in
     * initData; any other position is treated as the value tab.
     */
    private void selectTab(int position)
    {
        if (position == 0)
        {
            llLuckyVoucher.setSelected(true);
            llLuckyValue.setSelected(false);
            tvVoucher.getPaint().setFakeBoldText(true);
            tvValue.getPaint().setFakeBoldText(false);
        }
        else
        {
            llLuckyVoucher.setSelected(false);
            llLuckyValue.setSelected(true);
            tvVoucher.getPaint().setFakeBoldText(false);
            tvValue.getPaint().setFakeBoldText(true);
        }
        // ViewPager skips the change when the page is already current, so calling this from
        // onPageSelected does not start a loop.
        viewPager.setCurrentItem(position);
    }

    public void setLuckyBean(LuckyStampsListBean luckyBean)
    {
        this.luckyBean = luckyBean;
    }

    @Override
    public BasePresenter initPresenter()
    {
        return null;
    }

    @Override
    protected void initData()
    {
        // Opened from a link: show the given stamps when logged in, else go to the launcher
        Uri uriOfIntent = getIntent().getData();
        if (uriOfIntent != null)
        {
            // The user is read from the LitePal row with id 1; a non-empty token there counts as
            // logged in, and without one the launcher is opened and this screen finished.
            UserInfoBean userInfoBean = LitePal.find(UserInfoBean.class, 1L);
            if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getToken()))
            {
                String id = uriOfIntent.getQueryParameter("id");
                // The detail screen opens only for an id that NumberParser.parseInt reads as
                // positive. Otherwise just the list is shown.
                if (NumberParser.parseInt(id) > 0)
                {
                    // The id is passed on as the original query string, not as the parsed number.
                    startActivity(LuckyStampsDetailActivity.newIntent(mContext, id));
                }
            }
            else
            {
                startActivity(new Intent(this, LauncherActivity.class));
                finish();
            }
        }
        List<Fragment> list = new ArrayList<>();
        // Page 0 lists type 1 and page 1 lists type 2; selectTab relies on this order.
        list.add(LuckyStampsListFragment.newInstance(1));
        list.add(LuckyStampsListFragment.newInstance(2));
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int i)
            {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                selectTab(position);
            }
        });
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        viewPager.setOffscreenPageLimit(1);
        // Sets the tab headers for the first page, because the listener fires only on later page
        // changes.
        selectTab(0);
        loadShufflingData();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lucky_stamps_list);
    }

    @OnClick({com.sobot.chat.R.id.iv_back, R.id.ll_lucky_value, R.id.ll_lucky_voucher, R.id.tv_rule})
    public void onClick(View view)
    {
        // The tap is handled only when ClickUtils.isFastClick returns true; otherwise it is
        // dropped.
        if (!ClickUtils.isFastClick())
        {
            return;
        }
        switch (view.getId())
        {
            // The back id comes from the com.sobot.chat R class, the same one named in the
            // @OnClick list.
            case com.sobot.chat.R.id.iv_back:
                finish();
                break;
            case R.id.ll_lucky_value:
                selectTab(1);
                break;
            case R.id.ll_lucky_voucher:
                selectTab(0);
                break;
            case R.id.tv_rule:
                if (luckyBean != null)
                {
                    startActivity(AboutLuckyActivity.newIntent(mContext, "规则", luckyBean.getRule(), 0));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int showToolBarType()
    {
        return 0;
    }

    /**
     * Shows each banner entry as a round avatar beside its message text.
     */
    static class ShufflingBannerAdapter extends BannerAdapter<ShufflingDataBean,
            ShufflingBannerAdapter.BannerViewHolder>
    {
        private Context context;
        public ShufflingBannerAdapter(Context context, List<ShufflingDataBean> list)
        {
            super(list);
            this.context = context;
        }

        @Override
        public void onBindView(BannerViewHolder holder, ShufflingDataBean shufflingDataBean, int position, int size)
        {
            // The image is made visible on every bind so that reused holders always show it.
            holder.imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadCircleImage(context, shufflingDataBean.getAvatar(), holder.imageView);
            holder.contentView.setText(shufflingDataBean.getMsg());
            ((TextView) holder.contentView).setTextColor(0xff333333);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType)
        {
            return new BannerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_lucky_group_index_banner, parent, false));
        }

        class BannerViewHolder extends RecyclerView.ViewHolder
        {
            public View       itemView;
            public ImageView  imageView;
            public TextView contentView;

            /**
             * Looks up the image and content views once per inflated item, so onBindView only has
             * to fill them.
             */
            public BannerViewHolder(@NonNull View view)
            {
                super(view);
                this.itemView = view;
                this.imageView = view.findViewById(R.id.image);
                this.contentView = itemView.findViewById(R.id.content);
            }
        }
    }
}
