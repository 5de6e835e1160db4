/*
 * Relays clicks on btn_close, attached by OptionsDialog_ViewBinding, to OptionsDialog.onClose,
 * ignoring which view was clicked.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
  public final OptionsDialog target;

  public CloseClickListener(OptionsDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onClose();
  }
}
