/*
 * Turns a list of Question objects into ViewPager pages and grades answers on those pages.
 * instantiateItem inflates one ItemQuizBinding per position and fills it by question type (1 to
 * 5). It renders the question, solution and option HTML, restores any earlier choice and, when
 * showAnswersImmediately is set, scores that choice and colours the options. Each built root view
 * is kept in pageViews by position, so showAnswerState and startCountdown can reach the page
 * later. Grading writes score and status back into the shared Question objects, and
 * showStreakToast reads those statuses across the whole list to pick a praise message. Because
 * getItemPosition returns POSITION_NONE, updateQuestions followed by notifyDataSetChanged rebuilds
 * every page.
 */
package com.valmerix.testModule.adapters

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import com.valmerix.Course.CourseClickListener2
import com.valmerix.Course.CourseDelayedRunnable
import com.valmerix.Course.MarksInfoClickListener
import com.valmerix.Course.MultiActionClickListener2
import com.valmerix.Course.ViewClickListener
import com.valmerix.R
import com.valmerix.activity.ActionClickListener
import com.valmerix.activity.SwitchClickListener
import com.valmerix.activity.SwitchClickListener2
import com.valmerix.adapter.OnClickDelegate
import com.valmerix.callback.ItemClickCallback
import com.valmerix.databinding.DialogReportQuizQuestionBinding
import com.valmerix.databinding.ItemQuizBinding
import com.valmerix.datamodels.Question
import com.valmerix.fragment.DismissDialogClickListener
import com.valmerix.util.CommonUtil
import com.valmerix.util.HtmlImageGetter
import com.valmerix.util.UserCacheManager
import com.valmerix.util.WebViewPool
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import java.util.regex.Pattern

/**
 * The constructor flags fix the page mode for every page this adapter builds. isReviewScreen
 * selects the tinted review look and changes how the incorrect list is kept.
 * showAnswersImmediately grades a stored selection as soon as its page is built. hideSubmitButton
 * hides the calculator and the marks labels. The extra vararg strings are kept only as their
 * joined text in extraArgsText.
 */
class QuestionPagerAdapter(
    val isReadOnly: Boolean,
    @JvmField
    val activity: Activity,
    var questions: ArrayList<Question>?,
    val showAnswersImmediately: Boolean,
    val testName: String?,
    val hideSubmitButton: Boolean,
    val testViewModel: QuestionSelectionViewModel,
    val isReviewScreen: Boolean, val showSolutionButton: Boolean,
    val answerCallback: ItemClickCallback?, vararg extraArgs: String
) : PagerAdapter() {

    /**
     * Lato is used for plain text and Roboto when the HTML holds a <sub> tag; pickBoldTypeface and
     * pickRegularTypeface make that choice from these preloaded faces.
     */
    val latoBold: Typeface = Typeface.createFromAsset(activity.assets, "fonts/lato_bold.ttf")
    val latoRegular: Typeface = Typeface.createFromAsset(activity.assets, "fonts/lato_regular.ttf")

    init {
        Typeface.createFromAsset(activity.assets, "fonts/roboto_black.ttf")
    }

    val robotoRegular: Typeface = Typeface.createFromAsset(activity.assets, "fonts/roboto_regular.ttf")
    val robotoBold: Typeface = Typeface.createFromAsset(activity.assets, "fonts/roboto_bold.ttf")

    init {
        Typeface.createFromAsset(activity.assets, "fonts/lato_black.ttf")
    }

    /**
     * These colours are resolved once, at construction. The grading code compares a chosen colour
     * int against redOptionColor to decide between the red and the green label drawable.
     */
    val greenOptionColor = ContextCompat.getColor(activity, R.color.green_option_new)
    val redOptionColor = ContextCompat.getColor(activity, R.color.red_option_new)
    val whiteOptionColor = ContextCompat.getColor(activity, R.color.white_only)
    val userCacheManager: UserCacheManager = UserCacheManager.getInstance(activity)
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter. Delayed
     * label reveals, toast runnables and the scroll runnable all run there.
     */
    val handler = Handler()
    /**
     * Root views keyed by adapter position. instantiateItem appends each new page, and a later
     * build at the same key replaces the entry. showAnswerState and startCountdown look pages up
     * here by position.
     */
    val pageViews = SparseArray<View>()
    @JvmField
    var correctStreak = 0
    /**
     * contentToString renders the vararg as bracketed, comma-separated text, for example "[a, b]",
     * or "[]" when no extra strings are passed.
     */
    val extraArgsText: String = extraArgs.contentToString()
    /**
     * Each stage field gets a fixed nonzero marker once its message has been chosen in
     * showStreakToast. The matching when branch then fails its guard, so that message is not
     * chosen again. The branch for streaks above 8 and the else branch have no such guard.
     */
    var hiddenGeniusStage = 0
    var perfectionStage = 0
    var masterStage = 0
    var hatTrickStage = 0
    var fiveInRowStage = 0
    var winningStreakStage = 0
    var goodStartStage = 0
    var gettingBetterStage = 0
    var impressiveStage = 0
    var goodGoingStage = 0
    var onFireStage = 0
    var countdownMillis: Long = 0
    /**
     * Holds the timer most recently returned by TestCountdownTimer.start() in startCountdown.
     */
    var countDownTimer: CountDownTimer? = null
    var selectedOption: String? = null
    /**
     * Page block index. instantiateItem adds pageGroup * 20 to the position when it numbers
     * questions.
     */
    var pageGroup = 0

    /**
     * startCountdown sets this to "0" when it gets no countdown or a "0" countdown.
     */
    var lastCountdownValue: String? = null
    /**
     * Of the four interface callbacks, this file calls only onAnswered. It fires when a graded
     * page is built and when showAnswerState runs.
     */
    @JvmField var listener: QuestionActionListener? = null
    /** Press time of the question text, kept by TapToCopyListener to tell a short tap. */
    @JvmField var touchDownTime = 0L

    /**
     * Read only while a page is built, so a change affects only pages instantiated afterwards.
     */
    var showFlagButton = false
    var showNoteButton = false
    @JvmField
    var allowSubmitAfterReview = false

    /**
     * Replaces the list and block index together, so question numbering and data stay in step.
     * notifyDataSetChanged then rebuilds every page, because getItemPosition reports POSITION_NONE
     * for all of them.
     */
    fun updateQuestions(pageGroup: Int, questions: ArrayList<Question>) {
        this.questions = questions
        this.pageGroup = pageGroup
        notifyDataSetChanged()
    }

    /**
     * Null, empty, or HTML without a literal lower-case "<sub>" gets Lato bold; anything else gets
     * Roboto bold. For example, "H<sub>2</sub>O" gives robotoBold.
     */
    fun pickBoldTypeface(s1: String?): Typeface {
        return if (s1.isNullOrEmpty() || !s1.contains("<sub>")) {
            latoBold
        } else {
            robotoBold
        }
    }

    /**
     * Same test as pickBoldTypeface, returning the regular weight of the chosen family.
     */
    fun pickRegularTypeface(s1: String?): Typeface {
        return if (s1.isNullOrEmpty() || !s1.contains("<sub>")) {
            latoRegular
        } else {
            robotoRegular
        }
    }

    /**
     * Reporting every page as gone makes ViewPager destroy and re-instantiate all pages on each
     * notifyDataSetChanged, so pages never show stale question data.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * The object is the root view that instantiateItem returned. The WebView branch runs only when
     * that root is itself a WebView. The view is detached from the container last, after
     * animations have been cleared.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View

        if (view is WebView) {
            val webView = view
            webView.loadUrl("about:blank")
            webView.clearHistory()
            webView.clearCache(true)
            webView.removeAllViews()
            webView.destroy()
        }

        view.clearAnimation()
        // clearPendingCredentialRequest exists only from API 35, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            view.clearPendingCredentialRequest()
        }

        view.findViewById<EditText?>(R.id.etAnswer)?.addTextChangedListener(null)

        container.removeView(view)
    }

    /**
     * A null list yields zero pages, so instantiateItem is never asked for a position.
     */
    override fun getCount(): Int {
        return if (questions != null) questions!!.size else 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent. container.addView at the end of this method attaches it.
        val binding = ItemQuizBinding.inflate(activity.layoutInflater)
        val blueBgSelector = R.drawable.blue_bg_selector

        WebViewPool.warmUpWebView(activity)

        // Throws if the list is null or the position is out of range. getCount keeps ViewPager
        // within range for a non-null list.
        val question = questions?.get(position)!!
        val bigSpace = binding.space
        val userAnswer = binding.tvMultipleMsg

        // The review screen shows the option layout and tints the main area, the spacer and the
        // multiple-answer message with one pale colour. Otherwise those three get the white screen
        // background and the option layout is hidden.
        if (isReviewScreen) {
            binding.llOptionLayout.visibility = View.VISIBLE
            val fffeed = Color.parseColor("#FFF5D2")

            binding.llMain.setBackgroundColor(fffeed)
            bigSpace.setBackgroundColor(Color.parseColor("#FFF5D2"))

            // Only on SDKs newer than UPSIDE_DOWN_CAKE is the spacer height forced to the _25sdp
            // dimension.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val layoutParams: ViewGroup.LayoutParams = bigSpace.layoutParams
                layoutParams.height = activity.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._25sdp)
                bigSpace.setLayoutParams(layoutParams)
            }
            userAnswer.setBackgroundColor(Color.parseColor("#FFF5D2"))
        } else {
            binding.llOptionLayout.visibility = View.GONE
            binding.llMain.setBackgroundResource(R.color.screen_bg_white)
            bigSpace.setBackgroundResource(R.color.screen_bg_white)
            userAnswer.setBackgroundResource(R.color.screen_bg_white)
        }

        // Hiding submit also hides the calculator and both marks labels. The graded-page code
        // later reveals the report link under the same flag.
        if (hideSubmitButton) {
            binding.btnCalculator.visibility = View.GONE
            val tvMarksForCorrect: TextView = binding.tvMarksForCorrect
            tvMarksForCorrect.visibility = View.GONE
            val tvMarksForIncorrect: TextView = binding.tvMarksForIncorrect
            tvMarksForIncorrect.visibility = View.GONE
        }

        val bottomColor = ContextCompat.getColor(activity, R.color.screen_bg_white)
        binding.llBottomBlueBg.setBackgroundColor(bottomColor)

        val tvReportQues = binding.tvReportQues
        // The report link gets a delegate that carries this adapter, the page position and the
        // code 1.
        val onClickDeleegate1 = OnClickDelegate(
            this,
            position,
            1
        )
        tvReportQues.setOnClickListener(onClickDeleegate1)

        val tvMarksForCorrect: TextView = binding.tvMarksForCorrect
        // Marks labels are signed text, for example marks "4" shows "+4" and negative "1" shows
        // "-1". Their click listeners get the binding and the question.
        tvMarksForCorrect.text = String.format("+%s", question.getMarks())

        val textView: TextView = binding.tvMarksForIncorrect
        textView.text = String.format("-%s", question.getNegative())

        tvMarksForCorrect.setOnClickListener(MarksInfoClickListener(7, binding, question))
        textView.setOnClickListener(CourseClickListener2(8, binding, question))

        // Show or hide the flag button and its delegate
        if (showFlagButton) {
            binding.btnFlag.visibility = View.VISIBLE
            val switchClickListener = SwitchClickListener(this, 11)
            binding.btnFlag.setOnClickListener(switchClickListener)
        } else {
            binding.btnFlag.visibility = View.GONE
        }

        // Show or hide the notes button and its delegate
        if (showNoteButton) {
            binding.btnNotes.visibility = View.VISIBLE
            val multiActionClickListener2 = MultiActionClickListener2(
                this,
                9
            )
            binding.btnNotes.setOnClickListener(multiActionClickListener2)
        } else {
            binding.btnNotes.visibility = View.GONE
        }
        // Type 2 pages drop the spacer; every other type shows it.
        val questionType = question.getQuestionType()
        if (questionType == 2) {
            bigSpace.visibility = View.GONE
        } else {
            bigSpace.visibility = View.VISIBLE
        }
        // Type 1 drives several later choices: the option listener mode, whether the check button
        // shows, and the automatic check at the end of the user-answer branch.
        val isSingleQuestionType =
            questionType == 1
        if (isSingleQuestionType) {
            AdapterCallbackRunnable(this, position)
        }
        // The report link is shown when answers are not revealed at once but the solution button
        // is enabled.
        if (!showAnswersImmediately && showSolutionButton) {
            binding.tvReportQues.visibility = View.VISIBLE
        }
        val answerET = binding.etAnswer
        // Types 1 and 2 use the option rows, and type 2 also shows the multiple-answer message.
        // Types 3 to 5 hide the options and use the answer field. Type 4 limits input to a signed
        // decimal number. Type 5 also accepts a comma, so a value such as "2,5" can be typed. Any
        // other type leaves these widgets as the layout declares them.
        when (questionType) {
            1 -> {
                userAnswer.visibility = View.GONE
                binding.llQuestionLayout.visibility = View.VISIBLE
                answerET.visibility = View.GONE
            }

            2 -> {
                userAnswer.visibility = View.VISIBLE
                binding.llQuestionLayout.visibility = View.VISIBLE
                answerET.visibility = View.GONE
            }

            3 -> {
                userAnswer.visibility = View.GONE
                binding.llQuestionLayout.visibility = View.GONE
                answerET.visibility = View.VISIBLE
                answerET.inputType = InputType.TYPE_CLASS_TEXT
            }

            4 -> {
                userAnswer.visibility = View.GONE
                binding.llQuestionLayout.visibility = View.GONE
                answerET.visibility = View.VISIBLE
                answerET.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
                answerET.keyListener = DigitsKeyListener.getInstance(true, true)
            }

            5 -> {
                userAnswer.visibility = View.GONE
                binding.llQuestionLayout.visibility = View.GONE
                answerET.visibility = View.VISIBLE
                answerET.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
                answerET.keyListener = DigitsKeyListener.getInstance("0123456789.,-")
            }
        }

        // Question No
        var i = pageGroup * 20
        i += position + 1
        binding.tvQuestionNo.text = "Question $i"

        // Only a marked value of "1" shows the "marked" text, orange colour and mark icon. Any
        // other value, including empty, restores the review prompt in blue with no drawable.
        if (!TextUtils.isEmpty(question.getMarked()) && question.getMarked().equals("1", ignoreCase = true)) {
            binding.btnMark.setText(R.string.marked)
            binding.btnMark.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.orange_new
                )
            )
            binding.btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_mark_question, 0, 0, 0)
        } else {
            binding.btnMark.setText(R.string.mark_for_review)
            binding.btnMark.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.text_Blue
                )
            )
            binding.btnMark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        // Question HTML is rendered only when present. An inline style is inserted into every
        // "<img " tag. The tap-to-copy listener is attached to the question text.
        if (!TextUtils.isEmpty(question.getQues())) {
            var ques = question.getQues()
            ques = Pattern.compile("<img ").matcher(ques).replaceAll("<img style='max-width: 100%; background-color:#FFFFFF' ")
            ques = Pattern.compile("\"").matcher(ques).replaceAll("\"")
            binding.tvQuestion.setOnTouchListener(TapToCopyListener(this, question))
            if (ques.contains("<sub>")) {
                binding.tvQuestion.setTypeface(robotoBold)
            }
            // With images, a <p> wrapper directly around an <img> is stripped and images load
            // through HtmlImageGetter; only trailing newlines are trimmed. Without images, all
            // trailing whitespace is trimmed.
            if (ques.contains("<img", ignoreCase = true)) {
                val html = ques.replace("<p><img", "<img", ignoreCase = true)
                    .replace("/></p>", "/>", ignoreCase = true).trim()
                val spannedHtml = androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlImageGetter(binding.tvQuestion, activity, 1), null)
                binding.tvQuestion.text = spannedHtml.trimEnd('\n')
            } else {
                val spannedHtml = androidx.core.text.HtmlCompat.fromHtml(ques, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
                val questionText = spannedHtml.trimEnd()
                binding.tvQuestion.text = questionText
                questionText.toString()
            }
            // A global layout listener is added on every build of this page. tvSeeMore gets its
            // click listener from the same binding.
            binding.tvQuestion.getViewTreeObserver()
                .addOnGlobalLayoutListener(LineCountLayoutListener(binding))
            binding.tvSeeMore.setOnClickListener(ViewClickListener(binding, 13))
        }


        // Solution HTML gets the inline image style, a left margin on <ul> and an 18px font size
        // on each <li>. Only the image-free path sets tighter font padding, 1.3 line spacing and a
        // trailing-whitespace trim.
        if (!TextUtils.isEmpty(question.getSol())) {
            var solution =
                Pattern.compile("\"").matcher(question.getSol().replace("<img ", "<img style=\"max-width: 100%\" ")).replaceAll("\"")
            solution = solution.replace("<ul>", "<ul style='margin-left:20px;'>")
                .replace("<li>", "<li style='font-size:18px;'>")
            if (solution.contains("<img", ignoreCase = true)) {
                binding.tvQuizSolution.text =
                    androidx.core.text.HtmlCompat.fromHtml(solution, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlImageGetter(binding.tvQuizSolution, activity, 1), null)
            } else {
                val spannedHtml = androidx.core.text.HtmlCompat.fromHtml(solution, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.tvQuizSolution.setIncludeFontPadding(false)
                binding.tvQuizSolution.setLineSpacing(0f, 1.3f)
                binding.tvQuizSolution.text = spannedHtml.trimEnd()
            }
        }
        val defaultTextColor = ContextCompat.getColor(activity, R.color.pure_black)
        Integer.toHexString(defaultTextColor and 0xffffff)

        // Option A
        if (!TextUtils.isEmpty(question.getA())) {
            // The same pipeline is used for each option. First newlines go, then every tag whose
            // name starts with p, then br tags. Sub/sup content is wrapped in two <small> tags.
            // For example, "x<sup>2</sup>" becomes "x<sup><small><small>2</small></small></sup>".
            // The <sub> check then picks Roboto, and the HTML is rendered with images loaded
            // through HtmlImageGetter.
            var textA = question.getA().replace("\n".toRegex(), "").replace("</*p.*?>".toRegex(), "")
            textA = textA.replace("</*br.*?>".toRegex(), "")
            textA = textA.replace("<sub>".toRegex(), "<sub><small><small>")
                .replace("</sub>".toRegex(), "</small></small></sub>")
                .replace("<sup>".toRegex(), "<sup><small><small>")
                .replace("</sup>".toRegex(), "</small></small></sup>")
            if (textA.contains("<sub>")) {
                binding.tvOptionA.setTypeface(robotoRegular)
            }
            // Only option A is made visible explicitly. Options A and B keep their rows when
            // empty, while C, D and E hide their whole row when their text is empty.
            binding.tvOptionA.visibility = View.VISIBLE
            textA = textA.replace("<p><img", "<img", ignoreCase = true)
                .replace("/></p>", "/>", ignoreCase = true).trim()

            val htmlAlttext = androidx.core.text.HtmlCompat.fromHtml(textA, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlImageGetter(binding.tvOptionA, activity, 0), null)

            binding.tvOptionA.text = htmlAlttext.trimEnd('\n')

        }

        // Option B
        if (!TextUtils.isEmpty(question.getB())) {
            var textA = question.getB().replace("\n".toRegex(), "").replace("</*p.*?>".toRegex(), "")
            textA = textA.replace("</*br.*?>".toRegex(), "")
            textA = textA.replace("<sub>".toRegex(), "<sub><small><small>")
                .replace("</sub>".toRegex(), "</small></small></sub>")
                .replace("<sup>".toRegex(), "<sup><small><small>")
                .replace("</sup>".toRegex(), "</small></small></sup>")
            if (textA.contains("<sub>")) {
                binding.tvOptionB.setTypeface(robotoRegular)
            }
            textA = textA.replace("<p><img", "<img", ignoreCase = true)
                .replace("/></p>", "/>", ignoreCase = true).trim()
            val htmlAlttext = androidx.core.text.HtmlCompat.fromHtml(textA, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlImageGetter(binding.tvOptionB, activity, 0), null)

            binding.tvOptionB.text = htmlAlttext.trimEnd('\n')
        }

        // Option C
        if (!TextUtils.isEmpty(question.getC())) {
            var textA = question.getC().replace("\n".toRegex(), "").replace("</*p.*?>".toRegex(), "")
            textA = textA.replace("</*br.*?>".toRegex(), "")
            textA = textA.replace("<sub>".toRegex(), "<sub><small><small>")
                .replace("</sub>".toRegex(), "</small></small></sub>")
                .replace("<sup>".toRegex(), "<sup><small><small>")
                .replace("</sup>".toRegex(), "</small></small></sup>")
            if (textA.contains("<sub>")) {
                binding.tvOptionC.setTypeface(robotoRegular)
            }
            textA = textA.replace("<p><img", "<img", ignoreCase = true)
                .replace("/></p>", "/>", ignoreCase = true).trim()
            val htmlAlttext = androidx.core.text.HtmlCompat.fromHtml(textA, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlImageGetter(binding.tvOptionC, activity, 0), null)

            binding.tvOptionC.text = htmlAlttext.trimEnd('\n')
        } else {
            binding.llOptionCLayout.visibility = View.GONE
        }

        // Option D
        if (!TextUtils.isEmpty(question.getD())) {
            var textA = question.getD().replace("\n".toRegex(), "").replace("</*p.*?>".toRegex(), "")
            textA = textA.replace("</*br.*?>".toRegex(), "")
            textA = textA.replace("<sub>".toRegex(), "<sub><small><small>")
                .replace("</sub>".toRegex(), "</small></small></sub>")
                .replace("<sup>".toRegex(), "<sup><small><small>")
                .replace("</sup>".toRegex(), "</small></small></sup>")
            if (textA.contains("<sub>")) {
                binding.tvOptionD.setTypeface(robotoRegular)
            }
            textA = textA.replace("<p><img", "<img", ignoreCase = true)
                .replace("/></p>", "/>", ignoreCase = true).trim()
            val htmlAlttext = androidx.core.text.HtmlCompat.fromHtml(textA, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlImageGetter(binding.tvOptionD, activity, 0), null)

            binding.tvOptionD.text = htmlAlttext.trimEnd('\n')
        } else {
            binding.llOptionDLayout.visibility = View.GONE
        }

        // Option E
        if (!TextUtils.isEmpty(question.getE())) {
            var textA = question.getE().replace("\n".toRegex(), "").replace("</*p.*?>".toRegex(), "")
            textA = textA.replace("</*br.*?>".toRegex(), "")
            textA = textA.replace("<sub>".toRegex(), "<sub><small><small>")
                .replace("</sub>".toRegex(), "</small></small></sub>")
                .replace("<sup>".toRegex(), "<sup><small><small>")
                .replace("</sup>".toRegex(), "</small></small></sup>")
            if (textA.contains("<sub>")) {
                binding.tvOptionE.setTypeface(robotoRegular)
            }
            textA = textA.replace("<p><img", "<img", ignoreCase = true)
                .replace("/></p>", "/>", ignoreCase = true).trim()
            val htmlAlttext = androidx.core.text.HtmlCompat.fromHtml(textA, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlImageGetter(binding.tvOptionE, activity, 0), null)

            binding.tvOptionE.text = htmlAlttext.trimEnd('\n')
        } else {
            binding.llOptionELayout.visibility = View.GONE
        }

        // Each row listener gets whether the question is type 1, the question, the binding, this
        // adapter, the normal row background and the page position. The graded branches below may
        // clear these listeners again.
        binding.llOptionALayout.setOnClickListener(
            OptionAClickListener(
                isSingleQuestionType,
                question,
                binding,
                this,
                blueBgSelector,
                position
            )
        )

        binding.llOptionBLayout.setOnClickListener(
            OptionBClickListener(
                isSingleQuestionType,
                question,
                binding,
                this,
                blueBgSelector,
                position
            )
        )

        binding.llOptionCLayout.setOnClickListener(
            OptionCClickListener(
                isSingleQuestionType,
                question,
                binding,
                this,
                blueBgSelector,
                position
            )
        )

        binding.llOptionDLayout.setOnClickListener(
            OptionDClickListener(
                isSingleQuestionType,
                question,
                binding,
                this,
                blueBgSelector,
                position
            )
        )

        binding.llOptionELayout.setOnClickListener(
            OptionEClickListener(
                isSingleQuestionType,
                question,
                binding,
                this,
                blueBgSelector,
                position
            )
        )

        // The answer field for types 3 to 5 reports edits through a watcher that holds the
        // question and the binding.
        answerET.addTextChangedListener(TrimmingTextWatcher(question, binding))

        val marksForIncorrect = binding.tvMarksForIncorrect
        // With answers shown at once, or with submit after review allowed, the reattempt icon is
        // hidden and the negative-marks label gets an extra RelativeLayout rule.
        if (showAnswersImmediately) {
            binding.ivReattempt.setVisibility(View.GONE)
            val layoutParams = marksForIncorrect.getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.addRule(21)
            marksForIncorrect.setLayoutParams(layoutParams)
        }
        if (allowSubmitAfterReview) {
            binding.ivReattempt.setVisibility(View.GONE)
            val layoutParams = marksForIncorrect.getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.addRule(21)
            marksForIncorrect.setLayoutParams(layoutParams)
        }
        binding.ivReattempt.setOnClickListener(ActionClickListener(this, binding, question, 6))
        binding.btnCalculator.setOnClickListener(
            com.android.wonderslate.appinapp.views.ActionClickListener(
                8, this, question
            )
        )
        binding.btnCheck.setOnClickListener(
            ButtonCheckClickListener(question, this, binding, blueBgSelector)
        )
        // Restores a stored selection. Option letters match in either case, so "ac" selects A and
        // C, but only for options whose text is non-null. For types 3 and up, the raw text goes
        // back into the answer field with the cursor at the end.
        if (!TextUtils.isEmpty(question.getSelectedAnswer())) {
            val selectedAns: String = question.getSelectedAnswer()!!
            if ((selectedAns.contains("A") || selectedAns.contains("a")) && question.getA() != null) {
                binding.tvOptionA.setTypeface(pickBoldTypeface(question.getA()))
                binding.tvOptionALabel.setBackgroundResource(R.drawable.option_circle_bg_filled)
                binding.tvOptionALabel.setTextColor(ContextCompat.getColor(activity, R.color.white_only))
                binding.llOptionALayout.isSelected = true
            }

            if ((selectedAns.contains("B") || selectedAns.contains("b")) && question.getB() != null) {
                binding.tvOptionB.setTypeface(pickBoldTypeface(question.getB()))
                binding.tvOptionBLabel.setBackgroundResource(R.drawable.option_circle_bg_filled)
                binding.tvOptionBLabel.setTextColor(ContextCompat.getColor(activity, R.color.white_only))
                binding.llOptionBLayout.isSelected = true
            }

            if ((selectedAns.contains("C") || selectedAns.contains("c")) && question.getC() != null) {
                binding.tvOptionC.setTypeface(pickBoldTypeface(question.getC()))
                binding.tvOptionCLabel.setBackgroundResource(R.drawable.option_circle_bg_filled)
                binding.tvOptionCLabel.setTextColor(ContextCompat.getColor(activity, R.color.white_only))
                binding.llOptionCLayout.isSelected = true
            }
            if ((selectedAns.contains("D") || selectedAns.contains("d")) && question.getD() != null) {
                binding.tvOptionD.setTypeface(pickBoldTypeface(question.getD()))
                binding.tvOptionDLabel.setBackgroundResource(R.drawable.option_circle_bg_filled)
                binding.tvOptionDLabel.setTextColor(ContextCompat.getColor(activity, R.color.white_only))
                binding.llOptionDLayout.isSelected = true
            }
            if ((selectedAns.contains("E") || selectedAns.contains("e")) && question.getE() != null) {
                binding.tvOptionE.setTypeface(pickBoldTypeface(question.getE()))
                val tvStatus = binding.tvOptionELabel
                tvStatus.setBackgroundResource(R.drawable.option_circle_bg_filled)
                tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.white_only))
                binding.llOptionELayout.isSelected = true
            }

            if (selectedAns.trim { it <= ' ' }.isNotEmpty() && questionType >= 3) {
                answerET.setText(selectedAns)
                answerET.setSelection(selectedAns.length)
            }
            // Grades the stored selection right away. The check button and answer panel are
            // hidden, the result panel is shown, and listener.onAnswered fires.
            if (showAnswersImmediately) {
                val ans: String? = question.getSelectedAnswer()
                binding.btnCheck.setVisibility(View.GONE)
                binding.llResult.setVisibility(View.VISIBLE)
                binding.llAnswer.setVisibility(View.GONE)
                val answeredType = question.getQuestionType()
                if (answeredType != 1) {
                    binding.llAnswerDetails.setVisibility(View.VISIBLE)
                }
                listener?.onAnswered()
                var color = greenOptionColor
                val wrongColor = redOptionColor
                val textColor = whiteOptionColor
                // Type 1 is correct when the selection equals the key ignoring case, so "b"
                // against "B" scores. A correct answer scores the marks; a wrong one scores minus
                // the negative marks. Status becomes 5 or 55 only if it is neither already, so the
                // first verdict sticks. On review, a correct answer removes the question id from
                // the incorrect list. Off review, a wrong answer adds the question to it.
                when (answeredType) {
                    1 -> {
                        val borderRes: Int
                        val emojiId: Int
                        val selectedOptionColor: Int
                        val isWrong: Boolean
                        if (ans.equals(question.getAnswer(), ignoreCase = true)) {
                            borderRes = R.drawable.green_border
                            emojiId = R.string.correct_answer_emoji
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(5)
                            }
                            if (isReviewScreen) {
                                testViewModel.incorrectQuestions.remove(question.getQuestionId())
                            }
                            question.setScore(question.getMarks().toDouble())
                            selectedOptionColor = color
                            isWrong = false
                        } else {
                            borderRes = R.drawable.button_rounded_corner_red
                            emojiId = R.string.your_answer_emoji
                            if (!isReviewScreen) {
                                testViewModel.addIncorrectQuestion(question)
                            }
                            question.setScore(0 - question.getNegative().toDouble())
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(55)
                            }
                            selectedOptionColor = wrongColor
                            isWrong = true
                        }
                        // Each matching letter colours its row with the verdict and marks the
                        // other four rows as unselected with the normal background. With a
                        // single-letter selection, only that row stays highlighted. Its label is
                        // hidden at once and a delayed runnable is posted 3000 ms later.
                        val answer = ans!!
                        if (answer.contains("A")) {
                            binding.llOptionALayout.setBackgroundResource(borderRes)
                            binding.tvOptionA.setTypeface(pickBoldTypeface(question.getA()))
                            binding.tvOptionA.setTextColor(selectedOptionColor)
                            binding.tvOptionALabel.setTextColor(textColor)
                            if (selectedOptionColor == wrongColor) {
                                binding.tvOptionALabel.setBackgroundResource(R.drawable.option_circle_red_bg)
                            } else {
                                binding.tvOptionALabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                            }
                            binding.llOptionALayout.isSelected = true
                            binding.tvOptionALabel.visibility = View.GONE
                            handler.postDelayed({ binding.tvOptionALabel.visibility = View.VISIBLE }, 3000)
                            binding.llOptionBLayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionCLayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionDLayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionELayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionBLayout.isSelected = false
                            binding.llOptionCLayout.isSelected = false
                            binding.llOptionDLayout.isSelected = false
                            binding.llOptionELayout.isSelected = false
                            binding.tvOptionAStatus.setText(emojiId)
                            binding.tvOptionAStatus.visibility = View.VISIBLE
                        }
                        if (answer.contains("B")) {
                            binding.llOptionBLayout.setBackgroundResource(borderRes)
                            binding.tvOptionB.setTypeface(pickBoldTypeface(question.getB()))
                            binding.tvOptionB.setTextColor(selectedOptionColor)
                            binding.tvOptionBLabel.setTextColor(textColor)
                            if (selectedOptionColor == wrongColor) {
                                binding.tvOptionBLabel.setBackgroundResource(R.drawable.option_circle_red_bg)
                            } else {
                                binding.tvOptionBLabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                            }
                            binding.llOptionBLayout.isSelected = true
                            binding.tvOptionBLabel.visibility = View.GONE
                            handler.postDelayed({ binding.tvOptionBLabel.visibility = View.VISIBLE }, 3000)
                            binding.llOptionALayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionCLayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionDLayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionELayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionALayout.isSelected = false
                            binding.llOptionCLayout.isSelected = false
                            binding.llOptionDLayout.isSelected = false
                            binding.llOptionELayout.isSelected = false
                            binding.tvOptionBStatus.setText(emojiId)
                            binding.tvOptionBStatus.visibility = View.VISIBLE
                        }
                        if (answer.contains("C")) {
                            binding.llOptionCLayout.setBackgroundResource(borderRes)
                            binding.tvOptionC.setTypeface(pickBoldTypeface(question.getC()))
                            binding.tvOptionC.setTextColor(selectedOptionColor)
                            binding.tvOptionCLabel.setTextColor(textColor)
                            if (selectedOptionColor == wrongColor) {
                                binding.tvOptionCLabel.setBackgroundResource(R.drawable.option_circle_red_bg)
                            } else {
                                binding.tvOptionCLabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                            }
                            binding.llOptionCLayout.isSelected = true
                            binding.tvOptionCLabel.visibility = View.GONE
                            handler.postDelayed({ binding.tvOptionCLabel.visibility = View.VISIBLE }, 3000)
                            binding.llOptionALayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionBLayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionDLayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionELayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionALayout.isSelected = false
                            binding.llOptionBLayout.isSelected = false
                            binding.llOptionDLayout.isSelected = false
                            binding.llOptionELayout.isSelected = false
                            binding.tvOptionCStatus.setText(emojiId)
                            binding.tvOptionCStatus.visibility = View.VISIBLE
                        }
                        if (answer.contains("D")) {
                            binding.llOptionDLayout.setBackgroundResource(borderRes)
                            binding.tvOptionD.setTypeface(pickBoldTypeface(question.getD()))
                            binding.tvOptionD.setTextColor(selectedOptionColor)
                            binding.tvOptionDLabel.setTextColor(textColor)
                            if (selectedOptionColor == wrongColor) {
                                binding.tvOptionDLabel.setBackgroundResource(R.drawable.option_circle_red_bg)
                            } else {
                                binding.tvOptionDLabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                            }
                            binding.llOptionDLayout.isSelected = true
                            binding.tvOptionDLabel.visibility = View.GONE
                            handler.postDelayed(DelayedViewRunnable(binding, 0), 3000)
                            binding.llOptionALayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionBLayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionCLayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionELayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionALayout.isSelected = false
                            binding.llOptionBLayout.isSelected = false
                            binding.llOptionCLayout.isSelected = false
                            binding.llOptionELayout.isSelected = false
                            binding.tvOptionDStatus.setText(emojiId)
                            binding.tvOptionDStatus.visibility = View.VISIBLE
                        }
                        if (answer.contains("E")) {
                            binding.llOptionELayout.setBackgroundResource(borderRes)
                            binding.tvOptionE.setTypeface(pickBoldTypeface(question.getE()))
                            binding.tvOptionE.setTextColor(selectedOptionColor)
                            binding.tvOptionELabel.setTextColor(textColor)
                            if (selectedOptionColor == wrongColor) {
                                binding.tvOptionELabel.setBackgroundResource(R.drawable.option_circle_red_bg)
                            } else {
                                binding.tvOptionELabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                            }
                            binding.llOptionELayout.isSelected = true
                            binding.tvOptionELabel.visibility = View.GONE
                            handler.postDelayed(DelayedVisibilityRunnable(binding, 0), 3000)
                            binding.llOptionALayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionBLayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionCLayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionDLayout.setBackgroundResource(blueBgSelector)
                            binding.llOptionALayout.isSelected = false
                            binding.llOptionBLayout.isSelected = false
                            binding.llOptionCLayout.isSelected = false
                            binding.llOptionDLayout.isSelected = false
                            binding.tvOptionEStatus.setText(emojiId)
                            binding.tvOptionEStatus.visibility = View.VISIBLE
                        }
                        // Highlight the correct option when the chosen one was wrong
                        if (isWrong) {
                            // When the choice was wrong, every letter of the key, in either case,
                            // is also drawn green with the plain "correct answer" status. The
                            // user's red row stays as it is unless it is also in the key.
                            val correctBorder = R.drawable.green_border
                            val correctAns: String = question.getAnswer()!!
                            if (correctAns.contains("A") || correctAns.contains("a")) {
                                binding.llOptionALayout.setBackgroundResource(correctBorder)
                                binding.tvOptionA.setTypeface(pickBoldTypeface(question.getA()))
                                binding.tvOptionA.setTextColor(color)
                                binding.tvOptionALabel.setTextColor(textColor)
                                binding.tvOptionALabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                                binding.llOptionALayout.isSelected = true
                                binding.tvOptionAStatus.setText(R.string.correct_answer_without_emoji)
                                binding.tvOptionAStatus.visibility = View.VISIBLE
                            }
                            if (correctAns.contains("B") || correctAns.contains("b")) {
                                binding.llOptionBLayout.setBackgroundResource(correctBorder)
                                binding.tvOptionB.setTypeface(pickBoldTypeface(question.getB()))
                                binding.tvOptionB.setTextColor(color)
                                binding.tvOptionBLabel.setTextColor(textColor)
                                binding.tvOptionBLabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                                binding.llOptionBLayout.isSelected = true
                                binding.tvOptionBStatus.setText(R.string.correct_answer_without_emoji)
                                binding.tvOptionBStatus.visibility = View.VISIBLE
                            }
                            if (correctAns.contains("C") || correctAns.contains("c")) {
                                binding.llOptionCLayout.setBackgroundResource(correctBorder)
                                binding.tvOptionC.setTypeface(pickBoldTypeface(question.getC()))
                                binding.tvOptionC.setTextColor(color)
                                binding.tvOptionCLabel.setTextColor(textColor)
                                binding.tvOptionCLabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                                binding.llOptionCLayout.isSelected = true
                                binding.tvOptionCStatus.setText(R.string.correct_answer_without_emoji)
                                binding.tvOptionCStatus.visibility = View.VISIBLE
                            }
                            if (correctAns.contains("D") || correctAns.contains("d")) {
                                binding.llOptionDLayout.setBackgroundResource(correctBorder)
                                binding.tvOptionD.setTypeface(pickBoldTypeface(question.getD()))
                                binding.tvOptionD.setTextColor(color)
                                binding.tvOptionDLabel.setTextColor(textColor)
                                binding.tvOptionDLabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                                binding.llOptionDLayout.isSelected = true
                                binding.tvOptionDStatus.setText(R.string.correct_answer_without_emoji)
                                binding.tvOptionDStatus.visibility = View.VISIBLE
                            }
                            if (correctAns.contains("E") || correctAns.contains("e")) {
                                binding.llOptionELayout.setBackgroundResource(correctBorder)
                                binding.tvOptionE.setTypeface(pickBoldTypeface(question.getE()))
                                binding.tvOptionE.setTextColor(color)
                                binding.tvOptionELabel.setTextColor(textColor)
                                binding.tvOptionELabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                                binding.llOptionELayout.isSelected = true
                                binding.tvOptionEStatus.setText(R.string.correct_answer_without_emoji)
                                binding.tvOptionEStatus.visibility = View.VISIBLE
                            }
                        }
                        // Clearing the row listeners freezes a graded type-1 page, so the verdict
                        // cannot be changed by tapping.
                        binding.llOptionALayout.setOnClickListener(null)
                        binding.llOptionBLayout.setOnClickListener(null)
                        binding.llOptionCLayout.setOnClickListener(null)
                        binding.llOptionDLayout.setOnClickListener(null)
                        binding.llOptionELayout.setOnClickListener(null)
                    }

                    // Type 2 compares the whole selection string with the key ignoring case. So
                    // key "AC" with selection "CA" counts as wrong, because the letters are in a
                    // different order. One verdict colours every picked row: on a wrong answer the
                    // shared colour switches to red for all of them. This branch does not
                    // highlight the key's letters.
                    2 -> {
                        val borderRes: Int
                        val emojiId: Int
                        val llOptionE: View = binding.llOptionELayout

                        if (ans.equals(question.getAnswer(), ignoreCase = true)) {
                            question.setScore(question.getMarks().toDouble())
                            borderRes = R.drawable.green_border
                            emojiId = R.string.correct_answer_emoji
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(5)
                            }
                        } else {
                            question.setScore(0 - question.getNegative().toDouble())
                            borderRes = R.drawable.button_rounded_corner_red
                            emojiId = R.string.your_answer_emoji
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(55)
                            }
                            color = wrongColor
                        }
                        val answer = ans!!

                        if (answer.contains("A") || answer.contains("a")) {
                            binding.llOptionALayout.setBackgroundResource(borderRes)
                            binding.tvOptionA.setTypeface(pickBoldTypeface(question.getA()))
                            binding.tvOptionA.setTextColor(color)
                            binding.tvOptionALabel.setTextColor(textColor)
                            if (color == wrongColor) {
                                binding.tvOptionALabel.setBackgroundResource(R.drawable.option_circle_red_bg)
                            } else {
                                binding.tvOptionALabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                            }

                            binding.llOptionALayout.isSelected = true
                            binding.tvOptionAStatus.setText(emojiId)
                            binding.tvOptionAStatus.visibility = View.VISIBLE
                        }
                        if (answer.contains("B") || answer.contains("b")) {
                            binding.llOptionBLayout.setBackgroundResource(borderRes)
                            binding.tvOptionB.setTypeface(pickBoldTypeface(question.getB()))
                            binding.tvOptionB.setTextColor(color)
                            binding.tvOptionBLabel.setTextColor(textColor)
                            if (color == wrongColor) {
                                binding.tvOptionBLabel.setBackgroundResource(R.drawable.option_circle_red_bg)
                            } else {
                                binding.tvOptionBLabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                            }

                            binding.llOptionBLayout.isSelected = true

                            binding.tvOptionBStatus.setText(emojiId)
                            binding.tvOptionBStatus.visibility = View.VISIBLE
                        }
                        if (answer.contains("C") || answer.contains("c")) {
                            binding.llOptionCLayout.setBackgroundResource(borderRes)
                            binding.tvOptionC.setTypeface(pickBoldTypeface(question.getC()))
                            binding.tvOptionC.setTextColor(color)
                            if (color == wrongColor) {
                                binding.tvOptionCLabel.setBackgroundResource(R.drawable.option_circle_red_bg)
                            } else {
                                binding.tvOptionCLabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                            }

                            binding.tvOptionCLabel.setTextColor(textColor)
                            binding.llOptionCLayout.isSelected = true

                            binding.tvOptionCStatus.setText(emojiId)
                            binding.tvOptionCStatus.visibility = View.VISIBLE
                        }
                        if (answer.contains("D") || answer.contains("d")) {
                            binding.llOptionDLayout.setBackgroundResource(borderRes)
                            binding.tvOptionD.setTypeface(pickBoldTypeface(question.getD()))
                            binding.tvOptionD.setTextColor(color)
                            binding.tvOptionDLabel.setTextColor(textColor)
                            if (color == wrongColor) {
                                binding.tvOptionDLabel.setBackgroundResource(R.drawable.option_circle_red_bg)
                            } else {
                                binding.tvOptionDLabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                            }

                            binding.llOptionDLayout.isSelected = true
                            binding.tvOptionDStatus.setText(emojiId)
                            binding.tvOptionDStatus.visibility = View.VISIBLE
                        }
                        if (answer.contains("E") || answer.contains("e")) {
                            llOptionE.setBackgroundResource(borderRes)
                            binding.tvOptionE.setTypeface(pickBoldTypeface(question.getE()))
                            binding.tvOptionE.setTextColor(color)

                            val tvLabel = binding.tvOptionELabel
                            tvLabel.setTextColor(textColor)
                            if (color == wrongColor) {
                                tvLabel.setBackgroundResource(R.drawable.option_circle_red_bg)
                            } else {
                                tvLabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                            }

                            llOptionE.isSelected = true
                            binding.tvOptionEStatus.setText(emojiId)
                            binding.tvOptionEStatus.visibility = View.VISIBLE
                        }
                        binding.llOptionALayout.setOnClickListener(null)
                        binding.llOptionBLayout.setOnClickListener(null)
                        binding.llOptionCLayout.setOnClickListener(null)
                        binding.llOptionDLayout.setOnClickListener(null)
                        llOptionE.setOnClickListener(null)
                    }

                    3 -> {
                        // Both sides drop leading and trailing characters up to and including
                        // space before a case-insensitive compare. So " Paris " matches "paris".
                        // The field is then disabled, so it cannot be edited.
                        val userText = ans!!.trim { it <= ' ' }
                        val correctText = question.getAnswer().trim { it <= ' ' }
                        val borderRes: Int
                        if (userText.equals(correctText, ignoreCase = true)) {
                            question.setScore(question.getMarks().toDouble())
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(5)
                            }
                            borderRes = R.drawable.green_border
                        } else {
                            question.setScore(0 - question.getNegative().toDouble())
                            borderRes = R.drawable.button_rounded_corner_red
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(55)
                            }
                        }
                        answerET.setBackgroundResource(borderRes)
                        answerET.isEnabled = false
                        answerET.isFocusable = false
                    }

                    4 -> {
                        // A key that CommonUtil.isNumeric rejects becomes 0.0; such an entry is
                        // wrong. Equality is on doubles, so "2.50" matches "2.5".
                        val ansD = if (CommonUtil.isNumeric(question.getAnswer())) question.getAnswer().toDouble() else 0.0
                        // The isNumeric check on the user's text is repeated in the condition, so
                        // non-numeric input such as "abc" cannot match a key that also fell back
                        // to 0.0.
                        val ansF = if (CommonUtil.isNumeric(ans)) ans!!.toDouble() else 0.0
                        val borderRes: Int
                        if (CommonUtil.isNumeric(ans) && ansF == ansD) {
                            question.setScore(question.getMarks().toDouble())
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(5)
                            }
                            borderRes = R.drawable.green_border
                        } else {
                            question.setScore(0 - question.getNegative().toDouble())
                            borderRes = R.drawable.button_rounded_corner_red
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(55)
                            }
                        }
                        answerET.setBackgroundResource(borderRes)
                        answerET.isEnabled = false
                        answerET.isFocusable = false
                    }

                    5 -> {
                        // Trailing empty pieces are dropped, so a key like "10,20," still yields
                        // two values: the lower and the upper bound (a missing upper bound reads as 0).
                        val range = question.getAnswer().split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        // range[0] is the lower bound and range[1] the upper bound; ansTo holds
                        // the user's value. Both bounds are inclusive. For example, key "2.5,3.5"
                        // accepts 2.5 and 3.5 but rejects 3.6. Non-numeric user input reads as
                        // 0.0, so it passes only when the range contains 0.
                        val ansFrom = if (CommonUtil.isNumeric(range[0])) range[0].toDouble() else 0.0
                        val ansTo = if (CommonUtil.isNumeric(ans)) ans!!.toDouble() else 0.0
                        val ansUpper = if (range.size > 1 && CommonUtil.isNumeric(range[1])) range[1].toDouble() else 0.0

                        val borderRes: Int
                        if ((ansFrom <= ansTo) && ansUpper >= ansTo) {
                            question.setScore(question.getMarks().toDouble())
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(5)
                            }
                            borderRes = R.drawable.green_border
                        } else {
                            question.setScore(0 - question.getNegative().toDouble())
                            borderRes = R.drawable.button_rounded_corner_red
                            if (question.getStatus() != 5 && question.getStatus() != 55) {
                                question.setStatus(55)
                            }
                        }
                        answerET.setBackgroundResource(borderRes)
                        answerET.isEnabled = false
                        answerET.isFocusable = false
                    }
                }

                // After grading, the solution panel shows exactly when solution text exists. The
                // report link appears when submit is hidden.
                if (!TextUtils.isEmpty(question.getSol())) {
                    binding.llSolution.setVisibility(View.VISIBLE)
                } else {
                    binding.llSolution.setVisibility(View.GONE)
                }
                if (hideSubmitButton) {
                    binding.tvReportQues.setVisibility(View.VISIBLE)
                }
                // Levels 1 to 3 get the easy, medium or hard icon. Any other nonzero level shows
                // the label with no icon set, and level 0 hides it.
                if (showAnswersImmediately && question.getDifficultyLevel() != 0) {
                    binding.tvDifficultyLevel.setVisibility(View.VISIBLE)
                    when (question.getDifficultyLevel()) {
                        1 -> binding.tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_level_easy,
                            0,
                            0,
                            0
                        )

                        2 -> binding.tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_level_medium,
                            0,
                            0,
                            0
                        )

                        3 -> binding.tvDifficultyLevel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_level_hard,
                            0,
                            0,
                            0
                        )
                    }
                } else {
                    binding.tvDifficultyLevel.setVisibility(View.GONE)
                }
            }
        } else if (!TextUtils.isEmpty(question.getUserAnswer())) {
            // Runs when there is no stored selection but a user answer exists. "n" in either case
            // counts as no answer and restores nothing. Text answers for types 3 and up are also
            // locked against editing.
            val solutionAns: String? = question.getUserAnswer()

            if (solutionAns != null && !solutionAns.equals("n", ignoreCase = true)) {
                if (solutionAns.contains("A") || solutionAns.contains("a")) {
                    binding.tvOptionA.setTypeface(pickBoldTypeface(question.getA()))
                    val tvStatus = binding.tvOptionALabel
                    tvStatus.setBackgroundResource(R.drawable.option_circle_bg_filled)
                    tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.white_only))
                    binding.llOptionALayout.isSelected = true
                }
                if (solutionAns.contains("B") || solutionAns.contains("b")) {
                    binding.tvOptionB.setTypeface(pickBoldTypeface(question.getB()))
                    val tvStatus = binding.tvOptionBLabel
                    tvStatus.setBackgroundResource(R.drawable.option_circle_bg_filled)
                    tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.white_only))
                    binding.llOptionBLayout.isSelected = true
                }
                if (solutionAns.contains("C") || solutionAns.contains("c")) {
                    binding.tvOptionC.setTypeface(pickBoldTypeface(question.getC()))
                    val tvStatus = binding.tvOptionCLabel
                    tvStatus.setBackgroundResource(R.drawable.option_circle_bg_filled)
                    tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.white_only))
                    binding.llOptionCLayout.isSelected = true
                }
                if (solutionAns.contains("D") || solutionAns.contains("d")) {
                    binding.tvOptionD.setTypeface(pickBoldTypeface(question.getD()))
                    val tvStatus = binding.tvOptionDLabel
                    tvStatus.setBackgroundResource(R.drawable.option_circle_bg_filled)
                    tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.white_only))
                    binding.llOptionDLayout.isSelected = true
                }
                if (solutionAns.contains("E") || solutionAns.contains("e")) {
                    binding.tvOptionE.setTypeface(pickBoldTypeface(question.getE()))
                    val tvStatus = binding.tvOptionELabel
                    tvStatus.setBackgroundResource(R.drawable.option_circle_bg_filled)
                    tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.white_only))
                    binding.llOptionELayout.isSelected = true
                }
                if (solutionAns.trim { it <= ' ' }.isNotEmpty() && questionType >= 3) {
                    answerET.setText(solutionAns)
                    answerET.setSelection(solutionAns.length)
                    answerET.setEnabled(false)
                    answerET.setFocusable(false)
                }
            }
            // For type 1 pages with immediate answers, the check button's listener is fired
            // programmatically once the choice has been restored.
            if (isSingleQuestionType && showAnswersImmediately) {
                binding.btnCheck.performClick()
            }
        }
        if (questions != null) {
            questions!![position] = question
        }
        // In normal test mode, only the answer panel is shown. In immediate or review mode, the
        // calculator is hidden and the check button appears except on type 1. The key is shown
        // lower-cased when it is one character, for example "B" becomes "b". The result panel
        // replaces the answer panel once a selection exists.
        if (!showAnswersImmediately && !isReviewScreen) {
            binding.btnCheck.setVisibility(View.GONE)
            binding.llResult.setVisibility(View.GONE)
            binding.llAnswer.setVisibility(View.VISIBLE)
        } else {
            binding.btnCalculator.setVisibility(View.GONE)
            if (isSingleQuestionType) {
                binding.btnCheck.setVisibility(View.GONE)
            } else {
                binding.btnCheck.setVisibility(View.VISIBLE)
            }
            if (!TextUtils.isEmpty(question.getAnswer()) && question.getAnswer().length == 1) {
                binding.tvMarked.setText(question.getAnswer().lowercase(Locale.getDefault()))
            } else {
                binding.tvMarked.setText(question.getAnswer())
            }
            if (!TextUtils.isEmpty(question.getSelectedAnswer())) {
                binding.llResult.setVisibility(View.VISIBLE)
                binding.llAnswer.setVisibility(View.GONE)
            } else {
                binding.llResult.setVisibility(View.GONE)
                binding.llAnswer.setVisibility(View.VISIBLE)
            }
        }
        // The submit card appears only on the last page, when submit is not hidden and either
        // answers are not revealed at once or submit after review is allowed. An analytics event
        // is logged every time that page is built.
        if (!hideSubmitButton && position == count - 1 && (!showAnswersImmediately || allowSubmitAfterReview)) {
            binding.cvSubmit.setVisibility(View.VISIBLE)
            firebaseAnalytics.logEvent("TestScr_submit_btn_view", null)
            binding.cvSubmit.setOnClickListener(SwitchClickListener2(this, 10))
        } else {
            binding.cvSubmit.setVisibility(View.GONE)
        }
        container.addView(binding.root)
        // Registering the root under its position is what lets showAnswerState and startCountdown
        // find this page later.
        pageViews.append(position, binding.root)
        return binding.root
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages are identified by reference, because instantiateItem returns the root view itself.
        return view === `object`
    }


    fun showIncorrectToast(question: Question) {
        // Skipped on the review screen, or when a real user answer exists: non-empty and not "N"
        // in either case.
        if (isReviewScreen || !TextUtils.isEmpty(question.getUserAnswer()) && !question.getUserAnswer().equals("N", ignoreCase = true)) {
            return
        }

        val layoutId = R.layout.toast_incorrect
        val layoutView = View.inflate(activity, layoutId, null)
        // The toast is stored in the shared companion slot with a short duration and the incorrect
        // layout. A ToastCancelRunnable is posted 400 ms later.
        currentToast = Toast(activity).apply {
            setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        }
        currentToast?.duration = 0
        currentToast?.view = layoutView
        handler.postDelayed(ToastCancelRunnable(0), 400)
    }

    /**
     * Picks one praise message after a correct answer. Streak milestones at 3, 5 and 8, then any
     * streak above 8, are tried before the score bands. Each milestone except streaks above 8 is
     * guarded by its stage field, so it is chosen once. The chosen heading is copied into
     * question.correctText. When nothing else applies, the plain "Correct!" toast is shown.
     */
    fun showStreakToast(question: Question) {
        if (isReviewScreen) return

        val layoutId = R.layout.toast_practise_test
        val layoutView = View.inflate(activity, layoutId, null)

        currentToast = Toast(activity).apply {
            setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 20)
        }
        currentToast?.duration = 0
        currentToast?.view = layoutView

        val ivIcon: ImageView = layoutView.findViewById(R.id.ivInspirationToast)
        val tvHeading: TextView = layoutView.findViewById(R.id.tvHeadingInspirationToast)
        val llCard: LinearLayout = layoutView.findViewById(R.id.llCard)

        var numerator = 0

        // numerator counts status-5 questions times 100. The divisor counts statuses 99, 55 and 5,
        // plus 9 and 99999. The result is an integer percent. Example: 3 at status 5, 2 at 55 and
        // 1 at 9 give 300 / 6 = 50.
        for (q in questions!!) {
            if (q.getStatus() == 5) numerator++
        }
        numerator *= 100

        var denominator = 0

        for (q in questions!!) {
            if (q.getStatus() == 99 || q.getStatus() == 55 || q.getStatus() == 5) denominator++
        }
        var x = 0
        for (q in questions!!) {
            if (q.getStatus() == 9 || q.getStatus() == 99999) x++
        }
        x += denominator
        numerator /= x

        when {
            // A streak of 3 after the hat-trick stage is set fails this guard. The when then falls
            // through to the percentage bands for the same call.
            correctStreak == 3 && hatTrickStage != 1 -> {
                ivIcon.setImageResource(R.drawable.ic_dart_board)
                tvHeading.text = "That\u2019s a Hat-trick!"
                question.correctText = "That\u2019s a Hat-trick!"
                llCard.setBackgroundColor(Color.parseColor("#BCD4FF"))
                handler.postDelayed(SdkTaskRunnable(0), 600)
                hatTrickStage = 1

            }

            correctStreak == 5 && fiveInRowStage != 2 -> {
                ivIcon.setImageResource(R.drawable.ic_wow)
                llCard.setBackgroundColor(Color.parseColor("#FFD15B"))
                tvHeading.text = "Superb, 5 in a row!"
                question.correctText = "Superb, 5 in a row!"
                handler.postDelayed(FbModelStoreRunnable(0), 600)
                fiveInRowStage = 2

            }

            correctStreak == 8 && winningStreakStage != 3 -> {
                ivIcon.setImageResource(R.drawable.ic_hot_streak)
                tvHeading.text = "You are on a winning streak!"
                question.correctText = "You are on a winning streak!"
                llCard.setBackgroundColor(Color.parseColor("#97D5FF"))
                handler.postDelayed(FbEventsRunnable(0), 600)
                winningStreakStage = 3

            }

            // Every streak above 8 matches here, with no stage guard. The heading always says
            // "winning streak", while correctText keeps that suffix only on multiples of 3, so 9
            // gets it and 10 reads "10 in a row".
            correctStreak > 8 -> {
                ivIcon.setImageResource(R.drawable.ic_smileyy)
                tvHeading.text = "$correctStreak in a row - winning streak!"
                if (correctStreak % 3 == 0) {
                    question.correctText = "$correctStreak in a row - winning streak!"
                } else {
                    question.correctText = "$correctStreak in a row"
                }
                llCard.setBackgroundColor(Color.parseColor("#DF99C1"))
                handler.postDelayed(FbIapRunnable(0), 600)

            }

            // Bands are half-open ranges in steps of 12.5 over an integer percent. For example, 12
            // lands in "Good Start!", 13 in "Getting Better!", and exactly 100 matches no band.
            numerator >= 0 && numerator < 12.5 && goodStartStage != 1 -> {
                ivIcon.setImageResource(R.drawable.ic_pencil_rocket)
                tvHeading.text = "Good Start!"
                question.correctText = "Good Start!"
                handler.postDelayed(ToastCancelRunnable(0), 600)
                goodStartStage = 1

            }

            numerator >= 12.5 && numerator < 25 && gettingBetterStage != 2 -> {
                ivIcon.setImageResource(R.drawable.ic_thumbs_up)
                tvHeading.text = "Getting Better!"
                question.correctText = "Getting Better!"
                llCard.setBackgroundColor(Color.parseColor("#FFEC9B"))
                handler.postDelayed(ToastCancelRunnable(0), 600)
                gettingBetterStage = 2

            }

            numerator >= 25 && numerator < 37.5 && impressiveStage != 3 -> {
                ivIcon.setImageResource(R.drawable.ic_congo)
                tvHeading.text = "Getting impressive!"
                question.correctText = "Getting impressive!"
                llCard.setBackgroundColor(Color.parseColor("#FFCA7F"))
                handler.postDelayed(ToastCancelRunnable(0), 600)
                impressiveStage = 3

            }

            numerator >= 37.5 && numerator < 50 && goodGoingStage != 4 -> {
                ivIcon.setImageResource(R.drawable.ic_okay)
                tvHeading.text = "Good going, keep it up!"
                question.correctText = "Good going, keep it up!"
                llCard.setBackgroundColor(Color.parseColor("#D9FFD0"))
                handler.postDelayed(ToastCancelRunnable(0), 600)
                goodGoingStage = 4

            }

            numerator >= 50 && numerator < 62.5 && onFireStage != 5 -> {
                ivIcon.setImageResource(R.drawable.ic_fire)
                tvHeading.text = "Superb, you're on fire!"
                question.correctText = "Superb, you're on fire!"
                llCard.setBackgroundColor(Color.parseColor("#D3EB77"))
                handler.postDelayed(ToastCancelRunnable(0), 600)
                onFireStage = 5

            }

            numerator >= 62.5 && numerator < 75 && hiddenGeniusStage != 6 -> {
                ivIcon.setImageResource(R.drawable.ic_brain)
                tvHeading.text = "Hidden Genius"
                question.correctText = "Hidden Genius"
                llCard.setBackgroundColor(Color.parseColor("#FFEC9B"))
                handler.postDelayed(ToastCancelRunnable(1), 600)
                hiddenGeniusStage = 6

            }

            numerator >= 75 && numerator < 87.5 && perfectionStage != 7 -> {
                ivIcon.setImageResource(R.drawable.ic_growth)
                tvHeading.text = "Getting close to Perfection!"
                question.correctText = "Getting close to Perfection!"
                llCard.setBackgroundColor(Color.parseColor("#FFB17E"))
                handler.postDelayed(ToastCancelRunnable(0), 600)
                perfectionStage = 7

            }

            numerator >= 87.5 && numerator < 100 && masterStage != 8 -> {
                ivIcon.setImageResource(R.drawable.ic_trophy)
                tvHeading.text = "You are the MASTER!"
                question.correctText = "You are the MASTER!"
                llCard.setBackgroundColor(Color.parseColor("#FFF16A"))
                handler.postDelayed(CourseDelayedRunnable(1), 600)
                masterStage = 8

            }

            else -> {
                // The fallback always records "Correct!". It shows the correct toast only when the
                // adapter is not read-only and there is no real user answer.
                question.correctText = "Correct!"
                if (isReadOnly || !TextUtils.isEmpty(question.getUserAnswer()) && !question.getUserAnswer().equals("N", ignoreCase = true)) {
                    return
                }

                val layoutId2 = R.layout.toast_correct
                val layoutView2 = View.inflate(activity, layoutId2, null)
                currentToast = Toast(activity).apply {
                    setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                }
                currentToast?.duration = 0
                currentToast?.view = layoutView2
                currentToast?.show()
                handler.postDelayed(ToastCancelRunnable(1), 400)
            }
        }
    }

    /**
     * Reveals the key on a page that is already built. The page must be in pageViews, since
     * binding its entry is non-null asserted. The question is added to the incorrect list with no
     * correctness check. The result panel is shown and listener.onAnswered fires. Option rows are
     * frozen, the feedback block fades in, and a scroll runnable runs after 1000 ms.
     */
    fun showAnswerState(position: Int) {
        val views: SparseArray<View> = pageViews

        if (questions.isNullOrEmpty()) {
            return
        }

        views.size()
        val question: Question = questions?.get(position)!!
        val viewBinding = ItemQuizBinding.bind(views.get(position)!!)

        // The bottom strip stays white in normal test mode. Read-only or review pages get the
        // top_notch_icon colour.
        if (!isReadOnly && !isReviewScreen) {
            viewBinding.llBottomBlueBg.setBackgroundColor(ContextCompat.getColor(activity, R.color.screen_bg_white))
        } else {
            viewBinding.llBottomBlueBg.setBackgroundColor(ContextCompat.getColor(activity, R.color.top_notch_icon))
        }

        if (hideSubmitButton) {
            viewBinding.tvReportQues.visibility = View.VISIBLE
        }

        viewBinding.llSolution.visibility = if (!TextUtils.isEmpty(question.getSol())) View.VISIBLE else View.GONE

        testViewModel.addIncorrectQuestion(question)

        viewBinding.btnCheck.visibility = View.GONE
        viewBinding.llResult.visibility = View.VISIBLE
        viewBinding.llAnswer.visibility = View.GONE

        val qType = question.getQuestionType()

        if (qType != 1) {
            viewBinding.llAnswerDetails.setVisibility(View.VISIBLE)
        }

        listener?.onAnswered()

        val textColor = whiteOptionColor
        val color = greenOptionColor

        // For option questions, every key letter, matched in either case, is drawn with the green
        // border, green text and "correct answer" status.
        if (qType == 1 || qType == 2) {
            val correctColor = R.drawable.green_border
            val correctAns: String = question.getAnswer()!!

            if (correctAns.contains("A") || correctAns.contains("a")) {
                viewBinding.llOptionALayout.setBackgroundResource(correctColor)
                viewBinding.tvOptionA.typeface = pickBoldTypeface(question.getA())
                viewBinding.tvOptionA.setTextColor(color)
                viewBinding.tvOptionALabel.setTextColor(textColor)
                viewBinding.tvOptionALabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                viewBinding.llOptionALayout.isSelected = true
                viewBinding.tvOptionAStatus.setText(R.string.correct_answer_without_emoji)
                viewBinding.tvOptionAStatus.visibility = View.VISIBLE
            }
            if (correctAns.contains("B") || correctAns.contains("b")) {
                viewBinding.llOptionBLayout.setBackgroundResource(correctColor)
                viewBinding.tvOptionB.typeface = pickBoldTypeface(question.getB())
                viewBinding.tvOptionB.setTextColor(color)
                viewBinding.tvOptionBLabel.setTextColor(textColor)
                viewBinding.tvOptionBLabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                viewBinding.llOptionBLayout.isSelected = true
                viewBinding.tvOptionBStatus.setText(R.string.correct_answer_without_emoji)
                viewBinding.tvOptionBStatus.visibility = View.VISIBLE
            }
            if (correctAns.contains("C") || correctAns.contains("c")) {
                viewBinding.llOptionCLayout.setBackgroundResource(correctColor)
                viewBinding.tvOptionC.typeface = pickBoldTypeface(question.getC())
                viewBinding.tvOptionC.setTextColor(color)
                viewBinding.tvOptionCLabel.setTextColor(textColor)
                viewBinding.tvOptionCLabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                viewBinding.llOptionCLayout.isSelected = true
                viewBinding.tvOptionCStatus.setText(R.string.correct_answer_without_emoji)
                viewBinding.tvOptionCStatus.visibility = View.VISIBLE
            }
            if (correctAns.contains("D") || correctAns.contains("d")) {
                viewBinding.llOptionDLayout.setBackgroundResource(correctColor)
                viewBinding.tvOptionD.typeface = pickBoldTypeface(question.getD())
                viewBinding.tvOptionD.setTextColor(color)
                viewBinding.tvOptionDLabel.setTextColor(textColor)
                viewBinding.tvOptionDLabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                viewBinding.llOptionDLayout.isSelected = true
                viewBinding.tvOptionDStatus.setText(R.string.correct_answer_without_emoji)
                viewBinding.tvOptionDStatus.visibility = View.VISIBLE
            }
            if (correctAns.contains("E") || correctAns.contains("e")) {
                viewBinding.llOptionELayout.setBackgroundResource(correctColor)
                viewBinding.tvOptionE.typeface = pickBoldTypeface(question.getE())
                viewBinding.tvOptionE.setTextColor(color)
                viewBinding.tvOptionELabel.setTextColor(textColor)
                viewBinding.tvOptionELabel.setBackgroundResource(R.drawable.option_circle_green_bg)
                viewBinding.llOptionELayout.isSelected = true
                viewBinding.tvOptionEStatus.setText(R.string.correct_answer_without_emoji)
                viewBinding.tvOptionEStatus.visibility = View.VISIBLE
            }

            // Multiple-choice questions also mark the options the user picked
            if (qType == 2) {
                // The user's picks are painted after the key. A picked row that is also correct
                // keeps its green border and status, but its label switches to black on the
                // neutral circle. The selection must be non-null here.
                val userAns: String = question.getSelectedAnswer()!!
                val pureBlack = R.color.pure_black

                if (userAns.contains("A") || userAns.contains("a")) {
                    viewBinding.tvOptionA.typeface = pickBoldTypeface(question.getA())
                    viewBinding.tvOptionALabel.setTextColor(ContextCompat.getColor(activity, pureBlack))
                    viewBinding.tvOptionALabel.setBackgroundResource(R.drawable.option_circle_background)
                    viewBinding.llOptionALayout.isSelected = true
                }
                if (userAns.contains("B") || userAns.contains("b")) {
                    viewBinding.tvOptionB.typeface = pickBoldTypeface(question.getB())
                    viewBinding.tvOptionBLabel.setTextColor(ContextCompat.getColor(activity, pureBlack))
                    viewBinding.tvOptionBLabel.setBackgroundResource(R.drawable.option_circle_background)
                    viewBinding.llOptionBLayout.isSelected = true
                }
                if (userAns.contains("C") || userAns.contains("c")) {
                    viewBinding.tvOptionC.typeface = pickBoldTypeface(question.getC())
                    viewBinding.tvOptionCLabel.setTextColor(ContextCompat.getColor(activity, pureBlack))
                    viewBinding.tvOptionCLabel.setBackgroundResource(R.drawable.option_circle_background)
                    viewBinding.llOptionCLayout.isSelected = true
                }
                if (userAns.contains("D") || userAns.contains("d")) {
                    viewBinding.tvOptionD.typeface = pickBoldTypeface(question.getD())
                    viewBinding.tvOptionDLabel.setTextColor(ContextCompat.getColor(activity, pureBlack))
                    viewBinding.tvOptionDLabel.setBackgroundResource(R.drawable.option_circle_background)
                    viewBinding.llOptionDLayout.isSelected = true
                }
                if (userAns.contains("E") || userAns.contains("e")) {
                    viewBinding.tvOptionE.typeface = pickBoldTypeface(question.getE())
                    viewBinding.tvOptionELabel.setTextColor(ContextCompat.getColor(activity, pureBlack))
                    viewBinding.tvOptionELabel.setBackgroundResource(R.drawable.option_circle_background)
                    viewBinding.llOptionELayout.isSelected = true
                }

                setOf(
                    viewBinding.llOptionALayout,
                    viewBinding.llOptionBLayout,
                    viewBinding.llOptionCLayout,
                    viewBinding.llOptionDLayout,
                    viewBinding.llOptionELayout
                ).forEach {
                    it.setOnClickListener(null)
                }
            }
        }

        val correctView = viewBinding.tvDifficultyLevel

        if (showAnswersImmediately && question.getDifficultyLevel() != 0) {
            correctView.visibility = View.VISIBLE
            when (question.getDifficultyLevel()) {
                1 -> correctView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_easy, 0, 0, 0)
                2 -> correctView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_medium, 0, 0, 0)
                3 -> correctView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_level_hard, 0, 0, 0)
            }
        } else {
            correctView.visibility = View.GONE
        }

        setOf(
            viewBinding.llOptionALayout,
            viewBinding.llOptionBLayout,
            viewBinding.llOptionCLayout,
            viewBinding.llOptionDLayout,
            viewBinding.llOptionELayout
        ).forEach {
            it.setOnClickListener(null)
        }

        // Fades the feedback block from transparent to opaque over 400 ms with an
        // accelerate-decelerate curve.
        val objectAnimator = ObjectAnimator.ofFloat(viewBinding.llFeedback, "alpha", 0f, 1f)
        objectAnimator.duration = 400
        objectAnimator.interpolator = AccelerateDecelerateInterpolator()
        val animatorSet = AnimatorSet()
        animatorSet.play(objectAnimator)
        animatorSet.start()

        handler.postDelayed(ScrollHeightRunnable(viewBinding, 0), 1000)
    }

    /**
     * Does nothing if the page is not built or has no countdown view. A null or "0" time hides the
     * timer instead. The time is whole seconds as text, so "30" starts a 30000 ms
     * TestCountdownTimer. The marks labels are hidden while the timer runs.
     */
    fun startCountdown(position: Int, countDownTime: String?) {
        val view = pageViews.get(position)
        if (view?.findViewById<View>(R.id.tvCountDownTimer) == null) {
            return
        }
        val countDownTimerView = view.findViewById<TextView>(R.id.tvCountDownTimer)

        if (countDownTime == null || countDownTime.equals("0", ignoreCase = true)) {
            countDownTimerView.visibility = View.GONE
            lastCountdownValue = "0"
            return
        }

        countDownTimerView.visibility = View.VISIBLE
        val millis = (countDownTime.toInt() * 1000).toLong()

        countDownTimer = TestCountdownTimer(this, countDownTimerView, position, millis).start()

        view.findViewById<View>(R.id.tvMarksForCorrect).visibility = View.GONE
        view.findViewById<View>(R.id.tvMarksForIncorrect).visibility = View.GONE
    }

    /**
     * Opens the report sheet for a page. The sheet peeks at 2000 px without animation. Outside
     * immediate-answer mode, two checkboxes are relabelled and the no-solution box is hidden.
     * Submit goes to ReportSubmitClickListener with the dialog, position and view. Showing is
     * skipped for a finishing or destroyed activity, and any exception is printed.
     */
    fun showReportDialog(position: Int, view: View) {
        val context = activity
        FirebaseAnalytics.getInstance(context).logEvent("TestScr_report_click", null)

        val bottomSheetDialog = BottomSheetDialog(context)
        val reportView = DialogReportQuizQuestionBinding.inflate(context.layoutInflater)

        bottomSheetDialog.setContentView(reportView.root as NestedScrollView)
        bottomSheetDialog.behavior.setPeekHeight(2000, false)

        if (!showAnswersImmediately) {
            (reportView.cbWrongQues as CheckBox).text = "Wrong question or options"
            reportView.cbNoSol.visibility = View.GONE
            (reportView.cbWrongAns as CheckBox).text = "Technical issue"
        }

        reportView.tvReport.setOnClickListener(
            ReportSubmitClickListener(
                reportView, this,
                bottomSheetDialog, position, view
            )
        )
        reportView.tvCancel.setOnClickListener(DismissDialogClickListener(bottomSheetDialog, 1))

        try {
            if (!context.isFinishing && !context.isDestroyed) {
                bottomSheetDialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * One toast slot shared by every adapter instance. Each toast method overwrites it before
         * posting its runnable.
         */
        var currentToast: Toast? = null
    }

    /**
     * Callbacks a host can set through listener.
     */
    interface QuestionActionListener {
        fun onQuestionSelected(position: Int)
        fun onSubmit()
        fun onAnswered()
        fun onStateChanged(correct: Boolean)
    }
}
