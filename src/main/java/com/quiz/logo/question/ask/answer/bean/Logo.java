package com.quiz.logo.question.ask.answer.bean;

/**
 * One cell of the logo grid: the puzzle's drawable id and whether it has been answered.
 */
public class Logo {
    /**
     * A drawable resource id, which ListLogoAdapter binds straight into the cell's ImageView.
     */
    private int mDrawableId;
    private boolean isAnswered;

    public Logo(int drawableId, boolean answered) {
        this.mDrawableId = drawableId;
        this.isAnswered = answered;
    }

    public int getDrawableId() {
        return mDrawableId;
    }

    public boolean isAnswered() {
        return isAnswered;
    }
}
