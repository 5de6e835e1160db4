/*
 * Click listener that forwards each click to HintsFragment.onVideoClick, which requests an ad or
 * shows a toast depending on the button's selected state.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class VideoClickListener implements View.OnClickListener {
	public final HintsFragment fragment;

	public VideoClickListener(HintsFragment target) {
		this.fragment = target;
	}

	@Override
	public final void onClick(View view) {
		fragment.onVideoClick(view);
	}
}
