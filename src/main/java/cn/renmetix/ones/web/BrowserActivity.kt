/*
 * start puts the title and the URL into the Intent extras. initView reads them back, sets the
 * title on the Toolbar that BaseVbActivity adds, and loads the URL. The loading happens in a
 * WebView that forms the whole binding.
 */
package cn.renmetix.ones.web

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.viewbinding.ViewBinding

import cn.renmetix.ones.uikit.base.ui.BaseVbActivity

/**
 * Shows a web page under a title bar with the given title.
 */
class BrowserActivity : BaseVbActivity<ViewBinding>() {

    companion object {
        private const val TITLE = "title"
        private const val URL = "url"

        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(URL, url)
            context.startActivity(intent)
        }
    }

    /**
     * There is no layout file: the binding is an anonymous ViewBinding whose root is a WebView
     * made in code. That is why initView casts mBinding.root back to WebView.
     */
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?, attach2Parent: Boolean): ViewBinding {
        val webView = WebView(this)
        return object : ViewBinding {
            override val root: View = webView
        }
    }

    override fun initView() {
        super.initView()
        // mTitleBar exists only when hasTitleBar() is true, which is the default kept here.
        mTitleBar?.title = intent.getStringExtra(TITLE)
        val webView = mBinding.root as WebView
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.webViewClient = WebViewClient()
        // The !! throws if the activity is started without a url extra.
        webView.loadUrl(intent.getStringExtra(URL)!!)
    }
}
