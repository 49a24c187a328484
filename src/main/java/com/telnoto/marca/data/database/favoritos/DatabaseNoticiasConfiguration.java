/*
 * Holds the SQL that DBOpenHelper.onCreate runs to build the favourites schema, plus the database
 * name and version. The single table uses id as its primary key, which is what makes a repeated
 * insert of the same item fail, and that failure makes the toggle delete the row.
 */
package com.telnoto.marca.data.database.favoritos;

import java.util.ArrayList;
import java.util.Arrays;

public class DatabaseNoticiasConfiguration {
    public static final String DATABASE_NAME = "NoticiasFavoritos.db";
    /**
     * DatabaseNoticias passes the literal 1 instead of this constant, so both must change together
     * for onUpgrade to run.
     */
    public static final int DATABASE_VERSION = 1;
    private static final String FAVORITOS = "create table favoritos_noticias(id text, seccion text, cintillo text, titular text, authr text, fecha text, multimedia_url text, tiene_video integer, tipo_elemento text, id_kaltura text, item_url text, item_json text, primary key (id));";
    /**
     * onCreate executes these statements in list order. Any table added here should also be listed
     * in DatabaseNoticiasConstants.tables so the upgrade fallback drops it.
     */
    public static ArrayList<String> creates = new ArrayList<>(Arrays.asList(new String[]{"create table favoritos_noticias(id text, seccion text, cintillo text, titular text, authr text, fecha text, multimedia_url text, tiene_video integer, tipo_elemento text, id_kaltura text, item_url text, item_json text, primary key (id));"}));

    public DatabaseNoticiasConfiguration() {
    }
}
