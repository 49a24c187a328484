/*
 * Binds the views of the portadilla_noticia_item layout to typed fields, and every one of them is
 * required. Callers get an instance from inflate, which inflates the layout and optionally adds it
 * to a parent, or from bind with a root inflated elsewhere. bind checks fifteen child ids in a
 * fixed order and stops at the first missing one. As a result, a returned object holds no null
 * field.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

/**
 * Holds the root plus sixteen public view fields; the private constructor is reached only from
 * bind, after each lookup has passed.
 */
public final class PortadillaNoticiaItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout cintilloContainer;
    @NonNull
    public final LinearLayout patrocinioCabecera;
    @NonNull
    public final ImageView patrocinioCabeceraAds;
    @NonNull
    public final ImageView patrocinioCabeceraImg;
    /**
     * Same object as rootView: bind sets it from the root instead of a child lookup, and exposes
     * it publicly while rootView stays private behind getRoot.
     */
    @NonNull
    public final LinearLayout portadillaContainer;
    @NonNull
    public final LinearLayout portadillaItemAdemasContainer;
    @NonNull
    public final TextView portadillaItemAuthor;
    @NonNull
    public final TextView portadillaItemLive;
    @NonNull
    public final TextView portadillaItemSectionText;
    @NonNull
    public final ImageView signwallImageView;
    /**
     * Typed as RelativeLayout; bind's generic lookup infers this type, so a view of another class
     * under this id would fail with ClassCastException at the assignment.
     */
    @NonNull
    public final RelativeLayout ueCmsListItemContainer;
    @NonNull
    public final ImageView ueCmsListItemImage;
    @NonNull
    public final ImageView ueCmsListItemImageIcon;
    @NonNull
    public final FrameLayout ueCmsListItemImagenContainer;
    @NonNull
    public final LinearLayout ueCmsListItemTextContainer;
    @NonNull
    public final TextView ueCmsListItemTitle;

    private PortadillaNoticiaItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout cintilloContainer, @NonNull LinearLayout patrocinioCabecera,
            @NonNull ImageView patrocinioCabeceraAds, @NonNull ImageView patrocinioCabeceraImg,
            @NonNull LinearLayout portadillaContainer,
            @NonNull LinearLayout portadillaItemAdemasContainer,
            @NonNull TextView portadillaItemAuthor, @NonNull TextView portadillaItemLive,
            @NonNull TextView portadillaItemSectionText, @NonNull ImageView signwallImageView,
            @NonNull RelativeLayout ueCmsListItemContainer, @NonNull ImageView ueCmsListItemImage,
            @NonNull ImageView ueCmsListItemImageIcon,
            @NonNull FrameLayout ueCmsListItemImagenContainer,
            @NonNull LinearLayout ueCmsListItemTextContainer, @NonNull TextView ueCmsListItemTitle) {
        this.rootView = rootView;
        this.cintilloContainer = cintilloContainer;
        this.patrocinioCabecera = patrocinioCabecera;
        this.patrocinioCabeceraAds = patrocinioCabeceraAds;
        this.patrocinioCabeceraImg = patrocinioCabeceraImg;
        this.portadillaContainer = portadillaContainer;
        this.portadillaItemAdemasContainer = portadillaItemAdemasContainer;
        this.portadillaItemAuthor = portadillaItemAuthor;
        this.portadillaItemLive = portadillaItemLive;
        this.portadillaItemSectionText = portadillaItemSectionText;
        this.signwallImageView = signwallImageView;
        this.ueCmsListItemContainer = ueCmsListItemContainer;
        this.ueCmsListItemImage = ueCmsListItemImage;
        this.ueCmsListItemImageIcon = ueCmsListItemImageIcon;
        this.ueCmsListItemImagenContainer = ueCmsListItemImagenContainer;
        this.ueCmsListItemTextContainer = ueCmsListItemTextContainer;
        this.ueCmsListItemTitle = ueCmsListItemTitle;
    }

    /**
     * Returns the private root; it is the same object as portadillaContainer.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): with no parent, the layout size attributes on
     * the root are not turned into layout params and the view stays detached.
     */
    @NonNull
    public static PortadillaNoticiaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortadillaNoticiaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent build layout params for the
        // root; adding is deferred to the next step so the returned view is the root, which bind
        // needs.
        View root = inflater.inflate(R.layout.portadilla_noticia_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so when a view is missing the exception comes only after the
        // root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static PortadillaNoticiaItemBinding bind(@NonNull View rootView) {
        // id holds the last required view looked up, so a missing one can be reported.
        int id;
        // Breaking out of this labeled block skips the return and reaches the throw, with id set
        // to the lookup that failed.
        missingId: {
            // For example, a layout lacking ue_cms_list_item_text_container passes the first
            // thirteen lookups and the root cast, then breaks at that id, and the message names
            // it.
            id = R.id.cintillo_container;
            LinearLayout cintilloContainer = ViewBindings.findChildViewById(rootView, id);
            if (cintilloContainer == null) {
                break missingId;
            }

            id = R.id.patrocinio_cabecera;
            LinearLayout patrocinioCabecera = ViewBindings.findChildViewById(rootView, id);
            if (patrocinioCabecera == null) {
                break missingId;
            }

            id = R.id.patrocinio_cabecera_ads;
            ImageView patrocinioCabeceraAds = ViewBindings.findChildViewById(rootView, id);
            if (patrocinioCabeceraAds == null) {
                break missingId;
            }

            id = R.id.patrocinio_cabecera_img;
            ImageView patrocinioCabeceraImg = ViewBindings.findChildViewById(rootView, id);
            if (patrocinioCabeceraImg == null) {
                break missingId;
            }

            // The cast runs in the middle of the lookups, so a root that is not a LinearLayout
            // fails with ClassCastException after the first four checks rather than before them.
            LinearLayout portadillaContainer = (LinearLayout) rootView;

            id = R.id.portadilla_item_ademas_container;
            LinearLayout portadillaItemAdemasContainer = ViewBindings.findChildViewById(rootView, id);
            if (portadillaItemAdemasContainer == null) {
                break missingId;
            }

            id = R.id.portadilla_item_author;
            TextView portadillaItemAuthor = ViewBindings.findChildViewById(rootView, id);
            if (portadillaItemAuthor == null) {
                break missingId;
            }

            id = R.id.portadilla_item_live;
            TextView portadillaItemLive = ViewBindings.findChildViewById(rootView, id);
            if (portadillaItemLive == null) {
                break missingId;
            }

            id = R.id.portadilla_item_section_text;
            TextView portadillaItemSectionText = ViewBindings.findChildViewById(rootView, id);
            if (portadillaItemSectionText == null) {
                break missingId;
            }

            id = R.id.signwall_image_view;
            ImageView signwallImageView = ViewBindings.findChildViewById(rootView, id);
            if (signwallImageView == null) {
                break missingId;
            }

            id = R.id.ue_cms_list_item_container;
            RelativeLayout ueCmsListItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsListItemContainer == null) {
                break missingId;
            }

            id = R.id.ue_cms_list_item_image;
            ImageView ueCmsListItemImage = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsListItemImage == null) {
                break missingId;
            }

            id = R.id.ue_cms_list_item_image_icon;
            ImageView ueCmsListItemImageIcon = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsListItemImageIcon == null) {
                break missingId;
            }

            id = R.id.ue_cms_list_item_imagen_container;
            FrameLayout ueCmsListItemImagenContainer = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsListItemImagenContainer == null) {
                break missingId;
            }

            id = R.id.ue_cms_list_item_text_container;
            LinearLayout ueCmsListItemTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsListItemTextContainer == null) {
                break missingId;
            }

            id = R.id.ue_cms_list_item_title;
            TextView ueCmsListItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsListItemTitle == null) {
                break missingId;
            }

            // Every local is non-null by this point; rootView is cast once more for the private
            // root field.
            return new PortadillaNoticiaItemBinding((LinearLayout) rootView, cintilloContainer,
                    patrocinioCabecera, patrocinioCabeceraAds, patrocinioCabeceraImg,
                    portadillaContainer, portadillaItemAdemasContainer, portadillaItemAuthor,
                    portadillaItemLive, portadillaItemSectionText, signwallImageView,
                    ueCmsListItemContainer, ueCmsListItemImage, ueCmsListItemImageIcon,
                    ueCmsListItemImagenContainer, ueCmsListItemTextContainer, ueCmsListItemTitle);
        }
        // Resolves the int id of the failed lookup into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
