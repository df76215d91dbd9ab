/*
 * Opens a group-space screen for a string passed under the "groupId" extra. newIntent stores that
 * string, initData reads it back, and onCreate sets the layout and title, then inflates a small
 * header with two icons, attaches a click listener to each and hands the header to the toolbar as
 * its right-side view.
 */
package com.telvoro.sschat.ui.group.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.BaseActivity;
import com.telvoro.sschat.R;

public class GroupSpaceActivity extends BaseActivity {

    /**
     * The type argument is stored under the "groupId" key, which is the same key initData reads.
     */
    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, GroupSpaceActivity.class);
        intent.putExtra("groupId", type);
        return intent;
    }

    @Override
    protected void initData() {
        String groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_space);
        setTitle("群空间");

        // Inflated without a parent, so the view is attached nowhere until it is handed to the
        // toolbar at the end of onCreate.
        View rightView = LinearLayout.inflate(mContext,R.layout.layout_group_space_header_right,null);

        ImageView ivSpaceDiscuss = rightView.findViewById(R.id.iv_space_discuss);
        ImageView ivSpaceNew = rightView.findViewById(R.id.iv_space_new);

        ivSpaceDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ivSpaceNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        toolbar.setRightView(rightView);
    }
}
