package com.quiz.logo.question.ask.answer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.quiz.logo.question.ask.answer.service.BackgroundSoundService;
import com.quiz.logo.question.ask.answer.utills.PlayMusicManager;
import com.quiz.logo.question.ask.answer.utills.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 8 to 11: the sound, settings, rate and contact controls of the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest extends PlayerTest {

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
        shadowOf(activity).clearStartedServices();

        items.performItemClick(items.getChildAt(0), 0, 0);
        assertFalse(context.getSharedPreferences("MUSIC_PLAY", Context.MODE_PRIVATE).getBoolean("MUSIC", true));
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());

        items.performItemClick(items.getChildAt(1), 1, 1);
        assertTrue(context.getSharedPreferences(PlayMusicManager.NAME_SHARE, Context.MODE_PRIVATE).getBoolean(PlayMusicManager.KEY_SHARE, false));
    }

    @Test
    public void settingsYesResetsProgress() {
        SharedPreferencesManager.setData(context, 7, 3, 0, 3, 30);
        SharedPreferencesManager.setLevel(context, 4);
        SharedPreferencesManager.setAnswer(context, 0, 1, true);
        press(open(R.id.settingImageView), DialogInterface.BUTTON_POSITIVE);

        SharedPreferencesManager.getData(context, 0);
        SharedPreferencesManager.getLevel(context);
        SharedPreferencesManager.getAnswer(context, 0, 1);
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
        assertEquals("market://details?id=com.quiz.logo.question.ask.answer", intent.getDataString());
    }

    @Test
    public void contactOpensAnEmailToTheAddressSetting() {
        press(open(R.id.contactImageView), DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto:" + context.getString(R.string.contact_email), intent.getDataString());
    }
}
