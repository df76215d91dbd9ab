/*
 * Shows a full-screen text page. A caller builds the launch Intent with one of the two factories,
 * and initData reads the same four extra keys back to fill the title bar, a scrollable and
 * selectable description, and an optional background. The key strings in the factories and in
 * initData must stay identical, since nothing else ties them together. A type value of 1 switches
 * the title, text and back icon to dark versions; any other value leaves the layout's defaults.
 */
package com.telvoro.talkmoney.ui.pool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.talkmoney.R;

public class AboutLuckyActivity extends BaseActivity {
    @BindView(com.telvoro.maplib.R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    /**
     * Leaves out the type extra, so the page opens with the default type-0 colours.
     */
    public static Intent newIntent(Activity activity, String title, String desc,
                                   int bgRes) {
        Intent intent = new Intent(activity, AboutLuckyActivity.class);
        intent.putExtra("desc", desc);
        intent.putExtra("title", title);
        intent.putExtra("bgRes", bgRes);
        return intent;
    }

    public static Intent newIntentWithType(Activity activity, String title, String desc,
                                           int bgRes, int type) {
        Intent intent = new Intent(activity, AboutLuckyActivity.class);
        intent.putExtra("desc", desc);
        intent.putExtra("title", title);
        intent.putExtra("bgRes", bgRes);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void initData() {
        // Only action code 2 from the title bar closes the page; every other action is ignored.
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });

        Intent intent = getIntent();
        // ScrollingMovementMethod lets the TextView scroll long text by itself, without an
        // enclosing ScrollView.
        desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        desc.setTextIsSelectable(true);
        desc.setText(intent.getStringExtra("desc"));


        String title = intent.getStringExtra("title");
        // An empty or missing title keeps whatever text the title bar already shows.
        if (!TextUtils.isEmpty(title)) {
            titleBar.getCenterTextView().setText(title);
        }

        int bgRes = intent.getIntExtra("bgRes", 0);
        // 0 is the default when no bgRes extra exists, and it is never a valid resource id, so 0
        // means the layout's own background is kept.
        if (bgRes != 0) {
            rootView.setBackgroundResource(bgRes);
        }

        // A missing type reads as 0, which is what intents from newIntent produce.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            titleBar.getCenterTextView().setTextColor(ContextCompat.getColor(mContext,
                    R.color.grey850));
            desc.setTextColor(ContextCompat.getColor(mContext, R.color.grey850));
            titleBar.getLeftImageButton().setImageDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.head_back_black));
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_lucky);
    }
}
