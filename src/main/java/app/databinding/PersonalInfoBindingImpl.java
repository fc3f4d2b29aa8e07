/*
 * Builds the binding for the personal info form by resolving its views and included item layouts
 * from one 37-slot array filled by mapBindings. Slots 13–36 come from sViewsWithIds and go to
 * PersonalInfoBinding's fields. Slot 0 holds the root, slot 1 the content LinearLayout, and slots
 * 2–12 hold included item layouts, which are wrapped in their own SelectorItemBinding or
 * EditItemBinding. Every included slot may be empty, so its child binding is null in that case.
 * mDirtyFlags is shared with markDirty, executeBindings and hasPendingBindings under the object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public class PersonalInfoBindingImpl extends PersonalInfoBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Slot 1, like slot 0, is absent from sViewsWithIds, so mapBindings must place it from the
     * view's binding tag; its tag is then cleared below.
     */
    @NonNull
    private final LinearLayout contentLayout;
    private long mDirtyFlags;

    /**
     * The eleven child bindings each wrap one included layout from slots 2–12. Any of them is null
     * when its slot is empty.
     */
    @Nullable
    private final SelectorItemBinding topBinding;

    @Nullable
    private final EditItemBinding upperBinding;

    @Nullable
    private final SelectorItemBinding middleBinding;

    @Nullable
    private final EditItemBinding lowerBinding;

    @Nullable
    private final SelectorItemBinding extraBinding;

    @Nullable
    private final EditItemBinding extraTwoBinding;

    @Nullable
    private final EditItemBinding extraThreeBinding;

    @Nullable
    private final SelectorItemBinding extraFourBinding;

    @Nullable
    private final EditItemBinding extraFiveBinding;

    @Nullable
    private final SelectorItemBinding extraSixBinding;

    @Nullable
    private final EditItemBinding extraSevenBinding;

    public PersonalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 covers slots 0 to 36: the root, the content layout, eleven included layouts in slots
        // 2–12 and twenty-four id'd views in slots 13–36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, sViewsWithIds));

    }

    private PersonalInfoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // For example, R.id.mEtInfo is registered as slot 18, and slot 18 is the first view
        // argument, infoEdit. Likewise slot 27, from R.id.mLLHould, becomes holdLayout.
        super(component, root, 0,
                (EditText) bindings[18],
                (EditText) bindings[15],
                (EditText) bindings[24],
                (ImageView) bindings[14],
                (LinearLayout) bindings[21],
                (LinearLayout) bindings[35],
                (LinearLayout) bindings[25],
                (LinearLayout) bindings[27],
                (LinearLayout) bindings[33],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[19],
                (LinearLayout) bindings[31],
                (LinearLayout) bindings[29],
                (LinearLayout) bindings[23],
                (TitleBar) bindings[13],
                (TextView) bindings[22],
                (TextView) bindings[36],
                (TextView) bindings[26],
                (TextView) bindings[28],
                (TextView) bindings[34],
                (TextView) bindings[17],
                (TextView) bindings[20],
                (TextView) bindings[32],
                (TextView) bindings[30]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Field names do not follow slot order: slot 2 feeds topBinding, slots 11 and 12 feed
        // upperBinding and middleBinding, and slots 3–10 feed the rest. Changing a slot means
        // keeping this mapping and the binding type for that slot in step with the layout.
        Object child1 = bindings[2];
        this.topBinding = child1 != null ? SelectorItemBinding.bind((View) child1) : null;
        Object child4 = bindings[11];
        this.upperBinding = child4 != null ? EditItemBinding.bind((View) child4) : null;
        Object child5 = bindings[12];
        this.middleBinding = child5 != null ? SelectorItemBinding.bind((View) child5) : null;
        Object child6 = bindings[3];
        this.lowerBinding = child6 != null ? EditItemBinding.bind((View) child6) : null;
        Object extra = bindings[4];
        this.extraBinding = extra != null ? SelectorItemBinding.bind((View) extra) : null;
        Object extra2 = bindings[5];
        this.extraTwoBinding = extra2 != null ? EditItemBinding.bind((View) extra2) : null;
        Object extra3 = bindings[6];
        this.extraThreeBinding = extra3 != null ? EditItemBinding.bind((View) extra3) : null;
        Object extra4 = bindings[7];
        this.extraFourBinding = extra4 != null ? SelectorItemBinding.bind((View) extra4) : null;
        Object extra5 = bindings[8];
        this.extraFiveBinding = extra5 != null ? EditItemBinding.bind((View) extra5) : null;
        Object extra6 = bindings[9];
        this.extraSixBinding = extra6 != null ? SelectorItemBinding.bind((View) extra6) : null;
        Object extra7 = bindings[10];
        this.extraSevenBinding = extra7 != null ? EditItemBinding.bind((View) extra7) : null;

        // The root tag is set only after every child binding has been built, so the finished
        // binding is what the root view refers to.
        this.setRootTag(root);
        this.markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * The child bindings are not rebound here; only this object's flag is cleared.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    // View ids mapped to their slot in the bindings array
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.mTitleBar, 13);
        sViewsWithIds.put(R.id.mIvPhoto, 14);
        sViewsWithIds.put(R.id.mEtName, 15);
        sViewsWithIds.put(R.id.mLLRole, 16);
        sViewsWithIds.put(R.id.mTvRole, 17);
        sViewsWithIds.put(R.id.mEtInfo, 18);
        sViewsWithIds.put(R.id.mLLSex, 19);
        sViewsWithIds.put(R.id.mTvSex, 20);
        sViewsWithIds.put(R.id.mLLAge, 21);
        sViewsWithIds.put(R.id.mTvAge, 22);
        sViewsWithIds.put(R.id.mLLWeight, 23);
        sViewsWithIds.put(R.id.mEtWeight, 24);
        sViewsWithIds.put(R.id.mLLHand, 25);
        sViewsWithIds.put(R.id.mTvHand, 26);
        sViewsWithIds.put(R.id.mLLHould, 27);
        sViewsWithIds.put(R.id.mTvHold, 28);
        sViewsWithIds.put(R.id.mLLType, 29);
        sViewsWithIds.put(R.id.mTvType, 30);
        sViewsWithIds.put(R.id.mLLSytle, 31);
        sViewsWithIds.put(R.id.mTvStyle, 32);
        sViewsWithIds.put(R.id.mLLLevel, 33);
        sViewsWithIds.put(R.id.mTvLevel, 34);
        sViewsWithIds.put(R.id.mLLCoach, 35);
        sViewsWithIds.put(R.id.mTvCoach, 36);
    }
}
