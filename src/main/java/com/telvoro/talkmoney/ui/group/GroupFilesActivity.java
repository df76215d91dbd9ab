/*
 * Lists the file messages stored locally for one group conversation, filters them with a search
 * box, and groups them under section headers. initData reads the group id, wires the search box
 * and the list, then runs an empty search. Every text change reruns searchFiles, which rebuilds
 * fileMessages in place and notifies the adapter. The adapter and the SectionDecoration hold the
 * same fileMessages list, so rows and headers follow the latest search. Tapping a row opens the
 * local file when one can be found, or else hands the message to EaseShowNormalFileActivity, and
 * may send a read acknowledgement.
 */
package com.telvoro.talkmoney.ui.group;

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
import android.text.SpannableString;
import android.text.Spanned;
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
import com.base.BasePresenter;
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
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.group.GroupFileMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils3;
import unnamed.ImageLoader;
import unnamed.DensityUtil;

/**
 * 群文件
 */
public class GroupFilesActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(com.telvoro.sschat.R.id.ais)
    RecyclerView recyclerView;

    /**
     * Shared by GroupFileAdapter and SectionDecoration. searchFiles clears and refills this same
     * instance rather than replacing it, so both keep seeing the current results.
     */
    private List<GroupFileMessage> fileMessages = new ArrayList<>();
    private GroupFileAdapter adapter;
    private String groupId;
    private List<EMMessage> list = new ArrayList<>();

    /**
     * Builds the launch intent. The "groupId" extra is read back in initData and names the
     * conversation that is searched.
     */
    public static Intent newIntent(Context context, String groupId) {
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
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");

        setupSearchBox();

        setupRecyclerView();

        // The adapter must exist before this call, because searchFiles ends by notifying it. The
        // empty keyword matches every file message.
        searchFiles("");
    }

    private void setupRecyclerView() {
        adapter = new GroupFileAdapter(R.layout.item_group_files_layout, fileMessages);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SectionDecoration(mContext, fileMessages));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Upper bound on how many file messages one search reads from the local database.
     */
    private int maxSearchCount = 10000;
    private void searchFiles(String keyword) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
        //获取此会话容中指定条数的消息, 此方法只从db获取消息
        List<EMMessage> list = conversation.searchMsgFromDB(EMMessage.Type.FILE, 0, maxSearchCount, "", EMConversation.EMSearchDirection.DOWN);
        Collections.reverse(list);
        fileMessages.clear();
        for (EMMessage message : list) {
            String name = message.getStringAttribute("name", null);
            EMNormalFileMessageBody body = (EMNormalFileMessageBody) message.getBody();
            // A message matches when its "name" attribute or its file name contains the keyword.
            // String.contains is case-sensitive, so keyword "pdf" keeps "Report.pdf" but drops
            // "Report.PDF" unless the name attribute contains "pdf". An empty keyword matches
            // everything.
            if ((name != null && name.contains(keyword)) || body.getFileName().contains(keyword)) {
                fileMessages.add(new GroupFileMessage(message));
            }
        }
        // Full refresh. The section decoration recomputes its headers from the same list on the
        // next layout.
        adapter.notifyDataSetChanged();
    }

    private void setupSearchBox() {
        // The three leading spaces give the ImageSpan a character to replace at index 0 and leave
        // a two-space gap before the hint text.
        SpannableString spannableString = new SpannableString("   快速搜索");
        //添加图标
        Drawable drawable = getResources().getDrawable(R.drawable.ic_search_gray);
        // Bounds must be set before the drawable goes into an ImageSpan. Here the icon is 12dp
        // square.
        drawable.setBounds(0, 0, DensityUtil.dpToPx(mContext, 12), DensityUtil.dpToPx(mContext, 12));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(spannableString);

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reruns a full database search with the trimmed text, so clearing the
                // box restores the complete list.
                String keyword = s.toString().trim();
                searchFiles(keyword);
            }
        });
    }

    /**
     * Binds one GroupFileMessage per row: sender name and avatar from message attributes, the
     * date, file name, size and download state, plus the click behaviour.
     */
    private class GroupFileAdapter extends BaseQuickAdapter<GroupFileMessage, BaseViewHolder> {

        public GroupFileAdapter(int layoutResId, @Nullable List<GroupFileMessage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupFileMessage item) {
            ImageView ivUserHead = ((ImageView) helper.getView(R.id.iv_user_head));
            ImageView ivFileType = ((ImageView) helper.getView(R.id.iv_file_type));
            TextView tvDownloadStatus = ((TextView) helper.getView(R.id.tv_download_status));
            RelativeLayout rlFileContent = ((RelativeLayout) helper.getView(R.id.rl_file_content));
            EMMessage emMessage = item.getEmMessage();

            String name = emMessage.getStringAttribute("name", null);
            String head_img = emMessage.getStringAttribute("head_img", null);

            helper.setText(R.id.tv_user_name, name);
            ImageLoader.load(mContext, head_img, R.drawable.ic_default_img, ivUserHead);
            // Shows only the day of the message time, in yyyy-MM-dd form.
            helper.setText(R.id.tv_create_time, DateUtils3.formatDate(new Date(emMessage.getMsgTime()), new SimpleDateFormat("yyyy-MM-dd")));
            EMNormalFileMessageBody fileMessageBody = (EMNormalFileMessageBody) emMessage.getBody();
            if (fileMessageBody != null) {
                String filePath  = fileMessageBody.getLocalUrl();
                helper.setText(R.id.tv_file_name, fileMessageBody.getFileName());
                helper.setText(R.id.tv_file_type_size, TextFormater.getDataSize(fileMessageBody.getFileSize()));


                // Download state is shown only for received files, by checking whether the body's
                // local path exists. Sent files get an empty status.
                if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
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


            // The listener captures fileMessageBody and emMessage from this bind, so each row acts
            // on the message it was bound to.
            rlFileContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(fileMessageBody == null){
                    	return;
					}
                    // Tries three ways in order: a file path resolved from the local Uri, then the
                    // Uri itself if it still exists, and finally hands the message to
                    // EaseShowNormalFileActivity.
                    Uri fileUri = fileMessageBody.getLocalUri();
                    String filePath = UriUtils.getFilePath(mContext, fileUri);
                    File file = null;
                    if (!TextUtils.isEmpty(filePath)) {
                        file = new File(filePath);
                    }

                    if (file != null && file.exists()) {
                        EaseCompat.openFile(file, (Activity) mContext);
                    } else {
                        if (UriUtils.isFileExistByUri(mContext, fileUri)) {
                            EaseCompat.openFile(mContext, fileUri);
                        } else {
                            mContext.startActivity(new Intent(mContext, EaseShowNormalFileActivity.class).putExtra("msg", emMessage));
                        }
                    }

                    // A read acknowledgement is sent only for received messages that are not yet
                    // acked and whose chat type is ChatType.Chat. A failure is only printed.
                    if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
                        boolean ackMsg = emMessage.isAcked();
                        if (!ackMsg && emMessage.getChatType() == EMMessage.ChatType.Chat) {
                            try {
                                EMClient.getInstance().chatManager().ackMessageRead(
                                        emMessage.getFrom(), emMessage.getMsgId());
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Draws a grey header band above the first row and above each row whose section differs from
     * the previous row's. It also draws a sticky copy of the current section pinned at the top of
     * the list.
     */
    private class SectionDecoration extends RecyclerView.ItemDecoration {

        private int dividerColor = Color.parseColor("#EDEDED");
        private int textColorRes = R.color.grey580;
        private Paint backgroundPaint;
        private TextPaint textPaint;
        private int headerHeight;
        private int textSize;
        private Rect textBounds;
        private List<GroupFileMessage> messages;

        public SectionDecoration(Context context, List<GroupFileMessage> messages) {
            super();
            this.messages = messages;
            headerHeight = DensityUtil.dpToPx(context, 30);
            textSize = DensityUtil.dpToPx(context, 13);

            backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            backgroundPaint.setColor(dividerColor);
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(textSize);
            textPaint.setColor(ContextCompat.getColor(context, textColorRes));
            textBounds = new Rect();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Rows outside the list, or with a null entry or null section, get no offset. Row 0
            // gets one whenever the list is non-empty.
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            if (messages == null || messages.isEmpty()) {
                return;
            }
            if (position > messages.size() - 1 || position <= -1) {
                return;
            }

            // Reserving headerHeight above the row creates the empty gap that onDraw paints the
            // header into. With sections A, A, B, only rows 0 and 2 get the offset.
            if (position == 0) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                if (messages.get(position) == null) {
                    return;
                }
                if (messages.get(position - 1) == null) {
                    return;
                }
                if (messages.get(position).getSection() == null) {
                    return;
                }
                if (!messages.get(position).getSection().equals(messages.get(position - 1).getSection())) {
                    outRect.set(0, headerHeight, 0, 0);
                }
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // Only attached children are visited. Each one runs the same header test as
            // getItemOffsets, so painting matches the reserved gaps.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                if (messages == null || messages.isEmpty()) {
                    continue;
                }
                if (position > messages.size() - 1 || position <= -1) {
                    continue;
                }
                if (position == 0) {
                    drawSectionHeader(c, left, right, view, params, position);
                } else {
                    if (messages.get(position) == null) {
                        continue;
                    }
                    if (messages.get(position - 1) == null) {
                        continue;
                    }
                    if (messages.get(position).getSection() == null) {
                        continue;
                    }
                    if (!messages.get(position).getSection().equals(messages.get(position - 1).getSection())) {
                        drawSectionHeader(c, left, right, view, params, position);
                    }
                }
            }
        }

        private void drawSectionHeader(Canvas c, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
            // The band fills exactly the gap reserved by getItemOffsets, ending at the row's top
            // minus its top margin.
            c.drawRect(left, view.getTop() - params.topMargin - headerHeight, right, view.getTop() - params.topMargin, backgroundPaint);
            if (messages.get(position) != null) {
                textPaint.getTextBounds(messages.get(position).getSection(), 0, messages.get(position).getSection().length(), textBounds);
                // The baseline sits headerHeight/2 - textHeight/2 above the band's bottom. With a
                // 90px band and 30px-tall text, the baseline is 30px above the row, so the text
                // spans from 60 to 30px above it and is centred in the band.
                c.drawText(messages.get(position).getSection(), view.getPaddingLeft(), view.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), textPaint);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Draws above all rows so the section of the first visible row stays pinned at the
            // top. This requires a LinearLayoutManager.
            int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            if (position < 0) {
                return;
            }
            if (messages == null || messages.isEmpty()) {
                return;
            }
            if (messages.get(position) == null) {
                return;
            }
            String section = messages.get(position).getSection();
            View itemView = parent.findViewHolderForLayoutPosition(position).itemView;
            boolean flag = false;
            //顶到了上边 画布需要向上平移形成移动的效果
            if ((position + 1) < messages.size() && section != null && !section.equals(messages.get(position + 1).getSection()) && itemView.getHeight() + itemView.getTop() < headerHeight) {
                c.save();//保存画布当前的状态
                flag = true;
                c.translate(0, itemView.getHeight() + itemView.getTop() - headerHeight);
            }

            // The band is drawn from the list's top padding down by headerHeight, with its text
            // centred the same way as in drawSectionHeader.
            c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, backgroundPaint);
            textPaint.getTextBounds(section, 0, section.length(), textBounds);
            c.drawText(section, itemView.getPaddingLeft(), parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), textPaint);
            // Pairs with the save above and runs only when that branch translated the canvas.
            if (flag) {
                c.restore();//恢复画布到之前保存的状态
            }
        }
    }

}
