/*
 * Shows a date and optional time picker as a dialog and reports the chosen moment to a listener.
 * The Builder fills the settings of one SlideDateTimePicker, and show() hands that object to a new
 * dialog fragment. The fragment keeps one Calendar that both picker pages edit and the tab titles
 * format. OK passes the calendar's time to the listener, while Cancel or a dialog cancel reports a
 * cancel.
 */
package elledor.zsw.baselibrary.view.slide;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import elledor.zsw.baselibrary.databinding.SdtpFragmentDateBinding;
import elledor.zsw.baselibrary.databinding.SdtpFragmentTimeBinding;
import elledor.zsw.baselibrary.databinding.SlideDateTimePickerBinding;

/**
 * Date (and optionally time) picker dialog: a date page and a time page under a tab strip that
 * shows the values picked, with Cancel and OK. Build it with {@link Builder}, then {@link #show()}.
 */
public class SlideDateTimePicker {

    /** Dark dialog theme. */
    public static final int HOLO_DARK = 1;
    /** Light dialog theme. */
    public static final int HOLO_LIGHT = 2;

    /**
     * Tag that lets show() find an earlier dialog and replace it.
     */
    private static final String TAG = "slideDateTimeDialogFragment";

    private final FragmentManager fragmentManager;
    private SlideDateTimeListener listener;
    /**
     * Null keeps the current time that Calendar.getInstance gives the dialog.
     */
    private Date initialDate;
    private Date maxDate;
    private boolean is24HourTime = true;
    private boolean showTime = true;
    private int theme = HOLO_LIGHT;

    private SlideDateTimePicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Opens the picker dialog. */
    public void show() {
        // Closing the earlier dialog first makes a second show() replace it instead of stacking
        // another.
        DialogFragment old = (DialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (old != null) {
            old.dismissAllowingStateLoss();
        }
        SlideDateTimeDialogFragment fragment = new SlideDateTimeDialogFragment();
        // Handed over by field, not by arguments, so a fragment recreated by the system has no
        // picker.
        fragment.picker = this;
        fragment.show(fragmentManager, TAG);
    }

    /**
     * Settings of the picker.
     */
    public static class Builder {
        private final SlideDateTimePicker picker;

        /**
         * build() returns this same object, so setter calls made after build still change it.
         */
        public Builder(FragmentManager fragmentManager) {
            picker = new SlideDateTimePicker(fragmentManager);
        }

        public Builder setListener(SlideDateTimeListener listener) {
            picker.listener = listener;
            return this;
        }

        /** The date shown when the picker opens (now by default). */
        public Builder setInitialDate(Date initialDate) {
            picker.initialDate = initialDate;
            return this;
        }

        /** The latest date that can be picked. */
        public Builder setMaxDate(Date maxDate) {
            picker.maxDate = maxDate;
            return this;
        }

        public Builder setIs24HourTime(boolean is24HourTime) {
            picker.is24HourTime = is24HourTime;
            return this;
        }

        /** Whether the time page is offered; without it only the date is picked. */
        public Builder setShowTime(boolean showTime) {
            picker.showTime = showTime;
            return this;
        }

        /** HOLO_DARK or HOLO_LIGHT. */
        public Builder setTheme(int theme) {
            picker.theme = theme;
            return this;
        }

        public SlideDateTimePicker build() {
            // Required because OK and cancel call the listener without a null check.
            if (picker.listener == null) {
                throw new NullPointerException("Attempting to bind null listener to SlideDateTimePicker");
            }
            return picker;
        }
    }

    /**
     * The dialog itself. Without its picker (recreated by the system) it closes at once.
     */
    public static class SlideDateTimeDialogFragment extends DialogFragment {
        SlideDateTimePicker picker;
        /**
         * Seeded from initialDate or from now, edited by both pages, and read by the titles and by
         * OK. Seconds and milliseconds are never reset, so they stay those of the starting time.
         */
        private final Calendar calendar = Calendar.getInstance();
        /**
         * Date page at index 0, then the time page if shown; the pager adapter's positions index
         * this list.
         */
        private final List<View> pages = new ArrayList<>();
        private PagerAdapter adapter;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (picker == null) {
                dismissAllowingStateLoss();
                return;
            }
            // Any theme value other than HOLO_DARK, including HOLO_LIGHT, gives the light dialog
            // theme.
            setStyle(STYLE_NO_TITLE, picker.theme == HOLO_DARK
                    ? android.R.style.Theme_Holo_Dialog_NoActionBar
                    : android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
            if (picker.initialDate != null) {
                calendar.setTime(picker.initialDate);
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                @Nullable Bundle savedInstanceState) {
            // No view is built for a fragment that onCreate already dismissed.
            if (picker == null) {
                return null;
            }
            SlideDateTimePickerBinding binding = SlideDateTimePickerBinding.inflate(inflater, container, false);

            SdtpFragmentDateBinding dateBinding = SdtpFragmentDateBinding.inflate(inflater);
            if (picker.maxDate != null) {
                dateBinding.datePicker.setMaxDate(picker.maxDate.getTime());
            }
            // DatePicker months are zero-based like Calendar.MONTH, so the value passes through
            // unchanged.
            dateBinding.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int month, int day) {
                            // This set keeps the hour and minute, so a new date does not undo the
                            // time picked.
                            calendar.set(year, month, day);
                            // Titles are formatted from the calendar when asked, so the adapter is
                            // notified after each change.
                            adapter.notifyDataSetChanged();
                        }
                    });
            pages.add(dateBinding.getRoot());

            if (picker.showTime) {
                SdtpFragmentTimeBinding timeBinding = SdtpFragmentTimeBinding.inflate(inflater);
                TimePicker timePicker = timeBinding.timePicker;
                timePicker.setIs24HourView(picker.is24HourTime);
                // setCurrentHour takes 0 to 23 even in 12-hour view, so HOUR_OF_DAY fits as is.
                timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
                timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(TimePicker view, int hour, int minute) {
                        // Only hour and minute change; the date stays as the date page left it.
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        adapter.notifyDataSetChanged();
                    }
                });
                pages.add(timeBinding.getRoot());
            }

            adapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return pages.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    // Each page view is its own key object, as instantiateItem returns the view.
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup pager, int position) {
                    View page = pages.get(position);
                    // Pages are built once and reused; destroyItem detaches a page so it can be
                    // added again on a later visit.
                    pager.addView(page);
                    return page;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup pager, int position, @NonNull Object object) {
                    pager.removeView((View) object);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // Position 0 is the date tab and 1 the time tab. E.g. 14:05 shows as 14:05, or
                    // as 02:05 PM in 12-hour mode with an English locale.
                    String pattern = position == 0 ? "yyyy-MM-dd" : (picker.is24HourTime ? "HH:mm" : "hh:mm a");
                    return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
                }
            };
            binding.viewPager.setAdapter(adapter);
            binding.slidingTabLayout.setViewPager(binding.viewPager);

            binding.okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets its own Date, so later calendar changes do not alter it.
                    picker.listener.onDateTimeSet(new Date(calendar.getTimeInMillis()));
                    // dismiss() does not trigger onCancel, so OK reports only onDateTimeSet.
                    dismiss();
                }
            });
            binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    picker.listener.onDateTimeCancel();
                    // Likewise no onCancel follows here, so this cancel is reported once.
                    dismiss();
                }
            });
            return binding.getRoot();
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            super.onCancel(dialog);
            // Skipped for a recreated fragment without settings, which has no listener.
            if (picker != null) {
                picker.listener.onDateTimeCancel();
            }
        }
    }
}
