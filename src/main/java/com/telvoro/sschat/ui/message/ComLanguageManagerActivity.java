/*
 * Loads the phrases once from SearchHistoryRepository into the phrases list, which PhraseAdapter
 * shows and edits in place. Each move or delete updates the repository, the list and the adapter
 * together and sets changed, which finish turns into the result.
 */
package com.telvoro.sschat.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseActivity;
import com.telvoro.sschat.R;
import com.telvoro.sschat.entity.cps.SearchHistoryBean;

import java.util.List;

import unnamed.SearchHistoryRepository;

/**
 * Lists the common phrases, newest first: each can move up one place or be deleted. Leaving the
 * screen after a change answers RESULT_OK, so the caller reloads the list.
 */
public class ComLanguageManagerActivity extends BaseActivity {
    private List<SearchHistoryBean> phrases;
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_language_manager);
    }

    @Override
    protected void initData() {
        setTitle("管理常用语");
        phrases = SearchHistoryRepository.INSTANCE.loadHistory();
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PhraseAdapter());
    }

    /**
     * Every way of leaving that calls finish passes here, including the default back press. The
     * result must be set before super.finish to reach the caller.
     */
    @Override
    public void finish() {
        if (changed) setResult(RESULT_OK);
        super.finish();
    }

    class PhraseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_com_language, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SearchHistoryBean bean = phrases.get(position);
            ((TextView) holder.itemView.findViewById(R.id.content)).setText(bean.getContent());
            holder.itemView.findViewById(R.id.up).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.itemView.findViewById(R.id.up).setOnClickListener(v -> {
                // The position is read at click time because the bound position goes stale after
                // moves and deletes. A negative value means the row is no longer in the adapter.
                int index = holder.getAdapterPosition();
                if (index <= 0) return;
                // The repository swap runs first, on the same two phrases, so storage and the list
                // agree. Example: at index 2 the phrase moves to 1 and the old one at 1 drops to
                // 2.
                SearchHistoryRepository.INSTANCE.swapSysTime(phrases.get(index), phrases.get(index - 1));
                phrases.add(index - 1, phrases.remove(index));
                changed = true;
                // Both rows rebind, so the up button shows again on a row that leaves the top and
                // hides on a row that reaches it.
                notifyItemRangeChanged(index - 1, 2);
            });
            holder.itemView.findViewById(R.id.delete).setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                if (index < 0) return;
                SearchHistoryRepository.INSTANCE.delete(phrases.remove(index));
                changed = true;
                notifyItemRemoved(index);
                // The later rows rebind too. Deleting the top row makes the next row the new top,
                // and its up button must hide.
                notifyItemRangeChanged(index, phrases.size() - index);
            });
        }

        @Override
        public int getItemCount() {
            return phrases.size();
        }
    }
}
