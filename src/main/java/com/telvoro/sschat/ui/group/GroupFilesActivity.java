/*
 * Lists the file messages of one group conversation, filtered by a search keyword and grouped
 * under sticky section headers. initData reads the group id, makes every edit of the search box
 * re-run searchFiles, builds the list and runs a first search with an empty key, which matches
 * every file. searchFiles refills the shared files list in place from the local message database.
 * The adapter and SectionDecoration both hold that same list, so one notifyDataSetChanged
 * refreshes rows and headers together. Tapping a row opens the local file when one exists and
 * otherwise opens EaseShowNormalFileActivity with the message.
 */
package com.telvoro.sschat.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.easeui.ui.EaseShowNormalFileActivity;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.TextFormater;
import com.hyphenate.util.UriUtils;
import com.view.DividerItemDecoration;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.group.GroupFileMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils3;
import unnamed.ImageLoader;

/**
 * 类描述：群文件
 * 包路径：com.telvoro.sschat.ui.group
 */
public class GroupFilesActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText etKeyword;

    @BindView(com.hyphenate.easeui.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read from the "groupId" extra that createIntent writes; searchFiles uses it to look up the
     * conversation.
     */
    private String groupId;

    /**
     * Shared by reference with the adapter and SectionDecoration. searchFiles only clears and
     * refills it and never replaces it, so both see current data.
     */
    private List<GroupFileMessage> files = new ArrayList<>();

    private GroupFilesAdapter adapter;

    /**
     * Largest number of file messages read from the database in one search.
     */
    private int searchLimit = 10000;

    private List<EMMessage> filterList = new ArrayList<>();

    /**
     * Builds the intent this activity expects; the extra key must match the one read in initData.
     */
    public static Intent createIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupFilesActivity.class);
        intent.putExtra("groupId", groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_files);
        setTitle("群文件");
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
        initSearch();
        // Must run before searchFiles, which calls notifyDataSetChanged on the adapter created
        // here.
        initRecyclerView();
        // Every string contains "", so the first load lists all file messages.
        searchFiles("");
    }

    private void initSearch() {
        // The leading spaces leave room for the icon, because the ImageSpan below replaces
        // character 0 to 1 with the drawable.
        SpannableString spannableString = new SpannableString("   快速搜索");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        // ImageSpan takes its size from the drawable's bounds, so the icon is sized here to a
        // dp_12 square.
        drawable.setBounds(0, 0, (int) (getResources().getDimension(R.dimen.dp_12)), (int) (getResources().getDimension(R.dimen.dp_12)));
        spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(spannableString);

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int after, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed so that outer spaces do not block matches. Each edit runs a full
                // database query again.
                String key = editable.toString().trim();
                searchFiles(key);
            }
        });
    }

    private void searchFiles(String key) {
        // The query asks only for FILE messages, with an empty keyword, starting at time 0 and
        // capped at searchLimit. Matching against key happens in the loop below, and the list is
        // then reversed before it is shown.
        List<EMMessage> list = EMClient.getInstance().chatManager().getConversation(groupId).searchMsgFromDB(EMMessage.Type.FILE, 0, searchLimit, "", EMConversation.EMSearchDirection.DOWN);
        Collections.reverse(list);
        files.clear();
        for (EMMessage emMessage : list) {
            String name = emMessage.getStringAttribute("name", "");
            EMNormalFileMessageBody fileMessageBody = (EMNormalFileMessageBody) emMessage.getBody();
            // Matches when either the "name" attribute or the file name contains key,
            // case-sensitively. For example, "rep" matches "report.pdf" but not "Report.pdf". The
            // body cast relies on the query returning FILE messages only.
            if (name.contains(key) || fileMessageBody.getFileName().contains(key)) {
                files.add(new GroupFileMessage(emMessage));
            }
        }
        // One refresh covers both rows and section headers, because both read files.
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        adapter = new GroupFilesAdapter(R.layout.item_group_files_layout, files);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SectionDecoration(mContext, files));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills one row per GroupFileMessage: sender name and avatar from message attributes, send
     * date, file name and size, and, for received files, whether a local copy exists.
     */
    private class GroupFilesAdapter extends BaseQuickAdapter<GroupFileMessage, BaseViewHolder> {

        public GroupFilesAdapter(int layoutResId, @Nullable List<GroupFileMessage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupFileMessage item) {
            ImageView ivUserHead = helper.getView(R.id.iv_user_head);
            ImageView ivFileType = helper.getView(R.id.iv_file_type);
            TextView tvDownloadStatus = helper.getView(R.id.tv_download_status);
            RelativeLayout rlFileContent = helper.getView(R.id.rl_file_content);

            final EMMessage msg = item.getEmMessage();
            // Sender name and avatar come from custom message attributes and are null when absent.
            String name = msg.getStringAttribute("name", null);
            String headimg = msg.getStringAttribute("head_img", null);
            helper.setText(R.id.tv_user_name, name);
            ImageLoader.load(mContext, headimg, R.drawable.ic_default_img, ivUserHead);
            SimpleDateFormat showTime = new SimpleDateFormat("yyyy-MM-dd");
            String timeStr = DateUtils3.formatWith(new Date(msg.getMsgTime()), showTime);
            helper.setText(R.id.tv_create_time, timeStr);

            final EMNormalFileMessageBody fileMessageBody = (EMNormalFileMessageBody) msg.getBody();
            if (fileMessageBody != null) {
                String filePath = fileMessageBody.getLocalUrl();
                helper.setText(R.id.tv_file_name, fileMessageBody.getFileName());
                helper.setText(R.id.tv_file_type_size, TextFormater.getDataSize(fileMessageBody.getFileSize()));
                // Only received files show a download state. Sent files set empty text so that a
                // recycled row does not keep another item's status.
                if (msg.direct() == EMMessage.Direct.RECEIVE) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        tvDownloadStatus.setText(R.string.Have_downloaded);
                    } else {
                        tvDownloadStatus.setText(R.string.Did_not_download);
                    }
                } else {
                    tvDownloadStatus.setText("");
                }
            }
            // Each bind sets a new listener, which replaces the one left on a recycled view.
            rlFileContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fileMessageBody == null) {
                        return;
                    }
                    File file = null;
                    // Tries in order: a real file path resolved from the local URI, then the URI
                    // itself if it exists, then EaseShowNormalFileActivity with the message.
                    Uri uri = fileMessageBody.getLocalUri();
                    String fileLocalPath = UriUtils.getFilePath(mContext, uri);
                    if (!TextUtils.isEmpty(fileLocalPath)) {
                        file = new File(fileLocalPath);
                    }
                    if (file != null && file.exists()) {
                        EaseCompat.openFile(file, (Activity) mContext);
                    } else {
                        if (UriUtils.isFileExistByUri(mContext, uri)) {
                            EaseCompat.openFile(mContext, uri);
                        } else {
                            mContext.startActivity(new Intent(mContext, EaseShowNormalFileActivity.class).putExtra("msg", msg));
                        }
                    }
                    // Sends a read ack only for received one-to-one (Chat) messages not yet acked.
                    // A failed ack is only printed and does not stop the file from opening.
                    if (msg.direct() == EMMessage.Direct.RECEIVE && !msg.isAcked() && msg.getChatType() == EMMessage.ChatType.Chat) {
                        try {
                            EMClient.getInstance().chatManager().ackMessageRead(msg.getFrom(), msg.getMsgId());
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Reserves and draws a grey header band above row 0 and above each row whose section differs
     * from the row before. It also draws a sticky header for the top visible row, which the next
     * section's header pushes up. It reads the same list as the adapter, so positions line up.
     */
    private class SectionDecoration extends RecyclerView.ItemDecoration {
        private int headerHeight;
        private Paint backgroundPaint;
        private int headerBackgroundColor = Color.parseColor("#EDEDED");
        private TextPaint textPaint;
        private int headerTextColorRes = R.color.grey580;
        private Rect textBounds;
        private int headerTextSize;
        private List<GroupFileMessage> sections;

        public SectionDecoration(Context context, List<GroupFileMessage> sections) {
            this.sections = sections;
            headerHeight = (int) context.getResources().getDimension(R.dimen.dp_30);
            headerTextSize = (int) context.getResources().getDimension(R.dimen.sp_13);
            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setColor(headerBackgroundColor);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(headerTextSize);
            textPaint.setColor(ContextCompat.getColor(context, headerTextColorRes));
            textBounds = new Rect();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int childLayoutPosition = layoutParams.getViewLayoutPosition();

            // Positions outside the list, such as -1 or an index past the end after the list
            // shrinks, get no offset.
            if (sections == null || sections.isEmpty() || childLayoutPosition > sections.size() - 1 || childLayoutPosition <= -1)
                return;

            // Row 0 always reserves headerHeight on top; later rows reserve it only when their
            // section changes. For sections A, A, B, rows 0 and 2 get headers.
            if (childLayoutPosition == 0) {
                outRect.set(0, headerHeight, 0, 0);
            } else if (sections.get(childLayoutPosition) != null && sections.get(childLayoutPosition - 1) != null && sections.get(childLayoutPosition).getSection() != null && !sections.get(childLayoutPosition).getSection().equals(sections.get(childLayoutPosition - 1).getSection())) {
                outRect.set(0, headerHeight, 0, 0);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // Headers span the list's width inside its left and right padding.
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int childLayoutPosition = layoutParams.getViewLayoutPosition();

                if (sections == null || sections.isEmpty() || childLayoutPosition > sections.size() - 1 || childLayoutPosition <= -1)
                    continue;

                // Uses the same rule as getItemOffsets, so each header fills exactly the space
                // reserved there.
                if (childLayoutPosition == 0) {
                    drawSectionHeader(c, left, right, child, layoutParams, childLayoutPosition);
                } else if (sections.get(childLayoutPosition) != null && sections.get(childLayoutPosition - 1) != null && sections.get(childLayoutPosition).getSection() != null && !sections.get(childLayoutPosition).getSection().equals(sections.get(childLayoutPosition - 1).getSection())) {
                    drawSectionHeader(c, left, right, child, layoutParams, childLayoutPosition);
                }
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // The cast assumes the LinearLayoutManager that initRecyclerView sets.
            final int topPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            if (topPosition < 0)
                return;
            if (sections == null || sections.isEmpty() || sections.get(topPosition) == null)
                return;

            final String section = sections.get(topPosition).getSection();
            final View child = parent.findViewHolderForLayoutPosition(topPosition).itemView;
            boolean flag = false;
            // When the top row is the last of its section and its bottom (top plus height) is
            // above headerHeight, the canvas shifts up by the difference. For example, with
            // headerHeight 90, top -40 and height 100, the bottom is at 60, so the header moves up
            // 30 pixels.
            if ((topPosition + 1) < sections.size()) {
                // push the sticky header up when the next section's header reaches it
                if (section != null && !section.equals(sections.get(topPosition + 1).getSection()) && child.getHeight() + child.getTop() < headerHeight) {
                    c.save();
                    flag = true;
                    c.translate(0, child.getHeight() + child.getTop() - headerHeight);
                }
            }
            // Drawn at the top of the padded area whatever the scroll position, which keeps it in
            // place.
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, backgroundPaint);

            textPaint.getTextBounds(section, 0, section.length(), textBounds);
            // The baseline sits at the header bottom minus (half the header height minus half the
            // text height). With a header of 90 and text 30 high, that is 90 - (45 - 15) = 60
            // below the top padding.
            c.drawText(section, child.getPaddingLeft(), parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), textPaint);
            // Restores only when save was called above, keeping save and restore paired.
            if (flag)
                c.restore();
        }


        /**
         * Fills the headerHeight band just above the child's top margin, which is the space
         * getItemOffsets reserved, and draws the section text at the child's left padding.
         */
        private void drawSectionHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams lp, int childLayoutPosition) {
            c.drawRect(left, child.getTop() - lp.topMargin - headerHeight, right, child.getTop() - lp.topMargin, backgroundPaint);
            if (sections.get(childLayoutPosition) != null) {
                textPaint.getTextBounds(sections.get(childLayoutPosition).getSection(), 0, sections.get(childLayoutPosition).getSection().length(), textBounds);
                c.drawText(sections.get(childLayoutPosition).getSection(), child.getPaddingLeft(), child.getTop() - lp.topMargin - (headerHeight / 2 - textBounds.height() / 2), textPaint);
            }
        }
    }
}
