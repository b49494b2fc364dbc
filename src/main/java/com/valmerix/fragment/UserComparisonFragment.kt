/*
 * Shows a side-by-side comparison between the signed-in user and another user whose id, name and
 * follower counts arrive in the fragment arguments. onCreateView checks that every required view
 * id exists, builds the binding, stores view references in fields, wires listeners and starts
 * three requests: counts, common tests and common categories. Each callback shows or hides its own
 * card. The counts callback styles each metric pair through updateComparisonColors, or through
 * inline rules for average rank. The shared isLoading flag is read only by loadComparisonCounts,
 * to decide on the full-screen placeholder, and every success and error callback clears it.
 */
package com.valmerix.fragment

import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.valmerix.R
import com.valmerix.activity.FollowActivity
import com.valmerix.activity.SearchResultActivity
import com.valmerix.adapter.ComparisonTestAdapter
import com.valmerix.databinding.FragmentComparisonBinding
import com.valmerix.databinding.InfinityBannerBinding
import com.valmerix.datamodels.CommonCounts
import com.valmerix.datamodels.CommonTest2
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.AppUtils
import com.valmerix.util.CommonUtil
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DecimalFormat

/**
 * Acts as its own click listener for the followers and following cards, and onClick tells the two
 * apart by view id. All view state lives in fields that onCreateView fills. The three load methods
 * and their callbacks read those fields, so calling them before onCreateView reaches its request
 * calls would find them unassigned.
 */
class UserComparisonFragment : Fragment(), View.OnClickListener {

    /**
     * Every lateinit field here is assigned inside onCreateView, and only on the path where all
     * checked views were found. Reading any of them earlier throws
     * UninitializedPropertyAccessException. Most of them point at views inside the inflated
     * layout, looked up by id after the presence checks succeed.
     */
    lateinit var scrollView: NestedScrollView
    /**
     * Built in onCreateView from the views gathered during the presence checks. The counts code
     * reaches the comparison toggle images, the swipe layout and the nested banner binding through
     * it. Most other views are kept in the separate fields below.
     */
    lateinit var binding: FragmentComparisonBinding
    /**
     * The four cards are shown or hidden independently: categories by loadCommonCategories, count
     * by loadComparisonCounts, tests by loadCommonTests. The banner card changes only inside the
     * test-attempted branch of the counts callback.
     */
    lateinit var cardCategories: CardView
    lateinit var cardCount: CardView
    lateinit var cardInfinityBanner: CardView
    lateinit var cardTests: CardView
    /**
     * Backing list of the categories ArrayAdapter. It is cleared and refilled in place on each
     * non-empty response, and the item click handler indexes it by row position, so its order must
     * match the rows shown.
     */
    lateinit var categoriesList: ArrayList<String>
    lateinit var categoriesListView: ListView
    /**
     * Its tests property is the same object as testsList, and its count property limits how many
     * rows appear. The tests callback and the view-all handler both change count and then call
     * notifyDataSetChanged so the list redraws with the new row total.
     */
    lateinit var testsAdapter: ComparisonTestAdapter
    /**
     * Used for the follow card click events in onClick and for the one-time section view events
     * logged from the scroll listener.
     */
    lateinit var analytics: FirebaseAnalytics
    lateinit var logoImage: ImageView
    /**
     * Shown with placeholderText and a spinning progressWheel when the first counts request
     * starts, and shown again on a counts error. Only a successful counts response hides it.
     */
    lateinit var placeholderLayout: RelativeLayout
    /**
     * Made visible only for a counts error that reports no internet, and hidden for any other
     * counts error. A successful response leaves its visibility unchanged.
     */
    lateinit var noInternetLayout: LinearLayout
    lateinit var placeholderText: TextView
    /**
     * Looked up by the same id, R.id.mSwipeRefreshLayout, that supplied the SwipeRefreshLayout
     * given to the binding. The code changes visibility through binding.mSwipeRefreshLayout and
     * stops the refresh indicator through this field.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Holds every test from the last non-empty response, even when fewer rows are shown. The
     * view-all handler expands the adapter count to this list's full size.
     */
    lateinit var testsList: ArrayList<CommonTest2>
    lateinit var testsListView: ListView
    /**
     * Each metric has a row layout plus a pair of texts, the user's first and the other user's
     * second. A row is visible only when both values in the counts response are non-empty;
     * otherwise the row is set to GONE.
     */
    lateinit var testAttemptedLayout: LinearLayout
    lateinit var documentsReadLayout: LinearLayout
    lateinit var documentsRatedLayout: LinearLayout
    lateinit var averageRankLayout: LinearLayout
    lateinit var averagePercentageLayout: LinearLayout
    lateinit var averagePercentileLayout: LinearLayout
    lateinit var averageAccuracyLayout: LinearLayout
    lateinit var correctAnswersLayout: LinearLayout
    lateinit var levelLayout: LinearLayout
    lateinit var totalUpvotesLayout: LinearLayout
    lateinit var totalAnswersLayout: LinearLayout
    /**
     * Each pair of texts is filled with the raw strings from the response and then restyled. What
     * is shown is exactly the server string, while the comparison works on the number parsed from
     * it.
     */
    lateinit var userTestAttemptedText: TextView
    lateinit var otherUserTestAttemptedText: TextView
    lateinit var userDocumentsReadText: TextView
    lateinit var otherUserDocumentsReadText: TextView
    lateinit var userDocumentsRatedText: TextView
    lateinit var otherUserDocumentsRatedText: TextView
    /**
     * The average rank pair is styled inline in the counts callback rather than by the shared
     * helper, because a smaller rank wins there.
     */
    lateinit var userAverageRankText: TextView
    lateinit var otherUserAverageRankText: TextView
    lateinit var userAveragePercentageText: TextView
    lateinit var otherUserAveragePercentageText: TextView
    lateinit var userAveragePercentileText: TextView
    lateinit var otherUserAveragePercentileText: TextView
    lateinit var userAverageAccuracyText: TextView
    lateinit var otherUserAverageAccuracyText: TextView
    lateinit var userCorrectAnswersText: TextView
    lateinit var otherUserCorrectAnswersText: TextView
    lateinit var userLevelText: TextView
    lateinit var otherUserLevelText: TextView
    lateinit var userTotalUpvotesText: TextView
    lateinit var otherUserTotalUpvotesText: TextView
    lateinit var userTotalAnswersText: TextView
    lateinit var otherUserTotalAnswersText: TextView
    /**
     * Its current text decides the next action in its click handler, so the view_all and view_less
     * string resources act as its state. The tests callback makes it visible only when the last
     * response had more than five entries.
     */
    lateinit var viewAllButton: TextView
    /**
     * Texts the counts callback sets for the banner. For a user who is not a kids user, the main
     * text is hidden and the sub text carries the other user's first name.
     */
    lateinit var adMainText: TextView
    lateinit var adSubText: TextView
    /**
     * Spun and shown only when loadComparisonCounts starts while isLoading is true. It is stopped
     * and hidden by both the success and the error callback of that request.
     */
    lateinit var progressWheel: ProgressWheel
    /**
     * Read from the user_id argument, with an empty-string default. It is used for the counts
     * request and the follow screens, while the categories and tests requests read the same
     * argument again directly.
     */
    lateinit var userId: String
    /**
     * Supplies the value sent under the token label in every request. It also supplies the cached
     * user data that decides whether the compete banner is shown.
     */
    lateinit var userCacheManager: UserCacheManager
    /**
     * Set true in onCreateView just before the first requests, and cleared by every success and
     * error callback. loadComparisonCounts reads it to choose between the full placeholder and a
     * reload behind the current content. A refresh started before any callback returned would
     * therefore still show the placeholder.
     */
    var isLoading = false
    /**
     * Each flag is set once, when its card first becomes visible during scrolling, so each view
     * event is logged at most once per fragment instance. Refreshing the data does not reset
     * either flag.
     */
    var testsViewLogged = false
    var categoryViewLogged = false
    /**
     * Nullable because it comes from the other_user_name argument with no default. Only its first
     * space-separated word is displayed, both in the name labels and in the banner text.
     */
    var otherUserName: String? = null

    /**
     * Requests the categories of interest the two users share and shows them as a tappable list in
     * the categories card. requireArguments throws IllegalStateException if the fragment has no
     * arguments. Unlike loadComparisonCounts, this method never touches the placeholder, the wheel
     * or the refresh indicator.
     */
    fun loadCommonCategories() {
        // Each add call pairs a value with the fixed label after it. All three load methods use
        // the same three labels and differ only in where the user id value comes from.
        val builder = CommonParams.Builder().apply {
            add(requireArguments().getString("user_id", ""), "UserId")
            add(userCacheManager.getUserName(), "token")
            add("YOUR_API_KEY", "apiKey")
        }
        // The same CommonParams object supplies both the map sent with the request and the text
        // handed to the resolver, so both reflect identical values.
        val commonParams = CommonParams(builder)
        // The resolver receives the host activity, a fixed label naming this call, and the
        // parameters as text. The success and onError overrides below decide what the categories
        // card shows.
        RestClient.getApiService().getCommonCategoriesOfInterest(commonParams.getMap()).enqueue(
            object :
                ResponseResolver<ArrayList<String>>(
                    activity,
                    "Comparison_Common_CategoriesOfInterest",
                    commonParams.toString()
                ) {
                // isLoading is cleared before the isAdded check, so the flag resets even after the
                // fragment has detached. The view work is skipped in that case, and
                // requireActivity inside it would throw IllegalStateException without a host.
                override fun success(resultList: ArrayList<String>?) {
                    isLoading = false
                    if (isAdded) {
                        // An empty list hides the card instead of showing an empty one. The !!
                        // asserts that the result is non-null, so a null list raises
                        // NullPointerException inside the callback.
                        if (resultList!!.size != 0) {
                            // Cleared in place rather than replaced, because the adapter built
                            // below keeps this same list as its data and the click handler reads
                            // from it by position.
                            categoriesList.clear()
                            for (category in resultList) {
                                // Blank and empty entries are dropped. A response made only of
                                // blank entries still passes the size check above, so in that case
                                // the card becomes visible with no rows.
                                if (!TextUtils.isEmpty(category)) {
                                    categoriesList.add(category)
                                }
                            }
                            // A new adapter is built on every non-empty response, with each row
                            // using item_simple_list. An ArrayAdapter given a List keeps that list
                            // as its data, so row positions line up with the categoriesList
                            // indices the click handler uses.
                            val arrayAdapter = ArrayAdapter(
                                requireActivity(),
                                R.layout.item_simple_list,
                                categoriesList
                            )
                            // Nested scrolling is disabled on the list before its adapter is set;
                            // the tests list in onCreateView gets the same setting.
                            categoriesListView.isNestedScrollingEnabled = false
                            categoriesListView.adapter = arrayAdapter
                            // Called after the adapter is attached. Every other spot in this
                            // fragment where a list's content or row count changes calls it in the
                            // same way.
                            AppUtils.setListViewHeightToContent(categoriesListView)
                            // The card is made visible only after the adapter and height call have
                            // run, so it appears with its rows already in place.
                            cardCategories.visibility = View.VISIBLE
                        } else {
                            // An empty response hides the card. categoriesList and the previous
                            // adapter stay as they were until the next non-empty response rebuilds
                            // both.
                            cardCategories.visibility = View.GONE
                        }
                    }
                }

                // A failed request hides the categories card but leaves categoriesList and the
                // attached adapter unchanged. A later success clears the list and attaches a fresh
                // adapter.
                override fun onError(error: APIError) {
                    isLoading = false
                    cardCategories.visibility = View.GONE
                }
            }
        )
    }

    /**
     * Requests the paired statistics for both users and fills the counts card, one row per metric.
     * It is the only loader that manages the full placeholder, the progress wheel, the swipe
     * refresh indicator and the no-internet layout. The screen leaves its loading state only when
     * this request finishes.
     */
    fun loadComparisonCounts() {
        // The full placeholder, with a quote and a spinning wheel, appears only while isLoading is
        // still true, which onCreateView arranges for the first call. Refreshes and try-again taps
        // that arrive after a callback has cleared the flag reload behind the existing content.
        if (isLoading) {
            binding.mSwipeRefreshLayout.visibility = View.GONE
            placeholderLayout.visibility = View.VISIBLE
            // A new quote is taken from CommonUtil each time the placeholder is shown. onError may
            // later replace this text with the error message.
            placeholderText.text = CommonUtil.getNextQuote(requireActivity())
            progressWheel.spin()
            progressWheel.visibility = View.VISIBLE
        }
        val builder = CommonParams.Builder().apply {
            // Uses the userId field read once in onCreateView, where the other two loaders read
            // the user_id argument again. Both come from the same key with the same empty default.
            add(userId, "UserId")
            add(userCacheManager.getUserName(), "token")
            add("YOUR_API_KEY", "apiKey")
        }
        val commonParams = CommonParams(builder)
        // The response is a CommonCounts object. Its getUserCounts and getOtherUserCounts feed the
        // two sides of every row in the card.
        RestClient.getApiService().getCommonCounts(commonParams.getMap()).enqueue(
            object :
                ResponseResolver<CommonCounts>(
                    activity,
                    "Comparison_UsersCountComparison",
                    commonParams.toString()
                ) {
                // Loading state is cleared before the isAdded check, so the wheel and the refresh
                // indicator stop even if the fragment has detached. The placeholder is hidden and
                // the swipe layout shown on every success, including one whose counts are null.
                override fun success(commonCounts: CommonCounts?) {
                    isLoading = false
                    binding.mSwipeRefreshLayout.visibility = View.VISIBLE
                    swipeRefreshLayout.isRefreshing = false
                    progressWheel.stopSpinning()
                    progressWheel.visibility = View.GONE
                    placeholderLayout.visibility = View.GONE
                    if (isAdded) {
                        // The card appears only when the response and both per-user count objects
                        // are non-null. Otherwise the whole card is hidden and the rows inside
                        // keep whatever state they had.
                        if (commonCounts != null && commonCounts.getUserCounts() != null && commonCounts.getOtherUserCounts() != null) {
                            cardCount.visibility = View.VISIBLE
                            // userCount fills the user's texts and otherUserCount the other user's
                            // texts. Every row reads the same getter from both objects, so each
                            // pair stays aligned.
                            val userCount = commonCounts.getUserCounts()
                            val otherUserCount = commonCounts.getOtherUserCounts()
                            // A metric row appears only when both users have a non-empty value. If
                            // either side is missing, the row is hidden even when the other side
                            // has data, and the same rule repeats for every metric below.
                            if (!TextUtils.isEmpty(userCount.getTestAttempted()) && !TextUtils.isEmpty(otherUserCount.getTestAttempted())) {
                                testAttemptedLayout.visibility = View.VISIBLE
                                // Missing cached user data counts as not a kids user, so the
                                // banner is shown in that case.
                                val isKidsUser = userCacheManager.getUserData() != null && userCacheManager.getUserData()!!.isKidsUser()
                                // otherUser stays empty when otherUserName is null, because the !!
                                // then throws and the catch swallows it. For "Ana Maria Lopez" the
                                // split gives "Ana". A leading space produces an empty first
                                // piece, so " Ana" also yields an empty string.
                                var otherUser = ""
                                try {
                                    otherUser = otherUserName!!.split(Regex(" "))[0]
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // The banner card is configured only here, inside the
                                // test-attempted branch. When that metric is missing, the banner's
                                // visibility is left as it was before this response.
                                if (!isKidsUser) {
                                    // The compete-with-friend drawable replaces the logo image.
                                    // The card is then shown with the main text hidden, so only
                                    // the personalised sub text appears.
                                    logoImage.setImageResource(R.drawable.ic_compete_with_friend)
                                    cardInfinityBanner.visibility = View.VISIBLE
                                    adMainText.visibility = View.GONE
                                    // Every literal occurrence of Name in the
                                    // complete_with_friends string is replaced with the first
                                    // name. A text such as "Race Name" would become "Race Ana" for
                                    // the example above, and with an empty first name the word is
                                    // simply removed.
                                    adSubText.text = getString(R.string.complete_with_friends).replace("Name", otherUser)
                                    adSubText.visibility = View.VISIBLE
                                    // The nested banner binding's tvWithUser label gets the first
                                    // name after a fixed prefix. An empty first name leaves just
                                    // the prefix "with ".
                                    binding.infinity.tvWithUser.text = "with $otherUser"
                                    // A new listener instance is set on each successful response.
                                    // setOnClickListener replaces the previous one, so only one
                                    // handler is attached at a time.
                                    cardInfinityBanner.setOnClickListener(BannerAdClickListener(this@UserComparisonFragment))
                                } else {
                                    cardInfinityBanner.visibility = View.GONE
                                }
                                // The raw strings are shown as received, and
                                // updateComparisonColors then parses them as doubles. A value of
                                // 12 therefore beats 9 numerically, even though "9" sorts after
                                // "12" as text.
                                userTestAttemptedText.text = userCount.getTestAttempted()
                                otherUserTestAttemptedText.text = otherUserCount.getTestAttempted()
                                updateComparisonColors(this@UserComparisonFragment, userCount.getTestAttempted(), userTestAttemptedText, otherUserCount.getTestAttempted(), otherUserTestAttemptedText, binding.ivTestAttempted)
                            } else {
                                testAttemptedLayout.visibility = View.GONE
                            }
                            // Level uses the same higher-wins rule as the other counts. For levels
                            // 4 and 7, the other user's text turns green and bold and ivUserLevel
                            // shows ic_toggle_right.
                            if (!TextUtils.isEmpty(userCount.getLevel()) && !TextUtils.isEmpty(otherUserCount.getLevel())) {
                                levelLayout.visibility = View.VISIBLE
                                userLevelText.text = userCount.getLevel()
                                otherUserLevelText.text = otherUserCount.getLevel()
                                updateComparisonColors(this@UserComparisonFragment, userCount.getLevel(), userLevelText, otherUserCount.getLevel(), otherUserLevelText, binding.ivUserLevel)
                            } else {
                                levelLayout.visibility = View.GONE
                            }
                            // For documents read of 15 against 15, both texts go back to
                            // almost_black normal style and ivDocumentsRead becomes INVISIBLE,
                            // keeping its space in the row.
                            if (!TextUtils.isEmpty(userCount.getDocumentsRead()) && !TextUtils.isEmpty(otherUserCount.getDocumentsRead())) {
                                documentsReadLayout.visibility = View.VISIBLE
                                userDocumentsReadText.text = userCount.getDocumentsRead()
                                otherUserDocumentsReadText.text = otherUserCount.getDocumentsRead()
                                updateComparisonColors(this@UserComparisonFragment, userCount.getDocumentsRead(), userDocumentsReadText, otherUserCount.getDocumentsRead(), otherUserDocumentsReadText, binding.ivDocumentsRead)
                            } else {
                                documentsReadLayout.visibility = View.GONE
                            }
                            // Documents rated follows the higher-wins rule. A value of "2.0"
                            // against "2" parses to the same double and is treated as a tie.
                            if (!TextUtils.isEmpty(userCount.getDocumentsRated()) && !TextUtils.isEmpty(otherUserCount.getDocumentsRated())) {
                                documentsRatedLayout.visibility = View.VISIBLE
                                userDocumentsRatedText.text = userCount.getDocumentsRated()
                                otherUserDocumentsRatedText.text = otherUserCount.getDocumentsRated()
                                updateComparisonColors(this@UserComparisonFragment, userCount.getDocumentsRated(), userDocumentsRatedText, otherUserCount.getDocumentsRated(), otherUserDocumentsRatedText, binding.ivDocumentsRated)
                            } else {
                                documentsRatedLayout.visibility = View.GONE
                            }
                            // Average rank is styled inline rather than by updateComparisonColors.
                            // Here the winner is the smaller value, unless the smaller side is the
                            // no-rank marker.
                            if (!TextUtils.isEmpty(userCount.getAverageRank()) && !TextUtils.isEmpty(otherUserCount.getAverageRank())) {
                                averageRankLayout.visibility = View.VISIBLE
                                userAverageRankText.text = userCount.getAverageRank()
                                otherUserAverageRankText.text = otherUserCount.getAverageRank()
                                val userRank = userCount.getAverageRank()
                                val otherUserRank = otherUserCount.getAverageRank()
                                // A lower rank is better, but a rank of "0" means no rank
                                if (userRank.toDouble() > otherUserRank.toDouble()) {
                                    // The no-rank test compares the raw string, so only exactly
                                    // "0" qualifies. A value such as "0.0" parses below any
                                    // positive rank and is treated as the better rank.
                                    if (otherUserRank == "0") {
                                        otherUserAverageRankText.setTypeface(null, Typeface.NORMAL)
                                        userAverageRankText.setTypeface(null, Typeface.BOLD)
                                        otherUserAverageRankText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.almost_black))
                                        userAverageRankText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green))
                                        binding.ivAverageRank.background = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_toggle_left)
                                    } else {
                                        userAverageRankText.setTypeface(null, Typeface.NORMAL)
                                        otherUserAverageRankText.setTypeface(null, Typeface.BOLD)
                                        otherUserAverageRankText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green))
                                        userAverageRankText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.almost_black))
                                        binding.ivAverageRank.background = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_toggle_right)
                                    }
                                } else if (userRank.toDouble() < otherUserRank.toDouble()) {
                                    if (userRank == "0") {
                                        userAverageRankText.setTypeface(null, Typeface.NORMAL)
                                        otherUserAverageRankText.setTypeface(null, Typeface.BOLD)
                                        otherUserAverageRankText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green))
                                        userAverageRankText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.almost_black))
                                        binding.ivAverageRank.background = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_toggle_right)
                                    } else {
                                        otherUserAverageRankText.setTypeface(null, Typeface.NORMAL)
                                        userAverageRankText.setTypeface(null, Typeface.BOLD)
                                        otherUserAverageRankText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.almost_black))
                                        userAverageRankText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.green))
                                        binding.ivAverageRank.background = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_toggle_left)
                                    }
                                } else if (userRank.toDouble() == otherUserRank.toDouble()) {
                                    userAverageRankText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.almost_black))
                                    userAverageRankText.setTypeface(null, Typeface.NORMAL)
                                    otherUserAverageRankText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.almost_black))
                                    otherUserAverageRankText.setTypeface(null, Typeface.NORMAL)
                                    binding.ivAverageRank.visibility = View.INVISIBLE
                                }
                            } else {
                                averageRankLayout.visibility = View.GONE
                            }
                            // Average percentage: 72.5 against 68 makes the user's text green and
                            // bold, and ivAveragePercentage shows ic_toggle_left.
                            if (!TextUtils.isEmpty(userCount.getAveragePercentage()) && !TextUtils.isEmpty(otherUserCount.getAveragePercentage())) {
                                averagePercentageLayout.visibility = View.VISIBLE
                                userAveragePercentageText.text = userCount.getAveragePercentage()
                                otherUserAveragePercentageText.text = otherUserCount.getAveragePercentage()
                                updateComparisonColors(this@UserComparisonFragment, userCount.getAveragePercentage(), userAveragePercentageText, otherUserCount.getAveragePercentage(), otherUserAveragePercentageText, binding.ivAveragePercentage)
                            } else {
                                averagePercentageLayout.visibility = View.GONE
                            }
                            // Percentile compares the parsed values, so 99.1 beats 99.09. The
                            // displayed strings keep whatever formatting the server sent, such as
                            // trailing zeros.
                            if (!TextUtils.isEmpty(userCount.getAveragePercentile()) && !TextUtils.isEmpty(otherUserCount.getAveragePercentile())) {
                                averagePercentileLayout.visibility = View.VISIBLE
                                userAveragePercentileText.text = userCount.getAveragePercentile()
                                otherUserAveragePercentileText.text = otherUserCount.getAveragePercentile()
                                updateComparisonColors(this@UserComparisonFragment, userCount.getAveragePercentile(), userAveragePercentileText, otherUserCount.getAveragePercentile(), otherUserAveragePercentileText, binding.ivAveragePercentile)
                            } else {
                                averagePercentileLayout.visibility = View.GONE
                            }
                            // Accuracy follows the higher-wins rule. Both sides at 0 count as a
                            // tie, unlike the rank rule above, where "0" has its own meaning.
                            if (!TextUtils.isEmpty(userCount.getAverageAccuracy()) && !TextUtils.isEmpty(otherUserCount.getAverageAccuracy())) {
                                averageAccuracyLayout.visibility = View.VISIBLE
                                userAverageAccuracyText.text = userCount.getAverageAccuracy()
                                otherUserAverageAccuracyText.text = otherUserCount.getAverageAccuracy()
                                updateComparisonColors(this@UserComparisonFragment, userCount.getAverageAccuracy(), userAverageAccuracyText, otherUserCount.getAverageAccuracy(), otherUserAverageAccuracyText, binding.ivAverageAccuracy)
                            } else {
                                averageAccuracyLayout.visibility = View.GONE
                            }
                            // Correct answers: 120 against 150 makes the other user's text green
                            // and bold and points ivCorrectAnswers right, while the user's text is
                            // reset to almost_black normal.
                            if (!TextUtils.isEmpty(userCount.getCorrectAnswers()) && !TextUtils.isEmpty(otherUserCount.getCorrectAnswers())) {
                                correctAnswersLayout.visibility = View.VISIBLE
                                userCorrectAnswersText.text = userCount.getCorrectAnswers()
                                otherUserCorrectAnswersText.text = otherUserCount.getCorrectAnswers()
                                updateComparisonColors(this@UserComparisonFragment, userCount.getCorrectAnswers(), userCorrectAnswersText, otherUserCount.getCorrectAnswers(), otherUserCorrectAnswersText, binding.ivCorrectAnswers)
                            } else {
                                correctAnswersLayout.visibility = View.GONE
                            }
                            // Total upvotes use the same helper. The helper sets the toggle
                            // VISIBLE on any win, so a row that tied on an earlier load shows its
                            // arrow again after a refresh that produces a winner.
                            if (!TextUtils.isEmpty(userCount.getTotalUpvotes()) && !TextUtils.isEmpty(otherUserCount.getTotalUpvotes())) {
                                totalUpvotesLayout.visibility = View.VISIBLE
                                userTotalUpvotesText.text = userCount.getTotalUpvotes()
                                otherUserTotalUpvotesText.text = otherUserCount.getTotalUpvotes()
                                updateComparisonColors(this@UserComparisonFragment, userCount.getTotalUpvotes(), userTotalUpvotesText, otherUserCount.getTotalUpvotes(), otherUserTotalUpvotesText, binding.ivTotalUpvotes)
                            } else {
                                totalUpvotesLayout.visibility = View.GONE
                            }
                            // Total answers is the last row handled. Each row is processed on its
                            // own, so a hidden row has no effect on the styling of the others.
                            if (!TextUtils.isEmpty(userCount.getTotalAnswers()) && !TextUtils.isEmpty(otherUserCount.getTotalAnswers())) {
                                totalAnswersLayout.visibility = View.VISIBLE
                                userTotalAnswersText.text = userCount.getTotalAnswers()
                                otherUserTotalAnswersText.text = otherUserCount.getTotalAnswers()
                                updateComparisonColors(this@UserComparisonFragment, userCount.getTotalAnswers(), userTotalAnswersText, otherUserCount.getTotalAnswers(), otherUserTotalAnswersText, binding.ivTotalAnswers)
                            } else {
                                totalAnswersLayout.visibility = View.GONE
                            }
                        } else {
                            // Only the card is hidden. Row visibility, text and styling from
                            // earlier responses are left in place underneath.
                            cardCount.visibility = View.GONE
                        }
                    }
                }

                // On error, the swipe layout is shown and its indicator stops, the placeholder
                // appears, and the wheel stops. The counts card itself is not hidden.
                override fun onError(error: APIError) {
                    isLoading = false
                    binding.mSwipeRefreshLayout.visibility = View.VISIBLE
                    swipeRefreshLayout.isRefreshing = false
                    placeholderLayout.visibility = View.VISIBLE
                    // A no-internet error shows the dedicated layout and leaves placeholderText as
                    // it was. Any other error writes the resolver's message into placeholderText
                    // and hides that layout.
                    if (error.isNoInternet()) {
                        noInternetLayout.visibility = View.VISIBLE
                    } else {
                        placeholderText.text = error.getErrorMessage()
                        noInternetLayout.visibility = View.GONE
                    }
                    progressWheel.stopSpinning()
                    progressWheel.visibility = View.GONE
                }
            }
        )
    }

    /**
     * Requests the tests both users have in common and shows up to five of them in the tests card,
     * with a view-all control when there are more. testsList is shared with the adapter, so the
     * callback only replaces the list contents and adjusts the adapter count.
     */
    fun loadCommonTests() {
        val builder = CommonParams.Builder().apply {
            add(requireArguments().getString("user_id", ""), "UserId")
            add(userCacheManager.getUserName(), "token")
            add("YOUR_API_KEY", "apiKey")
        }
        val commonParams = CommonParams(builder)
        // Tests arrive as a list of CommonTest2. The resolver label names this call separately
        // from the other two requests.
        RestClient.getApiService().getCommonTests(commonParams.getMap()).enqueue(
            object :
                ResponseResolver<ArrayList<CommonTest2>>(
                    activity,
                    "Comparison_GetMyCommonTestWithUser",
                    commonParams.toString()
                ) {
                // Clears isLoading first, like the other callbacks. An empty list hides the tests
                // card and leaves testsList with its previous contents.
                override fun success(resultList: ArrayList<CommonTest2>?) {
                    isLoading = false
                    if (resultList!!.size != 0) {
                        cardTests.visibility = View.VISIBLE
                        // size caps the initial row count. With 8 tests the adapter shows 5 and
                        // the view-all button appears; with 4 tests it shows 4 and the button is
                        // hidden.
                        val size = if (resultList.size > 5) {
                            viewAllButton.visibility = View.VISIBLE
                            5
                        } else {
                            viewAllButton.visibility = View.GONE
                            resultList.size
                        }
                        // Clearing and refilling in place keeps the list object shared with
                        // testsAdapter.tests, so the adapter sees the new data without being
                        // reassigned.
                        testsList.clear()
                        testsList.addAll(resultList)
                        // count is set after the list is filled and before notifyDataSetChanged,
                        // so the adapter never reports more rows than testsList holds. The
                        // button's text is not reset here.
                        testsAdapter.count = size
                        testsAdapter.notifyDataSetChanged()
                        AppUtils.setListViewHeightToContent(testsListView)
                    } else {
                        cardTests.visibility = View.GONE
                    }
                }

                // A failed request hides the tests card but keeps testsList, the adapter count and
                // the button text from the last success.
                override fun onError(error: APIError) {
                    isLoading = false
                    cardTests.visibility = View.GONE
                }
            }
        )
    }

    /**
     * Opens FollowActivity for the other user's followers or following list, chosen by the clicked
     * card's id. Both cases log a click event first and pass the same userId. Clicks from any
     * other view match neither check and do nothing.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.cvFollowers) {
            analytics.logEvent("OtherProfile_followers_btn_click", null)
            val intent = Intent(requireActivity(), FollowActivity::class.java)
            val bundle = Bundle().apply {
                // api_type 1 is sent for the followers card here and 2 for the following card
                // below. isFromOthersFollowing is set true in both cases, and the id travels under
                // the lowercase key userid.
                putInt("api_type", 1)
                putBoolean("isFromOthersFollowing", true)
                putString("userid", userId.toString())
            }
            intent.putExtras(bundle)
            startActivity(intent)
        }
        if (view.id == R.id.cvFollowing) {
            // Same steps as the followers branch, with its own event name and api_type 2.
            analytics.logEvent("OtherProfile_following_btn_click", null)
            val intent = Intent(requireActivity(), FollowActivity::class.java)
            val bundle = Bundle().apply {
                putInt("api_type", 2)
                putBoolean("isFromOthersFollowing", true)
                putString("userid", userId.toString())
            }
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    companion object {
        /**
         * Styles one metric pair. The larger parsed value gets green bold text, and the toggle
         * points toward that side: ic_toggle_left for the user, ic_toggle_right for the other
         * user. The smaller value is reset to almost_black normal. The fragment is passed only to
         * reach its activity for colors and drawables, so calling this after detach throws
         * IllegalStateException from requireActivity.
         */
        @JvmStatic
        fun updateComparisonColors(
            fragment: UserComparisonFragment,
            userValueStr: String,
            userText: TextView,
            otherUserValueStr: String,
            otherUserText: TextView,
            toggle: ImageView
        ) {
            val userValue = userValueStr.toDouble()
            val otherUserValue = otherUserValueStr.toDouble()
            // Each winning branch also sets the toggle VISIBLE, undoing an INVISIBLE left by an
            // earlier tie on the same row.
            if (userValue > otherUserValue) {
                // Colors and drawables are resolved through ContextCompat against the fragment's
                // activity. The toggle's drawable is set as its background rather than as its
                // image.
                userText.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.green))
                userText.setTypeface(null, Typeface.BOLD)
                otherUserText.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.almost_black))
                otherUserText.setTypeface(null, Typeface.NORMAL)
                toggle.background = ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.ic_toggle_left)
                toggle.visibility = View.VISIBLE
            } else if (userValue < otherUserValue) {
                otherUserText.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.green))
                otherUserText.setTypeface(null, Typeface.BOLD)
                userText.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.almost_black))
                userText.setTypeface(null, Typeface.NORMAL)
                toggle.background = ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.ic_toggle_right)
                toggle.visibility = View.VISIBLE
            } else if (userValue == otherUserValue) {
                userText.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.almost_black))
                userText.setTypeface(null, Typeface.NORMAL)
                otherUserText.setTextColor(ContextCompat.getColor(fragment.requireActivity(), R.color.almost_black))
                otherUserText.setTypeface(null, Typeface.NORMAL)
                // INVISIBLE rather than GONE keeps the toggle's space, so tied values stay in the
                // same positions within the row.
                toggle.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Inflates the layout, confirms that every required view id exists, then sets up fields,
     * listeners and the first three requests before returning the view. If any lookup in the chain
     * fails, control drops out of the nesting to the exception at the end, which names the missing
     * id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own layoutInflater and no parent, so the container argument
        // is not used here. The returned view stays detached until the fragment manager adds it.
        val view = layoutInflater.inflate(R.layout.fragment_comparison, null, false)
        // id always holds the id currently being checked, so when a lookup returns null the final
        // exception reports exactly that id's resource name. Views kept in locals are the ones
        // passed to the binding constructor; the rest are only checked here and looked up again
        // later.
        var id = R.id.cvCategories
        if (view.findViewById<CardView?>(id) != null) {
            id = R.id.cvCount
            if (view.findViewById<CardView?>(id) != null) {
                id = R.id.cvFollowers
                // cvFollowers and cvFollowing are kept because the binding needs them, and
                // onCreateView later attaches this fragment to them as click listener.
                val cvFollowers = view.findViewById<CardView?>(id)
                if (cvFollowers != null) {
                    id = R.id.cvFollowing
                    val cvFollowing = view.findViewById<CardView?>(id)
                    if (cvFollowing != null) {
                        id = R.id.cvTests
                        if (view.findViewById<CardView?>(id) != null) {
                            id = R.id.infinity
                            val infinity = view.findViewById<View?>(id)
                            if (infinity != null) {
                                // The infinity view gets its own InfinityBannerBinding. The counts
                                // callback reaches it as binding.infinity to set the tvWithUser
                                // label.
                                val mBinding: InfinityBannerBinding = InfinityBannerBinding.bind(infinity)
                                id = R.id.ivAverageAccuracy
                                val ivAverageAccuracy = view.findViewById<ImageView?>(id)
                                if (ivAverageAccuracy != null) {
                                    id = R.id.ivAveragePercentage
                                    val ivAveragePercentage = view.findViewById<ImageView?>(id)
                                    if (ivAveragePercentage != null) {
                                        id = R.id.ivAveragePercentile
                                        val ivAveragePercentile = view.findViewById<ImageView?>(id)
                                        if (ivAveragePercentile != null) {
                                            id = R.id.ivAverageRank
                                            val ivAverageRank = view.findViewById<ImageView?>(id)
                                            if (ivAverageRank != null) {
                                                id = R.id.ivCorrectAnswers
                                                val ivCorrectAnswers = view.findViewById<ImageView?>(id)
                                                if (ivCorrectAnswers != null) {
                                                    id = R.id.ivDocumentsRated
                                                    val ivDocumentsRated = view.findViewById<ImageView?>(id)
                                                    if (ivDocumentsRated != null) {
                                                        id = R.id.ivDocumentsRead
                                                        val ivDocumentsRead = view.findViewById<ImageView?>(id)
                                                        if (ivDocumentsRead != null) {
                                                            id = R.id.ivImageFollowing
                                                            val ivImageFollowing = view.findViewById<ImageView?>(id)
                                                            if (ivImageFollowing != null) {
                                                                // ivImageFollwers is used exactly as the id is
                                                                // declared, so the name must match that resource.
                                                                id = R.id.ivImageFollwers
                                                                val ivImageFollwers = view.findViewById<ImageView?>(id)
                                                                if (ivImageFollwers != null) {
                                                                    id = R.id.ivTestAttempted
                                                                    val ivTestAttempted = view.findViewById<ImageView?>(id)
                                                                    if (ivTestAttempted != null) {
                                                                        id = R.id.ivTotalAnswers
                                                                        val ivTotalAnswers = view.findViewById<ImageView?>(id)
                                                                        if (ivTotalAnswers != null) {
                                                                            id = R.id.ivTotalUpvotes
                                                                            val ivTotalUpvotes = view.findViewById<ImageView?>(id)
                                                                            if (ivTotalUpvotes != null) {
                                                                                id = R.id.ivUserLevel
                                                                                val ivUserLevel = view.findViewById<ImageView?>(id)
                                                                                if (ivUserLevel != null) {
                                                                                    id = R.id.llAverageAccuracy
                                                                                    if (view.findViewById<LinearLayout?>(id) != null) {
                                                                                        id = R.id.llAveragePercentage
                                                                                        if (view.findViewById<LinearLayout?>(id) != null) {
                                                                                            id = R.id.llAveragePercentile
                                                                                            if (view.findViewById<LinearLayout?>(id) != null) {
                                                                                                id = R.id.llAverageRank
                                                                                                if (view.findViewById<LinearLayout?>(id) != null) {
                                                                                                    id = R.id.llCorrectAnswers
                                                                                                    if (view.findViewById<LinearLayout?>(id) != null) {
                                                                                                        id = R.id.llDocumentsRated
                                                                                                        if (view.findViewById<LinearLayout?>(id) != null) {
                                                                                                            id = R.id.llDocumentsRead
                                                                                                            if (view.findViewById<LinearLayout?>(id) != null) {
                                                                                                                id = R.id.llLevel
                                                                                                                if (view.findViewById<LinearLayout?>(id) != null) {
                                                                                                                    id = R.id.llTestAttempted
                                                                                                                    if (view.findViewById<LinearLayout?>(id) != null) {
                                                                                                                        id = R.id.llTotalAnswers
                                                                                                                        if (view.findViewById<LinearLayout?>(id) != null) {
                                                                                                                            id = R.id.llTotalUpvotes
                                                                                                                            if (view.findViewById<LinearLayout?>(id) != null) {
                                                                                                                                id = R.id.lvCategories
                                                                                                                                if (view.findViewById<ListView?>(id) != null) {
                                                                                                                                    id = R.id.lvTests
                                                                                                                                    if (view.findViewById<ListView?>(id) != null) {
                                                                                                                                        id = R.id.mScroll
                                                                                                                                        // The scroll view is only checked here. Its field is
                                                                                                                                        // assigned later and carries the section-visibility
                                                                                                                                        // listener.
                                                                                                                                        if (view.findViewById<NestedScrollView?>(id) != null) {
                                                                                                                                            id = R.id.mSwipeRefreshLayout
                                                                                                                                            // Kept for the binding. The counts code toggles this
                                                                                                                                            // layout's visibility through
                                                                                                                                            // binding.mSwipeRefreshLayout.
                                                                                                                                            val mSwipeRefreshLayout = view.findViewById<SwipeRefreshLayout?>(id)
                                                                                                                                            if (mSwipeRefreshLayout != null) {
                                                                                                                                                id = R.id.space
                                                                                                                                                val space = view.findViewById<View?>(id)
                                                                                                                                                if (space != null) {
                                                                                                                                                    id = R.id.tvFollowersLabel
                                                                                                                                                    if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                        id = R.id.tvFollowersValue
                                                                                                                                                        // tvFollowersValue and tvFollowingValue are kept for
                                                                                                                                                        // the binding, which later receives the follower and
                                                                                                                                                        // following counts from the arguments.
                                                                                                                                                        val tvFollowersValue = view.findViewById<TextView?>(id)
                                                                                                                                                        if (tvFollowersValue != null) {
                                                                                                                                                            id = R.id.tvFollowingLabel
                                                                                                                                                            if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                id = R.id.tvFollowingValue
                                                                                                                                                                val tvFollowingValue = view.findViewById<TextView?>(id)
                                                                                                                                                                if (tvFollowingValue != null) {
                                                                                                                                                                    id = R.id.tvOtherUserAverageAccuracy
                                                                                                                                                                    if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                        id = R.id.tvOtherUserAveragePercentage
                                                                                                                                                                        if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                            id = R.id.tvOtherUserAveragePercentile
                                                                                                                                                                            if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                id = R.id.tvOtherUserAverageRank
                                                                                                                                                                                if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                    id = R.id.tvOtherUserCorrectAnswers
                                                                                                                                                                                    if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                        id = R.id.tvOtherUserDocumentsRated
                                                                                                                                                                                        if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                            id = R.id.tvOtherUserDocumentsRead
                                                                                                                                                                                            if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                id = R.id.tvOtherUserLevel
                                                                                                                                                                                                if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                    id = R.id.tvOtherUserName1
                                                                                                                                                                                                    // Both other-user name labels are kept so they can
                                                                                                                                                                                                    // show the other user's first name once the checks
                                                                                                                                                                                                    // pass.
                                                                                                                                                                                                    val tvOtherUserName1 = view.findViewById<TextView?>(id)
                                                                                                                                                                                                    if (tvOtherUserName1 != null) {
                                                                                                                                                                                                        id = R.id.tvOtherUserName2
                                                                                                                                                                                                        val tvOtherUserName2 = view.findViewById<TextView?>(id)
                                                                                                                                                                                                        if (tvOtherUserName2 != null) {
                                                                                                                                                                                                            id = R.id.tvOtherUserTestAttempted
                                                                                                                                                                                                            if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                id = R.id.tvOtherUserTotalAnswers
                                                                                                                                                                                                                if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                    id = R.id.tvOtherUserTotalUpvotes
                                                                                                                                                                                                                    if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                        id = R.id.tvUserAverageAccuracy
                                                                                                                                                                                                                        if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                            id = R.id.tvUserAveragePercentage
                                                                                                                                                                                                                            if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                                id = R.id.tvUserAveragePercentile
                                                                                                                                                                                                                                if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                                    id = R.id.tvUserAverageRank
                                                                                                                                                                                                                                    if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                                        id = R.id.tvUserCorrectAnswers
                                                                                                                                                                                                                                        if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                                            id = R.id.tvUserDocumentsRated
                                                                                                                                                                                                                                            if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                                                id = R.id.tvUserDocumentsRead
                                                                                                                                                                                                                                                if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                                                    id = R.id.tvUserLevel
                                                                                                                                                                                                                                                    if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                                                        id = R.id.tvUserName1
                                                                                                                                                                                                                                                        // Both user name labels are kept to show the
                                                                                                                                                                                                                                                        // signed-in user's first name.
                                                                                                                                                                                                                                                        val tvUserName1 = view.findViewById<TextView?>(id)
                                                                                                                                                                                                                                                        if (tvUserName1 != null) {
                                                                                                                                                                                                                                                            id = R.id.tvUserName2
                                                                                                                                                                                                                                                            val tvUserName2 = view.findViewById<TextView?>(id)
                                                                                                                                                                                                                                                            if (tvUserName2 != null) {
                                                                                                                                                                                                                                                                id = R.id.tvUserTestAttempted
                                                                                                                                                                                                                                                                if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                                                                    id = R.id.tvUserTotalAnswers
                                                                                                                                                                                                                                                                    if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                                                                        id = R.id.tvUserTotalUpvotes
                                                                                                                                                                                                                                                                        if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                                                                            id = R.id.tvViewAll1
                                                                                                                                                                                                                                                                            if (view.findViewById<TextView?>(id) != null) {
                                                                                                                                                                                                                                                                                // The root is cast to RelativeLayout, so a layout
                                                                                                                                                                                                                                                                                // whose root is another type throws
                                                                                                                                                                                                                                                                                // ClassCastException here. The remaining arguments
                                                                                                                                                                                                                                                                                // are the views found above, in the constructor's
                                                                                                                                                                                                                                                                                // order.
                                                                                                                                                                                                                                                                                binding = FragmentComparisonBinding(view as RelativeLayout, cvFollowers, cvFollowing, mBinding, ivAverageAccuracy, ivAveragePercentage, ivAveragePercentile, ivAverageRank, ivCorrectAnswers, ivDocumentsRated, ivDocumentsRead, ivImageFollowing, ivImageFollwers, ivTestAttempted, ivTotalAnswers, ivTotalUpvotes, ivUserLevel, mSwipeRefreshLayout, space, tvFollowersValue, tvFollowingValue)
                                                                                                                                                                                                                                                                                // Reaching this point means every checked view
                                                                                                                                                                                                                                                                                // exists. From here on, fields are assigned before
                                                                                                                                                                                                                                                                                // the listeners and requests that read them, and
                                                                                                                                                                                                                                                                                // testsList must exist before it is handed to the
                                                                                                                                                                                                                                                                                // adapter below.
                                                                                                                                                                                                                                                                                testsList = ArrayList()
                                                                                                                                                                                                                                                                                analytics = FirebaseAnalytics.getInstance(requireActivity())
                                                                                                                                                                                                                                                                                userCacheManager = UserCacheManager(requireActivity())
                                                                                                                                                                                                                                                                                // requireArguments throws IllegalStateException when
                                                                                                                                                                                                                                                                                // the fragment has no arguments, and getString
                                                                                                                                                                                                                                                                                // returns the empty default when user_id is absent.
                                                                                                                                                                                                                                                                                userId = requireArguments().getString("user_id", "")
                                                                                                                                                                                                                                                                                categoriesList = ArrayList()
                                                                                                                                                                                                                                                                                logoImage = view.findViewById(R.id.ivLogo)
                                                                                                                                                                                                                                                                                placeholderText = view.findViewById(R.id.tvPlaceholder)
                                                                                                                                                                                                                                                                                // The signed-in user's first name, from CommonUtil,
                                                                                                                                                                                                                                                                                // labels both user name views.
                                                                                                                                                                                                                                                                                val userFirstName = CommonUtil.getUserFirstName(requireActivity())
                                                                                                                                                                                                                                                                                tvUserName1.text = userFirstName
                                                                                                                                                                                                                                                                                tvUserName2.text = userFirstName
                                                                                                                                                                                                                                                                                otherUserName = requireArguments().getString("other_user_name")
                                                                                                                                                                                                                                                                                // getInt returns 0 for a missing key, so absent
                                                                                                                                                                                                                                                                                // follower counts display as 0.
                                                                                                                                                                                                                                                                                val followers = requireArguments().getInt("followers")
                                                                                                                                                                                                                                                                                val following = requireArguments().getInt("following")
                                                                                                                                                                                                                                                                                // Both follow cards route to onClick, which tells
                                                                                                                                                                                                                                                                                // them apart by id.
                                                                                                                                                                                                                                                                                binding.cvFollowers.setOnClickListener(this@UserComparisonFragment)
                                                                                                                                                                                                                                                                                binding.cvFollowing.setOnClickListener(this@UserComparisonFragment)
                                                                                                                                                                                                                                                                                binding.tvFollowersValue.text = followers.toString()
                                                                                                                                                                                                                                                                                binding.tvFollowingValue.text = following.toString()
                                                                                                                                                                                                                                                                                // The other user's labels are set only for a
                                                                                                                                                                                                                                                                                // non-empty name. Each gets the first
                                                                                                                                                                                                                                                                                // space-separated word, for example "Ana" from "Ana
                                                                                                                                                                                                                                                                                // Maria Lopez"; otherwise the layout's own text
                                                                                                                                                                                                                                                                                // remains.
                                                                                                                                                                                                                                                                                if (!(arguments == null || TextUtils.isEmpty(otherUserName))) {
                                                                                                                                                                                                                                                                                    tvOtherUserName1.text = otherUserName!!.split(Regex(" "))[0]
                                                                                                                                                                                                                                                                                    tvOtherUserName2.text = otherUserName!!.split(Regex(" "))[0]
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                testsListView = view.findViewById<ListView>(R.id.lvTests)
                                                                                                                                                                                                                                                                                // Nested scrolling is turned off for the tests list,
                                                                                                                                                                                                                                                                                // matching the categories list.
                                                                                                                                                                                                                                                                                testsListView.isNestedScrollingEnabled = false
                                                                                                                                                                                                                                                                                // The adapter is configured through properties
                                                                                                                                                                                                                                                                                // before it is attached: number formatting, the host
                                                                                                                                                                                                                                                                                // activity, the shared testsList, and an initial
                                                                                                                                                                                                                                                                                // count of 0 while the list is still empty.
                                                                                                                                                                                                                                                                                testsAdapter = ComparisonTestAdapter()
                                                                                                                                                                                                                                                                                // The pattern #.## prints up to two fraction digits
                                                                                                                                                                                                                                                                                // and drops trailing zeros, so 3.14159 becomes 3.14
                                                                                                                                                                                                                                                                                // and 2.0 becomes 2.
                                                                                                                                                                                                                                                                                testsAdapter.decimalFormat = DecimalFormat("#.##")
                                                                                                                                                                                                                                                                                testsAdapter.activity = requireActivity()
                                                                                                                                                                                                                                                                                testsAdapter.tests = testsList
                                                                                                                                                                                                                                                                                testsAdapter.count = testsList.size
                                                                                                                                                                                                                                                                                testsListView.adapter = testsAdapter
                                                                                                                                                                                                                                                                                categoriesListView = view.findViewById(R.id.lvCategories)
                                                                                                                                                                                                                                                                                // Tapping a category opens SearchResultActivity with
                                                                                                                                                                                                                                                                                // that category as the query. The string comes from
                                                                                                                                                                                                                                                                                // categoriesList at the tapped position, and a blank
                                                                                                                                                                                                                                                                                // string is ignored here too.
                                                                                                                                                                                                                                                                                categoriesListView.onItemClickListener = object : AdapterView.OnItemClickListener {
                                                                                                                                                                                                                                                                                    override fun onItemClick(parent: AdapterView<*>?, view2: View?, position: Int, id2: Long) {
                                                                                                                                                                                                                                                                                        val activity = this@UserComparisonFragment.requireActivity()
                                                                                                                                                                                                                                                                                        // position indexes categoriesList directly. Because
                                                                                                                                                                                                                                                                                        // the adapter is built on that same list, the two
                                                                                                                                                                                                                                                                                        // always agree.
                                                                                                                                                                                                                                                                                        val query = categoriesList[position]
                                                                                                                                                                                                                                                                                        if (!TextUtils.isEmpty(query)) {
                                                                                                                                                                                                                                                                                            val bundle = Bundle()
                                                                                                                                                                                                                                                                                            bundle.putString("query", query)
                                                                                                                                                                                                                                                                                            val intent = Intent(activity, SearchResultActivity::class.java)
                                                                                                                                                                                                                                                                                            intent.putExtras(bundle)
                                                                                                                                                                                                                                                                                            activity.startActivity(intent)
                                                                                                                                                                                                                                                                                            // When this fragment is hosted by
                                                                                                                                                                                                                                                                                            // SearchResultActivity, that activity finishes after
                                                                                                                                                                                                                                                                                            // starting the new one. The back stack then holds
                                                                                                                                                                                                                                                                                            // the new search instead of two searches in a row.
                                                                                                                                                                                                                                                                                            if (activity is SearchResultActivity) {
                                                                                                                                                                                                                                                                                                activity.finish()
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                // Some ids assigned from here on, such as
                                                                                                                                                                                                                                                                                // cvInfinityBanner, tvAdSubText, rlPlaceholder,
                                                                                                                                                                                                                                                                                // progress_wheel and llNoInternet, are not among
                                                                                                                                                                                                                                                                                // those checked in the chain above.
                                                                                                                                                                                                                                                                                cardCategories = view.findViewById(R.id.cvCategories)
                                                                                                                                                                                                                                                                                cardCount = view.findViewById(R.id.cvCount)
                                                                                                                                                                                                                                                                                cardTests = view.findViewById(R.id.cvTests)
                                                                                                                                                                                                                                                                                cardInfinityBanner = view.findViewById(R.id.cvInfinityBanner)
                                                                                                                                                                                                                                                                                adMainText = view.findViewById(R.id.tvAdMainText)
                                                                                                                                                                                                                                                                                adSubText = view.findViewById(R.id.tvAdSubText)
                                                                                                                                                                                                                                                                                placeholderLayout = view.findViewById(R.id.rlPlaceholder)
                                                                                                                                                                                                                                                                                progressWheel = view.findViewById(R.id.progress_wheel)
                                                                                                                                                                                                                                                                                swipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout)
                                                                                                                                                                                                                                                                                noInternetLayout = view.findViewById(R.id.llNoInternet)
                                                                                                                                                                                                                                                                                // Each metric's two texts and its row layout are
                                                                                                                                                                                                                                                                                // stored next to each other. The counts callback
                                                                                                                                                                                                                                                                                // pairs them in the same way, row by row.
                                                                                                                                                                                                                                                                                userTestAttemptedText = view.findViewById(R.id.tvUserTestAttempted)
                                                                                                                                                                                                                                                                                otherUserTestAttemptedText = view.findViewById(R.id.tvOtherUserTestAttempted)
                                                                                                                                                                                                                                                                                testAttemptedLayout = view.findViewById(R.id.llTestAttempted)
                                                                                                                                                                                                                                                                                userDocumentsReadText = view.findViewById(R.id.tvUserDocumentsRead)
                                                                                                                                                                                                                                                                                otherUserDocumentsReadText = view.findViewById(R.id.tvOtherUserDocumentsRead)
                                                                                                                                                                                                                                                                                documentsReadLayout = view.findViewById(R.id.llDocumentsRead)
                                                                                                                                                                                                                                                                                userDocumentsRatedText = view.findViewById(R.id.tvUserDocumentsRated)
                                                                                                                                                                                                                                                                                otherUserDocumentsRatedText = view.findViewById(R.id.tvOtherUserDocumentsRated)
                                                                                                                                                                                                                                                                                documentsRatedLayout = view.findViewById(R.id.llDocumentsRated)
                                                                                                                                                                                                                                                                                userAverageRankText = view.findViewById(R.id.tvUserAverageRank)
                                                                                                                                                                                                                                                                                otherUserAverageRankText = view.findViewById(R.id.tvOtherUserAverageRank)
                                                                                                                                                                                                                                                                                averageRankLayout = view.findViewById(R.id.llAverageRank)
                                                                                                                                                                                                                                                                                userAveragePercentageText = view.findViewById(R.id.tvUserAveragePercentage)
                                                                                                                                                                                                                                                                                otherUserAveragePercentageText = view.findViewById(R.id.tvOtherUserAveragePercentage)
                                                                                                                                                                                                                                                                                averagePercentageLayout = view.findViewById(R.id.llAveragePercentage)
                                                                                                                                                                                                                                                                                userAveragePercentileText = view.findViewById(R.id.tvUserAveragePercentile)
                                                                                                                                                                                                                                                                                otherUserAveragePercentileText = view.findViewById(R.id.tvOtherUserAveragePercentile)
                                                                                                                                                                                                                                                                                averagePercentileLayout = view.findViewById(R.id.llAveragePercentile)
                                                                                                                                                                                                                                                                                userAverageAccuracyText = view.findViewById(R.id.tvUserAverageAccuracy)
                                                                                                                                                                                                                                                                                otherUserAverageAccuracyText = view.findViewById(R.id.tvOtherUserAverageAccuracy)
                                                                                                                                                                                                                                                                                averageAccuracyLayout = view.findViewById(R.id.llAverageAccuracy)
                                                                                                                                                                                                                                                                                userCorrectAnswersText = view.findViewById(R.id.tvUserCorrectAnswers)
                                                                                                                                                                                                                                                                                otherUserCorrectAnswersText = view.findViewById(R.id.tvOtherUserCorrectAnswers)
                                                                                                                                                                                                                                                                                correctAnswersLayout = view.findViewById(R.id.llCorrectAnswers)
                                                                                                                                                                                                                                                                                levelLayout = view.findViewById(R.id.llLevel)
                                                                                                                                                                                                                                                                                userLevelText = view.findViewById(R.id.tvUserLevel)
                                                                                                                                                                                                                                                                                otherUserLevelText = view.findViewById(R.id.tvOtherUserLevel)
                                                                                                                                                                                                                                                                                totalUpvotesLayout = view.findViewById(R.id.llTotalUpvotes)
                                                                                                                                                                                                                                                                                userTotalUpvotesText = view.findViewById(R.id.tvUserTotalUpvotes)
                                                                                                                                                                                                                                                                                otherUserTotalUpvotesText = view.findViewById(R.id.tvOtherUserTotalUpvotes)
                                                                                                                                                                                                                                                                                totalAnswersLayout = view.findViewById(R.id.llTotalAnswers)
                                                                                                                                                                                                                                                                                userTotalAnswersText = view.findViewById(R.id.tvUserTotalAnswers)
                                                                                                                                                                                                                                                                                otherUserTotalAnswersText = view.findViewById(R.id.tvOtherUserTotalAnswers)
                                                                                                                                                                                                                                                                                // The scroll view field exists so the listener below
                                                                                                                                                                                                                                                                                // can measure which sections are on screen.
                                                                                                                                                                                                                                                                                scrollView = view.findViewById(R.id.mScroll)
                                                                                                                                                                                                                                                                                // A pull starts all three requests without setting
                                                                                                                                                                                                                                                                                // isLoading, so the content stays on screen. Only
                                                                                                                                                                                                                                                                                // the counts callbacks clear isRefreshing, so the
                                                                                                                                                                                                                                                                                // indicator keeps spinning until that request
                                                                                                                                                                                                                                                                                // returns, whatever the other two do.
                                                                                                                                                                                                                                                                                swipeRefreshLayout.setOnRefreshListener(object :
                                                                                                                                                                                                                                                                                    SwipeRefreshLayout.OnRefreshListener {
                                                                                                                                                                                                                                                                                    override fun onRefresh() {
                                                                                                                                                                                                                                                                                        loadCommonCategories()
                                                                                                                                                                                                                                                                                        loadCommonTests()
                                                                                                                                                                                                                                                                                        loadComparisonCounts()
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                })
                                                                                                                                                                                                                                                                                // Logs each section's view event once, the first time it scrolls into sight
                                                                                                                                                                                                                                                                                scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                                                                                                                                                                                                                                                                                    if (isAdded) {
                                                                                                                                                                                                                                                                                        // getLocalVisibleRect returns true when any part of
                                                                                                                                                                                                                                                                                        // the card is visible, and writes that part into the
                                                                                                                                                                                                                                                                                        // rect passed in. The same rect object is reused for
                                                                                                                                                                                                                                                                                        // both cards.
                                                                                                                                                                                                                                                                                        val scrollViewRect = Rect()
                                                                                                                                                                                                                                                                                        scrollView.getHitRect(scrollViewRect)
                                                                                                                                                                                                                                                                                        // Both the visibility test and the unset flag must
                                                                                                                                                                                                                                                                                        // hold. Once the flag is set, later scrolls skip
                                                                                                                                                                                                                                                                                        // this section's event for the life of the fragment
                                                                                                                                                                                                                                                                                        // instance.
                                                                                                                                                                                                                                                                                        if (cardTests.getLocalVisibleRect(scrollViewRect) && !testsViewLogged) {
                                                                                                                                                                                                                                                                                            testsViewLogged = true
                                                                                                                                                                                                                                                                                            analytics.logEvent("OtherProfile_CompareTab_Tests_view", null)
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                        if (cardCategories.getLocalVisibleRect(scrollViewRect) && !categoryViewLogged) {
                                                                                                                                                                                                                                                                                            categoryViewLogged = true
                                                                                                                                                                                                                                                                                            analytics.logEvent("OtherProfile_Common_Category_view", null)
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                })
                                                                                                                                                                                                                                                                                // isLoading is set just before the first
                                                                                                                                                                                                                                                                                // loadComparisonCounts call so that call shows the
                                                                                                                                                                                                                                                                                // full placeholder. Counts is started first so it
                                                                                                                                                                                                                                                                                // reads the flag before any callback can clear it.
                                                                                                                                                                                                                                                                                isLoading = true
                                                                                                                                                                                                                                                                                loadComparisonCounts()
                                                                                                                                                                                                                                                                                loadCommonTests()
                                                                                                                                                                                                                                                                                loadCommonCategories()
                                                                                                                                                                                                                                                                                // Its click handler treats the view_all text as the
                                                                                                                                                                                                                                                                                // collapsed state and the view_less text as the
                                                                                                                                                                                                                                                                                // expanded state.
                                                                                                                                                                                                                                                                                viewAllButton = view.findViewById(R.id.tvViewAll1)
                                                                                                                                                                                                                                                                                viewAllButton.setOnClickListener(object :
                                                                                                                                                                                                                                                                                    View.OnClickListener {
                                                                                                                                                                                                                                                                                    override fun onClick(view2: View?) {
                                                                                                                                                                                                                                                                                        // The branch depends on the text currently shown.
                                                                                                                                                                                                                                                                                        // Trace with 8 tests and the button reading
                                                                                                                                                                                                                                                                                        // view_all: a tap shows all 8 rows and switches the
                                                                                                                                                                                                                                                                                        // text to view_less; the next tap shows 3 rows and
                                                                                                                                                                                                                                                                                        // restores view_all.
                                                                                                                                                                                                                                                                                        if (viewAllButton.text.toString().equals(getString(R.string.view_all))) {
                                                                                                                                                                                                                                                                                            viewAllButton.text = getString(R.string.view_less)
                                                                                                                                                                                                                                                                                            // Expanding uses the full testsList size, for
                                                                                                                                                                                                                                                                                            // example 8, then notifies the adapter and
                                                                                                                                                                                                                                                                                            // recomputes the list height.
                                                                                                                                                                                                                                                                                            testsAdapter.count = testsList.size
                                                                                                                                                                                                                                                                                            testsAdapter.notifyDataSetChanged()
                                                                                                                                                                                                                                                                                            AppUtils.setListViewHeightToContent(testsListView)
                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                            viewAllButton.text = getString(R.string.view_all)
                                                                                                                                                                                                                                                                                            // Collapsing uses a fixed count of 3, which differs
                                                                                                                                                                                                                                                                                            // from the five rows the tests callback shows right
                                                                                                                                                                                                                                                                                            // after a response.
                                                                                                                                                                                                                                                                                            testsAdapter.count = 3
                                                                                                                                                                                                                                                                                            testsAdapter.notifyDataSetChanged()
                                                                                                                                                                                                                                                                                            AppUtils.setListViewHeightToContent(testsListView)
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                })
                                                                                                                                                                                                                                                                                // Try again reissues all three requests, as a pull
                                                                                                                                                                                                                                                                                // to refresh does, without setting isLoading. The
                                                                                                                                                                                                                                                                                // placeholder stays as the error left it until a
                                                                                                                                                                                                                                                                                // counts success hides it.
                                                                                                                                                                                                                                                                                view.findViewById<TextView>(R.id.tvTryAgain).setOnClickListener {
                                                                                                                                                                                                                                                                                    loadCommonCategories()
                                                                                                                                                                                                                                                                                    loadCommonTests()
                                                                                                                                                                                                                                                                                    loadComparisonCounts()
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                // The normal exit. Any failed lookup in the chain
                                                                                                                                                                                                                                                                                // skips past this to the exception below.
                                                                                                                                                                                                                                                                                return view
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns the id into its
        // full resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }
}
