// Stand-in for the kbeanie multipicker library: picks any file from the device.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.kbeanie.multipicker.api.callbacks.FilePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

public class FilePicker extends Picker {

    private FilePickerCallback callback;

    public FilePicker(Activity activity) {
        super(activity);
    }

    public FilePicker(Fragment fragment) {
        super(fragment);
    }

    public void setFilePickerCallback(FilePickerCallback callback) {
        this.callback = callback;
    }

    public void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, PICK_FILE);
    }

    public void submit(Intent data) {
        if (data == null || data.getData() == null) {
            callback.onError("No se eligió ningún archivo");
            return;
        }
        try {
            File copy = copyToCache(data.getData());
            callback.onFilesChosen(Collections.singletonList(new ChosenFile(copy.getAbsolutePath(), copy.getName())));
        } catch (IOException e) {
            callback.onError(e.getMessage());
        }
    }
}
