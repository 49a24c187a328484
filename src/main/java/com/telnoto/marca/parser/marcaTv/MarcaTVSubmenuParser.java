/*
 * Abstract parser for TV channel lists and single channel objects. getInstance returns a new
 * JSONMarcaTVSubMenuParser on each call.
 */
package com.telnoto.marca.parser.marcaTv;

import com.telnoto.marca.datatypes.marcatv.MarcaTVCanal;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class MarcaTVSubmenuParser {

    public static MarcaTVSubmenuParser getInstance() {
        return new JSONMarcaTVSubMenuParser();
    }

    public abstract ArrayList<MarcaTVCanal> parseList(String data);

    public abstract MarcaTVCanal parseItem(JSONObject data);

}
