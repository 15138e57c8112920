/*
 * Builds a two-button alert whose positive button opens a market: details URI for this app's
 * package.
 */
package com.quiz.logo.question.ask.answer.ui.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.quiz.logo.question.ask.answer.R;

/**
 * Rate opens the app's store page; Later closes the dialog.
 */
public class RateDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder myBuilder = new AlertDialog.Builder(getActivity(), R.style.MyCustomTheme);
        myBuilder.setTitle(R.string.rate);
        myBuilder.setMessage(R.string.rate_message);
        myBuilder.setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The package name is read at run time, so the link follows whatever id the app is
                // installed under.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getActivity().getPackageName()));
                try {
                    // On a device with no app for the market scheme, ActivityNotFoundException is
                    // caught and a toast is shown instead.
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), R.string.no_app, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // With a null listener, Later only dismisses the dialog.
        myBuilder.setNegativeButton(R.string.later, null);
        return myBuilder.create();
    }
}
