/*
 * Relays clicks on btn_help, attached by OptionsDialog_ViewBinding, to OptionsDialog.onBtnHelp,
 * ignoring which view was clicked.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class HelpClickListener implements View.OnClickListener {
  public final OptionsDialog target;

  public HelpClickListener(OptionsDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onBtnHelp();
  }
}
