/*
 * Lets the player type an error report. The OK button stays disabled until the text is longer than
 * three characters. On OK, the text tagged with the source name from the arguments goes to every
 * registered analytics listener, and then the dialog closes. onCreate must set sourceName and
 * onCreateView must bind the views before the watcher or the click handler runs.
 */
package talnetia.crossword.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import analytics.EventListener;
import analytics.Repository;

import talnetia.crossword.MyApp;
import talnetia.crossword.eng.R;

public class ReportErrorDialog extends DialogFragment {

  public TextView etInput;

  public View btnOk;

  public Repository reporter;
  public String sourceName;
  public Unbinder unbinder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MyApp app = (MyApp) requireContext().getApplicationContext();
    reporter = app.appComponent.trackerProvider.get();
    Bundle args = getArguments();
    sourceName = args.getString("name", "unknown");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_report_error, container, false);
    unbinder = ButterKnife.bind(ReportErrorDialog.this, view);
    // Starts disabled so an empty report cannot be sent; ErrorTextWatcher turns it on.
    btnOk.setEnabled(false);
    etInput.addTextChangedListener(new ErrorTextWatcher());
    return view;
  }

  @OnClick
  public void onOkClick(View btnOk) {
    String input = etInput.getText().toString();

    if (input.length() > 3) {
      // For input "typo" and source name "level5", the message is "typo (level5)".
      String message = String.format("%s (%s)", input, sourceName);
      for (EventListener listener : Repository.listeners) {
        listener.onErrorReported(message);
      }
      dismiss();
    }
  }

  public final class ErrorTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Uses the same rule as onOkClick: "abc" keeps OK disabled and "abcd" enables it.
      boolean enabled = s.length() > 3;
      btnOk.setEnabled(enabled);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
