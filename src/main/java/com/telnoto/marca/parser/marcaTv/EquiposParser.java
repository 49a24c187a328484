/*
 * Abstract parser for lists of SubmenuItem. getInstance returns a new JSONSubmenuParser on each
 * call.
 */
package com.telnoto.marca.parser.marcaTv;

import com.telnoto.marca.datatypes.portadilla.SubmenuItem;

import java.util.ArrayList;

public abstract class EquiposParser {

    public static EquiposParser getInstance() {
        return new JSONSubmenuParser();
    }

    public abstract ArrayList<SubmenuItem> parseList(String data);

}
