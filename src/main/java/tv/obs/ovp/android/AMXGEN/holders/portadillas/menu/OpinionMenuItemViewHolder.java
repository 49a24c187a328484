/*
 * Opinion row for a menu list. onCreate builds it from the shared portadilla_menu_item layout.
 * onBind delegates content to the inherited opinion bind and then pushes isActivated() onto the
 * root view, so activated-state styling reflects the holder.
 */
package tv.obs.ovp.android.AMXGEN.holders.portadillas.menu;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.OpinionViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.holders.portadillas.OpinionItemViewHolder;

public class OpinionMenuItemViewHolder extends OpinionItemViewHolder {

    public OpinionMenuItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * This is the same inflation pattern as the other menu holders: the parent supplies layout
     * params, attachToRoot is false, and viewType is not used.
     */
    public static OpinionViewHolder onCreate(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.portadilla_menu_item, parent, false);
        return new OpinionMenuItemViewHolder(v);
    }

    @Override
    public void onBind(int pos, CMSItem item, @Nullable ViewOutlineProvider outlineProvider, @Nullable UECMSListInteractionListener listener) {
        super.onBind(pos, item, outlineProvider, listener);
        // Ordering matters here: it runs after super.onBind, so the activated flag is the final
        // state left on the view.
        itemView.setActivated(isActivated());
    }
}
