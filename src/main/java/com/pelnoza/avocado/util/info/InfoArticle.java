/*
 * Pairs a caption string id with a URL into the app's raw resources; for the file en_info_1 the
 * URL ends in raw/en_info_1.html.
 */
package com.pelnoza.avocado.util.info;

public class InfoArticle {
    private final int caption;
    private final String url;

    InfoArticle(int caption, String fileName) {
        this.caption = caption;
        this.url = "file:///android_res/raw/" + fileName + ".html";
    }

    public int getCaption() {
        return caption;
    }

    public String getUrl() {
        return url;
    }
}
