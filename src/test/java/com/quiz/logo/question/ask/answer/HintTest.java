/*
 * Robolectric tests of the hint control on the play screen, built on PlayerTest's helpers. They
 * check the slot each hint fills, the shown and saved hint counts, and the refusal when no hints
 * remain.
 */
package com.quiz.logo.question.ask.answer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.quiz.logo.question.ask.answer.ui.fragment.DetailPlayFragment;
import com.quiz.logo.question.ask.answer.utills.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A hint reveals the next letter, mends the first wrong one on a full board, and needs a hint to
 * spend.
 */
@RunWith(RobolectricTestRunner.class)
public class HintTest extends PlayerTest {

    /**
     * Taps the hint control, then the negative button of the dialog it raises; the assertions show
     * that this button is the one that spends the hint.
     */
    private void useHint() {
        tap(page().findViewById(R.id.useHintsLinearLayout));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    @Test
    public void hintRevealsTheNextEmptySlot() {
        openLogo(0, 6);
        tapTile('b');
        useHint();
        // With the first slot already filled from a tile, the hint fills only slot 1 and leaves
        // slot 2 empty.
        assertEquals("u", slots().get(1).getText().toString());
        assertEquals("", slots().get(2).getText().toString());
        // 50 starting hints minus one gives 49, and the saved count matches the one shown.
        assertEquals("49", text(R.id.hintTextView));
        SharedPreferencesManager.getData(context, 0);
        assertEquals(49, SharedPreferencesManager.hint);
    }

    @Test
    public void hintMendsTheFirstWrongLetterOfAFullBoard() {
        openLogo(0, 6);
        enter("burgerkign");
        useHint();
        // The last two letters were entered swapped, so slot 8 is the first wrong one and gets its
        // right letter.
        assertEquals("n", slots().get(8).getText().toString());
        assertEquals("49", text(R.id.hintTextView));
    }

    @Test
    public void resumedBoardPlaysTheSavedQuestion() {
        openLogo(0, 0);
        // Question 2, "amazon", is the saved resume point of level 1.
        SharedPreferencesManager.setData(context, 50, 2, 0, 0, 0);
        activity.switchFragment(R.id.myLayout, new DetailPlayFragment(0, -1), 0, 0, 0, 0);
        idle();
        assertEquals(6, slots().size());

        enter("amazno");
        useHint();
        // The swapped pair makes slot 4 the first wrong letter. Mending it leaves only slot 5
        // wrong, so the second hint completes the board and the answer is saved.
        assertEquals("o", slots().get(4).getText().toString());
        useHint();
        assertTrue(resultShown());
        SharedPreferencesManager.getAnswer(context, 0, 2);
        assertTrue(SharedPreferencesManager.isAnswer);
    }

    @Test
    public void noHintLeftShowsAToast() {
        // This is stored before the logo opens, so the page reads zero hints.
        SharedPreferencesManager.setData(context, 0, 0, 0, 0, 0);
        openLogo(0, 6);
        useHint();
        assertEquals("You don't enough hint", ShadowToast.getTextOfLatestToast());
        assertEquals("", slots().get(0).getText().toString());
    }
}
