/*
 * Binds a SectionLink to a list cell that has a title and an optional image. onCreate inflates the
 * cell layout. onBind sets a click handler and shows or hides the title. When the item has a URL
 * and positive dimensions, onBind shows the image, resizes it after the first layout to keep the
 * item's aspect ratio, and clips it to an outline if a provider is given. It then loads the image
 * through the core manager's image loader, which hides the view if the load fails.
 */
package com.ue.projects.framework.uecoreeditorial.holders.portadillas;

import android.os.Build;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ue.projects.framework.uecoreeditorial.R;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.AsyncLoadInterface;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;
import com.ue.projects.framework.uemenu.datatypes.SectionLink;

public class SectionLinkViewHolder extends UEPortadillaViewHolder {

    protected ImageView image;
    private TextView title;

    private SectionLinkViewHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.ue_cms_list_item_title);
        image = itemView.findViewById(R.id.ue_cms_list_item_image);
    }

    public static SectionLinkViewHolder onCreate(ViewGroup parent) {
        // With a null parent, the layout_ attributes on the XML root are not applied at inflation.
        View view = View.inflate(parent.getContext(), R.layout.ue_cell_section_link, null);
        return new SectionLinkViewHolder(view);
    }

    public void onBind(@Nullable final SectionLink item, @Nullable final ViewOutlineProvider provider, @Nullable final UECMSListInteractionListener mListener) {

        // The handler is only replaced when a listener is given; with null, any handler from an
        // earlier bind stays on the view.
        if (mListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Utils.preventMultiClick(v);
                    mListener.onSectionLinkClick(item);
                }
            });
        }

        // A null item changes nothing, so the title and image keep whatever state an earlier bind
        // left.
        if (item != null) {

            // A missing title view or empty text both lead to the else branch, which hides the
            // title only when the view exists.
            if (title != null && !TextUtils.isEmpty(item.getText())) {
                title.setText(item.getText());
                title.setVisibility(View.VISIBLE);
            } else {
                if (title != null) {
                    title.setVisibility(View.GONE);
                }
            }

            if (image != null) {
                // Both dimensions must be above zero; the width check also keeps the ratio below
                // from dividing by zero.
                if (item.getImageUrl() != null && !TextUtils.isEmpty(item.getImageUrl()) && item.getImageHeight()
                        > 0 && item.getImageWidth() > 0) {


                    image.setVisibility(View.VISIBLE);
                    // Sizing waits for layout because the measured width is still zero before the
                    // first pass.
                    image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed at once so that the params change below does not run this
                            // listener again on the next layout.
                            image.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            int imageWidth = image.getMeasuredWidth();
                            // Integer math keeps the item's aspect ratio: a 360 px wide view for a
                            // 1200x800 image gets 360 * 800 / 1200 = 240 px.
                            int imageHeight = imageWidth * item.getImageHeight() / item.getImageWidth();

                            // These params replace any set from the XML: full width, the computed
                            // height, and 8 dp above and below.
                            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
                            final int margen = Utils.dpToPx(getContext(), 8);
                            rl.setMargins(0, margen, 0, margen);
                            image.setLayoutParams(rl);
                        }
                    });

                    // Outline clipping only exists from API 21, so older devices show the image
                    // unclipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (provider != null) {
                            image.setOutlineProvider(provider);
                            image.setClipToOutline(true);
                        }
                    }

                    // Visibility follows the load result, so a failed load hides the view and it
                    // takes no space.
                    UECoreManager.Companion.getInstance().getImageLoaderInterface().loadImage(getContext(), item.getImageUrl(), image, new AsyncLoadInterface() {
                        @Override
                        public void onSuccess() {
                            image.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            image.setVisibility(View.GONE);
                        }
                    });
                } else {
                    image.setVisibility(View.GONE);
                }
            }
        }
    }
}
