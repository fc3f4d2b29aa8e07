/* Stand-in for AndroidPicturePicker (not served): the Glide thumbnail engine; unused by the system picker the
 * stand-in opens (see LoadEngine). */
package io.valuesfeng.picker.engine;

public class GlideEngine implements LoadEngine {
}
