/*
 * Builds its layout in code rather than from a resource: one padded TextView is the whole content,
 * and tapping it launches DeferredDirectionActivity. Other screens open this screen through start.
 */
package cn.renmetix.ones

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.ComponentActivity

import cn.renmetix.ones.pages.trade.td.ui.DeferredDirectionActivity

/**
 * Main screen reached from the splash; its one entry opens the deferred directions.
 */
class MainActivity : ComponentActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entry = TextView(this)
        entry.text = "递延方向"
        entry.textSize = 18f
        entry.setPadding(48, 48, 48, 48)
        entry.setOnClickListener { DeferredDirectionActivity.start(this) }
        // The entry fills the width but is only as tall as its text plus the padding. That padding
        // is 48 px on each side, because setPadding takes pixels.
        setContentView(entry, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
