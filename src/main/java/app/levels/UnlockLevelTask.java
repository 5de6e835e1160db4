/*
 * Unlocks one level as an Rx Action, run on the io scheduler by UnlockLevelListener. It builds the
 * level's full name from the fragment's level type and file, marks that name unlocked in the
 * database, takes five hints and passes the name to every analytics listener.
 */
package app.levels;

import talnetia.crossword.core.Level;
import talnetia.crossword.core.LevelInfo;

import analytics.EventListener;
import analytics.Repository;
import io.reactivex.functions.Action;

import java.util.Iterator;

public final class UnlockLevelTask implements Action {
    public final LevelListFragment fragment;

    public final LevelInfo levelInfo;

    public UnlockLevelTask(LevelListFragment levelListFragment, LevelInfo levelInfo) {
        this.fragment = levelListFragment;
        this.levelInfo = levelInfo;
    }

    @Override
    public final void run() {
        String fullName = Level.getFullName(this.fragment.levelType, this.levelInfo.file);
        this.fragment.database.makeUnlocked(fullName);
        this.fragment.preferences.addHints(-5);
        Iterator it = Repository.listeners.iterator();
        while (it.hasNext()) {
            ((EventListener) it.next()).onLevelUnlocked(fullName);
        }
    }
}
