/*
 * Sets the theme before super.onCreate, inflates the calculator layout by hand and wraps its views
 * in a binding built by position, passing null for the views this layout lacks. Three listeners
 * then share the one input: backspace trims a character, equals runs a recursive-descent parser
 * and formats its number, and the result label copies on a long click.
 */
package com.valmerix.opencalculator

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.valmerix.R
import com.valmerix.databinding.OnetimeCountDialogBinding

/**
 * The calculator screen: an expression typed into the input is worked out on "=" and shown in the
 * result label, which a long click copies (CopyResultLongClickListener). The theme comes from
 * ThemeModeResolver. The layout binds through OnetimeCountDialogBinding's calculator variant.
 */
class MainActivity : AppCompatActivity() {
    lateinit var binding: OnetimeCountDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        val theme = ThemeModeResolver(this).getTheme()
        // A theme of 0 means none was resolved; setTheme has to run before super.onCreate so that
        // the views inflate with it.
        if (theme != 0) setTheme(theme)
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_open_calculator, null) as ConstraintLayout
        // The binding's constructor takes views by position: the input sits in the timeLeft slot,
        // backspace in cancelButton, the result in attemptedLabel and equals in submitButton, and
        // the listeners below reach them through those names.
        binding = OnetimeCountDialogBinding(
            root, null, null, null, null, root.findViewById<EditText>(R.id.input), null, null, null,
            root.findViewById<ImageButton>(R.id.backspaceButton), root.findViewById<TextView>(R.id.resultDisplay),
            null, null, null, null, root.findViewById<Button>(R.id.equalsButton)
        )
        setContentView(root)
        binding.attemptedLabel.setOnLongClickListener(CopyResultLongClickListener(this))
        val input = binding.timeLeft as EditText
        binding.cancelButton.setOnClickListener {
            // Deletes only the last character; on an empty input nothing happens.
            if (input.text.isNotEmpty()) input.text.delete(input.text.length - 1, input.text.length)
        }
        binding.submitButton.setOnClickListener {
            binding.attemptedLabel.text = try {
                val value = ExpressionParser(input.text.toString()).parse()
                // A whole result prints without a decimal part: 6/3 gives 2.0, which equals its
                // floor, so it shows as 2, while 7/2 shows 3.5. The bound keeps toLong from
                // clamping huge values; infinity (1/0) and NaN (0/0) fall through to toString.
                if (value == Math.floor(value) && !value.isInfinite() && Math.abs(value) < Long.MAX_VALUE.toDouble()) value.toLong().toString() else value.toString()
            } catch (e: RuntimeException) {
                getString(R.string.something_went_wrong)
            }
        }
    }

    /** Works out +, -, *, / and brackets over decimal numbers, with the usual precedence. */
    private class ExpressionParser(text: String) {
        /**
         * Spaces are dropped and the × and ÷ signs mapped to * and /, so "2 × 3" parses as 2*3.
         */
        private val s = text.replace(" ", "").replace('×', '*').replace('÷', '/')
        private var pos = 0

        /**
         * Anything left after a full sum, such as the ) in "2)", is rejected rather than ignored.
         */
        fun parse(): Double {
            val value = sum()
            if (pos != s.length) throw IllegalArgumentException("Unexpected '" + s[pos] + "'")
            return value
        }

        /**
         * Folds left to right, so 8-3-2 gives 3, not 7; each operand is a whole product, which
         * makes * and / bind tighter than + and -.
         */
        private fun sum(): Double {
            var value = product()
            while (pos < s.length && (s[pos] == '+' || s[pos] == '-')) {
                value = if (s[pos++] == '+') value + product() else value - product()
            }
            return value
        }

        private fun product(): Double {
            var value = factor()
            while (pos < s.length && (s[pos] == '*' || s[pos] == '/')) {
                value = if (s[pos++] == '*') value * factor() else value / factor()
            }
            return value
        }

        private fun factor(): Double {
            // Unary minus recurses, so --2 is 2 and -(1+2) is -3.
            if (pos < s.length && s[pos] == '-') { pos++; return -factor() }
            if (pos < s.length && s[pos] == '(') {
                pos++
                val value = sum()
                if (pos >= s.length || s[pos++] != ')') throw IllegalArgumentException("Missing ')'")
                return value
            }
            val start = pos
            while (pos < s.length && (s[pos].isDigit() || s[pos] == '.')) pos++
            return s.substring(start, pos).toDouble()
        }
    }
}
