/*
 * Asks for confirmation, then wipes the saved progress through SharedPreferencesManager.clearData.
 */
package com.quiz.logo.question.ask.answer.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.quiz.logo.question.ask.answer.R;
import com.quiz.logo.question.ask.answer.utills.SharedPreferencesManager;

/**
 * Resets all progress after a confirming Yes.
 */
public class SettingDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder myBuilder = new AlertDialog.Builder(getActivity(), R.style.MyCustomTheme);
        myBuilder.setTitle(R.string.settings);
        myBuilder.setMessage(R.string.reset_message);
        myBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After this call, reads return the start values that HomeDialogsTest checks: 50
                // hints, level 1 and no answered logos. The activity is fetched at click time.
                SharedPreferencesManager.clearData(getActivity());
            }
        });
        // With a null listener, No just closes the dialog.
        myBuilder.setNegativeButton(R.string.no, null);
        return myBuilder.create();
    }
}
