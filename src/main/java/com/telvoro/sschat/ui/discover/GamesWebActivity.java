package com.telvoro.sschat.ui.discover;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import com.base.BaseActivity;

/**
 * The games entry of the discover screen. The game platform it opens for the member can't be had
 * here, so the screen says the games are not available.
 */
public class GamesWebActivity extends BaseActivity {

    public static void start(Context context, String uid, String nickname, String avatar, String sex, String mobile, String url) {
        context.startActivity(new Intent(context, GamesWebActivity.class).putExtra("uid", uid));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("游戏暂不可用");
        setContentView(text);
        setTitle("游戏");
    }
}
