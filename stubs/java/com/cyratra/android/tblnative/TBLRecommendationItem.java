// Stand-in for the content-recommendation SDK (com.cyratra.android, served by no registry): one
// recommended item and the views that show it.
package com.cyratra.android.tblnative;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public class TBLRecommendationItem {
    private final String title;
    private final String branding;
    private final String imageUrl;

    public TBLRecommendationItem(String title, String branding, String imageUrl) {
        this.title = title;
        this.branding = branding;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The returned view is always empty: this stub never loads the image at getImageUrl, unlike
     * the SDK's thumbnail view.
     */
    public ImageView getThumbnailView(Context context) {
        return new ImageView(context);
    }

    public TextView getTitleView(Context context) {
        TextView view = new TextView(context);
        view.setText(title);
        return view;
    }

    public TextView getBrandingView(Context context) {
        if (branding == null) return null;
        TextView view = new TextView(context);
        view.setText(branding);
        return view;
    }
}
