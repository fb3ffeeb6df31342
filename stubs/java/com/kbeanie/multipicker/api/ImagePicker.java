// Stand-in for the kbeanie multipicker library: picks an image from the device.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

public class ImagePicker extends Picker {

    private ImagePickerCallback callback;

    public ImagePicker(Activity activity) {
        super(activity);
    }

    public ImagePicker(Fragment fragment) {
        super(fragment);
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, PICK_IMAGE_DEVICE);
    }

    public void submit(Intent data) {
        if (data == null || data.getData() == null) {
            callback.onError("No se eligió ninguna imagen");
            return;
        }
        try {
            File copy = copyToCache(data.getData());
            callback.onImagesChosen(Collections.singletonList(new ChosenImage(copy.getAbsolutePath(), copy.getName())));
        } catch (IOException e) {
            callback.onError(e.getMessage());
        }
    }
}
