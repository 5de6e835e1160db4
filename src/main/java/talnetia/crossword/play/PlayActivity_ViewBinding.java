/*
 * Wires PlayActivity's views by resource id as soon as it is constructed. It stores the back
 * button, the hint and word counters and the grid in the activity's fields, and makes the next and
 * previous word buttons call back into the activity. It has to run after the activity's layout is
 * set, because findViewById returns null for ids that are not in the view hierarchy.
 */
package talnetia.crossword.play;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import talnetia.crossword.eng.R;

public class PlayActivity_ViewBinding implements Unbinder {

    /**
     * The activity is both the source of the views and the owner of the callbacks, so the
     * anonymous listeners keep a reference to it for as long as the buttons exist.
     */
    public PlayActivity_ViewBinding(PlayActivity target) {

        target.closeButton = target.findViewById(R.id.btn_top_back);
        target.hintsCountView = target.findViewById(R.id.text_top_hint);
        LinearLayout hintsCountLayout = target.findViewById(R.id.ll_top_hint);
        target.wordsCountView = target.findViewById(R.id.text_top_quest);
        LinearLayout wordsCountLayout = target.findViewById(R.id.ll_top_quest);
        TextView hintButtonText = target.findViewById(R.id.btn_hint_tv);
        target.gridView = target.findViewById(R.id.grid);

        //next word button
        target.findViewById(R.id.questionNext)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onNextWordButton();
                    }
                });

        //prev word button
        target.findViewById(R.id.questionPrevious)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onPrevWordButton();
                    }
                });


    }

    /**
     * Releases nothing: the fields and listeners set in the constructor stay in place.
     */
    @Override
    public void unbind() {

    }
}
