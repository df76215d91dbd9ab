/*
 * Shows a group-space screen whose toolbar carries two extra image buttons. createStartIntent
 * builds the launching intent with the group id under the "groupId" key. onCreate sets the layout
 * and title, inflates the header view, wires both buttons and hands the header to the toolbar.
 * Each button's listener runs only the fast-click check.
 */
package com.telvoro.talkmoney.ui.group.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.telvoro.talkmoney.R;

import unnamed.ClickUtils;

public class GroupSpaceActivity extends BaseActivity {

    /**
     * The id travels under the "groupId" key, the same key initData reads back from getIntent().
     */
    public  static Intent createStartIntent(Context context, String groupId){
        Intent intent = new Intent(context,GroupSpaceActivity.class);
        intent.putExtra("groupId",groupId);
        return intent;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null means BaseActivity gets no presenter for this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_space);
        setTitle("群空间");
        // Inflated with no parent, so the header is detached until toolbar.setRightView attaches
        // it; the two buttons are looked up on this header view, not on the activity content.
        View v = LinearLayout.inflate(mContext,R.layout.layout_group_space_header_right,null);
        ImageView ivSpaceDiscuss = v.findViewById(R.id.iv_space_discuss);
        ImageView ivSpaceNew = v.findViewById(R.id.iv_space_new);
        ivSpaceDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtils.isFastClick filters rapid repeat taps; a rejected tap returns before
                // anything else runs.
                if(!ClickUtils.isFastClick()){
                    return;
                }

            }
        });
        // Uses the same fast-click filter as the discuss button.
        ivSpaceNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.isFastClick()){
                    return;
                }

            }
        });

        // The toolbar field comes from BaseActivity; this puts the header with both buttons in its
        // right slot.
        toolbar.setRightView(v);
    }

    @Override
    protected void initData() {
        getIntent().getStringExtra("groupId");
    }
}
