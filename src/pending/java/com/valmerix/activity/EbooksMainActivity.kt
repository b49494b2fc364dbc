/*
 * Hosts an ebooks fragment after loading the signed-in user from shared preferences. onCreate
 * inflates the layout by hand, wraps it in the binding and decodes the stored user JSON. It then
 * calls loadFragment, which sets up two shared singletons and passes the user's name, mobile and
 * email to the fragment through its arguments. loadFragment relies on binding and userData being
 * set first.
 */
package com.valmerix.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.wonderslate.appinapp.PdfBitmapCache
import com.android.wonderslate.appinapp.data.remote.ApiEndpoints
import com.android.wonderslate.appinapp.views.EbooksFragment
import com.valmerix.AppComponent
import com.valmerix.IdRes
import com.valmerix.LayoutRes
import com.valmerix.databinding.ItemViewInsightsBinding
import com.valmerix.datamodels.UserData
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * The class is open, but onCreate is final, so subclasses cannot change this setup.
 */
open class EbooksMainActivity : AppCompatActivity() {
    lateinit var binding: ItemViewInsightsBinding
    var userData: UserData?= null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(LayoutRes.activity_ebooks_main, null, false)
        val containerId = IdRes.ebookContainer
        val container = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, containerId) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(containerId))
        val root = view as ConstraintLayout
        // The binding is built directly from the inflated root and container rather than through a
        // generated inflate call.
        binding = ItemViewInsightsBinding(0, container, root)
        setContentView(root)

        val preference = getSharedPreferences("com.valmerix.bcomuser_data", MODE_PRIVATE)
        val builder = GsonBuilder()
        // Lenient parsing accepts slightly malformed JSON; an empty or absent preference leaves
        // userData null.
        builder.setLenient()
        val gson = builder.create()
        val json = preference.getString("prefs_user_data", "")
        userData = if (!TextUtils.isEmpty(json)) {
            gson.fromJson(json, object : TypeToken<UserData?>() {}.type)
        } else {
            null
        }

        loadFragment()
    }

    private fun loadFragment(){
        // The fragment is added into the view behind binding.tvInsight, which must be a
        // FrameLayout.
        val frameId = (binding.tvInsight as FrameLayout).id

        // These !! reads need onCreate to have found stored user data.
        var userName = userData!!.name
        var userMobile = userData!!.mobile
        var userEmail = userData!!.email

        if (PdfBitmapCache.instance == null) {
            PdfBitmapCache.instance = PdfBitmapCache()
        }
        val ebooksSdk = PdfBitmapCache.instance

        // ApiEndpoints is checked and created under a lock on its class, so concurrent callers
        // create a single instance.
        synchronized(ApiEndpoints::class.java) {
            if (ApiEndpoints.instance == null) {
                ApiEndpoints.instance = ApiEndpoints()
            }
        }

        // The environment is set to PUBLISH just before the when, so only the PUBLISH branch runs
        // here.
        ApiEndpoints.environment = ApiEndpoints.Environment2.PUBLISH
        when (ApiEndpoints.environment) {
            ApiEndpoints.Environment2.QA -> ApiEndpoints.baseUrl = "https://qa.wonderslate.com/"
            ApiEndpoints.Environment2.QADEV -> ApiEndpoints.baseUrl = "https://dev.wonderslate.com/"
            ApiEndpoints.Environment2.STAGING -> ApiEndpoints.baseUrl = "https://staging.wonderslate.com/"
            ApiEndpoints.Environment2.PUBLISH -> ApiEndpoints.baseUrl = "https://publish.wonderslate.com/"
            ApiEndpoints.Environment2.LIVE -> ApiEndpoints.baseUrl = "https://www.wonderslate.com/"
            // LOCAL takes the one base-URL setting (a run points it at this machine), never a fixed address.
            ApiEndpoints.Environment2.LOCAL -> ApiEndpoints.baseUrl = AppComponent.baseUrl()
            else -> {}
        }

        // The user's name, mobile and email are stored on the shared cache object, next to the
        // site id and secret fields.
        ebooksSdk.cacheKey = userName
        ebooksSdk.dispatcher = userMobile
        ebooksSdk.bitmapCache = userEmail
        ebooksSdk.scope = "YOUR_SITE_ID"
        ebooksSdk.cacheStrategy = "YOUR_SECRET"

        // The bundle takes its values as read back from the cache object's fields, so it gets
        // whatever those fields hold after the assignments above.
        val siteId = ebooksSdk.scope as String?
        val secret = ebooksSdk.cacheStrategy as String?
        userName = ebooksSdk.cacheKey
        userMobile = ebooksSdk.dispatcher as String?
        userEmail = ebooksSdk.bitmapCache as String?

        val yourFragment = EbooksFragment()

        val bundle = androidx.core.os.bundleOf("siteId" to siteId, "secret" to secret)
        bundle.putString("userName", userName)
        bundle.putString("userMobile", userMobile)
        bundle.putString("userEmail", userEmail)

        yourFragment.arguments = bundle
        // The static current reference is set before the transaction commits.
        EbooksFragment.current = yourFragment

        val fragmentManager = supportFragmentManager
        // commit() runs the add later on the main thread, and the fragment is not put on the back
        // stack, so back leaves the activity instead of removing the fragment.
        fragmentManager.beginTransaction()
            .add(frameId, yourFragment, "Ebooks")
            .disallowAddToBackStack()
            .commit()
    }
}
