package com.ue.projects.framework.uemenu.datatypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parsed menu JSON: the app and version it is for, the flat "conf" values and the top-level
 * entries, each holding its own children.
 */
public class MenuConfiguration {
    private String app;
    private String version;
    /**
     * A repeated key replaces the earlier value, so only the last value given for a key is kept.
     */
    private final Map<String, String> conf = new HashMap<>();
    private ArrayList<MenuItem> items = new ArrayList<>();

    public void setApp(String app) {
        this.app = app;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void add(String key, String value) {
        conf.put(key, value);
    }

    public Map<String, String> getConf() {
        return conf;
    }

    public void add(MenuItem item) {
        items.add(item);
    }

    /**
     * This is the live list, not a copy: changes to it show up in getAsUniqueList and in any
     * adapter built from it.
     */
    public ArrayList<MenuItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MenuItem> items) {
        this.items = items;
    }

    /**
     * Every entry of the tree in menu order: each entry, then its children, before the next one.
     */
    public List<MenuItem> getAsUniqueList() {
        List<MenuItem> all = new ArrayList<>();
        addAll(all, items);
        return all;
    }

    private static void addAll(List<MenuItem> all, List<MenuItem> level) {
        // A null list, from setItems(null) or an entry with no children list, adds nothing instead
        // of failing.
        if (level == null) return;
        for (MenuItem item : level) {
            all.add(item);
            addAll(all, item.getChildren());
        }
    }
}
