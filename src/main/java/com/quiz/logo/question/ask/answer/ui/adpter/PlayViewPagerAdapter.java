package com.quiz.logo.question.ask.answer.ui.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quiz.logo.question.ask.answer.ui.fragment.DetailPlayFragment;

import java.util.List;

/**
 * One page per logo of the level.
 */
public class PlayViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Built up front, one per logo. FragmentPagerAdapter asks getItem only for a page it can't
     * find in the manager, so an instance here may go unused.
     */
    private List<DetailPlayFragment> mFragments;

    public PlayViewPagerAdapter(FragmentManager fm, List<DetailPlayFragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged detach and re-attach every page, which rebuilds its
     * view, so each page re-reads the saved hint, level, totals and answered flag.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
