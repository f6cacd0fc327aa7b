/*
 * The caller configures the picker with setOutput, setShouldCut and setPickerListener, calls
 * showPath, then forwards its activity's onActivityResult here. showPath remembers the caller's
 * request code and, for the camera, the target file. onActivityResult then either delivers a path
 * or starts a crop under REQUEST_CROP. The crop's own result delivers the crop file. Every
 * delivered path goes to the listener with the remembered request code.
 */
package com.zalvania.duoduo.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zalvania.duoduo.listener.IImagePicker;

import java.io.File;

/**
 * Takes a photo (type 1) or picks one from the album (type 0), optionally crops it to the output
 * size, and hands the file path to the listener. Camera and crop files go to the app's external
 * pictures dir, shared through the FileProvider "<package>.fileprovider".
 */
public class ImagePicker {
    /**
     * Request code of the crop step. A caller whose own request code is also 1001 would have its
     * result handled as a crop result.
     */
    private static final int REQUEST_CROP = 1001;
    private final Activity activity;
    /**
     * Zero until setOutput is called; the pair sets both the crop's aspect ratio and its pixel
     * size.
     */
    private int outputX, outputY, requestCode;
    private boolean shouldCut;
    private IImagePicker listener;
    /**
     * cameraFile is null after an album pick, which is how onActivityResult tells the two sources
     * apart.
     */
    private File cameraFile, cropFile;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setOutput(int width, int height) {
        outputX = width;
        outputY = height;
    }

    public void setShouldCut(boolean shouldCut) {
        this.shouldCut = shouldCut;
    }

    public void setPickerListener(IImagePicker listener) {
        this.listener = listener;
    }

    public void showPath(int requestCode, int type) {
        this.requestCode = requestCode;
        Intent intent;
        // Any type other than 1 opens the album.
        if (type == 1) {
            cameraFile = newFile();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uriOf(cameraFile));
        } else {
            cameraFile = null;
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result delivers nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CROP) {
            deliver(cropFile.getAbsolutePath());
        } else if (requestCode == this.requestCode) {
            if (shouldCut) {
                // A camera image is passed to the crop as its FileProvider Uri; an album pick
                // passes the Uri the picker returned.
                crop(cameraFile != null ? uriOf(cameraFile) : data.getData());
            } else {
                deliver(cameraFile != null ? cameraFile.getAbsolutePath()
                        : UriUtils.getPath(activity, data.getData()));
            }
        }
    }

    private void crop(Uri source) {
        cropFile = newFile();
        Uri out = uriOf(cropFile);
        // Aspect and output both come from setOutput: 300 by 200 asks for a 3:2 frame saved at
        // 300x200 pixels.
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", outputX)
                .putExtra("aspectY", outputY)
                .putExtra("outputX", outputX)
                .putExtra("outputY", outputY)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, out)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Grant flags cover the Uris in the data and in the ClipData, so listing the output Uri
        // here lets the crop app write the file.
        intent.setClipData(ClipData.newRawUri(null, out));
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private void deliver(String path) {
        // A null path, such as UriUtils returns when it finds none, or a missing listener drops
        // the result.
        if (path != null && listener != null) {
            listener.onPickerResult(path, requestCode);
        }
    }

    private File newFile() {
        // Named by the current time in milliseconds, inside the pictures directory that
        // getExternalFilesDir returns.
        return new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
    }

    private Uri uriOf(File file) {
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }
}
