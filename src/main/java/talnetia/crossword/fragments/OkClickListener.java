package talnetia.crossword.fragments;

import bindings.ViewClickListener;

/**
 * Holds the report dialog to act on when OK is clicked.
 */
public final class OkClickListener extends ViewClickListener {
  public final ReportErrorDialog target;

  public OkClickListener(ReportErrorDialog target) {
    this.target = target;
  }

}
