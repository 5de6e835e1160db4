/*
 * Click listener that forwards each click to HintsFragment.onWordClick, which asks the host to
 * reveal a word.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class WordClickListener implements View.OnClickListener {
	public final HintsFragment fragment;

	public WordClickListener(HintsFragment target) {
		this.fragment = target;
	}

	@Override
	public final void onClick(View view) {
		fragment.onWordClick(view);
	}
}
