package cn.renmetix.ones.lib.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Builds styled text for a TextView; each setter acts on the text appended just before it.
 */
class SpanUtils private constructor(private val textView: TextView) {

    companion object {
        fun with(textView: TextView): SpanUtils = SpanUtils(textView)
    }

    private val builder = SpannableStringBuilder()
    private var start = 0

    fun append(text: CharSequence) = apply {
        // The start is recorded before appending, so setters span only the newest piece. After
        // "ab" then "cd", start is 2 and spans cover 2..4.
        start = builder.length
        builder.append(text)
    }

    fun setForegroundColor(color: Int) = setSpan(ForegroundColorSpan(color))

    fun setBackgroundColor(color: Int) = setSpan(BackgroundColorSpan(color))

    fun setClickSpan(clickSpan: ClickableSpan) = setSpan(clickSpan)

    /** Puts the text on the TextView and makes its click spans clickable. */
    fun create(): SpannableStringBuilder {
        textView.text = builder
        textView.movementMethod = LinkMovementMethod.getInstance()
        return builder
    }

    private fun setSpan(span: Any) = apply {
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended later. Calling a
        // setter twice stacks two spans on one range.
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
