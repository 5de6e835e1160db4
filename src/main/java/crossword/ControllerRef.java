package crossword;

import talnetia.crossword.play.GameController;

import com.tooltip.OnDismissListener;

/**
 * Holds a GameController so it can be handed on as a b_2.
 */
public final class ControllerRef implements OnDismissListener {
    public final GameController controller;

    public ControllerRef(GameController controller) { this.controller = controller; }

    /** Drops the controller's reference to the tooltip once it has closed. */
    @Override
    public final void onDismiss() {
        controller.tooltip = null;
    }
}
