package com.quiz.logo.question.ask.answer.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quiz.logo.question.ask.answer.R;
import com.quiz.logo.question.ask.answer.utills.ViewHelper;

/**
 * Dialog shown when a level is unlocked. It cannot be dismissed for its first 5 seconds.
 */
@SuppressLint("ValidFragment")
public class UnlockLevelDialogFragment extends DialogFragment {
    private static final String KEY_LEVEL = "level";
    private int mLevel;
    private TextView mCongratulationsTextView;

    public UnlockLevelDialogFragment() {
    }

    /**
     * The level is kept in the arguments Bundle, so a dialog that the framework recreates shows
     * the same level.
     */
    @SuppressLint("ValidFragment")
    public UnlockLevelDialogFragment(int level) {
        Bundle args = new Bundle();
        args.putInt(KEY_LEVEL, level);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mLevel = getArguments().getInt(KEY_LEVEL);
        AlertDialog.Builder myBuilder = new AlertDialog.Builder(getActivity(), R.style.MyCustomTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_unlock_level_dialog, null);
        myBuilder.setView(view);
        // Must run before the next line, because it assigns mCongratulationsTextView.
        setupView(view);
        // Shows the next level in one-based form, e.g. mLevel 2 gives "unlock level 3".
        mCongratulationsTextView.setText("unlock level " + (mLevel + 1) + "\n  +50 hint");
        final AlertDialog dialog = myBuilder.create();
        // Back press and outside touches are blocked at first; the delayed task re-enables both.
        // The fragment's own flag is set, because the fragment applies it to the dialog later.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // After 5000 ms the dialog becomes cancelable by back press or an outside touch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
        }, 5000);
        dialog.show();
        return dialog;
    }

    private void setupView(View view) {
        mCongratulationsTextView = view.findViewById(R.id.congratulationsTextView);
        ViewHelper.customFont(getActivity(),mCongratulationsTextView);
    }
}
