/*
 * Shows one player on the pitch as a card with two faces. configureView fills a layout with
 * mPlayer's name, shirt number, both kit drawings in the team colours and icons for goals, own
 * goals, cards, substitution and injury, and setSubstitute writes the substitute's shirt number
 * into a second number view. initAnimationChange flips the card with animator resources and,
 * through changeDataTo, fades each name and icon view out, rewrites it for the newly shown player
 * via checkViewData and fades it back in. mIsBackVisible records which face is on show and decides
 * both getVisiblePlayer's answer and the substitution arrow drawn.
 */
package com.telnoto.marca.views;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.PlayerLineup;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.SubstitutePlayerLineup;

public class AlignmentPlayerView extends LinearLayout {

    private PlayerLineup mPlayer;
    /**
     * Back-face player; stays null until setSubstitute is called, and AlignmentLineView flips only
     * views where it is set.
     */
    private PlayerLineup mSubstitutePlayer;
    private int mShirtMainColor;
    private int mShirtSecondColor;

    /**
     * True while the back face is shown; toggled by initAnimationChange and preset by the
     * banquillo constructor.
     */
    private boolean mIsBackVisible =  false;

    /**
     * Length of each fade in this class; AlignmentLineView also waits seven of these before
     * flipping a card back.
     */
    public static final int DURATION_MILLIS = 300;

    /**
     * Leaves the view empty; the other methods here expect the inflated layout.
     */
    public AlignmentPlayerView(Context context) {
        super(context);
    }

    /**
     * Colours are stored before configureView, which applies them to both kit drawings.
     */
    public AlignmentPlayerView(Context context, int mainColor, int secondColor, PlayerLineup player) {
        super(context);
        this.mShirtMainColor = mainColor;
        this.mShirtSecondColor = secondColor;
        configureView(player);
    }

    public AlignmentPlayerView(Context context, int mainColor, int secondColor, PlayerLineup player, AttributeSet attrs) {
        super(context, attrs);
        this.mShirtMainColor = mainColor;
        this.mShirtSecondColor = secondColor;
        configureView(player);
    }

    /**
     * Sets the back-face flag before configureView, so the align_change_in arrow is drawn and the
     * injury icon hidden; getVisiblePlayer then returns mSubstitutePlayer, which is null until
     * setSubstitute runs.
     */
    public AlignmentPlayerView(Context context, int mainColor, int secondColor, PlayerLineup player, boolean banquillo) {
        super(context);
        this.mShirtMainColor = mainColor;
        this.mShirtSecondColor = secondColor;
        this.mIsBackVisible = banquillo;
        configureView(player);
    }

    /**
     * Returns the player on the face now shown, which AlignmentLineView's click handler passes on.
     */
    public PlayerLineup getVisiblePlayer() {
        if (mIsBackVisible) {
            return mSubstitutePlayer;
        }else {
            return mPlayer;
        }
    }

    public PlayerLineup getPlayer() {
        return mPlayer;
    }

    private void configureView(final PlayerLineup player) {

        //LayoutProperties
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.TOP);
        // Width 0 with weight 1 gives each player an equal share of a horizontal row's width.
        setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

        this.mPlayer = player;
        View v = View.inflate(getContext(), R.layout.alignment_player, null);

        //TextView TextName
        TextView textView = v.findViewById(R.id.txtName);
        textView.setText(this.mPlayer.getName());

        //TextView Dorsal
        TextView dorsalView = v.findViewById(R.id.txtNumber);
        dorsalView.setText(this.mPlayer.getShirtNumber());

        UEEquipementView equipementView = v.findViewById(R.id.equipementView);
        equipementView.setColorCode(mShirtMainColor);
        equipementView.setSecondColorCode(mShirtSecondColor);

        UEEquipementView equipementViewChange = v.findViewById(R.id.equipementViewChange);
        equipementViewChange.setColorCode(mShirtMainColor);
        equipementViewChange.setSecondColorCode(mShirtSecondColor);

        // Goals
        View circleGoals = v.findViewById(R.id.circle_num_goals);
        TextView textGoals = v.findViewById(R.id.text_num_goals);
        // The count bubbles start hidden and are shown below only for counts other than "0" and
        // "1".
        circleGoals.setVisibility(View.GONE);
        textGoals.setVisibility(View.GONE);

        // Own Goals
        View circleOwnGoals = v.findViewById(R.id.circle_num_owngoals);
        TextView textOwnGoals = v.findViewById(R.id.text_num_owngoals);
        circleOwnGoals.setVisibility(View.GONE);
        textOwnGoals.setVisibility(View.GONE);

        ImageView cardsImage = v.findViewById(R.id.imageTopRight);
        ImageView goalImage = v.findViewById(R.id.imageTopLeft);
        ImageView ownGoalImage = v.findViewById(R.id.imageBottomLeft);
        ImageView injuryImage = v.findViewById(R.id.img_injury);

        // Goal and own-goal counts arrive as strings: "0" hides the icon, "1" shows the icon
        // alone, and any other value, such as "3", also shows the bubble with that text.
        if (mPlayer.getMatchPlayerStats() != null) {

            //Goal images
            if (TextUtils.equals(mPlayer.getMatchPlayerStats().getGoals(), "0")) {
                goalImage.setVisibility(View.GONE);
            }else {
                goalImage.setVisibility(View.VISIBLE);
                if (!TextUtils.equals(mPlayer.getMatchPlayerStats().getGoals(), "1")) {
                    circleGoals.setVisibility(View.VISIBLE);
                    textGoals.setVisibility(View.VISIBLE);
                    textGoals.setText(mPlayer.getMatchPlayerStats().getGoals());
                }
            }

            //Setear imagenes de autogoles
            if (TextUtils.equals(mPlayer.getMatchPlayerStats().getOwnGoals(), "0")) {
                ownGoalImage.setVisibility(View.GONE);
            }else {
                ownGoalImage.setVisibility(View.VISIBLE);
                if (!TextUtils.equals(mPlayer.getMatchPlayerStats().getOwnGoals(), "1")) {
                    circleOwnGoals.setVisibility(View.VISIBLE);
                    textOwnGoals.setVisibility(View.VISIBLE);
                    textOwnGoals.setText(mPlayer.getMatchPlayerStats().getOwnGoals());
                }
            }

            setCardsImage(cardsImage, mPlayer);

        } else {
            cardsImage.setVisibility(View.GONE);
            goalImage.setVisibility(View.GONE);
            ownGoalImage.setVisibility(View.GONE);
        }

        ImageView changeImage = v.findViewById(R.id.imageBottomRight);
        // On the front face a substitution shows align_change_out plus the injury icon when the
        // reason is INJURY; on the back face it shows align_change_in and never the injury icon.
        if (player.getChangeTo() != null) {
            SubstitutePlayerLineup.Reason reason = player.getChangeTo().getReason();
            changeImage.setVisibility(View.VISIBLE);
            if (!mIsBackVisible) {
                changeImage.setImageResource(R.drawable.align_change_out);
                if (reason.equals(SubstitutePlayerLineup.Reason.INJURY)) {
                    injuryImage.setVisibility(View.VISIBLE);
                } else {
                    injuryImage.setVisibility(View.GONE);
                }
            } else {
                changeImage.setImageResource(R.drawable.align_change_in);
                injuryImage.setVisibility(View.GONE);
            }
        } else {
            changeImage.setVisibility(View.GONE);
            injuryImage.setVisibility(View.GONE);
        }

        addView(v);
    }

    /**
     * Picks one icon from the two card counts: both "0" hides it, yellow "0" shows a red card, red
     * "0" shows a yellow card, and anything else, such as yellow "1" with red "1", shows the
     * double-yellow icon.
     */
    private void setCardsImage(ImageView cardsImage, PlayerLineup player) {
        if (player.getMatchPlayerStats() == null) {
            cardsImage.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.equals(player.getMatchPlayerStats().getYellowCards(), "0") &&
                TextUtils.equals(player.getMatchPlayerStats().getRedCards(), "0")) {
            cardsImage.setVisibility(View.GONE);
        } else {
            cardsImage.setVisibility(View.VISIBLE);
            if (TextUtils.equals(player.getMatchPlayerStats().getYellowCards(), "0")) {
                cardsImage.setImageResource(R.drawable.align_redcard);
            } else if (!TextUtils.equals(player.getMatchPlayerStats().getYellowCards(), "0") &&
                    TextUtils.equals(player.getMatchPlayerStats().getRedCards(), "0")) {
                cardsImage.setImageResource(R.drawable.align_yellowcard);
            } else {
                cardsImage.setImageResource(R.drawable.align_doubleyellowcard);
            }
        }
    }

    /**
     * Each call toggles faces: from the front it runs the out animator on player_view and the in
     * animator on player_view_change and shows mSubstitutePlayer's data, from the back it runs the
     * reverse animators and restores mPlayer's data. changeDataTo runs before mIsBackVisible is
     * toggled, so views it updates at once see the old value, while views updated after their
     * fade-out see the new one.
     */
    public void initAnimationChange() {
        View visibleView = findViewById(R.id.player_view);
        View hideView = findViewById(R.id.player_view_change);

        if (!mIsBackVisible) {

           AnimatorSet mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.out_animation);
           AnimatorSet mSetLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.in_animation);

            mSetRightOut.setTarget(visibleView);
            mSetLeftIn.setTarget(hideView);

            mSetRightOut.start();
            mSetLeftIn.start();

            changeDataTo(mSubstitutePlayer);

            mIsBackVisible = true;

        } else {

            AnimatorSet mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.out_animation_reverse);
            AnimatorSet mSetLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.in_animation_reverse);

            mSetRightOut.setTarget(hideView);
            mSetLeftIn.setTarget(visibleView);

            mSetRightOut.start();
            mSetLeftIn.start();

            changeDataTo(mPlayer);

            mIsBackVisible = false;
        }
    }

    /**
     * Refreshes name and icon views only; shirt numbers are not touched here, as txtNumber is set
     * by configureView and txtNumberChange by setSubstitute.
     */
    private void changeDataTo(final PlayerLineup player) {

        TextView nameView = findViewById(R.id.txtName);
        ImageView topRightImage = findViewById(R.id.imageTopRight);
        ImageView topLeftImage = findViewById(R.id.imageTopLeft);
        ImageView bottomRightImage = findViewById(R.id.imageBottomRight);
        ImageView bottomLeftImage = findViewById(R.id.imageBottomLeft);

        View circleGoals = findViewById(R.id.circle_num_goals);
        TextView textGoals = findViewById(R.id.text_num_goals);

        View circleOwnGoals = findViewById(R.id.circle_num_owngoals);
        TextView textOwnGoals = findViewById(R.id.text_num_owngoals);

        ImageView injuryImage = findViewById(R.id.img_injury);

        //Change Name
        initStatViewsAnimation(nameView, player);
        initStatViewsAnimation(topRightImage, player);
        initStatViewsAnimation(topLeftImage, player);
        initStatViewsAnimation(bottomRightImage, player);
        initStatViewsAnimation(bottomLeftImage, player);

        initStatViewsAnimation(circleGoals, player);
        initStatViewsAnimation(textGoals, player);
        initStatViewsAnimation(circleOwnGoals, player);
        initStatViewsAnimation(textOwnGoals, player);

        // The injury icon is touched only when the incoming player has an INJURY substitution;
        // otherwise it keeps its current state.
        if (player.getChangeTo() != null && player.getChangeTo().getReason().equals(SubstitutePlayerLineup.Reason.INJURY)) {
            initStatViewsAnimation(injuryImage, player);
        }
    }

    /**
     * Visible views fade out over DURATION_MILLIS, then take the new data and fade in if still
     * visible; hidden views take the new data at once and, if now visible, fade in after a
     * DURATION_MILLIS offset so they appear together with the others. fillAfter keeps each fade's
     * final alpha on the view.
     */
    private void initStatViewsAnimation(final View view, final PlayerLineup player) {
        if (view.getVisibility() == View.VISIBLE) {
            final AlphaAnimation animationFadeOut = new AlphaAnimation(1, 0);
            animationFadeOut.setDuration(DURATION_MILLIS);
            animationFadeOut.setFillAfter(true);
            animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // This runs after the fade-out, by which time initAnimationChange has already
                    // toggled mIsBackVisible.
                    checkViewData(view, player);
                    if (view.getVisibility() == View.VISIBLE) {
                        final AlphaAnimation animationFadeIn = new AlphaAnimation(0, 1);
                        animationFadeIn.setDuration(DURATION_MILLIS);
                        animationFadeIn.setFillAfter(true);
                        view.startAnimation(animationFadeIn);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(animationFadeOut);
        } else {
            checkViewData(view, player);
            if (view.getVisibility() == View.VISIBLE) {
                final AlphaAnimation animationFadeIn = new AlphaAnimation(0, 1);
                animationFadeIn.setDuration(DURATION_MILLIS);
                animationFadeIn.setFillAfter(true);
                animationFadeIn.setStartOffset(DURATION_MILLIS);
                view.startAnimation(animationFadeIn);
            }
        }
    }

    /**
     * Every view is made visible first, so each branch, chosen by the view's id, only has to
     * decide whether to hide it.
     */
    private void checkViewData(View view, PlayerLineup player) {
        view.setVisibility(View.VISIBLE);
        if (view.getId() == R.id.txtName) {
            ((TextView) view).setText(player.getName());
        } else if (view.getId() == R.id.imageTopRight) {
            setCardsImage((ImageView)view, player);
        } else if (view.getId() == R.id.imageTopLeft) {
            if (player.getMatchPlayerStats() != null) {
                // Hidden for "0" goals or missing stats; any other value shows the goal icon, as
                // in configureView.
                if (TextUtils.equals("0", player.getMatchPlayerStats().getGoals())) {
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(View.VISIBLE);
                }
            }else {
                view.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.circle_num_goals) {
            if (player.getMatchPlayerStats() != null) {
                // Counts of "0" or "1" hide the bubble, the same rule configureView uses.
                if (TextUtils.equals("0", player.getMatchPlayerStats().getGoals()) ||
                        TextUtils.equals("1", player.getMatchPlayerStats().getGoals())) {
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(View.VISIBLE);
                }
            }else {
                view.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.text_num_goals) {
            if (player.getMatchPlayerStats() != null) {
                if (TextUtils.equals("0", player.getMatchPlayerStats().getGoals()) ||
                        TextUtils.equals("1", player.getMatchPlayerStats().getGoals())) {
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(View.VISIBLE);
                    ((TextView)view).setText(player.getMatchPlayerStats().getGoals());
                }
            }else {
                view.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.imageBottomLeft) {
            if (player.getMatchPlayerStats() != null) {
                if (TextUtils.equals("0", player.getMatchPlayerStats().getOwnGoals())) {
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(View.VISIBLE);
                }
            }else {
                view.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.circle_num_owngoals) {
            if (player.getMatchPlayerStats() != null) {
                if (TextUtils.equals("0", player.getMatchPlayerStats().getOwnGoals()) ||
                        TextUtils.equals("1", player.getMatchPlayerStats().getOwnGoals())) {
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(View.VISIBLE);

                }
            }else {
                view.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.text_num_owngoals) {
            if (player.getMatchPlayerStats() != null) {
                if (TextUtils.equals("0", player.getMatchPlayerStats().getOwnGoals()) ||
                        TextUtils.equals("1", player.getMatchPlayerStats().getOwnGoals())) {
                    view.setVisibility(View.GONE);
                }else {
                    view.setVisibility(View.VISIBLE);
                    ((TextView)view).setText(player.getMatchPlayerStats().getOwnGoals());
                }
            }else {
                view.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.imageBottomRight) {
            // After the first line of this method made the view visible this check always holds,
            // so the arrow is chosen from mIsBackVisible as it stands when this runs.
            if (view.getVisibility() == View.VISIBLE) {
                ImageView imageView = (ImageView) view;
                if (!mIsBackVisible) {
                    imageView.setImageResource(R.drawable.align_change_out);
                }else {
                    imageView.setImageResource(R.drawable.align_change_in);
                }
            }
        } else if (view.getId() == R.id.img_injury) {
            view.setVisibility(View.GONE);
            // Shown only when the player is the front-face player and was substituted because of
            // injury, so it never shows for the back-face data.
            if (player.getId().equals(mPlayer.getId()) &&
                    player.getChangeTo() != null && player.getChangeTo().getReason().equals(SubstitutePlayerLineup.Reason.INJURY)) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs the layout inflated by configureView, since it writes into txtNumberChange, and a
     * non-null substitute.
     */
    public void setSubstitute(PlayerLineup substitute) {
        this.mSubstitutePlayer = substitute;
        TextView dorsalChangeView = findViewById(R.id.txtNumberChange);
        dorsalChangeView.setText(this.mSubstitutePlayer.getShirtNumber());
    }

    public PlayerLineup getSubstitutePlayer() {
        return mSubstitutePlayer;
    }
}
