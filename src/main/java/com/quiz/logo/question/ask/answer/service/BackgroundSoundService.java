package com.quiz.logo.question.ask.answer.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.quiz.logo.question.ask.answer.R;

/**
 * Plays the music loop while started; stopping the service stops and releases the player.
 */
public class BackgroundSoundService extends Service {
    private MediaPlayer mPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The player exists from creation, so onStartCommand and onDestroy can use it without a
        // null check.
        mPlayer = MediaPlayer.create(this, R.raw.music);
        mPlayer.setLooping(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start of the home screen sends a start; only the first one begins playback.
        if (!mPlayer.isPlaying()) {
            mPlayer.start();
        }
        // START_STICKY asks the system to recreate the service if it is killed, which starts the
        // loop again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stop comes before release; a released player can't be reused, and the next creation
        // makes a new one.
        mPlayer.stop();
        mPlayer.release();
        super.onDestroy();
    }
}
