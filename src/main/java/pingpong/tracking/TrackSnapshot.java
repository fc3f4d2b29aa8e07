/*
 * Groups one frame's tracks with a timestamp. clone returns a copy whose non-empty track list is
 * rebuilt from each Track's own clone, giving BallTracker's history and track_old their own lists.
 */
package pingpong.tracking;

import java.util.ArrayList;

class TrackSnapshot implements Cloneable
{
	long timestamp;
	ArrayList<Track> tracks;

	public TrackSnapshot()
	{
	    tracks = new ArrayList<Track>();
	}

    @Override
    public TrackSnapshot clone()
    {
        try {
            TrackSnapshot t = (TrackSnapshot) super.clone();

            if (!tracks.isEmpty()) {
                ArrayList<Track> tvec = new ArrayList<Track>();
                for (Track tc : tracks) {
                    tvec.add((Track) tc.clone());
                }
                t.tracks = tvec;
            }

            return t;
        } catch(CloneNotSupportedException e) {
            System.out.println("CloneNotSupportedException happened");
            return null;
        }
    }
};
