/*
 * Shows one checkbox per switch, seeded from two preference files, and writes each change as soon
 * as it is ticked. Music changes also start or stop BackgroundSoundService right away.
 */
package com.quiz.logo.question.ask.answer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.quiz.logo.question.ask.answer.R;
import com.quiz.logo.question.ask.answer.service.BackgroundSoundService;
import com.quiz.logo.question.ask.answer.utills.PlayMusicManager;

/**
 * Music and sound-effect switches. Music is stored where HomeFragment reads it and takes effect at
 * once; sound effects are stored where PlayMusicManager reads them before every sound.
 */
public class SoundDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // final lets the anonymous listener below use both preference handles.
        final SharedPreferences music = getActivity().getSharedPreferences("MUSIC_PLAY", Context.MODE_PRIVATE);
        final SharedPreferences sound = getActivity().getSharedPreferences(PlayMusicManager.NAME_SHARE, Context.MODE_PRIVATE);
        // When nothing is stored yet, music defaults to on and sound effects to off. The order of
        // this array must match the item array below, because which is an index into both.
        boolean[] checked = {music.getBoolean("MUSIC", true), sound.getBoolean(PlayMusicManager.KEY_SHARE, false)};

        AlertDialog.Builder myBuilder = new AlertDialog.Builder(getActivity(), R.style.MyCustomTheme);
        myBuilder.setTitle(R.string.sound);
        myBuilder.setMultiChoiceItems(new CharSequence[]{getString(R.string.music), getString(R.string.sound)}, checked,
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // which is 0 for music; any other index means sound effects.
                        if (which == 0) {
                            music.edit().putBoolean("MUSIC", isChecked).apply();
                            Intent intent = new Intent(getActivity(), BackgroundSoundService.class);
                            if (isChecked) {
                                // Starting a service that is already running only delivers another
                                // start, which the service ignores while it is playing.
                                getActivity().startService(intent);
                            } else {
                                // Stopping destroys the service, which stops and releases its
                                // player.
                                getActivity().stopService(intent);
                            }
                        } else {
                            // apply writes to disk in the background, but readers in this process
                            // see the new value at once.
                            sound.edit().putBoolean(PlayMusicManager.KEY_SHARE, isChecked).apply();
                        }
                    }
                });
        return myBuilder.create();
    }
}
