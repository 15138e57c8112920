/*
 * Feeds the level list. It inflates one row per Level, fills in the row's title, logo count, lock
 * label and colour, and forwards each row tap by position to the OnClickAdapter.ListLevel given at
 * construction. The level list is kept as passed in, so the owner can index that same list with
 * the tapped position.
 */
package com.quiz.logo.question.ask.answer.ui.adpter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quiz.logo.question.ask.answer.R;
import com.quiz.logo.question.ask.answer.bean.Level;
import com.quiz.logo.question.ask.answer.event.OnClickAdapter;

import java.util.List;

/**
 * Level rows: "Level N", the number of logos and whether the level is open. A tap is handed to
 * the listener, which decides what a locked level does.
 */
public class ListLevelAdapter extends RecyclerView.Adapter<ListLevelAdapter.ViewHolder> {
    private FragmentActivity mActivity;
    private List<Level> mLevels;
    private OnClickAdapter.ListLevel mListener;

    /**
     * The activity is the inflater's context and is also used for the string and colour lookups.
     */
    public ListLevelAdapter(FragmentActivity activity, List<Level> levels, OnClickAdapter.ListLevel listener) {
        this.mActivity = activity;
        this.mLevels = levels;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and passing parent
        // still lets the row's XML layout params apply.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Level level = mLevels.get(position);
        // Indexes are zero-based and shown one-based, so index 1 becomes "Level 2".
        holder.mLevelTextView.setText(mActivity.getString(R.string.level_title, level.getIndex() + 1));
        holder.mCountTextView.setText(mActivity.getString(R.string.logo_count, level.getQuestionCount()));
        // Each bind sets every text and the background, because a recycled holder may still show
        // the previous level's lock state and colour.
        holder.mLockTextView.setText(level.isUnlocked() ? R.string.open : R.string.locked);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mActivity,
                level.isUnlocked() ? R.color.colorOpen : R.color.colorLocked));
    }

    @Override
    public int getItemCount() {
        return mLevels.size();
    }

    /**
     * The holder is not static, so each one can reach the adapter's mListener when its row is
     * tapped.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mLevelTextView, mCountTextView, mLockTextView;

        ViewHolder(View itemView) {
            super(itemView);
            mLevelTextView = itemView.findViewById(R.id.levelTextView);
            mCountTextView = itemView.findViewById(R.id.countTextView);
            mLockTextView = itemView.findViewById(R.id.lockTextView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mListener.OnClickItem(getAdapterPosition());
        }
    }
}
