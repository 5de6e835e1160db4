/*
 * Receives the result of an asynchronous background-image load for a GridWordView. On success it
 * installs the bitmap as a drawable tiled in both directions and redraws the view. On failure it
 * logs the error.
 */
package crossword.draw;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import talnetia.crossword.view.GridWordView;

import java.io.FileNotFoundException;

import timber.log.Timber;

import io.reactivex.observers.DisposableSingleObserver;

public final class BackgroundCallback extends DisposableSingleObserver {
    public final GridWordView view;

    @Override
    public final void onSuccess(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.view.backgroundImage = new BitmapDrawable(this.view.getResources(), bitmap);
        this.view.backgroundImage.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // invalidate schedules a redraw so the new tiles appear.
        this.view.invalidate();
    }

    @Override
    public final void onError(Throwable th) {
        Timber.e(th);
        // Only FileNotFoundException removes the stored KEY_GRID_BG_IMAGE preference; every other
        // error leaves it in place.
        if (th instanceof FileNotFoundException)
            this.view.preferences.prefs.edit().remove("KEY_GRID_BG_IMAGE").apply();
    }

    public BackgroundCallback(GridWordView view) {
        this.view = view;
    }
}
