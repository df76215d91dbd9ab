/*
 * Shows a scrollable, selectable block of rule text, with an optional title, background and colour
 * scheme, all read from the launching Intent. Callers build that Intent with createIntent or
 * createIntentWithType. The extra keys they write ("desc", "title", "bgRes", "type") must match
 * the ones initData reads back. The view fields are filled by the generated binding class from the
 * layout set in onCreate.
 */
package com.telvoro.sschat.ui.pool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.base.BaseActivity;
import com.beiyc.titlebar.widget.CommonTitleBar;
import com.telvoro.sschat.R;

/**
 * 规则说明页，标题、内容和背景由 Intent 传入
 */
public class AboutLuckyActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected void initData() {

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title bar ACTION_LEFT_BUTTON is handled, and it closes the page; all other actions
                // are ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        Intent intent = getIntent();

        // ScrollingMovementMethod lets the TextView scroll its own text when the text is taller
        // than the view, so no ScrollView is needed around it.
        desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 设置文本可选择
        desc.setTextIsSelectable(true);
        desc.setText(intent.getStringExtra("desc"));

        String title = intent.getStringExtra("title");

        // A null or empty title leaves whatever text the title bar already shows from the layout.
        if (!TextUtils.isEmpty(title)) {
            titleBar.getCenterTextView().setText(title);
        }

        // A missing extra reads as 0, so both 0 and an absent value keep the layout's own
        // background.
        int bgRes = intent.getIntExtra("bgRes", 0);

        if (bgRes != 0) {
            rootView.setBackgroundResource(bgRes);
        }

        // Intents from createIntent carry no "type", so they read 0 here. Only type 1 switches the
        // title, body text and back arrow to the dark variants; any other value keeps the layout's
        // defaults.
        int aType = intent.getIntExtra("type", 0);


        if (aType == 1) {
            titleBar.getCenterTextView().setTextColor(ContextCompat.getColor(mContext, R.color.grey850));
            desc.setTextColor(ContextCompat.getColor(mContext, R.color.grey850));

            titleBar.getLeftImageButton().setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.head_back_black));
        }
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

    /**
     * Builds a launch intent without "type", so the page keeps its default colours; pass 0 as
     * bgRes to keep the layout background.
     */
    public static Intent createIntent(Activity mActivity, String title, String desc, int bgRes) {
        Intent intent = new Intent(mActivity, AboutLuckyActivity.class);
        intent.putExtra("desc", desc);
        intent.putExtra("title", title);
        intent.putExtra("bgRes", bgRes);
        return intent;
    }

    /**
     * Same as createIntent but also sets "type"; pass 1 for grey text and a black back arrow.
     */
    public static Intent createIntentWithType(Activity mActivity, String title, String desc, int bgRes, int type) {
        Intent intent = new Intent(mActivity, AboutLuckyActivity.class);
        intent.putExtra("desc", desc);
        intent.putExtra("title", title);
        intent.putExtra("bgRes", bgRes);
        intent.putExtra("type", type);
        return intent;
    }
}
