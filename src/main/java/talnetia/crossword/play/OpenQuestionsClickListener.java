/*
 * Opens the questions screen from the game screen when the top questions button is tapped.
 */
package talnetia.crossword.play;

import android.content.Intent;
import android.view.View;

import talnetia.crossword.activities.QuestionsActivity;

public final class OpenQuestionsClickListener implements View.OnClickListener {
  public final GameController controller;

  public OpenQuestionsClickListener(GameController controller) {
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(controller.activity, QuestionsActivity.class);
        // The current activity is handed to QuestionsActivity through a static field, set before
        // startActivity so it is already in place when that screen starts.
        QuestionsActivity.playActivity = controller.activity;
        controller.activity.startActivity(intent);
  }
}
