/*
 * Binds the views of the portadilla_header_noticia_item layout to typed fields, so callers reach
 * them without their own findViewById calls. Callers get an instance from either inflate method,
 * which both end in bind, or by handing an already inflated root to bind directly. bind looks up
 * child ids in a fixed order and keeps four optional views even when they are absent. It throws as
 * soon as a required view is missing, so a returned object has every @NonNull field set.
 */
package com.telnoto.marca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telnoto.marca.R;

/**
 * Instances are fixed holders: every field is final and is set once by the private constructor,
 * which only bind calls.
 */
public final class PortadillaHeaderNoticiaItemBinding implements ViewBinding {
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
     * Refers to the same LinearLayout as rootView, because bind assigns the root itself here
     * rather than searching for a child.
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
    /**
     * May be null, because bind stores whatever the lookup returns without checking; callers must
     * test this and separatorItem before use.
     */
    @Nullable
    public final View portadillaItemTopLine;
    @Nullable
    public final View separatorItem;
    @NonNull
    public final ImageView signwallImageView;
    /**
     * May be null, as may ueCmsListItemImage1; bind accepts their absence, so test both before
     * setting an image.
     */
    @Nullable
    public final ImageView ueCmsListItemImage;
    @Nullable
    public final ImageView ueCmsListItemImage1;
    @NonNull
    public final ImageView ueCmsListItemImageIcon;
    @NonNull
    public final FrameLayout ueCmsListItemImagenContainer;
    @NonNull
    public final TextView ueCmsListItemTitle;

    private PortadillaHeaderNoticiaItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout cintilloContainer, @NonNull LinearLayout patrocinioCabecera,
            @NonNull ImageView patrocinioCabeceraAds, @NonNull ImageView patrocinioCabeceraImg,
            @NonNull LinearLayout portadillaContainer,
            @NonNull LinearLayout portadillaItemAdemasContainer,
            @NonNull TextView portadillaItemAuthor, @NonNull TextView portadillaItemLive,
            @NonNull TextView portadillaItemSectionText, @Nullable View portadillaItemTopLine,
            @Nullable View separatorItem, @NonNull ImageView signwallImageView,
            @Nullable ImageView ueCmsListItemImage, @Nullable ImageView ueCmsListItemImage1,
            @NonNull ImageView ueCmsListItemImageIcon,
            @NonNull FrameLayout ueCmsListItemImagenContainer,
            @NonNull TextView ueCmsListItemTitle) {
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
        this.portadillaItemTopLine = portadillaItemTopLine;
        this.separatorItem = separatorItem;
        this.signwallImageView = signwallImageView;
        this.ueCmsListItemImage = ueCmsListItemImage;
        this.ueCmsListItemImage1 = ueCmsListItemImage1;
        this.ueCmsListItemImageIcon = ueCmsListItemImageIcon;
        this.ueCmsListItemImagenContainer = ueCmsListItemImagenContainer;
        this.ueCmsListItemTitle = ueCmsListItemTitle;
    }

    /**
     * Returns the root that was passed to bind, typed as LinearLayout because bind cast it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container builds layout params for the root and the view
     * stays detached until the caller adds it.
     */
    @NonNull
    public static PortadillaHeaderNoticiaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortadillaHeaderNoticiaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, but a non-null parent still supplies layout
        // params for the root; attaching is done by hand below so that bind receives the root view
        // and not the parent.
        View root = inflater.inflate(R.layout.portadilla_header_noticia_item, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortadillaHeaderNoticiaItemBinding bind(@NonNull View rootView) {
        // id holds the last required view looked up, so a missing one can be reported.
        int id;
        // Labeled block: each failed lookup breaks out of it, which skips the return and falls
        // through to the throw with id still naming the view that was not found.
        missingId: {
            // Required views are checked in this order and the first absent one is reported; for
            // example, if both patrocinio_cabecera and ue_cms_list_item_title are missing, the
            // error names only patrocinio_cabecera.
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

            // Not looked up: the root itself is used, so this cast throws ClassCastException if
            // rootView is not a LinearLayout, before any later lookup runs.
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

            // Optional views take no id assignment and no null check, so their absence neither
            // stops binding nor changes the id that gets reported.
            View portadillaItemTopLine = ViewBindings.findChildViewById(rootView, R.id.portadilla_item_top_line);
            View separatorItem = ViewBindings.findChildViewById(rootView, R.id.separator_item);

            id = R.id.signwall_image_view;
            ImageView signwallImageView = ViewBindings.findChildViewById(rootView, id);
            if (signwallImageView == null) {
                break missingId;
            }

            ImageView ueCmsListItemImage = ViewBindings.findChildViewById(rootView, R.id.ue_cms_list_item_image);

            ImageView ueCmsListItemImage1 = ViewBindings.findChildViewById(rootView, R.id.ue_cms_list_item_image);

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

            id = R.id.ue_cms_list_item_title;
            TextView ueCmsListItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (ueCmsListItemTitle == null) {
                break missingId;
            }

            // Reached only when every required lookup succeeded; the root is cast again here and
            // yields the same object as portadillaContainer.
            return new PortadillaHeaderNoticiaItemBinding((LinearLayout) rootView, cintilloContainer,
                    patrocinioCabecera, patrocinioCabeceraAds, patrocinioCabeceraImg,
                    portadillaContainer, portadillaItemAdemasContainer, portadillaItemAuthor,
                    portadillaItemLive, portadillaItemSectionText, portadillaItemTopLine,
                    separatorItem, signwallImageView, ueCmsListItemImage, ueCmsListItemImage1,
                    ueCmsListItemImageIcon, ueCmsListItemImagenContainer, ueCmsListItemTitle);
        }
        // getResourceName turns the int id into its resource name, so the message reads like one
        // ending in id/signwall_image_view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
