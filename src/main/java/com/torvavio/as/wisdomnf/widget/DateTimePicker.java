/*
 * Shows a wheel picker with up to five columns (year, month, day, hour, minute) inflated from a
 * layout, plus two footer buttons handed to the caller. setConfig seeds mYear through mMinute from
 * a millisecond timestamp or the current time, builds the label arrays, configures each
 * NumberPicker, hides the columns the DateConfig turns off and sizes the rest. Each picker's
 * listener re-reads its own field. Year and month changes also re-clamp the day range, and every
 * change reports the full value through OnDateTimeChangedListener. Year, month, day and minute
 * pickers hold indexes into label arrays rather than the numbers themselves.
 */
package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheel-style date and time picker built from NumberPickers.
 */
public class DateTimePicker extends FrameLayout {


    private final NumberPicker mYearSpinner;
    private final NumberPicker mMonthSpinner;
    private final NumberPicker mDaySpinner;
    private final NumberPicker mHourSpinner;
    private final NumberPicker mMinuteSpinner;
    /**
     * The year picker's value is an index, so the year is read from its label. For example, index
     * 5 with minYear m gives m + 5. The day range is then recomputed because the month length can
     * change with a leap year.
     */
    private NumberPicker.OnValueChangeListener mOnYearChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (mConfig.showYear) {
                mYear = Integer.parseInt(mYearDisplayValues[mYearSpinner.getValue()]);
                getDaysByYearMonth();
            } else {
                // A hidden column reports 0 for its part of the value.
                mYear = 0;
            }

            onDateTimeChanged();
        }
    };
    private NumberPicker.OnValueChangeListener mOnMonthChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (mConfig.showMonth) {
                mMonth = Integer.parseInt(mMonthDisplayValues[mMonthSpinner.getValue()]);
                getDaysByYearMonth();
            } else {
                mMonth = 0;
            }

            onDateTimeChanged();
        }
    };
    private NumberPicker.OnValueChangeListener mOnDayChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (mConfig.showDay) {
                mDay = Integer.parseInt(mDayDisplayValues[mDaySpinner.getValue()]);
            } else {
                mDay = 0;
            }

            onDateTimeChanged();
        }
    };
    private NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (mConfig.showHour) {
                // The hour picker has no labels, so its value is the hour itself.
                mHour = mHourSpinner.getValue();
            } else {
                mHour = 0;
            }

            onDateTimeChanged();
        }
    };
    private NumberPicker.OnValueChangeListener mOnMinuteChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (mConfig.showMinute) {
                mMinute = Integer.parseInt(mMinuteDisplayValues[mMinuteSpinner.getValue()]);
            } else {
                mMinute = 0;
            }

            onDateTimeChanged();
        }
    };
    /**
     * mMonth is one-based (1 to 12). It is converted from Calendar in setConfig and back to
     * zero-based in onDateTimeChanged.
     */
    private Calendar mDate;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mHour;
    private int mMinute;
    private OnDateTimeChangedListener mOnDateTimeChangedListener;
    /**
     * For month and day, index i shows i + 1; for minute, index i shows i.
     */
    private String[] mYearDisplayValues;
    private String[] mMonthDisplayValues;
    private String[] mDayDisplayValues;
    private String[] mMinuteDisplayValues;
    private final TextView mMinuteTv;
    private final LinearLayout mContainer;
    private TextView leftBtn;
    private TextView rightBtn;

    /**
     * Replaced with a default DateConfig in setConfig when null is passed, so listeners can read
     * it without a null check.
     */
    private DateConfig mConfig;

    /**
     * Inflates the layout before setConfig, because setConfig needs the pickers; a null date means
     * the current time.
     */
    public DateTimePicker(Context context, Long date, DateConfig config) {
        super(context);

        inflate(context, R.layout.dialog_date_picker, this);
        mMinuteTv = (TextView) findViewById(R.id.text_minite);
        mYearSpinner = (NumberPicker) findViewById(R.id.np_year);
        mMonthSpinner = (NumberPicker) findViewById(R.id.np_month);
        mDaySpinner = (NumberPicker) findViewById(R.id.np_day);
        mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
        mMinuteSpinner = (NumberPicker) findViewById(R.id.np_minute);
        mContainer = (LinearLayout) findViewById(R.id.view_number_picker);
        leftBtn = (TextView) findViewById(R.id.btn_1);
        rightBtn = (TextView) findViewById(R.id.btn_2);

        setConfig(config, date);
    }

    public void setConfig(DateConfig config, Long date) {
        mConfig = config;
        mDate = Calendar.getInstance();
        if (date != null) {
            mDate.setTimeInMillis(date);
        }
        mYear = mDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the + 1.
        mMonth = mDate.get(Calendar.MONTH) + 1;
        mDay = mDate.get(Calendar.DAY_OF_MONTH);
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);

        List<String> list = new ArrayList<>();

        // With no config, every column shows and the year list has 20 entries starting at the
        // current year. Otherwise the list runs from minYear to maxYear inclusive; for example,
        // min 10 and max 12 gives three labels.
        if (mConfig == null) {
            mConfig = new DateConfig();
            for (int i = mYear; i < mYear + 20; i++) {
                list.add(String.valueOf(i));
            }
        } else {
            for (int i = mConfig.minYear; i < mConfig.maxYear + 1; i++) {
                list.add(String.valueOf(i));
            }
        }
        mYearDisplayValues = list.toArray(new String[list.size()]);
        list.clear();

        for (int i = 0; i < 12; i++) {
            list.add(String.valueOf(i + 1));
        }
        mMonthDisplayValues = list.toArray(new String[list.size()]);
        list.clear();

        for (int i = 0; i < 31; i++) {
            list.add(String.valueOf(i + 1));
        }
        mDayDisplayValues = list.toArray(new String[list.size()]);
        list.clear();

        for (int i = 0; i < 60; i++) {
            list.add(String.valueOf(i));
        }
        mMinuteDisplayValues = list.toArray(new String[list.size()]);

        // The old labels are cleared before the range changes, since NumberPicker requires the
        // displayed values to cover its range.
        mYearSpinner.setDisplayedValues(null);
        mYearSpinner.setMaxValue(mYearDisplayValues.length - 1);
        mYearSpinner.setMinValue(0);
        if(mConfig == null){
            mYearSpinner.setValue(0);
        } else if(mConfig.minYear <= mYear && mYear <= mConfig.maxYear){
            mYearSpinner.setValue(mYear - mConfig.minYear);
        }else {
            mYearSpinner.setValue(0);
            if (mConfig.showYear) {
                mYear = Integer.parseInt(mYearDisplayValues[0]);
            }
        }
        mYearSpinner.setDisplayedValues(mYearDisplayValues);
        mYearSpinner.setOnValueChangedListener(mOnYearChangedListener);

        mMonthSpinner.setMinValue(0);
        mMonthSpinner.setMaxValue(11);
        // Converts the one-based month to a picker index.
        mMonthSpinner.setValue(mMonth - 1);
        mMonthSpinner.setDisplayedValues(mMonthDisplayValues);
        mMonthSpinner.setOnValueChangedListener(mOnMonthChangedListener);

        mDaySpinner.setMinValue(0);
        // The day picker starts with all 31 days; getDaysByYearMonth then trims it to the actual
        // month length using the mYear and mMonth set above.
        mDaySpinner.setMaxValue(30);
        mDaySpinner.setValue(mDay - 1);
        mDaySpinner.setDisplayedValues(mDayDisplayValues);
        getDaysByYearMonth();
        mDaySpinner.setOnValueChangedListener(mOnDayChangedListener);

        mHourSpinner.setMaxValue(23);
        mHourSpinner.setMinValue(0);
        mHourSpinner.setValue(mHour);
        mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);

        // Minute labels equal their indexes, so the minute itself is a valid picker value.
        mMinuteSpinner.setMaxValue(mMinuteDisplayValues.length - 1);
        mMinuteSpinner.setMinValue(0);
        mMinuteSpinner.setDisplayedValues(mMinuteDisplayValues);
        mMinuteSpinner.setValue(mMinute);
        mMinuteSpinner.setOnValueChangedListener(mOnMinuteChangedListener);

        // The selection divider is a private NumberPicker field, so it is replaced with a white
        // drawable through reflection.
        setNumberPickerProperty(mYearSpinner, "mSelectionDivider", new ColorDrawable(getResources().getColor(R.color.white)));
        setNumberPickerProperty(mMonthSpinner, "mSelectionDivider", new ColorDrawable(getResources().getColor(R.color.white)));
        setNumberPickerProperty(mDaySpinner, "mSelectionDivider", new ColorDrawable(getResources().getColor(R.color.white)));
        setNumberPickerProperty(mHourSpinner, "mSelectionDivider", new ColorDrawable(getResources().getColor(R.color.white)));
        setNumberPickerProperty(mMinuteSpinner, "mSelectionDivider", new ColorDrawable(getResources().getColor(R.color.white)));

        // Stops the picker's inner editable text from taking focus, so values change only by
        // scrolling the wheel.
        mYearSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMonthSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDaySpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mHourSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMinuteSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // num counts the visible columns for setNumberPickerWidth; hiding the minute column also
        // hides its text label.
        int num = 0;
        if (mConfig != null) {
            if (!mConfig.showYear) {
                mYearSpinner.setVisibility(View.GONE);
            } else {
                num++;
            }
            if (!mConfig.showMonth) {
                mMonthSpinner.setVisibility(View.GONE);
            } else {
                num++;
            }
            if (!mConfig.showDay) {
                mDaySpinner.setVisibility(View.GONE);
            } else {
                num++;
            }
            if (!mConfig.showHour) {
                mHourSpinner.setVisibility(View.GONE);
            } else {
                num++;
            }
            if (!mConfig.showMinute) {
                mMinuteSpinner.setVisibility(View.GONE);
                mMinuteTv.setVisibility(View.GONE);
            } else {
                num++;
            }
        }

        setNumberPickerWidth(num);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Finds the NumberPicker field by name among its declared fields. If no field matches, nothing
     * happens; reflection failures are printed and ignored.
     */
    private void setNumberPickerProperty(NumberPicker numberPicker, String propertyKey, Object propertyValue) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals(propertyKey)) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, propertyValue);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Returns the field's value, or null when no field has that name or the read fails.
     */
    private Object getNumberPickerProperty(NumberPicker numberPicker, String propertyKey) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals(propertyKey)) {
                pf.setAccessible(true);
                try {
                    return pf.get(numberPicker);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return null;
    }

    /**
     * Only 2 or 3 visible columns get fixed widths, 112dp or 90dp each; any other count keeps the
     * layout's widths. Hidden pickers are sized too, but GONE views take no space.
     */
    private void setNumberPickerWidth(int num) {
        switch (num) {
            case 2:
                setNumberPickerWidth(mYearSpinner, 112);
                setNumberPickerWidth(mMonthSpinner, 112);
                setNumberPickerWidth(mDaySpinner, 112);
                setNumberPickerWidth(mHourSpinner, 112);
                setNumberPickerWidth(mMinuteSpinner, 112);

                break;

            case 3:
                setNumberPickerWidth(mYearSpinner, 90);
                setNumberPickerWidth(mMonthSpinner, 90);
                setNumberPickerWidth(mDaySpinner, 90);
                setNumberPickerWidth(mHourSpinner, 90);
                setNumberPickerWidth(mMinuteSpinner, 90);

                break;
        }
    }

    /**
     * The cast relies on each picker's parent in the inflated layout being a LinearLayout.
     */
    private void setNumberPickerWidth(NumberPicker numberPicker, int width) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) numberPicker.getLayoutParams();
        params.width = Utils.dpTopx(getContext(), width);
        numberPicker.setLayoutParams(params);
    }

    /**
     * Sets the calendar to the first of the chosen month and asks for its real length. If the
     * current day is past it, both the field and the picker are clamped before the range shrinks.
     * For example, day 31 in a 30-day month becomes day 30 at index 29, and the maximum becomes
     * 29.
     */
    private void getDaysByYearMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth - 1, 1);
        int maxDate = calendar.getActualMaximum(Calendar.DATE);
        if (mDay > maxDate) {
            mDay = maxDate;
            mDaySpinner.setValue(maxDate - 1);
        }
        mDaySpinner.setMaxValue(maxDate - 1);
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener callback) {
        mOnDateTimeChangedListener = callback;
    }

    /**
     * Month is passed zero-based to match Calendar, unlike the one-based mMonth field.
     */
    private void onDateTimeChanged() {
        if (mOnDateTimeChangedListener != null) {
            mOnDateTimeChangedListener.onDateTimeChanged(this, mYear, mMonth - 1, mDay, mHour, mMinute);
        }
    }

    /**
     * The footer buttons are exposed so the owning dialog can attach its own click handlers.
     */
    public TextView getLeftBtn() {
        return leftBtn;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, int year, int month, int dayOfMonth, int hourOfDay, int minute);
    }

    /**
     * All columns show by default. The year bounds start at 0, so a config that shows the year
     * needs setYearValues, or the year column lists only 0.
     */
    public static class DateConfig {

        private boolean showYear = true;
        private boolean showMonth = true;
        private boolean showDay = true;
        private boolean showHour = true;
        private boolean showMinute = true;

        private int maxYear = 0;
        private int minYear = 0;

        public boolean isShowYear() {
            return showYear;
        }

        public boolean isShowMonth() {
            return showMonth;
        }

        public boolean isShowDay() {
            return showDay;
        }

        public boolean isShowHour() {
            return showHour;
        }

        public boolean isShowMinute() {
            return showMinute;
        }

        public void setShowYear(boolean showYear) {
            this.showYear = showYear;
        }

        public void setShowMonth(boolean showMonth) {
            this.showMonth = showMonth;
        }

        public void setShowDay(boolean showDay) {
            this.showDay = showDay;
        }

        public void setShowHour(boolean showHour) {
            this.showHour = showHour;
        }

        public void setShowMinute(boolean showMinute) {
            this.showMinute = showMinute;
        }

        /**
         * Both bounds are inclusive: setConfig lists every year from min through max.
         */
        public void setYearValues(int min, int max) {
            this.minYear = min;
            this.maxYear = max;
        }
    }
}
