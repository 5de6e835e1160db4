/*
 * Relays clicks on the color_picker view, attached by OptionsDialog_ViewBinding, to
 * OptionsDialog.onColorPicker; the clicked view is not passed on.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class ColorPickerClickListener implements View.OnClickListener {
  public final OptionsDialog target;

  public ColorPickerClickListener(OptionsDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onColorPicker();
  }
}
