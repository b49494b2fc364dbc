/*
 * Fetches FAQ categories from the server, lists them with an extra "Create a Course" row at the
 * end, and shows the chosen category's questions in an expandable list with one HTML answer under
 * each question. loadCategories starts the category request, and its success handler sets up the
 * row clicks that request a category's FAQ data. The questions and answers lists are the same
 * objects the adapter reads, so the back and OK buttons empty the list view by clearing them and
 * calling notifyDataSetChanged. A bottom sheet for account deletion is reachable from a link that
 * the adapter shows and hides while it draws rows.
 */
package com.valmerix.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import com.valmerix.Course.ActionClickListener7
import com.valmerix.R
import com.valmerix.databinding.LogoutBottomSheetBinding
import com.valmerix.datamodels.FaqItem
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.ProgressWheel
import com.valmerix.util.UserCacheManager
import com.valmerix.util.UrlClickSpan
import com.google.android.material.bottomsheet.BottomSheetDialog

class FAQActivity : BaseActivity() {
    /**
     * Read by getChildView at the same index as answers, so it must hold at least as many items as
     * there are questions. Its size also decides whether back returns to the category list or
     * finishes the screen. This class only clears it.
     */
    lateinit var faqs: ArrayList<FaqItem>
    /**
     * False only between getChildView showing the delete-account link and getGroupView hiding it
     * again at the last question.
     */
    var deleteAccountPending = true
    lateinit var scrollView: NestedScrollView
    /**
     * Shared by reference with FaqAdapter (see the constructor call in onCreate). The list is
     * cleared in place, never replaced, because a new list would no longer be seen by the adapter.
     */
    lateinit var answers: ArrayList<String>
    lateinit var adapter: FaqAdapter
    lateinit var categoryList: ListView
    lateinit var userCache: UserCacheManager
    lateinit var placeholderText: TextView
    lateinit var placeholderLayout: RelativeLayout
    lateinit var progressWheel: ProgressWheel
    lateinit var tryAgainView: TextView
    lateinit var deleteAccountView: TextView
    lateinit var okButton: Button
    lateinit var noInternetLayout: LinearLayout
    /**
     * Category results in server order, so row index n in categoryList maps to categories[n]. The
     * extra "Create a Course" row has no entry here.
     */
    lateinit var categories: ArrayList<FaqItem>
    lateinit var questions: ArrayList<String>
    /**
     * Title of a category to open automatically once categories load. If no extras are present it
     * stays null, and no row is clicked.
     */
    var initialCategory: String? = null
    lateinit var backButton: ImageView
    lateinit var titleView: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtil.setStatusBarStyle(this)
        setContentView(R.layout.activity_faq)
        if (intent.extras != null) {
            initialCategory = intent.extras!!.getString("key", "")
        }
        questions = ArrayList()
        answers = ArrayList()
        categories = ArrayList()
        faqs = ArrayList()
        userCache = UserCacheManager(this)
        titleView = findViewById(R.id.tvTitle)
        titleView.setText(R.string.faqs)
        scrollView = findViewById(R.id.mScroll)
        progressWheel = findViewById(R.id.progress_wheel)
        noInternetLayout = findViewById(R.id.llNoInternet)
        placeholderLayout = findViewById(R.id.rlPlaceholder)
        placeholderText = findViewById(R.id.tvPlaceholder)
        tryAgainView = findViewById(R.id.tvTryAgain)
        deleteAccountView = findViewById(R.id.tvDeleteAccount)
        okButton = findViewById(R.id.btnOk)
        // Retry path, also triggered from the no-internet "try again" view. It empties any open
        // FAQ list, restores the plain title and requests the categories again.
        okButton.setOnClickListener {
            faqs.clear()
            questions.clear()
            answers.clear()
            scrollView.setVisibility(View.GONE)
            adapter.notifyDataSetChanged()
            titleView.setText(R.string.faqs)
            loadCategories()
        }
        backButton = findViewById(R.id.ivBackButton)
        backButton.visibility = View.VISIBLE
        // The toast is built and centred here but show() is not called on it.
        Toast.makeText(
            applicationContext, "Opening link: https://docs.google.com/forms/d/e/FORM_ID/viewform",
            Toast.LENGTH_SHORT
        ).setGravity(Gravity.CENTER, 0, 0)
        // Reuses the logout bottom-sheet layout and replaces its texts with account-deletion
        // wording. The title and stay buttons get their listeners from classes outside this file.
        deleteAccountView.setOnClickListener {
            val binding = LogoutBottomSheetBinding.inflate(layoutInflater)
            val logoutBottomSheetDialog =
                BottomSheetDialog(this@FAQActivity, R.style.AppBottomSheetDialogTheme3)
            logoutBottomSheetDialog.setContentView(binding.root)
            binding.logoutConfirmText.setText("Delete my account?")
            binding.logoutDescription.setText("Account deletion is permanent. All data will be lost and can't be recovered")
            binding.logoutTitle.setText("Delete my account")
            (binding.centerIcon as ImageView).setImageResource(R.drawable.ic_delete_account)
           binding.logoutTitle.setOnClickListener(androidx.media3.ui.e(this@FAQActivity, 7))
           binding.stayLoggedInButton.setOnClickListener(ActionClickListener7(this@FAQActivity,5))
            logoutBottomSheetDialog.show()
        }
        // Two levels of back. If a category's FAQs are showing, they are cleared and the category
        // list comes back. If none are showing, the activity finishes.
        backButton.setOnClickListener {
            if (faqs.size != 0) {
                faqs.clear()
                questions.clear()
                answers.clear()
                scrollView.setVisibility(View.GONE)
                // adapter and categoryList are assigned further down in onCreate. A click can only
                // arrive after onCreate returns, so both are set by then.
                adapter.notifyDataSetChanged()
                titleView.setText(R.string.faqs)
                categoryList.setVisibility(View.VISIBLE)
            } else finish()
        }
        categoryList = findViewById(R.id.lvCategories)
        // The adapter receives the same questions and answers instances the activity fills and
        // clears.
        adapter =
            FaqAdapter(this@FAQActivity, questions, answers)
        val expandableListView = findViewById<ExpandableListView>(R.id.elvFaqs)
        expandableListView.setAdapter(adapter)
        loadCategories()
    }

    /**
     * Hardware back runs the same two-level logic as the toolbar back button.
     */
    override fun onBackPressed() {
        backButton.performClick()
    }

    /**
     * Each question is a group with exactly one child, its answer. Both are looked up by group
     * position in the activity's parallel lists.
     */
    inner class FaqAdapter(
        private val activity: FAQActivity,
        private var questions: ArrayList<String>,
        private var answers: ArrayList<String>
    ) :
        BaseExpandableListAdapter() {
        override fun getGroupCount(): Int {
            // An empty questions list gives zero groups, which shows an empty list.
            return questions?.size ?: 0
        }

        override fun getChildrenCount(i: Int): Int {
            // One answer per question, so the child index i2 is never needed to find content.
            return 1
        }

        override fun getGroup(i: Int): Any {
            return questions[i]
        }

        override fun getChild(i: Int, i2: Int): Any {
            // Looks up the answer by group index i. i2 is always 0 because each group has one
            // child.
            return answers[i]
        }

        override fun getGroupId(i: Int): Long {
            // IDs are plain positions, which is why hasStableIds returns false.
            return i.toLong()
        }

        override fun getChildId(i: Int, i2: Int): Long {
            return i2.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        override fun isChildSelectable(i: Int, i2: Int): Boolean {
            return false
        }

        override fun getGroupView(i: Int, z: Boolean, view: View?, viewGroup: ViewGroup?): View? {
            // Reuses the recycled row when one is passed in, and inflates a new one only when view
            // is null.
            var view = view
            if (view == null) view =
                LayoutInflater.from(activity).inflate(R.layout.item_view_faq_group, viewGroup, false)
            val title = questions[i]
            val textView = view!!.findViewById<TextView>(R.id.tvFaqQuestion)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.text = title
            val imageView = view.findViewById<ImageView>(R.id.ivArrow)
            // When the last question's row is drawn and the delete link was just shown, the link
            // is hidden again and the flag is reset. Example: with 5 FAQs, drawing group 4 hides
            // it.
            if (i == faqs.size - 1 && !deleteAccountPending) {
                deleteAccountView!!.visibility = View.GONE
                deleteAccountPending = true
            }
            // z is the expanded state. It picks the up arrow when the row is open and the down
            // arrow when it is closed.
            if (z) imageView.setImageResource(R.drawable.ic_keyboard_arrow_up)
            else imageView.setImageResource(R.drawable.ic_keyboard_arrow_down)
            return view
        }

        override fun getChildView(
            i: Int,
            i2: Int,
            z: Boolean,
            view: View?,
            viewGroup: ViewGroup?
        ): View? {
            var view = view
            if (view == null) view = LayoutInflater.from(activity)
                .inflate(R.layout.item_view_faq_answer, viewGroup, false)
            val checkAnswer = answers[i]
            val textView = view!!.findViewById<TextView>(R.id.tvFaqAnswer)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // Matches the FAQ key with a case-insensitive comparison. Expanding the
            // account-deletion question reveals the delete-account link and marks it as shown.
            if (faqs[i].key.equals("Can I delete my account from ValmeRix?", true)) {
                deleteAccountView!!.visibility = View.VISIBLE
                deleteAccountPending = false
            }
            val clickHandler = object {}
            // Replace plain URL spans with clickable spans handled in-app
            val urlSpannedText = checkAnswer.run {
                // Parses the answer HTML. Every URLSpan is then swapped for a UrlClickSpan
                // covering the same range, with the same flags.
                val span = Html.fromHtml(checkAnswer)
                val buffer = SpannableStringBuilder(span)
                buffer.getSpans(0, span.length, URLSpan::class.java).forEach {
                    buffer.setSpan(
                        UrlClickSpan(clickHandler, it),
                        buffer.getSpanStart(it),
                        buffer.getSpanEnd(it),
                        buffer.getSpanFlags(it)
                    )
                    // Removing the original span leaves only the replacement span to react to a
                    // tap on that range.
                    buffer.removeSpan(it)
                }
                buffer
            }
            // Passes the full length of the spanned text to CommonUtil.trimSpanned.
            textView.text = CommonUtil.trimSpanned(urlSpannedText, urlSpannedText.length)
            // Selection is turned on first: it sets a movement method of its own.
            textView.setTextIsSelectable(true)
            // LinkMovementMethod is what routes taps to the clickable spans set above.
            textView.movementMethod = LinkMovementMethod.getInstance()
            return view
        }
    }

    /**
     * The placeholder, quote and spinner appear only when no categories are held yet. A later call
     * makes the request without showing them.
     */
    fun loadCategories() {
        if (categories.size == 0) {
            placeholderLayout.visibility = View.VISIBLE
            noInternetLayout.visibility = View.GONE
            placeholderText.text = CommonUtil.getNextQuote(this@FAQActivity)
            progressWheel.spin()
            progressWheel.visibility = View.VISIBLE
            okButton.visibility = View.GONE
        }
        val builder = CommonParams.Builder()
        // Every request sends the user's token and the apiKey. The FAQ-data request also adds
        // catId.
        builder.add(userCache.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        val params = CommonParams(builder)
        val call = RestClient.getApiInterface().getFaqCategories(params.map)
        call.enqueue(
            object : ResponseResolver<ArrayList<FaqItem>>(
                this@FAQActivity,
                "Faq_Categories",
                params.toString()
            ) {
                // A network failure shows the no-internet layout, whose "try again" view clicks
                // OK. Any other error shows the server message and turns OK into a visible retry
                // button.
                override fun onError(e: APIError) {
                    placeholderLayout.visibility = View.VISIBLE
                    progressWheel.stopSpinning()
                    progressWheel.visibility = View.GONE
                    if (e.isNetworkError) {
                        noInternetLayout.visibility = View.VISIBLE
                        tryAgainView.setOnClickListener { okButton.performClick() }
                    } else {
                        placeholderText.text = e.errorMessage
                        noInternetLayout.visibility = View.GONE
                        okButton.visibility = View.VISIBLE
                        okButton.setText(R.string.retry)
                    }
                }

                // Hides the loading UI and stores the categories. It then builds row titles in the
                // same order as categories, so row indices line up with categories.
                override fun success(faqCategories: ArrayList<FaqItem>) {
                    okButton.visibility = View.GONE
                    progressWheel.stopSpinning()
                    progressWheel.visibility = View.GONE
                    // Appends to categories instead of replacing it. The retry path calls this
                    // again only after an error, when nothing was added.
                    categories.addAll(faqCategories)
                    placeholderLayout.visibility = View.GONE
                    val items = ArrayList<String>()
                    for (faqCategory in faqCategories) items.add(faqCategory.title)
                    // Always the final row. Example: with 3 categories, rows 0 to 2 load FAQs and
                    // row 3 opens CreateCourseActivity.
                    items.add("Create a Course")
                    val arrayAdapter = ArrayAdapter(
                        this@FAQActivity,
                        R.layout.item_view_simple_list_arrow,
                        items
                    )
                    categoryList.setAdapter(arrayAdapter)
                    categoryList.setOnItemClickListener { _: AdapterView<*>?, _: View?, index: Int, _: Long ->
                        if (index != AdapterView.INVALID_POSITION && index < categories.size) {
                            val category = categories[index].key
                            titleView.text =
                                String.format(getString(R.string.faqs) + ": %s", items[index])
                            val builder = CommonParams.Builder()
                            builder.add(userCache.getToken(), "token")
                            builder.add(
                                "YOUR_API_KEY",
                                "apiKey"
                            )
                            builder.add(category, "catId")
                            val params = CommonParams(builder)
                            // The FAQ data for the chosen category is handled by FaqDataResolver.
                            // It receives this activity along with the category key and params.
                            RestClient.getApiInterface().getFaqData(params.map)
                                .enqueue(
                                    FaqDataResolver(
                                        this@FAQActivity,
                                        this@FAQActivity,
                                        params.toString(), category, params
                                    )
                                )
                        }
                        // Only the last row opens course creation.
                        if (index != AdapterView.INVALID_POSITION && index == items.size - 1) startActivity(
                            Intent(
                                this@FAQActivity,
                                CreateCourseActivity::class.java
                            )
                        )
                    }
                    // Opens the first category whose title matches initialCategory, ignoring case.
                    // The simulated click runs the same listener as a user tap.
                    if (!TextUtils.isEmpty(initialCategory)) {
                        for (i in faqCategories.indices) {
                            if (faqCategories[i].title
                                    .equals(initialCategory, true)
                            ) {
                                categoryList.performItemClick(
                                    categoryList.getChildAt(i),
                                    i, 0.toLong()
                                )
                                break
                            }
                        }
                    }
                }
            })
    }
}
