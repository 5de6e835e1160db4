/*
 * Relays clicks on btn_clear_level, attached by OptionsDialog_ViewBinding, to
 * OptionsDialog.onBtnClear without passing the clicked view.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class ClearLevelClickListener implements View.OnClickListener {
  public final OptionsDialog target;

  public ClearLevelClickListener(OptionsDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onBtnClear();
  }
}
