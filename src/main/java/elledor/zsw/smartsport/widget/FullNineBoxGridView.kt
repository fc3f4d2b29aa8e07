/*
 * Draws a padded three-by-three grid of numbered areas, lets the user tick areas by tapping, and
 * plots landing points given in another coordinate space while counting how many land in each area
 * and in the ticked ones. initNineAreaPoint must run once the view has a size: it builds nineArea,
 * the corner polygons that touch handling, point counting and the checked-area fill all look up by
 * id 1 to 9. Touches and updateCheckedArea edit checkedArea, and addPointWithCoordinateTransform
 * appends to points and raises both hit counters. onDraw renders all of this state, and reset
 * clears it. The orientation read from attributes picks how incoming points are rotated and how
 * ids are laid out.
 */
package elledor.zsw.smartsport.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import elledor.zsw.smartsport.R

/**
 * Registers itself as its own touch listener, so all tap handling lives in onTouch rather than in
 * an onTouchEvent override.
 */
class FullNineBoxGridView : View, View.OnTouchListener {

    private val linePaint = Paint()
    private val tableLinePaint = Paint()

    /**
     * Read only once in init when linePaint is set up, so changing it later does not change the
     * drawn grid.
     */
    private var nineLineWidth = 2f
    private var tableLineWidth = 2f

    /**
     * Compared only against ORIENTATION_V; any other value takes the horizontal branches in every
     * method.
     */
    private var orientation: Int = 0          // 屏幕放置方向
    /**
     * Radius in pixels of each landing-point circle drawn in onDraw.
     */
    private val placementRadius = 10f    // 落点圆半径

    // 区域字样的画笔
    private val textPaint = Paint()
    private val textHitCountPaint = Paint()

    // 按下的坐标
    private var pressX:Float? = null
    private var pressY:Float? = null

    // 选定区域
    private val checkedArea:ArrayList<Int> = ArrayList()

    /**
     * When false, onTouch hands events to the default View handling, so taps no longer change
     * checkedArea; reset sets it back to true.
     */
    var canCheckArea:Boolean = true

    private val pointPaint = Paint()

    private val checkedAreaPaint = Paint()

    /**
     * Landing points already scaled to the padded content area; onDraw adds paddingStart and
     * paddingTop when drawing them. Order matters because the last entry is drawn highlighted.
     */
    private val points = ArrayList<PointF>()


    // 落点命中所选区域的次数
    var hitCheckAreaCount = 0
        /**
         * Grows by one for every checked area that contains a new point, so one point counts once
         * per matching checked id.
         */
        private set

    /**
     * Ids with no hits have no entry, so onDraw shows counts only for areas where something
     * landed.
     */
    val subAreaHitCount:HashMap<Int, Int> = HashMap()      // 记录命中子区域的状态

    /**
     * Set by initNineAreaPoint to three quarters of a cell's width; e.g. a padded width of 600
     * gives cells 200 wide, an inset of 25 on each side and a 150-wide rectangle.
     */
    private var cellWidth:Float = 0f                // 单个格子内绘制矩形的宽度（已扣除左右内缩）
    private var cellHeight:Float = 0f               // 单个格子内绘制矩形的高度（已扣除上下内缩）

    /**
     * One eighth of a cell dimension; drawCheckedArea adds it to a cell's first corner so the fill
     * sits centred inside the grid lines.
     */
    private var cellInsetWidth:Float = 0f           // 矩形宽度内缩
    private var cellInsetHeight:Float = 0f          // 矩形高度内缩

    // 按照id区分九宫格内的矩形。例如[id = 1, 对应矩形的四个点坐标]
    private val nineArea:HashMap<Int, ArrayList<PointF>> = HashMap()

    /**
     * Only switchMode changes this; it decides whether a new tick from a tap or from
     * updateCheckedArea keeps earlier selections.
     */
    var isMultiMode: Boolean = false
        private set

    /**
     * Called from onTouch only, with the area id and its new state; switchMode, updateCheckedArea
     * and reset change the selection without calling it.
     */
    var onCheckedChangedListener: ((id:Int, check:Boolean) -> Unit)? = null

    constructor(context: Context?) : super(context) {
        init(null, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) :
            super(context, attrs, defStyle, defStyleRes) {
        init(attrs, defStyle)
    }

    /**
     * Reads the orientation, configures every Paint once and installs the touch listener; all four
     * constructors funnel here.
     */
    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        // Load attributes
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.NineBoxGridView
        )

        // 获取屏幕方向
        orientation =
            typedArray.getInt(1, ORIENTATION_V)

        typedArray.recycle()

        // 九宫格画笔
        linePaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            color = context.getColor(com.dhs.tennis.R.color.nine_box_grid_line_color)
            strokeWidth = nineLineWidth
        }

        // 桌面画笔
        tableLinePaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            color = context.getColor(com.dhs.tennis.R.color.nine_box_table_line_color)
            strokeWidth = tableLineWidth

        }

        // 区域文本画笔
        textPaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            color = context.getColor(com.dhs.tennis.R.color.nine_box_text_color_al)
            textSize = 32f
            // CENTER alignment makes the x passed to drawText the horizontal middle of each label.
            textAlign = Paint.Align.CENTER  // 居中
        }

        // 区域命中次数画笔
        textHitCountPaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            color = context.getColor(com.dhs.tennis.R.color.nine_box_text_hit_count_color)
            textSize = 26f
            typeface = Typeface.DEFAULT_BOLD
            // RIGHT alignment ends the count text at the given x, which onDraw places 24 px left
            // of a cell's bottom-right corner.
            textAlign = Paint.Align.RIGHT   // 居右
        }

        // 落点画笔
        pointPaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            style = Paint.Style.FILL
            color = context.getColor(com.dhs.tennis.R.color.white)
        }

        checkedAreaPaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            color = context.getColor(com.dhs.tennis.R.color.nine_box_checked_area)
            style = Paint.Style.FILL
        }

        // Without this call onTouch is never invoked, since the class uses the listener instead of
        // overriding onTouchEvent.
        this.setOnTouchListener(this)
    }

    /**
     * Takes a point measured in a source space of originWidth by originHeight, converts it to view
     * content coordinates, stores it, updates both hit counters and requests a redraw; the view
     * must be laid out and initNineAreaPoint must have run, or the scaling uses a zero size and
     * there are no polygons to test.
     */
    fun addPointWithCoordinateTransform(point:PointF, originWidth:Float, originHeight:Float) {

        Log.d(TAG, "addPointWithCoordinateTransform(point.x=${point.x}, point.y=${point.y}, originWidth=$originWidth, originHeight=$originHeight)")

        when (orientation) {
            ORIENTATION_V -> {      // 坐标旋转后换算到视图尺寸
                val newPoint = PointF()

                // Rotates the source axes: source y becomes view x, and the source x measured back
                // from originWidth becomes view y.
                newPoint.x = point.y
                newPoint.y = originWidth - point.x

                // originHeight is stretched over the width minus start padding and originWidth
                // over twice the height minus top padding. Example with no padding, origin 100 by
                // 200, view 300 by 400 and point (75, 50): rotation gives (50, 25), then x =
                // 300*50/200 = 75 and y = 800*25/100 = 200.
                newPoint.x = (width - paddingStart) * newPoint.x/originHeight
                newPoint.y = (height * 2 - paddingTop) * newPoint.y/originWidth

                Log.d(TAG, "width = $width, height = $height, paddingStart = $paddingStart, paddingTop = $paddingTop")
                Log.d(TAG, "newPoint.x=${newPoint.x}, newPoint.y=${newPoint.y}")

                points.add(newPoint)

                // 判断是否落在所选区域内
                for (k in checkedArea) {
                    // The !! requires every checked id to have a polygon in nineArea, so
                    // initNineAreaPoint has to have run before any area is checked.
                    if(PointUtils.isInside(newPoint, nineArea[k]!!, arrayListOf(0, 1, 2, 3))) {
                        hitCheckAreaCount++
                    }
                }

                // Every area is tested, not only the checked ones, so subAreaHitCount tracks all
                // nine whatever the selection is.
                nineArea.forEach { k, polygonPoints ->
                    if(PointUtils.isInside(newPoint, polygonPoints, arrayListOf(0, 1, 2, 3))) {     // 判断是否在区域内, 在区域内，则保存命中记录
                        // 表示点击了该子区域，则将点击命中次数加1
                        subAreaHitCount[k] = subAreaHitCount.getOrDefault(k, 0) + 1
                        Log.d(TAG, "命中区域$k, count = ${subAreaHitCount[k].toString()}")
                    }
                }

            } else -> {             // 坐标直接换算到视图尺寸
                val newPoint = PointF()

                newPoint.x = point.x
                newPoint.y = point.y

                // No rotation here: originWidth is stretched over twice the width minus start
                // padding and originHeight over the height minus top padding; e.g. view 400 by
                // 300, origin 200 by 100 and point (50, 40) give x = 800*50/200 = 200 and y =
                // 300*40/100 = 120.
                newPoint.x = (width * 2 - paddingStart) * newPoint.x/originWidth
                newPoint.y = (height - paddingTop) * newPoint.y/originHeight

                points.add(newPoint)

                // 判断是否落在所选区域内
                for (k in checkedArea) {
                    if(PointUtils.isInside(newPoint, nineArea[k]!!, arrayListOf(0, 1, 2, 3))) {
                        hitCheckAreaCount++
                    }
                }

                nineArea.forEach { k, polygonPoints ->

                    if(PointUtils.isInside(newPoint, polygonPoints, arrayListOf(0, 1, 2, 3))) {     // 判断是否在区域内, 在区域内，则保存命中记录
                        // 表示点击了该子区域，则将点击命中次数加1
                        subAreaHitCount[k] = subAreaHitCount.getOrDefault(k, 0) + 1
                        Log.d(TAG, "命中区域$k, count = ${subAreaHitCount[k].toString()}")
                    }
                }
            }
        }

        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate()        // 刷新界面
    }

    /**
     * True when at least one area is ticked.
     */
    val isCheckArea:Boolean
        get() = checkedArea.isNotEmpty()

    /**
     * 得到九宫格内所有区域的坐标点
     */
    fun initNineAreaPoint() {
        // Works in the padded content box: each cell is a third of it, and polygons are offset by
        // start and top padding so they line up with touch coordinates.
        val width = width - paddingStart - paddingEnd
        val height = height - paddingTop - paddingBottom

        val left = paddingStart
        val top = paddingTop

        when (orientation) {
            // Ids run row by row: 1 to 3 across the top, 7 to 9 across the bottom, matching
            // drawNineAreaTextV.
            ORIENTATION_V -> {
                val cellWidth = width / 3f
                (cellWidth / 4.0f / 2.0f).let {
                    cellInsetWidth = it
                }

                val cellHeight = height / 3f
                (cellHeight / 4.0f / 2.0f).let {
                    cellInsetHeight = it
                }

                val w = cellWidth - cellInsetWidth * 2.0f
                // The qualified this is needed because the local cellWidth and cellHeight shadow
                // the fields of the same name.
                this@FullNineBoxGridView.cellWidth = w
                this@FullNineBoxGridView.cellHeight = cellHeight - cellInsetHeight * 2.0f

                var id = 1        // 矩形id
                // The outer index steps down the rows (y) and the inner one across (x), whatever
                // the names col and row suggest.
                repeat(3) { col ->
                    repeat(3) { row ->
                        nineArea.getOrPut(id) { ArrayList() }.run {
                            // Corners go top-left, bottom-left, bottom-right, top-right; onDraw
                            // relies on index 2 being bottom-right and drawCheckedArea on index 0
                            // being top-left.
                            add(PointF(left + row * cellWidth, top + col * cellHeight))
                            add(PointF(left + row * cellWidth, top + (col + 1f) * cellHeight))
                            add(PointF(left + (row + 1f) * cellWidth, top + (col + 1f) * cellHeight))
                            add(PointF(left + (row + 1f) * cellWidth, top + col * cellHeight))

                            id++
                        }
                    }
                }
            }
            else -> {
                // Ids run down the columns starting from the right, so 1 to 3 fill the right
                // column top to bottom and 7 to 9 the left one, matching drawNineAreaTextH.
                val cellWidth = width / 3f

                (cellWidth / 4.0f / 2.0f).let {
                    cellInsetWidth = it
                }

                val cellHeight = height / 3f
                (height / 3f / 4.0f / 2.0f).let {
                    cellInsetHeight = it
                }

                val w = cellWidth - cellInsetWidth * 2.0f
                this@FullNineBoxGridView.cellWidth = w
                this@FullNineBoxGridView.cellHeight = cellHeight - cellInsetHeight * 2.0f

                var id = 1        // 矩形id
                repeat(3) { col ->
                    repeat(3) { row ->
                        nineArea.getOrPut(id) { ArrayList() }.run {
                            // 3 - (col + 1) mirrors the column index, so col 0 covers x from two
                            // to three cell widths; corner order is the same as in the vertical
                            // layout.
                            add(PointF(left + (3 - (col + 1f)) * cellWidth, top + row * cellHeight))
                            add(PointF(left + (3 - (col + 1f)) * cellWidth, top + (row + 1f) * cellHeight))
                            add(PointF(left + (3 - col) * cellWidth, top + (row + 1f) * cellHeight))
                            add(PointF(left + (3 - col) * cellWidth, top + row * cellHeight))

                            id++
                        }
                    }
                }
            }
        }
    }



    /**
     * 绘制九宫格内文字
     */
    private fun drawNineAreaTextV(canvas: Canvas?, width: Int, height: Int, top: Int, left: Int) {
        // Each label is centred across its cell with its baseline at the cell's vertical middle;
        // with width 600 the x positions are 100, 300 and 500.
        canvas?.drawText("区域一", left + width / 3f / 2f, top + height / 3f / 2f, textPaint)
        canvas?.drawText("区域二", left + width / 3f * 2f - width / 3f / 2f, top + height / 3f / 2f, textPaint)
        canvas?.drawText("区域三", left + width - width / 3f / 2f, top + height / 3f / 2f, textPaint)

        canvas?.drawText("区域四", left + width / 3f / 2f, top + height / 3f * 2f - height / 3f / 2f, textPaint)
        canvas?.drawText("区域五", left + width / 3f * 2f - width / 3f / 2f, top + height / 3f * 2f - height / 3f / 2f, textPaint)
        canvas?.drawText("区域六", left + width - width / 3f / 2f, top + height / 3f * 2f - height / 3f / 2f, textPaint)

        canvas?.drawText("区域七", left + width / 3f / 2f, top + height - height / 3f / 2f, textPaint)
        canvas?.drawText("区域八", left + width / 3f * 2f - width / 3f / 2f, top + height - height / 3f / 2f, textPaint)
        canvas?.drawText("区域九", left + width - width / 3f / 2f, top + height - height / 3f / 2f,
            textPaint)
    }

    /**
     * Same positions as drawNineAreaTextV, but the names follow the horizontal id layout, so the
     * top row reads seven, four, one.
     */
    private fun drawNineAreaTextH(canvas: Canvas?, width: Int, height: Int, top: Int, left: Int) {
        canvas?.drawText("区域七", left + width / 3f / 2f, top + height / 3f / 2f, textPaint)
        canvas?.drawText("区域四", left + width / 3f * 2f - width / 3f / 2f, top + height / 3f / 2f,
            textPaint)
        canvas?.drawText("区域一", left + width - width / 3f / 2f, top + height / 3f / 2f, textPaint)

        canvas?.drawText("区域八", left + width / 3f / 2f, top + height / 3f * 2f - height / 3f / 2f, textPaint)
        canvas?.drawText("区域五", left + width / 3f * 2f - width / 3f / 2f, top + height / 3f * 2f - height / 3f / 2f, textPaint)
        canvas?.drawText("区域二", left + width - width / 3f / 2f, top + height / 3f * 2f - height / 3f / 2f, textPaint)

        canvas?.drawText("区域九", left + width / 3f / 2f, top + height - height / 3f / 2f, textPaint)
        canvas?.drawText("区域六", left + width / 3f * 2f - width / 3f / 2f, top + height - height / 3f / 2f, textPaint)
        canvas?.drawText("区域三", left + width - width / 3f / 2f, top + height - height / 3f / 2f, textPaint)
    }

    /**
     * 绘制九宫格的线条
     */
    private fun drawNineAreaLines(canvas: Canvas?, width: Int, height: Int, top: Int, left: Int) {
        // drawLines takes four floats per segment, so these 32 values give four horizontal and
        // four vertical lines, outer border included.
        canvas?.drawLines(
            floatArrayOf(
                // 四条横线
                left + 0f, top + 0f, left + width.toFloat(), top + 0f,
                left + 0f, top + height / 3f, left + width.toFloat(), top + height / 3f,
                left + 0f, top + height / 3f * 2f, left + width.toFloat(), top + height / 3f * 2f,
                left + 0f, top + height.toFloat(), left + width.toFloat(), top + height.toFloat(),
                // 四条竖线
                left + 0f, top + 0f, left + 0f, top + height.toFloat(),
                left + width / 3f, top + 0f, left + width / 3f, top + height.toFloat(),
                left + width / 3f * 2f, top + 0f, left + width / 3f * 2f, top + height.toFloat(),
                left + width.toFloat(), top + 0f, left + width.toFloat(), top + height.toFloat()),        // 顶点坐标
            linePaint)
    }



    /**
     * 绘制已选定区域
     */
    private fun drawCheckedArea(canvas: Canvas?) {
        // Ids with no polygon are skipped; each fill is the cell shrunk by the inset on every
        // side, measured from corner 0.
        checkedArea.forEach { it ->
            nineArea[it]?.let {
                canvas?.drawRect(it[0].x + cellInsetWidth,
                    it[0].y + cellInsetHeight,
                    it[0].x + cellWidth + cellInsetWidth,
                    it[0].y + cellHeight + cellInsetHeight,
                    checkedAreaPaint)
            }
        }
    }

    /**
     * Draws back to front: grid lines, area labels, checked fills over the labels, landing points,
     * then hit counts.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width - paddingStart - paddingEnd
        val height = height - paddingTop - paddingBottom
        // 绘制九宫格
        drawNineAreaLines(canvas, width, height, paddingTop, paddingStart)

        when (orientation) {
            ORIENTATION_V -> {
                drawNineAreaTextV(canvas, width, height, paddingTop, paddingStart)

                // 绘制已经选择的区域
                drawCheckedArea(canvas)

                // 绘制落点，最后一个落点高亮
                var count = 0
                // The post-increment compares the index before counting, so only the last point
                // gets the orange colour and every earlier one is white.
                points.forEach {
                    val x = it.x + paddingStart
                    val y = it.y + paddingTop

                    Log.d("NineBoxGridView", "onDraw()---> points ---> point.x=$x, point.y=$y")
                    if (count++ == points.size - 1) {
                        pointPaint.color = resources.getColor(com.dhs.tennis.R.color.main_text_color_orange)
                    } else {
                        pointPaint.color = resources.getColor(com.dhs.tennis.R.color.white)
                    }

                    canvas?.drawCircle(x, y, placementRadius, pointPaint)
                }

                // 绘制区域命中次数
                subAreaHitCount.forEach { k, count ->

                    Log.d(TAG, "绘制命中区域$k, count = $count")
                    nineArea[k]?.let {
                        // Corner 2 is the bottom-right one; the count is drawn 24 px up and left
                        // of it.
                        val point = it[2]
                        point?.let {
                            Log.d(TAG, "绘制命中区域$k, point: x=${point.x}, y=${point.y}")
                            canvas?.drawText(count.toString(),
                                point.x - 24f,
                                point.y - 24f,
                                textHitCountPaint)
                        }
                    }
                }
            }

            else -> {
                drawNineAreaTextH(canvas, width, height, paddingTop, paddingStart)

                // 绘制已经选择的区域
                drawCheckedArea(canvas)

                // 绘制落点，最后一个落点高亮
                var count = 0
                points.forEach {
                    val x = it.x + paddingStart
                    val y = it.y + paddingTop
                    if (count++ == points.size - 1) {
                        pointPaint.color = resources.getColor(com.dhs.tennis.R.color.main_text_color_orange)
                    } else {
                        pointPaint.color = resources.getColor(com.dhs.tennis.R.color.white)
                    }
                    canvas?.drawCircle(x, y, placementRadius, pointPaint)
                }

                // 绘制区域命中次数
                subAreaHitCount.forEach { k, count ->

                    Log.d(TAG, "绘制命中区域$k, count = $count")
                    nineArea[k]?.let {
                        val point = it[2]
                        point?.let {
                            Log.d(TAG, "绘制命中区域$k, point: x=${point.x}, y=${point.y}")
                            canvas?.drawText(count.toString(), point.x - 24f, point.y - 24f, textHitCountPaint)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only ACTION_DOWN and ACTION_UP do anything; an area is picked by where the finger lifts, not
     * where it went down.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (!canCheckArea) {
            return super.onTouchEvent(event)
        }
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                pressX = event.x; pressY = event.y

                var point = PointF(pressX!!, pressY!!)

                // Both outcomes return true; consuming ACTION_DOWN is what makes the view receive
                // the matching ACTION_UP.
                nineArea.forEach {
                    if (PointUtils.isInside(point, it.value, arrayListOf(0, 1, 2, 3))) {

                        return true
                    }
                }

                return true
            }

            MotionEvent.ACTION_UP -> {
                pressX = event.x; pressY = event.y

                // event.x and event.y are view-local, the same frame as nineArea, whose polygons
                // already include padding.
                val point = PointF(pressX!!, pressY!!)

                Log.d(TAG, "left: ${this@FullNineBoxGridView.left} , top: ${this@FullNineBoxGridView.top}, event.x: ${event.x}, event.y: ${event.y}")
                Log.d(TAG, "点击的坐标: $pressX , $pressY")

                // The first polygon containing the point wins and the method returns, so at most
                // one id toggles per tap.
                nineArea.forEach {
                    if (PointUtils.isInside(point, it.value, arrayListOf(0, 1, 2, 3))) {
                        // 点击在区域内
                        if (checkedArea.contains(it.key)) {
                            // 移除选择
                            Log.d(TAG, "点击在识别区域内，移除")
                            checkedArea.remove(it.key)
                            onCheckedChangedListener?.invoke(it.key, false)
                        } else
                        {
                            Log.d(TAG, "点击在识别区域内，添加")
                            if (isMultiMode) {       // 多选模式，添加
                                checkedArea.add(it.key)
                                onCheckedChangedListener?.invoke(it.key, true)
                            } else {
                                // Single mode drops earlier ticks without reporting them to the
                                // listener, then reports only the new id.
                                if (checkedArea.size > 0) {
                                    checkedArea.clear()
                                }
                                checkedArea.add(it.key)
                                onCheckedChangedListener?.invoke(it.key, true)
                            }
                        }

                        postInvalidate()
                        return true
                    }
                }

                Log.d(TAG, "点击了，但不在识别区域内: $pressX , $pressY")

                // A release outside every area leaves the selection unchanged.
                return true
            }
        }
        return true
    }

    /**
     * Clears the selection, points and both counters and re-enables tapping; nineArea is kept, so
     * the grid need not be rebuilt.
     */
    fun reset() {
        canCheckArea = true
        checkedArea.clear()
        points.clear()
        hitCheckAreaCount = 0
        subAreaHitCount.clear()
        postInvalidate()
    }

    fun switchMode(isMultiMode: Boolean) {
        // Asking for the current mode does nothing; a real change clears the selection, so single
        // mode never starts with several ticks.
        if(isMultiMode == this@FullNineBoxGridView.isMultiMode) {
            return
        }
        this@FullNineBoxGridView.isMultiMode = isMultiMode
        checkedArea.clear()
        postInvalidate()
    }

    /**
     * Changes the selection from code and never calls onCheckedChangedListener. In multi mode an
     * id already in the list is appended again, and unchecking removes one copy.
     */
    fun updateCheckedArea(area: Int, checked: Boolean) {
        if(checked) {
            if(!isMultiMode) {         // 如果多选模式打开，则不清除之前选定的状态
                checkedArea.clear()
            }
            checkedArea.add(area)
        } else {
            checkedArea.remove(area)
        }
        postInvalidate()
    }

    companion object {
        const val ORIENTATION_V = 0     // 竖直放置
        const val ORIENTATION_H = 1     // 水平放置
        const val TAG = "FullNineBoxGridView"
    }
}
