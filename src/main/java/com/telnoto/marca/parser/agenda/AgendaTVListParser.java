/*
 * Abstract contract for agenda parsing: a full text payload becomes an AgendaItem list, or one
 * JSONObject becomes one item. getInstance returns a new JSONAgendaListParser on every call.
 */
package com.telnoto.marca.parser.agenda;

import android.content.Context;

import com.telnoto.marca.datatypes.agenda.AgendaItem;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class AgendaTVListParser {

    public abstract ArrayList<AgendaItem> parseAgendaList(String input, Context context);

    public abstract AgendaItem parseAgendaItem(JSONObject json, Context context);

    public static AgendaTVListParser getInstance() {
        return new JSONAgendaListParser();
    }
}
