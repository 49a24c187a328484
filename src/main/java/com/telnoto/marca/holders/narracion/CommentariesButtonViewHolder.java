/*
 * Shows a tappable row with a title and a comment count, and passes taps to a listener supplied by
 * the caller, along with the bound comments URL. The factory inflates the layout and stores the
 * listener. onBind fills both texts and installs the click handler. A null item leaves the row
 * untouched.
 */
package com.telnoto.marca.holders.narracion;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.vistas.CommentariesButtonView;

public class CommentariesButtonViewHolder extends UEViewHolder {

    private TextView txtButtonTitle;
    private TextView txtNumCommentaries;
    private OnCommentariesButtonInteraction mListener;

    private CommentariesButtonViewHolder(View itemView, OnCommentariesButtonInteraction listener) {
        super(itemView);
        
        txtButtonTitle = itemView.findViewById(R.id.button_commentaries_title);
        txtNumCommentaries = itemView.findViewById(R.id.num_commentaries);
        mListener = listener;
    }

    public static CommentariesButtonViewHolder onCreate(ViewGroup parent, OnCommentariesButtonInteraction listener){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.commentaries_button_item, parent, false);
        return new CommentariesButtonViewHolder(itemView, listener);
    }

    public void onBind(final CommentariesButtonView buttonViewObject) {
        if (buttonViewObject != null) {
            txtButtonTitle.setText(buttonViewObject.getButtonTitle());
            // A null or empty count shows as "0" rather than leaving the view blank.
            if(!TextUtils.isEmpty(buttonViewObject.getCommentariesNumber())) {
                txtNumCommentaries.setText(buttonViewObject.getCommentariesNumber());
            } else {
                txtNumCommentaries.setText("0");
            }
            // The click handler is replaced on every bind, so a recycled row always reports the
            // URL of its latest item. mListener must be non-null, or a tap throws a
            // NullPointerException.
            itemView.setOnClickListener(v -> {
                Utils.preventMultiClick(v);
                mListener.onCommentariesClick(buttonViewObject.getUrlCommentaries());
            });
        }
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }

    @Override
    public void recycleHolder() {

    }

    /**
     * Implemented by the host of the row. It receives the value of getUrlCommentaries from the
     * bound item, unchanged.
     */
    public interface OnCommentariesButtonInteraction {
        void onCommentariesClick(String urlCommentaries);
    }
}
