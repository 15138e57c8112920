/*
 * Base for Robolectric tests that drive MainActivity through real clicks rather than by calling
 * app code. launch builds the activity, and every tap performs a click and then runs the paused
 * main looper for one second of fake time, so posted work settles before the next check. The
 * remaining helpers read the current screen, meaning the fragment in myLayout or, on the play
 * screen, the shown ViewPager page. From that page they take four letter lines: the first two are
 * answer slots and the last two are tiles. Subclasses must call launch or openLogo before any view
 * helper, since activity stays null until then.
 */
package com.quiz.logo.question.ask.answer;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quiz.logo.question.ask.answer.datas.Question;
import com.quiz.logo.question.ask.answer.ui.activity.MainActivity;
import com.quiz.logo.question.ask.answer.ui.fragment.PlayGameFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives MainActivity as a player does: taps on the real views, then lets the main looper run.
 */
public abstract class PlayerTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected Context context;

    @Before
    public void startGame() {
        // Any data source gets media info with a 1000 ms duration and no preparation delay, so
        // media players in the app can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // AsyncTask work runs inline on the calling thread, so its results are posted while the
        // looper idles.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        context = RuntimeEnvironment.getApplication();
    }

    protected void launch() {
        // setup takes the activity through create, start, resume and visible, so views exist once
        // it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Recreates the activity, as a rotation does.
     */
    protected void recreate() {
        // recreate destroys the old instance, so the field must point at the new one or later
        // lookups hit detached views.
        activity = controller.recreate().get();
        idle();
    }

    protected void idle() {
        // Only tasks due within the next second of looper time run; anything scheduled later stays
        // queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected void tap(View view) {
        view.performClick();
        idle();
    }

    protected void tap(int id) {
        tap(activity.findViewById(id));
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.myLayout);
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the item at position in the screen's list, scrolling to it first.
     */
    protected void tapItem(int position) {
        RecyclerView list = activity.findViewById(R.id.listItemRecyclerView);
        list.scrollToPosition(position);
        idle();
        // A holder exists only once the row is laid out, which the scroll followed by idle
        // ensures; otherwise this lookup returns null.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * From home: Play, the level, then the logo.
     */
    protected void openLogo(int level, int logo) {
        launch();
        tap(R.id.playButton);
        tapItem(level);
        tapItem(logo);
    }

    /**
     * The view of the play page on show, or of the screen itself when that is not the pager.
     */
    protected View page() {
        if (!(screen() instanceof PlayGameFragment)) {
            return screen().getView();
        }
        // Pages are found by the FragmentPagerAdapter tag, which holds the pager id and the item
        // id; this matches the current item when item ids equal positions.
        ViewPager pager = activity.findViewById(R.id.playViewPager);
        return screen().getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.playViewPager + ":" + pager.getCurrentItem()).getView();
    }

    protected List<TextView> children(int... lineIds) {
        List<TextView> views = new ArrayList<>();
        for (int id : lineIds) {
            LinearLayout line = page().findViewById(id);
            // Every child is cast to TextView, so any other view type in a line throws
            // ClassCastException.
            for (int i = 0; i < line.getChildCount(); i++) {
                views.add((TextView) line.getChildAt(i));
            }
        }
        return views;
    }

    protected List<TextView> slots() {
        return children(R.id.lineOneLinearLayout, R.id.lineTwoLinearLayout);
    }

    protected List<TextView> tiles() {
        return children(R.id.lineThreeLinearLayout, R.id.lineFourLinearLayout);
    }

    /**
     * Taps a visible tile that shows letter.
     */
    protected void tapTile(char letter) {
        for (TextView tile : tiles()) {
            // Hidden tiles are skipped, and among matching tiles the first in line order is
            // tapped.
            if (tile.getVisibility() == View.VISIBLE && tile.getText().toString().equals(String.valueOf(letter))) {
                tap(tile);
                return;
            }
        }
        throw new AssertionError("no tile " + letter);
    }

    protected void enter(String letters) {
        for (char c : letters.toCharArray()) {
            tapTile(c);
        }
    }

    protected void solve(int level, int logo) {
        // Each character of the stored answer for [level][logo] is tapped in turn; a character
        // with no visible tile ends the test with AssertionError.
        enter(Question.ANSWER_TEXT[level][logo]);
    }

    protected boolean resultShown() {
        return page().findViewById(R.id.resultLinearLayout).getVisibility() == View.VISIBLE;
    }
}
