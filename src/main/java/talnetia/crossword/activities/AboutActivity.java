/*
 * About screen that renders the about string resource as HTML and appends a fixed version string
 * to the version view. Tapping the top back button closes it.
 */
package talnetia.crossword.activities;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import talnetia.crossword.eng.R;

import base.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        // The activity listens only to the back button, so every click ends it.
        finish();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        findViewById(R.id.btn_top_back).setOnClickListener(
                this);

        ((TextView) findViewById(R.id.text)).setText(Html.fromHtml(getString(R.string.about)));
        ((TextView) findViewById(R.id.version)).append("1.0.4");
    }

}
