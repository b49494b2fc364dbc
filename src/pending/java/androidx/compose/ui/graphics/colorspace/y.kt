package androidx.compose.ui.graphics.colorspace

import android.graphics.Rect
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.ui.autofill.F
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.credentials.playservices.HiddenActivity

import com.valmerix.activity.PhoneInputActivity
import com.valmerix.callback.ItemClickCallback
import com.valmerix.commondialog.CommonDialog
import com.valmerix.fragment.IndexedClickListener
import com.valmerix.fragment.LearnFragment
import com.valmerix.fragment.LearnFragmentClickListener2
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.fragment.RecommendedDocFragment
import com.valmerix.fragment.TeacherCreatedCoursesFragment
import com.valmerix.model.Popular
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.signin_signup.ui.SignupActivity
import com.valmerix.util.AppUtils2
import com.valmerix.util.NavigationUtil
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.hbb20.CountryCodePicker

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

import org.json.JSONObject

/**
 * A single callback object serves many listener interfaces. Methods that branch on kind use it to
 * pick behaviour, and each method casts target to the type it needs, so the pairing of target,
 * kind and interface must match or a ClassCastException follows.
 */
class y(
    val target: Any,
    val kind: Int
) : j, OnFailureListener, androidx.media3.common.util.ListenerSet.Event<Any>, CountryCodePicker.OnCountryChangeListener, ItemClickCallback,
    NestedScrollView.OnScrollChangeListener, CommonDialog.CommonDialogCallback, com.facebook.appevents.internal.k.a {

    /**
     * This inverts a two-piece curve. At or above e*d it solves p0 = (b*x + c)^a + f for x, and
     * below that it solves p0 = d*x + g. For example, with a=2, b=1, c=0, f=0 and p0=0.25, the
     * result is 0.5.
     */
    override fun i(p0: Double): Double {
        val target = target as TransferParameters
        val _a: Double = target.a
        val _b: Double = target.d
        val _d: Double = target.c
        return if (p0 >= _b * _d) {
            (Math.pow(
                p0 - target.e, 1.0 / target.gamma
            ) - target.b) / _a
        } else {
            (p0 - target.f) / _d
        }
    }


    override fun onCountrySelected() {
        val actualThis = this.target as PhoneInputActivity
        (actualThis.binding!!.extraView as CountryCodePicker).selectedCountryCode
        // Any selected code starting with "91" gets a 10-character limit. All others get 20 and
        // trigger the other-country path.
        if ((actualThis.binding!!.extraView as CountryCodePicker).selectedCountryCode.startsWith("91")) {
            val editText = actualThis.binding!!.inputText as EditText
            // Assigning filters replaces any filters already set on the field.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        } else {
            val editText2 = actualThis.binding!!.inputText as EditText
            editText2.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            actualThis.onOtherCountrySelected()
        }
    }

    override fun closeActivity() {
        val actualThis = this.target as SignupActivity
        actualThis.parent.finish()
    }


    override fun c(file: File) {
        val list = this.target as ArrayList<*>
        // When crash shield has flagged the parser class, parsing is skipped entirely and no model
        // is built.
        val isCrashing = com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ml.e::class.java)
        var tensors: HashMap<String, com.facebook.appevents.ml.a>? = null
        if (!isCrashing) {
            try {
                val stream = FileInputStream(file)
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // Layout: 4-byte little-endian JSON length, JSON map of tensor shapes, then the float data
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.int
                    // The JSON header starts after the 4 length bytes, so tensor data begins at
                    // jsonLength + 4. For example, a length of 20 puts the first float at byte 24.
                    var offset = jsonLength + 4
                    if (available >= offset) {
                        val json = String(bytes, 4, jsonLength, kotlin.text.a.b)
                        val shapes = JSONObject(json)
                        val names = shapes.names()
                        val count = names.length()
                        val keys = arrayOfNulls<String>(count)
                        for (index in 0 until count) {
                            keys[index] = names.getString(index)
                        }
                        if (count > 1) {
                            // Tensor blocks sit back to back with no names of their own, so they
                            // are read in sorted key order. Changing the order would give each
                            // name another tensor's floats.
                            Arrays.sort(keys)
                        }
                        val parsed = HashMap<String, com.facebook.appevents.ml.a>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = shapes.getJSONArray(key)
                            val rank = shapeArray.length()
                            val shape = IntArray(rank)
                            var size = 1
                            for (dim in 0 until rank) {
                                shape[dim] = shapeArray.getInt(dim)
                                size *= shape[dim]
                            }
                            // Each element is a 4-byte float. For example, shape [3, 4] gives 12
                            // elements and takes 48 bytes.
                            val byteCount = size * 4
                            val end = offset + byteCount
                            // If any block runs past the end of the file, the whole map is dropped
                            // and tensors stays null. No partial model is built.
                            if (end > available) {
                                complete = false
                                break
                            }
                            val data = ByteBuffer.wrap(bytes, offset, byteCount)
                            data.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = com.facebook.appevents.ml.a(shape)
                            data.asFloatBuffer().get(tensor.c, 0, size)
                            parsed[key] = tensor
                            offset = end
                        }
                        if (complete) {
                            tensors = parsed
                        }
                    }
                }
            } catch (e: Exception) {
            } catch (t: Throwable) {
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, com.facebook.appevents.ml.e::class.java)
            }
        }

        var renamedTensors: HashMap<String, com.facebook.appevents.ml.a>? = null
        if (tensors != null) {
            val keyMap: Map<*, *>? =
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ml.b::class.java)) {
                    try {
                        com.facebook.appevents.ml.b.m
                    } catch (t: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, com.facebook.appevents.ml.b::class.java)
                        null
                    }
                } else {
                    null
                }
            val result = HashMap<String, com.facebook.appevents.ml.a>()
            var complete = true
            // Keys already in result are overwritten, so two names renamed to the same key keep
            // only the later tensor.
            for ((name, tensor) in tensors) {
                var key: String? = name
                // Names missing from keyMap keep their own name. A name mapped to null abandons
                // the whole renaming, so no model is built.
                if (keyMap!!.containsKey(name)) {
                    key = keyMap[name] as String?
                    if (key == null) {
                        complete = false
                        break
                    }
                }
                result[key] = tensor
            }
            if (complete) {
                renamedTensors = result
            }
        }

        val model: com.facebook.appevents.ml.b? = if (renamedTensors != null) {
            try {
                com.facebook.appevents.ml.b(renamedTensors)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (model != null) {
            for (item in list) {
                val task = item as com.facebook.appevents.ml.c.b
                val builder = StringBuilder().append(task.a_4).append('_')
                val fileName = builder.append(task.d).append("_rule").toString()
                val onRuleReady = androidx.media3.exoplayer.trackselection.k(7, task, model)
                val ruleFile = File(com.facebook.appevents.ml.e.a(), fileName)
                val ruleUrl = task.c_3
                // If a URL is given and the rule file is missing, it is downloaded first, and
                // onRuleReady runs when the download is done. Otherwise the callback gets the
                // local file right away, even when no URL is set.
                if (ruleUrl != null && !ruleFile.exists()) {
                    com.facebook.appevents.internal.k(ruleUrl, ruleFile, onRuleReady).execute()
                    continue
                }
                onRuleReady.c(ruleFile)
            }
        }
    }

    override fun onScrollChange(p0: NestedScrollView, unusedScrollX: Int, p1: Int, unusedOldScrollX: Int, p2: Int) {
        when (this.kind) {
            6 -> {
                val actualThis = this.target as LearnFragment
                // Scroll offset as a percentage of the content height. For example, scrollY 600
                // over a 2000 px child gives 30%, which falls in the 25% bucket.
                val scrollPercent = p1.toDouble() / p0!!.getChildAt(0).height * 100.0
                // This is an else-if chain, so at most one milestone is logged per callback. Each
                // flag stops its event from repeating. A jump from 10% to 60% logs only the 50%
                // event.
                if (scrollPercent >= 25.0 && scrollPercent < 50.0 && !actualThis.isCallInitiated) {
                    actualThis.firebaseAnalytics.logEvent("Learn_Screen_25_Scroll", null)
                    actualThis.isCallInitiated = true
                } else if (scrollPercent >= 50.0 && scrollPercent < 100.0 && !actualThis.isBatchShown) {
                    actualThis.firebaseAnalytics.logEvent("Learn_Screen_50_Scroll", null)
                    actualThis.isBatchShown = true
                } else if (scrollPercent == 100.0 && !actualThis.isEnquiryShown) {
                    actualThis.firebaseAnalytics.logEvent("Learn_Screen_100_Scroll", null)
                    actualThis.isEnquiryShown = true
                }
                val rect = Rect()
                actualThis.binding.scrollContainer.getHitRect(rect)
                // Each getLocalVisibleRect call writes that view's visible area into rect. Only
                // the boolean result is read.
                if (actualThis.binding.connectBlock.root.getLocalVisibleRect(rect) && !actualThis.isCallActivated) {
                    actualThis.isCallActivated = true
                    actualThis.firebaseAnalytics.logEvent("Learn_Cnct_block_view", null)
                }
                if (actualThis.binding.recentViewedLayout.getLocalVisibleRect(rect) && !actualThis.isOffersLoaded) {
                    actualThis.isOffersLoaded = true
                    actualThis.firebaseAnalytics.logEvent("Learn_Screen_RecentViewed_Visibl", null)
                }
                if (actualThis.binding.scheduleCallBlock.root.getLocalVisibleRect(rect) && !actualThis.isRefreshPending) {
                    actualThis.isRefreshPending = true
                    actualThis.firebaseAnalytics.logEvent("Sub_scheduleCall_popup_view", null)
                }
                if (actualThis.binding.watermarkFooter.footerView.getLocalVisibleRect(rect) && !actualThis.isFooterShown) {
                    actualThis.firebaseAnalytics.logEvent("LearnScr_Watermark_Footer", null)
                    actualThis.isFooterShown = true
                }
                if (actualThis.binding.websitePromoBlock.root.getLocalVisibleRect(rect) && !actualThis.isWebsiteClicked) {
                    actualThis.firebaseAnalytics.logEvent("LearnScr_website_pr_view", null)
                    actualThis.isWebsiteClicked = true
                }
                // This sets the flag but logs no event.
                if (actualThis.binding.trackedView.getLocalVisibleRect(rect) && !actualThis.hasMoved) {
                    actualThis.hasMoved = true
                }
                if (actualThis.referralView.getLocalVisibleRect(rect) && !actualThis.isWatermarkShown) {
                    actualThis.isWatermarkShown = true
                    actualThis.firebaseAnalytics.logEvent("LearnScr_invite_friend_view", null)
                }
                if (actualThis.binding.streaksLayout.getLocalVisibleRect(rect) && !actualThis.isExamShown) {
                    actualThis.isExamShown = true
                    actualThis.firebaseAnalytics.logEvent("LearnScr_streaks_view", null)
                }
                if (actualThis.binding.streakProgressBlock.container.getLocalVisibleRect(rect) && !actualThis.isCriticalCondition) {
                    actualThis.isCriticalCondition = true
                    actualThis.firebaseAnalytics.logEvent("LearnScr_streak_progress_view", null)
                }
                if (actualThis.binding.otherOptionsLayout.getLocalVisibleRect(rect) && !actualThis.isDialogShown) {
                    actualThis.isDialogShown = true
                    actualThis.firebaseAnalytics.logEvent("LearnScr_other_options_view", null)
                }
                if ((actualThis.binding.emoneyBlock.card as CardView).getLocalVisibleRect(rect) && !actualThis.isFooterView) {
                    actualThis.firebaseAnalytics.logEvent("LearnScr_Emoney_view", null)
                    actualThis.isFooterView = true
                }
                if (actualThis.binding.improveWeaknessBlock.container.getLocalVisibleRect(rect) && !actualThis.isHeaderPending8) {
                    actualThis.firebaseAnalytics.logEvent("LearnScr_improve_weakness_view", null)
                    actualThis.isHeaderPending8 = true
                }
            }
            else -> {
                val scrollPercent = p1.toDouble() / p0!!.getChildAt(0).height * 100
                val actualThis = this.target as LearnFragmentNew

                if (scrollPercent >= 25.0 && scrollPercent < 50.0 && !actualThis.isHeaderPending) {
                    androidx.activity.b.j(actualThis, "Learn_Screen_25_Scroll", null)
                    actualThis.isHeaderPending = true
                } else if (scrollPercent >= 50.0 && scrollPercent < 100.0 && !actualThis.isSubjectOffersPending) {
                    androidx.activity.b.j(actualThis, "Learn_Screen_50_Scroll", null)
                    actualThis.isSubjectOffersPending = true
                } else if (scrollPercent == 100.0 && !actualThis.isRecyclerPending) {
                    androidx.activity.b.j(actualThis, "Learn_Screen_100_Scroll", null)
                    actualThis.isRecyclerPending = true
                }

                val rect = Rect()
                actualThis.binding.scrollContainer.getHitRect(rect)
                if (actualThis.binding.headerSection.primaryView.getLocalVisibleRect(rect) || actualThis.binding.headerSection.secondaryView.getLocalVisibleRect(
                        rect
                    )
                ) {
                    // The banner is shown only after the offer section has been seen once
                    // (isSubjectsPending) and the header is back in view.
                    if (actualThis.isSubjectsPending) {
                        (actualThis.binding.couponBanner.card as CardView).visibility = View.VISIBLE
                        // Users whose cache manager already holds items never see the banner.
                        if (!actualThis.viewModel.userCacheManager!!.hasItems()) {
                            (actualThis.binding.couponBanner.card as CardView).visibility = View.VISIBLE
                            val percentageOff = actualThis.viewModel.defaultPreferences!!.getString(
                                "PERCENTAGE_OFF",
                                ""
                            )!!
                            // An empty stored PERCENTAGE_OFF falls back to the converted coupon
                            // amount for the banner text.
                            val str = if (percentageOff.length == 0) {
                                F.d(actualThis, "converted_coupon_amount", "")
                            } else {
                                F.d(actualThis, "PERCENTAGE_OFF", "")
                            }
                            actualThis.binding.couponBanner.offerText.setText(
                                StringBuilder("FLAT ").append(str).append(" off valid till ")
                                    .append(AppUtils2.getTomorrowDate())
                                    .toString()
                            )
                            (actualThis.binding.couponBanner.claimButton as TextView).setOnClickListener(
                                LearnFragmentClickListener2(
                                    actualThis,
                                    2
                                )
                            )
                            (actualThis.binding.couponBanner.actionLayout as RelativeLayout).setOnClickListener(IndexedClickListener(0))
                        } else {
                            (actualThis.binding.couponBanner.card as CardView).visibility = View.GONE
                        }
                    }
                }
                // This check runs after the header check. When both are visible in the same
                // callback, the banner ends up hidden.
                if ((actualThis.binding.offerSection.container as ConstraintLayout).getLocalVisibleRect(rect)) {
                    actualThis.isSubjectsPending = true
                    (actualThis.binding.couponBanner.card as CardView).visibility = View.GONE
                }
                if (actualThis.binding.recentViewedLayout.getLocalVisibleRect(rect) && !actualThis.isTabsPending) {
                    actualThis.isTabsPending = true
                    androidx.activity.b.j(actualThis, "Learn_Screen_RecentViewed_Visibl", null)
                }
                // This has no once-only flag, so the animation is triggered on every scroll
                // callback while the section is visible.
                if (actualThis.binding.fireSection.getLocalVisibleRect(rect)) {
                    val mainBinding = actualThis.mainBinding
                    if (mainBinding != null) {
                        mainBinding.fireAnimation.h()
                    }
                }
                if (actualThis.binding.watermarkFooter.getLocalVisibleRect(rect) && !actualThis.isFilterSelected) {
                    androidx.activity.b.j(actualThis, "LearnScr_Watermark_Footer", null)
                    actualThis.isFilterSelected = true
                }
                if (actualThis.binding.inviteFriendLayout.getLocalVisibleRect(rect) && !actualThis.isPaymentPending) {
                    actualThis.isPaymentPending = true
                    androidx.activity.b.j(actualThis, "LearnScr_invite_friend_view", null)
                }
                if (actualThis.binding.otherOptionsLayout.getLocalVisibleRect(rect) && !actualThis.isEmoneyShown) {
                    actualThis.isEmoneyShown = true
                    androidx.activity.b.j(actualThis, "LearnScr_other_options_view", null)
                }
                if (actualThis.binding.emoneyLayout.getRootView().getLocalVisibleRect(rect) && !actualThis.isDocsScoreShown) {
                    androidx.activity.b.j(actualThis, "LearnScr_Emoney_view", null)
                    actualThis.isDocsScoreShown = true
                }
            }
        }
    }

    override fun onItemClick(p0: Int, p1: View?) {
        when (this.kind) {
            5 -> {
                val actualThis = this.target as TeacherCreatedCoursesFragment
                // The isAdded check keeps getActivity from being read after the fragment is
                // detached.
                if (actualThis.isAdded) {
                    NavigationUtil.openPopularItem(
                        actualThis.getActivity(),
                        (actualThis.allCoursesList[p0] as Popular).getId()
                            .toString()
                    )
                }
            }

            8 -> {
                val actualThis = this.target as RecommendedDocFragment
                actualThis.firebaseAnalytics.logEvent("LearnScr_headerTestScr_popular_click", null)
                // p0 of -1 means there is no valid position. The click event above is logged even
                // then.
                if (actualThis.oldRecommendedTests.size != 0 && p0 != -1) {
                    val obj = actualThis.oldRecommendedTests[p0]
                    NavigationUtil.openTestDetails(
                        obj.getId(),
                        actualThis.getActivity(),
                        obj.getCourseId(),
                        obj.getSubCourseId()
                    )
                }
            }

            else -> {
                val actualThis = this.target as PlansPurchaseFragment

                actualThis.firebaseAnalytics!!.logEvent("Sub_halfScr_popup_1_claim_btn_click", null)


                if (!TextUtils.isEmpty(actualThis.couponDiscount)) {
                    val d = actualThis.couponDiscount!!.toDouble()
                    // Visibility 0 is View.VISIBLE. A visible offer banner with a discount of 250
                    // or more keeps the current coupon. For example, 300 returns here, while 100
                    // goes on to apply the code.
                    if ((actualThis.binding.offerBanner.container as RelativeLayout).visibility == 0 && d >= 250.0) {
                        return
                    }
                    actualThis.applyReferralCode("EDRV250", "0")
                    return
                }
                actualThis.applyReferralCode("EDRV250", "0")
            }
        }
    }

    override fun invoke(p0: Any) {
        // List<Nothing> is accepted wherever a read-only list of any element type is expected
        @Suppress("UNCHECKED_CAST")
        val items = this.target as List<Nothing>
        (p0 as androidx.media3.common.v.c).Q(items)
    }

    override fun onFailure(p0: Exception) {
        val actualThis = this.target as HiddenActivity
        // Only ApiException status codes listed in b_4 count as an interrupted create. Every other
        // failure, including non-ApiException ones, is reported as unknown.
        val errorType =
            if (p0 is ApiException) if (androidx.credentials.playservices.controllers.a.b_4.contains(p0.getStatusCode())) "CREATE_INTERRUPTED" else "CREATE_UNKNOWN" else "CREATE_UNKNOWN"
        // a_4 must be set before this listener fires, or the !! throws.
        actualThis.a(actualThis.a_4!!, errorType, "During save password, found password failure response from one tap " + p0.message)
    }
}
