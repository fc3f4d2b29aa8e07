/*
 * Shows a daily sign-in screen with a calendar that marks signed days. initData requests the sign
 * list, and the confirm button sends a sign request whose success requests the list again, so the
 * screen is always rebuilt from a fresh list. showSignList fills the calendar adapter with a
 * two-level map, keyed first by a yyyyMM month string and then by a yyyyMMdd day string, and
 * updates the labels and the button. The inner CheckinDayAdapter reads that map for each cell it
 * binds. initView has to run before initData, because it creates mBinding and mPresenter, which
 * initData uses.
 */
package elledor.zsw.smartsport.module.personal.ui

import app.contract.SignContract
import app.contract.SignView
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.databinding.ActivitySignBinding
import app.network.request.ApiRequest
import app.presenter.SignPresenter
import com.dhs.tennis.R
import java.util.Calendar
import java.util.HashMap
import elledor.zsw.baselibrary.util.common.CalendarUtil
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.baselibrary.view.calendar.adpter.VagueAdapter
import elledor.zsw.baselibrary.view.calendar.entity.Date
import elledor.zsw.baselibrary.view.calendar.util.DateUtil
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.other.Checkin
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.SignListVo
import elledor.zsw.smartsport.entitys.response.SignVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class SignActivity : BaseMVPActivity<SignContract>(), SignView {

    private lateinit var mBinding: ActivitySignBinding
    /**
     * Same instance as the one given to the calendar view, so showSignList only has to replace its
     * data; it stays null until initCalendar runs.
     */
    private var adapter: VagueAdapter<Map<String, Map<String, Checkin>>>? = null
    private var selectedDate: Date? = null
    private val monthPattern = "yyyyMM"
    /**
     * A cell is marked only if a server signDate is exactly the string DateUtil.formatDate makes
     * with this pattern for that cell's date.
     */
    private val dayPattern = "yyyyMMdd"

    override fun initArgs(intent: Intent?) {

    }

    override fun initData() {
        mBinding.titleBar.setTitle("每日签到")
        initCalendar()

        val baseModel = BaseModel()
        baseModel.accountId = SpUtil.getAccountId()
        baseModel.token = SpUtil.getToken()
        // Account id and token come from SpUtil; the reply reaches showSignList.
        mPresenter.sendRequest(ApiRequest(Constant.SIGN_LIST,"sign_list",baseModel))
    }

    override fun initView() {
        mBinding = ActivitySignBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mPresenter = SignPresenter(this)
        // Tapping the button does not change the calendar directly; the refresh happens in
        // onSignSuccess.
        mBinding.btnConfirm.setOnClickListener {
            val baseModel = BaseModel()
            baseModel.accountId = SpUtil.getAccountId()
            baseModel.token = SpUtil.getToken()
            mPresenter.sendRequest(ApiRequest(Constant.SIGN,"sign",baseModel))
        }

    }

    private fun initCalendar() {
        mBinding.calendarView.canDrag = false
        mBinding.calendarView.setScaleEnable(true)
        mBinding.calendarView.setShowOverflowDate(false)
        mBinding.calendarView.canFling = false
        // The adapter starts with an empty map, so no cell is marked until showSignList supplies
        // data.
        val map = HashMap<String, Map<String, Checkin>>()
        adapter = CheckinDayAdapter(R.layout.layout_action_calendar_item)
        adapter!!.data = map
        mBinding.calendarView.setVagueAdapter(adapter)

    }

    /**
     * signVo is not read; the list request that follows drives the button state, totals and marks.
     */
    override fun onSignSuccess(signVo: SignVo) {
        val baseModel = BaseModel()
        baseModel.accountId = SpUtil.getAccountId()
        baseModel.token = SpUtil.getToken()
        mPresenter.sendRequest(ApiRequest(Constant.SIGN_LIST,"sign_list",baseModel))
    }

    override fun showSignList(signList: SignListVo) {
        // If today cannot be parsed and getCalendar returns null, the device's current time is
        // used instead.
        val calendar = CalendarUtil.getCalendar(signList.today, CalendarUtil.STR_FOMATER_DATA_TIME)
            ?: Calendar.getInstance()

        mBinding.tvDate.text = CalendarUtil.getCalDateString(calendar, CalendarUtil.STR_FOMATER_DATA)
        // Calendar.MONTH is zero-based in java.util.Calendar and is passed unchanged into Date and
        // into the month key.
        selectedDate = Date(calendar[Calendar.YEAR],calendar[Calendar.MONTH],calendar[Calendar.DAY_OF_MONTH])
        mBinding.calendarView.setMonth(selectedDate!!)
        val signInDatas1 = HashMap<String, Checkin>()
        val signInDatas = HashMap<String, Map<String, Checkin>>()
        // There is only one outer key, today's month. Every signDate is put in its inner map, but
        // a cell is looked up under its own month key, so a day of another month finds no entry
        // and stays unmarked.
        signInDatas[DateUtil.formatDate(selectedDate!!.year, selectedDate!!.month, selectedDate!!.dayOfMonth, monthPattern)] = signInDatas1
        val signData = signList.signData
        signData?.let{
            if (signData.isNotEmpty()) {
                // Blank dates are dropped, duplicate dates collapse into one key, and the empty
                // Checkin only marks presence.
                signData.filter { !StringUtils.isBlank(it.signDate) }
                    .forEach { signInDatas1[it.signDate!!] = Checkin() }
            }
        }
        adapter?.data = signInDatas
        adapter?.notifyDataSetChanged()
        // Once today is signed, the button is disabled and relabelled, and nothing here enables it
        // again.
        if(signList.isSignToday!!){
            mBinding.btnConfirm.isEnabled = false
            mBinding.btnConfirm.text = "已签到"
        }
        mBinding.tvPoint.text = "我的总积分：" + signList.points
        mBinding.tvCount.text = "已累计签到" + signList.signCount + "天"

    }

    private inner class CheckinDayAdapter(@LayoutRes dayLayout: Int) :
        VagueAdapter<Map<String, Map<String, Checkin>>>(dayLayout) {
        override fun onBindVague(convertView: View, year: Int, month: Int, day: Int) {
            val ivFinished = convertView.findViewById<View>(R.id.iv_action_finished) as ImageView
            // Without data the cell is left exactly as it was.
            val signInDatas = data ?: return
            val signIns = signInDatas[DateUtil.formatDate(year, month, day, monthPattern)]
            if (signIns == null) {
                ivFinished.visibility = View.GONE
            } else {
                // For example, when today is in some month and a signDate equals the yyyyMMdd
                // string of a day in that month, that day's cell gets the icon and the orange
                // background.
                val checkin = signIns[DateUtil.formatDate(year, month, day, dayPattern)]
                ivFinished.visibility = if (checkin != null) View.VISIBLE else View.GONE
                if (ivFinished.visibility == View.VISIBLE) {
                    convertView.setBackgroundColor(resources.getColor(R.color.text_orange2))
                }
            }
        }

        override fun flagToday(todayView: View) {
            val tvDay = todayView.findViewById<View>(R.id.tv_day_of_month) as TextView
        }

        override fun flagNotToday(view: View?, date: Date?) {
            val tvDay = view?.findViewById<View>(R.id.tv_day_of_month) as TextView
        }
    }
}
