/*
 * Shows a full-screen, transparent dialog with five daily-reward buttons, in one of two modes
 * chosen by whether the "rewardDay" argument read in onCreate is positive. The lifecycle order
 * matters: onCreate pulls settings and the repository from the app component, and onCreateView
 * inflates the layout and captures display metrics. onViewCreated then sizes the container from
 * those metrics and fills the view, and onStart stretches the window. A positive day shows today's
 * reward and attaches the hint animation; otherwise the saved "DAILY_REWARD_COUNTER" marks past
 * rewards and a share button may appear.
 */
package app.levels

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.crossword.AppSettings
import app.crossword.AppUtils
import app.crossword.SoundsManager
import analytics.Repository
import io.reactivex.disposables.CompositeDisposable
import talnetia.crossword.MyApp
import talnetia.crossword.eng.R

class DailyRewardDialog : DialogFragment() {

    /**
     * Anything added here lives only until onStop.
     */
    @JvmField val disposables = CompositeDisposable()
    /**
     * Holds 1 only until onCreate overwrites it from the arguments.
     */
    @JvmField var rewardDay = 1
    /**
     * Set in onAttach only when the context implements Host, and reset in onDetach, so it is null
     * otherwise.
     */
    @JvmField var host: Host? = null
    lateinit var settings: AppSettings
    lateinit var repository: Repository
    lateinit var metrics: DisplayMetrics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val injector = (context?.applicationContext as MyApp).appComponent

        settings = injector.preferencesProvider.get()
        repository = injector.trackerProvider.get()

        AnimationUtils.loadAnimation(activity, R.anim.bounce)

        // With no arguments this gives -1, and with arguments lacking the key Bundle.getInt gives
        // 0; both fall to the rewards overview branch in onViewCreated.
        rewardDay = arguments?.getInt("rewardDay") ?: -1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_daily_reward, container, false)
        metrics = context!!.resources.displayMetrics
        // Window features must be requested before the dialog's content view is set, which
        // DialogFragment does with the returned view after this method.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // With a transparent, undimmed, full-size window, only the layout's own container is
            // seen, and its width is capped in onViewCreated.
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onStop() {
        super.onStop()
        // empties the bag without disposing the bag itself
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RelativeLayout>(R.id.container).let {
            // 400 dp as pixels, e.g. 480/160 = 3 and 420/160 = 2.625 give a cap of 1200 or 1050 px.
            val base = AppUtils.appContext.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()
            val dialogMaxWidth = base * 400

            it.layoutParams?.let {
                val screenWidth = metrics.widthPixels

                // For a 1080 px screen at 420 dpi, 80% gives 864 px against a 1050 px cap, so 864
                // wins; a 2560 px screen at 320 dpi gives 2048 against 800, so 800.
                it.width = minOf(((screenWidth * 0.8).toInt()), dialogMaxWidth.toInt())
            }
        }

        view.findViewById<ImageView>(R.id.btn_close).setOnClickListener(CloseButtonListener(this))

        view.findViewById<TextView>(R.id.tv_reward_1).text = getString(R.string.btn_daily_reward_text, 1)
        view.findViewById<TextView>(R.id.tv_reward_2).text = getString(R.string.btn_daily_reward_text, 2)
        view.findViewById<TextView>(R.id.tv_reward_3).text = getString(R.string.btn_daily_reward_text, 3)
        view.findViewById<TextView>(R.id.tv_reward_4).text = getString(R.string.btn_daily_reward_text, 4)
        view.findViewById<TextView>(R.id.tv_reward_5).text = getString(R.string.btn_daily_reward_text, 5)
        view.findViewById<LinearLayout>(R.id.root).setOnClickListener(RootClickListener(this))

        // A positive day shows that day's reward text, starts the hint animation once the root is
        // laid out, and hides sharing.
        if (rewardDay > 0) {
            view.findViewById<TextView>(R.id.tv_today_reward).text =
                    getString(R.string.your_daily_reward, rewardDay)
            view.findViewById<LinearLayout>(R.id.root).viewTreeObserver?.addOnGlobalLayoutListener(
                    HintAnimationLayoutListener(this, view)
            )
            view.findViewById<TextView>(R.id.btn_share).visibility = View.GONE

        } else {
            view.findViewById<TextView>(R.id.title).setText(R.string.rewards)
            view.findViewById<TextView>(R.id.tv_today_reward).visibility = View.GONE

            val counter = settings.prefs.getInt("DAILY_REWARD_COUNTER", 1)
            // Marks the first counter - 1 children of the button panel as activated; the default
            // of 1 marks none, and a counter of 3 marks children 0 and 1.
            for (i in 0 until counter - 1) {
                val btn = view.findViewById<LinearLayout>(R.id.buttonPanel).getChildAt(i)
                btn.isActivated = true
            }

            // The share button appears only while the "APP_SHARE" flag is unset or false.
            if (!settings.prefs.getBoolean("APP_SHARE", false)) {
                val share = view.findViewById<TextView>(R.id.btn_share)
                share.visibility = View.VISIBLE
                share.setOnClickListener(ShareClickListener(this))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Host) {
            host = context
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the reference so the dialog holds no context after detaching.
        host = null
    }

    interface Host {
        val hintView: TextView
        val soundsManager: SoundsManager
    }
}
