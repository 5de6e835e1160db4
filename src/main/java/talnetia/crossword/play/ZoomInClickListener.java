package talnetia.crossword.play;

import android.view.View;

/**
 * Forwards a tap on the zoom-in button to the controller's zoomIn.
 */
public final class ZoomInClickListener implements View.OnClickListener {
  public final GameController controller;

  public ZoomInClickListener(GameController gameController) {
    this.controller = gameController;
  }

  @Override
  public final void onClick(View view) {
    // The controller does the zooming; this listener holds no state besides the controller
    // reference.
    this.controller.zoomIn();
  }
}
