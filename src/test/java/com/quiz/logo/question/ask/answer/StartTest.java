package com.quiz.logo.question.ask.answer;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quiz.logo.question.ask.answer.service.BackgroundSoundService;
import com.quiz.logo.question.ask.answer.ui.activity.MainActivity;
import com.quiz.logo.question.ask.answer.ui.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the launcher shows the home screen and starts or stops the music from the stored setting.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void launchShowsHomeAndFollowsMusicSetting() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.myLayout);
        assertTrue(home instanceof HomeFragment);
        for (int id : new int[]{R.id.playButton, R.id.settingImageView, R.id.muteImageView, R.id.rateImageView, R.id.contactImageView}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        Intent started = shadowOf(activity).getNextStartedService();
        assertNotNull(started);
        assertEquals(BackgroundSoundService.class.getName(), started.getComponent().getClassName());

        RuntimeEnvironment.getApplication().getSharedPreferences("MUSIC_PLAY", Context.MODE_PRIVATE)
                .edit().putBoolean("MUSIC", false).commit();
        MainActivity silent = Robolectric.setupActivity(MainActivity.class);
        assertEquals(BackgroundSoundService.class.getName(),
                shadowOf(silent).getNextStoppedService().getComponent().getClassName());
        assertEquals(null, shadowOf(silent).getNextStartedService());
    }
}
