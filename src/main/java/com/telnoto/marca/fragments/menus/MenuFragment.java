/*
 * Customizes the framework's navigation menu fragment for this app: it picks a layout for each row
 * kind, adds icons to four configuration entries and reports submenu openings to a listener. The
 * listener is taken from the host activity or the parent fragment. The menuPending flag ties
 * setMenuConfiguration, selectItem and showContent together. After a new configuration, the first
 * selection at position 0 jumps to the "tabs-portada" item. Otherwise a selection at position 0
 * also opens the registration screen. The last opened submenu item is kept in mMenuItemOpened and
 * restored in onCreate from saved state under STATE_MENU_OPENED.
 */
package com.telnoto.marca.fragments.menus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uemenu.datatypes.MenuConfiguration;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fragmento que muestra el menú de la aplicación
 *
 * @see com.ue.projects.framework.uemenu.fragments.MenuFragment
 */
public class MenuFragment extends com.ue.projects.framework.uemenu.fragments.MenuFragment {

    private static final String STATE_MENU_OPENED = "state_menu_item_openend";

    /**
     * Menu item ids that isConfigItem recognizes and getNormalView maps to leading icons.
     */
    private static final String MENU_ITEM_ID_SETTINGS = "ajustes";
    private static final String MENU_ITEM_ID_NOTIFICATION = "notificaciones";
    private static final String MENU_ITEM_ID_FAVORITES = "favoritos";
    private static final String MENU_ITEM_ID_APPS = "conoce-apps";

    private TextViewCustomFont submenuTitle;
    private View mTopHeaderView;
    private OnSubMenuOpenListener mOnSubMenuOpenListener;
    /**
     * Last item passed to navigateSubMenu, whether or not a listener was notified.
     */
    private MenuItem mMenuItemOpened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mMenuItemOpened = savedInstanceState.getParcelable(STATE_MENU_OPENED);
        }
    }

    /**
     * Set by setMenuConfiguration and cleared by showContent and after every selectItem call.
     */
    boolean menuPending;

    @Override
    public void setMenuConfiguration(MenuConfiguration menuConfiguration) {
        // Raised before delegating, so the next selectItem at position 0 is redirected to
        // "tabs-portada".
        menuPending = true;
        super.setMenuConfiguration(menuConfiguration);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSubMenuOpenListener) {
            mOnSubMenuOpenListener = (OnSubMenuOpenListener) context;
        }
        // Checked after the context, so a parent fragment that implements the interface replaces a
        // host activity that also does.
        if (getParentFragment() instanceof OnSubMenuOpenListener) {
            mOnSubMenuOpenListener = (OnSubMenuOpenListener) getParentFragment();
        }
    }

    /**
     * Muestra un submenú
     *
     * @param item item
     */
    protected void navigateSubMenu(Context context, MenuItem item) {
        // The listener is notified and the drawer closed only when a listener exists; the item is
        // recorded and the title updated either way.
        if (mOnSubMenuOpenListener != null) {
            mOnSubMenuOpenListener.onOpenSubMenuClickListener(item);
            closeDrawer();
        }
        mMenuItemOpened = item;
        if (item != null && submenuTitle != null) {
            submenuTitle.setText(item.getName());
        }
    }

    @Override
    public View getTopHeaderView() {
        // Inflates a new header on each call and keeps the latest one, which updateLoginViews
        // applies the login views to again.
        mTopHeaderView = View.inflate(getContext(), R.layout.menu_top_header_item, null);
        setLoginMenuViews(mTopHeaderView);
        return mTopHeaderView;
    }

    @Override
    public View getHighlightView(MenuItem menuitem, View destiny) {
        return super.getHighlightView(menuitem, destiny);
    }

    @Override
    public View getNormalView(MenuItem menuitemm, View destiny) {
        // Without an activity it falls back to the framework's own normal view.
        if (getActivity() != null) {
            View normalText = View.inflate(getActivity(), R.layout.menu_normal_item, null);
            TextView menuItem = normalText.findViewById(R.id.menu_item_text);
            if (menuItem != null) {
                menuItem.setText(menuitemm.getName());
                // Only the four configuration ids get an icon. Because isConfigItem filters first,
                // the default branch is reached only by the settings id.
                if (menuitemm.getId() != null && isConfigItem(menuitemm.getId())) {
                    int drawable;
                    String id = menuitemm.getId();
                    switch (id) {
                        case MENU_ITEM_ID_NOTIFICATION:
                            drawable = R.drawable.ic_menu_notifications;
                            break;
                        case MENU_ITEM_ID_FAVORITES:
                            drawable = R.drawable.ic_menu_fav;
                            break;
                        case MENU_ITEM_ID_APPS:
                            drawable = R.drawable.ic_menu_apps;
                            break;
                        case MENU_ITEM_ID_SETTINGS:
                        default:
                            drawable = R.drawable.ic_menu_setting;
                            break;
                    }
                    // The icon is placed to the left of the text, with padding from
                    // padding_menu_settings_icon.
                    menuItem.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
                    menuItem.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.padding_menu_settings_icon));
                }
            }
            return normalText;
        }
        return super.getNormalView(menuitemm, destiny);
    }

    private boolean isConfigItem(@NotNull String id) {
        return id.equals(MENU_ITEM_ID_NOTIFICATION) || id.equals(MENU_ITEM_ID_SETTINGS)
                || id.equals(MENU_ITEM_ID_FAVORITES) || id.equals(MENU_ITEM_ID_APPS);
    }

    @Override
    public boolean isTheSameSection(@Nullable MenuItem first, @Nullable MenuItem second) {
        // Returns true only when first is non-null and the two items' element types differ.
        return first != null && first.getElementType() != second.getElementType();
    }

    @Override
    public View getSpecialView(MenuItem menuitem, View destiny) {
        // Mostrar título
        TextView menuItem = destiny.findViewById(R.id.menu_item_text);
        if (menuItem != null) {
            menuItem.setText(menuitem.getName());
        }
        return destiny;
    }

    /**
     * Define un icono por defecto para cualquier item del menú
     *
     * @param item Item del menú
     * @return Icono asignado al item mediante la conversión de su modalidad
     */
    @Override
    public int getIconResource(MenuItem item) {
        // Falls back to ic_empty when the icon name is empty, there is no context, or
        // Utils.getResourceFromSection returns 0. Example: an item with an empty icon name gets
        // ic_empty.
        int resID = R.drawable.ic_empty;
        if (!TextUtils.isEmpty(item.getIcono()) && getContext() != null) {
            int icon = Utils.getResourceFromSection(getContext(), item.getIcono(), false);
            if (icon != 0) {
                resID = icon;
            }
        }
        return resID;
    }

    public void updateLoginViews() {
        // Targets the most recently inflated header from getTopHeaderView.
        setLoginMenuViews(mTopHeaderView);
    }

    private void setLoginMenuViews(View headerView) {
        if (getContext() == null) {
            return;
        }
    }

    public void openRegister() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), RegistroActivity.class);
        // Fixed portal code and current theme flag; because startActivityForResult is called on
        // the activity, the result with request code 1000 is delivered to the activity, not this
        // fragment.
        intent.putExtra("extra_registro_codigo_portal", "2");
        intent.putExtra("is_dark_theme", Utils.isDarkTheme(getContext()));
        getActivity().startActivityForResult(intent, 1000);
        // The registration screen slides in from below while the current screen stays in place.
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    /**
     * Interfaz de comunicación con la activity que muestra los menús
     */
    public interface OnSubMenuOpenListener {
        void onOpenSubMenuClickListener(MenuItem item);
    }

    @Override
    public void showContent() {
        menuPending = false;
        super.showContent();
    }

    @Override
    protected void selectItem(int position) {
        // Example: after setMenuConfiguration, selectItem(0) selects "tabs-portada" and does not
        // open registration; a later selectItem(0) selects row 0 and calls openRegister.
        if (menuPending && position == 0) {
            super.selectFirstItemWithId("tabs-portada");
        } else {
            super.selectItem(position);
            if (position == 0) {
                openRegister();
            }
        }
        // Cleared on every path, so only the first selection after a configuration is redirected.
        menuPending = false;
    }

    @Override
    public View getSectionView(int position, MenuItem menuItem, View convertView, ViewGroup parent) {
        if (getActivity() != null) {
            // Every section row becomes the same divider layout, whatever the position or item.
            return View.inflate(getActivity(), R.layout.menu_divider_item, null);
        } else {
            return super.getSectionView(position, menuItem, convertView, parent);
        }
    }

    @Override
    public int getHeader2Resource() {
        // getHeaderResource below returns this same layout, so both header kinds look alike.
        return R.layout.menu_marca_header2_item;
    }

    @Override
    public int getHeaderResource() {
        return R.layout.menu_marca_header2_item;
    }

    @Override
    public int getHighlightResource() {
        return R.layout.menu_hightlight_item;
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_menu;
    }

    @Override
    protected String getMainMenuItem() {
        // Same id that selectItem selects when a configuration is pending.
        return "tabs-portada";
    }

    @Override
    public int getNivel2Resource() {
        return R.layout.menu_nivel2_text_cell;
    }

    @Override
    public int getNormalResource() {
        return R.layout.menu_normal_item;
    }

    @Override
    public int getSeparatorResource() {
        return R.layout.menu_separator_item;
    }

    @Override
    public int getSpecialViewResource() {
        return R.layout.menu_special_item;
    }

    @Override
    protected boolean isMenuNavigable() {
        return true;
    }
}
