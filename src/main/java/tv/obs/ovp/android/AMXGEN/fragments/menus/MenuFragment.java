/*
 * Customizes the framework's drawer menu. It supplies a layout for each item kind, builds the top
 * and submenu header views, icons and section dividers, and sends submenu taps to a listener found
 * on the host activity or parent fragment. When a submenu opens, navigateSubMenu hands the item to
 * that listener and closes the drawer. It also records the item so the submenu header title,
 * captured when getSubMenuTopHeaderView builds the header, shows the item's name. The opened item
 * is read back from the saved state bundle in onCreate, and items of element type 18 get the
 * second-level layout and a white divider.
 */
package tv.obs.ovp.android.AMXGEN.fragments.menus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ue.projects.framework.uemenu.datatypes.MenuConfiguration;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.ueviews.text.TextViewCustomFont;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

public class MenuFragment extends com.ue.projects.framework.uemenu.fragments.MenuFragment {

    private OnSubMenuOpenListener mOnSubMenuOpenListener;

    private MenuItem mMenuItemOpened;
    private TextViewCustomFont submenuTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState!=null){
            // Restores the submenu item that was open before recreation; it is null when the
            // bundle holds nothing under this key.
            mMenuItemOpened = savedInstanceState.getParcelable("state_menu_item_openend");
        }

    }

    @Override
    public void setMenuConfiguration(MenuConfiguration menuConfiguration) {
        super.setMenuConfiguration(menuConfiguration);
    }

    @Override
    protected int getLayoutToLoad() {
        return R.layout.fragment_menu;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSubMenuOpenListener)
            mOnSubMenuOpenListener = (OnSubMenuOpenListener) context;
        // The parent fragment is checked second, so when both the activity and the parent fragment
        // implement the listener, the parent fragment receives the callbacks.
        if (getParentFragment() instanceof OnSubMenuOpenListener)
            mOnSubMenuOpenListener = (OnSubMenuOpenListener) getParentFragment();

    }

    @Override
    protected boolean isMenuNavigable() {
        return true;
    }

    @Override
    protected void navigateSubMenu(Context context, MenuItem menuItem) {
        // With no listener the drawer stays open, but the item is still recorded and the title is
        // still updated below.
        if (mOnSubMenuOpenListener!=null) {
            mOnSubMenuOpenListener.onOpenSubMenuClickListener(menuItem);
            closeDrawer();
        }
        mMenuItemOpened = menuItem;
        // submenuTitle exists only after getSubMenuTopHeaderView has run, so before that only the
        // field changes.
        if (mMenuItemOpened!=null&&submenuTitle!=null)
            submenuTitle.setText(mMenuItemOpened.getName());
    }

    @Override
    public void backFromSubMenu(Context context) {
        super.backFromSubMenu(context);
    }

    @Override
    public View getTopHeaderView() {
        Activity activity = getActivity();
        if (activity!=null)
            return activity.getLayoutInflater().inflate(R.layout.menu_top_header_item, null);
        else
            return null;
    }

    @Override
    public View getSubMenuTopHeaderView() {
        Activity activity = getActivity();
        if (activity!=null)
        {
            View subMenuTopHeaderView = activity.getLayoutInflater().inflate(R.layout.menu_submenu_top_header_item, null);
            // Kept so navigateSubMenu can change the title later; each call replaces it with the
            // view from the newest header.
            submenuTitle = (TextViewCustomFont) subMenuTopHeaderView.findViewById(R.id.menu_submenu_title);
            subMenuTopHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the header goes back one menu level.
                    backFromSubMenu(view.getContext());
                }
            });

            return subMenuTopHeaderView;
        }
        else
            return null;
    }

    @Override
    public int getHeaderResource() {
        // The header and header2 kinds share this layout.
        return R.layout.menu_marca_header2_item;
    }

    @Override
    public int getNormalResource() {
        return R.layout.menu_normal_item;
    }

    @Override
    public int getHeader2Resource() {
        return R.layout.menu_marca_header2_item;
    }

    @Override
    public int getHighlightResource() {
        return R.layout.menu_hightlight_item;
    }

    @Override
    public int getSpecialViewResource() {
        return R.layout.menu_special_item;
    }

    @Override
    public int getNivel2Resource() {
        return R.layout.menu_nivel2_item;
    }

    @Override
    public int getSeparatorResource() {
        return R.layout.menu_separator_item;
    }

    @Override
    public View getHighlightView(MenuItem item, View parent) {
        return super.getHighlightView(item, parent);
    }

    @Override
    public View getNormalView(MenuItem item, View parent) {
        if (getActivity()!=null)
        {
            View view;
            // Items of element type 18 use the second-level layout and all other items use the
            // normal one; the icon view is looked up before the base class fills the row.
            if (item.getElementType()== 18)
                view = View.inflate(getActivity(),R.layout.menu_nivel2_item,null);
            else
                view = View.inflate(getActivity(),R.layout.menu_normal_item,null);
            ImageView iconView = (ImageView) view.findViewById(R.id.menu_item_icon);
            // The base class receives the freshly inflated view in the parent slot, and its return
            // value is discarded, so only its effects on that view are kept.
            super.getNormalView(item, view);

            Integer iconResource = getIconResource(item);
            // A zero id hides the icon. An item with no icon name gets ic_empty, which is a real
            // id and so stays visible.
            if (iconResource != 0) {
                iconView.setImageDrawable(ActivityCompat.getDrawable(getActivity(), iconResource));
                // The icon is tinted white only if the view is already in the selected state at
                // this point.
                if(view.isSelected())
                    iconView.setColorFilter(ActivityCompat.getColor(getActivity(), R.color.white));

                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setImageDrawable(null);
                iconView.setVisibility(View.GONE);
            }
            return view;
        }
        else
        {
            // Without an activity, the base class builds the view from the original parent.
            return super.getNormalView(item, parent);
        }
    }

    @Override
    public boolean isTheSameSection(MenuItem previousItem, MenuItem currentItem) {
        // Returns true only when a previous item exists and its element type differs from the
        // current one. For example, types 5 then 18 give true, while the first row (null previous)
        // or two type-5 rows give false.
        if (previousItem == null || previousItem.getElementType()== currentItem.getElementType()){
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View getSectionView(int position, MenuItem currentItem, View child, ViewGroup parent) {
       if (getActivity()!=null)
        {
            View view;
            view = View.inflate(getActivity(),R.layout.menu_divider_item,null);
            // A divider before a type-18 item is white unless it is at position 0. For example,
            // position 3 with type 18 gives white, while position 0 or any other type gives
            // gray_1.
            if (currentItem.getElementType()== 18&&position!=0)
                view.setBackgroundResource(R.color.white);
            else
                view.setBackgroundResource(R.color.gray_1);
            return view;
        }
        else
        {
            return super.getSectionView(position, currentItem, child, parent);
        }
    }

    @Override
    public int getIconResource(MenuItem menuItem) {
        // A non-empty icon name is turned into a resource id by Utils, and that id is returned
        // unchanged.
        if (!TextUtils.isEmpty(menuItem.getIcono())) {
            int id = Utils.getResourceFromSection(getContext(), menuItem.getIcono());
            return id;
        } else {
            return R.drawable.ic_empty;
        }
    }

    /**
     * Implemented by the host activity or parent fragment to receive the submenu item that was
     * tapped.
     */
    public interface OnSubMenuOpenListener{
        void onOpenSubMenuClickListener(MenuItem targetMenuItem);
    }
}
