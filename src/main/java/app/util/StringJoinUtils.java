/*
 * Joins strings with a delimiter, skipping null elements but keeping the delimiters around them,
 * so {"a", null, "b"} with "," gives "a,,b".
 */
package app.util;

public final class StringJoinUtils {

    public static String join( String[] a, String delim ) {
        // A null array gives null; an empty array gives an empty string.
        if ( a == null )
            return null;

        int length;

        final int delimLen = ( delim != null && !delim.equals( "" ) ) ? delim.length()
                : 0;

        if ( a.length == 0 ) {
            length = 0;
        } else {
            final String s0 = a[ 0 ];
            // Only a capacity guess: for {"ab","c"} and "," it is (2+1)*2 = 6. A null first
            // element counts as length 16.
            length = ( ( s0 != null ? s0.length() : 16 ) + delimLen ) * a.length;
        }

        final StringBuilder sb = new StringBuilder( length );
        for ( int i = 0; i < a.length; i++ ) {
            if ( i > 0 )
                sb.append( delim );

            final String s = a[ i ];
            if ( s != null )
                sb.append( s );
        }
        return sb.toString();
    }
}
