// Stand-in for Google Mobile Ads' nativead.MediaView, which play-services-ads 19.0.1 (the newest
// version served) lacks: the view a native ad's image or video goes in.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
