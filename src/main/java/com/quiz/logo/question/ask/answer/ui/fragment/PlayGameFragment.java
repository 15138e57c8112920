/*
 * Play screen that pages through every logo of one level, starting at the logo that was tapped.
 * The level and start logo come from the arguments Bundle. initData builds one DetailPlayFragment
 * per logo, and setupViewPager hands that list to a paging adapter. setupWidget then jumps to the
 * start page and fills the toolbar. A page listener set in onResume keeps mLogoPosition, the saved
 * arguments, the title and the hint count in step with the page shown. Each new instance stores
 * itself in a static field, so other code can reach it through share() to move pages or show a new
 * hint count.
 */
package com.quiz.logo.question.ask.answer.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quiz.logo.question.ask.answer.R;
import com.quiz.logo.question.ask.answer.datas.Question;
import com.quiz.logo.question.ask.answer.ui.activity.MainActivity;
import com.quiz.logo.question.ask.answer.ui.adpter.PlayViewPagerAdapter;
import com.quiz.logo.question.ask.answer.ui.custom.CustomViewPager;
import com.quiz.logo.question.ask.answer.utills.PlayMusicManager;
import com.quiz.logo.question.ask.answer.utills.SharedPreferencesManager;
import com.quiz.logo.question.ask.answer.utills.ViewHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PlayGameFragment extends Fragment implements View.OnClickListener {

    /**
     * Always the most recently constructed instance, because both constructors assign it (the
     * two-argument one through this()).
     */
    public static PlayGameFragment shareEventPlayGame;
    private static final String KEY_LEVEL = "level";
    private static final String KEY_LOGO = "logo";
    private FrameLayout mBackToolbarFrameLayout, mHintFrameLayout;
    private TextView mTitleToolbarTextView, mHintTextView;
    private CustomViewPager mPlayViewPager;
    private List<DetailPlayFragment> mPlayFragmentList;
    /**
     * Index of the page on screen. clickNext and clickBack step from it, and onPageSelected keeps
     * it current.
     */
    private int mLogoPosition;
    private int mLevelPosition;
    private PlayViewPagerAdapter mPagerAdapter;

    public static PlayGameFragment share() {
        return shareEventPlayGame;
    }

    public PlayGameFragment() {
        shareEventPlayGame = PlayGameFragment.this;
    }

    /**
     * The level and logo are kept in the arguments Bundle, so a fragment that the framework
     * recreates reads them back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public PlayGameFragment(int level, int logo) {
        // Chains to the no-argument constructor so that this instance also becomes the shared one.
        this();
        Bundle args = new Bundle();
        args.putInt(KEY_LEVEL, level);
        args.putInt(KEY_LOGO, logo);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLevelPosition = getArguments().getInt(KEY_LEVEL);
        mLogoPosition = getArguments().getInt(KEY_LOGO);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_game, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        intitView(view);
        initData();
        // Needs the list from initData, and must run before setupWidget so that setCurrentItem has
        // an adapter to page through.
        setupViewPager();
        setupWidget();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are set again on every resume, not only when the view is created.
        updateViewPager();
        attachEvent();
    }

    private void intitView(View view) {
        mBackToolbarFrameLayout = view.findViewById(R.id.backToolbarFrameLayout);
        mHintFrameLayout = view.findViewById(R.id.hintFrameLayout);
        mTitleToolbarTextView = view.findViewById(R.id.titleToolbarTextView);
        mHintTextView = view.findViewById(R.id.hintTextView);
        mPlayViewPager = view.findViewById(R.id.playViewPager);
    }

    private void initData() {
        mPlayFragmentList = new ArrayList<>();
        // One child page per logo in the level, each told its level and logo index.
        for (int i = 0; i < Question.LEVEL[mLevelPosition].length; i++) {
            mPlayFragmentList.add(new DetailPlayFragment(mLevelPosition, i));
        }
    }

    private void setupWidget() {
        SharedPreferencesManager.getData(getActivity(), mLevelPosition);
        mHintTextView.setText(String.valueOf(((MainActivity) getActivity()).getHint()));
        mHintTextView.setText(String.valueOf(SharedPreferencesManager.hint));
        // Opens on the tapped logo. The title then reads, for example, "3/10" for logo index 2 in
        // a level of 10 answers.
        mPlayViewPager.setCurrentItem(mLogoPosition);
        ViewHelper.customFont(getActivity(),mTitleToolbarTextView);
        mTitleToolbarTextView.setText((mLogoPosition + 1) + "/"+ Question.ANSWER_TEXT[mLevelPosition].length);
    }

    private void setupViewPager() {
        // The child FragmentManager holds the DetailPlayFragment pages, because they live inside
        // this fragment.
        mPagerAdapter = new PlayViewPagerAdapter(getChildFragmentManager(), mPlayFragmentList);
        mPlayViewPager.setOffscreenPageLimit(0);
        mPlayViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
    }

    //update view viewpager
    public void updateViewPager() {
        mPlayViewPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPagerAdapter.notifyDataSetChanged();
                // Reloads the level data so that the hint count shown follows any change made on
                // the page just left.
                SharedPreferencesManager.getData(getActivity(), mLevelPosition);
                mHintTextView.setText(String.valueOf(SharedPreferencesManager.hint));

                mLogoPosition = position;
                // Saving the page in the arguments means a recreated fragment reopens on it, since
                // onCreate reads KEY_LOGO back.
                getArguments().putInt(KEY_LOGO, position);
                mTitleToolbarTextView.setText(mLogoPosition + 1 + "/"+ Question.ANSWER_TEXT[mLevelPosition].length);
                mPagerAdapter.notifyDataSetChanged();

                PlayMusicManager.playSwipe(getActivity());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void attachEvent() {
        mBackToolbarFrameLayout.setOnClickListener(this);
        mHintFrameLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backToolbarFrameLayout) {
            getActivity().onBackPressed();
        }
    }

    public void clickNext() {
        // Relies on mLogoPosition matching the page on screen. onPageSelected updates it after
        // each move.
        mPlayViewPager.setCurrentItem(mLogoPosition + 1);
    }

    public void clickBack() {
        mPlayViewPager.setCurrentItem(mLogoPosition - 1);
    }

    /**
     * Shows the count it is given. The value is not saved here.
     */
    public void addHint(int i) {
        mHintTextView.setText(String.valueOf(i));
    }

    public void removeHint(int i) {
        mHintTextView.setText(String.valueOf(i));
    }
}
