package tv.obs.ovp.android.AMXGEN.activities;

import com.ue.projects.framework.ueanalitica.manager.UETrackingManager;
import com.ue.projects.framework.uecoreeditorial.UEBaseActivity;

public abstract class BaseActivity extends UEBaseActivity {

    @Override
    protected abstract int getMainLayout();

    @Override
    protected void onResume() {
        // Tracking is resumed before the base class resumes and paused before it pauses, so
        // lifecycle events bracket the activity's visible time.
        UETrackingManager.getInstance().resumeLifeCycle();
        super.onResume();
    }

    @Override
    protected void onPause(){
        UETrackingManager.getInstance().pauseLifeCycle();
        super.onPause();
    }
}
