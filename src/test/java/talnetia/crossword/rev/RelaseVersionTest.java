/*
 * Robolectric tests for the release-version dialog and its HTTP client. The first test turns a
 * hand-written JSON answer into a ConfigData with Gson and feeds it to a themed
 * QustomDialogFragment. It then checks which texts and link rows the view shows, and that tapping
 * a link starts a view intent while the dialog stays up. The second test sends a POST through the
 * shared client to a closed local port and expects the failure to surface as an IOException.
 */
package talnetia.crossword.rev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static talnetia.crossword.Screens.waitUntil;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.apache.http.client.methods.HttpPost;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;

import talnetia.crossword.eng.R;
import talnetia.crossword.start.StartActivity;
import talnetia.crossword.Screens;

@RunWith(RobolectricTestRunner.class)
public class RelaseVersionTest {
    /**
     * JUnit runs this after every test, even one whose assertion failed, so screens launched by
     * one test are closed before the next begins.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }


    /** The server can't be had: its answer is given here, read the way getRelaseVersion reads it. */
    @Test
    public void theDialogShowsTheServersAnswerAndOpensItsLinks() throws Exception {
        StartActivity activity = Screens.launch(StartActivity.class, null);
        String answer = "{\"t\": \"New version\", \"d\": \"Update the game\", \"ad\": 0, \"c\": true,"
                + " \"strs\": [{\"u\": \"market://details?id=a\", \"n\": \"Store\"}, {\"u\": \"https://example.org/b\", \"n\": \"Site\"}]}";
        // The text goes through JsonParser into a tree first, and Gson then maps that tree onto
        // ConfigData; strs holds two links, so the third link slot has nothing to show.
        RelaseVersion.ConfigData config = new Gson().fromJson(new JsonParser().parse(answer), RelaseVersion.ConfigData.class);

        RelaseVersion.QustomDialogFragment dialog = new RelaseVersion.QustomDialogFragment()
                .QustomDialogFragmentSet(activity, R.style.Theme_Relase_version_style_dialog);
        dialog.setMessage(config);
        dialog.show(activity.getFragmentManager().beginTransaction(), null);
        // show only commits a transaction, and the view exists once it is processed, so the test
        // polls before reading it.
        waitUntil(() -> dialog.getView() != null);

        View view = dialog.getView();
        assertEquals("New version", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Update the game", ((TextView) view.findViewById(R.id.tv_deck)).getText().toString());
        assertEquals("Site", ((TextView) view.findViewById(R.id.textViewUrl2)).getText().toString());
        // With only two entries in strs the third link row stays hidden; with "c" true the close
        // button is hidden as well.
        assertEquals(View.GONE, view.findViewById(R.id.bodyUrl3).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btn_close).getVisibility());
        view.findViewById(R.id.buttonUrl2).performClick();
        assertEquals("https://example.org/b", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        // A link tap opens its address but leaves the dialog on screen.
        assertTrue(dialog.getDialog().isShowing());
    }

    /** The framework's own Apache HTTP classes must fit the client's, or an https request dies as an Error. */
    @Test
    public void anHttpsRequestToAClosedPortFailsAsAnIOException() {
        try {
            RelaseVersion.getThreadSafeClient().execute(new HttpPost("https://localhost:1/"));
            // Reached only if execute returns normally; anything thrown that is not an IOException
            // escapes the catch and fails the test.
            fail("the request went through");
        } catch (IOException expected) {
            // connection refused
        }
    }
}
