/*
 * Shows a screen holding a custom web view and loads details for several content items at once. It
 * inflates its layout, builds the binding from the web view it finds, pads the root for system
 * bars, and gives the shared ContentViewModel its analytics, preferences and user-cache helpers.
 * It then builds a request from the intent's content-id list and the cached user name, asks the
 * view model to fetch, and observes the resulting LiveData. The helpers must be set before the
 * request is built, because the user name is read from the view model's cache manager.
 */
package com.valmerix.activity

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.contentLearn.CustomWebViewNew
import com.valmerix.contentLearn.viewmodel.ContentViewModel
import com.valmerix.databinding.PaymentOptionDialogBinding
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Objects

class MindMapsMoreActivity : Hilt_MindMapsMoreActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }


    /**
     * Binding built by hand in onCreate, so it stays null until onCreate runs.
     */
    var binding: com.valmerix.databinding.PaymentOptionDialogBinding? = null
    private val viewModel: ContentViewModel by viewModels()

    /**
     * Exposes the viewModels() delegate, which creates the view model on first access and ties it
     * to this activity.
     */
    val mContVModel: ContentViewModel
        get() = viewModel

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        // The layout is inflated and checked by hand, not through a generated inflate method; its
        // root must be a ConstraintLayout or the cast throws.
        val view = layoutInflater.inflate(LayoutRes.activity_mind_maps_more, null, false)
        val layout = view as ConstraintLayout
        val wvDoc = IdRes.wvDoc
        // A missing web view child fails fast with a NullPointerException that names the missing
        // resource id.
        val webView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, wvDoc) as CustomWebViewNew?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(wvDoc))
        binding = PaymentOptionDialogBinding(layout, webView, 0)

        setContentView(layout)

        // The system-bar insets become padding on the main view, so content stays clear of the
        // bars once edge-to-edge is enabled.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(IdRes.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        // These services are set on the view model before any request uses them.
        mContVModel.apply {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this@MindMapsMoreActivity)
            appEventsLogger = com.facebook.appevents.AppEventsLogger.newLogger(applicationContext)
            defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(applicationContext)
            userCacheManager = UserCacheManager(applicationContext)
        }

        val conIdList = intent.extras?.getStringArrayList("conIdList") ?: arrayListOf()

        val commonParams = CommonParams.Builder()

        commonParams.add(
            "YOUR_API_KEY",
            "apiKey"
        )
        // The ids are joined with commas, for example a and b become a,b; with no extras or no
        // list the value added is null.
        commonParams.add(
            intent.extras?.getStringArrayList("conIdList")?.joinToString(separator = ","),
            "contentids"
        )
        // The cached user name is sent under the token key; it is null if the cache manager is not
        // set.
        val userName: String? = mContVModel.userCacheManager?.getUserName()
        commonParams.add(
            userName, "token"
        )
        commonParams.add(1, "checkpermission")
        val params = CommonParams(commonParams)
        val requestInfo = params.map

        mContVModel.getMultipleContentDetails(requestInfo)

        Objects.toString(params.map)

        // The observer follows this activity's lifecycle, and a null value is ignored.
        mContVModel.contentMultipleDetails.observe(this) {
            if (it != null) {
                val mindMapMoreAdapter = MindMapMoreAdapter(
                    this,
                    it,
                    mContVModel,
                    intent.extras?.getString("name"),
                    intent.extras?.getParcelable("nxtContent"),
                    intent.extras?.getParcelable("catDetail"),
                    intent.extras?.getParcelable("examDetail"),
                    intent.extras?.getParcelable("preConDetail"),
                    intent.extras?.getParcelable("selectedContentIDBookmark")
                )
            }
        }
    }

}
