/*
 * Robolectric tests of the level list and a level's logo grid. They cover lock labels and titles,
 * the grid's layout and answered colours, and leaving a list before its background load has run.
 */
package com.quiz.logo.question.ask.answer;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quiz.logo.question.ask.answer.ui.fragment.HomeFragment;
import com.quiz.logo.question.ask.answer.ui.fragment.ListLevelFragment;
import com.quiz.logo.question.ask.answer.ui.fragment.ListLogoFragment;
import com.quiz.logo.question.ask.answer.utills.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The level list with its locks, and the logo grid of an open level.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest extends PlayerTest {

    private RecyclerView list() {
        return activity.findViewById(R.id.listItemRecyclerView);
    }

    /**
     * RecyclerView binds only the rows on screen, so the row is scrolled into view and laid out
     * before its holder is looked up; an unbound position would give no holder.
     */
    private String itemText(int position, int id) {
        list().scrollToPosition(position);
        idle();
        return ((android.widget.TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void levelListOpensStoredLevelsAndLocksTheRest() {
        launch();
        tap(R.id.playButton);
        assertTrue(screen() instanceof ListLevelFragment);
        assertEquals("Choose level", text(R.id.titleToolbarTextView));
        assertEquals("50", text(R.id.hintTextView));
        // There are 26 levels on a fresh install. Index 1 shows as "Level 2" and open, while
        // indexes 2 and 25 are locked.
        assertEquals(26, list().getAdapter().getItemCount());
        assertEquals("Level 2", itemText(1, R.id.levelTextView));
        assertEquals("Open", itemText(1, R.id.lockTextView));
        assertEquals("Locked", itemText(2, R.id.lockTextView));
        assertEquals("Locked", itemText(25, R.id.lockTextView));

        // Tapping a locked row leaves the level list on screen.
        tapItem(2);
        assertTrue(screen() instanceof ListLevelFragment);

        tap(R.id.backToolbarFrameLayout);
        assertTrue(screen() instanceof HomeFragment);
    }

    @Test
    public void logoGridShowsTheLevelAndMarksAnsweredLogos() {
        // Marks logo 2 of level index 1 before launch, so the grid reads it.
        SharedPreferencesManager.setAnswer(context, 1, 2, true);
        launch();
        tap(R.id.playButton);
        tapItem(1);
        assertTrue(screen() instanceof ListLogoFragment);
        assertEquals("Level 2", text(R.id.titleToolbarTextView));
        assertEquals(36, list().getAdapter().getItemCount());
        // The grid holds 36 logos in four columns.
        assertEquals(4, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        assertEquals(ContextCompat.getColor(context, R.color.colorAnswered), background(2));
        assertEquals(ContextCompat.getColor(context, R.color.colorUnanswered), background(3));
    }

    @Test
    public void leavingAListBeforeItLoadsIsSafe() {
        // AsyncTask work queues in this paused executor until runAll, so the screen can be left
        // before its load finishes.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        launch();
        tap(R.id.playButton);
        tap(R.id.backToolbarFrameLayout);
        // The load runs only after back has removed the level list, and it must not fail there.
        tasks.runAll();
        idle();

        tap(R.id.playButton);
        tasks.runAll();
        idle();
        // The same is done one level deeper: the logo grid is left before its load runs, and the
        // level list still shows all 26 rows afterwards.
        tapItem(0);
        tap(R.id.backToolbarFrameLayout);
        tasks.runAll();
        idle();
        assertTrue(screen() instanceof ListLevelFragment);
        assertEquals(26, list().getAdapter().getItemCount());
    }

    private int background(int position) {
        // setBackgroundColor leaves a ColorDrawable, whose colour is compared with the resource
        // colour.
        return ((ColorDrawable) list().findViewHolderForAdapterPosition(position).itemView.getBackground()).getColor();
    }
}
