/*
 * Holds final references to the views of the activity_training_item layout: three images and eight
 * text views. A subclass passes them to the protected constructor, which assigns each field once.
 * The static inflate methods create the layout without a parent, with the one-argument form using
 * the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

// 练习项
public abstract class ActivityTrainingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final TextView tv11Text;

  @NonNull
  public final TextView tv12Text;

  @NonNull
  public final TextView tv13Text;

  @NonNull
  public final TextView tv21Text;

  @NonNull
  public final TextView tv22Text;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final TextView thisText;

    @NonNull
    public final TextView titleText;

    /**
     * imageView comes before backIcon here, although the fields are declared with backIcon first.
     * After the three ImageViews come eight TextViews, ending with historyText, thisText,
     * titleText. Since they share a type, a swap compiles but binds the wrong text view.
     */
    protected ActivityTrainingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ImageView backIcon,
                                          ImageView bluetoothIcon, TextView tv11Text, TextView tv12Text, TextView tv13Text,
                                          TextView tv21Text, TextView tv22Text, TextView historyText, TextView thisText,
                                          TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.backIcon = backIcon;
    this.bluetoothIcon = bluetoothIcon;
    this.tv11Text = tv11Text;
    this.tv12Text = tv12Text;
    this.tv13Text = tv13Text;
    this.tv21Text = tv21Text;
    this.tv22Text = tv22Text;
    this.historyText = historyText;
        this.thisText = thisText;
        this.titleText = titleText;
    }

  @NonNull
  public static ActivityTrainingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTrainingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
    // Because the parent is null and attachToParent is false, the returned root is not yet part of
    // any view group.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_training_item, null, false, component);
  }
}
