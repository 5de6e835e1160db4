/*
 * Forwards a tap on the hint button to the controller's hint handling.
 */
package talnetia.crossword.play;

import android.view.View;

public final class HintClickListener implements View.OnClickListener {
  public final GameController controller;

  public HintClickListener(GameController gameController) {
    this.controller = gameController;
  }

  @Override
  public final void onClick(View view) {
    // Bound to the top hint view by the view binding.
    this.controller.onHint();
  }
}
