package elledor.zsw.baselibrary.view.nine;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Tells a {@link NineGridImageView} how to make its cells, show an item in a cell and what a tap
 * on a cell does.
 */
public abstract class NineGridImageViewAdapter<T> {

    /** Shows item t in imageView. */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /** Makes an empty cell. */
    protected ImageView generateImageView(Context context) {
        GridImageView imageView = new GridImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /** The cell at index was tapped; list holds the items and imageList the cells shown. */
    protected void onItemImageClick(Context context, int index, List<T> list, ImageView imageView,
            List<ImageView> imageList) {
    }
}
