/*
 * Builds and binds one row of a second-level menu list. The static factory inflates the row layout
 * and wraps it in a holder that finds two labels: a plain one and a highlighted one. Binding shows
 * exactly one of them based on the item's element type, writes the item's name into both, and
 * sends taps on either label to the supplied selection listener. The row background is changed on
 * the labels' parent view rather than on the item view itself.
 */
package tv.obs.ovp.android.AMXGEN.holders.menu;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.fragments.menus.MenuNivel2Fragment;

public class MenuNivel2ViewHolder extends UEViewHolder {
    /**
     * Plain label, visible when the row is not the active one.
     */
    protected TextView text;
    /**
     * Highlighted label, visible only for the active row; after binding, exactly one of the two
     * labels is visible.
     */
    protected TextView textSelected;

    public MenuNivel2ViewHolder(View itemView) {
        super(itemView);

        text = (TextView) itemView.findViewById(R.id.menu_nivel2_text_item);
        textSelected = (TextView) itemView.findViewById(R.id.selected_menu_nivel2_text_item);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderTextCell(ViewGroup parent, int viewType) {
        // Create a new view.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.menu_nivel2_text_cell, parent, false);

        MenuNivel2ViewHolder holder = new MenuNivel2ViewHolder(itemView);

        return holder;
    }

    /**
     * Nothing is bound when the plain label was not found in the inflated layout.
     */
    public void onBindViewHolderTextCell(int position, final MenuItem item, final MenuNivel2Fragment.OnMenuNivel2ItemSelectedListener listener) {
        if (text != null) {
            // Poner fondo activo y resaltar el texto
            if (item.getElementType() == 18) {
                changeParentBackground(R.color.gray_2);
                textSelected.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
            } else {
                changeParentBackground(R.color.white);
                textSelected.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
            }

            // Both labels get the name on every bind, so whichever one is visible shows the
            // current item.
            text.setText(item.getName());
            textSelected.setText(item.getName());

            // One listener is shared by both labels, so a tap on either reports the same item;
            // with a null listener, taps do nothing.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMenuNivel2ItemSelected(item);
                    }
                }
            };

            text.setOnClickListener(clickListener);
            textSelected.setOnClickListener(clickListener);
        }
    }

    /**
     * The resource is applied to the plain label's direct parent. The instanceof check also
     * rejects a null parent, so a label with no parent View leaves the background unchanged.
     */
    protected void changeParentBackground(int drawableResourceId) {
        if ((text.getParent() != null) && (text.getParent() instanceof View)) {
            View parent = (View) text.getParent();

            parent.setBackgroundResource(drawableResourceId);
        }
    }

    /**
     * There is no per-holder cleanup, because each bind replaces the texts, visibility and click
     * listeners.
     */
    @Override
    public void recycleHolder() {
    }
}
