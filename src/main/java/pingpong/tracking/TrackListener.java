/*
 * Callbacks through which BallTracker reports bounces and tracked positions; BallTracker ignores
 * their int results.
 */
package pingpong.tracking;

public interface TrackListener {
	public int onBounce(double x, double y, double hitVelocity, double flightTime, boolean hit);
	
	public int onPositions(int[] positions, int numPositions, int timeWindow);
}
