/*
 * Looks up the views of the dialog_hints layout, stores them in HintsFragment's fields, and
 * attaches listeners that forward clicks to the fragment's handlers. The constructor does all the
 * work. unbind does nothing, so the fields stay set until the fragment clears them itself.
 */
package talnetia.crossword.fragments;

import android.view.View;

import butterknife.Unbinder;

import talnetia.crossword.eng.R;

public class HintsFragment_ViewBinding implements Unbinder {


	public HintsFragment_ViewBinding(final HintsFragment target, View source) {

		target.hintsTotalView = source.findViewById(R.id.tv_hints_total);
		target.seeVideoButton = source.findViewById(R.id.btn_hint_see_video);
		// The video button is looked up a second time to attach its listener; onVideoClick reads
		// this button's selected state.
		source.findViewById(R.id.btn_hint_see_video).setOnClickListener(new VideoClickListener(target));
		target.openLetterButton = source.findViewById(R.id.btn_hint_open_letter);
		// Each listed id must exist in the layout; otherwise findViewById returns null and
		// setOnClickListener throws.
		target.openLetterButton.setOnClickListener(new LetterClickListener(target));
		target.openWordButton = source.findViewById(R.id.btn_hint_open_word);
		target.openWordButton.setOnClickListener(new WordClickListener(target));
		target.adProgressBar = source.findViewById(R.id.pb_ad);
		target.waitTimeView = source.findViewById(R.id.tv_wait_time);
		target.waitPane = source.findViewById(R.id.pane_wait);
		// The cancel and ask-friend buttons get listeners but no fields, since nothing else reads
		// them.
		source.findViewById(R.id.btn_hint_cancel).setOnClickListener(new CancelClickListener(target));
		source.findViewById(R.id.btn_ask_friend).setOnClickListener(new AskFriendClickListener(target));

	}

	@Override
	public void unbind() {
	}

}
