/*
 * Finds small bright moving blobs in each video frame, follows them from frame to frame as
 * numbered tracks, and reports net crossings and positions to registered listeners. configure
 * sorts four corner points and derives area, speed and search-window limits from them. It also
 * builds a perspective matrix into a 2740 by 1525 plane and a polygon mask. It must run before
 * processFrame, whose size check rejects frames until width and height are set. Each processFrame
 * runs preFrame, detect_cnt and trackers in that order. These share the background model, the
 * candidate list, track_new, track_old and a short snapshot history.
 */
package pingpong.tracking;

import org.opencv.core.Scalar;
import org.opencv.core.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.imgproc.Imgproc;
import org.opencv.video.BackgroundSubtractorMOG2;
import org.opencv.video.Video;

public class BallTracker
{
    /**
     * Pixel corner with int coordinates; configure truncates its double inputs into four of these
     * and sorts them so markCross can read them by position.
     */
    class Corner {
        int x;
        int y;
        Corner(int _x, int _y) {
            this.x = _x;
            this.y = _y;
        }
    }

    /**
     * Created eagerly with the private constructor; getInstance hands out this one object, so
     * every caller shares its tracks, listeners and configuration.
     */
    private static final BallTracker instance = new BallTracker();

    // Parameters
    private double		ROI_TABLE_FACTOR_1;
    private double 		ROI_TABLE_FACTOR_2;

    private double 		ROI_NET_FACTOR_1;
    private double		ROI_NET_FACTOR_2;

    /**
     * Contour area bounds used by detect_cnt; reset sets 100 and 10, and configure replaces both
     * from the corner spacing.
     */
    private double		max_ballArea;
    private double		min_ballArea;
    /**
     * Bounds on a candidate's area as a multiple of the track's last area s, checked in trackers:
     * with 3.0 and 0.3, a track at area 200 accepts 60 to 600.
     */
    private double		max_px;
    private double		min_px;
    /**
     * Limits on the x step between a track's current centre and a candidate, in pixels per frame;
     * reset sets 100 and 10, and configure replaces both.
     */
    private double		maxBallVel_x;
    private double		minBallVel_x;
    /**
     * Half width and half height of the search window for tracks that have matched at least once.
     */
    private double      searchROI_X;
    private double      searchROI_Y;
    private double		kfTrackTh;

    // The direction of player throwing the ball
    private int         winlost;
    private int			lost_cnt;
    private int			cnt_hit;

    private double		rs_max;             // Max width/height ratio of a contour
    private double		ratio_max;          // Max bounding area to contour area ratio
    private double		ratio_min;          // Min width/height ratio of a contour

    /**
     * Slope and intercept of the line through the first two sorted corners, y = net_k * x + net_h;
     * buildTableMask uses them for two mask vertices.
     */
    private double		net_k;
    private double		net_v, net_h;
    private double		net_w;
    private double		bar_k;
    private double		bar_h;

    private int 		idCount;
    private int		    the_width;
    private int	    	the_height;
    private long		the_time;
    private int			max_history;        // Max number of snapshots kept in the history

    /**
     * Corner coordinates saved by setupHomography: net_h1 is x3, net_yA is x2, net_h2 is y3 and
     * net_hB is y1; markCross and processFrame compare track centres and travel against them.
     */
    private int			net_h1;
    private int			net_yA;
    private int			net_h2;
    private int			net_hB;

    private BackgroundSubtractorMOG2 bg;
    private Mat         el1, el2;	// Elements for dilate and erode
    /**
     * 3x3 perspective matrix from getPerspectiveTransform, mapping the sorted corners onto the
     * corners of a 2740 by 1525 rectangle.
     */
    private Mat         M;
    private Mat         inverseM;

    /**
     * redChannel gets a copy of each frame, bf the background model's foreground mask, th its
     * thresholded and cleaned form, and table the region mask from buildTableMask.
     */
    public Mat          redChannel;
    public Mat          bf;
    public Mat          th;
    public Mat          table;
    public Mat          VOut;
    private Mat         BG;
    private Mat         gray;

    /**
     * The four configured corners in configure's sorted order; t_vertex holds the polygon filled
     * into table.
     */
    private ArrayList<Corner> rect_vertex;
    private ArrayList<Point> t_vertex;

    /**
     * Recent snapshots in which some track had matched before, capped at max_history; winTracks
     * scans them for a track's peak step length.
     */
    private ArrayList<TrackSnapshot> tracks;
    /**
     * Blobs that passed detect_cnt's filters in the current frame; cleared and refilled on every
     * frame.
     */
    private ArrayList<Candidate> cntlist;

    /**
     * track_new holds the live tracks and is updated in place, so a Track object and its flags
     * persist while it keeps matching. track_old is replaced at the end of trackers by a clone of
     * track_new and is read by markCross on the next frame.
     */
    private TrackSnapshot track_new;
    private TrackSnapshot track_old;

    private ArrayList<TrackListener> listeners;

    private BallTracker()
    {
        redChannel = new Mat();
        bf = new Mat();
        th = new Mat();
        table = new Mat();
        VOut = new Mat();

        rect_vertex = new ArrayList<Corner>();
        t_vertex = new ArrayList<Point>();
        tracks = new ArrayList<TrackSnapshot>();
        cntlist = new ArrayList<Candidate>();

        track_new = new TrackSnapshot();
        track_old = new TrackSnapshot();

        BG = new Mat();
        gray = new Mat();

        listeners = new ArrayList<TrackListener>();

        // Background model kept across frames; configure sets its threshold, history and shadow
        // options.
        bg = Video.createBackgroundSubtractorMOG2();

        // reset clears the lists and listeners, so it can only run after all of them are allocated
        // above.
        reset();
    }

    /**
     * Computes x' = (x*m00 + y*m10 + m20) / (x*m02 + y*m12 + m22) and y' likewise with column 1.
     * This reads m transposed, so passing M.t() applies M itself to the point.
     */
    private void transform1Pt(Point src, Mat m, Point dst)
    {
        dst.x = (src.x * m.get(0,0)[0] + src.y * m.get(1,0)[0] + m.get(2,0)[0]) / (src.x * m.get(0,2)[0] + src.y * m.get(1,2)[0] + m.get(2,2)[0]);
        dst.y = (src.x * m.get(0,1)[0] + src.y * m.get(1,1)[0] + m.get(2,1)[0]) / (src.x * m.get(0,2)[0] + src.y * m.get(1,2)[0] + m.get(2,2)[0]);
    }

    /**
     * markCross passes the new track as from and the old one as to. This holds when the y step e
     * went from zero or positive in the old frame to zero or negative in the new one.
     */
    private boolean crossNet(Track from, Track to)
    {
        return to.e >= 0 && from.e <= 0;
    }

    /**
     * Accepts only corners with y1 <= y2, y4 <= y3 and x2 <= x1 <= x4 <= x3. The sorted order
     * (100,50), (50,400), (950,420), (900,60) passes. On rejection it returns false and leaves M
     * and the net fields unchanged.
     */
    private boolean setupHomography(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4)
    {
        if(y2 < y1 || x1 < x2 || x2 > x3 || y4 > y3 || x4 > x3 || x4 < x1) {
            return false;
        }

        MatOfPoint2f src = new MatOfPoint2f(new Point(x1, y1), new Point(x2, y2), new Point(x3, y3), new Point(x4, y4));
        // The corners map in order to these four points, so detect_cnt's mapped coordinates e and
        // f are expressed in this 2740 by 1525 frame.
        MatOfPoint2f dst = new MatOfPoint2f(new Point(0, 0), new Point(0, 1525), new Point(2740, 1525), new Point(2740, 0));
        M = Imgproc.getPerspectiveTransform(src, dst);

        for(int i = 0; i < 3; i++)
        {
            for(int j = 0; j < 3; j++)
            {
                System.out.print(M.get(i,j)[0] + " ");
            }
            System.out.println();
        }

        // A transpose rather than an inverse: transform1Pt reads its matrix transposed, so passing
        // inverseM reproduces M's mapping.
        inverseM = M.t();

        net_h1 = (int)x3;
        net_h2 = (int)y3;
        net_yA = (int)x2;
        net_hB = (int)y1;

        return true;
    }

    /**
     * Replaces table with an all-zero mask of the frame size, then fills the polygon in t_vertex
     * with 255. Only side -1 rebuilds that polygon; sides 1 and 0 fill whatever t_vertex already
     * holds. Any other side returns false after table has already been replaced.
     */
    private boolean buildTableMask(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4, int side)
    {
        table = new Mat(the_height, the_width, CvType.CV_8UC1, new Scalar(0, 0, 0));
        int hA = (int)((x1+x4)/2);
        int hB = (int)((y1+y4)/2);
        int wA = (int)((x2+x3)/2);
        int wB = (int)((y2+y3)/2);
        int heightA = (int)((x3+x4)/2) - (int)((x1+x2)/2);
        int heightB = wB - hB;
        // Both widths scale heightB, the y span between the corner pairs. With heightB = 200 and
        // factors 1.2 and 0.5, widthA = 240 and widthB = 100, so the polygon top sits 240 rows
        // above hB and its bottom 100 rows below wB.
        int widthA = (int)(ROI_TABLE_FACTOR_1 * heightB);
        int widthB = (int)(heightB * ROI_TABLE_FACTOR_2);
        if(side == -1)
        {
            // heightA is the x distance between the right and left corner pairs; the two factors
            // turn it into a right shift and an offset along the slanted line.
            int netShift = (int)(ROI_NET_FACTOR_2 * heightA);
            int netOffset = (int)(ROI_NET_FACTOR_1 * heightA);
            int rect_W = wA + netShift;
            int rect_H = hB - widthA;
            int rect_X = (int)(netOffset * net_k + net_h);
            int rect_D = wB + widthB;
            // x where the line y = net_k * x + net_h reaches row rect_H, moved left by netOffset
            // and clamped so it is not negative. It relies on net_k and net_h, which configure
            // computes before calling here.
            int tX = (int)((rect_H - net_h)/net_k - netOffset);
            t_vertex.clear();
            if (tX <= 0){ tX = 0; }
            t_vertex.add(new Point(tX, rect_H));
            t_vertex.add(new Point(0, rect_X));
            t_vertex.add(new Point(0, rect_D));
            t_vertex.add(new Point(rect_W, rect_D));
            t_vertex.add(new Point(hA + netShift, rect_H));
        }
        else if(side != 1 && side != 0)
        {
            return false;
        }

        MatOfPoint polyHull = new MatOfPoint();
        polyHull.fromList(t_vertex);

        Imgproc.fillConvexPoly(table, polyHull, new Scalar(255));

        return true;
    }

    public static BallTracker getInstance()
    {
        return instance;
    }

    /**
     * For each new track with an old track of the same id, counts frames moving in the winlost
     * direction in o. When a crossing pattern fits, it sets p and copies the old mapped point into
     * v and w. Always returns 0.
     */
    private int markCross(TrackSnapshot sn, TrackSnapshot sn_old)
    {
        int stableNetPt_x1 = rect_vertex.get(0).x;
        int stableNetPt_x2 = rect_vertex.get(1).x;
        int stableNetPt_x3 = rect_vertex.get(2).x;
        int stableNetPt_x4 = rect_vertex.get(3).x;
        int stableNetPt_y1 = rect_vertex.get(0).y;
        int stableNetPt_y2 = rect_vertex.get(1).y;
        int stableNetPt_y3 = rect_vertex.get(2).y;
        int stableNetPt_y4 = rect_vertex.get(3).y;
        // Mean y of the upper corner pair (indices 0 and 3) and of the lower pair (1 and 2),
        // following configure's sort.
        double netTop_y = (stableNetPt_y1+stableNetPt_y4)/2.0;
        double netBottom_y = (stableNetPt_y2+stableNetPt_y3)/2.0;
        double netHeight_t = netBottom_y - netTop_y;

        for(Track tracknew : sn.tracks)
        {
            for(Track trackold : sn_old.tracks)
            {
                if(tracknew.a == trackold.a)
                {
                    if ((tracknew.d < 0) && (winlost == -1))
                    {
                        tracknew.o++;
                    }
                    if ((tracknew.d > 0) && (winlost == 1))
                    {
                        tracknew.o++;
                    }
                    if(tracknew.i >= 2 && crossNet(tracknew, trackold))
                    {
                        // Requires at least two matches, a centre above row net_h2 and left of the
                        // x midpoint between net_h1 and net_yA, and winlost -1.
                        if(tracknew.c < net_h2 &&
                            tracknew.b < (net_h1+net_yA)/2.0 && winlost == -1)
                        {
                            tracknew.v = trackold.k;
                            tracknew.w = trackold.l;

                            // Rows above netTop_y are clamped to 0, so they use the top width;
                            // rows below the bottom extrapolate.
                            double netHeight_b = tracknew.c - netTop_y;
                            netHeight_b = (netHeight_b<0?0:netHeight_b);

                            double netWidth_t = stableNetPt_x4-stableNetPt_x1;
                            // Linear interpolation of the width between corners at the track's
                            // row. A top width of 400, a bottom width of 600, netHeight_t of 200
                            // and a row 100 below the top give 400 + 200*100/200 = 500.
                            double netWidth_b = netWidth_t + (stableNetPt_x3-stableNetPt_x2-netWidth_t) * netHeight_b / netHeight_t;
                            double Axial_distance = 2.74 / netWidth_b;
                            double Velocity_x = tracknew.d;
                            double Velocity_y = tracknew.e;
                            double Velocity_slope = Math.sqrt(Velocity_x * Velocity_x + Velocity_y * Velocity_y);
                            // Step length times 2.74/width, times 30: with width 500 and step
                            // (30,40), u = 50 * 0.00548 * 30 = 8.22.
                            double Axial_speed = Velocity_slope * Axial_distance;
                            tracknew.u = Axial_speed * 30.0;
                            tracknew.p = true;
                        }
                    }
                    //The algorithm of serve ball
                    if ((tracknew.e < 0)&&(trackold.e > 0) && net_hB < tracknew.c && tracknew.c <net_h2 &&
                            tracknew.d > 0 && tracknew.b >(net_h1+net_yA)/2.0-10 && winlost == 1)
                    {
                        // Applies when the y step turned from positive to negative, the centre
                        // lies between rows net_hB and net_h2, and the track moves right past the
                        // x midpoint less 10, with winlost 1. Unlike the branch above, it sets no
                        // u.
                        tracknew.v = trackold.k;
                        tracknew.w = trackold.l;
                        tracknew.p = true;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * The background model marks moving pixels and the threshold drops shadows. Erosion then
     * dilation cleans the mask. Each external contour must pass area, shape, point-count and
     * brightness tests to become a Candidate.
     */
    private void detect_cnt()
    {
        ArrayList<MatOfPoint> contours = new ArrayList<MatOfPoint>();
        Mat hierarchy = new Mat();

        // Update the model
        bg.apply(gray, bf);

        // Type 0 is a binary threshold: only pixels above 250 become 255, so pixels the model
        // marks with the shadow value 127 are removed.
        Imgproc.threshold(bf, th, 250, 255, 0);

        // Eliminate the small point
        Imgproc.erode(th, th, el1);
        // Eliminate the small hole
        Imgproc.dilate(th, th, el2);
        // Find the external contours
        Imgproc.findContours(th, contours, hierarchy, 0, 2);

        // Clear the candidates
        cntlist.clear();

        System.out.println("[Algo] contours find: "+contours.size());

        for (MatOfPoint cit : contours)
        {
            double area = Imgproc.contourArea(cit);
            Rect rect = Imgproc.boundingRect(cit);
            // The area ratio is calculated by comparing the area of the bounding rectangle with the actual area.
            double s1 = (rect.width*rect.height)/ area;

            // s2 and s3 are the same ratio, so the test below bounds width/height on both sides;
            // with reset's values that is 0.25 < w/h < 15.
            double s2 = (double) rect.width / (double) rect.height;

            double s3 = (double) rect.width / (double) rect.height;
            // Integer division: rect.x = 10 and rect.width = 5 give xc = 12.
            int xc = rect.x + rect.width / 2;
            int yc = rect.y + rect.height / 2;

            System.out.printf("[Algo] find contour(%d,%d) %.2f<area_size:%.2f<%.2f s1:%.2f<%f s2:%.2f<%.2f s3:%.2f>%.2f\n",
                    xc, yc, min_ballArea, area, max_ballArea, s1, ratio_max, s2, rs_max, s3, ratio_min);

            if(area>max_ballArea || area < min_ballArea)
            {
                continue;
            }

            // s1 is box area over contour area, so a blob covering half its box gives 2. Blobs at
            // ratio_max (7 by default) or above fill too little of their box, and contours of 270
            // or more points are dropped.
            Point[] points = cit.toArray();
            // Keep contours with plausible shape ratios
            if(s1 < ratio_max && s2 < rs_max && s3 > ratio_min && points.length < 270)
            {
                // Mask of the contour
                Mat b = new Mat(gray.rows(), gray.cols(), CvType.CV_8UC1, new Scalar(0, 0, 0));

                Imgproc.fillConvexPoly(b, cit, new Scalar(255));

                Mat masked = new Mat();
                // Copies gray only inside the filled contour, so the summed channels come from the
                // blob alone.
                Core.bitwise_and( gray, gray, masked, b );

                Scalar sum = Core.sumElems(masked);
                b.release();
                masked.release();
                double[] avg = new double[3];
                // Dividing by contour area rather than by counted pixels gives an approximate mean
                // per channel; each of the first three means must exceed 80.
                avg[0] = sum.val[0]/area;
                avg[1] = sum.val[1]/area;
                avg[2] = sum.val[2]/area;
                System.out.printf("[Algo] color:%.1f %.1f %.1f \n",avg[0],avg[1],avg[2]);
                if(avg[0] > 80 && avg[1] > 80 && avg[2] > 80)
                {
                    System.out.println("[Algo] countour in PingPang candidate.");
                    Candidate cntobj = new Candidate();
                    // a and b repeat the box centre xc and yc. e and f come from the box's
                    // lower-left corner (rect.x, rect.y + rect.height) mapped through inverseM.
                    cntobj.a = rect.x + rect.width/2;
                    cntobj.b = rect.y + rect.height/2;
                    cntobj.c = rect.width;
                    cntobj.d = rect.height;
                    cntobj.g = area;
                    Point pt = new Point();
                    transform1Pt(new Point(rect.x, rect.y+rect.height), inverseM, pt);
                    cntobj.e = pt.x;
                    cntobj.f = pt.y;
                    cntlist.add(cntobj);
                }
            }
        }
    }

    /**
     * Forwards to each listener in registration order; their return values are ignored.
     */
    private void bounce(double x, double y, double hitVelocity, double flightTime, boolean hit)
    {
        if( !listeners.isEmpty()) {
            for(TrackListener trackListener : listeners)
                trackListener.onBounce(x, y, hitVelocity, flightTime, hit);
        }
    }

    /**
     * Same forwarding for the positions array; nothing is sent when no listener is registered.
     */
    private void drawTracks(int[] points, int size, int timeWindow)
    {
        if( !listeners.isEmpty()) {
            for(TrackListener trackListener : listeners)
                trackListener.onPositions(points, size, timeWindow);
        }
    }

    /**
     * BG and redChannel get copies of the frame, and gray keeps only pixels under table. Type 32
     * (min-max) then rescales gray so its lowest value becomes 10 and its highest 255: for a range
     * 0..200, 100 maps to 132.5. The mask matches the frame because processFrame checks the size
     * first.
     */
    private void preFrame(Mat img)
    {
        img.copyTo(this.BG);
        img.copyTo(this.redChannel);
        // Keep only the table area
        Core.bitwise_and(BG, BG, gray, table);
        Core.normalize(gray, gray, 10.0, 255.0, 32);
    }

    /**
     * Matches each live track to at most one candidate, drops unmatched tracks and starts tracks
     * from unclaimed candidates. It then runs markCross, stores history, runs winTracks and
     * snapshots track_old. Tracks earlier in the list claim candidates first.
     */
    private void trackers(long timestamp)
    {
        ArrayList<Integer> cntUsed = new ArrayList<Integer>();
        for (int a = 0; a < cntlist.size(); a++) {
            cntUsed.add(0);
        }
        ArrayList<Integer> matchedTracks = new ArrayList<Integer>();
        for (int a = 0; a < track_new.tracks.size(); a++) {
            matchedTracks.add(0);
        }
        track_new.timestamp = timestamp;

        for (int i = 0; i < track_new.tracks.size(); i++) {
            // Calculate Searching Area
            int w_half = 0;
            int h_half = 0;
            // Tracks already matched use the fixed searchROI half sizes; a new track uses 3.5
            // times its box width and 1.5 times its height.
            if(track_new.tracks.get(i).i > 0)
            {
                w_half = (int)searchROI_X;
                h_half = (int)searchROI_Y;
            }
            else
            {
                w_half = (int)(track_new.tracks.get(i).g *3.5);
                h_half = (int)(track_new.tracks.get(i).h *3.0/2.0);
            }
            // The window is centred on the predicted centre (b + d, c + e). For b=300, c=200,
            // d=-20, e=5 and half sizes 100 and 30, it spans x 180..380 and y 175..235, both
            // exclusive.
            int top_x = (int)(track_new.tracks.get(i).b + track_new.tracks.get(i).d * 1 - w_half);
            int top_y = (int)(track_new.tracks.get(i).c + track_new.tracks.get(i).e * 1 - h_half);
            int bottom_x = (int)(track_new.tracks.get(i).b + track_new.tracks.get(i).d * 1 + w_half);
            int bottom_y = (int)(track_new.tracks.get(i).c + track_new.tracks.get(i).e * 1 + h_half);
            int corner_idx = -1;
            // Distance is measured from the current centre, not the prediction. Among candidates
            // that pass every check, the nearest wins, with the best distance stored truncated to
            // int.
            int match_dist = 1000;

            for (int k = 0; k < cntlist.size(); k++) {
                double dist_k = Math.sqrt(Math.pow((cntlist.get(k).a - track_new.tracks.get(i).b), 2 )
                        + Math.pow((cntlist.get(k).b - track_new.tracks.get(i).c), 2));
                if(top_x < cntlist.get(k).a && cntlist.get(k).a < bottom_x &&
                        top_y < cntlist.get(k).b && cntlist.get(k).b < bottom_y &&
                        cntUsed.get(k) == 0 && dist_k < match_dist)
                {
                    System.out.printf("contours %d in the tracklist %d search aera.\n", k, i);
                    // Check the direction of velocity
                    double v_x = (cntlist.get(k).a - track_new.tracks.get(i).b)/1;
                    // winlost -1 allows only leftward or zero x steps, a positive winlost allows
                    // only rightward or zero steps, and 0 allows either.
                    if((winlost == -1 && v_x > 0) || (winlost > 0 && v_x < 0))
                    {
                        System.out.println("direction error.");
                    }
                    else if(Math.abs(v_x) > maxBallVel_x)  //maximum(movement) of the x-axis
                    {
                        System.out.printf("velocity error: vx = %f\n", v_x);
                    }
                    else if(Math.abs(v_x) < minBallVel_x)  //minimum(movement) of the x-axis
                    {
                        System.out.printf("velocity error: vx = %f\n", v_x);
                    }
                    else if(cntlist.get(k).g < track_new.tracks.get(i).s * min_px ||  //size_variation(smaller)
                            cntlist.get(k).g > track_new.tracks.get(i).s * max_px)   //size_variation(bigger)
                    {
                        System.out.printf("size error: area = %f\n", cntlist.get(k).g);
                    }
                    else
                    {
                        match_dist = (int)dist_k;
                        corner_idx = k;
                    }
                }
            }

            if(corner_idx != -1)
            {

                matchedTracks.set(i, 1);

                cntUsed.set(corner_idx, 1);

                // Steps are taken since the last matched frame, in pixels (d, e) and in mapped
                // coordinates (m, n), before b, c, k and l are overwritten.
                track_new.tracks.get(i).d = (cntlist.get(corner_idx).a - track_new.tracks.get(i).b)/1;
                track_new.tracks.get(i).e = (cntlist.get(corner_idx).b - track_new.tracks.get(i).c)/1;
                track_new.tracks.get(i).m = (cntlist.get(corner_idx).e - track_new.tracks.get(i).k)/1;
                track_new.tracks.get(i).n = (cntlist.get(corner_idx).f - track_new.tracks.get(i).l)/1;

                track_new.tracks.get(i).b = cntlist.get(corner_idx).a;
                track_new.tracks.get(i).c = cntlist.get(corner_idx).b;
                track_new.tracks.get(i).g = cntlist.get(corner_idx).c;
                track_new.tracks.get(i).h = cntlist.get(corner_idx).d;
                track_new.tracks.get(i).s = cntlist.get(corner_idx).g;
                track_new.tracks.get(i).k = cntlist.get(corner_idx).e;
                track_new.tracks.get(i).l = cntlist.get(corner_idx).f;

                // r sums the x steps so processFrame can require enough total travel; i counts
                // matches and widens nothing once above 0.
                track_new.tracks.get(i).r += track_new.tracks.get(i).d;
                track_new.tracks.get(i).i ++;
                System.out.println("[Algo] match the track, id:"+track_new.tracks.get(i).a+" contour index:"+corner_idx+
                        " vx:"+track_new.tracks.get(i).d+" vy:"+track_new.tracks.get(i).e+
                        " area_size:"+track_new.tracks.get(i).s);
            }
        }

        int sz = track_new.tracks.size();
        // Walks indices from the end so a removal does not shift those still to check. This runs
        // before new tracks are appended, because matchedTracks only covers the tracks present at
        // the start.
        for (int i = 0; i < sz; i++) {
            // delete unmatched tracks, they jumped out of the search aera.
            if (matchedTracks.get(sz - i - 1) == 0) {
                track_new.tracks.remove(sz - i - 1);
            }
        }
        // Start a new track for every unused candidate
        for (int i = 0; i < cntlist.size(); i++) {
            if (cntUsed.get(i) == 0) {
                Track curTrack = new Track();
                curTrack.a = idCount;
                curTrack.b = cntlist.get(i).a;
                curTrack.c = cntlist.get(i).b;
                curTrack.g = cntlist.get(i).c;
                curTrack.h = cntlist.get(i).d;
                // With winlost -1, a new track gets a leftward guess of minBallVel_x, so its first
                // window is shifted that way; e starts at 0.
                if (winlost == -1) {
                    curTrack.d = -minBallVel_x;
                }
                curTrack.e = 0;
                curTrack.k = cntlist.get(i).e;
                curTrack.l = cntlist.get(i).f;
                curTrack.s = cntlist.get(i).g;

                curTrack.i = 0;
                idCount++;
                track_new.tracks.add(curTrack);
            }
        }

        // track_old still holds the previous frame's clone here, so markCross compares each
        // surviving track with its last state.
        markCross(track_new, track_old);

        // A snapshot is stored only when some track has matched before. At most one is added per
        // frame, so removing the oldest keeps the history at max_history.
        for (int i = 0; i < track_new.tracks.size(); i++) {
            if (track_new.tracks.get(i).i > 0) {
                tracks.add(track_new.clone());
                break;
            }
        }

        if (tracks.size() > max_history) {
            tracks.remove(0);
        }

        // winTracks sees history that already includes this frame's clone; the t values it writes
        // land in track_new after that clone was taken.
        winTracks(track_new, tracks);

        track_old = track_new.clone();
    }


    //Judge the Final velocity of the ball
    private int winTracks(TrackSnapshot sn, ArrayList<TrackSnapshot> v)
    {

        // For each track with p set, compares its current step length with the largest for the
        // same id in the history. With current 10, peak 15 and u 8, t = 15/10 * 8 = 12; when
        // nothing exceeds the current length, t = u * 1.53. Always returns 0.
        for (Track ti : sn.tracks)
        {
            if (ti.p)
            {
                double vel;
                int id = ti.a;

                double v_x = ti.d;
                double v_y = ti.e;

                double max_vel = Math.sqrt(v_x*v_x + v_y*v_y);
                double initial_vel = max_vel;

                double c_v_x, c_v_y, d_a;
                for(TrackSnapshot vit : v)
                {
                    for(Track pit : vit.tracks)
                    {
                        int tid = pit.a;
                        if(tid == id)
                        {
                            c_v_x = pit.d;
                            c_v_y = pit.e;

                            d_a = Math.sqrt(c_v_x*c_v_x + c_v_y*c_v_y);
                            if (d_a > max_vel)
                                max_vel = d_a;
                        }
                    }
                }
                if(max_vel > initial_vel)
                {
                    vel = (max_vel / initial_vel) * ti.u;
                    ti.t = vel;
                }
                else
                {
                    vel = ti.u * 1.53;
                    ti.t = vel;
                }
            }
        }

        return 0;
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Sorts the corners by x, then orders the two smallest-x corners by ascending y and the other
     * two by descending y. (100,50), (900,60), (50,400), (950,420) become top (100,50), left
     * (50,400), right (950,420) and bottom (900,60). Tracks and the background model are not
     * cleared.
     */
    public boolean configure(double x1, double y1, double x2, double y2, double x3, double y3, double x4, double y4, int width, int height, int side)
    {
        rect_vertex.clear();
        rect_vertex.add(new Corner((int) x1, (int) y1));
        rect_vertex.add(new Corner((int) x2, (int) y2));
        rect_vertex.add(new Corner((int) x3, (int) y3));
        rect_vertex.add(new Corner((int) x4, (int) y4));

        this.the_width = width;
        this.the_height = height;
        // side also becomes winlost, which sets the allowed x direction in trackers and selects
        // branches in markCross and processFrame.
        this.winlost = side;

        Collections.sort(rect_vertex, new Comparator<Corner>(){
            public int compare(Corner a, Corner b){
                return a.x-b.x;
            }
        });
        Collections.sort(rect_vertex.subList(0, 2), new Comparator<Corner>(){
            public int compare(Corner a, Corner b){
                return a.y-b.y;
            }
        });
        Collections.sort(rect_vertex.subList(2, 4), new Comparator<Corner>(){
            public int compare(Corner a, Corner b){
                return b.y-a.y;
            }
        });

        double net_top_x = rect_vertex.get(0).x;
        double net_top_y = rect_vertex.get(0).y;
        double net_left_x = rect_vertex.get(1).x;
        double net_left_y = rect_vertex.get(1).y;
        double net_right_x = rect_vertex.get(2).x;
        double net_right_y = rect_vertex.get(2).y;
        double net_bottom_x = rect_vertex.get(3).x;
        double net_bottom_y = rect_vertex.get(3).y;

        // Shadows are marked with 127 so detect_cnt's threshold at 250 drops them; the history
        // length counts frames.
        bg.setVarThreshold(20.0);
        bg.setHistory(40);
        bg.setShadowValue(127);
        bg.setDetectShadows(true);
        // Shape 1 is a cross and 2 an ellipse in OpenCV's constants; detect_cnt erodes with the
        // first and dilates with the second.
        el1 = Imgproc.getStructuringElement(1, new Size(2,2));
        el2 = Imgproc.getStructuringElement(2, new Size(5,5));

        idCount = 0;

        // Both scale a corner x spacing by 20/2740, square it and multiply by 3.14. With x4-x1 =
        // 800 the minimum is about 214; with x3-x2 = 900 and factor 20 the maximum is about 2710.
        min_ballArea = Math.pow((net_bottom_x - net_top_x) /2740.0 * 40 / 2.0, 2 ) * 3.14 *2;
        max_ballArea = Math.pow((net_right_x - net_left_x) /2740.0 * 40 / 2.0, 2 ) * 3.14 *20;
        minBallVel_x = 5;   // minimum(movement) of the x-axis
        // With the example corners, x3-x2 = 900 gives maxBallVel_x 450 and searchROI_X 180, and
        // y3-y4 = 360 gives searchROI_Y 360; minBallVel_x 5 replaces reset's 10.
        maxBallVel_x = (net_right_x - net_left_x) *1.0 /2.0 ;   // maximum(movement) of the x-axis
        searchROI_X = (net_right_x - net_left_x) *1.0 /5.0 ;
        searchROI_Y = (net_right_y- net_bottom_y) *1.0 /1.0 ;

        System.out.print("[Algo] ParamInit:");
        System.out.print(" minAreaThreshold:"+min_ballArea);
        System.out.print(" maxAreaThreshold:"+max_ballArea);
        System.out.print(" searchROI_X:"+searchROI_X);
        System.out.print(" searchROI_Y:"+searchROI_Y);
        System.out.print(" minBallVel_x:"+minBallVel_x);
        System.out.print(" maxBallVel_x:"+maxBallVel_x);
        System.out.print("\n");

        // Computed before the homography and mask calls because buildTableMask reads net_k and
        // net_h; the example corners give net_k = (400-50)/(50-100) = -7 and net_h = 750.
        net_k = (net_left_y-net_top_y)/(net_left_x-net_top_x);
        net_h =  net_left_y - net_k * net_left_x;
        bar_k = (net_right_y-net_left_y)/(net_right_x-net_left_x);
        net_w =  net_left_y - bar_k * net_left_x;

        // If setupHomography rejects the corners, the mask is not rebuilt and configure returns
        // false.
        return setupHomography(net_top_x, net_top_y, net_left_x, net_left_y, net_right_x, net_right_y, net_bottom_x, net_bottom_y)
                && buildTableMask(net_top_x, net_top_y, net_left_x, net_left_y, net_right_x, net_right_y, net_bottom_x, net_bottom_y, side);
    }

    public void addListener(TrackListener trackListener)
    {
        listeners.add(trackListener);
    }

    /**
     * Restores default thresholds and empties the tracks, but also removes every listener, so
     * listeners must be added again afterwards. Width and height of 0 make processFrame reject
     * frames until configure runs. M, table and the background model are kept.
     */
    public void reset()
    {
        the_width = 0;
        the_height = 0;

        rect_vertex.clear();
        t_vertex.clear();

        the_time = 0;
        max_history = 4;
        tracks.clear();

        cntlist.clear();
        track_new.tracks.clear();
        track_old.tracks.clear();

        net_h1=0;
        net_h2=0;
        net_yA=0;
        net_hB=0;

        ROI_TABLE_FACTOR_1 = 1.2;
        ROI_TABLE_FACTOR_2 = 0.5;

        ROI_NET_FACTOR_1 = 0.3;
        ROI_NET_FACTOR_2 = 0.4;

        max_ballArea  = 100;
        min_ballArea   = 10;
        max_px = 3.0;
        min_px = 0.3;
        maxBallVel_x = 100;
        minBallVel_x = 10;
        searchROI_X = 100;
        searchROI_Y = 30;
        kfTrackTh   = 2.0;

        winlost = 0;
        lost_cnt = 0;
        cnt_hit = 0;

        ratio_max = 7.0;
        rs_max = 15.0;
        ratio_min = 0.25;

        net_k = 0.0;
        net_h = 0.0;
        net_v = 0.0;
        bar_h = 0.0;
        bar_k = 0.0;
        net_w = 0.0;

        idCount = 0;

        listeners.clear();
    }

    /**
     * Frames whose size differs from configure's width and height are logged and skipped before
     * any state changes.
     */
    public void processFrame(final Mat img, final long timestamp)
    {
        System.out.println();
        System.out.println("--------------------------------------------------");
        System.out.println("[Algo] start sequence: "+timestamp);
        if(img.empty() || img.cols() != the_width || img.rows() != the_height)
        {
            System.out.println("[Algo] image error.");
            return;
        }

        preFrame(img);
        detect_cnt();
        trackers(timestamp);

        // Report the bounce of tracks that crossed the net
        for (int i = 0 ; i < track_new.tracks.size() ; i++)
        {
            if (track_new.tracks.get(i).p && winlost==-1) {
                // Each flagged track is reported once, guarded by q, and only after its summed
                // travel r is further left than a fifth of net_h1 - net_yA: 950 - 50 = 900 needs r
                // below -180. v and w are divided by 2740 and 1525; u is passed as hitVelocity and
                // t as flightTime.
                if(!track_new.tracks.get(i).q && track_new.tracks.get(i).r<-(net_h1-net_yA)/5.0) {
                    track_new.tracks.get(i).q = true;
                    double max_vel = track_new.tracks.get(i).u;
                    double v_2 =  track_new.tracks.get(i).t;
                    bounce(track_new.tracks.get(i).v/2740.0, track_new.tracks.get(i).w/1525.0, max_vel, v_2, true);
                }
            }
        }

        // Send up to 6 track positions to the listeners
        int data[] = new int[12];
        // data holds x,y pairs for the first six tracks in list order, truncated to int. Listeners
        // get nothing when there are no tracks, and timeWindow is always 30.
        int size = track_new.tracks.size();
        if (size > 0) {
            int maxball = size < 6 ? size : 6; //max_size of the array
            for (int i = 0; i < maxball; ++i) {
                data[i * 2] = (int) track_new.tracks.get(i).b;
                data[i * 2 + 1] = (int) track_new.tracks.get(i).c;
            }
            drawTracks(data, maxball, 30);
        }

        for (int i = 0; i < size; i++) {
            if(track_new.tracks.get(i).i > 0)
            {
                System.out.printf("[Algo] Tracking info --> id:%d, area:%f, vx:%f, vy:%f\n",
                        track_new.tracks.get(i).a,
                        track_new.tracks.get(i).s,
                        track_new.tracks.get(i).d,
                        track_new.tracks.get(i).e);
            }

        }
        the_time = timestamp;
    }
}
