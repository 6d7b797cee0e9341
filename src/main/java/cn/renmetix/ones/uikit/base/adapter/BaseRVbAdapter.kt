/*
 * Subclasses supply getViewBinding to inflate a row and onBindView to fill it. onCreateViewHolder
 * wraps each binding in a ViewHolder, and onBindViewHolder passes that binding together with the
 * list item at the row's position. Changes to the list show only after the adapter is notified.
 */
package cn.renmetix.ones.uikit.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView adapter over the very list it is given, one view binding a row.
 */
abstract class BaseRVbAdapter<VB : ViewBinding, T>(val mContext: Context, private val mData: MutableList<T>?) :
    RecyclerView.Adapter<BaseRVbAdapter.ViewHolder<VB>>() {

    class ViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    abstract fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?, viewType: Int): VB

    open fun onBindView(binding: VB, entity: T) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<VB> =
        ViewHolder(getViewBinding(LayoutInflater.from(mContext), parent, viewType))

    override fun onBindViewHolder(holder: ViewHolder<VB>, position: Int) {
        onBindView(holder.binding, mData!![position])
    }

    /**
     * A null list counts as zero rows, so the !! in onBindViewHolder is never reached for it.
     */
    override fun getItemCount(): Int = mData?.size ?: 0
}
