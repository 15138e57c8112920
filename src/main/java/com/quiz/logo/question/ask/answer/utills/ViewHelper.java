/*
 * Helpers for the quiz screen. They build the letter cells of the suggestion and answer rows,
 * capture the window as a bitmap, save it as a JPEG under the app's external pictures folder, and
 * offer it to other apps through a share chooser. A custom font loader and a random array pick are
 * also here. A typical share path is getScreenShot, then store into getMainDirectoryName, then
 * shareImage on the returned file.
 */
package com.quiz.logo.question.ask.answer.utills;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quiz.logo.question.ask.answer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class ViewHelper {

    /**
     * Width 0 with weight 1 gives each cell an equal share of the row, so a parent LinearLayout
     * with n cells splits its width n ways. The margins are set on the same params object, which
     * is then reassigned so the view lays out with them. Margins and padding are in pixels, and
     * the text size of 17 is in sp.
     */
    public static TextView setupSuggesstionTextViewDefault(FragmentActivity playing) {
        TextView txt = new TextView(playing);

        txt.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f));

        txt.setBackgroundResource(R.drawable.ic_bt);

        txt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txt.getLayoutParams();

        txt.setTextColor(playing.getResources().getColor(android.R.color.white));
        txt.setPadding(0, 0, 0, 16);
        params.setMargins(2, 0, 2, 0);
        txt.setGravity(Gravity.CENTER);

        txt.setAllCaps(true);
        txt.setTextSize(17);
        txt.setLayoutParams(params);
        return txt;
    }

    /**
     * Built like the suggestion cell, but with a bordered background, primary-colour text, 8 px
     * side margins and 22 sp text.
     */
    public static TextView setupAnswerTextViewDefault(FragmentActivity playing) {
        TextView txt = new TextView(playing);

        txt.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1.0f));

        txt.setBackgroundResource(R.drawable.border_text);

        txt.setTypeface(Typeface.DEFAULT_BOLD);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txt.getLayoutParams();


        txt.setTextColor(playing.getResources().getColor(R.color.colorPrimary));
        txt.setPadding(0, 0, 0, 16);
        params.setMargins(8, 0, 8, 0);
        txt.setGravity(Gravity.CENTER);
        txt.setAllCaps(true);
        txt.setTextSize(22);
        txt.setLayoutParams(params);
        return txt;
    }

    public static Bitmap getScreenShot(View view) {
        // The root view is drawn, so the bitmap covers the whole window rather than only the given
        // view.
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        // A copy is taken before the cache is switched off, so the returned bitmap does not depend
        // on the drawing cache.
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public static File getMainDirectoryName(Context context) {

        //Here we will use getExternalFilesDir and inside that we will make our "Quizz logo game" folder
        //benefit of getExternalFilesDir is that whenever the app uninstalls the images will get deleted automatically.
        File mainDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Quizz logo game");

        //If File is not present create directory

        if (!mainDir.exists()) {
            if (mainDir.mkdir())
                Log.e("Create Directory", "Main Directory Created : " + mainDir);

        }

        // Returned even if mkdir failed, so callers get the path whether or not the folder exists.
        return mainDir;
    }

    public static void shareImage(Context mContext, File file) {
        // The file must lie under a path configured for a FileProvider with this authority, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(
                mContext,
                "com.quiz.logo.question.ask.answer.provider",
                file);

        Intent waIntent = new Intent();
        waIntent.setAction(Intent.ACTION_SEND);
        waIntent.setType("image/*");
        waIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        waIntent.putExtra(Intent.EXTRA_TEXT, "");
        // Grants the app picked in the chooser read access to the content URI.
        waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        waIntent.putExtra(Intent.EXTRA_STREAM,
                uri);

        try {
            mContext.startActivity(Intent.createChooser(waIntent, "Ask Friends"));
        } catch (ActivityNotFoundException ex) {

            Toast.makeText(mContext, "No App Available", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and replaces any file of the same name. Errors
     * are only logged and the File is returned anyway, so the file on disk may be missing or
     * incomplete.
     */
    public static File store(Bitmap bm, String fileName, File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir.getAbsolutePath(), fileName);
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }

    public static void customFont(Context context, TextView view) {
        // The font asset is loaded again on each call.
        Typeface myCustomFont = Typeface.createFromAsset( context.getAssets(), "fonts/pony.ttf");
        view.setTypeface(myCustomFont);
    }

    public static int getRandom(int[] array) {
        // nextInt picks an index from 0 to length minus 1, for example 0 to 3 for four values. An
        // empty array makes nextInt throw IllegalArgumentException.
        int rnd = new Random().nextInt(array.length);
        return array[rnd];
    }
}
