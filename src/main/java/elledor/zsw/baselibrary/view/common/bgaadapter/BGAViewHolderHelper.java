package elledor.zsw.baselibrary.view.common.bgaadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Finds the child views of one row by id, once, for BGARecyclerViewAdapter.fillData.
 */
public class BGAViewHolderHelper {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public BGAViewHolderHelper(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BGAViewHolderHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}
