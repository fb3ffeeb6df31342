// Stand-in for ML Kit barcode scanning (its AAR needs Android's native libraries): a decoded code.
package com.google.mlkit.vision.barcode;

import java.net.URI;

public class Barcode {

    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;

    public static class UrlBookmark {
        private final String url;

        UrlBookmark(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private final String rawValue;

    Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    /** A value that parses as an http or https address is a URL; anything else is text. */
    public int getValueType() {
        try {
            URI uri = new URI(rawValue.trim());
            String scheme = uri.getScheme();
            if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && uri.getHost() != null) {
                return TYPE_URL;
            }
        } catch (Exception ignored) {
            // not an address
        }
        return TYPE_TEXT;
    }

    /** The address, for a URL code; null otherwise. */
    public UrlBookmark getUrl() {
        return getValueType() == TYPE_URL ? new UrlBookmark(rawValue.trim()) : null;
    }
}
