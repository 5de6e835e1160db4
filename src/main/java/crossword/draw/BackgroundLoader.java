/*
 * Decodes the image at a Uri into a Bitmap when called, using the view's application context. Any
 * IOException from decoding propagates to whoever runs the Callable.
 */
package crossword.draw;

import android.net.Uri;

import app.crossword.ImageDecoder;

import talnetia.crossword.view.GridWordView;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class BackgroundLoader implements Callable {
    public final GridWordView view;

    public final Uri uri;

    @Override
    public final Object call() throws IOException {
        return ImageDecoder.decodeSampledBitmap(this.view.getContext().getApplicationContext(), this.uri, 0);
    }

    public BackgroundLoader(GridWordView view, Uri uri) {
        this.view = view;
        this.uri = uri;
    }
}
