/*
 * Runs one logo-guessing round. A logo image is shown above a row of empty answer slots and 16
 * shuffled letter tiles; the player fills slots by tapping tiles and clears a slot by tapping it.
 * Progress (hints, level, current question index and the answered counters) is read from
 * SharedPreferencesManager's static fields after its getters run, kept in fields while playing,
 * and written back after each board is built, after a hint and after a correct answer. A correct
 * answer shows the result panel and may unlock a level at fixed answered totals; unless it was the
 * level's last question, the next question's board is then built behind that panel. Back, next and
 * continue are passed to PlayGameFragment.share(), and asking a friend shares a screenshot of the
 * board.
 */
package com.quiz.logo.question.ask.answer.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quiz.logo.question.ask.answer.R;
import com.quiz.logo.question.ask.answer.datas.Question;
import com.quiz.logo.question.ask.answer.ui.activity.MainActivity;
import com.quiz.logo.question.ask.answer.ui.dialog.UnlockLevelDialogFragment;
import com.quiz.logo.question.ask.answer.utills.PlayMusicManager;
import com.quiz.logo.question.ask.answer.utills.SharedPreferencesManager;
import com.quiz.logo.question.ask.answer.utills.ViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * Silences the lint check on fragments with a non-default constructor; the values that constructor
 * takes still travel through the arguments Bundle, which is what a recreated fragment reads back.
 */
@SuppressLint("ValidFragment")
public class DetailPlayFragment extends Fragment implements View.OnClickListener {

    /**
     * Totals of correctly answered logos at which a level is unlocked and 50 hints are granted.
     * The code tests equality against any one of them, so their order does not matter and each one
     * fires only on the answer that lands exactly on it.
     */
    private static final int LEVEL_TO_140_PEARL = 24;
    private static final int LEVEL_TO_150_PEARL = 50;
    private static final int LEVEL_TO_160_PEARL = 465;
    private static final int LEVEL_TO_170_PEARL = 72;
    private static final int LEVEL_TO_180_PEARL = 91;
    private static final int LEVEL_TO_190_PEARL = 481;
    private static final int LEVEL_TO_200_PEARL = 121;
    private static final int LEVEL_TO_210_PEARL = 145;
    private static final int LEVEL_TO_220_PEARL = 502;
    private static final int LEVEL_TO_230_PEARL = 180;
    private static final int LEVEL_TO_240_PEARL = 207;
    private static final int LEVEL_TO_250_PEARL = 528;
    private static final int LEVEL_TO_260_PEARL = 229;
    private static final int LEVEL_TO_270_PEARL = 252;
    private static final int LEVEL_TO_280_PEARL = 541;
    private static final int LEVEL_TO_290_PEARL = 280;
    private static final int LEVEL_TO_300_PEARL = 309;
    private static final int LEVEL_TO_310_PEARL = 563;
    private static final int LEVEL_TO_320_PEARL = 326;
    private static final int LEVEL_TO_330_PEARL = 351;
    private static final int LEVEL_TO_340_PEARL = 578;
    private static final int LEVEL_TO_350_PEARL = 383;
    private static final int LEVEL_TO_360_PEARL = 402;
    private static final int LEVEL_TO_370_PEARL = 600;
    private static final int LEVEL_TO_380_PEARL = 426;
    private static final int LEVEL_TO_390_PEARL = 449;
    private static final int LEVEL_TO_400_PEARL = 623;

    /**
     * Bundle keys shared by the two-argument constructor and onCreate.
     */
    private static final String KEY_LEVEL = "level";
    private static final String KEY_LOGO = "logo";

    /**
     * Logo index taken from the arguments; -1 makes initData resume at the question index stored
     * in preferences.
     */
    private int mLogoPos;
    private int mLevelPos;
    private ImageView mBackImageView;
    private ImageView mQuestionsLogoImageView;
    private ImageView mNextImageView;
    private LinearLayout mLineOneLinearLayout;
    private LinearLayout mLineTwoLinearLayout;
    private LinearLayout mLineThreeLinearLayout;
    private LinearLayout mLineFourLinearLayout;
    private LinearLayout mAskFriendLinearLayout;
    private LinearLayout mUseHintsLinearLayout;
    private LinearLayout mVisibleOneLinearLayout;
    private LinearLayout mVisibleTwoLinearLayout;
    private LinearLayout mVisibleThreeLinearLayout;
    private LinearLayout mResultVisibleLinearLayout;
    private Button mContinueButton;
    private TextView mResultVisibleTextView;
    private LinearLayout screenShotLinearLayout;
    /**
     * Hint balance: +1 for each correct answer, +50 for each unlocked level, -1 for each hint
     * used.
     */
    private int mHint;
    private int mLevel;
    /**
     * Index of the question on the board within its level; check() advances it after a correct
     * answer.
     */
    private int mQuestions;
    /**
     * Number of answer slots, equal to the length of the current ANSWER_TEXT entry.
     */
    private int mLength;
    private int mTotalAnsweredInLevel;
    private int mTotalAnswered;
    /**
     * Pool of tile letters, filled by addPickAndRandom and drained as tiles are drawn from it.
     */
    private ArrayList<String> mListString;
    private Random mRandom;
    /**
     * Answer slots in answer order; in myAddQuestion slot k gets view id k + 17, which onClick
     * maps back to index k.
     */
    private TextView[] mResultTextView;
    private TextView mTitleWellTextView;
    /**
     * Letter tiles indexed by their own view id, so mPickTextView[v.getId()] is the tile that was
     * tapped.
     */
    private TextView[] mPickTextView;
    /**
     * Stored answered flag for this question; it picks the answered layout over a fresh board.
     */
    private boolean isAnswer;
    /**
     * Index of the slot filled last by action() or by a hint, reset to 0 after a correct answer;
     * onClick passes tile taps on only while it is below mLength.
     */
    private int mPositions;

    /**
     * Leaves the arguments unset, so only the two-argument constructor gives onCreate the Bundle
     * it reads.
     */
    public DetailPlayFragment() {
    }

    /**
     * The level and logo indexes are kept in the arguments Bundle, so a fragment that the
     * framework recreates reads them back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public DetailPlayFragment(int mLevelPos, int mLogoPos) {
        Bundle args = new Bundle();
        args.putInt(KEY_LEVEL, mLevelPos);
        args.putInt(KEY_LOGO, mLogoPos);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so a Bundle holding both keys must be present.
        mLevelPos = getArguments().getInt(KEY_LEVEL);
        mLogoPos = getArguments().getInt(KEY_LOGO);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_play, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up before initData, because initData writes to them; listeners and
        // fonts are attached after the board exists.
        initView(view);
        initData();
        attachEvent();
        setupFont();
    }

    private void setupFont() {
        ViewHelper.customFont(getActivity(), mResultVisibleTextView);
        ViewHelper.customFont(getActivity(), mTitleWellTextView);
    }

    private void initView(View view) {
        mBackImageView = view.findViewById(R.id.backImageView);
        mQuestionsLogoImageView = view.findViewById(R.id.questionsLogoImageView);
        mNextImageView = view.findViewById(R.id.nextImageView);
        mLineOneLinearLayout = view.findViewById(R.id.lineOneLinearLayout);
        mLineTwoLinearLayout = view.findViewById(R.id.lineTwoLinearLayout);
        mLineThreeLinearLayout = view.findViewById(R.id.lineThreeLinearLayout);
        mLineFourLinearLayout = view.findViewById(R.id.lineFourLinearLayout);
        mAskFriendLinearLayout = view.findViewById(R.id.askFriendLinearLayout);
        mUseHintsLinearLayout = view.findViewById(R.id.useHintsLinearLayout);
        mVisibleOneLinearLayout = view.findViewById(R.id.visibleOneLinearLayout);
        mVisibleTwoLinearLayout = view.findViewById(R.id.visibleTwoLinearLayout);
        mVisibleThreeLinearLayout = view.findViewById(R.id.visibleThreeLinearLayout);
        mResultVisibleLinearLayout = view.findViewById(R.id.resultLinearLayout);
        mContinueButton = view.findViewById(R.id.continueButton);
        mResultVisibleTextView = view.findViewById(R.id.resultTextView);
        screenShotLinearLayout = view.findViewById(R.id.screenShotLinearLayout);
        mTitleWellTextView = view.findViewById(R.id.titleWellTextView);

    }

    private void initData() {
        // These getters fill SharedPreferencesManager's static fields, which are read right below,
        // so they must run before those reads.
        SharedPreferencesManager.getAnswer(getActivity(), mLevelPos, mLogoPos);
        SharedPreferencesManager.getLevel(getActivity());
        SharedPreferencesManager.getData(getActivity(), mLevelPos);

        mHint = SharedPreferencesManager.hint;
        mLevel = SharedPreferencesManager.level;
        isAnswer = SharedPreferencesManager.isAnswer;
        // With -1 the stored question index is used; any other value opens that exact logo.
        mQuestions = mLogoPos == -1 ? SharedPreferencesManager.questions : mLogoPos;
        mTotalAnsweredInLevel = SharedPreferencesManager.totalAnsweredInLevel;
        mTotalAnswered = SharedPreferencesManager.totalAnswered;
        mListString = new ArrayList<>();
        mRandom = new Random();

        // An answered question shows only its result; otherwise a board is built and the question
        // image is shown.
        if (isAnswer) {
            setLayoutAnswered();
        } else {
            startGame();
            setupWidget();
        }
    }

    private void setLayoutAnswered() {
        mVisibleOneLinearLayout.setVisibility(LinearLayout.GONE);
        mVisibleThreeLinearLayout.setVisibility(LinearLayout.GONE);
        mVisibleTwoLinearLayout.setVisibility(LinearLayout.GONE);
        mResultVisibleLinearLayout.setVisibility(LinearLayout.VISIBLE);
        // Shows the label and the revealed answer image, indexed by mLogoPos.
        mResultVisibleTextView.setText(Question.TOAST[mLevelPos][mLogoPos]);
        mQuestionsLogoImageView.setImageResource(Question.ANSWER_IMAGE[mLevelPos][mLogoPos]);
        mContinueButton.setOnClickListener(this);
    }

    private void startGame() {
        // Stored data and level are reloaded before the board is built, and the fields are saved
        // straight afterwards, so preferences hold the question now on screen (after check()
        // advances mQuestions, that is the next one).
        SharedPreferencesManager.getData(getActivity(), mLevelPos);
        SharedPreferencesManager.getLevel(getActivity());

        myAddQuestion(mQuestions);
        SharedPreferencesManager.setLevel(getActivity(), mLevel);
        SharedPreferencesManager.setData(getActivity(), mHint, mQuestions, mLevelPos, mTotalAnsweredInLevel, mTotalAnswered);
    }

    /**
     * Counts the board's letters, those of the ANSWER_TEXT entry; "ray ban" is answered by
     * "rayban", which gives 6, and "bank of china" by "china", which gives 5.
     */
    private int traVeDoDai() {
        return Question.ANSWER_TEXT[mLevelPos][mQuestions].length();
    }

    private void myAddQuestion(int i) {
        // The label's words decide how the slots are split across the two answer lines.
        String[] str = Question.TOAST[mLevelPos][i].split(" ");
        mLength = traVeDoDai();
        // A fresh slot array is made for each board; the slots start empty, which action() and
        // check() rely on.
        mResultTextView = new TextView[mLength];

        // A two-word label puts the first word on line one and the second on line two; "ray ban"
        // gives slots 0..2 (ids 17..19) above and 3..5 (ids 20..22) below. Any other word count
        // places all mLength slots on line two.
        if (str.length == 2) {
            // For "ray ban" this is 3 + 3 = 6: slots 0..2 go on line one and slots 3..5 on line
            // two.
            int totalLength = str[0].length() + str[1].length();
            for (int k = 0; k < str[0].length(); k++) {
                TextView textView = ViewHelper.setupAnswerTextViewDefault(getActivity());
                mResultTextView[k] = textView;
                mResultTextView[k].setId(k + 17);
                mLineOneLinearLayout.addView(textView);
            }

            for (int k = str[0].length(); k < totalLength; k++) {
                TextView textView = ViewHelper.setupAnswerTextViewDefault(getActivity());
                mResultTextView[k] = textView;
                mResultTextView[k].setId(k + 17);
                mLineTwoLinearLayout.addView(textView);
            }
        } else {
            for (int k = 0; k < mLength; k++) {
                TextView textView = ViewHelper.setupAnswerTextViewDefault(getActivity());
                mResultTextView[k] = textView;
                mResultTextView[k].setId(k + 17);
                mLineTwoLinearLayout.addView(textView);
            }
        }

        // The pool gets its letters before the tiles draw from it.
        addPickAndRandom(i);

        // Sixteen tiles in two rows of eight, with view ids 0..15, which is the range onClick
        // sends to action().
        mPickTextView = new TextView[16];
        for (int k = 0; k < 8; k++) {
            TextView textView = ViewHelper.setupSuggesstionTextViewDefault(getActivity());
            mPickTextView[k] = textView;
            mPickTextView[k].setId(k);
            mPickTextView[k].setOnClickListener(this);

            // Letters are drawn without replacement: the first draw picks from 16 entries, the
            // next from 15, and so on. With an answer of at most 16 letters the pool holds exactly
            // 16, so every answer letter ends up on some tile.
            int randomIndex = mRandom.nextInt(mListString.size());
            textView.setText(mListString.get(randomIndex));
            mLineThreeLinearLayout.addView(textView);
            mListString.remove(randomIndex);
        }

        for (int k = 0; k < 8; k++) {
            TextView textView = ViewHelper.setupSuggesstionTextViewDefault(getActivity());
            mPickTextView[k + 8] = textView;
            mPickTextView[k + 8].setId(k + 8);
            mPickTextView[k + 8].setOnClickListener(this);
            int randomIndex = mRandom.nextInt(mListString.size());
            textView.setText(mListString.get(randomIndex));
            mLineFourLinearLayout.addView(textView);
            mListString.remove(randomIndex);
        }
    }

    private void addPickAndRandom(int i) {
        for (int k = 0; k < mLength; k++) {
            // Answer letters are added in the case they have in ANSWER_TEXT, so a tile shows the
            // same character a hint later writes into a slot.
            mListString.add("" + Question.ANSWER_TEXT[mLevelPos][i].charAt(k));
        }

        // Pads the pool to 16 letters. (char) (nextInt(16) + 65) is an uppercase letter from 'A'
        // to 'P'; "rayban" (6 letters) gets 10 such fillers.
        for (int k = 0; k < 16 - Question.ANSWER_TEXT[mLevelPos][i].length(); k++) {
            char c = (char) (mRandom.nextInt(16) + 65);
            mListString.add("" + c);
        }
    }

    /**
     * Builds a board with another layout: up to 7 slots on line two, or the first 7 on line one
     * and the rest on line two, with slot ids starting at 15 and 14 tiles in two rows of seven.
     */
    private void addQuestion(int i) {
        mLength = Question.ANSWER_TEXT[mLevelPos][i].length();
        mResultTextView = new TextView[mLength];


        // An 8-letter answer, for example, puts slots 0..6 on line one and slot 7 on line two.
        if (mLength <= 7) {
            for (int k = 0; k < mLength; k++) {
                TextView textView = ViewHelper.setupAnswerTextViewDefault(getActivity());
                mResultTextView[k] = textView;
                mResultTextView[k].setId(k + 15);
                mLineTwoLinearLayout.addView(textView);
            }
        } else {
            for (int k = 0; k < 7; k++) {
                TextView textView = ViewHelper.setupAnswerTextViewDefault(getActivity());
                mResultTextView[k] = textView;
                mResultTextView[k].setId(k + 15);
                mLineOneLinearLayout.addView(textView);
            }

            for (int k = 7; k < mLength; k++) {
                TextView textView = ViewHelper.setupAnswerTextViewDefault(getActivity());
                mResultTextView[k] = textView;
                mResultTextView[k].setId(k + 15);
                mLineTwoLinearLayout.addView(textView);
            }
        }

        addPickAndRandom(i);

        // Seven tiles per row, ids 0..13; the 16-entry pool from addPickAndRandom keeps two
        // letters that are never drawn.
        mPickTextView = new TextView[14];
        for (int k = 0; k < 7; k++) {
            TextView textView = ViewHelper.setupSuggesstionTextViewDefault(getActivity());
            mPickTextView[k] = textView;
            mPickTextView[k].setId(k);
            mPickTextView[k].setOnClickListener(this);

            int randomIndex = mRandom.nextInt(mListString.size());
            textView.setText(mListString.get(randomIndex));
            mLineThreeLinearLayout.addView(textView);
            mListString.remove(randomIndex);
        }

        for (int k = 0; k < 7; k++) {
            TextView textView = ViewHelper.setupSuggesstionTextViewDefault(getActivity());
            mPickTextView[k + 7] = textView;
            mPickTextView[k + 7].setId(k + 7);
            mPickTextView[k + 7].setOnClickListener(this);
            int randomIndex = mRandom.nextInt(mListString.size());
            textView.setText(mListString.get(randomIndex));
            mLineFourLinearLayout.addView(textView);
            mListString.remove(randomIndex);
        }
    }

    private void setupWidget() {
        // Sets the label text on the result panel ahead of time and shows the unanswered logo
        // image from the LEVEL table.
        mResultVisibleTextView.setText(Question.TOAST[mLevelPos][mQuestions]);
        mQuestionsLogoImageView.setImageResource(Question.LEVEL[mLevelPos][mQuestions]);
    }

    /**
     * Only the fixed controls are wired here; tiles get their listener when created, and slots get
     * theirs when a letter first lands in them.
     */
    private void attachEvent() {
        mBackImageView.setOnClickListener(this);
        mQuestionsLogoImageView.setOnClickListener(this);
        mNextImageView.setOnClickListener(this);
        mAskFriendLinearLayout.setOnClickListener(this);
        mUseHintsLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fixed controls are handled by resource id. Tiles and slots carry small hand-set ids,
        // which the two switches below handle.
        switch (v.getId()) {
            case R.id.backImageView:
                PlayGameFragment.share().clickBack();
                break;
            case R.id.nextImageView:
                PlayGameFragment.share().clickNext();
                break;
            case R.id.continueButton:
                PlayGameFragment.share().clickNext();
                break;
            case R.id.useHintsLinearLayout:
                PlayMusicManager.playClick(getActivity());
                useHint();
                break;
            case R.id.askFriendLinearLayout:
                PlayMusicManager.playClick(getActivity());

                askFriend();
                // The button stays disabled for 700 ms, so repeated taps can't start several
                // screenshot-and-share runs.
                mAskFriendLinearLayout.setEnabled(false);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAskFriendLinearLayout.setEnabled(true);
                    }
                }, 700);
                break;
        }

        // Suggestion letters use ids 0..16, answer slots use ids starting at 17
        if (mPositions < mLength) {
            // Tiles are passed on only while mPositions is below mLength.
            switch (v.getId()) {
                case 0:
                    action(v);
                    break;
                case 1:
                    action(v);
                    break;
                case 2:
                    action(v);
                    break;
                case 3:
                    action(v);
                    break;
                case 4:
                    action(v);
                    break;
                case 5:
                    action(v);
                    break;
                case 6:
                    action(v);
                    break;
                case 7:
                    action(v);
                    break;
                case 8:
                    action(v);
                    break;
                case 9:
                    action(v);
                    break;
                case 10:
                    action(v);
                    break;
                case 11:
                    action(v);
                    break;
                case 12:
                    action(v);
                    break;
                case 13:
                    action(v);
                    break;
                case 14:
                    action(v);
                    break;
                case 15:
                    action(v);
                    break;
                case 16:
                    action(v);
                    break;
            }

        }

        // Slot taps: the view id minus 17 is the slot index, so ids 17..35 cover slots 0..18.
        switch (v.getId()) {
            case 17:
                reButton(mResultTextView[0]);
                break;
            case 18:
                reButton(mResultTextView[1]);
                break;
            case 19:
                reButton(mResultTextView[2]);
                break;
            case 20:
                reButton(mResultTextView[3]);
                break;
            case 21:
                reButton(mResultTextView[4]);
                break;
            case 22:
                reButton(mResultTextView[5]);
                break;
            case 23:
                reButton(mResultTextView[6]);
                break;
            case 24:
                reButton(mResultTextView[7]);
                break;
            case 25:
                reButton(mResultTextView[8]);
                break;
            case 26:
                reButton(mResultTextView[9]);
                break;
            case 27:
                reButton(mResultTextView[10]);
                break;
            case 28:
                reButton(mResultTextView[11]);
                break;
            case 29:
                reButton(mResultTextView[12]);
                break;
            case 30:
                reButton(mResultTextView[13]);
                break;
            case 31:
                reButton(mResultTextView[14]);
                break;
            case 32:
                reButton(mResultTextView[15]);
                break;
            case 33:
                reButton(mResultTextView[16]);
                break;
            case 34:
                reButton(mResultTextView[17]);
                break;
            case 35:
                reButton(mResultTextView[18]);
                break;
        }
    }

    /**
     * Puts the tapped tile's letter into the first empty slot and hides the tile. The slot gets
     * the click listener, so a later tap on it returns the letter through reButton. check() then
     * runs, which judges the answer once every slot is filled.
     */
    private void action(View v) {
        PlayMusicManager.playClick(getActivity());

        for (int k = 0; k < mLength; k++) {
            // Slots start empty and are emptied by reButton; the first one found gets the letter,
            // so a slot cleared in the middle is filled again before the ones after it.
            if (mResultTextView[k].getText() == "") {
                mPositions = k;
                String text = mPickTextView[v.getId()].getText().toString();
                mResultTextView[mPositions].setText(text);
                // INVISIBLE keeps the tile's space in the row, so the other tiles don't move while
                // letters are placed.
                mPickTextView[v.getId()].setVisibility(TextView.INVISIBLE);
                mResultTextView[mPositions].setOnClickListener(this);
                check();
                break;
            }
        }
    }

    /**
     * Empties a filled slot and shows again each hidden tile whose letter matches the one in the
     * slot; a slot that is already empty is left as it is.
     */
    private void reButton(TextView txt) {
        PlayMusicManager.playClick(getActivity());

        if (txt.getText() != "") {
            for (int i = 0; i < 16; i++) {
                // Only hidden tiles are candidates, since a visible tile with the same letter was
                // never used for a slot.
                if (txt.getText().toString().compareTo(mPickTextView[i].getText().toString()) == 0 && mPickTextView[i].getVisibility() != TextView.VISIBLE) {
                    txt.setText("");
                    mPickTextView[i].setVisibility(TextView.VISIBLE);
                }
            }
        }
    }

    /**
     * Joins the slot letters and judges them only once the board is full. A correct answer updates
     * the counters, may unlock a level, saves the question as answered, shows the result panel and
     * then either saves progress or builds the next board.
     */
    private void check() {
        StringBuilder result = new StringBuilder();
        for (int k = 0; k < mLength; k++) {
            result.append(mResultTextView[k].getText().toString());
        }

        // Each filled slot holds one character, so the joined length equals mLength only when no
        // slot is empty.
        if (result.length() == mLength) {
            // Compared without regard to case, because filler tiles are uppercase while
            // ANSWER_TEXT may use another case.
            if (result.toString().equalsIgnoreCase(Question.ANSWER_TEXT[mLevelPos][mQuestions])) {
                PlayMusicManager.playCorrect(getActivity());
                // One hint is earned for each correct answer.
                mHint++;
                mTotalAnsweredInLevel++;
                mTotalAnswered++;

                // Reaching one of these totals unlocks the next level
                if (mTotalAnswered == LEVEL_TO_140_PEARL
                        || mTotalAnswered == LEVEL_TO_150_PEARL
                        || mTotalAnswered == LEVEL_TO_160_PEARL
                        || mTotalAnswered == LEVEL_TO_170_PEARL
                        || mTotalAnswered == LEVEL_TO_180_PEARL
                        || mTotalAnswered == LEVEL_TO_190_PEARL
                        || mTotalAnswered == LEVEL_TO_200_PEARL
                        || mTotalAnswered == LEVEL_TO_210_PEARL
                        || mTotalAnswered == LEVEL_TO_220_PEARL
                        || mTotalAnswered == LEVEL_TO_230_PEARL
                        || mTotalAnswered == LEVEL_TO_240_PEARL
                        || mTotalAnswered == LEVEL_TO_250_PEARL
                        || mTotalAnswered == LEVEL_TO_260_PEARL
                        || mTotalAnswered == LEVEL_TO_270_PEARL
                        || mTotalAnswered == LEVEL_TO_280_PEARL
                        || mTotalAnswered == LEVEL_TO_290_PEARL
                        || mTotalAnswered == LEVEL_TO_300_PEARL
                        || mTotalAnswered == LEVEL_TO_310_PEARL
                        || mTotalAnswered == LEVEL_TO_320_PEARL
                        || mTotalAnswered == LEVEL_TO_330_PEARL
                        || mTotalAnswered == LEVEL_TO_340_PEARL
                        || mTotalAnswered == LEVEL_TO_350_PEARL
                        || mTotalAnswered == LEVEL_TO_360_PEARL
                        || mTotalAnswered == LEVEL_TO_370_PEARL
                        || mTotalAnswered == LEVEL_TO_380_PEARL
                        || mTotalAnswered == LEVEL_TO_390_PEARL
                        || mTotalAnswered == LEVEL_TO_400_PEARL) {
                    // Example: with 10 hints and 23 answered, a correct answer brings the total to
                    // 24, which matches LEVEL_TO_140_PEARL; the level goes up by one and the hints
                    // become 10 + 1 + 50 = 61.
                    mLevel++;
                    mHint += 50;

                    // The context is taken now, because the fragment may be detached by then.
                    final Context context = getActivity().getApplicationContext();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PlayMusicManager.playCongratulations(context);
                        }
                    }, 1100);

                    // The dialog is shown at once, and the sound 1100 ms later; the new level is
                    // saved right away.
                    new UnlockLevelDialogFragment(mLevel).show(getActivity().getSupportFragmentManager(), "unlockLevelDialogFragment");
                    SharedPreferencesManager.setLevel(getActivity(), mLevel);
                }

                // The answered flag is stored under mQuestions, which must happen before it is
                // advanced below.
                SharedPreferencesManager.setAnswer(getActivity(), mLevelPos, mQuestions, true);
                actionAswerTrue(Question.TOAST[mLevelPos][mQuestions], mQuestions, mHint);
                // The pool is emptied so the next board starts from only its own letters.
                mListString.removeAll(mListString);
                mPositions = 0;

                // The last question of the level stays selected and progress is saved; otherwise
                // the index advances and startGame builds the next board, which also saves
                // progress.
                if (mQuestions == Question.ANSWER_TEXT[mLevelPos].length - 1) {
                    SharedPreferencesManager.setLevel(getActivity(), mLevel);
                    SharedPreferencesManager.setData(getActivity(), mHint, mQuestions, mLevelPos, mTotalAnsweredInLevel, mTotalAnswered);
                } else {
                    mQuestions++;
                    startGame();
                }
            } else {
                // A full but wrong board only plays the wrong sound; its letters stay in place, so
                // the player can clear slots or use a hint.
                PlayMusicManager.playWrong(getActivity());
            }
        }
    }

    /**
     * Hides the play areas, shows the result panel with the given label and the revealed image,
     * and sends the new hint count to PlayGameFragment and to the host activity, which must be a
     * MainActivity because of the cast.
     */
    private void actionAswerTrue(String toast, int question, int hint) {
        mVisibleOneLinearLayout.setVisibility(LinearLayout.GONE);
        mVisibleThreeLinearLayout.setVisibility(LinearLayout.GONE);
        mVisibleTwoLinearLayout.setVisibility(LinearLayout.GONE);
        mResultVisibleLinearLayout.setVisibility(LinearLayout.VISIBLE);
        PlayGameFragment.share().addHint(hint);
        ((MainActivity) getActivity()).setHint(hint);
        mResultVisibleTextView.setText(toast);
        mQuestionsLogoImageView.setImageResource(Question.ANSWER_IMAGE[mLevelPos][question]);
        mContinueButton.setOnClickListener(this);
    }

    /**
     * Asks to spend one hint. On confirmation it writes one correct letter: into the first empty
     * slot, or, when every slot is filled, over the first letter that is wrong. Then it saves
     * progress and calls check(), which may complete the answer.
     */
    public void useHint() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Would you like to use 1 hint to open the hint?");
        builder.setTitle("SUGESSTION");
        builder.setCancelable(false);

        // "Yes" is placed on the negative button and "No" on the positive one, so the confirming
        // action is the negative click.
        builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // With no hints left the board is not touched and only a toast is shown.
                if (mHint >= 1) {
                    StringBuilder result = new StringBuilder();
                    for (int k = 0; k < mLength; k++) {
                        result.append(mResultTextView[k].getText().toString());
                    }


                    // At least one slot is empty, so the next correct letter goes into the first
                    // empty slot.
                    if (result.length() != mLength) {
                        for (int k = 0; k < mLength; k++) {
                            if (mResultTextView[k].getText() == "") {
                                mPositions = k;
                                // The letter comes from the same position of ANSWER_TEXT; for
                                // "rayban" with only "ra" placed, slot 2 gets 'y'.
                                String text = "" + Question.ANSWER_TEXT[mLevelPos][mQuestions].charAt(mPositions);
                                mResultTextView[mPositions].setText(text);

                                // One visible tile with that letter is hidden, so the tile row
                                // stays in step with the letters placed.
                                for (int i = 0; i < 16; i++) {
                                    if (text.compareTo(mPickTextView[i].getText().toString()) == 0 && mPickTextView[i].getVisibility() == TextView.VISIBLE) {
                                        mPickTextView[i].setVisibility(TextView.INVISIBLE);
                                        break;
                                    }
                                }
                                mHint = mHint - 1;
                                break;
                            }
                        }
                    } else {
                        // Full board: the first slot whose letter differs from the answer,
                        // ignoring case, is overwritten with the correct one.
                        StringBuilder result1 = new StringBuilder();
                        for (int k = 0; k < mLength; k++) {
                            result1.append(mResultTextView[k].getText().toString());
                            if (mResultTextView[k].getText() != "") {

                                char old = Question.ANSWER_TEXT[mLevelPos][mQuestions].charAt(k);
                                char nw = result1.toString().charAt(k);
                                // Differences in case alone are not counted as wrong, which
                                // matches the comparison in check().
                                if (!(String.valueOf(old).equalsIgnoreCase(String.valueOf(nw)))) {
                                    mPositions = k;
                                    String text = "" + Question.ANSWER_TEXT[mLevelPos][mQuestions].charAt(mPositions);
                                    mResultTextView[mPositions].setText(text);

                                    for (int i = 0; i < 16; i++) {
                                        if (text.compareTo(mPickTextView[i].getText().toString()) == 0 && mPickTextView[i].getVisibility() == TextView.VISIBLE) {
                                            mPickTextView[i].setVisibility(TextView.INVISIBLE);
                                            break;
                                        }
                                    }
                                    mHint = mHint - 1;
                                    break;
                                }
                            }
                        }
                    }

                    // The level test here uses the total as it stands, because a hint does not add
                    // to the answered counters.
                    if (mTotalAnswered == LEVEL_TO_140_PEARL
                            || mTotalAnswered == LEVEL_TO_150_PEARL
                            || mTotalAnswered == LEVEL_TO_160_PEARL
                            || mTotalAnswered == LEVEL_TO_170_PEARL
                            || mTotalAnswered == LEVEL_TO_180_PEARL
                            || mTotalAnswered == LEVEL_TO_190_PEARL
                            || mTotalAnswered == LEVEL_TO_200_PEARL
                            || mTotalAnswered == LEVEL_TO_210_PEARL
                            || mTotalAnswered == LEVEL_TO_220_PEARL
                            || mTotalAnswered == LEVEL_TO_230_PEARL
                            || mTotalAnswered == LEVEL_TO_240_PEARL
                            || mTotalAnswered == LEVEL_TO_250_PEARL
                            || mTotalAnswered == LEVEL_TO_260_PEARL
                            || mTotalAnswered == LEVEL_TO_270_PEARL
                            || mTotalAnswered == LEVEL_TO_280_PEARL
                            || mTotalAnswered == LEVEL_TO_290_PEARL
                            || mTotalAnswered == LEVEL_TO_300_PEARL
                            || mTotalAnswered == LEVEL_TO_310_PEARL
                            || mTotalAnswered == LEVEL_TO_320_PEARL
                            || mTotalAnswered == LEVEL_TO_330_PEARL
                            || mTotalAnswered == LEVEL_TO_340_PEARL
                            || mTotalAnswered == LEVEL_TO_350_PEARL
                            || mTotalAnswered == LEVEL_TO_360_PEARL
                            || mTotalAnswered == LEVEL_TO_370_PEARL
                            || mTotalAnswered == LEVEL_TO_380_PEARL
                            || mTotalAnswered == LEVEL_TO_390_PEARL
                            || mTotalAnswered == LEVEL_TO_400_PEARL) {
                        mLevel++;
                        mHint += 50;
                        // Moving the total one past the threshold means a later hint no longer
                        // matches that same value.
                        mTotalAnswered = mTotalAnswered + 1;

                        new UnlockLevelDialogFragment(mLevel).show(getActivity().getSupportFragmentManager(), "unlockLevelDialogFragment");
                        SharedPreferencesManager.setLevel(getActivity(), mLevel);
                    }

                    // The reduced balance goes to PlayGameFragment and is saved before check()
                    // runs, because a completed answer then adds its own hint on top.
                    PlayGameFragment.share().removeHint(mHint);
                    SharedPreferencesManager.setData(getActivity(), mHint, mQuestions, mLevelPos, mTotalAnsweredInLevel, mTotalAnswered);
                    // The hint may have filled the last empty slot or fixed the last wrong letter,
                    // so the board is judged again.
                    check();
                } else {
                    // Shown when the balance is 0 or lower.
                    Toast.makeText(getActivity(), "You don't enough hint", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Declining only dismisses the dialog; nothing else changes.
        builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Captures screenShotLinearLayout as a bitmap, saves it as a JPEG named after the current time
     * in milliseconds in the directory from ViewHelper, and passes the saved file to
     * ViewHelper.shareImage.
     */
    private void askFriend() {
        Bitmap bitmap = ViewHelper.getScreenShot(screenShotLinearLayout);

        // With density cleared the bitmap is not scaled for screen density, and it is then
        // re-created over its full width and height before it is stored.
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        File mediaStorageDir = ViewHelper.getMainDirectoryName(getActivity());
        // The millisecond timestamp gives each capture its own file name, so one share does not
        // overwrite the last.
        File nameFile = ViewHelper.store(bitmap, System.currentTimeMillis() + ".jpg", mediaStorageDir);
        ViewHelper.shareImage(getActivity(), nameFile);
    }
}
