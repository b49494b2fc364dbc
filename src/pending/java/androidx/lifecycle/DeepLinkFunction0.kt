package androidx.lifecycle

import android.net.Uri

import androidx.navigation.J

import com.valmerix.Course.CourseEventHandler
import com.valmerix.Course.ui.clickCallback

import kotlinx.serialization.internal.B
import kotlinx.serialization.internal.C

import java.util.regex.Pattern

/**
 * Cases are chosen by caseIndex, and target is cast to a different type in each. A wrong type
 * throws ClassCastException on invoke.
 */
class DeepLinkFunction0(val target: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> SavedStateHandlesProvider.a((target as ViewModelStoreOwner))
        // Builds one regex per query parameter of the deep link's URI pattern.
        1 -> {
            val navDeepLink = target as J
            val argRegex = LinkedHashMap<String, J.a>()

            // If this flag is false, no patterns are built and the map comes back empty.
            if (navDeepLink.g.value as Boolean) {
                // navDeepLink.a must be non-null here, or `!!` throws.
                val requestUri: Uri = Uri.parse(navDeepLink.a!!)
                for (paramName in requestUri.getQueryParameterNames()) {
                    val sb = StringBuilder()
                    val queryParams: List<String?> = requestUri.getQueryParameters(paramName)
                    // A query name that appears twice in the pattern is rejected. For example,
                    // "?id={a}&id={b}" throws.
                    if (queryParams.size > 1) {
                        throw IllegalArgumentException(
                            StringBuilder().append("Query parameter ").append(paramName).append(" must only be present once in ").append(navDeepLink.a).append(". "+
                                        "To support repeated query parameters, use an array type for your argument and the "+
                                        "pattern provided in your URI will be used to parse each query parameter instance.").toString()
                                .toString()
                        )
                    }

                    var latestParam = queryParams.firstOrNull()
                    // A bare name such as "?flag" has no value. It sets navDeepLink.i and uses the
                    // name itself as the template.
                    if (latestParam == null) {
                        navDeepLink.i = true
                        latestParam = paramName
                    }

                    val matcher = J.r.a(0, latestParam)
                    var appendPos = 0
                    val arg = J.a()

                    var match = matcher

                    while (match != null) {
                        val argName = match.c.b(1)!!.a

                        arg.b.add(argName)

                        if (match.c().a > appendPos) {
                            // Literal text between placeholders is quoted, so characters like "."
                            // or "?" match literally.
                            val literal = latestParam.substring(appendPos, match.c().a)
                            sb.append(Pattern.quote(literal))
                        }
                        // Each placeholder becomes a lazy, optional group, so an empty value still
                        // matches.
                        sb.append("([\\s\\S]+?)?")
                        // The next literal starts one position past the end of this match.
                        appendPos = match.c().b + 1

                        match = match.next()
                    }
                    if (appendPos < latestParam.length) {
                        sb.append(Pattern.quote(latestParam.substring(appendPos)))
                    }
                    // Anchors the end so that trailing text fails the match. For example, template
                    // "{id}" gives "([\s\S]+?)?$".
                    sb.append("$")
                    arg.a = J.h(sb.toString())
                    argRegex[paramName] = arg
                }
            }
            // LinkedHashMap keeps the query names in the pattern's order.
            argRegex
        }
        2 -> {
            (target as CourseEventHandler).onStatusChanged(0, -1, "tvCourseTypeTag")
            Unit
        }
        3 -> {
            clickCallback.onStatusChanged(0, -1, target as String)
            Unit
        }
        else -> (target as B).b?.c() ?: C.a
    }
}
