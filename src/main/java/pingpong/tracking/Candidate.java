package pingpong.tracking;

/**
 * A contour of one frame that may be the ball, as BallTracker's detect_cnt fills it.
 */
class Candidate
{
    int a, b;       // box centre x, y
    int c, d;       // box width, height
    double e, f;    // table position of the box's lower-left corner
    double g;       // contour area
}
