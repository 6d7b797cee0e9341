package cn.renmetix.ones.uikit.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toolbar

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity built on a view binding, with a title bar above it unless hasTitleBar() says no.
 * onCreate runs beforeInit, sets the content view, then initView and initData.
 */
abstract class BaseVbActivity<VB : ViewBinding> : ComponentActivity() {

    val mContext: Context
        get() = this

    lateinit var mBinding: VB

    var mTitleBar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it can set what must precede it, such as the theme.
        beforeInit()
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root is placed below.
        mBinding = getViewBinding(layoutInflater, null, false)
        if (hasTitleBar()) {
            val titleBar = Toolbar(this)
            // mTitleBar stays null when hasTitleBar() is false.
            mTitleBar = titleBar
            val content = LinearLayout(this)
            content.orientation = LinearLayout.VERTICAL
            content.addView(titleBar)
            // The binding root fills the space under the title bar.
            content.addView(mBinding.root, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
            setContentView(content)
        } else {
            setContentView(mBinding.root)
        }
        // initView runs before initData, so views are ready when data arrives.
        initView()
        initData()
    }

    abstract fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?, attach2Parent: Boolean): VB

    /** Runs before the content view is set. */
    open fun beforeInit() {}

    open fun hasTitleBar(): Boolean = true

    open fun initView() {}

    open fun initData() {}
}
