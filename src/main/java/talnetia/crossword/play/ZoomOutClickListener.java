package talnetia.crossword.play;

import android.view.View;

/**
 * Forwards a tap on the zoom-out button to the controller's zoomOut.
 */
public final class ZoomOutClickListener implements View.OnClickListener {
  public final GameController controller;

  public ZoomOutClickListener(GameController gameController) {
    this.controller = gameController;
  }

  @Override
  public final void onClick(View view) {
    // The controller does the zooming; this listener holds no state besides the controller
    // reference.
    this.controller.zoomOut();
  }
}
