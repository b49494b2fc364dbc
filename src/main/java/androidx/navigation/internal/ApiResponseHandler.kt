/*
 * Maps an integer tag to one callback body and runs it on the value passed to invoke, casting the
 * stored target to the receiver type that branch needs. Tag 0 tests a Bundle for a key. Tags 1, 2
 * and 5 react to Retrofit responses by rebuilding a fragment's getting-started list, settling a
 * plan payment or requesting gift plans. Tag 3 forwards to a static analysis handler, and tag 4
 * sends a flashcard screen to the payment screen. Some branches hand work to coroutines on the IO
 * dispatcher or a view model scope, so their effects can land after invoke returns.
 */
package androidx.navigation.internal

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.valmerix.contentLearn.model.ContentExtraDetails
import com.valmerix.customViews.LoadingDialog
import com.valmerix.datamodels.BlockDataResponse
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.fragment.BooleanComparator
import com.valmerix.fragment.ChainedComparator
import com.valmerix.fragment.GetStartedBlockSaver
import com.valmerix.fragment.LearnFragmentNew
import com.valmerix.payment.ui.PaymentBaseActivity
import com.valmerix.payment.ui.PlansPurchaseFragment
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.CommonResponse
import com.valmerix.ui.AnalysisFragNewKot
import com.valmerix.ui.FlashCardActivityNew
import com.valmerix.ui.gifting.ui.GiftMainActivity
import com.valmerix.util.CommonUtil
import com.valmerix.viewmodels.GiftSubscriptionPlansCoroutine
import com.google.gson.Gson
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Tag kind picks the branch, and target must be the receiver type that branch casts to. The last tag (the
 * activity-result library's own internal callback) ran only library code and nothing in the tree
 * constructs it: dropped.
 */
class ApiResponseHandler(o: Any?, i: Int) : (Any?) -> Any? {
    @JvmField val kind: Int = i
    @JvmField val target: Any? = o

    override operator fun invoke(arg: Any?): Any? = when (kind) {
        // Returns true when the key is absent from the bundle; a non-String argument throws
        // ClassCastException.
        0 -> !(target as Bundle).containsKey(arg as String)
        1 -> {
            // A null response or any status other than 200 leaves the fragment untouched, and the
            // branch just returns Unit.
            val response = arg as Response<*>?
            if (response != null && response.code() == 200) {
                val lfn = target as LearnFragmentNew
                // Responses that arrive while the fragment is not added are ignored, so no list or
                // view is changed.
                if (lfn.isAdded) {
                    val blockData = response.body() as BlockDataResponse?
                    Objects.toString(blockData?.blockdata)
                    // A null body, null blockdata and an empty list all take the else branch,
                    // which reports the block as absent.
                    val hasBlocks = blockData?.blockdata?.isNotEmpty() ?: false
                    if (hasBlocks) {
                        // The fragment's list is replaced with the freshly received blocks, not
                        // merged with them.
                        val list1 = lfn.activationItems
                        list1.clear()
                        list1.addAll(blockData!!.blockdata)
                        var hasTest = false
                        var hasVideo = false
                        var hasQuiz = false
                        // Scans the first character of each link, ignoring case: t, p or f marks a
                        // test, v or c a video, and q a quiz, while an empty link counts as none.
                        // For example, links "T12" and "v3" set hasTest and hasVideo and leave
                        // hasQuiz false.
                        blockData.blockdata.forEach { itm ->
                            val linkType = if (itm.link.length > 0) itm.link.first() else null
                            if (!hasTest && linkType != null && (linkType.equals('t', ignoreCase = true) || linkType.equals('p', ignoreCase = true) || linkType.equals('f', ignoreCase = true))) hasTest = true
                            if (!hasVideo && linkType != null && (linkType.equals('v', ignoreCase = true) || linkType.equals('c', ignoreCase = true))) hasVideo = true
                            if (!hasQuiz && linkType != null && linkType.equals('q', ignoreCase = true)) hasQuiz = true
                        }
                        // Drops entries whose kind of content already exists: type 1 when a test
                        // was seen, type 3 when a video was seen and type 2 when a quiz was seen.
                        // An item has a single type, so at most one remove runs per next().
                        val it2 = list1.listIterator()
                        while (it2.hasNext()) {
                            val itm = it2.next()
                            if (itm.type == 1 && hasTest) {
                                it2.remove()
                            }
                            if (itm.type == 3 && hasVideo) {
                                it2.remove()
                            }
                            if (itm.type == 2 && hasQuiz) {
                                it2.remove()
                            }
                        }
                        // If a type 1 or type 3 entry survives the filter, a combined entry is
                        // appended that carries the smallest order among those entries.
                        val hasTestOrVideo = list1.any { it != null && (it.type == 1 || it.type == 3) }
                        if (hasTestOrVideo) {
                            val lst = ArrayList<BlockDataResponse.GetStartedItem?>()
                            list1.forEach {
                                if (it != null && (it.type == 1 || it.type == 3)) {
                                    lst.add(it)
                                }
                            }
                            val it4 = lst.iterator()
                            val minOrder = if (it4.hasNext()) {
                                // A null order counts as 20, so orders 4, null and 7 give 4, and a
                                // single null gives 20.
                                var m = it4.next()?.order ?: 20
                                while (it4.hasNext()) {
                                    val next = it4.next()?.order ?: 20
                                    if (m > next) {
                                        m = next
                                    }
                                }
                                m
                            } else {
                                null
                            }
                            // Sorting (unchecked first, then by order, as the Learn tab sorts this
                            // list) happens before the combined item is appended, so that item is
                            // always last.
                            list1.sortWith(ChainedComparator(BooleanComparator()))
                            val extra = BlockDataResponse.GetStartedItem().apply {
                                setType(1)
                                resetStatus()
                                resetProgress()
                                // minOrder is non-null here because lst holds at least one entry
                                // whenever hasTestOrVideo is true.
                                setOrder(minOrder!!)
                                setTitle("View a document\nor a video")
                            }
                            list1.add(extra)
                        }
                        // When the user cache manager holds no items, an offers entry of type 9
                        // goes after everything else. Its order is the list size before adding
                        // plus one, so a list of 5 gives order 6.
                        if (!lfn.viewModel.userCacheManager!!.hasItems()) {
                            val explore = BlockDataResponse.GetStartedItem().apply {
                                setType(9)
                                resetStatus()
                                resetProgress()
                                setOrder(list1.size + 1)
                                setTitle("Explore Offers")
                            }
                            list1.add(explore)
                        }
                        // The copy gives the background save its own list, so later changes to
                        // activationItems on the main thread do not alter what is saved.
                        val items = ArrayList(list1)
                        // The prepared suspend block runs on the IO dispatcher
                        @Suppress("UNCHECKED_CAST")
                        val block: suspend CoroutineScope.() -> Unit = { GetStartedBlockSaver(lfn, items as ArrayList<BlockDataResponse.GetStartedItem>).saveGetStartedBlock() }
                        CoroutineScope(Dispatchers.IO).launch(block = block)
                        // Tutorial videos are appended to pendingItems without clearing it, so
                        // repeated responses add to what is already there.
                        lfn.pendingItems.addAll(blockData.tutorialvideos)
                        lfn.adapter?.notifyDataSetChanged()
                        lfn.fillActivationStatus()
                        lfn.updateActivityProgress()
                        lfn.checkUserActivations()
                        lfn.updateGetStartedBlock(true)
                    } else {
                        lfn.updateGetStartedBlock(false)
                    }
                }
            }
            Unit
        }
        2 -> {
            val response = arg as Response<*>
            Log.e("stripe", "completed-" + Gson().toJson(response.body()))
            // The loading dialog is dismissed on every response, successful or not.
            LoadingDialog.dismiss()
            // A failed HTTP status does nothing beyond the log and the dismissal. Only a
            // successful body decides between verifying the payment and reporting failure.
            if (response.isSuccessful) {
                val fragment = target as PlansPurchaseFragment
                if ((response.body()!! as CommonResponse).IsPaymentDone) {
                    // Verification uses the transaction id held by the subscription view model and
                    // the fragment's finalAmount as text.
                    fragment.verifyTransactionAfterPayment(fragment.subscriptionViewModel.transactionId, fragment.finalAmount.toString(), false)
                } else {
                    fragment.onPaymentFailed(false)
                }
            }
            Unit
        }
        // Returns whatever observeCourseResponse returns, unlike the other response branches,
        // which return Unit.
        3 -> AnalysisFragNewKot.observeCourseResponse(target as AnalysisFragNewKot, arg as Response<*>?)
        4 -> {
            val details = arg as ContentExtraDetails
            Log.e("chcc", "contentExtraDetails__" + details.subCouId + "__" + null)
            val fcan = target as FlashCardActivityNew
            // On the AI screen one use is deducted from ai_access_count, but only while it is
            // above zero, so 1 becomes 0 and 0 stays 0.
            if (fcan.isAiScreen) {
                val i = fcan.prefs!!.getInt("ai_access_count", 0)
                if (i > 0) {
                    fcan.prefs!!.edit().putInt("ai_access_count", i - 1).apply()
                }
            }
            CommonUtil.logInfinityScreenView(fcan, "Paid Content")
            // The payment screen receives the bundle id and the infinity flag from the content
            // details, with courseId set to null.
            val intent = Intent(fcan, PaymentBaseActivity::class.java).also {
                it.putExtras(Bundle().apply {
                    putString("courseId", null)
                    putString("loader", "Locked Flashcard \nPart of Learnova Infinity Packag")
                    fcan.viewModel
                    putInt("bundleId", details.currentBundleId)
                    putBoolean("isInfinity", details.isInfinity)
                })
            }
            fcan.startActivity(intent)
            // The flashcard activity finishes right after starting the payment screen, so it
            // leaves the back stack.
            fcan.finish()
            Unit
        }
        5 -> {
            val response = arg as Response<*>?
            if (response != null && response.code() == 200) {
                val data = response.body() as SubscriptionPaymentData?
                val targetActivity = target as GiftMainActivity
                // A null body keeps the activity's current bundleId, and that value is what the
                // request then sends.
                if (data != null) {
                    targetActivity.bundleId = data.bundleId
                }
                ArrayList<Any?>()
                val paramsBuilder = CommonParams.Builder()
                // The builder takes the value first and the parameter name second.
                paramsBuilder.put(targetActivity.userCacheManager.getToken(), "token"); paramsBuilder.put("YOUR_API_KEY", "apiKey")
                paramsBuilder.add(targetActivity.bundleId, "bundleId")
                paramsBuilder.add(targetActivity.prefs.getString("catId", ""), "catId")
                paramsBuilder.add("", "couponCode")
                // The currency falls back to INR when no preference is stored, catId falls back to
                // an empty string, and the coupon code is always empty.
                paramsBuilder.add(targetActivity.prefs.getString("payment_currency_type", "INR"), "currencyType")
                val params = CommonParams(paramsBuilder)
                Objects.toString(params.map)
                val vm = targetActivity.giftViewModel
                val paramMap = params.map
                // The plan fetch runs in the gift view model's scope, so it is cancelled when that
                // view model is cleared.
                vm.viewModelScope.launch { GiftSubscriptionPlansCoroutine(vm, paramMap)() }
            }
            Unit
        }
        else -> throw IllegalArgumentException("tag $kind")
    }
}
