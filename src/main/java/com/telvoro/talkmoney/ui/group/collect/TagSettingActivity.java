/*
 * Edits the tags of one CollectDao passed in through newIntent, together with the user's list of
 * every known tag. flCurrentTag holds selected-tag views tagged "HaveInput", optionally followed
 * by one input view tagged "Input", and flAllTag shows the known tags, which can be tapped to add
 * them to the selection. Typing hides llAllTag, and that visibility decides the toolbar button:
 * hidden turns the typed text into a tag, shown saves. Saving joins the selected tags with "、"
 * into the record, updates it by timestamp, stores the merged tag list as JSON under tagKeyPrefix
 * plus uid, and posts the record on EventBus.
 */
package com.telvoro.talkmoney.ui.group.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.BasePresenter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvoro.talkmoney.R;
import com.telvoro.talkmoney.entity.CollectDao;
import com.telvoro.talkmoney.singleton.UserManager;
import com.telvoro.talkmoney.user.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppConfig;
import unnamed.ToastUtils;

public class TagSettingActivity extends BaseActivity {

    /**
     * The uid is appended per user; CollectSearchActivity reads its tag chips from the same key.
     */
    public static String tagKeyPrefix = "COLLECT_ALL_TAG";

    //原始标签
    @BindView(R.id.fl_current_tag)
    FlexboxLayout flCurrentTag;

    //全部标签
    @BindView(R.id.ll_all_tag)
    LinearLayout llAllTag;
    @BindView(R.id.fl_all_tag)
    FlexboxLayout flAllTag;

    /**
     * The toolbar's right label, created in onCreate; the text-change and commit paths switch its
     * text together with llAllTag's visibility.
     */
    private TextView finishView;

    /**
     * Every known tag; saving inserts newly seen tags at index 0, so the most recent appear first.
     */
    private List<String> tagList;

    /**
     * The record being edited; the save path calls setTag on it, so the screen has to be opened
     * with a record through newIntent.
     */
    private CollectDao collectDao;
    private UserInfoBean userInfo;

    public static Intent newIntent(Context context, CollectDao collectDao) {
        Intent intent = new Intent(context, TagSettingActivity.class);
        intent.putExtra("collectDao", collectDao);
        return intent;
    }

    @Override
    protected void initData() {
        // This is null when the intent carries no record, and then the selection starts with only
        // the input view.
        collectDao = (CollectDao) getIntent().getSerializableExtra("collectDao");
        userInfo = UserManager.getInstance().getUserInfo();
        //获取设置的标签
        String s = (String) AppConfig.getString(mContext, tagKeyPrefix + userInfo.getUid(), "");
        // Gson returns null for the empty-string default, so the check below replaces that with an
        // empty list.
        tagList = new Gson().fromJson(s, new TypeToken<List<String>>() {
        }.getType());
        if (tagList == null) {
            tagList = new ArrayList<>();
        }

        //所有集合
        flAllTag.removeAllViews();
        for (String txt : tagList) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_collect_tag, flAllTag, false);
            final TextView tvTagName = (TextView) inflate.findViewById(R.id.tv_tag_name);
            tvTagName.setVisibility(View.VISIBLE);
            tvTagName.setText(txt);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three children means either three selected tags, which shows a toast, or two
                    // tags plus the input at index 2, which is swapped for the new tag, leaving
                    // three tags and no input.
                    if (flCurrentTag.getChildCount() == 3) {
                        String tag = (String) flCurrentTag.getChildAt(2).getTag();
                        if ("HaveInput".equals(tag)) {
                            ToastUtils.show("最多添加3个标签");
                        } else {
                            flCurrentTag.removeViewAt(2);
                            flCurrentTag.addView(createSelectedTagView(txt));
                        }
                    } else {
                        // With fewer than three children the tag is inserted at index 0, so a
                        // trailing input view stays last; duplicates are not checked here and are
                        // dropped on save.
                        flCurrentTag.addView(createSelectedTagView(txt), 0);
                    }
                }
            });
            flAllTag.addView(inflate);
        }

        //原始集合
        flCurrentTag.removeAllViews();
        if (collectDao != null && !TextUtils.isEmpty(collectDao.getTag())) {
            // Split on the same "、" separator the save path joins with.
            String[] s2 = collectDao.getTag().split("、");
            for (String s1 : s2) {
                flCurrentTag.addView(createSelectedTagView(s1));
            }
            // With three or more stored tags no input view is added, and every split part is shown
            // even beyond three.
            if (s2.length < 3) {//标签个数小于3才显示输入框
                flCurrentTag.addView(createInputTagView());
            }
        } else {
            flCurrentTag.addView(createInputTagView());
        }
    }

    /**
     * Builds the input chip: Enter commits its text as a selected tag, and text changes toggle
     * llAllTag and the toolbar label.
     */
    private View createInputTagView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_collect_tag, flCurrentTag, false);
        EditText etInputTag = (EditText) inflate.findViewById(R.id.et_input_tag);
        etInputTag.setVisibility(View.VISIBLE);
        etInputTag.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Example: two tags plus the input make three children; committing "C" inserts it
                // before the input, giving four, and removing index 3 drops the input, leaving
                // three tags. Enter is consumed even when the text is blank.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String s = etInputTag.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        flCurrentTag.addView(createSelectedTagView(s), flCurrentTag.getChildCount() - 1);
                        etInputTag.setText("");
                        if (flCurrentTag.getChildCount() > 3) {
                            flCurrentTag.removeViewAt(3);
                        }
                        llAllTag.setVisibility(View.VISIBLE);
                        finishView.setText("完成");
                    }
                    return true;
                }
                return false;
            }
        });
        //输入框文字变化
        etInputTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty text hides the known-tags list and switches the label; the toolbar
                // button reads that hidden state to decide between committing and saving.
                if (!TextUtils.isEmpty(charSequence)) {
                    llAllTag.setVisibility(View.GONE);
                    finishView.setText("确定");
                } else {
                    llAllTag.setVisibility(View.VISIBLE);
                    finishView.setText("完成");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The "Input" marker tells this view apart from selected chips, which the click, delete
        // and save code identify by "HaveInput".
        inflate.setTag("Input");
        return inflate;
    }

    /**
     * Builds a selected chip with a delete icon; deleting it restores an input view when the
     * remaining children end without one.
     */
    private View createSelectedTagView(String txt) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_collect_tag, flCurrentTag, false);
        final TextView tvTagName = (TextView) inflate.findViewById(R.id.tv_tag_name);
        ImageView tvDeleteTag = (ImageView) inflate.findViewById(R.id.tv_delete_tag);
        tvTagName.setVisibility(View.VISIBLE);
        tvDeleteTag.setVisibility(View.VISIBLE);
        tvTagName.setText(txt);

        tvDeleteTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flCurrentTag.removeView(inflate);
                // Deleting the only chip leaves the group empty, so a fresh input view is the sole
                // child.
                if (flCurrentTag.getChildCount() == 0) {
                    //直接添加输入框
                    flCurrentTag.addView(createInputTagView());
                } else {
                    // The input view, when present, sits last, so checking the last child is
                    // enough: from A, B, C with no input, deleting B leaves A, C, and because C is
                    // a tag an input is appended.
                    View childAt = flCurrentTag.getChildAt(flCurrentTag.getChildCount() - 1);
                    String isInputTag = (String) childAt.getTag();
                    if ("HaveInput".equals(isInputTag)) {//最后一个是已选标签，补上输入框
                        flCurrentTag.addView(createInputTagView());
                    }
                }
            }
        });
        // This marker is read by the known-tag click, the delete handler and the save loop.
        inflate.setTag("HaveInput");
        return inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_setting);
        setTitle("标签设置");
        View _view = LinearLayout.inflate(mContext, R.layout.layout_text, null);
        finishView = (TextView) _view.findViewById(R.id.text);
        finishView.setText("完成");
        toolbar.setRightView(_view);
        // The listener is on the whole right view, not just its text.
        _view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible known-tags list means the input holds no pending text, so this press
                // saves.
                if (llAllTag.getVisibility() == View.VISIBLE) {
                    StringBuffer stringBufferResult = new StringBuffer();
                    List<String> currentTagList = new ArrayList<String>();
                    for (int i = 0; i < flCurrentTag.getChildCount(); i++) {
                        View childAt = flCurrentTag.getChildAt(i);
                        TextView textView = (TextView) childAt.findViewById(R.id.tv_tag_name);
                        String tag = (String) childAt.getTag();
                        String str = textView.getText().toString();
                        // The input view is skipped, and repeated tags are added once, so chips A,
                        // A, B produce "A、B".
                        if ("HaveInput".equals(tag)) {//如果是已经输入的标签，而不是输入框
                            //当前标签列表没有该标签，加入
                            if (!currentTagList.contains(str)) {
                                currentTagList.add(str);
                            }
                            //全部标签没有当前标签，插入最头部
                            if (!tagList.contains(str)) {
                                tagList.add(0, str);
                            }
                        }
                    }
                    //拼接当前标签
                    Iterator<String> iterator = currentTagList.iterator();
                    while (iterator.hasNext()) {
                        String str = iterator.next();
                        stringBufferResult.append(str + "、");
                    }
                    // Example: tags A and B build "A、B、", and deleting the last character gives
                    // "A、B"; with no selected tags the string stays empty.
                    if (stringBufferResult.length() > 0) {
                        stringBufferResult.deleteCharAt(stringBufferResult.length() - 1);
                    }

                    collectDao.setTag(stringBufferResult.toString());
                    //已存在更新数据库
                    collectDao.saveOrUpdate("timestamp = ?", "" + collectDao.getTimestamp());
                    // The merged list is written back under the key that initData and
                    // CollectSearchActivity read.
                    AppConfig.putString(mContext, tagKeyPrefix + userInfo.getUid(), new Gson().toJson(tagList));
                    //更新
                    EventBus.getDefault().post(collectDao);
                    finish();
                } else {
                    // A hidden list means the input has text, so the last child is the input view;
                    // the steps below match the Enter key handler.
                    ViewGroup currentTagGroup = flCurrentTag;
                    final View childAt = currentTagGroup.getChildAt(currentTagGroup.getChildCount() - 1);
                    final EditText etInputTag = (EditText) childAt.findViewById(R.id.et_input_tag);
                    String s = etInputTag.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        flCurrentTag.addView(createSelectedTagView(s), flCurrentTag.getChildCount() - 1);
                        etInputTag.setText("");
                        if (flCurrentTag.getChildCount() > 3) {
                            flCurrentTag.removeViewAt(3);
                        }
                        llAllTag.setVisibility(View.VISIBLE);
                        finishView.setText("完成");
                    }
                }
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
