/*
 * Hosts the profile-completion flow as a four-page pager and holds the `perfectParams` map that
 * the pages fill in step by step. `initData` reads the avatar, nickname, sex and type from the
 * launching Intent, builds the pages in a fixed order and wires the back button. The pages read
 * `headImg` and `userName` from here and move forward through `goToPage`. The last page submits
 * the whole map. Activity results are passed on to the first page only while it is the one
 * showing.
 */
package com.telvoro.sschat.user.ui.new_account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.sobot.chat.R;
import com.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.NumberParser;
import unnamed.StringMasker;

public class PerfectInfoActivity extends BaseActivity {

    /**
     * Request body shared by every page; the shown pages write perfectType, avatar_url, nickname,
     * behavior_type and hobby_id into it, and the fourth page sends the whole map through
     * `ProfileApi.submitProfile`.
     */
    public Map<String, Object> perfectParams = new HashMap<>();

    //用户昵称
    public String userName;
    //用户头像
    public String headImg;
    //用户性别
    public int sex = 1;
    //type=1的时候需要显示标题
    public int type = 0;

    /**
     * Kept so `onActivityResult` can pass results to the first page; it is assigned while the page
     * list is built in `initData`.
     */
    private PerfectInfoOneFrag oneFrag;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.telvoro.sschat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.telvoro.sschat.R.id.viewPager)
    NoScrollViewPager viewPager;

    @Override
    protected int showToolBarType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.sschat.R.layout.activity_perfect_info);
    }

    @Override
    protected void initData() {
        headImg = getIntent().getStringExtra("headImg");
        userName = getIntent().getStringExtra("userName");
        // The initial value 1 is replaced by whatever `NumberParser` returns, including when the
        // "sex" extra is absent.
        sex = NumberParser.parseInt(getIntent().getStringExtra("sex"));
        // Defaults to 0 when the extra is missing, and only 1 shows the title text. The value is
        // also sent to the server as perfectType.
        type = getIntent().getIntExtra("type", 0);
        if(type == 1){
        	tvTitle.setText("完善信息");
        }else {
			tvTitle.setText("");
		}
        perfectParams.put("perfectType",type);
        
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rest of the handler runs only when `ClickUtils.isFastClick()` returns true.
                if (!ClickUtils.isFastClick()) return;
                // Back walks the pager one page at a time, for example from page 2 to page 1, and
                // closes the activity only from page 0.
                if (viewPager.getCurrentItem() == 0) {
                    finish();
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                }
            }
        });
        // The list order fixes the page indexes 0 to 3 that the pages rely on, such as
        // `goToPage(1)` from the first page and `goToPage(3)` from the third.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(oneFrag = new PerfectInfoOneFrag());
        fragmentList.add(new PerfectInfoTwoFrag());
        fragmentList.add(new PerfectInfoThreeFrag());
        fragmentList.add(new PerfectInfoFourFrag());

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // A limit of size minus one, here 3, keeps all four pages alive, so each page's loaded
        // list and selection survive moving back and forth.
        viewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        // This must run before the first page's nickname check calls
        // StringMasker.containsSensitiveWord.
        StringMasker.init(mContext);
    }

    /**
     * The index goes straight to the pager without a range check; callers pass the index of the
     * next page.
     */
    public void goToPage(int page) {
        viewPager.setCurrentItem(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while a later page is showing are not passed on to any page.
        if (viewPager.getCurrentItem() == 0) {
            oneFrag.onActivityResult(requestCode, resultCode, data);
        }
    }
}
