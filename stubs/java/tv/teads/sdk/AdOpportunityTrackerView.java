// Stand-in for the Teads SDK's AdOpportunityTrackerView (the SDK is not served).
package tv.teads.sdk;

import android.content.Context;
import android.view.View;

public class AdOpportunityTrackerView extends View {
    public AdOpportunityTrackerView(Context context) {
        super(context);
    }
}
