/*
 * Binds one submenu text row in a RecyclerView. The static factory inflates the cell layout and
 * wraps it in a holder. The bind method shows one of two overlapping text views depending on the
 * item's element type, colors their parent, and gives both views one click handler that forwards
 * the item to the listener.
 */
package com.ue.projects.framework.uemenu.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ue.projects.framework.uemenu.R;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.fragments.UESubMenuFragment;
import com.ue.projects.framework.uemenu.utils.Utils;

public class UESubMenuViewHolder extends RecyclerView.ViewHolder {
    private TextView text;
    private TextView textSelected;

    /**
     * Reachable only through the factory below, so every holder is backed by the submenu text cell
     * layout.
     */
    private UESubMenuViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.menu_nivel2_text_item);
        textSelected = itemView.findViewById(R.id.selected_menu_nivel2_text_item);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderTextCell(ViewGroup parent) {
        Context context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.ue_submenu_text_cell, parent, false);
        return new UESubMenuViewHolder(view);
    }

    public void onBindViewHolderTextCell(final MenuItem item, final UESubMenuFragment.OnSubMenuItemSelectedListener listener) {
        // When the layout has no plain text view, nothing is rebound, so a recycled row keeps its
        // earlier label and listeners.
        if (text != null) {

            // 18: elemento destacado
            if (item.getElementType() == 18) {
                changeParentBackground(R.color.ue_submenu_selected);
                textSelected.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
            } else {
                changeParentBackground(R.color.ue_submenu_bg);
                textSelected.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
            }
            // Both views get the same name and, below, the same listener, so whichever one is
            // visible shows the label and reports the click.
            text.setText(item.getName());
            textSelected.setText(item.getName());
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Utils.preventMultiClick(v);
                    if (listener != null) {
                        listener.onSubMenuItemSelected(item);
                    }
                }
            };
            text.setOnClickListener(onClickListener);
            textSelected.setOnClickListener(onClickListener);
        }
    }

    /**
     * The row is colored through the text view's parent; if the text view has no View parent,
     * nothing changes.
     */
    private void changeParentBackground(int idRes) {
        if (text.getParent() != null && text.getParent() instanceof View) {
            View parent = (View) text.getParent();
            parent.setBackgroundResource(idRes);
        }
    }
}
