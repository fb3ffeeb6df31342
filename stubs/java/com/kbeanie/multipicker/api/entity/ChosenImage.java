// Stand-in for the kbeanie multipicker library: a picked or captured image.
package com.kbeanie.multipicker.api.entity;

public class ChosenImage extends ChosenFile {

    public ChosenImage(String originalPath, String displayName) {
        super(originalPath, displayName);
    }

    /** This stand-in makes no reduced copy: the thumbnail is the image itself. */
    public String getThumbnailPath() {
        return getOriginalPath();
    }
}
