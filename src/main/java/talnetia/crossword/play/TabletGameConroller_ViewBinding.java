/*
 * Adds no bindings of its own and only passes the target to GameController_ViewBinding.
 */
package talnetia.crossword.play;

public class TabletGameConroller_ViewBinding extends GameController_ViewBinding {


    public TabletGameConroller_ViewBinding(TabletGameConroller target) {
        super(target);
    }
}
