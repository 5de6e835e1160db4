package crossword;

import talnetia.crossword.play.GameController;

import com.tooltip.OnDismissListener;

/**
 * Clears the GameController's tooltip reference when the tooltip is dismissed.
 */
public final class TooltipDismissListener implements OnDismissListener {
    /**
     * Holds the controller for as long as the tooltip keeps this listener.
     */
    public final GameController controller;

    public TooltipDismissListener(GameController controller) { this.controller = controller; }

    /** Drops the controller's reference to the tooltip once it has closed. */
    @Override
    public final void onDismiss() {
        controller.tooltip = null;
    }
}
