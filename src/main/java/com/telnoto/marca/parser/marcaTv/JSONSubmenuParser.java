/*
 * Parses a top-level JSON array into SubmenuItem objects. Each one holds a name, an image, and a
 * MenuItem that MenuParser builds from the entry's "menu_item" object using the menu white list.
 */
package com.telnoto.marca.parser.marcaTv;

import android.text.TextUtils;

import com.telnoto.marca.datatypes.portadilla.SubmenuItem;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;
import com.ue.projects.framework.uemenu.parser.MenuParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONSubmenuParser extends EquiposParser {

    @Override
    public ArrayList<SubmenuItem> parseList(String data) {

        if (TextUtils.isEmpty(data)) return null;

        ArrayList<SubmenuItem> result = new ArrayList<>();

        try {

            JSONArray json = new JSONArray(data);

            for (int i=0; i<json.length(); i++) {
                // getString and getJSONObject throw when a key is missing, and a non-object entry
                // fails here too. One bad entry therefore makes the whole call return null.
                String text = json.optJSONObject(i).getString("name");

                JSONObject menuItemJson = json.optJSONObject(i).getJSONObject("menu_item");
                MenuItem menuItem = MenuParser.parseMenuItem(menuItemJson, 0, 0,
                        null, Utils.getMenuWhiteList(), null, null);

                String image = json.optJSONObject(i).getString("image");

                result.add(new SubmenuItem(text, menuItem, image));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }


}
