/*
 * Grid of the logos in one level, each marked answered or not, that opens the play screen for the
 * tapped logo. The level index comes in through the arguments Bundle and is read in onCreate,
 * before any view work. A background task asks SharedPreferencesManager about each logo in turn
 * and reads its shared isAnswer flag. The result fills a four-column grid with a fade-in
 * animation. The toolbar shows the one-based level number and the hint count.
 */
package com.quiz.logo.question.ask.answer.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quiz.logo.question.ask.answer.R;
import com.quiz.logo.question.ask.answer.bean.Logo;
import com.quiz.logo.question.ask.answer.datas.Question;
import com.quiz.logo.question.ask.answer.event.OnClickAdapter;
import com.quiz.logo.question.ask.answer.ui.activity.MainActivity;
import com.quiz.logo.question.ask.answer.ui.adpter.ListLogoAdapter;
import com.quiz.logo.question.ask.answer.utills.SharedPreferencesManager;
import com.quiz.logo.question.ask.answer.utills.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

@SuppressLint("ValidFragment")
public class ListLogoFragment extends Fragment implements View.OnClickListener, OnClickAdapter.ListLevel {

    private FrameLayout mBackToolbarFrameLayout, mHintFrameLayout;
    private TextView mTitleToolbarTextView, mHintTextView;
    private RecyclerView mListItemRecyclerView;
    /**
     * Zero-based level index, read from the arguments in onCreate. It selects the row of
     * Question.LEVEL used throughout.
     */
    private int mLevelPosition;
    private static final String KEY_LEVEL = "level";

    public ListLogoFragment() {
    }

    /**
     * position is the zero-based level index. It is kept in the arguments Bundle, so a fragment
     * that the framework recreates reads it back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public ListLogoFragment(int position) {
        Bundle args = new Bundle();
        args.putInt(KEY_LEVEL, position);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLevelPosition = getArguments().getInt(KEY_LEVEL);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the level list layout, which has the same toolbar, hint box and RecyclerView ids.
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
    }

    private void initData() {
        // Runs synchronously on the main thread, so SharedPreferencesManager.hint is filled before
        // attachEvent reads it. That holds because onViewCreated calls attachEvent after initData.
        SharedPreferencesManager.getData(getActivity(), mLevelPosition);
        new MyAsyncTask().execute();
    }

    @SuppressLint("StaticFieldLeak")
    class MyAsyncTask extends AsyncTask<Void, Void, List<Logo>> {
        // Taken when the task is built, because the fragment may be detached before it runs.
        private final Context mContext = getActivity().getApplicationContext();

        @Override
        protected List<Logo> doInBackground(Void... voids) {
            List<Logo> logoList = new ArrayList<>();
            for (int i = 0; i < Question.LEVEL[mLevelPosition].length; i++) {
                // getAnswer sets the static isAnswer flag that the next line reads, so the two
                // calls must stay together for each index. For example, a level of three logos
                // where only logo 1 was answered gives the flags false, true, false.
                SharedPreferencesManager.getAnswer(mContext, mLevelPosition, i);
                if (SharedPreferencesManager.isAnswer)
                    logoList.add(new Logo(Question.LEVEL[mLevelPosition][i], true));
                else
                    logoList.add(new Logo(Question.LEVEL[mLevelPosition][i], false));
            }
            return logoList;
        }

        @Override
        protected void onPostExecute(List<Logo> logos) {
            super.onPostExecute(logos);
            setupRecyclerView(logos);
        }
    }

    private void setupRecyclerView(List<Logo> logos) {
        ListLogoAdapter adapter = new ListLogoAdapter(getActivity(), logos, ListLogoFragment.this);

        // Four columns, so a level of 10 logos fills rows of 4, 4 and 2.
        mListItemRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter);
        // Items fade in over 500 ms.
        alphaInAnimationAdapter.setDuration(500);
        mListItemRecyclerView.setAdapter(alphaInAnimationAdapter);

    }

    private void attachEvent() {
        mBackToolbarFrameLayout.setOnClickListener(this);
        mHintFrameLayout.setOnClickListener(this);
        // Shows the level one-based: index 0 reads "Level 1".
        mTitleToolbarTextView.setText("Level " + (mLevelPosition + 1));
        mHintTextView.setText(String.valueOf(SharedPreferencesManager.hint));
        ViewHelper.customFont(getActivity(),mTitleToolbarTextView);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backToolbarFrameLayout) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Unlike the level list, this has no guard, so every logo can be opened. position is the
     * logo's index within mLevelPosition.
     */
    @Override
    public void OnClickItem(int position) {
        ((MainActivity)getActivity()).switchFragment(R.id.myLayout,new PlayGameFragment(mLevelPosition, position)
                ,R.anim.a2_slide_in_right,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.a2_slide_out_right
        );
    }
}
