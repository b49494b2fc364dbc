/*
 * Picks an installed browser that supports Custom Tabs and uses it to build or launch a view
 * intent for a URL. When no browser qualifies, it uses WebViewActivity instead and passes the URL
 * in the "url" extra. findCustomTabsPackage keeps only the web-intent handlers whose package also
 * answers the Custom Tabs connection service, then picks one of them. createCustomTabIntent only
 * returns the intent, or null on any exception. openCustomTab starts it for a result and shows a
 * toast on failure. Both callers run the package lookup again on every call; nothing is cached.
 */
package com.valmerix.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import com.valmerix.StringRes
import com.valmerix.activity.WebViewActivity

// ── Custom Tabs helpers ───────────────────────────────────────────────────────

/**
 * Scans the browsers that support Custom Tabs and returns the
 * preferred package name (prefers default browser, falls back to Chrome variants).
 */
fun findCustomTabsPackage(context: Context): String? {
    // The default handler found below and the full handler list both come from this same generic
    // view intent, so they can be compared by package name.
    val pm = context.packageManager
    val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))

    // Ask the OS which app is the default for a regular web intent
    val defaultViewHandlerPackage = pm.resolveActivity(activityIntent, 0)
        ?.activityInfo?.packageName

    // All packages that can handle this intent
    val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
    // Candidates stay in query order. If a package has several matching activities it can appear
    // more than once, which the later contains checks tolerate.
    val packagesSupportingCustomTabs = mutableListOf<String?>()

    // A handler only counts if its own package also resolves ACTION_CUSTOM_TABS_CONNECTION. A
    // browser that can open web pages but offers no Custom Tabs service is dropped.
    for (info in resolvedActivityList) {
        val serviceIntent = Intent().apply {
            action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
            setPackage(info.activityInfo.packageName)
        }
        if (pm.resolveService(serviceIntent, 0) != null) {
            packagesSupportingCustomTabs.add(info.activityInfo.packageName)
        }
    }

    // An empty list gives null, which both callers treat as the signal to use WebViewActivity. A
    // single candidate is returned without checking the system default.
    if (packagesSupportingCustomTabs.isEmpty()) return null
    if (packagesSupportingCustomTabs.size == 1) return packagesSupportingCustomTabs[0]

    // More than one candidate — prefer the system default browser if it qualifies
    if (!TextUtils.isEmpty(defaultViewHandlerPackage)) {
        // Becomes true if any web handler has a resolved filter with at least one data authority
        // and at least one data path. When that happens, the default browser is not chosen
        // directly and the fixed package list below decides.
        var specializedHandler = false
        try {
            val handlers = context.packageManager.queryIntentActivities(activityIntent, PackageManager.GET_RESOLVED_FILTER)
            if (handlers.isNotEmpty()) {
                for (resolveInfo in handlers) {
                    val filter = resolveInfo.filter
                    if (filter == null
                        || filter.countDataAuthorities() == 0
                        || filter.countDataPaths() == 0
                        || resolveInfo.activityInfo == null
                    ) continue
                    specializedHandler = true
                    break
                }
            }
        } catch (e: RuntimeException) {
            // On this exception the flag stays false, so the default browser can still be returned
            // if it is a candidate.
            Log.e("LOG", "Runtime exception while getting specialized handlers")
        }

        // The default handler is only returned when it is itself in the candidate list.
        if (!specializedHandler && packagesSupportingCustomTabs.contains(defaultViewHandlerPackage)) {
            return defaultViewHandlerPackage
        }
    }

    // Fall back to Chrome variants
    return when {
        // Packages are checked in this order and the first match wins. Example: two candidates,
        // neither of them listed here, give null and so the WebViewActivity fallback.
        packagesSupportingCustomTabs.contains("com.android.chrome")            -> "com.android.chrome"
        packagesSupportingCustomTabs.contains("com.chrome.beta")               -> "com.chrome.beta"
        packagesSupportingCustomTabs.contains("com.chrome.dev")                -> "com.chrome.dev"
        packagesSupportingCustomTabs.contains("com.google.android.apps.chrome") -> "com.google.android.apps.chrome"
        else -> null
    }
}

/**
 * Builds an intent that opens [url] in a Custom Tab, or in WebViewActivity when
 * no Custom Tabs browser is available, without launching it.
 */
fun createCustomTabIntent(context: Context, url: String?): Intent? {
    return try {
        val intentBuilder = CustomTabsIntent.Builder()
        // Built with the builder's default settings, unlike openCustomTab, which turns sharing
        // off.
        val intent = intentBuilder.build().intent

        val packageName = findCustomTabsPackage(context)
        if (packageName == null) {
            // Fallback — open inside WebViewActivity
            val webviewIntent = Intent(context, WebViewActivity::class.java)
            webviewIntent.putExtra("url", url)
            // NEW_TASK is needed so the returned intent can be started from a non-Activity
            // context.
            webviewIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            webviewIntent
        } else {
            intent.setPackage(packageName)
            Log.e("paypalAMountTab2", url.toString())
            // Any exception while building, including from parsing the URL, is caught below and
            // the function returns null.
            intent.data = Uri.parse(url)
            intent
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Builds and launches a CustomTabsIntent for [url].
 */
fun openCustomTab(context: Activity, url: String?) {
    try {
        val builder = CustomTabsIntent.Builder()
        // The Custom Tab opens with its share action turned off.
        builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)

        val customTabsIntent = builder.build()
        val intent = customTabsIntent.intent

        val packageName = findCustomTabsPackage(context)
        if (packageName == null) {
            val webviewIntent = Intent(context, WebViewActivity::class.java)
            webviewIntent.putExtra("url", url)
            Log.e("paypalAMountTab", url.toString())
            // Only CLEAR_TOP is set here because the intent is started from an Activity.
            webviewIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The caller's onActivityResult can tell the two paths apart by request code: 101 for
            // WebViewActivity and 105 for the Custom Tab.
            context.startActivityForResult(webviewIntent, 101)
        } else {
            intent.setPackage(packageName)
            Log.e("paypalAMountTab1", url.toString())
            intent.data = Uri.parse(url)
            context.startActivityForResult(intent, 105)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure, such as having no activity to handle the intent, ends in this toast instead
        // of a crash.
        Toast.makeText(context, StringRes.something_went_wrong, Toast.LENGTH_LONG).show()
    }
}
