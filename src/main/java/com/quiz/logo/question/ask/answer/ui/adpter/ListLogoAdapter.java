/*
 * Feeds the logo grid with one cell per Logo, showing its drawable on an answered or unanswered
 * background colour. Each cell tap is passed by adapter position to the same ListLevel callback
 * that the level list uses. The logo list is kept as given, so that position indexes the owner's
 * list.
 */
package com.quiz.logo.question.ask.answer.ui.adpter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quiz.logo.question.ask.answer.R;
import com.quiz.logo.question.ask.answer.bean.Logo;
import com.quiz.logo.question.ask.answer.event.OnClickAdapter;

import java.util.List;

/**
 * Logo cells: the puzzle image on a background that tells answered logos from the rest. A tap is
 * handed to the listener.
 */
public class ListLogoAdapter extends RecyclerView.Adapter<ListLogoAdapter.ViewHolder> {
    private FragmentActivity mActivity;
    private List<Logo> mLogos;
    private OnClickAdapter.ListLevel mListener;

    public ListLogoAdapter(FragmentActivity activity, List<Logo> logos, OnClickAdapter.ListLevel listener) {
        this.mActivity = activity;
        this.mLogos = logos;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView attaches the cell itself, which is why attachToRoot is false.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_logo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Logo logo = mLogos.get(position);
        holder.mLogoImageView.setImageResource(logo.getDrawableId());
        // Both the image and the colour are reset on every bind, because a recycled cell may have
        // shown an answered logo.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mActivity,
                logo.isAnswered() ? R.color.colorAnswered : R.color.colorUnanswered));
    }

    @Override
    public int getItemCount() {
        return mLogos.size();
    }

    /**
     * The holder is inner rather than static, so onClick can reach mListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mLogoImageView;

        ViewHolder(View itemView) {
            super(itemView);
            mLogoImageView = itemView.findViewById(R.id.logoImageView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens rather than stored at bind time, so it
            // reflects any change to the list since the cell was bound.
            mListener.OnClickItem(getAdapterPosition());
        }
    }
}
