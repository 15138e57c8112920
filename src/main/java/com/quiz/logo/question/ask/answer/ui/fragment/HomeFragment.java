/*
 * Home screen that starts or stops the background music service from a saved flag, then routes
 * taps on its buttons. The play button replaces this screen with the level list through
 * MainActivity, and the setting, sound, rate and contact icons each open their own dialog. Every
 * tap first plays a click sound. The service Intent built when the view is created is kept in a
 * field, so that onDestroy can stop the same service.
 */
package com.quiz.logo.question.ask.answer.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.quiz.logo.question.ask.answer.R;
import com.quiz.logo.question.ask.answer.service.BackgroundSoundService;
import com.quiz.logo.question.ask.answer.ui.activity.MainActivity;
import com.quiz.logo.question.ask.answer.ui.dialog.ContactDialogFragment;
import com.quiz.logo.question.ask.answer.ui.dialog.RateDialogFragment;
import com.quiz.logo.question.ask.answer.ui.dialog.SettingDialogFragment;
import com.quiz.logo.question.ask.answer.ui.dialog.SoundDialogFragment;
import com.quiz.logo.question.ask.answer.utills.PlayMusicManager;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by checkMusic and read again in onDestroy to stop the same BackgroundSoundService.
     */
    private Intent intent;
    private ImageView contactImageView, rateImageView, settingImageView,mMuteImageView;
    private Button playButton;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before the views are bound because it touches only the activity and its
        // preferences, not this layout.
        checkMusic();
        initView(view);
        setupData();
        setupRecyclerView();
        setupView();
        setupWidget();
        // Must come after initView, since it registers listeners on the fields that initView
        // fills.
        attachEvent();
    }

    /**
     * Reads the boolean "MUSIC" from the private "MUSIC_PLAY" preferences. It defaults to true, so
     * on a first run with nothing saved the service is started.
     */
    private void checkMusic() {
        SharedPreferences preferences = getActivity().getSharedPreferences("MUSIC_PLAY", Context.MODE_PRIVATE);
        boolean state = preferences.getBoolean("MUSIC", true);
        intent = new Intent(getActivity(), BackgroundSoundService.class);

        if (state) {
            getActivity().startService(intent);
        } else {
            getActivity().stopService(intent);
        }
    }

    private void setupWidget() {

    }

    private void setupView() {

    }

    private void setupRecyclerView() {

    }

    private void setupData() {

    }

    private void initView(View view) {
        playButton = view.findViewById(R.id.playButton);
        settingImageView = view.findViewById(R.id.settingImageView);
        mMuteImageView = view.findViewById(R.id.muteImageView);
        rateImageView = view.findViewById(R.id.rateImageView);
        contactImageView = view.findViewById(R.id.contactImageView);
    }

    private void attachEvent() {
        playButton.setOnClickListener(this);
        settingImageView.setOnClickListener(this);
        rateImageView.setOnClickListener(this);
        contactImageView.setOnClickListener(this);
        mMuteImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each branch plays the click sound before acting. The dialog tags are the names the
        // support FragmentManager files each dialog under.
        switch (view.getId()) {
            case R.id.playButton:
                // MainActivity.switchFragment gets the container id, the new ListLevelFragment and
                // four animation resources for the slide-in from the right and the fades.
                PlayMusicManager.playClick(getActivity());
                ((MainActivity)getActivity()).switchFragment(R.id.myLayout,new ListLevelFragment()
                        ,R.anim.a2_slide_in_right,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.a2_slide_out_right
                );
                break;
            case R.id.settingImageView:
                PlayMusicManager.playClick(getActivity());
                new SettingDialogFragment().show(getActivity().getSupportFragmentManager(), "settingDialogFragment");
                break;
            case R.id.muteImageView:
                PlayMusicManager.playClick(getActivity());
                new SoundDialogFragment().show(getActivity().getSupportFragmentManager(), "soundDialogFragment");
                break;
            case R.id.rateImageView:
                PlayMusicManager.playClick(getActivity());
                new RateDialogFragment().show(getActivity().getSupportFragmentManager(), "rateDialogFragment");
                break;
            case R.id.contactImageView:
                PlayMusicManager.playClick(getActivity());
                new ContactDialogFragment().show(getActivity().getSupportFragmentManager(), "constactFragment");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Uses the Intent saved in checkMusic.
        getActivity().stopService(intent);
        super.onDestroy();
    }
}
