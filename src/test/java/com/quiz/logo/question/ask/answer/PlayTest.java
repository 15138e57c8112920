/*
 * Robolectric tests of the play screen, built on PlayerTest's helpers. They cover solving a logo
 * and the progress it saves, moving a letter between tile and slot, and paging with the arrows and
 * Continue. They also cover unlocking a level with its dialog, keeping state over rotation,
 * multi-word labels, per-logo answer storage and the ask-a-friend share.
 */
package com.quiz.logo.question.ask.answer;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quiz.logo.question.ask.answer.datas.Question;
import com.quiz.logo.question.ask.answer.ui.fragment.PlayGameFragment;
import com.quiz.logo.question.ask.answer.utills.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a logo, unlocking a level and asking a friend, and the board rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends PlayerTest {

    @Test
    public void rightAnswerShowsResultAndSavesProgress() {
        openLogo(0, 6);
        assertTrue(screen() instanceof PlayGameFragment);
        // Logo index 6 of 36 is shown one-based as 7/36.
        assertEquals("7/36", text(R.id.titleToolbarTextView));
        // "burger king" gives two lines of slots.
        assertEquals(6, ((LinearLayout) page().findViewById(R.id.lineOneLinearLayout)).getChildCount());
        // There are ten slots, one per letter with no slot for the space, and 16 tiles to choose
        // letters from.
        assertEquals(10, slots().size());
        assertEquals(16, tiles().size());

        solve(0, 6);

        assertTrue(resultShown());
        assertEquals("burger king", ((TextView) page().findViewById(R.id.resultTextView)).getText().toString());
        ImageView logo = page().findViewById(R.id.questionsLogoImageView);
        // Once the logo is solved, the page swaps in the answer image for level 0, logo 6.
        assertEquals(Question.ANSWER_IMAGE[0][6], shadowOf(logo.getDrawable()).getCreatedFromResId());
        // One hint is earned per right answer, so 50 becomes 51, both on screen and in storage.
        assertEquals("51", text(R.id.hintTextView));
        SharedPreferencesManager.getAnswer(context, 0, 6);
        assertTrue(SharedPreferencesManager.isAnswer);
        SharedPreferencesManager.getData(context, 0);
        assertEquals(51, SharedPreferencesManager.hint);
        assertEquals(1, SharedPreferencesManager.totalAnswered);
        // The first answer counts both in the overall total and in the level's total.
        assertEquals(1, SharedPreferencesManager.totalAnsweredInLevel);
    }

    @Test
    public void tappedSlotGivesItsLetterBackAndWrongBoardStays() {
        openLogo(0, 0);
        TextView tile = tiles().get(0);
        tap(tile);
        assertEquals(tile.getText().toString(), slots().get(0).getText().toString());
        // A used tile is hidden rather than removed, so tapping its slot can show it again.
        assertEquals(View.INVISIBLE, tile.getVisibility());

        tap(slots().get(0));
        assertEquals("", slots().get(0).getText().toString());
        assertEquals(View.VISIBLE, tile.getVisibility());

        // "adidas" entered as "sadida": a full board that is wrong.
        enter("sadida");
        // A wrong full board shows no result and saves nothing.
        assertFalse(resultShown());
        SharedPreferencesManager.getAnswer(context, 0, 0);
        assertFalse(SharedPreferencesManager.isAnswer);
    }

    @Test
    public void arrowsAndContinueMovePages() {
        openLogo(0, 5);
        tap(page().findViewById(R.id.nextImageView));
        // From index 5, next goes to index 6; two backs then reach index 4, shown as 5/36.
        assertEquals("7/36", text(R.id.titleToolbarTextView));
        tap(page().findViewById(R.id.backImageView));
        tap(page().findViewById(R.id.backImageView));
        assertEquals("5/36", text(R.id.titleToolbarTextView));
        solve(0, 4);
        tap(page().findViewById(R.id.continueButton));
        // Continue on a solved page moves one page on.
        assertEquals("6/36", text(R.id.titleToolbarTextView));
    }

    @Test
    public void answeredLogoOpensOnItsResult() {
        SharedPreferencesManager.setAnswer(context, 0, 3, true);
        openLogo(0, 3);
        assertTrue(resultShown());
        // A saved answer opens the page on its result, with the letter area hidden.
        assertEquals(View.GONE, page().findViewById(R.id.visibleTwoLinearLayout).getVisibility());
    }

    @Test
    public void reachingAnUnlockCountOpensTheNextLevelOnce() {
        // Seeds an answered total of 49, so this solve brings it to 50.
        SharedPreferencesManager.setData(context, 50, 0, 0, 0, 49);
        openLogo(0, 0);
        solve(0, 0);

        SharedPreferencesManager.getLevel(context);
        assertEquals(2, SharedPreferencesManager.level);
        // 50 seeded hints, plus 1 for the answer and 50 for the unlock, give 101.
        assertEquals("101", text(R.id.hintTextView));
        DialogFragment unlock = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("unlockLevelDialogFragment");
        TextView congratulations = unlock.getDialog().findViewById(R.id.congratulationsTextView);
        // The dialog's text is checked exactly, including its line break and spacing.
        assertEquals("unlock level 3\n  +50 hint", congratulations.getText().toString());
        // Back is blocked for the dialog's first five seconds.
        Dialog dialog = unlock.getDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        dialog.onBackPressed();
        idle();
        assertFalse(dialog.isShowing());

        // The next page is rebuilt with the saved total of 50, so 51 unlocks nothing.
        tap(page().findViewById(R.id.continueButton));
        solve(0, 1);
        SharedPreferencesManager.getLevel(context);
        assertEquals(2, SharedPreferencesManager.level);
        SharedPreferencesManager.getData(context, 0);
        // The totals are 51 answered and 102 hints, because only the 1 hint per answer is added
        // this time.
        assertEquals(51, SharedPreferencesManager.totalAnswered);
        assertEquals(102, SharedPreferencesManager.hint);
    }

    @Test
    public void rotationKeepsThePlayPageAndTheUnlockDialog() {
        // The answered total is 23 before the solve, and reaching 24 also unlocks a level.
        SharedPreferencesManager.setData(context, 50, 0, 0, 0, 23);
        openLogo(0, 0);
        tap(page().findViewById(R.id.nextImageView));
        solve(0, 1);

        // Recreating the activity, as on rotation, must keep the play screen, its page, the shown
        // result and the unlock dialog.
        recreate();
        assertTrue(screen() instanceof PlayGameFragment);
        assertEquals("2/36", text(R.id.titleToolbarTextView));
        assertTrue(resultShown());
        DialogFragment unlock = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("unlockLevelDialogFragment");
        TextView congratulations = unlock.getDialog().findViewById(R.id.congratulationsTextView);
        assertEquals("unlock level 3\n  +50 hint", congratulations.getText().toString());

        tap(page().findViewById(R.id.continueButton));
        assertEquals("3/36", text(R.id.titleToolbarTextView));
        tap(R.id.backToolbarFrameLayout);
        // Back from the play screen returns to the level-1 logo grid.
        assertEquals("Level 1", text(R.id.titleToolbarTextView));
    }

    @Test
    public void threeWordAndSpacedLabelsCanBeSolved() {
        SharedPreferencesManager.setLevel(context, 25);
        openLogo(25, 3);
        assertEquals(5, slots().size());
        solve(25, 3);
        assertTrue(resultShown());
        // The result shows the whole label with its spaces.
        assertEquals("bank of china", ((TextView) page().findViewById(R.id.resultTextView)).getText().toString());

        // A second spaced label, from the previous level index, is solved in the same run.
        openLogo(24, 26);
        assertEquals(6, slots().size());
        solve(24, 26);
        assertTrue(resultShown());
    }

    @Test
    public void answeringALogoMarksOnlyThatLogo() {
        openLogo(1, 10);
        solve(1, 10);
        SharedPreferencesManager.getAnswer(context, 1, 10);
        assertTrue(SharedPreferencesManager.isAnswer);
        // Level 11, logo 0 has the same digits in the same order as level 1, logo 10, so this
        // checks that the two are stored apart.
        SharedPreferencesManager.getAnswer(context, 11, 0);
        assertFalse(SharedPreferencesManager.isAnswer);
    }

    @Test
    public void askFriendSharesAScreenshot() {
        openLogo(0, 0);
        tap(page().findViewById(R.id.askFriendLinearLayout));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Ask Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the send intent, whose stream is a content URI from the app's own
        // provider authority.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.quiz.logo.question.ask.answer.provider", uri.getAuthority());
        // The screenshot is written as a single non-empty JPEG under the app's external pictures
        // folder.
        File[] shots = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Quizz logo game").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".jpg") && shots[0].length() > 0);

        // From here Robolectric fails any intent that no activity resolves, so the second share
        // ends in the no-app toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(page().findViewById(R.id.askFriendLinearLayout));
        assertEquals("No App Available", ShadowToast.getTextOfLatestToast());
    }
}
