/*
 * Shows the system splash screen, then either opens the main screen at once or first asks for
 * privacy consent. beforeInit installs the splash with a custom exit animation that bounces the
 * icon off the top before removing the splash view. initData reads the stored consent flag: if it
 * is set, jumpToMain opens MainActivity and closes this screen. Otherwise a dialog shows styled
 * text with two links that open BrowserActivity. Agreeing saves the flag, runs the app's agreeInit
 * and then navigates; declining just finishes.
 */
package cn.renmetix.ones

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider

import cn.renmetix.ones.databinding.ActivitySplashBinding
import cn.renmetix.ones.databinding.DialogSpanBinding
import cn.renmetix.ones.lib.manage.AppProvider
import cn.renmetix.ones.lib.utils.ScreenUtil
import cn.renmetix.ones.lib.utils.SpanUtils
import cn.renmetix.ones.pages.home.helper.HomeCacheHelper
import cn.renmetix.ones.uikit.base.ui.BaseVbActivity
import cn.renmetix.ones.uikit.helper.DialogHelper
import cn.renmetix.ones.uikit.listener.OnDialogClickListener
import cn.renmetix.ones.uikit.utils.ResUtil
import cn.renmetix.ones.uikit.utils.SizeUtils
import cn.renmetix.ones.uitls.ChannelUtil
import cn.renmetix.ones.web.BrowserActivity

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope

class SplashActivity : BaseVbActivity<ActivitySplashBinding>() {

    companion object {
        /**
         * Opens this activity with an empty options Bundle.
         */
        fun start(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            context.startActivity(intent, Bundle())
        }

        /**
         * The icon's Y offset goes from 0 to 50 px, then from 50 to minus the splash view's
         * height. With a 2000 px view it ends at -2000, fully above its start.
         */
        private fun playExitAnimation(provider: SplashScreenViewProvider) {
            // 获取启动画面的图标视图
            val icon = provider.iconView

            // 先向下移动 50
            val moveDown = ObjectAnimator.ofFloat(icon, View.TRANSLATION_Y, 0f, 50f)
            // 再向上移动启动画面视图高度的距离，让图标移出
            val moveUp = ObjectAnimator.ofFloat(
                icon,
                View.TRANSLATION_Y,
                50f,
                -provider.view.height.toFloat()
            )

            // 组合动画为顺序播放
            val bounceSet = AnimatorSet()
            // moveUp starts at 50f, where moveDown ends, so the icon does not jump between the two
            // steps.
            bounceSet.playSequentially(moveDown, moveUp)


            // 动画结束后移除启动画面视图
            bounceSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                // With a custom exit listener the library no longer removes the splash view
                // itself, so this call is the only thing that clears it from over the content.
                override fun onAnimationEnd(animation: Animator) {
                    provider.remove()
                }
            })

            // 启动动画
            bounceSet.start()
        }
    }

    var mSplashScreen: SplashScreen? = null

    lateinit var mCoroutineScope: CoroutineScope


    private var canNavigate: AtomicBoolean = AtomicBoolean(true)

    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach2Parent: Boolean
    ): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(inflater, parent, attach2Parent)
    }

    override fun beforeInit() {
        super.beforeInit()

        // The splash library requires installation before setContentView, so this must stay in the
        // earliest init hook.
        val screen = installSplashScreen()

        // Replaces the default exit, which makes playExitAnimation responsible for removing the
        // splash view.
        screen.setOnExitAnimationListener { provider ->
            playExitAnimation(provider)
        }


    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()

        // The flag is read on every launch, so the dialog keeps appearing until the user agrees
        // once.
        if (HomeCacheHelper.getHasAgreePrivacyPolicy()) {
            jumpToMain()

        } else {
            showPrivacyDialog()
        }

    }

    override fun initView() {
        super.initView()

    }

    /**
     * The transition is set right after startActivity. finish() removes the splash from the back
     * stack, so Back from the main screen does not return here.
     */
    private fun jumpToMain() {
        MainActivity.start(mContext)

        overridePendingTransition(
            R.anim.zoom_small_in,
            R.anim.zoom_small_out
        )

        finish()
    }

    /**
     * The width is the screen width minus the padding in dp on both sides. With a 1080 px screen
     * at density 3 and padding 30, each side takes 90 px, leaving 900. Reassigning
     * window.attributes makes the window apply the change.
     */
    private fun adjustDialogWidth(dialog: Dialog, padding: Int) {

        dialog.window?.let { window ->
            window.attributes?.let { params ->
                params.height = WindowManager.LayoutParams.WRAP_CONTENT

                // 计算屏幕宽度
                val screenWidth = ScreenUtil.getScreenWidth()

                params.width = screenWidth - SizeUtils.dp2px(padding) * 2
                window.attributes = params
            }
        }
    }

    private fun showPrivacyDialog() {
        val binding = DialogSpanBinding.inflate(layoutInflater)


        val dialog = DialogHelper.create(this)
            .cancelable(true)
            .canceledOnTouchOutside(false)
            .title("温馨提示")
            .customView(binding.root)
            .leftButton(
                "暂不同意", ContextCompat.getColor(
                    mContext,
                    R.color.baseui_text_gray_666666
                )
            )
            .leftBtnClickListener(object : OnDialogClickListener {
                override fun onClick(dialog: Dialog, view: View) {
                    // Only the screen closes; the flag stays unset, so the next launch asks again.
                    finish()
                }

            })
            .rightButton("同意", ContextCompat.getColor(mContext, R.color.baseui_text_theme_color_deep))
            .rightBtnClickListener(object : OnDialogClickListener {
                override fun onClick(dialog: Dialog, view: View) {

                    // The flag is saved and agreeInit runs before navigation, so the app finishes
                    // its consent-dependent setup before the main screen starts.
                    HomeCacheHelper.setHasAgreePrivacyPolicy(true)
                    // Assumes AppProvider returns the App instance; any other type throws
                    // ClassCastException.
                    val app = AppProvider.provide() as App
                    app.agreeInit()

                    jumpToMain()
                }

            })
            .show()

        // Stops a tapped link from drawing a coloured highlight box.
        binding.tvContent.highlightColor = Color.TRANSPARENT

        val content = "感谢您信任并下载使用${ChannelUtil.getName()}APP。我们十分重视并理解您对个人隐私信息的保护。同意"
        val privacyTitle = ChannelUtil.getName() + "用户隐私政策"

        // The text is built in segments: intro, privacy link, "和", user-agreement link, then
        // closing text. Each style call follows the append it applies to.
        SpanUtils.with(binding.tvContent)
            .append(content)
            .setForegroundColor(ContextCompat.getColor(this, R.color.trade_test_dialog_remind))
            .append(getString(R.string.jyzx_agreement))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {

                    BrowserActivity.start(
                        this@SplashActivity,
                        privacyTitle,
                        ChannelUtil.getPrivacyAgreementLink()
                    )
                }

                // super is not called, so the link keeps the foreground colour set below instead
                // of the default link colour, and it has no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .setForegroundColor(ContextCompat.getColor(this, R.color.trade_test_dialog_notification))
            .setBackgroundColor(Color.TRANSPARENT)
            .append("和")
            .setForegroundColor(ContextCompat.getColor(this, R.color.trade_test_dialog_remind))
            .append("《用户协议》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {

                    BrowserActivity.start(
                        this@SplashActivity,
                        "用户协议",
                        ChannelUtil.getUserAgreementLink()
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .setForegroundColor(ResUtil.getColor(R.color.trade_test_dialog_notification))
            .append(getString(R.string.privacy_policy_content2))
            .setForegroundColor(ResUtil.getColor(R.color.trade_test_dialog_remind))
            .create()

        // Runs after show(), giving a 30 dp margin on each side.
        adjustDialogWidth(dialog, 30)

    }


}
