/*
 * On the first setDomainsToSave call, installs a process-wide CookieManager that accepts all
 * cookies. Its SavingStore keeps cookies in memory and mirrors those of the chosen domains into a
 * private preferences file, under keys of the form "domain|name". Later calls only replace the
 * domain list and load the stored entries back into memory. getStringCookies and getCookieStr read
 * the preferences file directly, so they work before any manager is installed and ignore the
 * domain list. Cookies received before the first setDomainsToSave call are not mirrored.
 */
package com.ue.projects.framework.ueconnectivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Cookie jar of the app's HTTP connections (Volley and Connections both use HttpURLConnection, so
 * the default CookieHandler). Cookies set by the domains named in setDomainsToSave are also kept
 * in preferences, so they survive a restart and can be sent by hand (web views, form posts).
 */
public class UECookiesManager {

    private static final String PREFS = "UECookiesManager";
    private static UECookiesManager sInstance;

    private CookieManager mCookieManager;
    private List<String> mDomains;

    /**
     * Lazy singleton; synchronized so concurrent first calls create only one instance.
     */
    public static synchronized UECookiesManager get() {
        if (sInstance == null) {
            sInstance = new UECookiesManager();
        }
        return sInstance;
    }

    /**
     * The CookieManager is created and set as the default handler only once; repeated calls change
     * the domain list, which SavingStore consults on every add, and reload the stored cookies.
     */
    public synchronized void setDomainsToSave(Context context, String... domains) {
        mDomains = Arrays.asList(domains);
        if (mCookieManager == null) {
            mCookieManager = new CookieManager(new SavingStore(context.getApplicationContext()), CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(mCookieManager);
        }
        CookieStore store = mCookieManager.getCookieStore();
        // Only stored entries whose domain matches the current list are restored.
        for (Map.Entry<String, ?> saved : prefs(context).getAll().entrySet()) {
            String[] domainAndName = saved.getKey().split("\\|", 2);
            if (domainAndName.length == 2 && isSaved(domainAndName[0])) {
                // Restored cookies are rebuilt with path "/" and version 0 and added straight to
                // the in-memory store, bypassing SavingStore.add, so restoring does not write them
                // back to preferences.
                HttpCookie cookie = new HttpCookie(domainAndName[1], String.valueOf(saved.getValue()));
                cookie.setDomain(domainAndName[0]);
                cookie.setPath("/");
                cookie.setVersion(0);
                ((SavingStore) store).memory.add(URI.create("https://" + domainAndName[0] + "/"), cookie);
            }
        }
    }

    /**
     * All saved cookies as a Cookie header value, e.g. "a=1; b=2"; "" when there are none.
     */
    public String getStringCookies(Context context) {
        if (context == null) return "";
        StringBuilder header = new StringBuilder();
        // Every stored "domain|name" entry is included, whatever its domain, so equal names from
        // two domains both appear.
        for (Map.Entry<String, ?> saved : prefs(context).getAll().entrySet()) {
            String[] domainAndName = saved.getKey().split("\\|", 2);
            if (domainAndName.length == 2) {
                if (header.length() > 0) header.append("; ");
                header.append(domainAndName[1]).append('=').append(saved.getValue());
            }
        }
        return header.toString();
    }

    /**
     * The saved cookie called name as "name=value", or null.
     */
    public String getCookieStr(Context context, String name) {
        if (context == null || name == null) return null;
        for (Map.Entry<String, ?> saved : prefs(context).getAll().entrySet()) {
            // Matches on the key suffix, so the first matching entry the preferences map yields is
            // returned, whichever domain it came from.
            if (saved.getKey().endsWith("|" + name)) {
                return name + "=" + saved.getValue();
            }
        }
        return null;
    }

    /**
     * A stored domain matches itself, its subdomains and its parents: with "b.c" stored, cookie
     * domains "b.c", ".c" and "a.b.c" all match. It returns false for null, empty, or before any
     * domains are set.
     */
    private boolean isSaved(String domain) {
        if (mDomains == null || TextUtils.isEmpty(domain)) return false;
        String host = domain.startsWith(".") ? domain.substring(1) : domain;
        for (String saved : mDomains) {
            if (saved != null && (saved.equals(host) || saved.endsWith("." + host) || host.endsWith("." + saved))) {
                return true;
            }
        }
        return false;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The JDK's in-memory store, writing through to preferences the cookies of saved domains.
     */
    private class SavingStore implements CookieStore {
        /**
         * A plain JDK CookieManager supplies the in-memory store that all reads and removals go
         * to.
         */
        final CookieStore memory = new CookieManager().getCookieStore();
        private final Context context;

        SavingStore(Context context) {
            this.context = context;
        }

        @Override
        public void add(URI uri, HttpCookie cookie) {
            memory.add(uri, cookie);
            // With no Domain attribute, the request host is used. isSaved returns false for null,
            // so the startsWith call below never sees null.
            String domain = cookie.getDomain() != null ? cookie.getDomain() : (uri != null ? uri.getHost() : null);
            if (isSaved(domain)) {
                String key = (domain.startsWith(".") ? domain.substring(1) : domain) + "|" + cookie.getName();
                // An expired cookie, such as one a server sends to delete a cookie, removes the
                // stored entry; any other cookie overwrites the entry's value.
                if (cookie.hasExpired()) prefs(context).edit().remove(key).apply();
                else prefs(context).edit().putString(key, cookie.getValue()).apply();
            }
        }

        @Override
        public List<HttpCookie> get(URI uri) {
            return memory.get(uri);
        }

        @Override
        public List<HttpCookie> getCookies() {
            return memory.getCookies();
        }

        @Override
        public List<URI> getURIs() {
            return memory.getURIs();
        }

        @Override
        public boolean remove(URI uri, HttpCookie cookie) {
            // Removal touches only memory; a stored entry stays until an expired cookie with the
            // same key arrives.
            return memory.remove(uri, cookie);
        }

        @Override
        public boolean removeAll() {
            return memory.removeAll();
        }
    }
}
