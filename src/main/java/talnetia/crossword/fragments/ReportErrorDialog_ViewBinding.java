/*
 * Binds ReportErrorDialog's input field and OK button from the inflated layout and attaches
 * OkClickListener so OK clicks reach onOkClick. The findRequired lookups fail with an exception
 * naming the field when an id is missing.
 */
package talnetia.crossword.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import talnetia.crossword.eng.R;

public class ReportErrorDialog_ViewBinding implements Unbinder {
  public View view;

  public ReportErrorDialog_ViewBinding(final ReportErrorDialog target, View source) {
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onOkClick'");
    target.btnOk = view;
    view.setOnClickListener(new OkClickListener(target));
  }

  @Override
  public void unbind() {
  }
}
