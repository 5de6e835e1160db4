/*
 * A second click listener with an empty body, also used to ignore taps.
 */
package talnetia.crossword.play;

import android.view.View;

public final class NoOpSecondaryClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {}
}
