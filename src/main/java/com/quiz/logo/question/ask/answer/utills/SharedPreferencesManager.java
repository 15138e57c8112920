/*
 * Persists quiz progress in three private preference files. The main file holds the hint count,
 * question count and answered totals, "LEVEL" holds the current level, and "ANSWER" holds
 * per-question answered flags. The getters return nothing and instead load values into the public
 * static fields, so callers must call the matching get method before reading level, hint,
 * questions, totalAnswered, totalAnsweredInLevel or isAnswer. clearData empties all three files,
 * after which the getters return their defaults.
 */
package com.quiz.logo.question.ask.answer.utills;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {
    private static final String PREF_NAME = "com.quiz.logo.question.ask.answer.utill.QUIZZ_LOGO";
    private static final String KEY_HINT = "com.quiz.logo.question.ask.answer.utill.HINT";
    private static final String KEY_QUEST = "com.quiz.logo.question.ask.answer.utill.QUEST";
    private static final String KEY_IS_ANSWER = "com.quiz.logo.question.ask.answer.utill.IS_ANSWER";
    private static final String KEY_LEVEL = "com.quiz.logo.question.ask.answer.utill.LEVEL";
    private static final String KEY_TOTAL_ANSWERED_IN_LEVEL = "com.quiz.logo.question.ask.answer.utill.KEY_TOTAL_ANSWERED_IN_LEVEL";
    private static final String KEY_TOTAL_ANSWERED = "com.quiz.logo.question.ask.answer.utill.KEY_TOTAL_ANSWERED";
    /**
     * Values cached by the getters. The setters do not update them, so they stay stale until the
     * next get call.
     */
    public static int level,totalAnsweredInLevel,totalAnswered,hint,questions;
    public static boolean isAnswer;

    /**
     * Answered flags live in their own "ANSWER" file, keyed by the prefix followed by the decimal
     * level, an underscore and the question number, so each (level, question) pair has its own key.
     */
    public static void setAnswer(Context context,int level,int quest,boolean isAnswered){
        SharedPreferences mPrefs=context.getSharedPreferences("ANSWER",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(KEY_IS_ANSWER+level+"_"+quest,isAnswered);
        editor.apply();
    }

    /**
     * Reads the flag with the same key as setAnswer into isAnswer; a pair that was never written
     * reads as false.
     */
    public static void getAnswer(Context context,int level,int quest){
        SharedPreferences mPrefs=context.getSharedPreferences("ANSWER",Context.MODE_PRIVATE);
        isAnswer=mPrefs.getBoolean(KEY_IS_ANSWER+level+"_"+quest,false);
    }

    public static void setLevel(Context context,int level){
        SharedPreferences mPref=context.getSharedPreferences("LEVEL",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=mPref.edit();
        editor.putInt(KEY_LEVEL, level);
        editor.apply();
    }

    public static  void getLevel(Context context){
        SharedPreferences mPref=context.getSharedPreferences("LEVEL",Context.MODE_PRIVATE);
        // With nothing stored, the level starts at 1.
        level=mPref.getInt(KEY_LEVEL, 1);
    }

    /**
     * The level argument only builds the per-level key and is not saved as the current level,
     * which setLevel handles. Hint, questions and totalAnswered are single global values that each
     * call overwrites.
     */
    public static void setData(Context context,int hint,int questions,int level,int totalAnsweredInLevel,int totalAnswered){
        SharedPreferences preferences=context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt(KEY_HINT,hint);
        editor.putInt(KEY_QUEST,questions);
        // The per-level count key is the prefix with the level appended, so level 2 gives
        // "...KEY_TOTAL_ANSWERED_IN_LEVEL2" and each level keeps its own total.
        editor.putInt(KEY_TOTAL_ANSWERED_IN_LEVEL+level, totalAnsweredInLevel);
        editor.putInt(KEY_TOTAL_ANSWERED,totalAnswered);
        editor.apply();
    }

    public static void getData(Context context,int level){
        SharedPreferences preferences=context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        // A fresh install starts with 50 hints, 0 questions and 0 answered.
        hint=preferences.getInt(KEY_HINT,50);
        questions=preferences.getInt(KEY_QUEST,0);
        totalAnswered=preferences.getInt(KEY_TOTAL_ANSWERED,0);
        totalAnsweredInLevel=preferences.getInt(KEY_TOTAL_ANSWERED_IN_LEVEL+level, 0);
    }

    /**
     * apply() makes each clear visible in memory at once and writes to disk in the background, so
     * a getter called right after sees the defaults.
     */
    public static void clearData(Context context){
        SharedPreferences preferences=context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.clear();
        editor.apply();

        SharedPreferences mPref=context.getSharedPreferences("LEVEL",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2=mPref.edit();
        editor2.clear();
        editor2.apply();

        SharedPreferences mPrefs=context.getSharedPreferences("ANSWER",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor3 = mPrefs.edit();
        editor3.clear();
        editor3.apply();
    }
}
