package pingpong.tracking;

/**
 * One tracked ball across frames, as BallTracker reads and writes it. Image fields are in pixels of
 * the configured frame; table fields are in millimetres of the 2740 x 1525 table.
 */
class Track implements Cloneable
{
    int a;          // id
    double b, c;    // centre x, y
    double d, e;    // movement x, y since the last matched frame
    double g, h;    // bounding box width, height
    int i;          // matched frames
    double k, l;    // table position x, y
    double m, n;    // table movement x, y
    int o;          // frames moving toward the configured side
    boolean p;      // crossed the net (bounce found)
    boolean q;      // bounce already reported
    double r;       // summed x movement
    double s;       // contour area
    double t;       // final speed
    double u;       // speed at the bounce
    double v, w;    // table position of the bounce

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
