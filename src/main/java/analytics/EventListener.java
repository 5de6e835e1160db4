/*
 * Callbacks for the game's events, one method per event. Repository's tracker implements all of
 * them, and logs each one to Firebase Analytics under an event name of its own.
 */
package analytics;

import android.content.Context;

import talnetia.crossword.core.Level;

/**
 * Receives the game's events from the hub in Repository.listeners.
 */
public interface EventListener {
    void onEvent(String name);

    void onShare();

    void onLevelUnlocked(String level);

    void onThemeChanged(String theme);

    void onLevelStarted(Context context, String level);

    void onProgressChanged();

    void onLevelRemoved(String level);

    void onVideoAdRequested();

    void onLevelSolved(Level level, String levelType);

    void onStateChanged();

    void onErrorReported(String report);

    void onHintsChanged();
}
