/*
 * Routes clicks on the report dialog's btn_ok to ReportErrorDialog.onOkClick with the clicked
 * view, after DebouncingOnClickListener has dropped rapid repeat clicks.
 */
package talnetia.crossword.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OkClickListener extends DebouncingOnClickListener {
  public final ReportErrorDialog target;

  public OkClickListener(ReportErrorDialog target) {
    this.target = target;
  }

  @Override
  public void doClick(View v) {
    target.onOkClick(v);
  }

}
