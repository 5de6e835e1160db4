/*
 * Looks up the game screen's views through the controller's activity, stores them in the
 * controller's fields and attaches click listeners that forward to controller methods. The
 * controller's activity must already be set and its layout loaded before this constructor runs.
 */
package talnetia.crossword.play;

import android.view.View;

import butterknife.Unbinder;

import talnetia.crossword.eng.R;

public class GameController_ViewBinding implements Unbinder {
    public GameController_ViewBinding(GameController target) {
        target.bannerContainer = target.activity.findViewById(R.id.keyboardView);
        target.infoText = target.activity.findViewById(R.id.questionText);
        target.letterContainer = target.activity.findViewById(R.id.bodyKeyOpenLatter);
        final View view = target.activity.findViewById(R.id.keyboardview);
        view.setOnClickListener(new ShowWordDialogClickListener(target));
        target.progressBar = target.activity.findViewById(R.id.pbLoading);
        target.hintView = target.activity.findViewById(R.id.btnHint);
        final View hintButton = target.activity.findViewById(R.id.ll_top_hint);
        hintButton.setOnClickListener(new HintClickListener(target));
        final View questionsButton = target.activity.findViewById(R.id.ll_top_quest);
        questionsButton.setOnClickListener(new OpenQuestionsClickListener(target));
        final View zoomOutButton = target.activity.findViewById(R.id.btnZoomOut);
        zoomOutButton.setOnClickListener(new ZoomOutClickListener(target));
        final View zoomInButton = target.activity.findViewById(R.id.btnZoomIn);
        zoomInButton.setOnClickListener(new ZoomInClickListener(target));
    }

    /**
     * Nothing is released here, so the stored views and listeners stay attached after unbinding.
     */
    @Override
    public void unbind() {}
}
