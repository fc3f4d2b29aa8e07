/*
 * Converts text to URL-safe Base64 without line breaks. The bytes come from a charset whose name
 * is decoded once when the class loads.
 */
package app.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * @Description: Base64
 */
public final class Base64Utils {

    /** The name of the character set. */
    private static final String charsetName = decode( "" );

    // Reverses the XOR encoding of the string constant above
    private static String decode( String s ) {
        char[] cs = s.toCharArray();
        for ( int i = 0; i < cs.length; i++ ) {
            int k = i % 5;
            cs[ i ] = ( char ) ( cs[ i ] ^ ( k == 0 ? 88 : k == 1 ? 59 : k == 2 ? 65 : k == 3 ? 104 : 103 ) );
        }
        return new String( cs ).intern();
    }

    public static String encode( String b ) {
        try {
            // If that charset name is unsupported, the stack trace is printed and null is
            // returned.
            return encodeBase64( b.getBytes( charsetName ) );

        } catch ( UnsupportedEncodingException e ) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encodeBase64( byte[] b ) {
        // NO_WRAP omits line breaks, and URL_SAFE uses - and _ in place of + and /.
        return Base64.encodeToString( b, Base64.NO_WRAP | Base64.URL_SAFE );
    }
}
