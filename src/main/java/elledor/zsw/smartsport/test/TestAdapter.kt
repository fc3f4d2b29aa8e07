/*
 * Binds each TestDto in a recycler list to the item_test layout, showing only the model's title in
 * mTextView.
 */
package elledor.zsw.smartsport.test

import android.content.Context
import com.dhs.tennis.R
import elledor.zsw.baselibrary.view.common.bgaadapter.BGARecyclerViewAdapter
import elledor.zsw.baselibrary.view.common.bgaadapter.BGAViewHolderHelper

/**
 * 测试
 */

class TestAdapter(context: Context) : BGARecyclerViewAdapter<TestDto>(context, R.layout.item_test){

    /**
     * Runs for each bound row. No other TestDto field reaches the row.
     */
    override fun fillData(viewHolderHelper: BGAViewHolderHelper, position: Int, model: TestDto) {
        viewHolderHelper.setText(R.id.mTextView, model.title)
    }

}
