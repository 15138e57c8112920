package com.quiz.logo.question.ask.answer.bean;

/**
 * One row of the level list: the zero-based level index, its number of logos and whether it is
 * open.
 */
public class Level {
    /**
     * Zero-based; the list shows index + 1, so index 0 reads "Level 1".
     */
    private int mIndex;
    private int mQuestionCount;
    private boolean isUnlocked;

    public Level(int index, int questionCount, boolean unlocked) {
        this.mIndex = index;
        this.mQuestionCount = questionCount;
        this.isUnlocked = unlocked;
    }

    public int getIndex() {
        return mIndex;
    }

    public int getQuestionCount() {
        return mQuestionCount;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }
}
