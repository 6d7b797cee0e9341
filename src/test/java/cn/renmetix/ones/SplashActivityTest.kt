/*
 * Robolectric tests of the first-launch consent flow, driven through Screen. A launch shows a
 * dialog whose text starts with 温馨提示. Agreeing stores consent, runs agreeInit and opens
 * MainActivity. Declining leaves no activity and keeps asking on later launches. A policy link
 * opens BrowserActivity.
 */
package cn.renmetix.ones

import android.webkit.WebView

import cn.renmetix.ones.lib.enums.EnvEnum
import cn.renmetix.ones.net.client.HttpSimClient
import cn.renmetix.ones.pages.home.helper.HomeCacheHelper
import cn.renmetix.ones.stubs.Screen
import cn.renmetix.ones.uitls.ChannelUtil
import cn.renmetix.ones.web.BrowserActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashActivityTest {
    private val screen = Screen()

    @Test
    fun agreeStoresConsentAndOpensMainThenNextLaunchSkipsTheDialog() {
        screen.launch()
        assertTrue(screen.texts().startsWith("温馨提示"))
        val metrics = RuntimeEnvironment.getApplication().resources.displayMetrics
        // The dialog is the screen width less 30 dp on each side, each side rounded as
        // SizeUtils.dp2px does. At density 2.0 on a 720 px screen, that is 720 - 2 * 60 = 600.
        assertEquals(metrics.widthPixels - 2 * (30 * metrics.density + 0.5f).toInt(), screen.dialog()!!.window!!.attributes.width)

        // agreeInit picks the environment of the setting's type.
        System.setProperty("ones.env", "3")
        // The property is cleared in finally, so type 3 does not leak into other tests.
        try {
            screen.tap("同意")
        } finally {
            System.clearProperty("ones.env")
        }
        // Type 3 gives TEMP_ENV, which shows that tapping 同意 ran agreeInit with the property in
        // place.
        assertSame(EnvEnum.TEMP_ENV, HttpSimClient.env)
        assertTrue(HomeCacheHelper.getHasAgreePrivacyPolicy())
        assertTrue(screen.top() is MainActivity)

        // A second launch sees the stored flag and goes straight to MainActivity with no dialog.
        screen.launch()
        assertTrue(screen.top() is MainActivity)
        assertNull(screen.dialog())
    }

    @Test
    fun declineClosesTheAppAndTheDialogComesAgain() {
        screen.launch()
        screen.tap("暂不同意")
        // Declining leaves no activity on top and never sets the flag, so the next launch asks
        // again.
        assertNull(screen.top())
        assertFalse(HomeCacheHelper.getHasAgreePrivacyPolicy())

        screen.launch()
        assertTrue(screen.texts().startsWith("温馨提示"))
    }

    @Test
    fun policyLinkOpensBrowserWithItsTitleAndUrl() {
        screen.launch()
        // The tap targets the link text inside the dialog, brackets included.
        screen.tap("《用户协议》")
        val browser = screen.top() as BrowserActivity
        // The browser's title drops the 《》 brackets shown in the dialog text.
        assertEquals("用户协议", browser.mTitleBar!!.title)
        // ShadowWebView records the last URL loaded, which must equal the user-agreement link from
        // ChannelUtil.
        assertEquals(ChannelUtil.getUserAgreementLink(), shadowOf(browser.mBinding.root as WebView).lastLoadedUrl)
    }
}
