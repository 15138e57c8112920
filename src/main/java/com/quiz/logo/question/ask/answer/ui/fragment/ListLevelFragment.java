/*
 * Level list screen that builds one row per level off the main thread and opens the logo grid for
 * a level the player has reached. A background task reads the highest reached level from
 * SharedPreferencesManager into mLevel and marks each level index as reached or not. It then hands
 * the list to a RecyclerView wrapped in three animation adapters. The same mLevel is checked again
 * on taps, so rows above it do nothing. The toolbar shows a fixed title and the hint count.
 */
package com.quiz.logo.question.ask.answer.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quiz.logo.question.ask.answer.R;
import com.quiz.logo.question.ask.answer.bean.Level;
import com.quiz.logo.question.ask.answer.datas.Question;
import com.quiz.logo.question.ask.answer.event.OnClickAdapter;
import com.quiz.logo.question.ask.answer.ui.activity.MainActivity;
import com.quiz.logo.question.ask.answer.ui.adpter.ListLevelAdapter;
import com.quiz.logo.question.ask.answer.utills.SharedPreferencesManager;
import com.quiz.logo.question.ask.answer.utills.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;

public class ListLevelFragment extends Fragment implements View.OnClickListener, OnClickAdapter.ListLevel {

    private FrameLayout mBackToolbarFrameLayout, mHintFrameLayout;
    private RecyclerView mListItemRecyclerView;
    private TextView mTitleToolbarTextView, mHintTextView;
    /**
     * Highest level index the player has reached. It is written by the background task and read by
     * OnClickItem, so it stays 0 until the task has run.
     */
    private int mLevel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_level, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        intitView(view);
        initData();
        attachEvent();
    }

    private void intitView(View view) {
        mBackToolbarFrameLayout = view.findViewById(R.id.backToolbarFrameLayout);
        mHintFrameLayout = view.findViewById(R.id.hintFrameLayout);
        mTitleToolbarTextView = view.findViewById(R.id.titleToolbarTextView);
        mHintTextView = view.findViewById(R.id.hintTextView);
        mListItemRecyclerView = view.findViewById(R.id.listItemRecyclerView);
        ViewHelper.customFont(getActivity(),mTitleToolbarTextView);
    }

    private void initData() {
        // Loads the level rows on a worker thread. setupRecyclerView runs later in onPostExecute
        // on the main thread.
        new MyAsyncTask().execute();
    }

    @SuppressLint("StaticFieldLeak")
    class MyAsyncTask extends AsyncTask<Void, Void, List<Level>> {
        // Taken when the task is built, because the fragment may be detached before it runs.
        private final Context mContext = getActivity().getApplicationContext();

        @Override
        protected List<Level> doInBackground(Void... voids) {
            List<Level> levels = new ArrayList<>();
            // getLevel is called for its effect: the next line reads the static
            // SharedPreferencesManager.level, so these two calls must stay in this order.
            SharedPreferencesManager.getLevel(mContext);
            mLevel = SharedPreferencesManager.level;
            for (int i = 0; i < Question.LEVEL.length; i++) {
                SharedPreferencesManager.getData(mContext, i);
                // Marks a level reached when its index is at most mLevel. For example, with mLevel
                // 2 and five levels, indices 0 to 2 get true and 3 and 4 get false. The second
                // argument is the number of logos in that level.
                if (i > mLevel) {
                    levels.add(new Level(i, Question.LEVEL[i].length, false));
                } else {
                    levels.add(new Level(i, Question.LEVEL[i].length, true));
                }
            }
            return levels;
        }

        @Override
        protected void onPostExecute(List<Level> levels) {
            super.onPostExecute(levels);
            setupRecyclerView(levels);
        }
    }

    private void setupRecyclerView(List<Level> levels) {
        ListLevelAdapter adapter = new ListLevelAdapter(
                getActivity(), levels,ListLevelFragment.this);
        mListItemRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adapters are nested from the inside out: slide-in wraps the list adapter, scale-in wraps
        // that, and alpha-in is the outermost one given to the RecyclerView. Only the slide
        // duration is set, to 430 ms.
        SlideInBottomAnimationAdapter slideInBottomAnimationAdapter = new SlideInBottomAnimationAdapter(adapter);
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(slideInBottomAnimationAdapter);
        AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(scaleInAnimationAdapter);
        slideInBottomAnimationAdapter.setDuration(430);
        mListItemRecyclerView.setAdapter(alphaInAnimationAdapter);
    }

    private void attachEvent() {
        mBackToolbarFrameLayout.setOnClickListener(this);
        mHintFrameLayout.setOnClickListener(this);

        mTitleToolbarTextView.setText("Choose level");
        // Loads the data for level 0 so that the static SharedPreferencesManager.hint read on the
        // next line holds a value.
        SharedPreferencesManager.getData(getActivity(), 0);
        mHintTextView.setText(String.valueOf(SharedPreferencesManager.hint));

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backToolbarFrameLayout) {
            getActivity().onBackPressed();
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void OnClickItem(int position) {
        // Taps on levels above the reached one are ignored, which matches the false flag the task
        // gave those rows.
        if(position > mLevel){
            return;
        }
        ((MainActivity)getActivity()).switchFragment(R.id.myLayout,new ListLogoFragment(position)
                ,R.anim.a3_slide_in_bottom,
                R.anim.a3_fade_out,
                R.anim.a3_fade_in,
                R.anim.a3_slide_out_bottom
        );
    }
}
