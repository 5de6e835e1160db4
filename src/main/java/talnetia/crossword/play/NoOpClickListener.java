/*
 * Click listener with an empty body, used to ignore taps.
 */
package talnetia.crossword.play;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View view) {}
}
