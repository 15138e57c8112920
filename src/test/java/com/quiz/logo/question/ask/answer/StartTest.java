/*
 * Checks how the app starts and how its music service behaves. The first test expects the home
 * fragment with its five controls shown and the music service started. It then stores MUSIC as
 * false and expects a fresh activity to stop the service and start none. The second test drives
 * the service lifecycle directly and reads its player by reflection to check that it plays, loops
 * and ends up released.
 */
package com.quiz.logo.question.ask.answer;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.quiz.logo.question.ask.answer.service.BackgroundSoundService;
import com.quiz.logo.question.ask.answer.ui.activity.MainActivity;
import com.quiz.logo.question.ask.answer.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher shows the home screen and starts or stops the music from the stored setting; the
 * music service loops while started.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends PlayerTest {

    @Test
    public void launchShowsHomeAndFollowsMusicSetting() {
        launch();
        assertTrue(screen() instanceof HomeFragment);
        for (int id : new int[]{R.id.playButton, R.id.settingImageView, R.id.muteImageView, R.id.rateImageView, R.id.contactImageView}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(BackgroundSoundService.class.getName(), started.getComponent().getClassName());

        // commit writes synchronously, so the activity set up next reads false.
        context.getSharedPreferences("MUSIC_PLAY", Context.MODE_PRIVATE).edit().putBoolean("MUSIC", false).commit();
        MainActivity silent = Robolectric.setupActivity(MainActivity.class);
        assertEquals(BackgroundSoundService.class.getName(),
                shadowOf(silent).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(silent).getNextStartedService());
    }

    @Test
    public void musicLoopsWhileStartedAndIsReleasedWhenStopped() {
        // Runs onCreate, then onStartCommand with flags 0 and start id 1.
        ServiceController<BackgroundSoundService> controller =
                Robolectric.buildService(BackgroundSoundService.class).create().startCommand(0, 1);
        // Reads the private field by name, so renaming mPlayer breaks this test.
        MediaPlayer player = ReflectionHelpers.getField(controller.get(), "mPlayer");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        controller.destroy();
        // A shadow player reaches END only after release, so destroying the service must release
        // it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
