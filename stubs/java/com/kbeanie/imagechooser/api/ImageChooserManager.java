package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in of the kbeanie ImageChooserManager, not the real library. choose() starts the camera
 * (type 294) or the gallery (type 291) for a result with that type as request code; submit() copies
 * the file the result gives (its data Uri, else the camera output) into the folder under external
 * storage and answers the listener on the calling thread.
 */
public class ImageChooserManager {

    private static final int REQUEST_CAPTURE_PICTURE = 294;

    private final Activity activity;
    private final int type;
    private final String folderName;
    private ImageChooserListener listener;
    private String filePath;

    /**
     * The shouldCreateThumbnails argument is ignored here, while the library also writes thumbnail
     * files for the chosen image when it is true.
     */
    public ImageChooserManager(Activity activity, int type, String folderName, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.type = type;
        this.folderName = folderName;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /** Starts the picker; the camera writes to outputUri. Returns the path of outputUri. */
    public String choose(Uri outputUri) {
        Intent intent;
        if (type == REQUEST_CAPTURE_PICTURE) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
        }
        activity.startActivityForResult(intent, type);
        filePath = outputUri.getPath();
        return filePath;
    }

    /** After the activity was recreated: the camera output path choose() returned. */
    public void reinitialize(String path) {
        filePath = path;
    }

    public void submit(int requestCode, Intent data) {
        Uri source = data != null && data.getData() != null ? data.getData() : Uri.fromFile(new File(filePath));
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        File target = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            folder.mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            listener.onError(e.toString());
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(target.getPath(), options);
        listener.onImageChosen(new ChosenImage(target.getPath(), options.outWidth, options.outHeight));
    }
}
