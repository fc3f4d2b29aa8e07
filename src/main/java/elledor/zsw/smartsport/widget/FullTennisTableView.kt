/*
 * Draws one side of a tennis court as a bordered grid, either two stacked halves or an N×N set of
 * numbered cells, and overlays landing points, per-cell hit counts and user-selected cells. Layout
 * events feed initCellVertex, which rebuilds the cellArea vertex lists that hit testing, selection
 * drawing and count drawing all read. onDraw then paints border, center line, grid, labels,
 * selections and points in that order, so later layers sit on top. Incoming landings pass through
 * addPointWithCoordinateTransform, which rescales them and updates subAreaHitCount and
 * hitCheckAreaCount, while touches toggle keys in checkedArea and report each change through
 * onCheckedChangedListener.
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
import com.dhs.tennis.R
import elledor.zsw.smartsport.R.styleable

/**
 * 网球一侧球场的容器
 */
class FullTennisTableView : View, View.OnTouchListener {

    companion object {
        const val TAG = "FullNineBoxGridView"
        const val ORIENTATION_V = 0
        const val ORIENTATION_H = 1
    }

    /**
     * Raised once for each checked cell that contains an added point. Only reset sets it back to
     * zero, and it is not recomputed when the selection changes later.
     */
    var hitCheckAreaCount = 0
        private set

    /**
     * Read once from the NineBoxGridView_orientation attribute in init. It decides both the
     * center-line direction and which axis addPointWithCoordinateTransform doubles.
     */
    private var orientation = ORIENTATION_V

    /**
     * Forces drawTableCenterLine to draw outside TwoCell mode; in TwoCell mode the line is always
     * drawn.
     */
    var showTableCenterLine = false

    /**
     * In single mode every new selection replaces the previous ones. Only switchMode changes this
     * flag, and doing so empties the selection.
     */
    var isMultiMode = false // 设置为多选模式
        private set

    /**
     * Cell size and highlight inset, written by initCellVertex and read by drawCheckedArea. All
     * cells share one size, so a highlight is built from vertex 0 plus these values.
     */
    private var cellWidth = 0F
    private var cellWidthInset = 0F
    private var cellHeight = 0F
    private var cellHeightInset = 0F

    private val linePaint = Paint()
    private val tableLinePaint = Paint()

    private var nineLineWidth = 2F // 九宫格 线宽
    private var tableLineWidth = 2F // 球台 线宽

    // 投影的点的半径
    private val placementRadius = 8F
    private val currentPlacementRadius = 12F

    /**
     * TwoCell gives two stacked halves; any other mode gives value×value cells.
     */
    private var tableAreaMode = TableAreaMode.NineCell
    private val textPaint = Paint()
    private val textHitCountPaint = Paint()

    /**
     * Selected cellArea keys in selection order. initCellVertex prunes keys above the current cell
     * count.
     */
    private val checkedArea = ArrayList<Int>()
    var canCheckArea = true
    private val pointPaint = Paint()
    private val checkedAreaPaint = Paint()

    /**
     * Stored without padding; drawBallPoints adds paddingStart and paddingTop at draw time.
     */
    private val points = ArrayList<PointF>() // 落点坐标集合（标准球台）
    /**
     * Keyed by the same 1-based cell numbers as cellArea. Only reset clears it, so counts stay on
     * screen after clearScreenPoints.
     */
    val subAreaHitCount = HashMap<Int, Int>() // 各区域命中次数
    /**
     * Maps a 1-based cell number to four corners in view coordinates, padding included. The order
     * is left-top, left-bottom, right-bottom, right-top. Existing lists are refilled in place.
     */
    private val cellArea = HashMap<Int, ArrayList<PointF>>() // 九宫格 四边形坐标点集合

    /**
     * Every constructor ends in init, so paints, attributes and the touch listener are set up
     * however the view is inflated.
     */
    constructor(context: Context?) : super(context) {
        init(null, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs, defStyleAttr)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(attrs, defStyleAttr)
    }


    /**
     * textPaint's CENTER alignment centers labels horizontally, and the y value is the text
     * baseline. In grid mode the numbering matches initCellVertex: the outer loop walks columns
     * from the right edge leftwards and the inner loop walks rows downward. With 3 cells per side,
     * area 1 is top-right, area 2 sits below it, and area 4 starts the middle column.
     */
    private fun drawAreaText(canvas: Canvas, width: Int, height: Int, top: Int, left: Int) {

        val areas = tableAreaMode.value
        if (tableAreaMode == TableAreaMode.TwoCell) {

            val startX = left + width / 2f
            val startY = top.toFloat()

            // Two-cell labels go at a quarter and three quarters of the height, the centers of the
            // two halves. A height of 400 gives baselines at top+100 and top+300.
            canvas.drawText("区域1", startX, startY + height / 2f / 2f, textPaint)
            canvas.drawText("区域2", startX, startY + height / 2f / 2f * 3f, textPaint)
        } else {

            val startX = (left + width).toFloat()
            val startY = top.toFloat()

            // 注意：这里开始绘制使用坐标与区域的坐标相反
            val inOneWidth = width.toFloat() / areas.toFloat()
            val inOneHeight = height.toFloat() / areas.toFloat()

            val halfWidth = inOneWidth / 2f
            val halfHeight = inOneHeight / 2f

            var count = 1
            for (i in 0 until areas) {
                for (j in 0 until areas) {

                    // With width 300, 3 cells per side and left 0, i=1, j=0 gives x = 300 − 100 −
                    // 50 = 150 and y = top + 50, the center of area 4.
                    canvas.drawText(
                        "区域${count}",
                        startX - (i * inOneWidth) - halfWidth,
                        startY + (j * inOneHeight) + halfHeight,
                        textPaint
                    )

                    count++
                }
            }
        }

    }


    /**
     * Points are drawn in insertion order, so the latest landing is drawn last, on top, with the
     * larger radius and orange; all earlier points are white. The shared pointPaint gets its color
     * on every iteration. Each hit count is then written beside vertex index 2 of its cell, which
     * initCellVertex fills with the right-bottom corner, shifted 24 px up and left. Right
     * alignment makes the text end there.
     */
    private fun drawBallPoints(canvas: Canvas) {

        points.forEachIndexed { index, pointF ->

            val px = pointF.x + paddingStart
            val py = pointF.y + paddingTop

            Log.d("NineBoxGridView", "onDraw()---> points ---> point.x=$px, point.y=$py")

            var radius = placementRadius
            if (index == points.size - 1) {
                // 如果是当前落点坐标，需要加粗显示
                radius = currentPlacementRadius
                pointPaint.color = resources.getColor(R.color.main_text_color_orange)
            } else {
                pointPaint.color = resources.getColor(R.color.white)
            }

            canvas.drawCircle(px, py, radius, pointPaint)
        }

        subAreaHitCount.forEach { (cellPosition, cellCount) ->
            Log.d(TAG, "绘制命中区域$cellPosition, count = $cellCount")
            // 绘制命中区域index
            val cellVertexPoints = cellArea[cellPosition]
            // A count whose key has no cell in the current mode stays in the map but is not drawn.
            if (cellVertexPoints != null) {
                val rightTopVertex = cellVertexPoints[2]
                if (rightTopVertex != null) {

                    Log.d(TAG, "绘制命中区域$cellPosition, point: x=${rightTopVertex.x}, y=${rightTopVertex.y}")

                    canvas.drawText(cellCount.toString(), rightTopVertex.x - 24, rightTopVertex.y - 24, textHitCountPaint)
                }
            }

        }
    }

    /**
     * 绘制已选中区域
     */
    private fun drawCheckedArea(canvas: Canvas) {
        // Each highlight is inset from the cell edges: a 100×100 grid cell has insets of 12.5,
        // giving a rectangle from left+12.5 to left+87.5. Keys missing from cellArea are skipped.
        checkedArea.forEach { checkedIndex ->

            val cellVertex = cellArea[checkedIndex]
            if (cellVertex != null) {

                // 0(左上) 1(左下) 2(右下) 3(右上)
                canvas.drawRect(
                    cellVertex[0].x + cellWidthInset, // 左
                    cellVertex[0].y + cellHeightInset, // 上
                    cellVertex[0].x + cellWidth - cellWidthInset, // 右
                    cellVertex[0].y + cellHeight - cellHeightInset, // 下
                    checkedAreaPaint
                )

            }
        }

    }

    /**
     * 绘制球台边框
     */
    private fun drawTableBorder(canvas: Canvas, width: Int, height: Int, top: Int, left: Int) {

        // 画边框四根线 (上下左右)
        val linePoints = floatArrayOf(
            left + 0f,
            top + 0f,
            width + left.toFloat(),
            top + 0f,

            left + 0f,
            height + top.toFloat(),
            width + left.toFloat(),
            height + top.toFloat(),

            left + 0f,
            top + 0f,
            left + 0f,
            height + top.toFloat(),

            width + left.toFloat(),
            top + 0f,
            width + left.toFloat(),
            height + top.toFloat()
        )

        // drawLines takes four floats per segment, so the array holds exactly four segments: the
        // top, bottom, left and right edges.
        canvas.drawLines(linePoints, tableLinePaint)
    }

    /**
     * 画9宫格的两侧平分割线
     */
    private fun drawTableCellLine(canvas: Canvas, width: Int, height: Int, top: Int, left: Int) {

        // Each i adds one horizontal and one vertical segment at i/area of the content size. With
        // area 3 and height 300, horizontal lines fall at top+100 and top+200. This local list
        // shadows the points field.
        val points = ArrayList<Float>()

        val area = tableAreaMode.value

        // 注意：因为在上面已经画出了最外框，所以在此处 i 的值从 1 取到 area - 1
        for (i in 1 until area) {

            // 横线
            points.add(left.toFloat() + 0f)
            points.add(top.toFloat() + (height.toFloat() / area.toFloat() * i))
            points.add(left.toFloat() + width.toFloat())
            points.add(top.toFloat() + (height.toFloat() / area.toFloat() * i))

            // 竖线
            points.add(left.toFloat() + (width.toFloat() / area.toFloat() * i))
            points.add(top.toFloat() + 0f)
            points.add(left.toFloat() + (width.toFloat() / area.toFloat() * i))
            points.add(top.toFloat() + height.toFloat())
        }

        canvas.drawLines(points.toFloatArray(), linePaint)

    }

    /**
     * 中线
     */
    private fun drawTableCenterLine(canvas: Canvas, width: Int, height: Int, top: Int, left: Int) {

        // Any orientation value other than ORIENTATION_V takes the horizontal branch.
        if (tableAreaMode == TableAreaMode.TwoCell || showTableCenterLine) {
            when (orientation) {
                ORIENTATION_V -> {
                    // 竖屏（纵向竖线）
                    val centerWith = left + width / 2f

                    canvas.drawLine(
                        centerWith,
                        top + 0f,
                        centerWith,
                        top + height.toFloat(),
                        tableLinePaint
                    )
                }
                else -> {
                    // 横屏（横向横线）
                    val centerHeight = (top.toFloat() + (height / 2f))

                    canvas.drawLine(
                        left + 0f,
                        centerHeight,
                        width + left.toFloat(),
                        centerHeight,
                        tableLinePaint
                    )
                }
            }
        }

    }

    /**
     * Attributes are read and the TypedArray recycled before any paint is configured. Registering
     * the view as its own OnTouchListener routes touches to onTouch ahead of onTouchEvent.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Load attributes
        val a = context.obtainStyledAttributes(
            attrs, styleable.NineBoxGridView
        )

        orientation = a.getInt(styleable.NineBoxGridView_orientation, ORIENTATION_V)
        val area = a.getInt(styleable.NineBoxGridView_areas, TableAreaMode.NineCell.value)

        // When the areas attribute is absent, NineCell's value is passed to TableAreaMode.from.
        tableAreaMode = TableAreaMode.from(area)

        a.recycle()

        // 九宫格 线
        linePaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        linePaint.color = context.getColor(R.color.nine_box_grid_line_color)
        linePaint.strokeWidth = nineLineWidth

        // 球台 线
        tableLinePaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        tableLinePaint.color = context.getColor(R.color.nine_box_table_line_color)
        tableLinePaint.strokeWidth = tableLineWidth

        textPaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        textPaint.color = context.getColor(R.color.nine_box_text_color_al)
        textPaint.textSize = 32F
        textPaint.textAlign = Paint.Align.CENTER

        textHitCountPaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        textHitCountPaint.color = context.getColor(R.color.nine_box_text_hit_count_color)
        textHitCountPaint.textSize = 26F
        textHitCountPaint.typeface = Typeface.DEFAULT_BOLD
        textHitCountPaint.textAlign = Paint.Align.RIGHT

        pointPaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        pointPaint.style = Paint.Style.FILL
        pointPaint.color = context.getColor(R.color.white)

        checkedAreaPaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        checkedAreaPaint.color = context.getColor(R.color.nine_box_checked_area)
        checkedAreaPaint.style = Paint.Style.FILL

        setOnTouchListener(this)
    }

    /**
     * 画一个落点坐标
     */
    fun addPoint(point: PointF) {
        // The point is stored as given, without transformation or hit counting.
        points.add(point)
        // 重绘球
        postInvalidate()
    }

    // 画一个坐标
    fun addPointWithCoordinateTransform(point: PointF, originWidth: Float, originHeight: Float) {

        // Rescales a landing from a source space of originWidth by originHeight. In vertical
        // orientation the point is first turned a quarter turn (x becomes y, y becomes originWidth
        // minus x). Then y is scaled against twice the view height, so y values past the content
        // height fall outside the drawn area. Example: origin 200×100, point (50, 30), view
        // 400×300 without padding: turned (30, 150), then x = 400·30/100 = 120 and y = 600·150/200
        // = 450. Zero origin sizes give infinite or NaN coordinates.
        Log.d(TAG, "addPointWithCoordinateTransform(point.x=${point.x}, point.y=${point.y}, originWidth=$originWidth, originHeight=$originHeight)")

        if (orientation == ORIENTATION_V) {
            val p = PointF()
            p.x = point.y
            p.y = originWidth - point.x

            // 纵向按View高度的2倍换算
            p.x = (width - paddingStart - paddingEnd) * p.x / originHeight
            p.y = (height * 2 - paddingTop - paddingBottom) * p.y / originWidth

            Log.d(
                TAG,
                "width = $width, height = $height, paddingStart = $paddingStart, paddingTop = $paddingTop"
            )
            Log.d(TAG, "newPoint.x=${p.x}, newPoint.y=${p.y}")
            points.add(p)

            // Every checked key must exist in cellArea or the !! throws. A point inside several
            // checked cells counts once for each.
            checkedArea.forEach {
                if (PointUtils.isInside(p, cellArea[it]!!, listOf(0, 1, 2, 3))) {
                    ++hitCheckAreaCount
                }
            }

            // Every cell that contains the point has its count raised by one, starting from 0 on a
            // first hit.
            cellArea.forEach { i, points ->
                if (PointUtils.isInside(p, points, listOf(0, 1, 2, 3))) {

                    subAreaHitCount[i] = subAreaHitCount.getOrDefault(i, 0) + 1

                    Log.d(TAG, "命中区域$i, count = ${subAreaHitCount[i]}")
                }
            }
        } else {
            // 横屏 幅宽为竖屏的2倍
            val p = PointF()
            p.x = point.x
            p.y = point.y

            // Mirrors the vertical branch with the doubling on the width and no rotation. Origin
            // 200×100, point (50, 30) and a 400×300 view without padding give x = 800·50/200 = 200
            // and y = 300·30/100 = 90.
            p.x = (width * 2 - paddingStart - paddingEnd) * p.x / originWidth
            p.y = (height - paddingTop - paddingBottom) * p.y / originHeight
            points.add(p)


            checkedArea.forEach {
                if (PointUtils.isInside(p, cellArea[it]!!, listOf(0, 1, 2, 3))) {
                    ++hitCheckAreaCount
                }
            }

            cellArea.forEach { i, points ->
                if (PointUtils.isInside(p, points, listOf(0, 1, 2, 3))) {

                    subAreaHitCount[i] = subAreaHitCount.getOrDefault(i, 0) + 1

                    Log.d(TAG, "命中区域$i, count = ${subAreaHitCount[i]}")
                }
            }

        }

        // 重绘球
        postInvalidate()
    }

    /**
     * 清除落点
     */
    fun clearScreenPoints() {
        // Only the points are dropped; subAreaHitCount and hitCheckAreaCount stay. Unlike the
        // postInvalidate calls elsewhere, invalidate must run on the UI thread.
        points.clear()
        invalidate()
    }

    /**
     * Receives the cell key and its new state only for cells toggled by touch. Cells cleared by a
     * single-mode tap, switchMode, reset or updateCheckedArea are not reported.
     */
    var onCheckedChangedListener: ((Int, Boolean) -> Unit)? = null

    fun isCheckArea(): Boolean {
        return !checkedArea.isEmpty()
    }

    /**
     * 计算 9宫格 顶点坐标
     */
    fun initCellVertex() {

        // Runs from onMeasure, onSizeChanged, reset and switchMode, and reads width and height, so
        // vertices are meaningful only after layout has set a size. Before that, cells get zero or
        // negative sizes.
        val areas = tableAreaMode.value

        // Keys that do not exist in the current mode are dropped.
        val cellCount = if (tableAreaMode == TableAreaMode.TwoCell) 2 else areas * areas
        // Pruning stops cells left from a mode with more cells from being hit-tested or
        // highlighted. Going from a cellCount of 9 to TwoCell drops keys 3 to 9 from both
        // collections, while subAreaHitCount is left as is.
        cellArea.keys.removeAll { it > cellCount }
        checkedArea.removeAll { it > cellCount }

        // 包含padding后的宽高
        val w = width - paddingStart - paddingEnd
        val h = height - paddingTop - paddingBottom

        // 左和上的起始位置点
        val sx = paddingStart
        val sy = paddingTop

        if(tableAreaMode == TableAreaMode.TwoCell) {
            // 计算位置点坐标（二点分法只有上下两个区域）

            // 区域的宽和高
            cellWidth = w.toFloat()
            // Cell 1 is the upper half and cell 2 the lower half, both full width. The highlight
            // inset is an eighth of the width and a fifth of the half height.
            cellHeight = h.toFloat() / 2f

            cellWidthInset = cellWidth / 8f
            cellHeightInset = cellHeight / 5f

            val left = sx + 0f
            val top = sy.toFloat() + 0f

            val middleH = sy + h.toFloat() / 2f
            val middleW = sx + w.toFloat()

            val right = sx + w.toFloat()
            val bottom = sy + h.toFloat()

            cellArea.put(
                1, arrayListOf(
                    PointF(left, top),
                    PointF(left, middleH),
                    PointF(middleW, middleH),
                    PointF(middleW, top)
                )
            )

            cellArea.put(
                2, arrayListOf(
                    PointF(left, middleH),
                    PointF(left, bottom),
                    PointF(right, bottom),
                    PointF(right, middleH)
                )
            )

        } else {
            // 注意：这里开始绘制使用坐标与区域的坐标相反
            val inWidth = w.toFloat() / areas.toFloat()
            val inHeight = h.toFloat() / areas.toFloat()

            cellWidth = inWidth
            cellHeight = inHeight

            cellWidthInset = inWidth / 8f
            cellHeightInset = inHeight / 8f

            // Numbering starts at the top-right corner, with columns advancing leftwards from
            // startX and rows downward from startY, the same order drawAreaText uses. With content
            // 300×300, padding 0 and 3 cells per side, key 4 (i=1, j=0) spans left 100, top 0,
            // right 200, bottom 100.
            val startX = (sx + w).toFloat()
            val startY = sy.toFloat()

            var count = 1
            for (i in 0 until areas) {
                for (j in 0 until areas) {

                    // Existing lists are cleared and refilled rather than replaced, so any
                    // reference to a cell's list sees the new corners.
                    var vertex = cellArea[count]
                    if (vertex == null) {
                        vertex = ArrayList()
                        cellArea[count] = vertex
                    } else {
                        vertex.clear()
                    }

                    val left = startX - ((i + 1) * inWidth)
                    val top = startY + (j * inHeight)
                    val right = startX - (i * inWidth)
                    val bottom = startY + ((j + 1) * inHeight)

                    vertex.add(PointF(left, top)) // 左上角
                    vertex.add(PointF(left, bottom)) // 左下角
                    vertex.add(PointF(right, bottom)) // 右下角
                    vertex.add(PointF(right, top)) // 右上角

                    ++count
                }
            }
        }

    }

    /**
     * The call order sets the layering: border, center line and grid first, labels over them, then
     * selection fills, then points and counts last so they stay visible over the fills.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas?.let {
            // 包含padding后的宽高
            val w = width - paddingStart - paddingEnd
            val h = height - paddingTop - paddingBottom

            // 绘制球台 边框
            drawTableBorder(it, w, h, paddingTop, paddingStart)

            // 绘制球台 中线（竖屏时为纵向线，横屏时为横线）
            drawTableCenterLine(it, w, h, paddingTop, paddingStart)

            // 绘制 边框线（根据不同的区域数绘制）
            drawTableCellLine(it, w, h, paddingTop, paddingStart)

            // 绘制区域文本（根据不同的区域数绘制）
            drawAreaText(it, w, h, paddingTop, paddingStart)

            // 绘制已选中区域颜色
            drawCheckedArea(it)

            // 绘制球
            drawBallPoints(it)

        }
    }


    /**
     * Here width and height still hold the last layout's size, so the onSizeChanged call is what
     * brings the vertices in line with a new size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 计算 9宫格 顶点坐标
        initCellVertex()

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 计算 9宫格 顶点坐标
        initCellVertex()
    }

    /**
     * Last touch position in view coordinates, padding included, to match cellArea. It is
     * overwritten on every down and up.
     */
    private var pressX: Float? = null
    private var pressY: Float? = null

    /**
     * Returns true for every event while canCheckArea is set, so the view keeps receiving the
     * gesture; the early return on ACTION_DOWN does not change the result. Selection is decided on
     * ACTION_UP alone, so a press started outside a cell still toggles the cell where the finger
     * lifts.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        if(!canCheckArea) {
            return super.onTouchEvent(event)
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                pressX = event.x
                pressY = event.y

                val p = PointF(pressX!!, pressY!!)

                for (entry in cellArea.entries) {
                    if (PointUtils.isInside(p, entry.value, listOf(0, 1, 2, 3))) {
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                pressX = event.x
                pressY = event.y

                val p = PointF(pressX!!, pressY!!)

                Log.d(TAG, "left: $left , top: $top, event.x: ${event.x}, event.y: ${event.y}")
                Log.d(TAG, "点击的坐标: $pressX , $pressY")

                for (entry in cellArea.entries) {
                    if (PointUtils.isInside(p, entry.value, listOf(0, 1, 2, 3))) {

                        // A tap on a checked cell unchecks it in either mode. In single mode a new
                        // tap replaces the whole selection: with [3] checked, tapping 5 leaves [5]
                        // and reports only (5, true).
                        if (checkedArea.contains(entry.key)) {

                            //已经选中，取消
                            Log.d(TAG, "点击在识别区域内，移除")
                            checkedArea.remove(entry.key)
                            onCheckedChangedListener?.invoke(entry.key, false)
                        } else {
                            Log.d(TAG, "点击在识别区域内，添加")
                            if (isMultiMode) {

                                checkedArea.add(entry.key)
                                onCheckedChangedListener?.invoke(entry.key, true)
                            } else {
                                if (checkedArea.isNullOrEmpty() == false) {
                                    checkedArea.clear()
                                }

                                checkedArea.add(entry.key)
                                onCheckedChangedListener?.invoke(entry.key, true)
                            }
                        }

                        postInvalidate()
                        return true
                    }
                }

                Log.d(TAG, "点击了，但不在识别区域内: $pressX , $pressY")
            }
            else -> {
                // 其他事件，暂不需要处理
            }
        }

        return true

    }

    /**
     * Reads four corners per key, which initCellVertex writes for every cell it creates.
     */
    fun printAreaCoordinate() {
        cellArea.forEach { i, points ->
            Log.d("NineBoxGridView", "区域$i" + "的坐标是：" + "(${points[0].x},${points[0].y}),(${points[1].x},${points[1].y}),(${points[2].x},${points[2].y}),(${points[3].x},${points[3].y})")
        }
    }

    /**
     * Turns touch selection back on, empties selection, points and both counters, then rebuilds
     * the vertices from the current size and mode.
     */
    fun reset() {

        canCheckArea = true

        checkedArea.clear()

        points.clear()

        hitCheckAreaCount = 0

        subAreaHitCount.clear()

        // 清空9宫格
        initCellVertex()

        // 重绘
        postInvalidate()
    }

    /**
     * 设置区域模式
     */
    fun setTableAreaMode(mode: TableAreaMode) {

        // Only the mode and the label size change here. cellArea keeps the previous layout until
        // initCellVertex next runs through measure, a size change, reset or switchMode, so hit
        // testing and highlights follow the old cells until then.
        tableAreaMode = mode

        // 16宫格时缩小字号
        if (mode == TableAreaMode.SixteenCell) {
            textPaint.textSize = 16F
        } else {
            textPaint.textSize = 32F
        }

        // 需要重绘
        postInvalidate()
    }

    /**
     * 切换 多选/单选 模式
     */
    fun switchMode(isMultiMode: Boolean) {

        // Choosing the current mode again keeps the selection. A real switch empties it without
        // notifying onCheckedChangedListener.
        if (isMultiMode == this.isMultiMode) {
            return
        }

        this.isMultiMode = isMultiMode

        // 清除已选中区域
        checkedArea.clear()

        // 计算 9宫格 顶点坐标
        initCellVertex()

        // 重新绘制
        postInvalidate()

    }

    /**
     * Programmatic counterpart to the touch toggle; it never calls the listener. In multi mode a
     * position already checked is added again, and unchecking removes one occurrence. Positions
     * must be cellArea keys, since addPointWithCoordinateTransform dereferences each checked key
     * with !!.
     */
    fun updateCheckedArea(position: Int, checked: Boolean) {
        if (checked) {
            if (isMultiMode == false) {
                checkedArea.clear()
            }

            checkedArea.add(position)
        } else {
            checkedArea.remove(position)
        }

        postInvalidate()
    }
}
