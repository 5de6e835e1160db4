/*
 * Binds an OptionsDialog to its inflated layout in a single constructor pass. Three switch widgets
 * are stored in the dialog's fields, and nine clickable views each get a listener that forwards to
 * one OptionsDialog handler. The source view must contain every listed id, because plain
 * findViewById returns null for a missing one and the following setOnClickListener call would then
 * fail with a NullPointerException.
 */
package talnetia.crossword.fragments;

import android.view.View;

import butterknife.Unbinder;

import talnetia.crossword.eng.R;

public class OptionsDialog_ViewBinding implements Unbinder {
  public OptionsDialog_ViewBinding(OptionsDialog target, View source) {
    // The sch_ switches are only stored here; taps are handled through the separate btn_ rows
    // bound below.
    target.soundCheckBox = source.findViewById(R.id.sch_sound);
    target.clearWordCheckBox = source.findViewById(R.id.sch_clear_word);
    target.selectFirstEmptyCheckBox = source.findViewById(R.id.sch_select_first_cell);
    // One local is reused for each clickable view because only its listener matters, not a kept
    // reference.
    View view;
    view = source.findViewById(R.id.btn_sound);
    view.setOnClickListener(new SoundToggleListener(target));
    view = source.findViewById(R.id.btn_clear_word);
    view.setOnClickListener(new ClearWordToggleListener(target));
    view = source.findViewById(R.id.btn_select_first_cell);
    view.setOnClickListener(new FirstCellToggleListener(target));
    view = source.findViewById(R.id.btn_close);
    view.setOnClickListener(new CloseClickListener(target));
    view = source.findViewById(R.id.btn_clear_level);
    view.setOnClickListener(new ClearLevelClickListener(target));
    view = source.findViewById(R.id.btn_help);
    view.setOnClickListener(new HelpClickListener(target));
    view = source.findViewById(R.id.color_picker);
    view.setOnClickListener(new ColorPickerClickListener(target));
    view = source.findViewById(R.id.btn_file);
    view.setOnClickListener(new FileClickListener(target));
    view = source.findViewById(R.id.btn_report_error);
    view.setOnClickListener(new ReportErrorClickListener(target));
  }

  @Override
  public void unbind() {
  }
}
