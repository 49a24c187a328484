/*
 * Represents one node of the menu tree with what is needed to show and open it: identifiers, urls,
 * display settings and the optional widget lists of a section page. The tree is linked both ways,
 * with parent pointing up and children pointing down, but add only appends to children and leaves
 * the child's parent to whoever builds the tree. equals and hashCode compare only the fields that
 * identify and open an entry. Parceling carries the node together with its ancestors and its whole
 * subtree, so an item passed through a Bundle can still walk up and down.
 */
package com.ue.projects.framework.uemenu.datatypes;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One entry of the menu JSON, as MenuParser builds it: a drawer entry, a tab or a section, with
 * the entries below it as children. The element type is the numeric code of MenuParser
 * (15 normal, 16 separator, 17 header, 18 highlighted, 20 level 2, 21 tab, 22 header 2,
 * 23 submenu, 24 marcatv, 25 special). Extra JSON values the app asks for are kept in extras.
 */
public class MenuItem implements Parcelable {

    /**
     * Code of the submenu element type, the only element code this class tests itself.
     */
    private static final int ELEMENT_SUBMENU = 23;

    private String id;
    private String name;
    private String actionType;
    private int elementType;
    private String adModel;
    private String idAnalitica;
    private String titleNav;
    private String permissions;
    private String icono;
    private int level;
    private String url;
    private String urlWeb;
    private String forceOpenPremium;
    private String urlJSON;
    private String urlJSONAPI;
    private String androidScheme;
    private String initialTabSelected;
    private String preset;
    private String idEquipo;
    private int positionInLevel;
    private int positionInMenu;
    /**
     * Defaults to true for items made with the no-argument constructor; the other constructors set
     * it explicitly.
     */
    private boolean selectable = true;
    /**
     * The MenuItem above this one, or the MenuConfiguration for a top-level entry.
     */
    private Object parent;
    /**
     * Starts empty for every item, so hasChildren, size and iteration never meet null; add only
     * appends and does not set the child's parent.
     */
    private ArrayList<MenuItem> children = new ArrayList<>();
    private Bundle extras;
    /**
     * These list and widget fields stay null unless a setter fills them, since no constructor
     * touches them. Each is parceled with Java serialization, so its elements must be
     * Serializable.
     */
    private List<PositionAPIColor> positionColors;
    private List<StatisticsConfig> statisticsConfig;
    private NavegacionContinuaMenuItem[] navegacionContinuaMenuItem;
    private List<SectionLink> sectionLinks;
    private List<FlexWidget> flexWidgets;
    private List<ModuloPremiumWidget> moduloPremiumWidgets;
    private List<BloqueMasLeidosWidget> bloqueMasLeidos;
    private BlogsWidget blogsWidget;
    private StoriesWidget storiesWidget;
    private List<HtmlWidget> htmlWidgets;

    public MenuItem() {
    }

    /**
     * Same as the full constructor with no androidScheme, which stays null.
     */
    public MenuItem(String actionType, int elementType, String name, int positionInMenu, int positionInLevel, int level,
                    Object parent, String id, String adModel, String idAnalitica, String url, String urlWeb,
                    String urlJSON, String initialTabSelected, boolean selectable) {
        this(actionType, elementType, name, positionInMenu, positionInLevel, level, parent, id, adModel, idAnalitica,
                url, urlWeb, urlJSON, initialTabSelected, null, selectable);
    }

    /**
     * Sets the identifying and navigation fields only; the widget lists, extras and other optional
     * fields stay null, and children starts empty.
     */
    public MenuItem(String actionType, int elementType, String name, int positionInMenu, int positionInLevel, int level,
                    Object parent, String id, String adModel, String idAnalitica, String url, String urlWeb,
                    String urlJSON, String initialTabSelected, String androidScheme, boolean selectable) {
        this.actionType = actionType;
        this.elementType = elementType;
        this.name = name;
        this.positionInMenu = positionInMenu;
        this.positionInLevel = positionInLevel;
        this.level = level;
        this.parent = parent;
        this.id = id;
        this.adModel = adModel;
        this.idAnalitica = idAnalitica;
        this.url = url;
        this.urlWeb = urlWeb;
        this.urlJSON = urlJSON;
        this.initialTabSelected = initialTabSelected;
        this.androidScheme = androidScheme;
        this.selectable = selectable;
    }

    public void add(MenuItem child) {
        children.add(child);
    }

    /**
     * Indexes the children in insertion order; an index outside 0 to size()-1 throws
     * IndexOutOfBoundsException from the list.
     */
    public MenuItem get(int position) {
        return children.get(position);
    }

    public int size() {
        return children.size();
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /**
     * An entry whose action opens its children as tabs.
     */
    public boolean hasTabs() {
        // Both "tabs" and "tabs_android" count; a null actionType gives false, since
        // TextUtils.equals handles null.
        return TextUtils.equals(actionType, "tabs") || TextUtils.equals(actionType, "tabs_android");
    }

    /**
     * A submenu element: its children (level 2 rows) are a menu of their own.
     */
    public boolean isSubMenu() {
        return elementType == ELEMENT_SUBMENU;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public String getAdModel() {
        return adModel;
    }

    public void setAdModel(String adModel) {
        this.adModel = adModel;
    }

    public String getIdAnalitica() {
        return idAnalitica;
    }

    public void setIdAnalitica(String idAnalitica) {
        this.idAnalitica = idAnalitica;
    }

    public String getTitleNav() {
        return titleNav;
    }

    public void setTitleNav(String titleNav) {
        this.titleNav = titleNav;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public String getIcono() {
        return icono;
    }

    public void setIcono(String icono) {
        this.icono = icono;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlWeb() {
        return urlWeb;
    }

    public void setUrlWeb(String urlWeb) {
        this.urlWeb = urlWeb;
    }

    public String getForceOpenPremium() {
        return forceOpenPremium;
    }

    public void setForceOpenPremium(String forceOpenPremium) {
        this.forceOpenPremium = forceOpenPremium;
    }

    public String getUrlJSON() {
        return urlJSON;
    }

    public void setUrlJSON(String urlJSON) {
        this.urlJSON = urlJSON;
    }

    public String getUrlJSONAPI() {
        return urlJSONAPI;
    }

    public void setUrlJSONAPI(String urlJSONAPI) {
        this.urlJSONAPI = urlJSONAPI;
    }

    public String getAndroidScheme() {
        return androidScheme;
    }

    public void setAndroidScheme(String androidScheme) {
        this.androidScheme = androidScheme;
    }

    /**
     * The id of the child tab to open first ("idselected").
     */
    public String getInitialTabSelected() {
        return initialTabSelected;
    }

    /**
     * Sets the value returned by getInitialTabSelected.
     */
    public void setTabSelected(String initialTabSelected) {
        this.initialTabSelected = initialTabSelected;
    }

    public String getPreset() {
        return preset;
    }

    public void setPreset(String preset) {
        this.preset = preset;
    }

    public String getIdEquipo() {
        return idEquipo;
    }

    public void setIdEquipo(String idEquipo) {
        this.idEquipo = idEquipo;
    }

    public int getPositionInLevel() {
        return positionInLevel;
    }

    public void setPositionInLevel(int positionInLevel) {
        this.positionInLevel = positionInLevel;
    }

    public int getPositionInMenu() {
        return positionInMenu;
    }

    public void setPositionInMenu(int positionInMenu) {
        this.positionInMenu = positionInMenu;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public Object getParent() {
        return parent;
    }

    /**
     * Takes a MenuItem or a MenuConfiguration; nothing checks the type here.
     */
    public void setParent(Object parent) {
        this.parent = parent;
    }

    /**
     * Returns the live list, so changes made through it change this item's children directly.
     */
    public ArrayList<MenuItem> getChildren() {
        return children;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public List<PositionAPIColor> getPositionColors() {
        return positionColors;
    }

    public void setPositionColors(List<PositionAPIColor> positionColors) {
        this.positionColors = positionColors;
    }

    public List<StatisticsConfig> getStatisticsConfig() {
        return statisticsConfig;
    }

    public void setStatisticsConfig(List<StatisticsConfig> statisticsConfig) {
        this.statisticsConfig = statisticsConfig;
    }

    public NavegacionContinuaMenuItem[] getNavegacionContinuaMenuItem() {
        return navegacionContinuaMenuItem;
    }

    public void setNavegacionContinuaMenuItem(NavegacionContinuaMenuItem[] navegacionContinuaMenuItem) {
        this.navegacionContinuaMenuItem = navegacionContinuaMenuItem;
    }

    public List<SectionLink> getSectionLinks() {
        return sectionLinks;
    }

    public void setSectionLinks(List<SectionLink> sectionLinks) {
        this.sectionLinks = sectionLinks;
    }

    public List<FlexWidget> getFlexWidgets() {
        return flexWidgets;
    }

    public void setFlexWidgets(List<FlexWidget> flexWidgets) {
        this.flexWidgets = flexWidgets;
    }

    public List<ModuloPremiumWidget> getModuloPremiumWidgets() {
        return moduloPremiumWidgets;
    }

    public void setModuloPremiumWidgets(List<ModuloPremiumWidget> moduloPremiumWidgets) {
        this.moduloPremiumWidgets = moduloPremiumWidgets;
    }

    public List<BloqueMasLeidosWidget> getBloqueMasLeidos() {
        return bloqueMasLeidos;
    }

    public void setBloqueMasLeidos(List<BloqueMasLeidosWidget> bloqueMasLeidos) {
        this.bloqueMasLeidos = bloqueMasLeidos;
    }

    public BlogsWidget getBlogsWidget() {
        return blogsWidget;
    }

    public void setBlogsWidget(BlogsWidget blogsWidget) {
        this.blogsWidget = blogsWidget;
    }

    public StoriesWidget getStoriesWidget() {
        return storiesWidget;
    }

    public void setStoriesWidget(StoriesWidget storiesWidget) {
        this.storiesWidget = storiesWidget;
    }

    public List<HtmlWidget> getHtmlWidgets() {
        return htmlWidgets;
    }

    public void setHtmlWidgets(List<HtmlWidget> htmlWidgets) {
        this.htmlWidgets = htmlWidgets;
    }

    /**
     * Two items are the same entry when they agree on what identifies and opens them, so a copy
     * read back from a Bundle equals the entry of the menu it was made from.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuItem)) return false;
        MenuItem other = (MenuItem) o;
        // level, parent, children, extras and the widget lists are left out, so two entries with
        // the same id, action, name, urls, element type and menu position are equal even if their
        // subtrees differ. Example: a top-level item and its parceled copy, whose parent comes
        // back null, still compare equal.
        return elementType == other.elementType && positionInMenu == other.positionInMenu
                && TextUtils.equals(id, other.id) && TextUtils.equals(actionType, other.actionType)
                && TextUtils.equals(name, other.name) && TextUtils.equals(url, other.url)
                && TextUtils.equals(urlWeb, other.urlWeb) && TextUtils.equals(urlJSON, other.urlJSON);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal items hash alike; a field added
        // to one must be added to the other.
        return Objects.hash(id, actionType, name, url, urlWeb, urlJSON, elementType, positionInMenu);
    }

    // Parcel: the fields, then the parent chain (written without its other children, so the
    // tree is not written twice), then the children (each read back with this item as parent).
    // A parent that is not a MenuItem (the MenuConfiguration of a top-level entry) reads back as
    // null.

    protected MenuItem(Parcel in) {
        // Reads the values in exactly the order write puts them; adding, removing or moving a
        // field in one method without the other shifts every later read.
        id = in.readString();
        name = in.readString();
        actionType = in.readString();
        elementType = in.readInt();
        adModel = in.readString();
        idAnalitica = in.readString();
        titleNav = in.readString();
        permissions = in.readString();
        icono = in.readString();
        level = in.readInt();
        url = in.readString();
        urlWeb = in.readString();
        forceOpenPremium = in.readString();
        urlJSON = in.readString();
        urlJSONAPI = in.readString();
        androidScheme = in.readString();
        initialTabSelected = in.readString();
        preset = in.readString();
        idEquipo = in.readString();
        positionInLevel = in.readInt();
        positionInMenu = in.readInt();
        // The flag comes back from the 1 or 0 int that write stores.
        selectable = in.readInt() != 0;
        // MenuItem's class loader is handed to the Bundle so that values of this library's types
        // inside it can be unparcelled.
        extras = in.readBundle(MenuItem.class.getClassLoader());
        positionColors = readList(in);
        statisticsConfig = readList(in);
        // Comes back as whatever Java serialization wrote, including null, so the written array
        // type must match this cast.
        navegacionContinuaMenuItem = (NavegacionContinuaMenuItem[]) in.readSerializable();
        sectionLinks = readList(in);
        flexWidgets = readList(in);
        moduloPremiumWidgets = readList(in);
        bloqueMasLeidos = readList(in);
        blogsWidget = (BlogsWidget) in.readSerializable();
        storiesWidget = (StoriesWidget) in.readSerializable();
        htmlWidgets = readList(in);
        // A flag of 1 means a parent chain follows. The parent is read with this same constructor,
        // so it pulls in its own ancestors in turn; since it was written without children, its
        // list ends up empty and does not contain this item.
        if (in.readInt() != 0) {
            parent = new MenuItem(in);
        }
        // Each child was written without its parent, so it reads a 0 flag and is linked back to
        // this item here; its own children are linked the same way as the recursion unwinds.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            MenuItem child = new MenuItem(in);
            child.parent = this;
            children.add(child);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes both the ancestors and the descendants; the two flags in write keep the
        // directions apart, so no node is written twice.
        write(dest, true, true);
    }

    /**
     * withParent decides whether the ancestors follow the fields and withChildren whether the
     * subtree does; either way a flag and a count are always written, so the reader stays in step.
     */
    private void write(Parcel dest, boolean withParent, boolean withChildren) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(actionType);
        dest.writeInt(elementType);
        dest.writeString(adModel);
        dest.writeString(idAnalitica);
        dest.writeString(titleNav);
        dest.writeString(permissions);
        dest.writeString(icono);
        dest.writeInt(level);
        dest.writeString(url);
        dest.writeString(urlWeb);
        dest.writeString(forceOpenPremium);
        dest.writeString(urlJSON);
        dest.writeString(urlJSONAPI);
        dest.writeString(androidScheme);
        dest.writeString(initialTabSelected);
        dest.writeString(preset);
        dest.writeString(idEquipo);
        dest.writeInt(positionInLevel);
        dest.writeInt(positionInMenu);
        dest.writeInt(selectable ? 1 : 0);
        dest.writeBundle(extras);
        writeList(dest, positionColors);
        writeList(dest, statisticsConfig);
        dest.writeSerializable(navegacionContinuaMenuItem);
        writeList(dest, sectionLinks);
        writeList(dest, flexWidgets);
        writeList(dest, moduloPremiumWidgets);
        writeList(dest, bloqueMasLeidos);
        dest.writeSerializable(blogsWidget);
        dest.writeSerializable(storiesWidget);
        writeList(dest, htmlWidgets);
        // Only a MenuItem parent is written, followed by its own ancestors but none of its
        // children; any other parent, or a call made for a child, writes the 0 flag.
        if (withParent && parent instanceof MenuItem) {
            dest.writeInt(1);
            ((MenuItem) parent).write(dest, true, false);
        } else {
            dest.writeInt(0);
        }
        if (withChildren) {
            dest.writeInt(children.size());
            for (MenuItem child : children) {
                // Children are written with their own subtrees but without a parent, since the
                // reader links them to this item. Example: a tab with two children that each hold
                // one row writes the tab, then child 1 and its row, then child 2 and its row.
                child.write(dest, false, true);
            }
        } else {
            // A zero count keeps the stream aligned, because the reader always reads a count.
            dest.writeInt(0);
        }
    }

    private static void writeList(Parcel dest, List<? extends Serializable> list) {
        // Copying into an ArrayList gives a list class that serialization can write, whatever List
        // implementation was set; a null list is written as null. Each element still has to be
        // Serializable.
        dest.writeSerializable(list == null ? null : new ArrayList<>(list));
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> readList(Parcel in) {
        // The cast is unchecked: the list comes back with the element types that were written, and
        // a wrong target type fails only when an element is used.
        return (List<T>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Required by Parcelable; it rebuilds an item, with its ancestors and subtree, through the
     * Parcel constructor.
     */
    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel in) {
            return new MenuItem(in);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };
}
