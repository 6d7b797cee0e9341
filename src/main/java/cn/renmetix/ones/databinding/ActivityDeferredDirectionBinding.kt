/*
 * Inflates activity_deferred_direction and hands out its views. The layout's root
 * SmartRefreshLayout serves as both root and refreshLayout, and recyclerView is found by id under
 * it.
 */
package cn.renmetix.ones.databinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.renmetix.ones.R

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** View binding of activity_deferred_direction, written in the shape that Android generates. */
class ActivityDeferredDirectionBinding private constructor(
    override val root: SmartRefreshLayout,
    val recyclerView: RecyclerView,
    val refreshLayout: SmartRefreshLayout
) : ViewBinding {

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityDeferredDirectionBinding {
            // Inflating with attach false still lets parent supply the layout params. The view is
            // added to parent only when attachToParent is set.
            val root = inflater.inflate(R.layout.activity_deferred_direction, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityDeferredDirectionBinding(root as SmartRefreshLayout, root.findViewById(R.id.recyclerView), root)
        }
    }
}
