package com.ue.projects.framework.uecoreeditorial.datatype.noticias;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What an Instagram post embed shows: picture, caption and author, read from the oEmbed answer;
 * or, when the post can't be loaded, only a message in place of the caption.
 */
public class InstagramCell {

    private String urlImage;
    private String title;
    /**
     * Starts as "" and the JSON read also defaults to "", so the author is never null, even for a
     * message-only cell or an answer that can't be parsed.
     */
    private String author = "";
    private String requestUrl;
    private String originalUrl;

    /** A cell that shows only the message. */
    public InstagramCell(String message) {
        this.title = message;
    }

    /** Reads the oEmbed answer got from requestUrl for the post at originalUrl. */
    public InstagramCell(String response, String requestUrl, String originalUrl) {
        this.requestUrl = requestUrl;
        this.originalUrl = originalUrl;
        // If the answer is not valid JSON, the stack trace is printed and urlImage and title stay
        // null. requestUrl and originalUrl are already set by then.
        try {
            JSONObject json = new JSONObject(response);
            // A missing key gives null rather than an empty string.
            urlImage = json.optString("thumbnail_url", null);
            title = json.optString("title", null);
            author = json.optString("author_name", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }
}
