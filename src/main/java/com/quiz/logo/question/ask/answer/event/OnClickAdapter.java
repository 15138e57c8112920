package com.quiz.logo.question.ask.answer.event;

/**
 * Click callbacks from the list adapters to the fragments that own them.
 */
public class OnClickAdapter {
    /**
     * Both adapters use this one type, for level rows and logo cells alike.
     */
    public interface ListLevel {
        /**
         * position is the tapped item's adapter position.
         */
        void OnClickItem(int position);
    }
}
