/*
 * Album row for a menu list. onCreate inflates the shared portadilla_menu_item layout and wraps it
 * in this holder. onBind lets the inherited album bind fill the row, then copies the holder's
 * activated state onto the root view. The selected entry can then be styled through the layout's
 * activated-state drawables.
 */
package tv.obs.ovp.android.AMXGEN.holders.portadillas.menu;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.AlbumViewHolder;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.holders.portadillas.AlbumItemViewHolder;

public class AlbumMenuItemViewHolder extends AlbumItemViewHolder {

	public AlbumMenuItemViewHolder(View itemView) {
		super(itemView);
	}

	/**
	 * The view is inflated with attachToRoot false because RecyclerView attaches each holder's
	 * view itself. viewType is not used.
	 */
	public static AlbumViewHolder onCreate(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.portadilla_menu_item, parent, false);
		return new AlbumMenuItemViewHolder(v);
	}

    @Override
    public void onBind(int pos, CMSItem item, @Nullable ViewOutlineProvider outlineProvider, @Nullable UECMSListInteractionListener listener) {
        super.onBind(pos, item, outlineProvider, listener);
        // This runs after the inherited bind, so whatever that bind did, the root view ends up
        // with the activated flag that isActivated() returns.
        itemView.setActivated(isActivated());
    }
}
