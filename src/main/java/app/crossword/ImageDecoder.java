package app.crossword;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageDecoder {
    /**
     * Returns a bitmap downsampled by a power of two toward the screen size, with width and height
     * swapped for 90 and 270 degree rotations.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int orientation) throws IOException {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ContentResolver cr = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream inputStream = cr.openInputStream(uri);
        // First decode with inJustDecodeBounds=true to check dimensions
        options.inJustDecodeBounds = true;
        // Bounds-only pass: nothing is decoded, only outWidth and outHeight are filled in.
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        int reqWidth = metrics.widthPixels;
        int reqHeight = metrics.heightPixels;
        if (orientation == 90 || orientation == 270) {
            int t = reqWidth;
            reqWidth = reqHeight;
            reqHeight = t;
        }
        // Calculate inSampleSize
        int inSampleSize = 1;

        // A zero screen dimension leaves inSampleSize at 1, meaning the image is decoded at full
        // size.
        if (reqWidth != 0 && reqHeight != 0) {
            // Raw height and width of image
            int height = options.outHeight;
            final int width = options.outWidth;

            if (height > reqHeight || width > reqWidth) {
                final int halfWidth = width / 2;
                height /= 2;

                // Double inSampleSize until the half height and the half width fit the requested
                // size, so a 4000 px height against a 1000 px limit ends with inSampleSize 2.
                while (true) {
                    if ((height / inSampleSize) <= reqHeight
                            && (halfWidth / inSampleSize) <= reqWidth) {
                        break;
                    }
                    inSampleSize *= 2;
                }
            }
        }

        options.inSampleSize = inSampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The stream from the first pass has been used up, so it is opened again.
        inputStream = cr.openInputStream(uri);
        Bitmap b = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        return b;
    }

    /**
     * Decodes the picked image, turns it upright by the given degrees and saves it in the app's
     * files folder as the grid background, whose path GridWordView.loadAppearance reads.
     */
    public static void applyRotation(Context context, Uri uri, int rotate) throws IOException {
        Bitmap bitmap = decodeSampledBitmap(context, uri, rotate);
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        if (rotate != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File file = new File(context.getFilesDir(), "grid_background.jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        context.getSharedPreferences("colors", Context.MODE_PRIVATE).edit()
                .putString("KEY_GRID_BG_IMAGE", file.getAbsolutePath()).apply();
    }
}
