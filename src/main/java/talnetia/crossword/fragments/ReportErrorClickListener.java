/*
 * Relays clicks on btn_report_error, attached by OptionsDialog_ViewBinding, to
 * OptionsDialog.onBtnReportError; the clicked view is not passed on.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class ReportErrorClickListener implements View.OnClickListener {
  public final OptionsDialog target;

  public ReportErrorClickListener(OptionsDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.onBtnReportError();
  }
}
