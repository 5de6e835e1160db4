/*
 * Relays clicks on btn_sound, attached by OptionsDialog_ViewBinding, to
 * OptionsDialog.onSoundChecked, ignoring which view was clicked.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class SoundToggleListener implements View.OnClickListener {
  public final OptionsDialog target;

  public SoundToggleListener(OptionsDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onSoundChecked();
  }
}
