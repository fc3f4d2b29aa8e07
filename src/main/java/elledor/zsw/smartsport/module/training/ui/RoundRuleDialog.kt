/*
 * Shows a challenge round's rules in a centered popup: group, round and target areas, total tries,
 * hit target, coin reward, and a nine-box grid with the round's areas checked. onCreate fills
 * every text at once but sets up the grid 200 ms later, and checked areas are restored 50 ms after
 * that setup. The coin reward comes from the round's coin list, chosen by passTimes.
 */
package elledor.zsw.smartsport.module.training.ui

import android.content.Context
import android.view.View
import app.databinding.RoundRuleDialogBinding
import com.dhs.tennis.R
import com.lxj.xpopup.core.CenterPopupView
import elledor.zsw.smartsport.entitys.response.ChallengeModeResp
import elledor.zsw.smartsport.entitys.response.Coin

class RoundRuleDialog(ctx: Context, val round: ChallengeModeResp, val group: Int, val passTimes: Int?) : CenterPopupView(ctx){
    private lateinit var mBinding: RoundRuleDialogBinding
   private fun setupAreaView(binding: RoundRuleDialogBinding, dialog: RoundRuleDialog){
        binding.nineBoxGrid.switchMode(true)
        binding.nineBoxGrid.switchShowMode(true)
        binding.nineBoxGrid.initNineAreaPoint()
        binding.nineBoxGrid.printAreaCoordinate()
        // Areas are checked only after the grid's mode switches and point setup above have run.
        dialog.postDelayed({restoreCheckedAreas(dialog, binding)}, 50)

    }

   private fun restoreCheckedAreas(
        dialog: RoundRuleDialog, binding: RoundRuleDialogBinding) {
        // A null area list checks nothing; each value is used as a grid index after toInt().
        dialog.round.areaRealValue()?.forEach { i ->
            binding.nineBoxGrid.updateCheckedArea(i.toInt(),true)
        }
    }

    private fun onCloseClick(view: View){
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_round_rule
    }

    override fun onCreate() {
        super.onCreate()
        val binding = RoundRuleDialogBinding.bind(popupImplView)
        this.mBinding = binding
        postDelayed({ setupAreaView(binding,this)},200)
        binding.tvGroup.text = String.format(resources.getString(R.string.group_x), group.toString())
        // Type 1 picks the serve wording; any other type, including null, uses the plain round
        // wording.
        if(round.typeRealValue() == 1){
            binding.tvRound.text = String.format(resources.getString(R.string.round_x_rule_x_serve), round.roundRealValue().toString(), round.areaDisplayStr())
        }else
        {
            binding.tvRound.text = String.format(resources.getString(R.string.round_x_rule_x), round.roundRealValue().toString(), round.areaDisplayStr())
        }
        binding.tvPlayTotal.text = String.format(resources.getString(R.string.total_play_try_x), round.amountRealValue() ?: 0)
        binding.tvPlayTarget.text = String.format(resources.getString(R.string.round_rate_x), round.hitAmountRealValue() ?: 0)
        val coins = round.coin
        // With passTimes null the first coin entry's gain is used. Otherwise it is the first entry
        // whose times is at least passTimes: times [1, 3, 5] and passTimes 2 picks the entry with
        // times 3. No match gives 0, and a null times counts as 0.
        val num = if (passTimes == null) {
            coins?.get(0)?.gainRealValue() ?: 0
        }else{
            coins?.filter { it ->
                passTimes <= (it.timesRealValue() ?: 0)
            }?.firstOrNull()?.gainRealValue() ?: 0
        }
        binding.tvRewardsCoin.text = String.format(resources.getString(R.string.rewards_coins), num)
        binding.ivClose.setOnClickListener(this::onCloseClick)
    }
}
