/*
 * GameController variant that runs the base level setup and then gives crossAdapter and
 * downAdapter two listeners whose onClick bodies are empty. Its constructor runs the base
 * constructor and then builds a TabletGameConroller_ViewBinding on the finished object.
 */
package talnetia.crossword.play;

import android.view.View;

import talnetia.crossword.core.Level;
import talnetia.crossword.view.GridWordView;

public class TabletGameConroller extends GameController {

    /**
     * One instance per controller, reused for every level passed to setupLevel.
     */
    public PrimaryClickListener primaryClickListener = new PrimaryClickListener();

    public final class PrimaryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    public SecondaryClickListener secondaryClickListener = new SecondaryClickListener();

    public final class SecondaryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    @Override
    public final void setupLevel(Level level) {
        // The listeners are assigned only after the base setup returns, so they are the ones left
        // on the adapters.
        super.setupLevel(level);

        //replacing the adapters' click listeners
        crossAdapter.clickListener = primaryClickListener;
        downAdapter.clickListener = secondaryClickListener;
    }

    public TabletGameConroller(PlayActivity activity, GridWordView gridView, String levelType) {
        super(activity, gridView, levelType);
        new TabletGameConroller_ViewBinding(this);
    }

}
