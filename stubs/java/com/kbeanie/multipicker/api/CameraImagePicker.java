// Stand-in for the kbeanie multipicker library: takes a photo with the device's camera app,
// which writes it to a file of the app's cache.
package com.kbeanie.multipicker.api;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.util.Collections;

public class CameraImagePicker extends Picker {

    private ImagePickerCallback callback;
    private String outputPath;

    public CameraImagePicker(Activity activity) {
        super(activity);
    }

    public CameraImagePicker(Fragment fragment) {
        super(fragment);
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        this.callback = callback;
    }

    /** Starts the capture; returns the path the photo will be written to. */
    public String pickImage() {
        outputPath = newCacheFile("foto.jpg").getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        start(intent, PICK_IMAGE_CAMERA);
        return outputPath;
    }

    /** Points a new picker at the path an earlier one handed to the camera. */
    public void reinitialize(String path) {
        outputPath = path;
    }

    public void submit(Intent data) {
        File photo = outputPath == null ? null : new File(outputPath);
        if (photo == null || !photo.isFile() || photo.length() == 0) {
            callback.onError("La cámara no entregó ninguna foto");
            return;
        }
        callback.onImagesChosen(Collections.singletonList(new ChosenImage(photo.getAbsolutePath(), photo.getName())));
    }
}
