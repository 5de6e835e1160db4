/*
 * Relays clicks on btn_clear_word, attached by OptionsDialog_ViewBinding, to
 * OptionsDialog.onWordClearChecked; the clicked view is not passed on.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class ClearWordToggleListener implements View.OnClickListener {
  public final OptionsDialog target;

  public ClearWordToggleListener(OptionsDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onWordClearChecked();
  }
}
