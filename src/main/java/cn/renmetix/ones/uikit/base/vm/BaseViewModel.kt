package cn.renmetix.ones.uikit.base.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * BaseLoadActivity ignores the value; only the update itself counts.
 */
open class BaseViewModel : ViewModel() {
    /** Set when a request ends, with its answer or a failure, so that the screen stops its spinner. */
    val loadFinishLiveData = MutableLiveData<Boolean>()
}
