/*
 * Draws a table outline with a 3×3 grid of numbered areas covering one half of it, lets the user
 * toggle those areas by tapping, and plots points scaled from another coordinate frame while
 * counting how many land in selected areas. initNineAreaPoint must run once the view has its size,
 * because it turns the current width, height and padding into the corner lists in nineArea that
 * touch handling, highlighting and hit counting all read. Points are kept in content coordinates
 * without padding, while area corners and touch positions include padding, so padding is added
 * wherever the two meet. Each state change from the public methods or from onTouch ends in an
 * invalidate, and onDraw then repaints frame, grid, labels, highlights and points in that order.
 */
package elledor.zsw.smartsport.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.dhs.tennis.R

import elledor.zsw.smartsport.R.styleable

class NineBoxGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): View(context, attrs, defStyle), View.OnTouchListener {

    /**
     * These values are compared against the integer that init reads from the styled attribute.
     */
    companion object{
        const val TAG = "NineBoxGridView"
        const val ORIENTATION_V = 0 // 垂直方向
        const val ORIENTATION_H = 1 // 水平方向
    }

    /**
     * Called only from onTouch, with the area id and its new state; updateCheckedArea, switchMode
     * and reset change selections without calling it.
     */
    var onCheckedChangedListener: ((area: Int, check: Boolean) -> Unit)? = null

    /**
     * Assigned only in init, so the layout mode is fixed for the view's lifetime.
     */
    private var orientation = ORIENTATION_V

    /**
     * Its textSize starts at 32, but onDraw overwrites it with 16 on every horizontal-mode draw.
     */
    private val textPaint: Paint

    // 是否在左侧显示
    var isLeftShow: Boolean = true
        private set

    // 是否允许选中区域
    var canCheckArea: Boolean = true

    // 是否多选
    var isMultiMode: Boolean = false
        private set

    // 是否显示球台中线
    var showTableCenterLine: Boolean = false

    // 按下时的坐标
    private var pressX: Float? = null
    private var pressY: Float? = null

    /**
     * Points are in content coordinates, relative to the padded area; onDraw adds paddingStart and
     * paddingTop when drawing them, and the last entry gets a different color.
     */
    private val points = mutableListOf<PointF>()
    /**
     * Maps area ids 1 to 9 to four corners in view coordinates including padding, stored as (left,
     * top), (left, bottom), (right, bottom), (right, top); index 0 is always the top-left corner,
     * which the highlight drawing relies on.
     */
    private val nineArea = HashMap<Int, ArrayList<PointF>>()
    /**
     * Can hold duplicates when updateCheckedArea re-adds an id in multi mode; every id here needs
     * an entry in nineArea, because hit counting dereferences it with !!.
     */
    private val checkedArea = mutableListOf<Int>() // 已选中的区域id

    /**
     * cellWidth and cellHeight hold the highlight size, three quarters of a grid cell, and the
     * offsets hold the one-eighth inset on each side: a 100px cell gives offset 12.5 and highlight
     * 75. All four stay 0 until initNineAreaPoint runs, so highlights drawn earlier have no size.
     */
    private var cellWidth: Float = 0F // 每个小矩形的宽度
    private var cellWidthOffset = 0F // 每个小矩形的宽度起始偏移量
    private var cellHeight: Float = 0F
    private var cellHeightOffset = 0F
    /**
     * Only addPointWithCoordinateTransform increments it, once per checked-list entry that
     * contains the point, so a duplicated id counts twice; reset sets it back to 0 and
     * clearScreenPoints leaves it unchanged.
     */
    var hitCheckAreaCount = 0 // 击中识别区域数。每当有新位置触发时，循环对识别区域做碰撞检测，若符合条件，计数+1
        private set

    private val linePaint = Paint()
    private val tableLinePaint = Paint()
    private var nineLineWidth = 2F
    private var tableLineWidth = 2F
    private val placementRadius = 8F // 点位的半径
    private val pointPaint: Paint
    private val checkedAreaPaint: Paint



    init {
        // Orientation is read by position 1 in the styleable array rather than by a named index,
        // so it depends on the order of attributes in that declaration; the array is recycled
        // right after reading.
        val a = context.obtainStyledAttributes(attrs, styleable.NineBoxGridView)
        // 读取方向属性
        orientation = a.getInt(1, ORIENTATION_V)
        a.recycle()

        // 绘制线条的画笔
        linePaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            color = context.getColor(R.color.nine_box_grid_line_color)
            strokeWidth = nineLineWidth
        }
        // 球台线条的画笔
        tableLinePaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            color = context.getColor(R.color.nine_box_table_line_color)
            strokeWidth = tableLineWidth
        }
        // 绘制区域文本的画笔
        textPaint = Paint()
        textPaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            color = context.getColor(R.color.nine_box_text_color_al)
            textSize = 32F
            textAlign = Paint.Align.CENTER
        }

        pointPaint = Paint()
        pointPaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            style = Paint.Style.FILL
            color = (context.getColor(R.color.white))
        }

        checkedAreaPaint = Paint()
        checkedAreaPaint.apply {
            flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
            color = context.getColor(R.color.nine_box_checked_area)
            style = Paint.Style.FILL
        }

        // 设置点击事件监听器
        setOnTouchListener(this)

    }

    /**
     * 添加点位
     */
    fun addPoint(point: PointF) {
        // Unlike addPointWithCoordinateTransform, this stores the point as given, so it must
        // already be in content coordinates, and it is not hit-tested against checked areas;
        // postInvalidate lets this be called from any thread.
        points.add(point)
        postInvalidate()
    }

    /**
     * 添加点位包含坐标在内
     * 需注意坐标系，将原始坐标系变换到屏幕坐标系中
     */
    fun addPointWithCoordinateTransform(point: PointF, originWidth: Float, originHeight: Float) {
        Log.d(TAG, "addPointWithCoordinateTransform(point.x=${point.x}, point.y=${point.y}, originWidth=${originWidth}, originHeight=$originHeight)")
        // Vertical mode turns the source frame a quarter turn: source y becomes screen x and the
        // flipped source x becomes screen y, and each is then scaled by content size over the
        // matching source side. With source 200 by 100, content 300 by 600 and point (50, 25): x =
        // 300 × 25 / 100 = 75 and y = 600 × (200 − 50) / 200 = 450.
        when(orientation) {
            ORIENTATION_V -> {
                // 交换x、y并翻转，再将原始坐标系按比例变换到屏幕坐标系中
                val newPoint = PointF()
                newPoint.x = point.y
                newPoint.y = originWidth - point.x
                // width and height are 0 before layout, which puts every point at the content
                // origin; a zero source side gives Infinity or NaN rather than an exception.
                newPoint.x = (width - paddingStart - paddingEnd) * newPoint.x / originHeight
                newPoint.y = (height - paddingTop - paddingBottom) * newPoint.y / originWidth
                Log.d(TAG, "width = $width, height = $height, paddingStart = $paddingStart, paddingTop = $paddingTop")
                Log.d(TAG, "newPoint.x=${newPoint.x}, newPoint.y=${newPoint.y}")
                points.add(newPoint)

                // 新位置触发时，循环对识别区域做碰撞检测，若符合条件（在已选中的识别区域中），计数+1
                checkedArea.forEach {
                    // Padding is added back because area corners include it; each checked entry
                    // whose rectangle contains the point adds one.
                    if (PointUtils.isInside(PointF(newPoint.x + paddingStart, newPoint.y + paddingTop), nineArea[it]!!, mutableListOf(0,1,2,3))) hitCheckAreaCount++
                }
            }
            else -> {
                // 按比例变换到屏幕坐标系中
                val newPoint = PointF()
                newPoint.x = point.x
                newPoint.y = point.y
                // Horizontal mode scales x and y directly, with no rotation, over the full content
                // width whatever isLeftShow is; source 200 by 100 into content 600 by 300 maps
                // (50, 25) to (150, 75).
                newPoint.x = (width - paddingStart - paddingEnd) * newPoint.x / originWidth
                newPoint.y = (height - paddingTop - paddingBottom) * newPoint.y / originHeight
                points.add(newPoint)

                // 新位置触发时，循环对识别区域做碰撞检测，若符合条件（在已选中的识别区域中），计数+1
                checkedArea.forEach {
                    if (PointUtils.isInside(PointF(newPoint.x + paddingStart, newPoint.y + paddingTop), nineArea[it]!!, mutableListOf(0,1,2,3))) hitCheckAreaCount++
                }
            }
        }
        postInvalidate()
    }

    /**
     * 清空点位
     */
    fun clearScreenPoints() {
        // Calls invalidate rather than postInvalidate, so it must run on the UI thread;
        // hitCheckAreaCount and the selections are left as they are.
        points.clear()
        invalidate()
    }

    /**
     * 初始化识别区域
     */
    fun initNineAreaPoint() {
        // view的宽度和高度(限制内)
        val w = width - paddingStart - paddingEnd
        val h = height - paddingTop - paddingBottom
        // 计算小矩形点位 start
        val offsetX = paddingStart
        val offsetY = paddingTop
        // Ids start at 1 and follow the order of the nested loops, so the loop order decides which
        // rectangle gets which id.
        var areaId = 1
        when(orientation) {
            ORIENTATION_V -> {
                // 每个小矩形的宽度和高度
                val cellWidth = w / 3f
                cellWidthOffset = (cellWidth/ 4f ) / 2
                val cellHeight = h / 6f
                cellHeightOffset = (cellHeight / 4f) / 2
                this.cellWidth = cellWidth - cellWidthOffset * 2
                this.cellHeight = cellHeight - cellHeightOffset * 2
                val startX = offsetX.toFloat()
                val startY = offsetY + (h / 2f)
                val offsetHeight = (h / 2f) / 3
                // 计算小区域的坐标
                for (row in 0 until 3) {
                    for (col in 0 until 3) {
                        // Corners are appended to any list already stored for the id, so nineArea
                        // must be empty before this runs; switchShowMode clears it first.
                        val area = nineArea[areaId] ?: ArrayList<PointF>().also { nineArea[areaId] = it }
                        val left = startX + cellWidth * col
                        val top = startY + offsetHeight * row
                        val bottom = startY + offsetHeight * (row + 1f)
                        val right = startX + (col + 1f) * cellWidth

                        area.add(PointF(left, top))
                        area.add(PointF(left, bottom))
                        area.add(PointF(right, bottom))
                        area.add(PointF(right, top))
                        areaId++
                    }
                }
            }
            else -> {
                // 每个小矩形的宽度和高度
                val cellWidth = w / 6f
                cellWidthOffset = (cellWidth / 4f ) / 2
                val cellHeight = h / 3f
                cellHeightOffset = (cellHeight / 4f) / 2
                this.cellWidth = cellWidth - cellWidthOffset * 2
                this.cellHeight = cellHeight - cellHeightOffset * 2
                var startX = offsetX.toFloat()
                var startY = offsetY.toFloat()
                var horizontalStart = 0f
                if (!isLeftShow) {
                    horizontalStart += w / 2f
                }
                startX += horizontalStart
                // Columns are the outer loop, so ids run top to bottom within a column: 1 to 3,
                // then 4 to 6, then 7 to 9.
                for (col in 0 until 3) {
                    for (row in 0 until 3) {
                        val area = nineArea[areaId] ?: ArrayList<PointF>().also { nineArea[areaId] = it }
                        val top = startY + cellHeight * row
                        val bottom = startY + (row + 1f) * cellHeight
                        // On the left half the column index is mirrored (2 − col), so ids 1 to 3
                        // sit next to the centre and 7 to 9 at the outer left edge; on the right
                        // half col is used directly, which again keeps 1 to 3 next to the centre.
                        // With w = 600 and isLeftShow true, area 1 spans x 200 to 300 plus
                        // padding.
                        val left = startX + cellWidth * (if (isLeftShow) 3f - (col + 1f) else col.toFloat())
                        val right = startX + cellWidth * (if (isLeftShow) 3f - col else col + 1f)
                        val newRight = startX + cellWidth * (if (isLeftShow) 3f - col else col + 1f)
                        area.add(PointF(left, top))
                        area.add(PointF(left, bottom))
                        area.add(PointF(right, bottom))
                        area.add(PointF(newRight, top))
                        areaId++
                    }
                }
            }
        }

    }

    /**
     * True while at least one id is selected, duplicates included.
     */
    fun isCheckArea(): Boolean = checkedArea.isNotEmpty()

    /**
     * 绘制v方向时9个小矩形之间的线
     * 先画横线，再画竖线
     */
    private fun drawNineAreaLines(canvas: Canvas?, w: Int, h: Int, offsetY: Int, offsetX: Int) {
        val sw = w.toFloat()
        val sh = h.toFloat()
        // Each group of four floats is one segment: horizontals at h/2, h/2 + h/6, h/2 + 2h/6 and
        // h, then verticals at 0, w/3, 2w/3 and w spanning only the lower half. These match the
        // rectangles built by initNineAreaPoint.
        canvas?.drawLines(floatArrayOf(
            0f + offsetX, (sh / 2) + offsetY, 0f + offsetX + sw, (sh / 2) + offsetY,
            0f + offsetX, (sh / 2) + ((sh / 2) / 3f) + offsetY, 0f + offsetX + sw, (sh / 2) + ((sh / 2) / 3f) + offsetY,
            0f + offsetX, (sh / 2) + ((sh / 2) / 3f) * 2 + offsetY, 0f + offsetX + sw, (sh / 2) + ((sh / 2) / 3f) * 2 + offsetY,
            0f + offsetX, sh + offsetY, 0f + offsetX + sw, sh + offsetY,
            0f + offsetX, (sh / 2) + offsetY, 0f + offsetX, sh + offsetY,
            sw / 3 + offsetX, (sh / 2) + offsetY, sw / 3 + offsetX, sh + offsetY,
            (sw / 3) * 2 + offsetX, (sh / 2) + offsetY, (sw / 3) * 2 + offsetX, sh + offsetY,
            sw + offsetX, (sh / 2) + offsetY, sw + offsetX, sh + offsetY
        ), linePaint)
    }

    /**
     * 绘制h方向时9个小矩形之间的线
     * 先画横线，再画竖线
     */
    private fun drawNineAreaLinesH(canvas: Canvas?, w: Int, h: Int, offsetY: Int, offsetX: Int) {
        // The grid spans half the width (sw = w/2) and moves right by w/2 when isLeftShow is
        // false; verticals fall at 0, w/6, w/3 and w/2 of that half, the same boundaries
        // initNineAreaPoint uses.
        val leftMove = if (isLeftShow) 0f else +w / 2f
        val sw = w.toFloat() / 2
        val sh = h.toFloat()
        canvas?.drawLines(floatArrayOf(
            0f + leftMove + offsetX, 0f + offsetY, sw + leftMove + offsetX, 0f + offsetY,
            0f + leftMove + offsetX, (sh / 3f) + offsetY, sw + leftMove + offsetX, (sh / 3f) + offsetY,
            0f + leftMove + offsetX, ((sh / 3f) * 2) + offsetY, sw + leftMove + offsetX, ((sh / 3f) * 2) + offsetY,
            0f + leftMove + offsetX, sh + offsetY, sw + leftMove + offsetX, sh + offsetY,
            0f + leftMove + offsetX, 0f + offsetY, 0f + leftMove + offsetX, sh + offsetY,
            (sw / 3) + leftMove + offsetX, 0f + offsetY, (sw / 3) + leftMove + offsetX, sh + offsetY,
            ((sw / 3) * 2) + leftMove + offsetX, 0f + offsetY, ((sw / 3) * 2) + leftMove + offsetX, sh + offsetY,
            sw + leftMove + offsetX, 0f + offsetY, sw + leftMove + offsetX, sh + offsetY
        ), linePaint)
    }

    /**
     * 绘制v方向时9个区域的文本
     */
    private fun drawNineAreaText(canvas: Canvas?, w: Int, h: Int, offsetY: Int, offsetX: Int) {
        //文字绘制到画布
        canvas?.drawText("区域七", w / 6f + offsetX, (h / 6f * 5) + (h / 6f / 2) + offsetY, textPaint)
        // Columns are centred at w/6, w/2 and 5w/6, and each baseline sits at its row's top plus
        // h/12, so area one's label lies in the row just below the centre line, at h/2 + h/12.
        canvas?.drawText("区域八", w / 6f * 3 + offsetX, (h / 6f * 5) + (h / 6f / 2) + offsetY, textPaint)
        canvas?.drawText("区域九", w / 6f * 5 + offsetX, (h / 6f * 5) + (h / 6f / 2) + offsetY, textPaint)
        canvas?.drawText("区域四", w / 6f + offsetX, (h / 6f * 4) + (h / 6f / 2) + offsetY, textPaint)
        canvas?.drawText("区域五", w / 6f * 3 + offsetX, (h / 6f * 4) + (h / 6f / 2) + offsetY, textPaint)
        canvas?.drawText("区域六", w / 6f * 5 + offsetX, (h / 6f * 4) + (h / 6f / 2) + offsetY, textPaint)
        canvas?.drawText("区域一", w / 6f + offsetX, (h / 6f * 3) + (h / 6f / 2) + offsetY, textPaint)
        canvas?.drawText("区域二", w / 6f * 3 + offsetX, (h / 6f * 3) + (h / 6f / 2) + offsetY, textPaint)
        canvas?.drawText("区域三", w / 6f * 5 + offsetX, (h / 6f * 3) + (h / 6f / 2) + offsetY, textPaint)
    }

    /**
     * 绘制h方向时9个区域的文本
     */
    private fun drawNineAreaTextH(canvas: Canvas?, w: Int, h: Int, offsetY: Int, offsetX: Int) {

        val leftMove = if (isLeftShow) 0f else +w / 2f
        val leftOffsetX = offsetX + leftMove
        // x7 and x1 are the centres of the outer and the centre-side columns of the active half,
        // w/12 and 5w/12 from its left edge; they swap on the right half so labels follow the
        // mirrored ids. The middle column's centre is w/6 + w/12 = w/4, and baselines add half the
        // text size to the row centres h/6, h/2 and 5h/6.
        val x7 = if (isLeftShow) w / 12f + leftOffsetX else w / 12f * 5f + leftOffsetX
        val x1 = if (isLeftShow) w / 12f * 5f + leftOffsetX else w / 12f + leftOffsetX

        //文字绘制到画布
        canvas?.drawText("区域七", x7, (h / 6f) + (textPaint.textSize / 2f) + offsetY, textPaint)
        canvas?.drawText("区域八", x7, (h / 6f * 3) + (textPaint.textSize / 2f) + offsetY, textPaint)
        canvas?.drawText("区域九", x7, (h / 6f * 5) + (textPaint.textSize / 2f) + offsetY, textPaint)
        canvas?.drawText("区域四", w /6f +leftOffsetX+ (w /2f / 6f), (h / 6f) + (textPaint.textSize / 2f) + offsetY, textPaint)
        canvas?.drawText("区域五", w /6f +leftOffsetX+ (w /2f / 6f), (h / 6f * 3) + (textPaint.textSize / 2f) + offsetY, textPaint)
        canvas?.drawText("区域六", w /6f +leftOffsetX+ (w /2f / 6f), (h / 6f * 5) + (textPaint.textSize / 2f) + offsetY, textPaint)
        canvas?.drawText("区域一", x1, (h / 6f) + (textPaint.textSize / 2f) + offsetY, textPaint)
        canvas?.drawText("区域二", x1, (h / 6f * 3) + (textPaint.textSize / 2f) + offsetY, textPaint)
        canvas?.drawText("区域三", x1, (h / 6f * 5) + (textPaint.textSize / 2f) + offsetY, textPaint)
    }

    /**
     * 绘制球台线条：外框和中线
     */
    private fun drawTableLines(canvas: Canvas?, w: Int, h: Int, offsetY: Int, offsetX: Int) {

        // Segments are collected in order and sent in one drawLines call. The outer frame is
        // always drawn. The line across h/2 is always added in vertical mode and in horizontal
        // mode only when showTableCenterLine is set; the line down w/2 is the reverse, always
        // drawn in horizontal mode and optional in vertical mode.
        val tableLinePoints = mutableListOf<Float>()

        // 上边
        val topLine = arrayOf(0f + offsetX, 0f + offsetY, 0f + offsetX + w, 0f + offsetY)
        tableLinePoints.addAll(topLine)

        // 横向中线
        if (showTableCenterLine && orientation == ORIENTATION_H) {

            val tableNetLine = arrayOf(0f + offsetX, (h / 2f) + offsetY, 0f + offsetX + w, (h / 2f) + offsetY)
            tableLinePoints.addAll((tableNetLine))
        } else if (orientation == ORIENTATION_V) {
            val tableNetLine = arrayOf(0f + offsetX, (h / 2f) + offsetY, 0f + offsetX + w, (h / 2f) + offsetY)
            tableLinePoints.addAll((tableNetLine))
        }

        // 下边
        val bottomLine = arrayOf(0f + offsetX, h.toFloat() + offsetY, 0f + offsetX + w, h.toFloat() + offsetY)
        tableLinePoints.addAll((bottomLine))

        // 左边
        val leftLine = arrayOf(0f + offsetX, 0f + offsetY, 0f + offsetX, h.toFloat() + offsetY)
        tableLinePoints.addAll((leftLine))

        // 纵向中线
        if (showTableCenterLine && orientation == ORIENTATION_V) {
            val tableNetLine = arrayOf(w / 2f + offsetX, 0f + offsetY, w / 2f + offsetX, h.toFloat() + offsetY)
            tableLinePoints.addAll((tableNetLine))
        } else if (orientation == ORIENTATION_H) {
            val tableNetLine = arrayOf(w / 2f + offsetX, 0f + offsetY, w / 2f + offsetX, h.toFloat() + offsetY)
            tableLinePoints.addAll((tableNetLine))
        }

        // 右边
        val rightLine = arrayOf(0f + offsetX + w, 0f + offsetY, 0f + offsetX + w, h.toFloat() + offsetY)
        tableLinePoints.addAll((rightLine))

        canvas?.drawLines(tableLinePoints.toFloatArray(), tableLinePaint)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // View中显示的所有区域的宽度和高度
        val w = width - paddingStart - paddingEnd
        val h = height - paddingTop - paddingBottom
        // 计算小矩形点位 start
        val offsetX = paddingStart
        val offsetY = paddingTop

        // Both branches paint in the same order, so later layers cover earlier ones: frame, grid
        // lines, labels, highlighted areas, then points on top.
        when (orientation) {
            ORIENTATION_V -> {
                // 球台线条
                drawTableLines(canvas, w, h, offsetY, offsetX)
                // 绘制小矩形之间的线
                drawNineAreaLines(canvas, w, h, offsetY, offsetX)
                // 9个区域的文本
                drawNineAreaText(canvas, w, h, offsetY, offsetX)

                checkedArea.forEach {
                    // Highlights start from corner 0, the area's top-left, inset by the offsets
                    // and sized by the reduced cell; ids with no entry in nineArea are skipped
                    // here.
                    nineArea[it]?.let { area ->
                        canvas?.drawRect(
                            area[0].x + cellWidthOffset, area[0].y + cellHeightOffset,
                            area[0].x + cellWidth + cellWidthOffset,
                            area[0].y + cellHeight + cellHeightOffset, checkedAreaPaint)
                    }
                }
                // 遍历所有的点并绘制
                points.forEachIndexed { i, point ->
                    val pointX = point.x + paddingStart
                    val pointY = point.y + paddingTop
                    Log.d(TAG, "onDraw()---> points ---> point.x=$pointX, point.y=$pointY")
                    // 如果是最后的
                    if (i == points.size - 1) {
                        // pointPaint is shared, so its color is set for every point: the newest
                        // point is orange and the rest are white.
                        pointPaint.color = resources.getColor(R.color.main_text_color_orange)
                    } else {
                        pointPaint.color = resources.getColor(R.color.white)
                    }
                    canvas?.drawCircle(pointX, pointY, placementRadius, pointPaint) // 绘制小圆点
                }

            }
            else -> {
                // 球台线条
                drawTableLines(canvas, w, h, offsetY, offsetX)
                // 绘制小矩形之间的线
                drawNineAreaLinesH(canvas, w, h, offsetY, offsetX)
                // 9个区域的文本
                textPaint.textSize = 16f
                drawNineAreaTextH(canvas, w, h, offsetY, offsetX)

                checkedArea.forEach {
                    nineArea[it]?.let { area ->
                        canvas?.drawRect(
                            area[0].x + cellWidthOffset, area[0].y + cellHeightOffset,
                            area[0].x + cellWidth + cellWidthOffset,
                            area[0].y + cellHeight + cellHeightOffset, checkedAreaPaint)
                    }
                }
                // 遍历所有的点并绘制
                points.forEachIndexed { i, point ->
                    val pointX = point.x + paddingStart
                    val pointY = point.y + paddingTop
                    // 如果是最后的
                    if (i == points.size - 1) {
                        pointPaint.color = resources.getColor(R.color.main_text_color_orange)
                    } else {
                        pointPaint.color = resources.getColor(R.color.white)
                    }
                    canvas?.drawCircle(pointX, pointY, placementRadius, pointPaint) // 绘制小圆点
                }
            }
        }

    }

    /**
     * 处理点击事件，判断点击点是否在 nineArea 中
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Touch toggling works only in vertical mode while canCheckArea is true; otherwise the
        // event goes to the view's default onTouchEvent, and in horizontal mode areas change only
        // through updateCheckedArea.
        if (orientation != ORIENTATION_H && canCheckArea) {
            when (event?.action) {
                // ACTION_DOWN is always consumed, whether or not it hits an area, because a view
                // that declines the down event gets no later events of that gesture, including the
                // ACTION_UP that does the toggling.
                MotionEvent.ACTION_DOWN -> {
                    pressX = event.x
                    pressY = event.y
                    val clickPoint =
                        PointF(pressX!!, pressY!!)
                    // 遍历 nineArea 并检查是否包含点击点
                    for ((_, envelopePoints) in nineArea) {
                        if (PointUtils.isInside(clickPoint, envelopePoints, mutableListOf(0,1,2,3))) {
                            return true
                        }
                    }
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    // event.x and event.y are relative to the view including padding, the same
                    // space as the corners in nineArea, so no offset is applied.
                    pressX = event.x
                    pressY = event.y
                    val clickPoint =
                        PointF(pressX!!, pressY!!)
                    Log.d(TAG, "点击的坐标: $pressX , $pressY")
                    // 遍历 nineArea 并检查是否包含点击点
                    for (entry in nineArea) {
                        if (PointUtils.isInside(clickPoint, entry.value, mutableListOf(0,1,2,3))) {
                            // 若该区域已选中则移除，否则添加
                            if (checkedArea.contains(entry.key)) {
                                Log.d(TAG, "点击在识别区域内，移除")
                                checkedArea.remove(entry.key)
                                onCheckedChangedListener?.run { invoke(entry.key, false) }

                            } else {
                                Log.d(TAG, "点击在识别区域内，添加")
                                if (isMultiMode) {
                                    checkedArea.add(entry.key)
                                    onCheckedChangedListener?.run { invoke(entry.key, true) }
                                } else {
                                    // In single mode, clear drops the previous selection without a
                                    // listener call; only the newly added id is reported.
                                    if (checkedArea.size > 0) {
                                        checkedArea.clear()
                                    }
                                    checkedArea.add(entry.key)
                                    onCheckedChangedListener?.run { invoke(entry.key,  true) }
                                }
                            }
                            postInvalidate()
                            return true
                        }
                    }
                    Log.d(TAG, "点击了，但不在识别区域内: $pressX , $pressY")
                    return true
                }
                else -> {
                    return true

                }
            }
        } else {
           return super.onTouchEvent(event);
        }
    }

    /**
     * Reads indices 0 to 3 of each list, so initNineAreaPoint must have run; the lambda's points
     * parameter hides the points field.
     */
    fun printAreaCoordinate() {
        nineArea.forEach { i, points ->
            Log.d(TAG, "区域${i}的坐标是：(${points[0].x},${points[0].y}),(${points[1].x},${points[1].y}),(${points[2].x},${points[2].y}),(${points[3].x},${points[3].y})")
        }
    }

    fun reset() {
        // Re-enables touch selection and clears selections, points and the hit count, but keeps
        // the area geometry from initNineAreaPoint; the listener is not called.
        canCheckArea = true
        checkedArea.clear()
        points.clear()
        hitCheckAreaCount = 0
        postInvalidate()
    }

    fun switchMode(isMultiMode: Boolean) {
        // An actual mode change drops all selections without notifying the listener.
        if (isMultiMode == this.isMultiMode) return
        this.isMultiMode = isMultiMode
        checkedArea.clear()
        postInvalidate()
    }

    fun switchShowMode(isLeftShow: Boolean) {
        // Ignored in vertical mode, where the grid does not depend on the side. The map is cleared
        // before rebuilding because initNineAreaPoint appends corners; selected ids are kept, so
        // their highlights move to the mirrored rectangles, while stored points stay where they
        // were.
        if (orientation == ORIENTATION_V) return
        if (isLeftShow == this.isLeftShow) return
        this.isLeftShow = isLeftShow
        nineArea.clear()
        initNineAreaPoint()
        postInvalidate()
    }

    /**
     * 更新选中的区域
     */
    fun updateCheckedArea(area: Int, check: Boolean) {
        // Mirrors the touch toggle without calling the listener; in multi mode an id that is
        // already checked is added again rather than ignored, and remove drops one occurrence by
        // value.
        if (check) {
            if (!isMultiMode) checkedArea.clear()
            checkedArea.add(area)
        } else {
            checkedArea.remove(area)
        }
        postInvalidate()
    }



}
