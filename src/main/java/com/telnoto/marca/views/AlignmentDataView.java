/*
 * Builds the header block of one team's lineup: configureView makes this a vertical full-width
 * container, inflates a child layout and fills in the team name, the formation written with dashes
 * and the coach name, then loads the crest image when a crest URL is present. The TeamLineup
 * passed in is kept and handed back by getPlayer.
 */
package com.telnoto.marca.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.UEImageLoader;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.alineacion.TeamLineup;

public class AlignmentDataView extends LinearLayout {

    private TeamLineup mTeamLineup;
    /**
     * Set only by the three-argument constructor, before configureView reads it; with the other
     * constructors it stays null and no crest is loaded.
     */
    private String mEscudoUrl;


    /**
     * No layout is inflated here and mTeamLineup stays null.
     */
    public AlignmentDataView(Context context) {
        super(context);
    }

    public AlignmentDataView(Context context, TeamLineup team, AttributeSet attrs) {
        super(context, attrs);
        configureView(team);
    }

    public AlignmentDataView(Context context, TeamLineup team, String escudoUrl) {
        super(context);
        this.mEscudoUrl = escudoUrl;
        configureView(team);
    }


    public TeamLineup getPlayer() {
        return mTeamLineup;
    }

    private void configureView(TeamLineup team) {

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.TOP);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        this.mTeamLineup = team;

        View v = View.inflate(getContext(), R.layout.alignment_data_layout, null);
        TextView textView = v.findViewById(R.id.teamNameTextView);
        textView.setText(team.getName());

        TextView uEFormationTextView = v.findViewById(R.id.formationTextView);
        // Each character becomes one segment: for "433" the first pass adds "4" to the empty
        // string and the next two passes add "-3" each, giving "4-3-3".
        String form = "";
        for (int i=0; i < team.getFormation().length(); i++ ) {
            if (TextUtils.isEmpty(form)) {
                form += team.getFormation().charAt(i);
            }else {
                form += "-" + team.getFormation().charAt(i);
            }
        }
        uEFormationTextView.setText(form);

        TextView coachNameTextView = v.findViewById(R.id.coachNameTextView);
        coachNameTextView.setText(team.getCouchtName());

        if (!TextUtils.isEmpty(mEscudoUrl)) {
            ImageView escudoImageView = v.findViewById(R.id.escudoImageView);
            UEImageLoader.Companion.loadImage(getContext(), mEscudoUrl, escudoImageView);
        }

        addView(v);

    }
}
