/*
 * Starts the app as a person would, on a fresh install, against TradeServer:
 *   mvn -q test -Dtest=StartApp -Dtaps=同意,递延方向
 * After the launch and after each step of -Dtaps (an on-screen text to tap; "launch" to launch the
 * app again; "pull down" or "pull up" to drag the screen) it prints the texts on screen and writes
 * target/screens/<step>.png.
 */
package cn.renmetix.ones.stubs

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w411dp-h891dp-xhdpi")
class StartApp {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TradeServer.startForApp()
        }
    }

    @Test
    fun start() {
        val screen = Screen()
        screen.launch()
        val steps = listOf("launch") + System.getProperty("taps", "").split(',').filter { it.isNotBlank() }
        steps.forEachIndexed { i, step ->
            when {
                i == 0 -> {}
                step == "launch" -> screen.launch()
                step == "pull down" -> screen.drag(0.3f, 0.8f)
                step == "pull up" -> screen.drag(0.8f, 0.3f)
                else -> screen.tap(step)
            }
            println("== $i $step: ${screen.top()?.javaClass?.simpleName ?: "app closed"}\n${screen.texts()}")
            screen.screenshot(File("target/screens/$i.png"))
        }
    }
}
