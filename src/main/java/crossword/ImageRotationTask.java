/*
 * Reads the picked image's file path from the media store, derives a rotation angle from its EXIF
 * orientation tag, and passes that angle to ImageDecoder.applyRotation with the application
 * context. The call performs blocking content-provider and file I/O.
 */
package crossword;

import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import talnetia.crossword.play.PlayActivity;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import app.crossword.ImageDecoder;

import timber.log.Timber;

public final class ImageRotationTask implements Callable<Object> {
    public final PlayActivity activity;
    public final Uri uri;

    public ImageRotationTask(PlayActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final Object call() throws IOException {
        Context context = activity;
        Uri imageUri = uri;

        Context appContext = context.getApplicationContext();

        // Get the real local path of the picked image
        String path;

        // The DATA column holds the file-system path that ExifInterface reads below.
        String[] projection = { MediaStore.Images.Media.DATA };
        @SuppressWarnings("deprecation") Cursor cursor =
                context.getContentResolver().query(imageUri, projection, null, null, null);

        try {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            path = cursor.getString(columnIndex);
        } finally {
            // The cursor is closed even when reading the path throws.
            cursor.close();
        }

        appContext.getContentResolver().notifyChange(imageUri, null);

        File imageFile = new File(path);
        ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
        // A missing orientation tag defaults to normal, which gives a rotation of 0.
        int orientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        int rotate = 0;

        // Only the three pure rotations set an angle; flipped or transposed orientations keep 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_180: {
                rotate = 180;
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_90: {
                rotate = 90;
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_270: {
                rotate = 270;
                break;
            }
        }

        // A logging failure is swallowed so that it cannot stop the rotation.
        try {
            Timber.d("Exif orientation: %s", orientation);
            Timber.d("Rotate value: %s", rotate);
        } catch (Exception e) {
            // Just continue
        }

        // Called even when rotate is 0.
        ImageDecoder.applyRotation(appContext, imageUri, rotate);

        return "";
    }
}
