/*
 * Plane geometry helpers on PointF: a circle distance test, cross-product orientation, strict
 * segment crossing, ray-casting point-in-polygon and a quadrilateral shape check. isIntersect
 * builds on crossProduct, and isNotCrossArea applies it to the opposite side pairs p1p2/p3p4 and
 * p1p4/p2p3. isTrapezoid combines isInside, run on triangles of three points, with
 * getIncludedAngle at each corner.
 */
package elledor.zsw.smartsport.widget

import android.graphics.PointF
import android.util.Log
import kotlin.math.sqrt

object PointUtils {
    //判断是否在圆内
    fun isInCircle(src: PointF, dst: PointF, dstRadius: Float): Boolean {
        val distance = Math.sqrt(Math.pow((src.x - dst.x).toDouble(), 2.toDouble()) + Math.pow((src.y - dst.y).toDouble(), 2.toDouble()))
        // A point exactly on the circle counts as inside because of the <= test.
        return distance <= dstRadius
    }

    //向量叉乘
    fun crossProduct(p1: PointF, p2: PointF, p3: PointF): Float = (p2.x - p1.x) * (p3.y - p1.y) - (p2.y - p1.y) * (p3.x - p1.x)

    //判断两条线段是否相交
    fun isIntersect(l1: LineSegment, l2: LineSegment): Boolean {
        // Each pair of products has opposite signs only when one segment's endpoints lie strictly
        // on both sides of the other's line, so a zero product from touching or collinear segments
        // fails the < 0 test.
        val c1 = crossProduct(l2.start, l2.end, l1.start)
        val c2 = crossProduct(l2.start, l2.end, l1.end)
        val c3 = crossProduct(l1.start, l1.end, l2.start)
        val c4 = crossProduct(l1.start, l1.end, l2.end)
        return c1 * c2 < 0 && c3 * c4 < 0
    }

    // 点是否在多边形内部（射线法），sort 不为空时按其中的下标取多边形顶点
    fun isInside(point: PointF, points: List<PointF>, sort: List<Int>? = null): Boolean {
        val tmpPoints = mutableListOf<PointF>()
        // A null or empty sort takes points in their given order, and any index in sort outside
        // the range of points throws.
        if (sort != null && sort.isNotEmpty()){
            sort.forEach {
                tmpPoints.add(points[it])
            }
        }else{
            tmpPoints.addAll(points)
        }
        val lineSegment = LineSegment(start = point, end = PointF(Float.POSITIVE_INFINITY, point.y))
        var count = 0
        val size = tmpPoints.size
        tmpPoints.forEachIndexed { index, f ->
            val item0 = tmpPoints[index % size]
            val item1 = tmpPoints[(index + 1) % size]
            // The loop counts edges, including the closing edge from the last vertex back to the
            // first, that cross the horizontal through point to its right. The y test keeps the
            // divisor nonzero, and an empty list leaves count at 0, so the result is false.
            if ((item0.y > point.y) != (item1.y > point.y) &&
                    point.x < (item1.x - item0.x) * (point.y - item0.y) / (item1.y - item0.y) + item0.x) {
                count++
            }
        }
        return count % 2 == 1
    }

    //判断四边形的两组对边是否都不相交
    fun isNotCrossArea(p1: PointF, p2: PointF, p3: PointF, p4: PointF): Boolean {
        val l1 = LineSegment(start = p1, end = p2)
        val l2 = LineSegment(p3, p4)

        val l3 = LineSegment(start = p1, end = p4)
        val l4 = LineSegment(start = p2, end = p3)

        return !isIntersect(l1, l2) && !isIntersect(l3, l4)
    }

    //判断四个点是否构成梯形
    fun isTrapezoid(p1: PointF, p2: PointF, p3: PointF, p4: PointF): Boolean {
        // Rejects any point that lies inside the triangle of the other three, which is a shape
        // that is not convex.
        if (isInside(p1, listOf(p2, p3, p4)) ||
                isInside(p2, listOf(p1, p3, p4)) ||
                isInside(p3, listOf(p1, p2, p4)) ||
                isInside(p4, listOf(p1, p2, p3))) {
            return false
        }

        val mutableList = mutableListOf(p1, p2, p3, p4)
        Log.d("HanLei", mutableList.toString())
        mutableList.sortWith(Comparator { first, second -> if (first.y < second.y) -1 else if (first.y > second.y) 1 else 0 })
        Log.d("HanLei", mutableList.toString())

        // subList is a view, so these sorts reorder mutableList in place: first the two smallest-y
        // points, then the two largest-y points, each pair by ascending x.
        val mutableList0 = mutableList.subList(0, 2)
        mutableList0.sortWith(Comparator { first, second -> if (first.x < second.x) -1 else if (first.x > second.x) 1 else 0 })
        val mutableList1 = mutableList.subList(2, 4)
        mutableList1.sortWith(Comparator { first, second -> if (first.x < second.x) -1 else if (first.x > second.x) 1 else 0 })

        val tmpPoints = mutableListOf<PointF>()
        tmpPoints.addAll(mutableList0)
        tmpPoints.addAll(mutableList1)

        Log.d("HanLei", tmpPoints.toString())

        val angleA = getIncludedAngle(tmpPoints[2], tmpPoints[0], tmpPoints[1])
        val angleB = getIncludedAngle(tmpPoints[0], tmpPoints[1], tmpPoints[3])
        val angleC = getIncludedAngle(tmpPoints[0], tmpPoints[2], tmpPoints[3])
        val angleD = getIncludedAngle(tmpPoints[1], tmpPoints[3], tmpPoints[2])

        Log.d("HanLei", "a1 = $angleA , a2 = $angleB , a3 = $angleC , a4 = $angleD")

        // For example, (0,0),(4,0),(1,2),(3,2) give A and B about 63.4 and C and D about 116.6, so
        // case2 holds.
        val case1 = angleA >= 90 && angleB >= 90 && angleC <= 90 && angleD <= 90
        val case2 = angleA <= 90 && angleB <= 90 && angleC >= 90 && angleD >= 90

        return case1 or case2
    }


    /**
     * 获取两个向量之间的夹角（0°~180°）
     * @param[p1,p2,p3] 三点, p2为夹角顶点
     */
    fun getIncludedAngle(p1: PointF, p2: PointF, p3: PointF): Float {
        // The angle comes from the dot product divided by the product of the lengths. If p1 or p3
        // equals p2, the divisor is 0 and the result is NaN, which makes every angle comparison in
        // isTrapezoid false.
        val AB = p1.x - p2.x
        val AC = p1.y - p2.y
        val DE = p3.x - p2.x
        val DF = p3.y - p2.y
        return Math.acos(((AB * DE + AC * DF) / (sqrt(AB * AB + AC * AC) * sqrt(DE * DE + DF * DF))).toDouble()).toFloat() * 180f / Math.PI.toFloat()
    }
}
