// Stand-in for the kbeanie multipicker library: called members only.
package com.kbeanie.multipicker.api.callbacks;

import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.util.List;

public interface FilePickerCallback {
    void onFilesChosen(List<ChosenFile> files);

    void onError(String message);
}
