package crossword;

import talnetia.crossword.play.GameController;

import t7.b_2;

/**
 * Holds a GameController so it can be handed on as a b_2.
 */
public final class ControllerRef implements b_2 {
    public final GameController controller;

    public ControllerRef(GameController controller) { this.controller = controller; }
}
