/*
 * Robolectric tests of the home screen's four dialog controls. Each test opens the home screen,
 * taps a control and works the dialog it shows. It then checks the stored preferences, the service
 * started or stopped, or the intent sent out.
 */
package com.quiz.logo.question.ask.answer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.quiz.logo.question.ask.answer.service.BackgroundSoundService;
import com.quiz.logo.question.ask.answer.utills.PlayMusicManager;
import com.quiz.logo.question.ask.answer.utills.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sound, settings, rate and contact controls of the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest extends PlayerTest {

    /**
     * Launches the home screen, taps the control and returns the dialog that the tap raised, taken
     * as the latest one Robolectric recorded.
     */
    private AlertDialog open(int control) {
        launch();
        tap(control);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void press(AlertDialog dialog, int button) {
        tap(dialog.getButton(button));
    }

    @Test
    public void soundDialogStoresMusicAndSoundEffects() {
        ListView items = open(R.id.muteImageView).getListView();
        // Forgets the services started before the dialog's first click.
        shadowOf(activity).clearStartedServices();

        // Music starts ticked, so this click unticks it: the stored flag turns false and a stop of
        // BackgroundSoundService is recorded.
        items.performItemClick(items.getChildAt(0), 0, 0);
        assertFalse(context.getSharedPreferences("MUSIC_PLAY", Context.MODE_PRIVATE).getBoolean("MUSIC", true));
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());

        // Sound effects start unticked, so this click stores true.
        items.performItemClick(items.getChildAt(1), 1, 1);
        assertTrue(context.getSharedPreferences(PlayMusicManager.NAME_SHARE, Context.MODE_PRIVATE).getBoolean(PlayMusicManager.KEY_SHARE, false));
    }

    @Test
    public void soundEffectsFollowTheSettingAndFreeTheirPlayers() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is collected, so the test can check that each one
        // was released.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        openLogo(0, 6);
        // Sound effects are off on a fresh install: a tile tap and a page swipe play nothing.
        tapTile('b');
        tap(page().findViewById(R.id.nextImageView));
        for (MediaPlayer player : players) {
            // END is the state a MediaPlayer reaches after release.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }

        // commit writes synchronously, so the setting is stored before the next tap reads it.
        context.getSharedPreferences(PlayMusicManager.NAME_SHARE, Context.MODE_PRIVATE).edit().putBoolean(PlayMusicManager.KEY_SHARE, true).commit();
        players.clear();
        tap(page().findViewById(R.id.backImageView));
        // With effects on, a single arrow tap creates exactly one player, and that player also
        // ends released.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void settingsYesResetsProgress() {
        // Seeds values that differ from the start state, so each read after Yes shows a reset.
        SharedPreferencesManager.setData(context, 7, 3, 0, 3, 30);
        SharedPreferencesManager.setLevel(context, 4);
        SharedPreferencesManager.setAnswer(context, 0, 1, true);
        press(open(R.id.settingImageView), DialogInterface.BUTTON_POSITIVE);

        SharedPreferencesManager.getData(context, 0);
        SharedPreferencesManager.getLevel(context);
        SharedPreferencesManager.getAnswer(context, 0, 1);
        // 50 hints, no answers, level 1 and an unanswered logo make up the start state.
        assertEquals(50, SharedPreferencesManager.hint);
        assertEquals(0, SharedPreferencesManager.totalAnswered);
        assertEquals(1, SharedPreferencesManager.level);
        assertFalse(SharedPreferencesManager.isAnswer);
    }

    @Test
    public void rateOpensTheStorePage() {
        press(open(R.id.rateImageView), DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The id is the app's own package name, read at run time by the dialog.
        assertEquals("market://details?id=com.quiz.logo.question.ask.answer", intent.getDataString());
    }

    @Test
    public void contactOpensAnEmailToTheAddressSetting() {
        press(open(R.id.contactImageView), DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // The expected address is taken from the resource itself, so changing the address needs no
        // change to this test.
        assertEquals("mailto:" + context.getString(R.string.contact_email), intent.getDataString());
    }
}
