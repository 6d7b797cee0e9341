/*
 * Inflates one row of the deferred-direction list, a LinearLayout, and finds its date cell by id.
 * It also finds the three direction cells for Ag, Au and mAu the same way.
 */
package cn.renmetix.ones.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import cn.renmetix.ones.R

/** View binding of item_deferred_direction, written in the shape that Android generates. */
class ItemDeferredDirectionBinding private constructor(
    override val root: LinearLayout,
    val tvAg: TextView,
    val tvAu: TextView,
    val tvDate: TextView,
    val tvMau: TextView
) : ViewBinding {

    companion object {
        /**
         * With attachToParent false, parent only lends its layout params and adding the row is
         * left to the caller, which is what a RecyclerView row needs.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemDeferredDirectionBinding {
            val root = inflater.inflate(R.layout.item_deferred_direction, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemDeferredDirectionBinding(
                root as LinearLayout,
                root.findViewById(R.id.tvAg),
                root.findViewById(R.id.tvAu),
                root.findViewById(R.id.tvDate),
                root.findViewById(R.id.tvMau)
            )
        }
    }
}
