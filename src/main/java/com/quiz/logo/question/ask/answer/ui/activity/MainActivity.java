package com.quiz.logo.question.ask.answer.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.quiz.logo.question.ask.answer.R;
import com.quiz.logo.question.ask.answer.ui.fragment.HomeFragment;

/**
 * The launcher activity. It hosts every screen as a fragment in R.id.myLayout, starting with the
 * home screen, and keeps the hint count that the play screens hand it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Plain field only: it lives as long as this activity instance.
     */
    private int mHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A restored activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            // The home screen is added, not replaced, and kept off the back stack, so back from
            // home leaves the activity.
            getSupportFragmentManager().beginTransaction().add(R.id.myLayout, new HomeFragment()).commit();
        }
    }

    /**
     * Replaces the fragment in containerId and adds the change to the back stack, so back returns
     * to the screen before.
     */
    public void switchFragment(int containerId, Fragment fragment, int enter, int exit, int popEnter, int popExit) {
        // Animation ids of 0 mean no animation, as the tests pass them.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    public int getHint() {
        return mHint;
    }

    public void setHint(int hint) {
        this.mHint = hint;
    }
}
