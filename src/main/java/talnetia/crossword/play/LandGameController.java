/*
 * Landscape variant of the game controller, in which taps on items of the across and down lists
 * are ignored.
 */
package talnetia.crossword.play;

import talnetia.crossword.core.Level;
import talnetia.crossword.view.GridWordView;

public class LandGameController extends GameController {
    public NoOpClickListener leftPanelClickListener = new NoOpClickListener();
    public NoOpSecondaryClickListener rightPanelClickListener = new NoOpSecondaryClickListener();

    /**
     * The empty body replaces the parent's reset handling in landscape.
     */
    @Override
    public final void onReset() {

    }

    @Override
    public final void setupLevel(Level level) {
        super.setupLevel(level);

        // In landscape the adapters' item clicks do nothing.
        crossAdapter.clickListener = leftPanelClickListener;
        // Assigned after super.setupLevel, so any listener that call sets on the adapters is
        // overwritten.
        downAdapter.clickListener = rightPanelClickListener;
    }

    public LandGameController(PlayActivity playActivity, GridWordView gridWordView, String levelType) {
        super(playActivity, gridWordView, levelType);
        // Created after super(...) has run, because the binding reads this controller's activity.
        new LandGameController_ViewBinding(this);
    }
}
