/*
 * Relays clicks on btn_select_first_cell, attached by OptionsDialog_ViewBinding, to
 * OptionsDialog.onSelectFirstEmptyCell; the clicked view is not passed on.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class FirstCellToggleListener implements View.OnClickListener {
  public final OptionsDialog target;

  public FirstCellToggleListener(OptionsDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onSelectFirstEmptyCell();
  }
}
