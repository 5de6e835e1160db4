package talnetia.crossword.play;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import talnetia.crossword.eng.R;

/**
 * Looks up every view and wires every click handler at construction, so the activity's layout must
 * already be set; a missing id gives null, and a missing clickable view throws on
 * setOnClickListener.
 */
public class GameController_ViewBinding implements Unbinder {
    public GameController_ViewBinding(GameController target) {
        // The banner container is taken from the keyboardView id, which differs only in case from
        // the keyboardview id clicked below.
        target.bannerContainer = (FrameLayout) target.activity.findViewById(R.id.keyboardView);
        target.infoText = (TextView) target.activity.findViewById(R.id.questionText);
        target.letterContainer = (LinearLayout) target.activity.findViewById(R.id.bodyKeyOpenLatter);
        final View view = target.activity.findViewById(R.id.keyboardview);
        view.setOnClickListener(new ShowWordDialogClickListener(target));
        target.progressBar = (ProgressBar) target.activity.findViewById(R.id.pbLoading);
        target.hintView = (LinearLayout) target.activity.findViewById(R.id.btnHint);
        final View view2 = target.activity.findViewById(R.id.ll_top_hint);
        view2.setOnClickListener(new HintClickListener(target));
        final View view3 = target.activity.findViewById(R.id.ll_top_quest);
        view3.setOnClickListener(new OpenQuestionsClickListener(target));
        final View view4 = target.activity.findViewById(R.id.btnZoomOut);
        view4.setOnClickListener(new ZoomOutClickListener(target));
        final View view5 = target.activity.findViewById(R.id.btnZoomIn);
        view5.setOnClickListener(new ZoomInClickListener(target));
    }

    /**
     * Nothing is released here; the listeners keep the controller for as long as the views live.
     */
    @Override
    public void unbind() {}
}
