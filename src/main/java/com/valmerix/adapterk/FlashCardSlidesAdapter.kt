/*
 * Binds the pages of the flash card pager, where each slide record takes one of three forms chosen
 * from its fields. A record with option A is a graded question, one with only a question is a
 * two-sided card, and one with neither is the upgrade slide. The option listeners share state
 * through this adapter: answerPosition and selectedAnswers track picks on multi-answer slides, and
 * turned holds the card positions showing their back. The companion's static helpers let those
 * Java listeners reach typefaces, solution HTML and option layouts by letter.
 */
package com.valmerix.adapterk

import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.valmerix.DrawableIds
import com.valmerix.FontRes
import com.valmerix.R
import com.valmerix.activity.ClickHandler
import com.valmerix.databinding.ItemFlashCardSlideBinding
import com.valmerix.model.FlashCardSlidesRecord
import com.valmerix.ui.FlashCardActivityNew

/**
 * The flash card pager's slides. A slide with options is a question slide (its option listeners grade it);
 * one with only a question is a card that turns to its answer on a tap (clickListener.onItemClick); the empty
 * slide the screen inserts for users without a plan leads to the plans (ClickHandler kind 4).
 */
class FlashCardSlidesAdapter(
    val activity: FlashCardActivityNew,
    val courseId: String,
    pages: ArrayList<FlashCardSlidesRecord>?,
    @JvmField
    val clickListener: FlashCardActivityNew
) : RecyclerView.Adapter<FlashCardSlidesAdapter.OptionsViewHolder>() {

    /**
     * A null page list becomes an empty one, so getItemCount never sees null.
     */
    var pageList: ArrayList<FlashCardSlidesRecord> = pages ?: ArrayList()
    var flashCardStyleValue: String? = null
    var isDarkMode = false
    var optionListener: OptionSelectedListener? = null
    /**
     * Read-only alias of optionListener; both are null until a listener is set.
     */
    val activityHolder: OptionSelectedListener? get() = optionListener
    /** The letters picked on the slide at answerPosition (multi-answer slides). */
    var selectedAnswers: ArrayList<String>? = ArrayList()
    /**
     * -1 means no slide has had a pick yet, so the first pick always starts a fresh set.
     */
    var answerPosition = -1
    /** Cards turned to their answer side. */
    val turned = HashSet<Int>()
    var isTestMode = true
    val mainHandler: Handler? = Handler(Looper.getMainLooper())
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
    val prefs: SharedPreferences? = PreferenceManager.getDefaultSharedPreferences(activity)
    /**
     * Loaded from resources on first use, then reused for every bind.
     */
    val blackLatoTypeface: Typeface? by lazy { ResourcesCompat.getFont(activity, FontRes.lato_black) }
    val regularLatoTypeface: Typeface? by lazy { ResourcesCompat.getFont(activity, R.font.lato_regular) }

    /**
     * Implementers write only optionSelected. The other two names forward to it by default.
     */
    interface OptionSelectedListener {
        fun optionSelected(position: Int)
        fun onOptionSelected(position: Int) = optionSelected(position)
        fun onOptionClicked(position: Int) = optionSelected(position)
    }

    /**
     * Index 0 is the front face and 1 the back, as frontCard and backCard below.
     */
    class CardFace(@JvmField val index: Int)

    inner class OptionsViewHolder(val binding: ItemFlashCardSlideBinding) : RecyclerView.ViewHolder(binding.root) {
        /** Marks the option [answer] names as the right one. */
        fun highlightCorrectOption(answer: String?) {
            // Stops if answer is null or is not a single letter a to e. For example, "a,c" finds
            // no layout, so nothing is marked.
            val layout = optionLayout(binding, answer ?: return) ?: return
            // Child 1 of an option row is its text view and child 0 its letter label, as
            // onBindViewHolder also assumes.
            layout.background = ResourcesCompat.getDrawable(activity.resources, DrawableIds.green_border_new, null)
            (layout.getChildAt(1) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_tickrightoption, 0)
        }
    }

    /**
     * The text is not consulted: every option gets the same lazily loaded regular face.
     */
    fun getRegularTypeface(text: String?): Typeface? = regularLatoTypeface

    /**
     * Unlike the regular face, this one is fetched from resources on each call.
     */
    fun getBoldTypeface(text: String?): Typeface? = ResourcesCompat.getFont(activity, FontRes.lato_bold)

    /** The solution as a page in the screen's text colour. */
    fun wrapInLightHtml(html: String?): String =
        "<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>body{color:" +
            (if (isDarkMode) "#FFFFFF" else "#000000") + ";background:transparent;}</style></head><body>" +
            (html ?: "") + "</body></html>"

    override fun getItemCount(): Int = pageList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionsViewHolder =
        OptionsViewHolder(ItemFlashCardSlideBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: OptionsViewHolder, position: Int) {
        val slide = pageList[position]
        val b = holder.binding
        // Option A decides the kind. A slide with neither options nor question is the upgrade
        // slide inserted for users without a plan.
        val isQuestion = !slide.optionA.isNullOrEmpty()
        val isUpgrade = !isQuestion && slide.question.isNullOrEmpty()
        b.upgradeButton.visibility = if (isUpgrade) View.VISIBLE else View.GONE
        // The listener is set on every bind, but the button only shows on the upgrade slide.
        b.upgradeButton.setOnClickListener(ClickHandler(this, 4))
        b.cardFront.visibility = if (isUpgrade) View.GONE else View.VISIBLE
        b.cardFront.text = slide.question
        b.optionsLayout.visibility = if (isQuestion) View.VISIBLE else View.GONE
        b.solutionLayout.visibility = View.GONE
        // The back shows only on a plain card whose position is in turned, so recycled holders
        // start face up unless turned.
        b.cardBack.visibility = if (!isQuestion && !isUpgrade && position in turned) View.VISIBLE else View.GONE
        // Null parts are dropped and the rest joined by a blank line, e.g. answer "X" with no
        // explanation gives just "X".
        b.cardBack.text = listOfNotNull(slide.answer, slide.explanation).joinToString("\n\n")
        b.cardFront.setOnLongClickListener(LongPressConsumer())
        b.cardBack.setOnLongClickListener(LongPressConsumerAlt())
        b.cardBack.setOnTouchListener(PressTouchListener(this, position))
        // Question slides clear the front's listener so a recycled holder does not keep a card's
        // turn action.
        b.cardFront.setOnClickListener(if (isQuestion) null else PositionClickListener(this, position))
        // Cards and the upgrade slide need nothing below.
        if (!isQuestion) return
        // The option listeners read the answer and the solution under either name.
        if (slide.correctAnswer == null) slide.correctAnswer = slide.answer else if (slide.answer == null) slide.answer = slide.correctAnswer
        if (slide.solution == null) slide.solution = slide.explanation else if (slide.explanation == null) slide.explanation = slide.solution
        // One right letter grades the first pick (1); several ("a,c") let the user pick a set.
        val mode = if (slide.correctAnswer!!.contains(',')) 2 else 1
        b.solutionWebView.webViewClient = FlashCardWebViewClient(this)
        // Position i pairs option text i with listener i. The fifth option uses
        // AnswerOptionClickListener.
        val texts = listOf(slide.optionA, slide.optionB, slide.optionC, slide.optionD, slide.optionE)
        val listeners = listOf(
            OptionAClickListener(this, position, mode, holder, slide), OptionBClickListener(this, position, mode, holder, slide),
            OptionCClickListener(this, position, mode, holder, slide), OptionDClickListener(this, position, mode, holder, slide),
            AnswerOptionClickListener(this, position, mode, holder, slide)
        )
        for (i in 0..4) {
            // "abcde"[i] always names a known letter, so the layout is never null here.
            val layout = optionLayout(b, "abcde"[i].toString())!!
            val label = layout.getChildAt(0) as TextView
            val text = layout.getChildAt(1) as TextView
            // An empty or null option text hides its row, e.g. a four-option slide hides E.
            layout.visibility = if (texts[i].isNullOrEmpty()) View.GONE else View.VISIBLE
            // Selection, fade, border and tick are reset because a recycled holder may carry a
            // graded slide's look.
            layout.isSelected = false
            layout.alpha = 1f
            layout.background = null
            layout.setOnClickListener(listeners[i])
            text.text = texts[i]
            text.typeface = getRegularTypeface(texts[i])
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            label.typeface = regularLatoTypeface
        }
    }

    companion object {
        @JvmField val frontCard = CardFace(0)
        @JvmField val backCard = CardFace(1)

        /**
         * Static forms so Java listeners can call the instance helpers with the adapter passed in.
         */
        @JvmStatic fun getRegularTypeface(adapter: FlashCardSlidesAdapter, text: String?) = adapter.getRegularTypeface(text)

        @JvmStatic fun getBoldTypeface(adapter: FlashCardSlidesAdapter, text: String?) = adapter.getBoldTypeface(text)

        @JvmStatic fun wrapSolutionHtml(adapter: FlashCardSlidesAdapter, html: String?) = adapter.wrapInLightHtml(html)

        /** A pick on another slide than the last one starts a new set of picked letters. */
        @JvmStatic fun setSlideAnswer(adapter: FlashCardSlidesAdapter, letter: String, position: Int) {
            // A pick on slide 3 after picks on slide 5 sets answerPosition to 3 and empties
            // selectedAnswers. A further pick on slide 3 keeps the list.
            if (adapter.answerPosition != position) {
                adapter.answerPosition = position
                adapter.selectedAnswers = ArrayList()
            }
        }

        /** After grading, the options that are neither the pick nor the right one fade. */
        @JvmStatic fun applyOptionLayout(binding: ItemFlashCardSlideBinding, picked: String, correct: String) {
            // With pick "b" and right answer "d", options b and d stay at full opacity while a, c
            // and e drop to 0.5.
            for (letter in listOf("a", "b", "c", "d", "e")) {
                optionLayout(binding, letter)!!.alpha = if (letter == picked || letter == correct) 1f else 0.5f
            }
        }

        /**
         * Any other string, including multi-letter answers, gives null.
         */
        fun optionLayout(binding: ItemFlashCardSlideBinding, letter: String): LinearLayout? = when (letter) {
            "a" -> binding.optionALayout
            "b" -> binding.optionBLayout
            "c" -> binding.optionCLayout
            "d" -> binding.optionDLayout
            "e" -> binding.optionELayout
            else -> null
        }
    }
}
