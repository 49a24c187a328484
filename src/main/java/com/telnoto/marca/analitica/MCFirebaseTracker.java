/*
 * Extends the shared Firebase tracker so that every parameter map it builds carries one extra
 * field. The constructor only forwards its arguments to the parent. The override lets the parent
 * assemble the map first and then adds the premium-detail key on top.
 */
package com.telnoto.marca.analitica;

import android.content.Context;

import com.ue.projects.framework.ueanalitica.firebase.UEFirebaseTracker;
import com.ue.projects.framework.ueanalitica.interfaces.UETrackerListener;

import java.util.HashMap;

public class MCFirebaseTracker extends UEFirebaseTracker {

    public static final String BE_CONTENT_PREMIUM_DETAIL = "be_content_premium_detail";

    public MCFirebaseTracker(Context context, String appName, UETrackerListener loginInterface, UEFirebaseTracker.UEFirebaseAnalyticInterface uEFirebaseAnalyticInterface) {
        super(context, appName, loginInterface, uEFirebaseAnalyticInterface);
    }

    @Override
    public HashMap<String, Object> createTrackParams(Context context, String appVersionName, String[] subsections, String newsId, String newsTitle, String tags, String multimedia, String contentType, String theme, String navigationType, String scrollType, String source, String author, String iabTax, boolean isCMSList) {
        HashMap<String, Object> params = super.createTrackParams(context, appVersionName, subsections, newsId, newsTitle, tags, multimedia, contentType, theme, navigationType, scrollType, source, author, iabTax, isCMSList);

        // Written last with the fixed value abierto, so it replaces any value the parent put under
        // the same key.
        params.put(BE_CONTENT_PREMIUM_DETAIL, "abierto");

        return params;
    }
}
