/*
 * Binds the yanzhenjie_item_default layout: a SwipeMenuLayout root holding a FrameLayout content
 * view and two SwipeMenuView menus. inflate creates the layout and passes its root to bind. bind
 * looks up the three children in turn and either builds the binding or throws NullPointerException
 * naming the first one missing.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.recycler.SwipeMenuLayout;
import elledor.zsw.baselibrary.view.swipe.recycler.SwipeMenuView;

public final class YanzhenjieItemDefaultBinding implements ViewBinding {

    @NonNull
    private final SwipeMenuLayout rootView;

    @NonNull
    public final FrameLayout swipeContent;

    @NonNull
    public final SwipeMenuView swipeLeft;

    @NonNull
    public final SwipeMenuView swipeRight;

    private YanzhenjieItemDefaultBinding(@NonNull SwipeMenuLayout rootView, @NonNull FrameLayout swipeContent,
            @NonNull SwipeMenuView swipeLeft, @NonNull SwipeMenuView swipeRight) {
        this.rootView = rootView;
        this.swipeContent = swipeContent;
        this.swipeLeft = swipeLeft;
        this.swipeRight = swipeRight;
    }

    @Override
    @NonNull
    public SwipeMenuLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static YanzhenjieItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YanzhenjieItemDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout params. If attachToParent is true and parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.yanzhenjie_item_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YanzhenjieItemDefaultBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id on the view that failed. For example, if
        // swipe_content is found but swipe_left is not, the message names swipe_left and
        // swipe_right is never searched.
        missingId: {
            id = R.id.swipe_content;
            FrameLayout swipeContent = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (swipeContent == null) {
                break missingId;
            }

            id = R.id.swipe_left;
            SwipeMenuView swipeLeft = (SwipeMenuView) ViewFinder.findChildViewById(rootView, id);
            if (swipeLeft == null) {
                break missingId;
            }

            id = R.id.swipe_right;
            SwipeMenuView swipeRight = (SwipeMenuView) ViewFinder.findChildViewById(rootView, id);
            if (swipeRight == null) {
                break missingId;
            }

            // Reached only when all three children were found. The root cast throws
            // ClassCastException if the root is not a SwipeMenuLayout.
            return new YanzhenjieItemDefaultBinding((SwipeMenuLayout) rootView, swipeContent, swipeLeft,
                    swipeRight);
        }
        // id is always set here, because every break follows an assignment to it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
