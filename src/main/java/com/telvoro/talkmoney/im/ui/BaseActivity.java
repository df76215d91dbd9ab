/*
 * Base activity that applies the saved font-size theme before the parent onCreate runs. It
 * registers itself with ActivityTracker on create and unregisters on destroy, so each live
 * instance stays tracked.
 */
package com.telvoro.talkmoney.im.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.telvoro.talkmoney.R;

import unnamed.ActivityTracker;
import unnamed.AppConfig;

@SuppressLint("Registered")
public class BaseActivity extends EaseBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Apply the font size theme chosen in the settings
        int fontSize = (int) AppConfig.get(this,"FONT_SIZE",0);
        if (fontSize == 1){
            setTheme(R.style.Default_TextSize_Small);
        }else if (fontSize == 2){
            setTheme(R.style.Default_TextSize_Big);
        }else {
            setTheme(R.style.Default_TextSize_Middle);
        }
        // setTheme must run before super.onCreate so the theme is already in place when the parent
        // sets up the window and views.
        super.onCreate(savedInstanceState);
        //添加到Activity栈；
        ActivityTracker.register(this);
    }

    @Override
    protected void onDestroy() {
        //从activity栈中移除;
        ActivityTracker.unregister(this);
        super.onDestroy();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        resumeHook();
    }
    private void resumeHook(){
    }
}
