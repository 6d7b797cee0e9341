/*
 * Works as a builder: each setter stores one option and returns the same helper, and only show()
 * builds the views. show() stacks the title if set, then the custom view if set, then a row of two
 * buttons, inside a vertical LinearLayout. It sets that layout as the content of a new Dialog and
 * applies the cancel options. Tapping a button calls its listener with the dialog and the tapped
 * view. The dialog stays open unless the listener dismisses it.
 */
package cn.renmetix.ones.uikit.helper

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.renmetix.ones.uikit.listener.OnDialogClickListener

/**
 * Builds a dialog with a title, a custom view and a left and a right button; show() shows it and
 * hands it back.
 */
class DialogHelper private constructor(private val context: Context) {

    companion object {
        fun create(context: Context): DialogHelper = DialogHelper(context)
    }

    /**
     * Both the back-key cancel and the outside-tap cancel are on by default.
     */
    private var cancelable = true
    private var canceledOnTouchOutside = true
    private var title: String? = null
    private var customView: View? = null
    private var leftText: String? = null
    /**
     * Colours are colour ints handed straight to setTextColor; if never set, they stay 0.
     */
    private var leftColor = 0
    private var leftListener: OnDialogClickListener? = null
    private var rightText: String? = null
    private var rightColor = 0
    private var rightListener: OnDialogClickListener? = null

    fun cancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun canceledOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }

    fun title(title: String) = apply { this.title = title }

    fun customView(view: View) = apply { customView = view }

    fun leftButton(text: String, color: Int) = apply { leftText = text; leftColor = color }

    fun leftBtnClickListener(listener: OnDialogClickListener) = apply { leftListener = listener }

    fun rightButton(text: String, color: Int) = apply { rightText = text; rightColor = color }

    fun rightBtnClickListener(listener: OnDialogClickListener) = apply { rightListener = listener }

    fun show(): Dialog {
        // Every call builds a new Dialog from the stored options.
        val dialog = Dialog(context)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        // The title is drawn at 17 sp and the buttons at 16 sp, since TextView.textSize is in sp.
        title?.let { content.addView(textView(it).apply { textSize = 17f }) }
        customView?.let { content.addView(it) }
        val buttons = LinearLayout(context)
        // Both buttons are always added with width 0 and weight 1, so each takes half the row.
        // This holds even when a button's text was never set.
        buttons.addView(button(dialog, leftText, leftColor, leftListener), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(button(dialog, rightText, rightColor, rightListener), LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        content.addView(buttons)
        dialog.setContentView(content)
        // The cancel options are applied before show, so they are in force from the first frame.
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog.show()
        return dialog
    }

    /**
     * Shared by the title and both buttons: centred text with 36 px of padding above and below.
     */
    private fun textView(text: String?): TextView {
        val view = TextView(context)
        view.text = text
        view.gravity = Gravity.CENTER
        view.setPadding(0, 36, 0, 36)
        return view
    }

    private fun button(dialog: Dialog, text: String?, color: Int, listener: OnDialogClickListener?): TextView {
        val button = textView(text)
        button.textSize = 16f
        button.setTextColor(color)
        // With no listener, the tap does nothing and the dialog stays shown.
        button.setOnClickListener { listener?.onClick(dialog, it) }
        return button
    }
}
