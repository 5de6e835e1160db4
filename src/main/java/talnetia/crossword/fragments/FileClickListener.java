/*
 * Relays clicks on btn_file, attached by OptionsDialog_ViewBinding, to
 * OptionsDialog.onBtnFileClick, ignoring which view was clicked.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class FileClickListener implements View.OnClickListener {
  public final OptionsDialog target;

  public FileClickListener(OptionsDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onBtnFileClick();
  }
}
