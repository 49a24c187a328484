/*
 * Helpers for view transitions and click throttling. changeVisibility fades one view in and fades
 * the others out, setting each hidden view to GONE when its animation ends. preventMultiClick
 * makes a view unclickable for 300 ms.
 */
package com.ue.projects.framework.uemenu.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

public class Utils {

    public static void changeVisibility(Context context, final View toShow, final View... views) {
        int animTime;
        try {
            // Uses the platform short animation duration, falling back to 300 ms if the resource
            // lookup throws.
            animTime = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        } catch (Exception e) {
            animTime = 300;
        }
        try {

            if (toShow != null) {
                // The view is made VISIBLE before fading to alpha 1, because a GONE view would
                // stay hidden even at full alpha.
                toShow.setVisibility(View.VISIBLE);
                toShow.animate().setDuration(animTime).alpha(1).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        toShow.setVisibility(View.VISIBLE);
                    }
                });
            }
            if (views != null) {
                for (View v : views) {
                    if (v != null) {
                        final View hideView = v;
                        hideView.animate().setDuration(animTime).alpha(0).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // GONE is set only once the fade has finished, so the view
                                // disappears gradually rather than at once.
                                hideView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            //NO ANIMATION
            for (View v : views) {
                // When animating throws, each non-null view is hidden at once, with no fade.
                if (v != null) {
                    v.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Evita que el usuario pueda clicar dos veces seguidas la vista en un lapso de 300ms
     *
     * @param view Vista que quieres preservar de que se pueda clickar dos veces seguidas.
     */
    public static void preventMultiClick(final View view) {
        // A view that is already unclickable, for example during an earlier 300 ms lock, is left
        // alone, so a second call does not schedule a second re-enable.
        if (!view.isClickable()) {
            return;
        }
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 300);
    }

}
