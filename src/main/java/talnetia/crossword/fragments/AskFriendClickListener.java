/*
 * Click listener that forwards each click, with its view, to the held HintsFragment's askFriend
 * method.
 */
package talnetia.crossword.fragments;

import android.view.View;

public final class AskFriendClickListener implements View.OnClickListener {
	public final HintsFragment fragment;

	public AskFriendClickListener(HintsFragment target) {
		this.fragment = target;
	}

	@Override
	public final void onClick(View view) {
		fragment.askFriend(view);
	}
}
