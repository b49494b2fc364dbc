/*
 * Shows a quiz's questions as RecyclerView rows with the user's answer, the correct answer, marks,
 * time and an HTML solution, optionally led by a row whose tvAttempt click goes to the caller's
 * ItemClickCallback. Each solution row starts as a shimmer: onBindViewHolder binds the question at
 * once when its text is present, and otherwise calls fetchSolution, which requests it through
 * RestClient, copies the reply into the list's own Question and then binds. bindSolutionItem
 * builds HTML for the question and options, loads it and the solution into two WebViews, and wires
 * report, discuss and mark-for-review clicks that each send a request. boundQuestions records
 * which question each row binding currently shows, so a late reply never fills a recycled row. The
 * row count comes from count, not from the list size.
 */
package com.valmerix.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.valmerix.R
import com.valmerix.callback.ItemClickCallback
import com.valmerix.commondialog.CommonDialog
import com.valmerix.databinding.AskAiReportBinding
import com.valmerix.databinding.DialogReportQuizQuestionBinding
import com.valmerix.databinding.SolutionChildBinding
import com.valmerix.datamodels.FeedbackResponse
import com.valmerix.datamodels.Question
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.util.CommonUtil
import com.valmerix.util.NavigationUtil
import com.valmerix.util.UserCacheManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * context must be an Activity, because the network callbacks, dialogs and finishing checks all
 * cast it to one and would throw ClassCastException otherwise. reviewEnabled removes the leading
 * attempt row and lets answer state 99 show a result from the retake state.
 */
class QuestionSolutionAdapter2(
    val reviewEnabled: Boolean,
    @JvmField
    val context: Context,
    val solutions: ArrayList<Question>,
    @JvmField
    val quizId: String,
    val itemClickListener: ItemClickCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row count reported to RecyclerView, set by the caller and independent of solutions.size. A
     * position past the end of the list reaches onBindViewHolder, finds no question and keeps its
     * shimmer.
     */
    @JvmField
    var count = 0
    /**
     * Incremented once for every fetchSolution call that gets past the network check, across all
     * questions and counting first attempts as well as retries.
     */
    var retryCount = 0
    /**
     * Attempts per question id since its last successful fetch. Mismatched replies and errors add
     * to the same count, and a success removes the entry.
     */
    private val fetchAttempts = HashMap<String, Int>()
    /**
     * Maps each row binding to the Question it is bound to right now. A fetch reply compares
     * against it by identity before it touches the views.
     */
    private val boundQuestions = HashMap<SolutionChildBinding, Question>()
    /**
     * Drops the alpha byte and prints six lowercase hex digits for use in CSS. For example, a
     * resolved color of 0xFFFAFAFA becomes "#fafafa".
     */
    val bgColor: String = String.format("#%06x", ContextCompat.getColor(context, R.color.screen_bg_white) and 0xFFFFFF)
    /**
     * Used as the body text color of the question HTML and as the "no highlight" value. An option
     * whose color still equals it is drawn as plain text rather than in a bordered box.
     */
    val defaultOptionBorderColor: String = String.format("#%06x", ContextCompat.getColor(context, R.color.grey_daker) and 0xFFFFFF)

    override fun getItemCount(): Int {
        return count
    }

    /**
     * Reads the default SharedPreferences on every call, under the key "isFullMarks" followed by
     * quizId. Only position 0 can be type 0, and only when review is off and that flag is false or
     * missing. Solution rows still index solutions by adapter position, so while the attempt row
     * is shown, solutions[0] is never displayed.
     */
    override fun getItemViewType(position: Int): Int {
        val isFullMark = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isFullMarks$quizId", false)
        return if (position == 0 && !reviewEnabled && !isFullMark) 0 else 1
    }

    /**
     * Binds either the attempt row, whose click passes its position to itemClickListener, or a
     * solution row. A solution row shows a fresh quote and a shimmer until its content is ready.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SolutionViewHolder) {
            Log.e("sol", "expanded$position")
            holder.binding.spaceLayout.visibility = View.GONE // Hide initially
            // Holders are recycled, so every bind resets the row to the loading state before
            // deciding how to fill it.
            holder.binding.shimmerLayout.visibility = View.VISIBLE
            holder.binding.containerLayout.visibility = View.GONE
            holder.binding.bottomLayout.visibility = View.GONE
            holder.binding.quotesText.text = CommonUtil.getNextQuote(context)
            // The old mapping is dropped first, so that a fetch reply still pending for the
            // question this holder showed before finds no match and leaves the row alone.
            boundQuestions.remove(holder.binding)
            val question = solutions.getOrNull(position) ?: return
            boundQuestions[holder.binding] = question
            Log.e("sol", StringBuilder("").append(position).append("__title").append(question.getQuestionText()).toString())
            // Missing question text is the signal that this question's details have not been
            // loaded yet.
            if (!TextUtils.isEmpty(question.getQuestionText())) {
                bindSolutionItem(holder.binding, question, position)
            } else {
                fetchSolution(holder.binding, question, position)
            }
        } else {
            (holder as AttemptViewHolder).attemptView.setOnClickListener { view ->
                itemClickListener.onItemClick(position, view)
            }
        }
    }

    /**
     * View type 0 gets the attempt layout with its tvAttempt view looked up once. Every other type
     * gets a SolutionChildBinding kept on the holder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.layout_practice_incorrect_ques_solution, viewGroup, false
            )
            val attemptViewHolder = AttemptViewHolder(view)
            attemptViewHolder.attemptView = view.findViewById(R.id.tvAttempt)
            return attemptViewHolder
        } else {
            // Inflated without a parent, so the root's layout_ attributes from XML are not
            // applied, and RecyclerView supplies default layout params.
            val childBinding = SolutionChildBinding.inflate(LayoutInflater.from(context))
            val holder = SolutionViewHolder(childBinding.root)
            holder.binding = childBinding
            return holder
        }
    }

    /**
     * Holds only the tvAttempt view, which onBindViewHolder gives a click listener.
     */
    class AttemptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var attemptView: TextView
    }

    /**
     * Holds the binding of a solution row. The binding also serves as the key in boundQuestions.
     */
    inner class SolutionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: SolutionChildBinding
    }

    /**
     * Reveals the row once the solution WebView finishes loading. It makes the same three
     * visibility changes as the question WebView's client, so whichever page finishes first shows
     * the content.
     */
    class SolutionWebViewClient(private val position: Int, private val binding: SolutionChildBinding) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.e("sol", "${position}wvqSolution_ loaded")
            binding.containerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.visibility = View.GONE
            binding.spaceLayout.visibility = View.GONE
        }
    }

    /**
     * retryCount counts every fetch across the adapter, but the retry budget is kept per question
     * in fetchAttempts. With no network this returns at once and the row keeps its shimmer.
     */
    private fun fetchSolution(binding: SolutionChildBinding, question: Question, position: Int) {
        if (!CommonUtil.isNetworkAvailable(context)) return
        retryCount++
        val attempts = (fetchAttempts[question.getQuestionId()] ?: 0) + 1
        fetchAttempts[question.getQuestionId()] = attempts

        // The builder takes the value first and the key second. The resulting map is sent as the
        // request's parameters.
        val builder = CommonParams.Builder().apply {
            add(question.getQuestionId(), "QuestionId")
            add(UserCacheManager.getInstance(context).getToken(), "token")
            add("YOUR_API_KEY", "apiKey")
        }
        val params = CommonParams(builder)

        val call = RestClient.getInstance().getSolutionPerQuestion(params.getMap())
        // The cast to Activity is a precondition for this call. The tag and the printed params are
        // passed on to ResponseResolver.
        call.enqueue(object : ResponseResolver<Question?>(context as Activity,"Test_Solutions_PerQuestion", params.toString()) {
            public override fun success(_question: Question?) {
                // Accepts the reply only if its id matches the requested question, ignoring case.
                // The fields are copied into the list's own Question, so a later bind finds
                // question text and skips the fetch; the row is bound only if it still shows this
                // question. A mismatched reply retries while this question's attempt count is
                // under 3. An error retries only while it is under 2.
                if (!TextUtils.isEmpty(_question!!.getQuestionId()) && _question.getQuestionId().equals(question.getQuestionId(), ignoreCase = true)) {
                    question.setQuestionText(_question.getQuestionText())
                    question.setOptionA(_question.getOptionA())
                    question.setOptionB(_question.getOptionB())
                    question.setOptionC(_question.getOptionC())
                    question.setOptionD(_question.getOptionD())
                    question.setOptionE(_question.getOptionE())
                    question.setPositiveMarks(_question.getPositiveMarks())
                    question.setNegativeMarks(_question.getNegativeMarks())
                    question.setAverageTime(_question.getAverageTime())
                    question.setSolution(_question.getSolution())
                    // Clearing the count means any later fetch for this id starts again at attempt
                    // 1.
                    fetchAttempts.remove(question.getQuestionId())
                    if (boundQuestions[binding] === question) bindSolutionItem(binding, question, position)
                } else if (attempts < 3) {
                    fetchSolution(binding, question, position)
                }
            }

            // Once the allowed attempts are used up, nothing rebinds the row, so it keeps its
            // shimmer until it is bound again.
            public override fun onError(error: APIError?) {
                if (attempts < 2) {
                    fetchSolution(binding, question, position)
                }
            }
        })
    }
    /**
     * Fills every part of a solution row from question, in this order: header, time, state, option
     * colors, question HTML, WebView clients, answer lines, solution HTML, marks, and the report,
     * discuss and bookmark listeners. It ends by revealing the row. Both onBindViewHolder and a
     * successful fetch call it with the same binding and position.
     */
    private fun bindSolutionItem(binding: SolutionChildBinding, question: Question, position: Int) {
        binding.quotesText.text = CommonUtil.getNextQuote(context)
        // The label is "Q" followed by the question's own number, not the adapter position.
        binding.questionNumberText.text = "Q${question.getQuestionNumber()}"

        // Time & difficulty
        if (question.getDifficultyLevel() > 0) {
            // The difficulty label is set only for a positive level. The time text below is
            // formatted the same way in both branches.
            binding.levelText.text = CommonUtil.getDifficultyLabel(question.getDifficultyLevel())
            // getTimeTaken holds milliseconds as a string. An empty value or "0" shows
            // R.string.zero_s, and a non-numeric value makes toLong throw NumberFormatException.
            if (!TextUtils.isEmpty(question.getTimeTaken()) && !question.getTimeTaken().equals("0", ignoreCase = true)) {
                var timeDifference = question.getTimeTaken().toLong()

                when {
                    // Under a minute only seconds are shown. For example, 45000 ms gives "45s".
                    timeDifference < 60000L -> binding.timeTakenText.text =
                            String.format("%ds", TimeUnit.MILLISECONDS.toSeconds(timeDifference))

                    // Under an hour it shows minutes and the leftover seconds. For example, 125000
                    // ms is 2 minutes, and 125 − 120 leaves 5 seconds, giving "2m 5s".
                    timeDifference < 3600000L -> binding.timeTakenText.text = String.format(
                        "%dm %ds",
                        TimeUnit.MILLISECONDS.toMinutes(timeDifference),
                        TimeUnit.MILLISECONDS.toSeconds(timeDifference) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                timeDifference
                            )
                        )
                    )

                    // From an hour up it shows hours, minutes and seconds. For example, 3725000 ms
                    // is 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, giving "1h 2m
                    // 5s".
                    timeDifference >= 3600000L -> binding.timeTakenText.text = String.format(
                        "%dh %dm %ds",
                        TimeUnit.MILLISECONDS.toHours(timeDifference),
                        TimeUnit.MILLISECONDS.toMinutes(timeDifference) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                timeDifference
                            )
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(timeDifference) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                timeDifference
                            )
                        )
                    )
                }
            } else {
                binding.timeTakenText.text = context.resources.getString(R.string.zero_s)
            }
        } else if (!TextUtils.isEmpty(question.getTimeTaken()) && !question.getTimeTaken().equals("0", ignoreCase = true)) {
            // This is the same millisecond formatting as above, for questions with no positive
            // difficulty level, and the same NumberFormatException applies.
            var timeDifference = question.getTimeTaken().toLong()
            when {
                timeDifference < 60000L -> binding.timeTakenText.text =
                        String.format("%ds", TimeUnit.MILLISECONDS.toSeconds(timeDifference))

                timeDifference < 3600000L -> {
                    binding.timeTakenText.text = String.format(
                        "%dm %ds",
                        TimeUnit.MILLISECONDS.toMinutes(timeDifference),
                        TimeUnit.MILLISECONDS.toSeconds(timeDifference) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                timeDifference
                            )
                        )
                    )
                }

                timeDifference >= 3600000L -> binding.timeTakenText.text = String.format(
                    "%dh %dm %ds",
                    TimeUnit.MILLISECONDS.toHours(timeDifference),
                    TimeUnit.MILLISECONDS.toMinutes(timeDifference) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            timeDifference
                        )
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(timeDifference) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(
                            timeDifference
                        )
                    )
                )
            }
        } else {
            binding.timeTakenText.setText(R.string.zero_s)
        }

        // State
        if (question.getAnswerState() == 5) {
            // Answer state 5 shows R.string.correct and state 55 shows R.string.incorrect. State
            // 99 takes its label from the retake state, but only when reviewEnabled is true.
            binding.questionStateText.setText(R.string.correct)
            binding.questionStateText.setTextColor(ContextCompat.getColor(context, R.color.correct_green))
        } else if (question.getAnswerState() == 55) {
            binding.questionStateText.setText(R.string.incorrect)
            binding.questionStateText.setTextColor(ContextCompat.getColor(context, R.color.incorrect_red))
        } else if (reviewEnabled && question.getAnswerState() == 99) {
            // Retake states other than 5 and 55 set neither the text nor the color here.
            if (question.getRetakeState() == 5) {
                binding.questionStateText.setText(R.string.correct)
                binding.questionStateText.setTextColor(ContextCompat.getColor(context, R.color.correct_green))
            } else if (question.getRetakeState() == 55) {
                binding.questionStateText.setText(R.string.incorrect)
                binding.questionStateText.setTextColor(ContextCompat.getColor(context, R.color.incorrect_red))
            }
        } else { // NOT_ATTEMPTED
            // Catches every remaining state, including 99 when review is off.
            binding.questionStateText.setText(R.string.not_attempted)
            binding.questionStateText.setTextColor(ContextCompat.getColor(context, R.color.grey_daker))
        }

        // Mark for review
        if (!TextUtils.isEmpty(question.getMarkForReview()) && question.getMarkForReview().equals("1", ignoreCase = true)) {
            binding.collapseIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_mark_question_15dp))
        } else {
            binding.collapseIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_bookmark))
        }

        // Destructuring uses component1 through component5, so each branch must return a list of
        // at least five colors, one per option A to E. Only question types 1 and 2 get highlights;
        // every other type keeps all options at the default color.
        var (colorA, colorB, colorC, colorD, colorE) = if (question.getQuestionType() == 1 || question.getQuestionType() == 2) {
            // A null answer becomes "", so no option is highlighted by the user's choice.
            val attemptedOption = if (question.getUserAnswer() == null) "" else question.getUserAnswer()
            val borderColor =
                if (question.getAnswerState() == 5) "#08BD80" else if (question.getAnswerState() == 55) "#EB5757" else defaultOptionBorderColor
            val tempColors = mutableListOf(
                defaultOptionBorderColor,
                defaultOptionBorderColor,
                defaultOptionBorderColor,
                defaultOptionBorderColor,
                defaultOptionBorderColor
            )
            // Only the first matching letter is tried, in A to E order, and case is ignored. An
            // answer "bd" therefore marks option B only, in the state's border color.
            if (attemptedOption.contains("A") || attemptedOption.contains("a")) {
                tempColors[0] = borderColor
            } else if (attemptedOption.contains("B") || attemptedOption.contains("b")) {
                tempColors[1] = borderColor
            } else if (attemptedOption.contains("C") || attemptedOption.contains("c")) {
                tempColors[2] = borderColor
            } else if (attemptedOption.contains("D") || attemptedOption.contains("d")) {
                tempColors[3] = borderColor
            } else if (attemptedOption.contains("E") || attemptedOption.contains("e")) {
                tempColors[4] = borderColor
            }
            // For states 55 and 9, every option letter found in the correct answer is set to
            // #08BD80, overwriting the user's color at the same index. For example, with answer
            // "b", state 55 and correct answer "a", colorA becomes #08BD80 and colorB becomes
            // #EB5757.
            if (question.getAnswerState() == 55 || question.getAnswerState() == 9) {
                val crt = question.getCorrectAnswer()
                if (crt.contains("A") || crt.contains("a")) {
                    tempColors[0] = "#08BD80"
                }
                if (crt.contains("B") || crt.contains("b")) {
                    tempColors[1] = "#08BD80"
                }
                if (crt.contains("C") || crt.contains("c")) {
                    tempColors[2] = "#08BD80"
                }
                if (crt.contains("D") || crt.contains("d")) {
                    tempColors[3] = "#08BD80"
                }
                if (crt.contains("E") || crt.contains("e")) {
                    tempColors[4] = "#08BD80"
                }
            }
            tempColors
        } else {
            mutableListOf(
                defaultOptionBorderColor,
                defaultOptionBorderColor,
                defaultOptionBorderColor,
                defaultOptionBorderColor,
                defaultOptionBorderColor
            )
        }

        // The question text is wrapped in bold, and an inline style sets the page text to the
        // default border color and the background to bgColor.
        var strQues =
            ("<style> body {color: " + defaultOptionBorderColor + "; background-color: " + bgColor + ";}</style> <b style='line-height: 1.5;font-size:15px'>" + question.getQuestionText() + "</b>")
        // Options are appended only when non-empty. An image option that has a highlight color
        // gets a bordered box in that color; any other option gets its letter and text in the
        // option's color. The regex strips <p> and </p> tags and the newlines are removed, so
        // "<p>42</p>" becomes "42" inside this option's own paragraph.
        if (!TextUtils.isEmpty(question.getOptionA())) {
            strQues += (if (question.getOptionA()
                    .contains("<img") && !colorA.equals(defaultOptionBorderColor, ignoreCase = true)
            ) {
                ("<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorA + ";'>a. &nbsp;"
                        + question.getOptionA().replace(("</*p.*?>").toRegex(), "").replace("\n", "") + "</p>")
            } else ("<p style='margin-left: 5px; color:" + colorA + "'>a. &nbsp;"
                    + question.getOptionA().replace(("</*p.*?>").toRegex(), "").replace("\n", "") + "</p>"))
        }

        // Option B follows the same rule as option A, using colorB.
        if (!TextUtils.isEmpty(question.getOptionB())) {
            strQues += (if (question.getOptionB()
                    .contains("<img") && !colorB.equals(defaultOptionBorderColor, ignoreCase = true)
            ) {
                ("<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorB + ";'>b. &nbsp;"
                        + question.getOptionB().replace(("</*p.*?>").toRegex(), "").replace("\n", "") + "</p>")
            } else ("<p style='margin-left: 5px; color:" + colorB + "'>b. &nbsp;"
                    + question.getOptionB().replace(("</*p.*?>").toRegex(), "").replace("\n", "") + "</p>"))
        }

        // Options C, D and E repeat the same pattern with their own colors.
        if (!TextUtils.isEmpty(question.getOptionC())) {
            strQues += (if (question.getOptionC()
                    .contains("<img") && !colorC.equals(defaultOptionBorderColor, ignoreCase = true)
            ) {
                ("<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorC + ";'>c. &nbsp;"
                        + question.getOptionC().replace(("</*p.*?>").toRegex(), "").replace("\n", "") + "</p>")
            } else ("<p style='margin-left: 5px; color:" + colorC + "'>c. &nbsp;"
                    + question.getOptionC().replace(("</*p.*?>").toRegex(), "").replace("\n", "") + "</p>"))
        }

        if (!TextUtils.isEmpty(question.getOptionD())) {
            strQues += (if (question.getOptionD()
                    .contains("<img") && !colorD.equals(defaultOptionBorderColor, ignoreCase = true)
            ) {
                ("<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorD + ";'>d. &nbsp;"
                        + question.getOptionD().replace(("</*p.*?>").toRegex(), "").replace("\n", "") + "</p>")
            } else ("<p style='margin-left: 5px; color:" + colorD + "'>d. &nbsp;"
                    + question.getOptionD().replace(("</*p.*?>").toRegex(), "").replace("\n", "") + "</p>"))
        }

        if (!TextUtils.isEmpty(question.getOptionE())) {
            strQues += (if (question.getOptionE()
                    .contains("<img") && !colorE.equals(defaultOptionBorderColor, ignoreCase = true)
            ) {
                ("<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorE + ";'>e. &nbsp;"
                        + question.getOptionE().replace(("</*p.*?>").toRegex(), "").replace("\n", "") + "</p>")
            } else ("<p style='margin-left: 5px; color:" + colorE + "'>e. &nbsp;"
                    + question.getOptionE().replace(("</*p.*?>").toRegex(), "").replace("\n", "") + "</p>"))
        }

        // Every <img tag in the question and option HTML gets a width cap of 100% and a white
        // background.
        val imgStyleBg = "<img style='max-width: 100%; background-color:#FFFFFF' "
        strQues = "<link rel='stylesheet' type='text/css' href='solution.css' />" + strQues.replace(
            "<img ", imgStyleBg
        )
            .replace(("\"").toRegex(), "\"")
        // A null history URL is passed, and the page is loaded as UTF-8 HTML.
        binding.questionWebView.loadDataWithBaseURL(
            "file:///android_asset/", strQues, "text/html; charset=utf-8", "UTF-8", null
        )

        // A new client is set on every bind. When the page finishes, it reveals the row with the
        // same visibility changes as SolutionWebViewClient.
        binding.questionWebView.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.containerLayout.visibility = View.VISIBLE
                binding.shimmerLayout.visibility = View.GONE
                binding.spaceLayout.visibility = View.GONE
                Log.e("sol", "${position}wvquestion_ loaded")
            }
        }

        val solView: WebView = binding.solutionWebView
        // The solution WebView's client captures this row's position and binding.
        solView.webViewClient = SolutionWebViewClient(position, binding)

        // Answer Section Header
        if (question.getQuestionType() == 1) binding.userAnswerText.visibility = View.GONE
        else {
            // For every question type except 1, the user's answer is shown in bold HTML. It is
            // colored by state 5 or 55 and hidden for type 2 when the answer was correct.
            binding.userAnswerText.visibility = View.VISIBLE
            binding.userAnswerText.text =
                CommonUtil.fromHtmlCompatible("<b>Your Answer:</b> " + question.getUserAnswer())
            if (question.getAnswerState() == 5) {
                binding.userAnswerText.setTextColor(ContextCompat.getColor(context, R.color.correct_green))
                if (question.getQuestionType() == 2) binding.userAnswerText.visibility = View.GONE
            } else if (question.getAnswerState() == 55) binding.userAnswerText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.incorrect_red
                )
            )
        }
        // When the correct answer is empty, correctAnswerText keeps its current visibility and
        // text.
        if (!TextUtils.isEmpty(question.getCorrectAnswer())) {
            if (question.getQuestionType() == 1) {
                binding.correctAnswerText.visibility = View.GONE
            } else if (question.getQuestionType() == 2) {
                if (question.getAnswerState() == 5) {
                    binding.correctAnswerText.visibility = View.GONE
                } else {
                    binding.correctAnswerText.visibility = View.VISIBLE
                    // For type 2 the correct answer is shown in upper case, so "ac" appears as
                    // "AC". It is hidden when the user answered correctly.
                    binding.correctAnswerText.text =
                        CommonUtil.fromHtmlCompatible("<b>Correct Answer:</b> " + question.getCorrectAnswer().uppercase(Locale.getDefault()))
                }
            } else {
                binding.correctAnswerText.visibility = View.VISIBLE
                binding.correctAnswerText.text =
                    CommonUtil.fromHtmlCompatible("<b>Correct Answer:</b> " + question.getCorrectAnswer())
            }
        }
        // The average time is shown as the server sent it. Empty or "0" falls back to a fixed "0
        // s".
        if (!TextUtils.isEmpty(question.getAverageTime()) && !question.getAverageTime().equals("0", ignoreCase = true)) {
            binding.averageTimeText.text =
                CommonUtil.fromHtmlCompatible("<b>Average Time Taken:</b> " + question.getAverageTime())
        } else {
            binding.averageTimeText.text = CommonUtil.fromHtmlCompatible("<b>Average Time Taken:</b> 0 s")
        }

        /**--------------- Solution Section ----------------*/
        val textColor1 = String.format("#%01x", ContextCompat.getColor(context, R.color.black_white) and 0xFFFFFF)
        // Alpha is masked off before formatting, so, for example, 0xFFFAFAFA prints as "#fafafa".
        val textColor2 = String.format("#%02x", 0xFFFFFF and ContextCompat.getColor(context, R.color.screen_bg_white))
        // The solution HTML is forced to textColor1 on textColor2 with !important, and its images
        // are capped at 100% width. The final replace of "#0;" with "#000;" covers textColor1,
        // whose %01x format prints a value of 0 as "#0". It runs over the whole string, including
        // the solution's own HTML. An empty solution hides both the layout and the WebView.
        if (!TextUtils.isEmpty(question.getSolution())) {
            binding.solutionWebView.loadDataWithBaseURL(
                "file:///android_asset/",
                ("<link rel='stylesheet' type='text/css' href='solution.css' />" +
                        "<style> p {\n" +
                        "  line-height: 1.5;\n" +
                        "} *,body {color: " + textColor1 + " !important; background-color:" + textColor2 + " !important;}</style>" +
                        question.getSolution().replace(
                            "<img ",
                            "<img style='max-width: 100%; background-color:#121212' "
                        )
                            .replace(("\"").toRegex(), "\"")).replace("#0;", "#000;"),
                "text/html; charset=utf-8",
                "UTF-8",
                ""
            )
            binding.solutionWebView.visibility = View.VISIBLE
            binding.solutionLayout.visibility = View.VISIBLE
        } else {
            binding.solutionLayout.visibility = View.GONE
            binding.solutionWebView.visibility = View.GONE
        }

        /**----------------------------- * Marks Section * ----------------------*/
        when (question.getAnswerState()) {
            // State 5 shows only positive marks, prefixed with "+".
            5 -> {
                if (!TextUtils.isEmpty(question.getPositiveMarks())) {
                    binding.positiveMarksText.visibility = View.VISIBLE
                    binding.positiveMarksText.setText("+" + question.getPositiveMarks())
                } else binding.positiveMarksText.visibility = View.GONE
                binding.negativeMarksText.visibility = View.GONE
            }

            // State 55 shows only negative marks, prefixed with "-".
            55 -> {
                if (!TextUtils.isEmpty(question.getNegativeMarks())) {
                    binding.negativeMarksText.visibility = View.VISIBLE
                    binding.negativeMarksText.setText("-" + question.getNegativeMarks())
                } else binding.negativeMarksText.visibility = View.GONE
                binding.positiveMarksText.visibility = View.GONE
            }

            // States 9 and 99999 show both marks when present.
            9, 99999 -> {
                if (!TextUtils.isEmpty(question.getPositiveMarks())) {
                    binding.positiveMarksText.visibility = View.VISIBLE
                    binding.positiveMarksText.setText("+" + question.getPositiveMarks())
                } else binding.positiveMarksText.visibility = View.GONE
                if (!TextUtils.isEmpty(question.getNegativeMarks())) {
                    binding.negativeMarksText.visibility = View.VISIBLE
                    binding.negativeMarksText.setText("-" + question.getNegativeMarks())
                } else binding.negativeMarksText.visibility = View.GONE
            }

            // State 99 shows positive marks when the retake state is 5 and negative marks for any
            // other retake state. States outside this when leave both mark views unchanged.
            99 -> if (question.getRetakeState() == 5) {
                if (!TextUtils.isEmpty(question.getPositiveMarks())) {
                    binding.positiveMarksText.visibility = View.VISIBLE
                    binding.positiveMarksText.setText("+" + question.getPositiveMarks())
                } else binding.positiveMarksText.visibility = View.GONE
                binding.negativeMarksText.visibility = View.GONE
            } else {
                if (!TextUtils.isEmpty(question.getNegativeMarks())) {
                    binding.negativeMarksText.visibility = View.VISIBLE
                    binding.negativeMarksText.setText("-" + question.getNegativeMarks())
                } else binding.negativeMarksText.visibility = View.GONE
                binding.positiveMarksText.visibility = View.GONE
            }
        }

        // report
        val reportListener: View.OnClickListener = ReportDialogOpener(question, binding)
        // ReportDialogOpener captures this question and binding, so a report always refers to the
        // question bound when the listener was set.
        binding.reportText.setOnClickListener(reportListener)

        // discuss
        val discussQuestionListener = View.OnClickListener {
            // Each click builds fresh parameters from the current token, quizId and question id.
            val builder = CommonParams.Builder().apply {
                add(UserCacheManager.getInstance(context).getToken(), "token")
                add("YOUR_API_KEY", "apiKey")
                add(quizId, "QuizId")
                add(question.getQuestionId(), "QuestionId")
            }
            val params = CommonParams(builder)
            // The analytics event is logged on every click, before the request and whatever its
            // outcome.
            FirebaseAnalytics.getInstance(context)
                .logEvent("TestResultScr_discuss_question_click", null)
            val discussQuestionCall =
                RestClient.getInstance().discussQuestion(params.getMap())

            discussQuestionCall.enqueue(object : ResponseResolver<FeedbackResponse?>(
                context as Activity?,
                true,
                true,
                "Forum_DiscussQuestion",
                params.toString()
            ) {
                public override fun success(data: FeedbackResponse?) {
                    // On success, a message without "href", or an empty one, is shown in a
                    // CommonDialog. Otherwise CommonUtil.openFirstLink opens the link, and any
                    // exception becomes a toast. When isSuccess is false, a non-empty URL is
                    // opened through NavigationUtil instead.
                    if (data!!.isSuccess()) {
                        val message = data.getMessage()
                        if (TextUtils.isEmpty(message) || !message.contains("href")) {
                            CommonDialog(context as Activity).show(
                                null,
                                data.getMessage(),
                                "OK",
                                true,
                                EmptyDialogCallback()
                            )
                        } else {
                            try {
                                CommonUtil.openFirstLink(
                                    context as Activity,
                                    message
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Toast.makeText(
                                    context,
                                    R.string.something_went_wrong,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(data.getUrl())) {
                            NavigationUtil.openUrl(context, data.getUrl(), false, "QuizSolution")
                        }
                    }
                }

                // Request errors show nothing extra from this callback.
                public override fun onError(error: APIError?) {
                }
            })
        }
        binding.discussText.setOnClickListener(discussQuestionListener)

        if (!TextUtils.isEmpty(question.getMarkForReview()) && question.getMarkForReview().equals("1", ignoreCase = true)) {
            binding.collapseIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_mark_question_20dp))
        } else {
            binding.collapseIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_bookmark))
        }

        // The toggle works like this: empty or "0" becomes "1" and sends 1, "1" becomes "0" and
        // sends 0, and any other value stays as it is but sends 1. The Question and the icon
        // change before the network check, so an offline toggle updates the screen but sends no
        // request.
        binding.collapseIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var markForReview = 0

                if (TextUtils.isEmpty(question.getMarkForReview())) {
                    question.setMarkForReview("1")
                    Toast.makeText(context, "Marked for review", Toast.LENGTH_SHORT).show()
                    binding.collapseIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_mark_question_20dp))
                    markForReview = 1
                } else if (question.getMarkForReview().equals("0", ignoreCase = true)) {
                    question.setMarkForReview("1")
                    Toast.makeText(context, "Marked for review", Toast.LENGTH_SHORT).show()
                    binding.collapseIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_mark_question_20dp))
                    markForReview = 1
                } else if (question.getMarkForReview().equals("1", ignoreCase = true)) {
                    question.setMarkForReview("0")
                    binding.collapseIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_bookmark))
                } else {
                    markForReview = 1
                }

                if (!CommonUtil.isNetworkAvailable(context)) return

                val builder = CommonParams.Builder().apply {
                    add(quizId, "quizid")
                    add(question.getQuestionId(), "QuestionId")
                    add(markForReview, "selectedValue")
                    add(UserCacheManager.getInstance(context).getToken(), "token")
                    add("YOUR_API_KEY", "apiKey")
                }
                val params = CommonParams(builder)

                val call =
                    RestClient.getInstance().markForReview(params.getMap())

                // MarkForReviewResolver ignores both outcomes, so a failed request does not revert
                // the icon or the Question's field.
                call.enqueue(MarkForReviewResolver(context as Activity?,
                    "Test_OneTime_SaveQuestionsAnswerMarkForReview",
                    params.toString()))
            }
        })

        // The row is revealed here whether or not either WebView has finished loading.
        binding.containerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.visibility = View.GONE
        binding.spaceLayout.visibility = View.GONE
    }

    /**
     * Opens the report bottom sheet for one question. As an inner class, it uses the adapter's
     * context and keeps the row's binding for reopening the sheet.
     */
    inner class ReportDialogOpener(private val question: Question, private val binding: SolutionChildBinding) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val dialog = BottomSheetDialog(context)
            val bindingReport = DialogReportQuizQuestionBinding.inflate(LayoutInflater.from(context))
            dialog.setContentView(bindingReport.root)
            // setPeekHeight takes pixels, so a peek of 2000 lets the sheet open mostly or fully
            // expanded on most screens. The false argument skips the animation.
            dialog.behavior.setPeekHeight(2000, false)
            dialog.show()

            val listener = getListener(bindingReport, dialog)
            bindingReport.tvReport.setOnClickListener(listener)

            val dialogListener = DismissDialogListener(dialog)
            bindingReport.tvCancel.setOnClickListener(dialogListener)

            try {
                // Exceptions from the finishing and destroyed checks, or from show, are printed
                // and never propagate to the click.
                if (!(context as Activity).isFinishing && !context.isDestroyed) dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun getListener(
            dialogBinding: DialogReportQuizQuestionBinding, dialog: BottomSheetDialog
        ): ReportSubmitListener {
            return ReportSubmitListener(dialogBinding, dialog)
        }

        fun EditText.text(): String = text.toString()

        /**
         * Validates the report form, builds the reason text, optionally opens a second sheet, and
         * sends the report.
         */
        inner class ReportSubmitListener(
            private val dialogBinding: DialogReportQuizQuestionBinding,
            private val dialog: BottomSheetDialog
        ) :
            View.OnClickListener {
            override fun onClick(view: View) {
                val description: String =
                    dialogBinding.etUserInput.text.toString()
                // The description must be longer than 10 characters. For example, "bad answer" (10
                // characters) is rejected and "bad answer!" is accepted.
                if (TextUtils.isEmpty(description) || description.length <= 10) {
                    Toast.makeText(
                        context, "Please describe the issue in atleast 4-5 words.", Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                var wrongCount = ""
                var notifyTeacher = false
                // Each checked box appends a label with a leading space and a trailing " ; ".
                // Wrong Answer plus No solution gives " Wrong Answer ;  No solution / insufficient
                // explanation ; ", and the sent message is that text followed by " : " and the
                // description.
                wrongCount = if ((dialogBinding.cbWrongQues as android.widget.CompoundButton).isChecked) {
                    "$wrongCount Wrong Question ; "
                } else {
                    ""
                }
                if ((dialogBinding.cbWrongAns as android.widget.CompoundButton).isChecked) {
                    wrongCount = "$wrongCount Wrong Answer ; "
                    // Only Wrong Answer and No solution set notifyTeacher; the other two boxes
                    // only add text.
                    notifyTeacher = true
                }
                if ((dialogBinding.cbNoSol as android.widget.CompoundButton).isChecked) {
                    wrongCount = "$wrongCount No solution / insufficient explanation ; "
                    notifyTeacher = true
                }
                if ((dialogBinding.cbOtherIssues as android.widget.CompoundButton).isChecked) {
                    wrongCount = "$wrongCount Other issues ; "
                }

                // The form is dismissed before the follow-up sheet opens and before the request is
                // sent.
                dialog.dismiss()
                // The second sheet appears only when notifyTeacher is set and the question text
                // contains no "<img". Its done button gets an AskAiClickListener built from this
                // adapter, the sheet, the question id and the exam title.
                if (notifyTeacher && !question.getQuestionText().contains("<img")) {
                    val questionId: String = question.getQuestionId()
                    val examTitle: String = question.getExamTitle()
                    val dialog2 = BottomSheetDialog(
                        context, R.style.TransparentBottomSheetDialog
                    )
                    val binding = AskAiReportBinding.inflate(LayoutInflater.from(context))
                    dialog2.setContentView(binding.root)
                    binding.tvDone.setOnClickListener(
                        AskAiClickListener(
                            this@QuestionSolutionAdapter2, dialog2, questionId, examTitle
                        )
                    )
                    dialog2.show()
                }

                // The report is sent whether or not the second sheet was shown.
                val builder = CommonParams.Builder().apply {
                    add(UserCacheManager.getInstance(context).getToken(), "token")
                    add("YOUR_API_KEY", "apiKey")
                    add(question.getQuestionId(), "QuestionId")
                    add("$wrongCount : $description", "ErrorMessage")
                }
                val params = CommonParams(builder)

                // This call uses a client from RestClient.withTimeout(45) rather than the shared
                // getInstance().
                val reportQuestionCall = RestClient.withTimeout(45).reportQuestion(params.getMap())
                reportQuestionCall.enqueue(
                    ReportQuestionResolver(
                        context as Activity?, params.toString()
                    )
                )
            }

            // Handles the report reply. A status code of 200 shows a thank-you toast. Any other
            // code shows a CommonDialog whose title falls back to R.string.error when the server
            // sends none.
            inner class ReportQuestionResolver(activity: Activity?, params: String) :
                ResponseResolver<FeedbackResponse>(
                    activity,
                    false,
                    true,
                    "Test_ReportQuestion",
                    params
                ) {
                override fun success(data: FeedbackResponse?) {
                    val responseCode = data!!.getStatusCode()
                    if (responseCode == 200) {
                        Toast.makeText(
                            context,
                            "Thank you for reporting. \nWe will be asking the teacher to check this again in the next 7 days.",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        val title =
                            if (TextUtils.isEmpty(data.getTitle())) context.getString(R.string.error) else data.getTitle()
                        CommonDialog(context as Activity?).show(
                            title, data.getMessage(), context.getString(R.string.okay),
                            false,
                            ReportDialogCallback()
                        )
                    }
                }

                /**
                 * Request errors show nothing extra from this callback.
                 */
                override fun onError(error: APIError?) {
                }

                /**
                 * Confirming the error dialog clicks the row's report text again, which reopens a
                 * fresh report sheet for the same question.
                 */
                inner class ReportDialogCallback : CommonDialog.CommonDialogCallback {
                    override fun onConfirm() {
                        binding.reportText.performClick()
                    }
                }
            }
        }
    }

    /**
     * Closes the given sheet. It backs the report form's cancel button.
     */
    class DismissDialogListener(private val dialog: BottomSheetDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    /**
     * Confirming does nothing. It is used for the plain message dialog after a discuss request.
     */
    class EmptyDialogCallback : CommonDialog.CommonDialogCallback {
        override fun onConfirm() {
        }
    }

    /**
     * Sends the mark-for-review request with its tag and params, and takes no action on either
     * success or error.
     */
    class MarkForReviewResolver(context: Activity?, tag: String, params: String) :
        ResponseResolver<FeedbackResponse>(context, tag, params) {
        override fun success(data: FeedbackResponse?) {}
        override fun onError(error: APIError?) {}
    }
}
