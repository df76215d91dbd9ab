// Stand-in for EaseUI (com.hyphenate.easeui): the emoji panel of the input menu (a grid of all the
// groups' expressions).
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class EaseEmojiconMenu extends LinearLayout {
    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);
    }

    private final List<EaseEmojicon> emojicons = new ArrayList<>();
    private final GridView grid;
    private EaseEmojiconMenuListener listener;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return emojicons.size();
        }

        @Override
        public EaseEmojicon getItem(int position) {
            return emojicons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
            iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
            iv.setImageResource(getItem(position).getIcon());
            return iv;
        }
    };

    public EaseEmojiconMenu(Context context) {
        this(context, null);
    }

    /**
     * All groups' icons share one four-column grid with no group tabs, paging or delete key,
     * unlike EaseUI's emoji menu, whose listener also has a delete callback.
     */
    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onExpressionClicked(emojicons.get(position));
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (220 * context.getResources().getDisplayMetrics().density)));
    }

    public void addEmojiconGroup(EaseEmojiconGroupEntity group) {
        if (group != null && group.getEmojiconList() != null) emojicons.addAll(group.getEmojiconList());
        adapter.notifyDataSetChanged();
    }

    public void addEmojiconGroup(List<EaseEmojiconGroupEntity> groups) {
        for (EaseEmojiconGroupEntity g : groups) addEmojiconGroup(g);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }
}
