/* Stand-in for AndroidPicturePicker (not served): how the picker's own grid loads thumbnails. The stand-in
 * opens the system picker, which draws its own, so an engine has nothing to do here. */
package io.valuesfeng.picker.engine;

public interface LoadEngine {
}
