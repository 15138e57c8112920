/*
 * A ViewPager with no behaviour of its own; the AttributeSet constructor lets layouts inflate it.
 */
package com.quiz.logo.question.ask.answer.ui.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The play screen's pager.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
