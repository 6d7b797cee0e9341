/*
 * Callback of a DialogHelper button: it receives the dialog and the tapped view.
 */
package cn.renmetix.ones.uikit.listener

import android.app.Dialog
import android.view.View

interface OnDialogClickListener {
    fun onClick(dialog: Dialog, view: View)
}
