/* Stand-in for the Android support library's FragmentActivity (not served; Glide 3.7 names it in Glide.with
 * overloads and checks a context against it). No screen of this app is one: the type only has to exist. */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
