/*
 * Stores favourite news items in a local SQLite table keyed by item id. Callers construct an
 * instance, call open() before any other instance method, and use the static helpers. Those
 * helpers forward to private methods that share the single db handle. Adding and removing a
 * favourite are the same operation: the first insert of an id creates a row, and the second hits
 * the primary key and deletes it. A cap on stored rows is checked before adding. Schema creation
 * and upgrades come from DatabaseNoticiasConfiguration and DatabaseNoticiasConstants through the
 * nested DBOpenHelper.
 */
package com.telnoto.marca.data.database.favoritos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.telnoto.marca.datatypes.favoritos.FavoritosItem;
import com.telnoto.marca.utils.LogUtils;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.NoticiaItem;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;
import com.ue.projects.framework.uecmsparser.parsers.noticias.UECMSParser;

import java.util.Iterator;

public class DatabaseNoticias {
    public static final int FAV_NOT_ADDED = 0;
    public static final int FAV_ADDED = 1;
    /**
     * This negative value lets callers tell "limit reached" apart from the 0 and 1 toggle results.
     */
    public static final int MAX_FAV_IN_DATABASE_FLAG = -1;
    private static final String TAG = "Database";
    /**
     * Stays null until open() is called, so each query method depends on open() having run first.
     */
    private SQLiteDatabase db;
    private DBOpenHelper dbHelper;

    public DatabaseNoticias(Context _context) {
        // The schema version is passed as a literal 1 here rather than read from
        // DatabaseNoticiasConfiguration.DATABASE_VERSION.
        this.dbHelper = new DBOpenHelper(_context, "NoticiasFavoritos.db", (SQLiteDatabase.CursorFactory)null, 1);
    }

    // Returns MAX_FAV_IN_DATABASE_FLAG when a new favourite would exceed the stored limit.
    public static int toggle_fav(Context context, DatabaseNoticias databaseNoticias, CMSItem item, String itemJson) {
        int result = FAV_NOT_ADDED;
        if(databaseNoticias != null) {
            // isFavorito runs first and may rewrite the item id from a live-coverage link, so the
            // toggle below uses that rewritten id. The cap only blocks new ids: with 400 rows,
            // removing an existing favourite still goes through.
            if(!databaseNoticias.isFavorito(item) && databaseNoticias.getFavCount() >= DatabaseNoticiasConstants.MAX_FAV_DATABASE_RECORS) {
                return MAX_FAV_IN_DATABASE_FLAG;
            } else {
                // The result is 1 only when a row was inserted. Removing a favourite, or an item
                // with no id, gives FAV_NOT_ADDED.
                result = databaseNoticias.toggle_Fav(context, item, itemJson);
            }
        }

        return result;
    }

    public static int getFavCount(DatabaseNoticias databaseNoticias) {
        return databaseNoticias.getFavCount();
    }

    public static CMSList getFavList(DatabaseNoticias databaseNoticias) {
        return databaseNoticias.getFav();
    }

    public static void deleteFavoritosList(DatabaseNoticias databaseNoticias, CMSList listaFavoritos) {
        // The rows are deleted before the in-memory list is cleared, so the ids are still
        // available to build the delete.
        databaseNoticias.deleteMultipleFavoritosItems(listaFavoritos);
        listaFavoritos.clear();
    }

    public static boolean checkFavorito(DatabaseNoticias databaseNoticias, CMSItem item) {
        return databaseNoticias != null?databaseNoticias.isFavorito(item):false;
    }

    public void open() {
        try {
            this.db = this.dbHelper.getWritableDatabase();
            // Foreign-key enforcement is per connection in SQLite, so it is switched on every time
            // the database is opened.
            this.db.execSQL("PRAGMA foreign_keys=ON;");
        } catch (SQLiteException e) {
            // If the database cannot be opened for writing, it falls back to a read-only handle.
            // The insert, update and delete methods then go through the SQLiteException paths
            // instead.
            this.db = this.dbHelper.getReadableDatabase();
        }

    }

    public void close() {
        this.db.close();
    }

    public boolean isOpen() {
        return this.db != null && this.db.isOpen();
    }

    private int toggle_Fav(Context context, CMSItem item, String itemJson) {
        ContentValues val = new ContentValues();
        // Missing text fields are stored as empty strings rather than NULL, so rows read back
        // through rowToFavoritosItem get "" for absent values.
        if(item != null && !TextUtils.isEmpty(item.getId())) {
            val.put("id", TextUtils.isEmpty(item.getId())?"":item.getId());
            val.put("seccion", TextUtils.isEmpty(item.getSectionId())?"":item.getSectionId());
            val.put("cintillo", TextUtils.isEmpty(item.getCintillo())?"":item.getCintillo());
            val.put("titular", TextUtils.isEmpty(item.getTitulo())?"":item.getTitulo());
            val.put("authr", item.getFirmas() != null && item.getFirmas().size() > 0?item.getFirmas().get(0).getName():"");
            // The date is stored as year-first text, which is what the "fecha DESC" ordering in
            // getFav sorts on.
            val.put("fecha", TextUtils.isEmpty(item.getPublishedAt())?"":item.getFormatPublishedAt("yyyy-MM-dd'T'HH:mm:ssZ"));
            // A thumbnail fills only one of two columns: an image gives multimedia_url, and a
            // video gives id_kaltura.
            val.put("multimedia_url", item.getThumbnail() != null && item.getThumbnail() instanceof MultimediaImage?((MultimediaImage)item.getThumbnail()).getUrl():"");
            boolean hasVideo = item instanceof NoticiaItem && ((NoticiaItem)item).hasVideoPrincipal();
            val.put("id_kaltura", item.getThumbnail() != null && item.getThumbnail() instanceof MultimediaVideo?item.getThumbnail().getId():"");
            val.put("tiene_video", Integer.valueOf(hasVideo?1:0));
            val.put("tipo_elemento", TextUtils.isEmpty(item.getType())?"":item.getType());
            String itemUrl = Utils.htmlToJsonNoticia(context, item.getLink());
            val.put("item_url", TextUtils.isEmpty(itemUrl)?"":itemUrl);
            val.put("item_json", TextUtils.isEmpty(itemJson)?"":itemJson);
            long dbItemId = -1L;

            // An existing row with the same id makes the insert fail, which turns the toggle into a delete.
            try {
                // insertOrThrow is used instead of insert because insert would swallow the
                // constraint error. That error is the signal to delete.
                dbItemId = this.db.insertOrThrow("favoritos_noticias", null, val);
                LogUtils.debug(TAG, "[Database][toggle_Fav]: Add");
            } catch (SQLiteConstraintException constraintException) {
                this.db.delete("favoritos_noticias", "id=?", new String[]{item.getId()});
                LogUtils.debug(TAG, "[Database][toggle_Fav]: Delete");
            } catch (SQLiteException sqliteException) {
                LogUtils.debug(TAG, "[Database][toggle_Fav]: SQLite Error");
                sqliteException.printStackTrace();
            }

            val.clear();
            // dbItemId keeps -1 after a delete or an SQLite error, so for example a successful
            // insert returning row id 5 yields 1, and a delete yields 0.
            return dbItemId == -1L?0:1;
        } else {
            return 0;
        }
    }

    private boolean isFavorito(CMSItem item) {
        boolean dbItemId = false;
        Cursor cursor = null;
        if(item != null) {
            // This has a side effect: for live-coverage links, the item's id is overwritten with
            // the id taken from the link before the lookup.
            if(item.getLink() != null && Utils.isCMSDirectoUrl(item.getLink())) {
                item.setId(Utils.getCMSDirectoID(item.getLink()));
            }

            try {
                // Any query failure is printed and treated as "not a favourite".
                cursor = this.db.query("favoritos_noticias", null, "id = ?", new String[]{String.valueOf(item.getId())}, null, null, null);
                if(cursor != null && cursor.getCount() > 0) {
                    dbItemId = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(cursor != null) {
                    cursor.close();
                }

            }
        }

        return dbItemId;
    }

    public boolean updateFavJson(String id, String json) {
        ContentValues val = new ContentValues();
        val.put("item_json", TextUtils.isEmpty(json) ? "" : json);
        // Because id is the primary key, at most one row matches, so the result is true exactly
        // when that id is stored.
        int dbItemId = this.db.update("favoritos_noticias", val, "id = ?", new String[]{String.valueOf(id)});
        return dbItemId > 0;
    }

    public CMSItem getFavItem(String id, String rules, String rulesAtomos, boolean atomos, boolean atomosAds) {
        Cursor cursor = null;

        String cmsItemJson;
        try {
            cursor = this.db.query("favoritos_noticias", new String[]{"item_json"}, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
            cmsItemJson = null;

            // The loop keeps the last value read. With the primary key there is at most one row,
            // and no row leaves the value null.
            while (cursor.moveToNext()) {
                cmsItemJson = cursor.getString(cursor.getColumnIndexOrThrow("item_json"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        if(!TextUtils.isEmpty(cmsItemJson)) {
            // An empty or absent stored JSON returns null instead of calling the parser. The flags
            // choose how the JSON parser handles atomos and ads.
            return UECMSParser.getInstance(UECMSParser.TypeService.JSON, atomos, atomosAds).parseItem(cmsItemJson, rules, rulesAtomos);
        }
        return null;
    }

    private CMSList getFav() {
        CMSList listaFavoritos = new CMSList();
        Cursor cursor = null;

        try {
            // item_json is left out of the projection, so list entries are built only from the
            // summary columns.
            cursor = this.db.query("favoritos_noticias", new String[]{"id", "seccion", "cintillo", "titular", "authr", "fecha", "multimedia_url", "tiene_video", "tipo_elemento", "item_url", "id_kaltura"}, (String)null, (String[])null, (String)null, (String)null, "fecha DESC");

            for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // rowToFavoritosItem reads columns by name, so each of the 11 columns it asks for
                // must be in this projection or getColumnIndexOrThrow throws.
                listaFavoritos.add(this.rowToFavoritosItem(cursor));
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }

        }

        return listaFavoritos;
    }

    private int getFavCount() {
        int cnt;
        Cursor cursor = null;

        try {
            // count(*) returns exactly one row, so the loop sets cnt once, and an empty table
            // gives 0.
            cursor = this.db.query("favoritos_noticias", new String[]{"count(*)"}, (String)null, (String[])null, (String)null, (String)null, (String)null);
            cnt = 0;

            while (cursor.moveToNext()) {
                cnt = cursor.getInt(0);
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return cnt;
    }

    private void deleteMultipleFavoritosItems(CMSList listaFavoritos) {
        if(listaFavoritos != null) {
            java.util.List<String> ids = new java.util.ArrayList<>();
            for (Object listItem : listaFavoritos.getCMSListItems()) {
                // Each element is turned into an id with String.valueOf, so the match depends on
                // that text equalling the stored id.
                ids.add(String.valueOf(listItem));
            }
            // One placeholder is created per id. For example, three items give "?, ?, ?", and the
            // ids are bound as arguments rather than concatenated into the SQL.
            String placeholders = TextUtils.join(", ", java.util.Collections.nCopies(ids.size(), "?"));
            this.db.delete("favoritos_noticias", "id IN (" + placeholders + ")", ids.toArray(new String[0]));
        }
    }

    private void deleteFavoritoItem(FavoritosItem favoritosItem) {
        if(favoritosItem != null) {
            this.db.delete("favoritos_noticias", "id=?", new String[]{String.valueOf(favoritosItem.getId())});
        }
    }

    private CMSItem rowToFavoritosItem(Cursor cur) {
        return new FavoritosItem(cur.getString(cur.getColumnIndexOrThrow("id")), cur.getString(cur.getColumnIndexOrThrow("seccion")), cur.getString(cur.getColumnIndexOrThrow("cintillo")), cur.getString(cur.getColumnIndexOrThrow("titular")), cur.getString(cur.getColumnIndexOrThrow("fecha")), cur.getString(cur.getColumnIndexOrThrow("authr")), cur.getString(cur.getColumnIndexOrThrow("multimedia_url")), cur.getInt(cur.getColumnIndexOrThrow("tiene_video")), cur.getString(cur.getColumnIndexOrThrow("tipo_elemento")), cur.getString(cur.getColumnIndexOrThrow("item_url")), cur.getString(cur.getColumnIndexOrThrow("id_kaltura")));
    }

    private static class DBOpenHelper extends SQLiteOpenHelper {
        private DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * Drops every table named in DatabaseNoticiasConstants.tables, so the upgrade fallback can
         * rebuild the schema from scratch.
         */
        static void dropTables(SQLiteDatabase db) throws SQLiteException {
            Iterator<String> iterator = DatabaseNoticiasConstants.tables.iterator();

            while(iterator.hasNext()) {
                String tn = iterator.next();
                db.execSQL("DROP TABLE IF EXISTS " + tn);
            }

        }

        public void onCreate(SQLiteDatabase db) {
            Iterator iterator = DatabaseNoticiasConfiguration.creates.iterator();

            while(iterator.hasNext()) {
                String s = (String)iterator.next();
                db.execSQL(s);
            }

        }

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                int length = DatabaseNoticiasConstants.DB_UPGRADES.length;

                // Runs only the last (newVersion - oldVersion) upgrade steps.
                for(int index = length - (newVersion - oldVersion); index < length; ++index) {

                    for (String sql : DatabaseNoticiasConstants.DB_UPGRADES[index]) {
                        if (!TextUtils.isEmpty(sql)) {
                            db.execSQL(sql);
                        }
                    }

                }
            } catch (Exception ex) {
                // Any upgrade failure discards all tables and recreates them, which deletes the
                // stored favourites.
                dropTables(db);
                this.onCreate(db);
            }

        }
    }
}
