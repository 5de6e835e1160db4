/*
 * Collects free-text feedback on a screen whose send button is enabled only while the field holds
 * text. Sending passes the text to every listener registered on Repository, shows an "OK" toast
 * and finishes the activity; the top back button acts like the system back key.
 */
package talnetia.crossword.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import analytics.Repository
import base.BaseActivity
import talnetia.crossword.MyApp
import talnetia.crossword.eng.R

class FeedbackActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        val injector = (applicationContext as MyApp).appComponent

        val settings = injector.preferencesProvider.get()
        val repository = injector.trackerProvider.get()

        setupActivity()

        // Delegates to onBackPressed so this button closes the screen the same way the system back
        // key does.
        findViewById<View>(R.id.btn_top_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        val field = findViewById<EditText>(R.id.et_feedback)

        // The send button's enabled state follows the text after every edit, so clearing the field
        // disables it again.
        field.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Looked up on each edit; it is the same button wired to send below.
                val btn = findViewById<Button>(R.id.btn_send)
                btn.isEnabled = s.isNotEmpty()
            }
        })

        findViewById<Button>(R.id.btn_send).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The text goes to the event hub's listeners (the repository fetched above is the
                // hub) as a report, then a toast shows and the screen closes.
                for (listener in Repository.listeners) listener.onErrorReported(field.text.toString())
                MyApp.showToast("OK")

                finish()
            }
        })
    }
}
