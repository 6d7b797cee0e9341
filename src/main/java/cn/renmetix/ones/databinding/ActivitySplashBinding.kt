/*
 * Inflates activity_splash and wraps its root, which must be a FrameLayout; otherwise the cast
 * fails at once.
 */
package cn.renmetix.ones.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import cn.renmetix.ones.R

/** View binding of activity_splash, written in the shape that Android generates. */
class ActivitySplashBinding private constructor(override val root: FrameLayout) : ViewBinding {

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivitySplashBinding {
            val root = inflater.inflate(R.layout.activity_splash, parent, false)
            // As in the other bindings, the root joins parent only when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return ActivitySplashBinding(root as FrameLayout)
        }
    }
}
