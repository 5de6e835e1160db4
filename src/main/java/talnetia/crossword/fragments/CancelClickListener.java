/*
 * Click listener that forwards each click to HintsFragment.onCancel, which dismisses the hints
 * dialog.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
	public final HintsFragment fragment;

	public CancelClickListener(HintsFragment target) {
		this.fragment = target;
	}

	@Override
	public final void onClick(View view) {
		fragment.onCancel(view);
	}
}
