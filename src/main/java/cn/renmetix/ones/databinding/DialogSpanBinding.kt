/*
 * Inflates dialog_span, whose root must be a TextView, and exposes tvContent from it.
 */
package cn.renmetix.ones.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import cn.renmetix.ones.R

/** View binding of dialog_span, written in the shape that Android generates. */
class DialogSpanBinding private constructor(override val root: TextView, val tvContent: TextView) : ViewBinding {

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogSpanBinding {
            val root = inflater.inflate(R.layout.dialog_span, parent, false)
            if (attachToParent) parent?.addView(root)
            // findViewById also matches the view it is called on, so tvContent is the root itself
            // when the root carries that id.
            return DialogSpanBinding(root as TextView, root.findViewById(R.id.tvContent))
        }
    }
}
