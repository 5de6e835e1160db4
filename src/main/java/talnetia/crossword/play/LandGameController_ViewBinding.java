/*
 * Adds no bindings; the parent constructor does every lookup and listener setup.
 */
package talnetia.crossword.play;

public class LandGameController_ViewBinding extends GameController_ViewBinding {
    public LandGameController_ViewBinding(LandGameController landGameController) {
        super(landGameController);
    }
}
