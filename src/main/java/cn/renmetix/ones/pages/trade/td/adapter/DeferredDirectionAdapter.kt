/*
 * Binds one row per deferred-direction record, showing its exchange date and one payment direction
 * for each of the ag, au and mau fields. Each direction code goes through getType for the label
 * and getDirectionColor for the text color. The same code therefore always yields a matching pair:
 * "1" gives the long-pays-short label in the market-up color, "2" the short-pays-long label in the
 * market-down color, and "3" shows none in gray. An empty or unknown code shows undecided in gray.
 */
package cn.renmetix.ones.pages.trade.td.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.renmetix.ones.R
import cn.renmetix.ones.databinding.ItemDeferredDirectionBinding
import cn.renmetix.ones.lib.utils.LogUtil
import cn.renmetix.ones.pages.trade.td.data.DeferredDirectionListBean
import cn.renmetix.ones.uikit.base.adapter.BaseRVbAdapter

class DeferredDirectionAdapter(context: Context, data: List<DeferredDirectionListBean.DeferredDirectionBean>)
    : BaseRVbAdapter<ItemDeferredDirectionBinding,DeferredDirectionListBean.DeferredDirectionBean>(context, data as MutableList<DeferredDirectionListBean.DeferredDirectionBean>?) {
    /**
     * The three products follow the same two-step pattern, so a fourth would need its own TextView
     * in the binding plus both calls.
     */
    override fun onBindView(
        binding: ItemDeferredDirectionBinding,
        entity: DeferredDirectionListBean.DeferredDirectionBean
    ) {
        super.onBindView(binding, entity)
        binding.tvDate.text = formatDate(entity.exch_date)
        binding.tvAg.text = getType(entity.pay_direction_ag)
        binding.tvAg.setTextColor(getDirectionColor(entity.pay_direction_ag))

        binding.tvAu.text = getType(entity.pay_direction_au)
        binding.tvAu.setTextColor(getDirectionColor(entity.pay_direction_au))

        binding.tvMau.text = getType(entity.pay_direction_mau)
        binding.tvMau.setTextColor(getDirectionColor(entity.pay_direction_mau))
    }

    /**
     * Turns "20240105" into "2024/01/05". Null or empty input is returned as is; a string shorter
     * than six characters makes insert throw, and the input is then returned unchanged.
     */
    fun formatDate(dateStr:String?):String?{
        if (TextUtils.isEmpty(dateStr)){
            return dateStr
        }
        try {
            val sb = StringBuilder(dateStr!!)
            // The second slash goes at index 7, not 6, because the first insert already shifted
            // the text by one. For example, "20240105" becomes "2024/0105" and then "2024/01/05".
            sb.insert(4,"/")
            sb.insert(7,"/")
            return sb.toString()
        }catch (e:Exception){
            // Only logged; the caller still gets the raw string below.
            LogUtil.d("异常"+e)
        }

        return dateStr
    }

    fun getDirectionColor(direction: String?):Int{
        // Gray is the fallback for empty input and for any code other than "1" to "3". Code "3"
        // sets the same gray explicitly.
        var color:Int = ContextCompat.getColor(mContext, R.color.baseui_text_gray_999999)
        if (TextUtils.isEmpty(direction)){
            return color
        }
        when(direction){
            "1"->color = ContextCompat.getColor(mContext, R.color.baseui_text_market_up)
            "2"->color = ContextCompat.getColor(mContext, R.color.baseui_text_market_down)
            "3"->color = ContextCompat.getColor(mContext, R.color.baseui_text_gray_999999)
        }

        return color
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        viewType: Int
    ): ItemDeferredDirectionBinding {
        // attachToRoot is false because RecyclerView adds the item view itself. Attaching it here
        // would give the view a parent too early.
        return ItemDeferredDirectionBinding.inflate(inflater, parent, false)
    }

    /**
     * Any null or unrecognised code, not just a missing one, falls to the undecided label.
     */
    fun getType(direction: String?): String {
        return when (direction) {
            "1" -> "多付空"
            "2" -> "空付多"
            "3" -> "无"
            else -> "方向未定"
        }
    }
}
