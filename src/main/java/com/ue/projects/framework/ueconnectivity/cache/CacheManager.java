/*
 * Stores one file per URL, holding the Last-Modified value on the first line and the body after
 * it. The file's modification time serves as the save time. get and put both resolve paths through
 * getFile and are synchronized on the class, so a read never sees a half-written file from put.
 */
package com.ue.projects.framework.ueconnectivity.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps downloaded documents by URL: VOLATILE ones in the cache folder (the system may clear it),
 * PERSISTENT ones in the files folder. Each entry holds the body, the server's Last-Modified
 * header and, as the file time, when it was saved.
 */
public class CacheManager {

    /**
     * NONE makes getFile return null, so get finds nothing and put stores nothing.
     */
    public enum CacheType {
        NONE, VOLATILE, PERSISTENT
    }

    public static final class Entry {
        public final String data;
        public final String lastModified;
        public final long savedAt;

        Entry(String data, String lastModified, long savedAt) {
            this.data = data;
            this.lastModified = lastModified;
            this.savedAt = savedAt;
        }
    }

    private static final String FOLDER = "ue_connections";

    private static File getFile(Context context, CacheType type, String url) {
        if (context == null || type == null || type == CacheType.NONE || url == null) {
            return null;
        }
        File base = type == CacheType.PERSISTENT ? context.getFilesDir() : context.getCacheDir();
        File folder = new File(base, FOLDER);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        // The file name is the URL's hashCode in hex followed by its length; for example, a
        // 20-character URL whose hashCode is 255 maps to "ff_20".
        return new File(folder, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    public static synchronized Entry get(Context context, CacheType type, String url) {
        File file = getFile(context, type, url);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            int newLine = content.indexOf('\n');
            // A file without a newline does not match the format and is treated as missing.
            if (newLine < 0) {
                return null;
            }
            // The stored Last-Modified is "" when none was saved; savedAt changes whenever put
            // rewrites the file.
            return new Entry(content.substring(newLine + 1), content.substring(0, newLine), file.lastModified());
        } catch (IOException e) {
            return null;
        }
    }

    public static synchronized void put(Context context, CacheType type, String url, String data, String lastModified) {
        File file = getFile(context, type, url);
        if (file == null || data == null) {
            return;
        }
        // Newlines in the header are replaced so that the first newline in the file always
        // separates the header from the body.
        String header = lastModified == null ? "" : lastModified.replace('\n', ' ');
        try {
            Files.write(file.toPath(), (header + "\n" + data).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write deletes the file, so a partial write is not read back as an entry.
            file.delete();
        }
    }
}
