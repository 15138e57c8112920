/*
 * Plays short sound effects for taps, right and wrong answers, swipes and a congratulation. Each
 * effect is gated by one on/off flag read from private preferences. Every method takes the same
 * path: read the flag, create a MediaPlayer for its raw clip, start it, and post a delayed task
 * that stops and releases the player, which cuts the clip off at that delay. The flag defaults to
 * false, so nothing plays until some code stores true under KEY_SHARE. In four of the five
 * methods, a failure while starting turns the flag off, which mutes later effects too.
 */
package com.quiz.logo.question.ask.answer.utills;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;

import com.quiz.logo.question.ask.answer.R;

public class PlayMusicManager {
    /**
     * Preference key of the sound flag; true enables playback, and a missing value reads as false.
     */
    public static final String KEY_SHARE = "com.quiz.logo.question.ask.answer.utills.KEY_SHARE";
    /**
     * Name of the preferences file that holds the sound flag. Any code that turns sound on must
     * write to this file under KEY_SHARE, or every play method reads the default and stays silent.
     */
    public static final String NAME_SHARE = "com.quiz.logo.question.ask.answer.utills.NAME_SHARE";

    public static void playClick(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME_SHARE, Context.MODE_PRIVATE);
        // The editor is used only in the failure branch below, to save sound as off.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean isSoundOn = sharedPreferences.getBoolean(KEY_SHARE, false);
        if (isSoundOn) {
            final MediaPlayer mp = MediaPlayer.create(context, R.raw.click);
            try {
                mp.start();
                // new Handler() binds to the calling thread's Looper, so this method must be
                // called from a thread that has one, normally the main thread. The task runs there
                // after 350 ms and frees the player, so a click clip longer than that is cut
                // short.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mp.stop();
                        mp.release();
                    }
                }, 350);
            } catch (Exception e) {
                // Releasing here frees the player that the delayed task would otherwise have
                // released. Storing false with apply() mutes every later effect until the flag is
                // set to true again.
                e.printStackTrace();
                mp.release();
                editor.putBoolean(KEY_SHARE, false);
                editor.apply();
            }
        }
    }

    public static void playCorrect(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME_SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean isSoundOn = sharedPreferences.getBoolean(KEY_SHARE, false);
        if (isSoundOn) {
            final MediaPlayer mp = MediaPlayer.create(context, R.raw.correct);
            try {
                mp.start();
                // Same stop-and-release as playClick but after 1000 ms, the longest cut-off of the
                // effects.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mp.stop();
                        mp.release();
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
                mp.release();
                // As in playClick, a failure to start saves sound as off.
                editor.putBoolean(KEY_SHARE, false);
                editor.apply();
            }
        }
    }

    public static void playWrong(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME_SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean isSoundOn = sharedPreferences.getBoolean(KEY_SHARE, false);
        if (isSoundOn) {
            final MediaPlayer mp = MediaPlayer.create(context, R.raw.wrong);
            try {
                mp.start();
                // The wrong-answer clip is stopped and released after 500 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mp.stop();
                        mp.release();
                    }
                }, 500);
            } catch (Exception e) {
                e.printStackTrace();
                mp.release();
                editor.putBoolean(KEY_SHARE, false);
                editor.apply();
            }
        }
    }

    public static void playSwipe(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME_SHARE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean isSoundOn = sharedPreferences.getBoolean(KEY_SHARE, false);
        if (isSoundOn) {
            final MediaPlayer mp = MediaPlayer.create(context, R.raw.swipe);
            try {
                mp.start();
                // The swipe clip uses the same 350 ms cut-off as the click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mp.stop();
                        mp.release();
                    }
                }, 350);
            } catch (Exception e) {
                e.printStackTrace();
                mp.release();
                editor.putBoolean(KEY_SHARE, false);
                editor.apply();
            }
        }
    }

    /**
     * Unlike the other effects, a failure here is only logged, with the player released, and
     * leaves the sound setting unchanged.
     */
    public static void playCongratulations(final Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME_SHARE, Context.MODE_PRIVATE);
        boolean isSoundOn = sharedPreferences.getBoolean(KEY_SHARE, false);
        if (isSoundOn) {
            final MediaPlayer mp = MediaPlayer.create(context, R.raw.congratulations);
            try {
                mp.start();
                // Released after 350 ms like the click, so a longer clip is cut off at that point.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mp.stop();
                        mp.release();
                    }
                }, 350);
            } catch (Exception e) {
                e.printStackTrace();
                mp.release();
            }
        }
    }
}
