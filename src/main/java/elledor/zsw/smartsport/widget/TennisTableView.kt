/*
 * Custom Android view that draws a tennis court with one half split into a numbered grid of
 * landing zones, plots reported ball points, and lets the user tap zones to check them.
 * initCellVertex computes each zone's four corners in view pixels, padding included, and stores
 * them in cellArea. Touch handling, addPointWithCoordinateTransform and the checked-zone fill all
 * read that map, so it must be rebuilt whenever size, mode or orientation changes. Ball points are
 * kept in content coordinates, without padding, and padding is added when they are drawn or
 * hit-tested. onDraw layers the border, court lines, grid, labels, checked fills, points and hit
 * counts in that order, with checked zones held in checkedArea.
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

// 九宫格，网球落位
class TennisTableView  : View , View.OnTouchListener {
    /**
     * TAG labels this view's log lines; ORIENTATION_V lays the zones in the bottom half of the
     * court and ORIENTATION_H in the left half, and every layout, draw and hit-test method
     * branches on these two values.
     */
    companion object {
        const val TAG = "NineBoxGridView"
        const val ORIENTATION_V = 0
        const val ORIENTATION_H = 1
    }

    /**
     * Assigned only in init from the styled attribute; there is no setter, so the layout direction
     * is fixed for the view's lifetime.
     */
    private var orientation = ORIENTATION_V // 竖屏
    /**灰色线条画笔*/
    private val linePaint = Paint()
    /**网球场线条画笔*/
    private val tableLinePaint = Paint()
    /**灰色线条宽*/
    private var nineLineWidth = 2f
    /**网球场线条宽*/
    private var tableLineWidth = 2f
    /**网球点半径*/
    private val placementRadius = 5f
    /**最新网球点半径*/
    private val currentPlacementRadius = 8f

    /**
     * 显示网球场分区模式，默认九宫格模式
     */
    private var tableAreaMode: TableAreaMode = TableAreaMode.NineCell

    /**
     * Swaps the zone layout and sets a smaller label size for denser grids. cellArea is not
     * recomputed here, so hit-testing keeps the old corners until reset, switchMode or the next
     * measure pass calls initCellVertex.
     */
    fun setTableAreaMode(mode: TableAreaMode) {
        tableAreaMode = mode
        textPaint.textSize = when(mode){
            TableAreaMode.FourCell -> 32f
            TableAreaMode.NineCell -> 24f
            TableAreaMode.SixteenCell -> 16f
            else -> 32f
        }
        postInvalidate()
    }
    /**文字画笔*/
    private val textPaint = Paint()
    /**
     * Draws the per-zone hit counts in drawBallPoints; init applies no settings to it, so it keeps
     * Paint defaults.
     */
    private val textHitCountPaint = Paint()
    /**显示网球场中线*/
    var showTableCenterLine:Boolean = false
    /**是否落在左侧 false 就是在右侧*/
    var isLeftShow:Boolean = true //如果是横屏的情况下
        /**
         * Changed only through switchShowMode, which ignores calls in vertical orientation.
         */
        private set

    /**
     * drawBallPoints resets its colour for every point: orange for the newest point and white for
     * all others.
     */
    private val pointPaint = Paint()
    /**被勾选的按钮画笔*/
    private val checkedAreaPaint = Paint()
    /**IMU上报的点**/
    private val points = ArrayList<PointF>()
    /**命中的区域**/
    var currentHitArea:Int = 1
        /**
         * addPointWithCoordinateTransform sets this to the last zone index whose corners contain
         * the new point; a point outside every zone leaves the previous value, which starts at 1,
         * and reset does not change it.
         */
        private set

    /**
     * Only read here, in drawBallPoints; the getter hands out this same live map, so entries put
     * through it show on the next draw, and reset leaves them untouched.
     */
    private  val subAreaHitCount = HashMap<Int, Int>() // 编号为key，次数位value
    fun getSubAreaHitCount(): HashMap<Int, Int> { return subAreaHitCount }

    // 该区域存4个点的坐标信息
    private val cellArea = HashMap<Int, ArrayList<PointF>>()
    // 允许设置点击区域
    var canCheckArea: Boolean = true
    /**
     * Last touch position in view coordinates, overwritten on each down and up event in onTouch.
     */
    private var pressX: Float? = null //按下的x坐标
    private var pressY: Float? = null //按下的y坐标

    /**
     * Size of one zone from the latest initCellVertex; drawCheckedArea adds these to a zone's
     * top-left corner to get its fill rectangle.
     */
    private var cellWidth: Float = 0f //单元格七点坐标矩形的宽
    private var cellHeight: Float = 0f //单元格七点坐标矩形的高
    /**
     * Margin kept on each side of a checked fill: an eighth of the cell size, or a fifth of the
     * height in the horizontal two-zone layout. With a 100-pixel cell the fill is 75 pixels wide
     * and starts 12.5 pixels in.
     */
    private var cellInsetWidth: Float = 0f //单元格七点坐标矩形的宽 内缩
    private var cellInsetHeight:Float = 0f

    /**
     * Adds one for each checked zone that contains a transformed point; only reset sets it back to
     * zero.
     */
    var hitCheckAreaCount:Int = 0
        private set
    // 根据网球场分区
    private val checkedArea = ArrayList<Int>()

    /**
     * When false, checking a zone by tap or through updateCheckedArea empties checkedArea first,
     * so at most one zone stays checked; switchMode is the only writer.
     */
    var isMultiMode = false // 多选模式  支持多个区域勾选
        private set

    /**
     * Every constructor passes its attributes to init, which reads the styling and installs the
     * touch listener.
     */
    constructor(context: Context): super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context,attrs, defStyle) {
        init(attrs, defStyle)
    }

    /**
     * Receives the zone index and its new checked state, but only for taps in onTouch;
     * updateCheckedArea and switchMode change checkedArea without calling it.
     */
    var onCheckedChangedListener: ((Int, Boolean) -> Unit)? = null

    /**
     * Reads orientation and zone mode from the NineBoxGridView styled attributes, defaulting to
     * vertical and NineCell, and recycles the TypedArray as soon as both are read. It then
     * configures each paint and registers this view as its own touch listener.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        /*圈点字配置与矩形等属性 画笔初始化*/
        val a = context.obtainStyledAttributes(
             attrs, elledor.zsw.smartsport.R.styleable.NineBoxGridView
         )
        orientation = a.getInt(elledor.zsw.smartsport.R.styleable.NineBoxGridView_orientation, 0)

        tableAreaMode = TableAreaMode.from(a.getInt(elledor.zsw.smartsport.R.styleable.NineBoxGridView_field_mode, TableAreaMode.NineCell.value))

        a.recycle()
        //触摸画笔
        linePaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        linePaint.color = context.getColor(R.color.nine_box_grid_line_color)
        linePaint.strokeWidth = nineLineWidth


        tableLinePaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        tableLinePaint.color = context.getColor(R.color.nine_box_table_line_color)
        tableLinePaint.strokeWidth = tableLineWidth


        textPaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        textPaint.color = context.getColor(R.color.nine_box_text_color_al)
        textPaint.textSize = 32f
        textPaint.textAlign = Paint.Align.CENTER

        pointPaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        pointPaint.style = Paint.Style.FILL
        pointPaint.color = context.getColor(R.color.white)

        //单元格画笔
        checkedAreaPaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG
        checkedAreaPaint.color = context.getColor(R.color.nine_box_checked_area)
        checkedAreaPaint.style = Paint.Style.FILL
        // Because a registered OnTouchListener runs before onTouchEvent, onTouch decides whether
        // each event is consumed.
        this.setOnTouchListener(this) //触摸监听
    }

    /**
     * 绘制 灰色九宫格线条
     * @param canvas Canvas
     * @param paddingLeft Int
     * @param paddingTop Int
     * @param contentWidth Int 内容区域宽
     * @param contentHeight Int 内容区域高
     */
    private fun drawTableCellLine(canvas: Canvas, contentWidth: Int, contentHeight: Int, paddingTop: Int, paddingLeft: Int) {
        // Builds the grid dividers as x0,y0,x1,y1 groups for drawLines. In vertical orientation
        // the grid fills the bottom half: with 300x600 content and a mode value of 3, full-width
        // lines sit at y 400 and 500, and lines at x 100 and 200 run from y 300 down, all offset
        // by padding.
        var points = ArrayList<Float>()
        val area = tableAreaMode.value
        if (orientation == ORIENTATION_V) {//竖屏 矩形占满表格
            val width = contentWidth.toFloat()
            val height = contentHeight.toFloat()
            val bottomHeight = height / 2  // 长方形的其中一条边
            for (i in 1..area-1) {
                // x 和 y 的序号，一样是一组点，必然是垂直的
                /**
                 * —
                 */
                points.add( paddingLeft + 0f )
                points.add( paddingTop + bottomHeight + bottomHeight / area * i)
                points.add( paddingLeft + width )
                points.add( paddingTop + bottomHeight + bottomHeight / area * i)
                /**
                 * | |
                 */
                points.add(paddingLeft + width / area * i)
                points.add(paddingTop + bottomHeight)
                points.add(paddingLeft + width / area * i)
                points.add(paddingTop + height)
                // 绘制九宫格线
                canvas.drawLines(points.toFloatArray(), linePaint)
            }

        } else if (orientation == ORIENTATION_H) { //横屏
            val width = contentWidth.toFloat()
            val height = contentHeight.toFloat()
            val rightWidth = width / 2 // 长方形的其中一条边

            // The horizontal branch moves the grid into the left half. Row lines span only from
            // the left edge to rightWidth, and column lines are spaced at rightWidth divided by
            // the mode value.
            for (i in 1..area-1) {
                /**横向格子*/
                points.add( paddingLeft + 0f)
                points.add( paddingTop + height / area * i)
                points.add( paddingLeft + rightWidth)
                points.add( paddingTop + height / area * i)
                /**竖向格子*/
                points.add( paddingLeft + rightWidth / area * i )
                points.add( paddingTop + 0f )
                points.add( paddingLeft + rightWidth / area * i )
                points.add( paddingTop + height )
            }
            // 绘制九宫格线
            canvas.drawLines(points.toFloatArray(), linePaint)
        }
    }

    /**
     * 绘制命中区域内的文字
     * @param canvas Canvas
     * @param contentWidth Int 内容区域宽
     * @param contentHeight Int 内容区域高
     */
    private fun drawAreaText(canvas: Canvas, contentWidth: Int, contentHeight: Int, paddingTop: Int, paddingLeft: Int) {
        // Writes a label centred in each zone, numbered in the same order initCellVertex assigns
        // indexes, so each label matches the zone that hit-testing reports.
        if (orientation == ORIENTATION_V) { //竖屏 矩形占满表格
            val width = contentWidth.toFloat()
            val height = contentHeight.toFloat()
            val bottomHeight = height / 2  // 长方形的其中一条边
            // The two zones sit side by side in the bottom half, and each label goes at the centre
            // of its quarter of the content area.
            if (tableAreaMode == TableAreaMode.TwoCell) {
                canvas.drawText("区域1", paddingLeft + width / 2 / 2, paddingTop + height / 2 + bottomHeight/2, textPaint)
                canvas.drawText("区域2", paddingLeft + width / 2 + width/2/2, paddingTop + height / 2 + bottomHeight/2, textPaint)

            } else {
                val widthCellWidth = width / tableAreaMode.value //单个格子的宽度
                val heightCellHeight = bottomHeight / tableAreaMode.value //对应竖屏下方的区域单个格子的高度
                val startY = paddingTop + bottomHeight //区域开始的偏移量
                var index = 1
                val widthCellOffset = widthCellWidth / 2 //点偏移数，格子一半
                val heightCellOffset = heightCellHeight / 2 //点偏移数，格子一半
                // The index runs row by row, left to right, from the court's middle downward:
                // index = row * value + column + 1. With value 3, row 1, column 1 is labelled 5.
                for (i in 0 until tableAreaMode.value) {
                    for (j in 0 until tableAreaMode.value) {
                        val  areaName = "区域${index}"
                        //文字中线落到每个格子正中
                        canvas.drawText(areaName, paddingLeft + j * widthCellWidth + widthCellOffset, i * heightCellHeight + startY + heightCellOffset, textPaint)
                        index++
                    }
                }
            }
        } else if (orientation == ORIENTATION_H) { //横屏
            val width = contentWidth.toFloat()
            val height = contentHeight.toFloat()
            val rightWidth = width / 2 // 长方形的其中一条边
            // Here the two zones are stacked in the left half, with labels at one quarter and
            // three quarters of the height.
            if (tableAreaMode == TableAreaMode.TwoCell) {
                canvas.drawText("区域1", paddingLeft + rightWidth / 2, paddingTop + height / 2 / 2, textPaint)
                canvas.drawText("区域2", paddingLeft + rightWidth / 2, paddingTop + height / 2 / 2 * 3, textPaint)
            } else {
                val aroundWidth = width/2 //每边的X宽度
                val widthCellWidth = aroundWidth / tableAreaMode.value //单个格子的宽度
                val heightCellHeight = height / tableAreaMode.value //单个格子的高度
                val startX = paddingLeft + aroundWidth
                var index = 1
                val widthCellOffset = widthCellWidth / 2 //点偏移数，格子一半
                val heightCellOffset = heightCellHeight / 2 //点偏移数，格子一半
                // Here i walks columns leftward from the centre line and j walks rows downward.
                // With value 3, labels 1 to 3 fill the column next to the centre and 4 to 6 the
                // column to its left.
                for (i in 0 until tableAreaMode.value) {
                    for (j in 0 until tableAreaMode.value) {
                        val areaName = "区域${index}"
                        canvas.drawText(areaName, startX - i * widthCellWidth - widthCellOffset, paddingTop + j * heightCellHeight + heightCellOffset, textPaint)
                        index++
                    }
                }
            }
        }
    }

    /**
     * 绘制填充被选中区域颜色
     * @param canvas Canvas
     */
    private fun drawCheckedArea(canvas: Canvas) {
        // Fills each checked zone as a rectangle from its top-left corner, list[0], using the
        // shared cell size minus the inset on both sides; checked indexes with no entry in
        // cellArea are skipped.
        for (i in checkedArea) {
            val list = cellArea[i]
            if (list != null) {
                canvas.drawRect(
                    list[0].x + cellInsetWidth,
                    list[0].y + cellInsetHeight,
                    list[0].x + cellWidth - cellInsetWidth,
                    list[0].y + cellHeight - cellInsetHeight,
                    checkedAreaPaint
                )
            }
        }
    }

    /**
     * 绘制球场线
     */
    private fun drawTableCenterLine(canvas: Canvas, contentWidth: Int, contentHeight: Int, paddingTop: Int, paddingLeft: Int) {
        // The court's middle line is always drawn: across the height midpoint in vertical
        // orientation and down the width midpoint in horizontal. showTableCenterLine adds the
        // perpendicular line through the centre, and TwoCell adds a gray divider that splits the
        // zone half into its two zones.
        if( orientation == ORIENTATION_V ){//竖屏时
            if( showTableCenterLine) { //球网线绘制部分
                canvas.drawLine(paddingLeft + contentWidth / 2f, paddingTop + 0f, paddingLeft + contentWidth / 2f, paddingTop + contentHeight.toFloat(), tableLinePaint)
            }
            //网球场中中线绘制部分
            canvas.drawLine(
                paddingLeft + 0f,
                paddingTop + contentHeight / 2f,
                paddingLeft + contentWidth.toFloat(),
                paddingTop + contentHeight / 2f,
                tableLinePaint
            )
            if(tableAreaMode == TableAreaMode.TwoCell) { //双区域情况下，需要画区域中线
                canvas.drawLine(
                    paddingLeft + contentWidth.toFloat() / 2,
                    paddingTop + contentHeight / 2f,
                    paddingLeft + contentWidth.toFloat() / 2,
                    paddingTop + contentHeight.toFloat(),
                    linePaint
                )
            }

        } else { //横屏 灰色线
            if( showTableCenterLine) { //球网线绘制部分
                canvas.drawLine(paddingLeft + 0f, paddingTop + contentHeight / 2f, paddingLeft + contentWidth.toFloat(), paddingTop + contentHeight / 2f, tableLinePaint)
            }
            //网球场中中线绘制部分
            canvas.drawLine(
                paddingLeft + contentWidth / 2f,
                paddingTop + 0f,
                paddingLeft + contentWidth / 2f,
                paddingTop + contentHeight.toFloat(),
                tableLinePaint
            )
            if (tableAreaMode == TableAreaMode.TwoCell) { //双区域情况下，需要画区域中线
                canvas.drawLine(
                    paddingLeft + 0f,
                    paddingTop + contentHeight.toFloat() / 2,
                    paddingLeft + contentWidth / 2f,
                    paddingTop + contentHeight.toFloat() / 2,
                    linePaint
                )
            }
        }
    }

    /**
     * 绘制球场边框
     * @param canvas Canvas
     * @param contentWidth Int 内容区域宽
     * @param contentHeight Int 内容区域高
     * @param paddingTop Int 内边距
     * @param paddingLeft Int 内边距
     */
    private fun drawTableBorder(canvas: Canvas, contentWidth: Int, contentHeight: Int, paddingTop: Int, paddingLeft: Int) {
        //网球场边框绘制部分
        var border = floatArrayOf( //分成4个2*2点的处理，就可以 ↗ ↖ ↘ ↙
            paddingLeft + 0f ,paddingTop + 0f,paddingLeft + contentWidth.toFloat(), paddingTop + 0f, //  ———上边
            paddingLeft.toFloat() + 0f ,paddingTop.toFloat() + contentHeight.toFloat(),paddingLeft.toFloat()+ contentWidth.toFloat(), paddingTop.toFloat()+ contentHeight.toFloat(), // ——下边
            paddingLeft.toFloat() + 0f ,paddingTop.toFloat() + 0f,paddingLeft.toFloat()+ 0f, paddingTop.toFloat()+ contentHeight.toFloat(), // ——左边
            paddingLeft.toFloat() + contentWidth.toFloat() ,paddingTop.toFloat() + 0f,paddingLeft.toFloat()+ contentWidth.toFloat(), paddingTop.toFloat()+ contentHeight.toFloat() // ——右边
        )
        // Four segments of four floats each: the top, bottom, left and right edges of the padded
        // content rectangle.
        canvas.drawLines(border, tableLinePaint)
    }

    /**
     * 计算单位格子的点
     */
    fun initCellVertex() {
        // Recomputes every zone's corners in view pixels, padding included, along with the shared
        // cell size and insets, from the view's current width and height. Corners are stored as
        // top-left, bottom-left, bottom-right and top-right; callers pass indexes 0 to 3 to
        // PointUtils.isInside, and drawBallPoints reads index 2 as the bottom-right corner.
        val area = tableAreaMode.value
        val contentWidth = width - paddingStart - paddingEnd
        val contentHeight =  height - paddingTop - paddingBottom
        // Left and right halves of the bottom half: with 300x600 content, zone 1 spans x 0 to 150
        // and zone 2 spans x 150 to 300, both from y 300 to 600, before padding.
        if (orientation == ORIENTATION_V) {
            if (tableAreaMode == TableAreaMode.TwoCell) {
                val atLeastCellWidth = contentWidth/2f
                cellWidth = atLeastCellWidth
                val atCenterCellHeight = contentHeight / 2f   // 靠近中线上方的高度
                cellHeight = contentHeight / 2f
                val atMostCellHeight = contentHeight / 2f // 最远离中线上方的高度
                cellInsetWidth = atLeastCellWidth / 8   //内边距偏移 1/8处
                cellInsetHeight = atMostCellHeight / 8   //内边距偏移 1/8处
                val left = paddingStart.toFloat()
                val top = paddingTop.toFloat()
                val bottom = top + contentHeight
                val right = left + contentWidth
                //点的顺序是从左上角为0，顺时针1、2、3，围成一个矩形，方便判断
                //区域1 左边区域
                cellArea[1] = arrayListOf(
                    PointF(left,top + atCenterCellHeight),
                    PointF(left,bottom),
                    PointF( left + atLeastCellWidth, bottom),
                    PointF(left + atLeastCellWidth, top + atCenterCellHeight)
                )
                //区域2 右边区域
                cellArea[2] = arrayListOf(
                    PointF(left + atLeastCellWidth,top + atCenterCellHeight),
                    PointF(left + atLeastCellWidth, bottom),
                    PointF(right, bottom),
                    PointF(right,top + atCenterCellHeight)
                )
            } else { //四、九、十六
                // Same row-by-row numbering as drawAreaText. With 300x600 content and value 3 each
                // cell is 100x100, and zone 5 spans x 100 to 200 and y 400 to 500, before padding.
                val heightNumber = contentHeight/2f
                val startX = paddingStart + 0f  //区域开始的偏移量
                val startY = paddingTop + heightNumber  //区域开始的偏移量
                val widthCellWidth = contentWidth.toFloat() / area //单个格子的宽度
                cellWidth = widthCellWidth
                val heightCellHeight = heightNumber / area //单个格子的高度
                cellHeight = heightCellHeight
                cellInsetWidth = widthCellWidth / 8
                cellInsetHeight = heightCellHeight / 8
                var index = 1
                for (i in 0 until area) { // 行
                    for (j in 0 until area) { // 列
                        //点的顺序是从左上角为0，顺时针1、2、3，围成一个矩形，方便判断
                        val left = startX + j * widthCellWidth
                        val right = startX + (j + 1) * widthCellWidth
                        val top = startY + i * heightCellHeight
                        val bottom = startY + (i + 1) * heightCellHeight
                        // Reuses the list already stored for this index, clearing its old corners
                        // before adding the four new ones.
                        val cell = cellArea.getOrPut(index) { ArrayList<PointF>() }
                        cell.clear()
                        cell.add(PointF(left, top))
                        cell.add(PointF(left, bottom))
                        cell.add(PointF(right, bottom))
                        cell.add(PointF(right, top))
                        index++
                    }
                }
            }
        } else if (orientation == ORIENTATION_H) { //格子布局入口点, 横屏
            // Top and bottom quarters of the left half; the vertical inset is a fifth of the cell
            // height instead of an eighth.
            if (tableAreaMode == TableAreaMode.TwoCell) {
                val atLeastCellWidth = contentWidth / 2f
                cellWidth = atLeastCellWidth
                val atLeastMaxCellHeight = contentHeight / 2f // 以横屏来算
                cellHeight = atLeastMaxCellHeight
                cellInsetWidth = atLeastCellWidth / 8   //内边距偏移 1/8处
                cellInsetHeight = atLeastMaxCellHeight / 5   //内边距偏移 1/5处
                val distanceFromLeft = paddingStart + 0f
                val distanceFromTop = paddingTop + 0f
                val distanceFromBottom = distanceFromTop + contentHeight
                //点的顺序是从左上角为0，顺时针1、2、3，围成一个矩形，方便判断
                //区域1 上边区域
                cellArea[1] = arrayListOf(
                    PointF(distanceFromLeft, distanceFromTop),
                    PointF(distanceFromLeft, distanceFromTop + atLeastMaxCellHeight),
                    PointF(distanceFromLeft + atLeastCellWidth, distanceFromTop + atLeastMaxCellHeight),
                    PointF(distanceFromLeft + atLeastCellWidth, distanceFromTop)
                )
                //区域2 下边区域
                cellArea[2] = arrayListOf(
                    PointF(distanceFromLeft, distanceFromTop + atLeastMaxCellHeight),
                    PointF(distanceFromLeft, distanceFromBottom),
                    PointF(distanceFromLeft + atLeastCellWidth, distanceFromBottom),
                    PointF(distanceFromLeft + atLeastCellWidth, distanceFromTop + atLeastMaxCellHeight)
                )
            } else {
                // Cells fill the left half and are counted outward from the centre line. With
                // 600x300 content and value 3, zone 1 spans x 200 to 300 and y 0 to 100, zone 2 is
                // the same column one row down, and zone 4 spans x 100 to 200 and y 0 to 100,
                // before padding.
                val widthNumber = contentWidth/2f
                val startX = paddingStart + widthNumber  //区域开始的偏移量

                val widthCellWidth = widthNumber / area //单个格子的宽度
                cellWidth = widthCellWidth
                val heightCellHeight = contentHeight.toFloat() / area //单个格子的高度
                cellHeight = heightCellHeight
                cellInsetWidth = widthCellWidth / 8
                cellInsetHeight = heightCellHeight / 8
                var index = 1

                for (i in 0 until area) {
                    for (j in 0 until area) {
                        //点的顺序是从左上角为0，顺时针1、2、3，围成一个矩形，方便判断
                        val xIndex = i
                        val yIndex = j
                        val top = yIndex * heightCellHeight + paddingTop
                        val bottom = paddingTop + (yIndex + 1) * heightCellHeight
                        val left = startX - ((xIndex + 1) * widthCellWidth)
                        val right = startX - xIndex * widthCellWidth
                        val cell = cellArea.getOrPut(index) { ArrayList<PointF>() }
                        cell.clear()
                        cell.add(PointF(left, top))
                        cell.add(PointF(left, bottom))
                        cell.add(PointF(right, bottom))
                        cell.add(PointF(right, top))
                        index++
                    }
                }
            }
        }
    }

    /**
     * 绘制网球上报的数据，实时
     * @param canvas Canvas
     */
    private fun drawBallPoints(canvas: Canvas) {
        // Points are stored in content coordinates, so padding is added before drawing. The last
        // point in the list is the newest and gets the larger radius; all earlier points use the
        // small one.
        if (orientation == ORIENTATION_V) {
            for ((index, point) in points.withIndex()) {
                //为了和按钮线对齐绘制需要偏移paddingStart /Top
                val showX = point.x + paddingStart
                val showY = point.y + paddingTop

                Log.d(TAG, "onDraw()---> points ---> point.x=$showX, point.y=$showY")

                var radius = placementRadius
                if(index == points.size -1){ // 最新的点
                    radius = currentPlacementRadius
                    pointPaint.color = resources.getColor(R.color.main_text_color_orange)
                }else{
                    pointPaint.color = resources.getColor(R.color.white)
                }
                canvas.drawCircle(showX, showY, radius, pointPaint)
            }
        } else if (orientation == ORIENTATION_H) {

            for ((index, point) in points.withIndex()) {
                val showX = point.x + paddingStart //加内间距位移
                val showY = point.y + paddingTop

                var radius = placementRadius
                if(index == points.size -1){
                    radius = currentPlacementRadius

                    pointPaint.color = resources.getColor(R.color.main_text_color_orange)
                }else{
                    pointPaint.color = resources.getColor(R.color.white)
                }

                canvas.drawCircle(showX, showY, radius, pointPaint)
            }
        }

        // A hit count is drawn for every subAreaHitCount entry whose zone exists in cellArea, 24
        // pixels up and left of the zone's bottom-right corner, in either orientation.
        for ((subAreaIndex, count) in subAreaHitCount) {
            Log.d("FullNineBoxGridView", "绘制命中区域${subAreaIndex}, count = $count")
            val list= cellArea[subAreaIndex]
            if(list != null) {

                val showPoint = list[2]
                if (showPoint != null) {
                    Log.d("FullNineBoxGridView", "绘制命中区域${subAreaIndex}, point: x=${showPoint.x}, y=${showPoint.y}")
                    canvas.drawText((count).toString(), showPoint.x - 24f, showPoint.y - 24f, textHitCountPaint)
                }
            }
        }
    }

    /**
     * Removes only the plotted points; the selection and the counters stay. It uses invalidate, so
     * it must run on the UI thread, unlike the postInvalidate calls elsewhere.
     */
    fun clearScreenPoints(){
        this.points.clear()
        invalidate()
    }

    /**
     * Re-enables tapping, clears the selection, the points and hitCheckAreaCount, and rebuilds
     * zone corners for the current size and mode. currentHitArea and subAreaHitCount are left as
     * they are.
     */
    fun reset(){
        canCheckArea = true
        checkedArea.clear()
        points.clear()
        hitCheckAreaCount = 0
        initCellVertex()
        postInvalidate()
    }

    /**
     * Expects a point already in content coordinates; the point is drawn but not hit-tested, so
     * neither counter changes.
     */
    fun addPoint(point: PointF){
        points.add(point)
        postInvalidate()
    }

    /**
     * Maps a point from a source frame of originWidth by originHeight into content coordinates,
     * stores it, and hit-tests it against the checked zones and then against all zones. Zones 1 up
     * to the zone count must be in cellArea, or the !! lookups throw. A zero originWidth or
     * originHeight gives infinite or NaN coordinates rather than an exception.
     */
    fun addPointWithCoordinateTransform(
        point: PointF, originWidth: Float, originHeight: Float
    ) {
        Log.d(TAG, "addPointWithCoordinateTransform(point.x=${point.x}, point.y=${point.y}, originWidth=$originWidth, originHeight=$originHeight)")
        // Total zone count in this mode, which is the highest index the all-zones scan looks up.
        val area = when(tableAreaMode){
            TableAreaMode.FourCell -> 4
            TableAreaMode.NineCell -> 9
            TableAreaMode.SixteenCell -> 16

            TableAreaMode.TwoCell -> 2
        }
        // The source is rotated a quarter turn: source y becomes x, the distance from the source's
        // right edge becomes y, and then each axis is scaled to the content size. With a 1000x500
        // source and 300x600 content, (1000, 250) becomes (250, 0) and then (150, 0).
        if( orientation == ORIENTATION_V){
            val newPoint = PointF()
            newPoint.x = point.y
            newPoint.y = originWidth - point.x
            newPoint.x = (width - paddingStart - paddingEnd) * newPoint.x / originHeight
            newPoint.y = (height - paddingTop - paddingBottom) * newPoint.y / originWidth

            Log.d(TAG, "width = $width, height = $height, paddingStart = $paddingStart, paddingTop = $paddingTop")
            Log.d(TAG, "newPoint.x=${newPoint.x}, newPoint.y=${newPoint.y}")

            points.add(newPoint)
            // cellArea corners include padding, so the stored content point is shifted by padding
            // for the test only.
            val hitPoint = PointF(newPoint.x + paddingStart, newPoint.y + paddingTop)

            // Adds one for each checked zone whose corners contain the point.
            for(index in checkedArea){ // 判断点是否在击中区域
                val isInside = PointUtils.isInside(hitPoint, cellArea[index]!!, listOf(0, 1,2, 3))
                if(isInside){
                    hitCheckAreaCount++
                }
            }
            // Scans every zone in index order and keeps the last match, so currentHitArea stays
            // unchanged when the point lies outside all zones.
            for (index in 1..area) {
                val isInside = PointUtils.isInside(hitPoint, cellArea[index]!!, listOf(0, 1,2, 3))
                if(isInside){
                    currentHitArea = index
                }
            }

        } else {
            // No rotation here: each axis is scaled directly from source size to content size, so
            // with a 1000x500 source and 600x300 content, (500, 250) becomes (300, 150).
            val newPoint = PointF()
            newPoint.x = point.x
            newPoint.y = point.y
            newPoint.x = (width - paddingStart - paddingEnd) * newPoint.x / originWidth
            newPoint.y = (height - paddingTop - paddingBottom) * newPoint.y / originHeight

            points.add(newPoint)
            val hitPoint = PointF(newPoint.x + paddingStart, newPoint.y + paddingTop)

            for(index in checkedArea){ // 判断点是否在击中区域
                val isInside = PointUtils.isInside(hitPoint, cellArea[index]!!, listOf(0, 1,2, 3))
                if(isInside){
                    hitCheckAreaCount++
                }
            }
            for (index in 1..area) {
                val isInside = PointUtils.isInside(hitPoint, cellArea[index]!!, listOf(0, 1,2, 3))
                if(isInside){
                    currentHitArea = index
                }

            }


        }
        postInvalidate()
    }

    /**
     * Programmatic counterpart to tapping that does not call onCheckedChangedListener. In multi
     * mode, checking an area already in the list appends a second copy, and unchecking removes one
     * copy.
     */
    fun updateCheckedArea(area: Int, checked: Boolean){
        if(checked) {
            if(!isMultiMode) {
                checkedArea.clear()
            }
            checkedArea.add(area)
        }else{
            checkedArea.remove(area)
        }
        postInvalidate()
    }

    /**
     * True while at least one zone is checked.
     */
    val isCheckArea: Boolean
        get() = checkedArea.isNotEmpty()

    /**
     * Recomputes the content size from padding on every frame and draws layers bottom to top, so
     * checked fills cover the zone labels, and points and counts sit above everything.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvas != null) {
            val contentWidth = width - paddingStart  - paddingEnd
            val contentHeight = height - paddingTop - paddingBottom

            drawTableBorder(canvas, contentWidth, contentHeight,paddingTop, paddingStart)
            drawTableCenterLine(canvas, contentWidth, contentHeight, paddingTop, paddingStart); // 绘制球场中线

            drawTableCellLine(canvas, contentWidth, contentHeight, paddingTop, paddingStart); // 绘制九宫格线

            drawAreaText(canvas, contentWidth, contentHeight,paddingTop, paddingStart) ; // 绘制区域文字

            // 绘制选中区域的填充颜色
            drawCheckedArea(canvas)
            drawCheckedArea(canvas)
            // 绘制九宫格命中网球点

            drawBallPoints(canvas)
        }
    }

    /**
     * Zone corners are rebuilt on every measure pass from the width and height the view reports at
     * that moment.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.initCellVertex()
    }

    /**
     * Active only while canCheckArea is true, and then it consumes every event. A down event is
     * accepted whether or not it lands in a zone; only the lift position decides which zone
     * toggles. Otherwise the result of the view's own onTouchEvent is returned.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if(canCheckArea) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressX = event.x
                    pressY = event.y
                    val point = PointF(pressX!!, pressY!!)
                    for (area in cellArea) {
                        val isInside =
                            PointUtils.isInside(point, area.value, listOf(0, 1, 2, 3))
                        if (isInside) { //如果按下时点在识别区域内
                            return true
                        }
                    }
                }
                MotionEvent.ACTION_UP -> { //放开
                    pressX = event.x
                    pressY = event.y
                    val point = PointF(pressX!!, pressY!!)
                    Log.d(
                        "FullNineBoxGridView",
                        "left: ${this.left} , top: ${this.top}, event.x: ${event.x}, event.y: ${event.y}"
                    )
                    Log.d(
                        "FullNineBoxGridView",
                        "点击的坐标: ${pressX} , ${pressY}"
                    )
                    // The first zone in map iteration order whose corners contain the lift point
                    // is toggled. A checked zone is removed and reported false; an unchecked one
                    // is added and reported true, and in single mode any earlier selection is
                    // dropped first without a false callback.
                    for (area in cellArea) {
                        val isInside =
                            PointUtils.isInside(point, area.value, listOf(0, 1, 2, 3))
                        if (isInside) { //如果抬起时点在识别区域内

                            if (checkedArea.contains(area.key)) {
                                Log.d("FullNineBoxGridView", "点击在识别区域内，移除")
                                checkedArea.remove(area.key)
                                onCheckedChangedListener?.invoke(area.key, false)

                            } else {
                                Log.d("FullNineBoxGridView", "点击在识别区域内，添加")
                                if (isMultiMode) {
                                    checkedArea.add(area.key)
                                    onCheckedChangedListener?.invoke(area.key, true)

                                } else {
                                    if (checkedArea.size > 0) {
                                        checkedArea.clear()
                                    }
                                    checkedArea.add(area.key)
                                    onCheckedChangedListener?.invoke(area.key, true)

                                }
                            }
                            postInvalidate()
                            return true
                        }
                    }
                    Log.d(
                        "FullNineBoxGridView",
                        "点击了，但不在识别区域内: ${pressX} , ${pressY}"
                    )
                }
            }
            return true
        }else{
            return super.onTouchEvent(event)
        }
    }

    /**
     * 打印区域的坐标
     */
    fun printAreaCoordinate(){
        // Logs the four corners of every stored zone; each list must hold at least four points.
        cellArea.forEach { key, value ->
            Log.d(
                TAG,
                "区域${key}的坐标是：(${value[0].x},${value[0].y}),(${value[1].x},${value[1].y}),(${value[2].x},${value[2].y}),(${value[3].x},${value[3].y})"
            )
        }
    }

    /**
     * Changing the mode clears the selection without calling the listener, then rebuilds the
     * corners and redraws; passing the current mode does nothing.
     */
    fun switchMode(multiMode: Boolean) {
        if(multiMode == this.isMultiMode) {
            return //没变化
        }else{
            isMultiMode = multiMode
            checkedArea.clear()
            initCellVertex()
            postInvalidate()
        }
    }
    /**横屏有两种显示模式*/
    fun switchShowMode(isLeftShow:Boolean){
        // Ignored in vertical orientation or when the value is unchanged. Otherwise it empties
        // cellArea, so entries from any earlier mode are discarded, then rebuilds it through
        // initCellVertex and redraws.
        if (orientation == ORIENTATION_V) {
            return //竖屏不处理
        }
        if (isLeftShow == this.isLeftShow){
            return //没区别，直接退出
        }else{
            this.isLeftShow = isLeftShow
            this.cellArea.clear()
            initCellVertex()
            postInvalidate()
        }
    }
}
