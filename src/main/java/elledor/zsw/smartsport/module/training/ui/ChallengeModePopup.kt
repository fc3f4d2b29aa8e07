/*
 * Shows the models in a popup that slides in horizontally from its own width when shown. Entries
 * of type 0 fill a whole grid row and all others take one of two columns. Only clicks on type-1
 * entries reach the select listener, which gets the clicked entry, an earlier entry found by
 * walking back past a type-0 neighbour, and the position. The grid, click handler and data are all
 * wired during construction, so setOnSelectListener can be called at any time before a click.
 */
package elledor.zsw.smartsport.module.training.ui

import app.ui.adapter.ChallengeModeAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.util.XPopupUtils
import app.databinding.DialogChallengeModeBinding
import elledor.zsw.baselibrary.util.common.DimenUtils
import elledor.zsw.smartsport.entitys.other.ChallengeModeVo

/**
 * Popup pinned to a fixed 112dp width, with its height from XPopupUtils.getScreenHeight; the models are shown in a
 * two-column grid.
 */
class ChallengeModePopup(private val context: Context, private val models: ArrayList<ChallengeModeVo>) : PopupWindow(context) {
    private val binding: DialogChallengeModeBinding =
        DialogChallengeModeBinding.inflate(LayoutInflater.from(context))
    private val adapter: ChallengeModeAdapter by lazy { ChallengeModeAdapter() }
    /**
     * Gets the clicked entry, the earlier entry found for it (null when none), and the adapter
     * position; while null, clicks do nothing.
     */
    private var onSelectListener: ((item: ChallengeModeVo, model: ChallengeModeVo?, index: Int) -> Unit)? = null

    /**
     * Both getters recompute on every read, but init reads them only once, so the popup size is
     * fixed at construction.
     */
    private val screenHeight: Int
        get() {
            return XPopupUtils.getScreenHeight(context)
        }

    private val popupWidth: Int
        get() {
            return DimenUtils.dpToPx(context.resources, 112)
        }

    init {
        contentView = binding.root
        setupGrid()
        width = popupWidth
        height = screenHeight
        isOutsideTouchable = true
    }

    private fun setupGrid() {
        val manager = GridLayoutManager(context, 2)
        binding.recyclerView.apply {
            adapter = this@ChallengeModePopup.adapter
            layoutManager = manager
        }

        // Gives type 0 both spans of the two-column grid. Example: types [0,1,1,0,1] lay out as
        // rows [0], [1,1], [0], [1].
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.data[position].type) {
                    0 -> {
                        Log.d("XieWei", "item $position type = ${adapter.data[position].type}")
                        2
                    }
                    else -> {
                        Log.d("XieWei", "item $position type = ${adapter.data[position].type}")
                        1
                    }
                }
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as ChallengeModeVo
            if (item.type == 1) {
                // Takes the entry just before the click, and skips back one more when that entry
                // is type 0. Example: types [1,0,1] and a click at 2 give previousIndex 1, which
                // is type 0, so model becomes the entry at 0. A click at 0 leaves model null.
                var previousIndex = position - 1
                var model : ChallengeModeVo? = null
                if (previousIndex != -1) {
                    model = adapter.data[previousIndex] as ChallengeModeVo
                    if (model.type == 0) {
                        previousIndex--
                        model = adapter.data[previousIndex] as ChallengeModeVo
                    }
                }

                onSelectListener?.invoke(item, model, position)
            }

        }
        // Data is set last, after the span lookup and the click handler are installed.
        adapter.setData(models)
    }

    fun setOnSelectListener(listener: ((item: ChallengeModeVo, model: ChallengeModeVo?, index: Int) -> Unit)?) {
        onSelectListener = listener
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        ObjectAnimator.ofFloat(contentView, "translationX", width.toFloat(), 0f).apply {
            duration = 500
            start()
        }
    }
}
