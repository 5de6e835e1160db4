/*
 * Click listener that forwards each click to HintsFragment.onLetterClick, which asks the host to
 * reveal a letter.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class LetterClickListener implements View.OnClickListener {
	public final HintsFragment fragment;

	public LetterClickListener(HintsFragment target) {
		this.fragment = target;
	}

	@Override
	public final void onClick(View view) {
		fragment.onLetterClick(view);
	}
}
