/*
 * Shows a stored HTML document in a web view and prepares it for printing. It also keeps a weekly
 * download count in the default shared preferences. onCreate binds the views by hand, reads the
 * HTML and its title from preferences and, if fewer than 15 downloads have been used this week,
 * shows a blocking progress dialog and loads the page. When the page finishes loading, three
 * scripts run in turn: one adds a print-only watermark style, one adds watermark elements, and one
 * hides some table sections and puts the title above each content block. All three result
 * callbacks get the same IntRef counter, so they share state. getDownloadCount resets the count at
 * the start of each week that begins on Monday, and onResume shows how many of the 15 downloads
 * are left.
 */
package com.valmerix.activity

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.print.PrintJob
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.contentLearn.CustomWebViewNew
import com.valmerix.databinding.ActivityPracticeReviseBinding
import com.valmerix.util.ProgressWheel
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import java.util.Calendar

/**
 * Both the back callback and onDestroy close the progress dialog, so it does not outlive the
 * activity's window.
 */
class DocDownloadActivity : AppCompatActivity() {
    var prefs: SharedPreferences? = null
    /**
     * Filled from preferences in onCreate and used as the page source. It is empty if nothing was
     * stored.
     */
    var htmlContent: String = "";
    /**
     * Added into the page as text by the third script after JSON quoting, so quotes or line breaks
     * in the title cannot break the script.
     */
    var htmlTitle: String = "";
    var progressDialog: Dialog? = null
    var printJob: PrintJob? = null
    var analytics: FirebaseAnalytics? = null;
    lateinit var binding: ActivityPracticeReviseBinding
    /**
     * Closes the dialog before finish. After finish, isFinishing is true and the guard in
     * dismissProgressDialog would skip the dismiss.
     */
    public override fun onBackPressed() {
        dismissProgressDialog()
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(LayoutRes.activity_doc_download, null, false)
        // Bind the layout's views; missingId holds the id of the view being looked up
        var missingId = IdRes.ivBackBtn
        val inflated: ActivityPracticeReviseBinding? = run bind@{
            val ivBackBtn = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView? ?: return@bind null
            missingId = IdRes.ivFive
            val ivFive = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView? ?: return@bind null
            missingId = IdRes.ivFour
            val ivFour = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView? ?: return@bind null
            missingId = IdRes.ivImage
            val ivImage = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView? ?: return@bind null
            missingId = IdRes.ivOne
            val ivOne = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView? ?: return@bind null
            missingId = IdRes.ivThree
            val ivThree = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView? ?: return@bind null
            missingId = IdRes.ivTwo
            val ivTwo = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as ImageView? ?: return@bind null
            val main = view as ConstraintLayout
            missingId = IdRes.tvComputer
            // These text views are required to exist but are not kept, because the binding
            // constructor takes no argument for them.
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            missingId = IdRes.tvDownload
            val tvDownload = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            missingId = IdRes.tvStep1
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            missingId = IdRes.tvStep2
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            missingId = IdRes.tvStep3
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            missingId = IdRes.tvStep4
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            missingId = IdRes.tvStep5
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            missingId = IdRes.tvTitle
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            missingId = IdRes.tvTitle2
            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            missingId = IdRes.tvWeeklyLeft
            val tvWeeklyLeft = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as TextView? ?: return@bind null
            missingId = IdRes.wvDoc
            val wvDoc = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, missingId) as CustomWebViewNew? ?: return@bind null
            // The root ConstraintLayout is passed twice, once as the root view and once as main.
            ActivityPracticeReviseBinding(main, ivBackBtn, ivFive, ivFour, ivImage, ivOne, ivThree, ivTwo, main, tvDownload, tvWeeklyLeft, wvDoc)
        }
        if (inflated == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        binding = inflated
        setContentView(binding.rootView as ConstraintLayout)
        // With edge-to-edge on, content draws under the system bars. Padding the root by the bar
        // insets keeps it clear of them, and returning insets unconsumed lets child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main as ConstraintLayout) { v, insets ->
            val systemBars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        analytics = FirebaseAnalytics.getInstance(this)
        // prefs must be set here before getDownloadCount or onResume run, because both dereference
        // it with !!.
        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        htmlContent = prefs!!.getString("htmlContent", "").toString()
        htmlTitle = prefs!!.getString("htmlTitle", "").toString()
        binding.ivBackBtn.setOnClickListener(androidx.pdf.view.SharedClickListener(this, 2))
        binding.tvDownload.setOnClickListener(SwitchClickListener2(this, 1))
        // Preparation runs only below 15. At 15 or more, no dialog is shown and the web view is
        // never loaded, so it stays empty.
        if (getDownloadCount() < 15) {
            // Any dialog still held is dismissed before it is replaced, so two overlapping dialogs
            // cannot be left showing.
            if (progressDialog != null) progressDialog!!.dismiss()
            progressDialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar)
            progressDialog!!.setContentView(LayoutRes.dialog_progress)
            val tvProgress: TextView = progressDialog!!.findViewById<TextView>(IdRes.tvProgress)
            val progress: TextView = progressDialog!!.findViewById<TextView>(IdRes.progress)
            tvProgress.text = "Preparing your document for download"
            progress.text = ""
            (progressDialog!!.findViewById<View>(IdRes.progress_wheel) as ProgressWheel).spin()
            val window = progressDialog!!.window
            // A dim amount of 0.6 takes effect only together with FLAG_DIM_BEHIND. Being
            // non-cancelable means only code can close the dialog, not a back press or an outside
            // touch.
            val wlp: WindowManager.LayoutParams? = window!!.getAttributes()
            wlp!!.dimAmount = 0.6f
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            //show progress dialog only when the activity is not finishing
            if (!isFinishing()) {
                progressDialog!!.show()
            }
            (binding.wvDoc as CustomWebViewNew).getSettings().setDomStorageEnabled(true)
            (binding.wvDoc as CustomWebViewNew).getSettings().setJavaScriptEnabled(true)
            (binding.wvDoc as CustomWebViewNew).getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
            (binding.wvDoc as CustomWebViewNew).getSettings().setLoadWithOverviewMode(false)
            (binding.wvDoc as CustomWebViewNew).getSettings().setDisplayZoomControls(false)
            (binding.wvDoc as CustomWebViewNew).setHorizontalScrollBarEnabled(false)
            (binding.wvDoc as CustomWebViewNew).getSettings().setDefaultTextEncodingName("utf-8")
            (binding.wvDoc as CustomWebViewNew).setVerticalScrollBarEnabled(true)
            (binding.wvDoc as CustomWebViewNew).loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html; charset=utf-8", "UTF-8", null)
            // One mutable counter is given to all three result callbacks, so they share one piece
            // of state across the three script results.
            val step = kotlin.jvm.internal.Ref.IntRef()
            (binding.wvDoc as CustomWebViewNew).setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Each script is wrapped in try and catch and returns true or false.
                    // evaluateJavascript passes the JSON form of that result, the string "true" or
                    // "false", to its callback.
                    super.onPageFinished(view, url)
                    // Inject the print watermark style
                    view?.evaluateJavascript("    (function() {\n" +
                            "    try {\n" +
                            "        // Remove previously injected watermark style if exists\n" +
                            "        var existingStyle = document.getElementById('watermark-style');\n" +
                            "        if (existingStyle) existingStyle.remove();\n\n" +
                            "        var style = document.createElement('style');\n" +
                            "        style.id = 'watermark-style';\n" +
                            "        style.innerHTML = `\n" +
                            "            @media print {\n" +
                            "                .print-watermark {\n" +
                            "                    position: fixed !important;\n" +
                            "                    left: 50% !important;\n" +
                            "                    transform: translateX(-50%) rotate(-45deg) !important;\n" +
                            "                    font-size: 80px !important;\n" +
                            "                    color: rgba(128, 128, 128, 0.15) !important;\n" +
                            "                    width: 100% !important;\n" +
                            "                    text-align: center !important;\n" +
                            "                    pointer-events: none !important;\n" +
                            "                    z-index: 1000 !important;\n" +
                            "                    user-select: none !important;\n" +
                            "                    white-space: nowrap !important;\n" +
                            "                    opacity: 1 !important;\n" +
                            "                    background: transparent !important;\n" +
                            "                    border: none !important;\n" +
                            "                    box-shadow: none !important;\n" +
                            "                    display: block !important;\n" +
                            "                }\n" +
                            "            }\n" +
                            "        `;\n" +
                            "        document.head.appendChild(style);\n"

                            + "                     return true;\n" +
                            "} catch (e) {\n" +
                            "    return false;\n" +
                            "}\n" +
                            "    })();", DocDownloadValueCallback(
                        this@DocDownloadActivity,
                        step
                    )
                    )

                    // Old watermark elements are removed first, and then one fixed-position
                    // element is added for every 300 px below 1122. So y goes 0, 300, 600, 900,
                    // which gives four elements.
                    view?.evaluateJavascript("    (function() {\n" +
                            "     try {\n" +
                            "        // Remove old watermark elements\n" +
                            "        document.querySelectorAll('.print-watermark').forEach(el => el.remove());\n\n" +
                            "        const spacing = 300;\n" +
                            "        const pageHeight = 1122;\n\n" +
                            "        for (let y = 0; y < pageHeight; y += spacing) {\n" +
                            "            const wm = document.createElement(\"div\");\n" +
                            "            wm.className = \"print-watermark\";\n" +
                            "            wm.textContent = \"Learnly\";\n" +
                            "            wm.style.top = y + \"px\";\n" +
                            "            document.body.appendChild(wm);\n" +
                            "        }\n"
                            + "          return true;\n" +
                            "} catch (e) {\n" +
                            "    return false;\n" +
                            "}\n" +
                            "    })();", DocDownloadCheckCallback(this@DocDownloadActivity, step))

                    //adding the htmlTitle to the top
                    val script: String = ("\n" +
                            "    (function() {\n" +
                            "        try {\n" +
                            "            var tblElements = document.querySelectorAll('.tbl_cntnt');\n" +
                            "            tblElements.forEach(function(el) {\n" +
                            "                el.style.display = 'none';\n" +
                            "            });\n" +
                            "            \n" +
                            "            var tblElements = document.querySelectorAll('.tblcnt-sm-sntnr');\n" +
                            "            tblElements.forEach(function(el) {\n" +
                            "                el.style.display = 'none';\n" +
                            "            });\n\n" +
                            "            var contentDivs = document.querySelectorAll('.contenttextdiv');\n" +
                            "            contentDivs.forEach(function(div) {\n" +
                            "                var heading = document.createElement('h7');\n" +
                            "                heading.innerText = " + JSONObject.quote(htmlTitle) + ";\n" +
                            "                div.prepend(heading);\n" +
                            "            });\n\n" +
                            "            return true;\n" +
                            "        } catch (e) {\n" +
                            "            return false;\n" +
                            "        }\n" +
                            "    })();\n").trimIndent()

                    // The third script hides every element with either table class and puts a
                    // heading holding the title at the start of each content div. If none of those
                    // elements exist, it does nothing.
                    view?.evaluateJavascript(script, DocDownloadStepCallback(this@DocDownloadActivity, step))
                }
            })
        }

        // This callback is enabled from the start, so back presses are handled here: the dialog is
        // dismissed first, while the activity is not yet finishing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true)  {
            override fun handleOnBackPressed() {
                dismissProgressDialog()
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // getDownloadCount can write a reset to preferences, so onResume alone is enough to start
        // a new week.
        val downloadCount = getDownloadCount()
        // At a count of 7, the text reads 8/15 weekly downloads left. At 4 or fewer, the line is
        // hidden, and a negative count leaves its visibility as it was.
        if (downloadCount > 4) {
            binding.tvWeeklyLeft.visibility = View.VISIBLE
            //show weekly download left
            val text = (15 - downloadCount).toString() + "/15 weekly downloads left "
            binding.tvWeeklyLeft.text = text
        } else if (downloadCount >= 0) {
            binding.tvWeeklyLeft.visibility = View.GONE
        }
    }

    fun getDownloadCount(): Int {
        // The editor is taken before the check, but it is written only when a reset happens.
        val editor = prefs!!.edit()
        // Define weekly reset period (e.g., Monday 12 AM)
        val now: Long = System.currentTimeMillis()

        // Start of current week (Monday 00:00)
        val calendar = Calendar.getInstance()
        // For example, on a Wednesday at 10:30 the fields below give that week's Monday at 00:00,
        // and that value is the week start compared with last_reset_time.
        calendar.timeInMillis = now
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Time fields are cleared first, so the Monday is taken at midnight within the current
        // calendar week, which starts on Monday whatever the locale: a Sunday ends its week.
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

        val currentWeekStart: Long = calendar.getTimeInMillis()

        // When the key is absent, the default of 0 is earlier than any week start, so the first
        // call on a device always runs a reset.
        val lastReset = prefs!!.getLong("last_reset_time", 0)
        var count = prefs!!.getInt("download_count", INITIAL_COUNT)

        // If the current time is outside the current week reset period
        if (lastReset < currentWeekStart) {
            editor.putInt("download_count", INITIAL_COUNT)
            editor.putLong("last_reset_time", currentWeekStart)
            editor.apply()
            count = INITIAL_COUNT
        }
        // Without a reset, this is the stored count, or INITIAL_COUNT if download_count was never
        // written.
        return count
    }

    /**
     * Dismisses only while the dialog is showing and the activity is neither finishing nor
     * destroyed. Calls made after finish are ignored, and onDestroy handles those.
     */
    fun dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing && !isFinishing() && !isDestroyed()) progressDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        // Unlike dismissProgressDialog, this has no lifecycle guard, so a dialog that is still
        // showing is closed before the window goes away.
        if (progressDialog != null && progressDialog!!.isShowing) progressDialog!!.dismiss()
        super.onDestroy()
    }

    companion object {
        /**
         * The value download_count takes at each weekly reset, and the one read when the key has
         * never been stored.
         */
        const val INITIAL_COUNT: Int = 0
    }
}
