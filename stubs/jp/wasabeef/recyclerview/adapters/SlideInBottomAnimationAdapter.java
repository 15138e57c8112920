/*
 * Stand-in for the recyclerview-animators library's SlideInBottomAnimationAdapter (its
 * android.support line is not served), written for this project: each bound item slides up from
 * the bottom of the screen.
 */
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideInBottomAnimationAdapter extends AnimationAdapter {

    public SlideInBottomAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }

    @Override
    Animator[] getAnimators(View view) {
        // Starts at screen height; the library starts at item height.
        float bottom = view.getResources().getDisplayMetrics().heightPixels;
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", bottom, 0f)};
    }
}
