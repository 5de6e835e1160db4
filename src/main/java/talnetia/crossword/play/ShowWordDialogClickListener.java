package talnetia.crossword.play;

import android.view.View;

/**
 * Forwards a tap on the keyboard view to the controller, which shows the word dialog.
 */
public final class ShowWordDialogClickListener implements View.OnClickListener {
  public final GameController controller;

  public ShowWordDialogClickListener(GameController gameController) {
    this.controller = gameController;
  }

  @Override
  public final void onClick(View view) {
    this.controller.showWordDialog();
  }
}
