/* Stand-in for the Android support library's Fragment (not served; Glide 3.7 names it in Glide.with overloads).
 * Nothing in this app is a support Fragment: the type only has to exist. */
package android.support.v4.app;

public class Fragment {
}
