/*
 * Builds the form for starting a group vote: a title, a growing list of option rows, single or
 * multiple choice, a limit slider and a real-time switch. The options live in an adapter of maps.
 * Each row's holder writes its typed text into its own map under the option key, so option text is
 * read from the adapter's maps rather than from the views. The toolbar's right text opens the vote
 * history screen.
 */
package com.telvoro.sschat.ui.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aop.SingleClick;
import com.base.BaseActivity;
import com.noober.background.view.BLEditText;
import com.telvoro.sschat.R;

import java.util.HashMap;
import java.util.Map;

import org.yczbj.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.yczbj.ycrefreshviewlib.viewHolder.BaseViewHolder;

/**
 * 发起群投票
 */
public class GroupVoteCreateActivity extends BaseActivity {


    @BindView(R.id.input_title)
    BLEditText inputTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.add_option)
    TextView addOption;
    @BindView(R.id.single_choice)
    RadioButton singleChoice;
    @BindView(R.id.multiple_choice)
    RadioButton multipleChoice;
    @BindView(R.id.limit)
    SeekBar limit;
    @BindView(R.id.real_time)
    Switch realTime;
    @BindView(R.id.start_vote)
    Button startVote;

    /**
     * Each map holds one option's text under the holder's option key, and a new row starts as an
     * empty map.
     */
    protected RecyclerArrayAdapter<Map<String, String>> optionAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_vote_create);
        setTitle(R.string.group_vote);
        toolbar.getRightTextView().setText("历史记录");
        toolbar.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.lightblue650));
        toolbar.getRightTextView().setOnClickListener(view -> {
            startActivity(GroupVoteListActivity.class);
        });
    }


    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        optionAdapter = new RecyclerArrayAdapter<Map<String, String>>(mContext) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new OptionViewHolder(parent);
            }
        };
        mRecyclerView.setAdapter(optionAdapter);
        // Two empty options are present from the start, and more are added by the add-option
        // click.
        optionAdapter.add(new HashMap<>());
        optionAdapter.add(new HashMap<>());

        limit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Worked example of the snapping below: 5 becomes 10, 47 becomes 50, 79 becomes 70 and
            // 85 becomes 90.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 松手后吸附到所在区间的中间档位
                int progress = seekBar.getProgress();
                if (progress < 20) {
                    seekBar.setProgress(10);
                } else if (progress < 40) {
                    seekBar.setProgress(30);
                } else if (progress < 60) {
                    seekBar.setProgress(50);
                } else if (progress < 80) {
                    seekBar.setProgress(70);
                } else {
                    seekBar.setProgress(90);
                }
            }
        });
    }

    @SingleClick
    @OnClick({R.id.add_option, R.id.start_vote})
    public void onViewClicked(View view) {
        // Only the add-option id is acted on: it appends an empty map, which shows up as a new row
        // numbered after the last one.
        if (view.getId() == R.id.add_option) {
            optionAdapter.add(new HashMap<>());
        }
    }

    /**
     * Rows are recycled, so one holder can be bound to different maps in turn.
     */
    static class OptionViewHolder extends BaseViewHolder<Map<String, String>> {


        EditText optionInput;
        /**
         * The key under which each row's text is stored in its map.
         */
        private String optionKey = "option";

        OptionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_vote_option);
            optionInput = (EditText) getView(R.id.option_input);


        }

        @Override
        public void setData(Map<String, String> data) {
            super.setData(data);
            // Titles follow the adapter position, so the third row gets the number 3.
            setText(R.id.title, "投票选项" + (getAdapterPosition() + 1));
            // The watcher from the previous bind is removed first; otherwise typing in a recycled
            // row would also write into the map it showed before.
            if (optionInput.getTag() != null && optionInput.getTag() instanceof TextWatcher) {
                optionInput.removeTextChangedListener((TextWatcher) optionInput.getTag());
            }
            // Text is set while no watcher is attached, so filling the field does not write back
            // into the map.
            setText(R.id.option_input, data.get(optionKey));
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each edit stores the field's full current text, so the map always holds what
                    // the field shows.
                    data.put(optionKey, s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            optionInput.addTextChangedListener(textWatcher);
            // The tag keeps this watcher so the next bind can find it and remove it.
            optionInput.setTag(textWatcher);
        }
    }
}
