// Stand-in for the kbeanie multipicker library: a picked file, copied into the app's cache.
package com.kbeanie.multipicker.api.entity;

public class ChosenFile {

    /**
     * Fixed at construction here; the library's ChosenFile has setters.
     */
    private final String originalPath;
    private final String displayName;

    public ChosenFile(String originalPath, String displayName) {
        this.originalPath = originalPath;
        this.displayName = displayName;
    }

    /** The local copy's absolute path. */
    public String getOriginalPath() {
        return originalPath;
    }

    public String getDisplayName() {
        return displayName;
    }
}
