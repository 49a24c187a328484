/*
 * Shared constants for the favourites database: the row cap, the column and table names, the
 * per-version upgrade SQL, and the list of tables to drop. DatabaseNoticias reads the cap and the
 * upgrade and table lists, while its queries use literal column names that match these keys.
 */
package com.telnoto.marca.data.database.favoritos;

import java.util.ArrayList;
import java.util.Arrays;

public class DatabaseNoticiasConstants {
    /**
     * toggle_fav checks this only before adding an item that is not already stored, so the table
     * can hold at most this many rows through that path.
     */
    public static final int MAX_FAV_DATABASE_RECORS = 400;
    public static final String FAVORITOS_KEY_ID = "id";
    public static final String FAVORITOS_KEY_SECCION = "seccion";
    public static final String FAVORITOS_KEY_CINTILLO = "cintillo";
    public static final String FAVORITOS_KEY_TITULAR = "titular";
    public static final String FAVORITOS_KEY_AUTOR = "authr";
    public static final String FAVORITOS_KEY_FECHA = "fecha";
    public static final String FAVORITOS_KEY_MULTIMEDIA_URL = "multimedia_url";
    public static final String FAVORITOS_KEY_KALTURA_ID = "id_kaltura";
    public static final String FAVORITOS_KEY_TIENE_VIDEO = "tiene_video";
    public static final String FAVORITOS_KEY_TIPO_ELEMENTO = "tipo_elemento";
    public static final String FAVORITOS_KEY_ITEM_URL = "item_url";
    public static final String FAVORITOS_KEY_ITEM_JSON = "item_json";
    static final String FAVORITOS_TABLE = "favoritos_noticias";
    /**
     * Each inner array is the SQL for one version step, read from the end by onUpgrade. It is
     * empty now, so any version increase falls back to dropping and recreating the tables.
     */
    public static final String[][] DB_UPGRADES = new String[0][];
    /**
     * These tables are dropped by dropTables when an upgrade fails. The list must name every table
     * that onCreate builds.
     */
    static ArrayList<String> tables = new ArrayList<>(Arrays.asList(new String[]{"favoritos_noticias"}));

    public DatabaseNoticiasConstants() {
    }
}
