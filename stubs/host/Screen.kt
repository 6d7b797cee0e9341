/*
 * Stand-in for the device's launcher, touch screen and display, under Robolectric: launches the
 * app as its icon does, follows the activities that it starts, taps on-screen texts as a finger
 * does, drags, and reads and draws what is on screen.
 */
package cn.renmetix.ones.stubs

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.renmetix.ones.SplashActivity

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import java.io.File
import java.time.Duration

class Screen {
    val activities = mutableListOf<Activity>()

    /** The activity on top, null once the app has closed. */
    fun top(): Activity? = activities.lastOrNull { !it.isFinishing }

    /** The dialog that the top activity shows, if any. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && (it.context as ContextWrapper).baseContext === top() }

    /** Launches the app anew, as after it was closed. */
    fun launch() {
        activities.forEach(Activity::finish)
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        activities += Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        settle()
    }

    /** Taps the middle of the shown text, preferring a view that shows just that text. */
    fun tap(text: String) {
        val shown = textViews()
        val view = shown.lastOrNull { it.text.toString() == text } ?: shown.lastOrNull { it.text.contains(text) }
            ?: error("no view shows \"$text\"")
        val offset = view.text.indexOf(text) + text.length / 2
        val line = view.layout.getLineForOffset(offset)
        val x = view.layout.getPrimaryHorizontal(offset) + view.totalPaddingLeft
        val y = (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f + view.totalPaddingTop
        // Unlike a real finger, whose events enter the window at screen coordinates and pass
        // through every parent, these go straight to the view in its own coordinates.
        touch(view, listOf(x to y, x to y))
    }

    /** Drags a finger over the top window from one height to another, in fractions of its height. */
    fun drag(from: Float, to: Float) {
        val root = roots().last()
        touch(root, (0..10).map { root.width / 2f to root.height * (from + (to - from) * it / 10) })
    }

    private fun touch(view: View, points: List<Pair<Float, Float>>) {
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == points.size - 1) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16L, action, x, y, 0))
        }
        settle()
    }

    /** Runs the main looper, following started activities, until what is shown has not changed for a while. */
    fun settle() {
        var last = ""
        var same = 0
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { intent ->
                @Suppress("UNCHECKED_CAST")
                val type = javaClass.classLoader.loadClass(intent.component!!.className) as Class<Activity>
                activities += Robolectric.buildActivity(type, intent).setup().get()
            }
            val now = texts()
            same = if (now == last) same + 1 else 0
            if (same == 6) return
            last = now
            Thread.sleep(20)
        }
    }

    private fun roots(): List<View> = listOfNotNull(top()?.window?.decorView, dialog()?.window?.decorView)

    fun textViews(): List<TextView> {
        val found = mutableListOf<TextView>()
        fun walk(view: View) {
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
            if (view is TextView && view.text.isNotEmpty()) found += view
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        roots().forEach(::walk)
        return found
    }

    /** The shown texts, one line for the texts of one parent. */
    fun texts(): String = textViews().groupBy { it.parent }.values.joinToString("\n") { row -> row.joinToString("  ") { it.text } }

    /** Draws the top activity, and its dialog over it, into a PNG file. */
    fun screenshot(file: File) {
        val root = top()?.window?.decorView ?: return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog()?.window?.decorView?.let {
            canvas.drawColor(0x66000000)
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
