// Stand-in for androidx.viewbinding.ViewBinding, which no registry here serves: the one member
// that the app's view bindings and base classes use.
package androidx.viewbinding

import android.view.View

interface ViewBinding {
    val root: View
}
