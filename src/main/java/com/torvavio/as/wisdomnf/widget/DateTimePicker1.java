/*
 * Builds a date-and-time chooser from five NumberPicker wheels for year, month, day, hour and
 * minute. The inflated layout also holds two button views, which a host reaches through the
 * getters. setConfig, run from the constructor, splits the start time into the mYear..mMinute
 * fields and fills the string arrays each wheel displays. It then positions the wheels, hides
 * those the DateConfig turns off and sizes the rest. Each wheel's listener turns the chosen index
 * back into its field, refits the day range when the year or month moves, and reports all five
 * values through OnDateTimeChangedListener.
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

public class DateTimePicker1 extends FrameLayout {

    private final NumberPicker mYearSpinner;
    private final NumberPicker mMonthSpinner;
    private final NumberPicker mDaySpinner;
    private final NumberPicker mHourSpinner;
    private final NumberPicker mMinuteSpinner;
    private final LinearLayout mContainer;
    private final TextView mMinuteTv;
    private TextView leftBtn;
    private TextView rightBtn;


    /**
     * Only read inside setConfig, to split the start time into the five int fields; the wheels
     * never write back to it.
     */
    private Calendar mDate;

    /**
     * Year strings shown on the year wheel; index i stands for entry i, so with a range of 2000 to
     * 2030 index 24 is "2024" and parsing it gives the year.
     */
    private String[] mYearDisplayValues;

    private String[] mMonthDisplayValues;

    private String[] mDayDisplayValues;

    private String[] mMinuteDisplayValues;

    /**
     * Current selection, kept in step with the wheels by the listeners and getDaysByYearMonth and
     * sent out by onDateTimeChanged.
     */
    private int mYear;

    /**
     * One-based month, 1 to 12, while both the wheel index and the reported month are one less.
     */
    private int mMonth;

    private int mDay;

    private int mHour;

    private int mMinute;

    private DateConfig mConfig;

    private OnDateTimeChangedListener mOnDateTimeChangedListener;

    /**
     * Parses the displayed string at the new index to get the year, then refits the day range
     * because the year can change February's length: 29 February 2024 moved to 2023 becomes the
     * 28th.
     */
    private NumberPicker.OnValueChangeListener mOnYearChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (mConfig.showYear){
                mYear = Integer.parseInt(mYearDisplayValues[mYearSpinner.getValue()]);
                getDaysByYearMonth();
            }else {
                // With the year wheel turned off in the config, the year is reported as 0.
                mYear = 0;
            }
            onDateTimeChanged();
        }
    };

    /**
     * Month strings run "1" to "12", so parsing gives the one-based month; the day range is then
     * refitted, so 31 March moved to April becomes 30.
     */
    private NumberPicker.OnValueChangeListener mOnMonthChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (mConfig.showMonth){
                mMonth = Integer.parseInt(mMonthDisplayValues[mMonthSpinner.getValue()]);
                getDaysByYearMonth();
            }else {
                mMonth = 0;
            }
            onDateTimeChanged();
        }
    };

    /**
     * Day index i shows "i+1"; no refit is needed here since the day range already matches the
     * month.
     */
    private NumberPicker.OnValueChangeListener mOnDayChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (mConfig.showDay){
                mDay = Integer.parseInt(mDayDisplayValues[mDaySpinner.getValue()]);
            }else {
                mDay = 0;
            }
            onDateTimeChanged();
        }
    };


    /**
     * The hour wheel has no displayed strings, so its value 0 to 23 is the hour itself.
     */
    private NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (mConfig.showHour){
                mHour = mHourSpinner.getValue();
            }else {
                mHour = 0;
            }
            onDateTimeChanged();
        }
    };

    /**
     * Minute index i displays "i", so parsing the string gives the same number as the index.
     */
    private NumberPicker.OnValueChangeListener mOnMinuteChangedListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            if (mConfig.showMinute){
                mMinute = Integer.parseInt(mMinuteDisplayValues[mMinuteSpinner.getValue()]);
            }else {
                mMinute = 0;
            }
            onDateTimeChanged();
        }
    };


    /**
     * date is epoch milliseconds, or null for the current time; a null config gives a range of
     * twenty years starting at the current year, with all wheels shown.
     */
    public DateTimePicker1(Context context, Long date, DateConfig config) {
        super(context);

        // Inflates into this FrameLayout, so the views below can be found before setConfig uses
        // them.
        inflate(context, R.layout.dialog_date_picker1, this);

        mMinuteTv = findViewById(R.id.text_minite);
        mYearSpinner = findViewById(R.id.np_year);
        mMonthSpinner = findViewById(R.id.np_month);
        mDaySpinner = findViewById(R.id.np_day);
        mHourSpinner = findViewById(R.id.np_hour);
        mMinuteSpinner = findViewById(R.id.np_minute);
        mContainer = findViewById(R.id.view_number_picker);
        leftBtn = findViewById(R.id.btn_1);
        rightBtn = findViewById(R.id.btn_2);
        setConfig(config, date);

    }


    /**
     * Can be called again to rebuild every wheel; each wheel's range and strings are set afresh
     * before its value.
     */
    public void setConfig(DateConfig config, Long date) {

        mConfig = config;

        mDate = Calendar.getInstance();

        if (date != null){
            mDate.setTimeInMillis(date);
        }

        mYear = mDate.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to keep mMonth in 1 to 12.
        mMonth = mDate.get(Calendar.MONTH) + 1;
        mDay = mDate.get(Calendar.DAY_OF_MONTH);
        mHour = mDate.get(Calendar.HOUR_OF_DAY);
        mMinute = mDate.get(Calendar.MINUTE);

        List<String> list = new ArrayList<>();

        // Without a config a default one is created (all wheels shown, both year limits 0), but
        // the year list is built from the current year through nineteen years ahead rather than
        // from its limits.
        if (mConfig == null) {
            mConfig = new DateConfig();

            for (int i = mYear; i < mYear + 20; i++) {
                list.add(String.valueOf(i));
            }
        } else {
            // The range is inclusive at both ends, so setYearValues(2000, 2030) gives 31 entries;
            // a config whose setYearValues was never called gives the single entry "0".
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

        /**年**/
        mYearSpinner.setDisplayedValues(null);
        // Displayed values were cleared just before, so a longer range from a later setConfig call
        // is never paired with the shorter array from an earlier one.
        mYearSpinner.setMaxValue(mYearDisplayValues.length-1);
        mYearSpinner.setMinValue(0);

        if (mConfig == null){
            mYearSpinner.setValue(0);
        }else{
            // The index is the offset from minYear: 2024 in 2000..2030 gives 24. Out of range, or
            // equal to minYear, the wheel goes to index 0, and mYear becomes the first listed year
            // only if the year wheel is shown. For the default config both limits are 0, so this
            // else path picks the current year at index 0.
            if (mConfig.minYear < mYear && mYear <= mConfig.maxYear){
                mYearSpinner.setValue(mYear - mConfig.minYear);
            }else{
                mYearSpinner.setValue(0);
                if (mConfig.showYear){
                    mYear = Integer.parseInt(mYearDisplayValues[0]);
                }
            }
        }

        mYearSpinner.setDisplayedValues(mYearDisplayValues);
        // setValue raises no change event, and listeners are attached only after the value is set,
        // so setup reports nothing.
        mYearSpinner.setOnValueChangedListener(mOnYearChangedListener);

        /**月**/
        mMonthSpinner.setMinValue(0);
        mMonthSpinner.setMaxValue(11);
        // The wheel index is the month minus one: March (mMonth 3) sits at index 2.
        mMonthSpinner.setValue(mMonth - 1);
        mMonthSpinner.setDisplayedValues(mMonthDisplayValues);
        mMonthSpinner.setOnValueChangedListener(mOnMonthChangedListener);


        /**日**/
        mDaySpinner.setMinValue(0);
        // Always 31 entries here; getDaysByYearMonth then shrinks the range to the month's length,
        // and again after a year or month change.
        mDaySpinner.setMaxValue(30);//这里后面根据月份变化

        // Set while the range still spans 31 entries, so a 31 survives here until
        // getDaysByYearMonth clamps both the wheel and mDay.
        mDaySpinner.setValue(mDay - 1);
        mDaySpinner.setDisplayedValues(mDayDisplayValues);
        mDaySpinner.setOnValueChangedListener(mOnDayChangedListener);
        getDaysByYearMonth();



        /**小时**/
        mHourSpinner.setMaxValue(23);
        mHourSpinner.setMinValue(0);
        mHourSpinner.setValue(mHour);
        mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);

        /**分钟**/
        mMinuteSpinner.setMaxValue(mMinuteDisplayValues.length-1);
        mMinuteSpinner.setMinValue(0);
        mMinuteSpinner.setDisplayedValues(mMinuteDisplayValues);
        // The minute is passed directly as the index because index and displayed minute are equal.
        mMinuteSpinner.setValue(mMinute);
        mMinuteSpinner.setOnValueChangedListener(mOnMinuteChangedListener);


        //去掉分割线
        setNumberPickerProperty(mYearSpinner,"mSelectionDivider",new ColorDrawable(getResources().getColor(R.color.white)));
        setNumberPickerProperty(mMonthSpinner,"mSelectionDivider",new ColorDrawable(getResources().getColor(R.color.white)));
        setNumberPickerProperty(mDaySpinner,"mSelectionDivider",new ColorDrawable(getResources().getColor(R.color.white)));
        setNumberPickerProperty(mHourSpinner,"mSelectionDivider",new ColorDrawable(getResources().getColor(R.color.white)));
        setNumberPickerProperty(mMinuteSpinner,"mSelectionDivider",new ColorDrawable(getResources().getColor(R.color.white)));
        //不可编辑
        mYearSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMonthSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mDaySpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mHourSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        mMinuteSpinner.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        // num counts the visible wheels and picks the widths in setNumberPickerWidth; mConfig is
        // non-null here because a null config was replaced above.
        int num = 0;
        if (mConfig != null){

            if (!mConfig.showYear){
                mYearSpinner.setVisibility(View.GONE);
            }else {
                ++num;
            }
            if (!mConfig.showMonth){
                mMonthSpinner.setVisibility(View.GONE);
            }else {
                ++num;
            }
            if (!mConfig.showDay){
                mDaySpinner.setVisibility(View.GONE);
            }else {
                ++num;
            }
            if (!mConfig.showHour){
                mHourSpinner.setVisibility(View.GONE);
            }else {
                ++num;
            }
            if (!mConfig.showMinute){
                mMinuteSpinner.setVisibility(View.GONE);
                // The minute label is hidden together with its wheel.
                mMinuteTv.setVisibility(View.GONE);
            }else {
                ++num;
            }

        }

        // Only counts of 2 or 3 change widths; any other count keeps the widths from the layout.
        setNumberPickerWidth(num);



    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 通过反射设置NumberPicker的私有属性（如分割线）
     * */
    private void setNumberPickerProperty(NumberPicker numberPicker, String propertyKey, Object propertyValue){
        // Scans NumberPicker's own declared fields for propertyKey and assigns propertyValue to
        // the first match after making it accessible. It replaces each wheel's divider with a
        // white ColorDrawable this way. A missing field leaves the picker unchanged, and a failed
        // set is only printed.
        Field field;
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for(Field pf : pickerFields){
            if(pf.getName().equals(propertyKey)){
                field = pf;
                field.setAccessible(true);
                try {
                    field.set(numberPicker,propertyValue);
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
     * Same lookup as setNumberPickerProperty, but reads the field, returning null when it is not
     * found or cannot be read.
     */
    private Object getNumberPickerProperty(NumberPicker numberPicker, String propertyKey){
        Field field ;
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for(Field pf : pickerFields){
            if(pf.getName().equals(propertyKey)){
                field = pf;
                field.setAccessible(true);
                try {
                     return field.get(numberPicker);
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
     * Widths in dp: 3 visible wheels get 90 each and 2 get 112. Hidden wheels are sized too, which
     * does not show while they are GONE.
     */
    private void setNumberPickerWidth(int num){

        switch (num){
            case 3:
                setNumberPickerWidth(mYearSpinner,90);
                setNumberPickerWidth(mMonthSpinner,90);
                setNumberPickerWidth(mDaySpinner,90);
                setNumberPickerWidth(mHourSpinner,90);
                setNumberPickerWidth(mMinuteSpinner,90);
                break;

            case 2:
                setNumberPickerWidth(mYearSpinner,112);
                setNumberPickerWidth(mMonthSpinner,112);
                setNumberPickerWidth(mDaySpinner,112);
                setNumberPickerWidth(mHourSpinner,112);
                setNumberPickerWidth(mMinuteSpinner,112);
                break;
        }

    }

    private void setNumberPickerWidth(NumberPicker numberPicker, int width) {

        // The cast requires each wheel's parent in the layout to be a LinearLayout; the width
        // passes through Utils.dpTopx before it is stored.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) numberPicker.getLayoutParams();

        layoutParams.width = Utils.dpTopx(getContext(), width);

        numberPicker.setLayoutParams(layoutParams);
    }

    /**
     * Sets the day wheel's upper bound to the length of mMonth in mYear, read from a Calendar set
     * to the first of that month. setValue raises no change event, so mDay is lowered here by
     * hand: a 31 in February 2023 becomes 28, and the wheel moves to index 27. The year and month
     * listeners report the result right after.
     */
    private void getDaysByYearMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear, mMonth - 1, 1);
        int maxDate = calendar.getActualMaximum(Calendar.DATE);
        if (mDay > maxDate) {
            mDay = maxDate;
            mDaySpinner.setValue(maxDate - 1);
        }
        mDaySpinner.setMaxValue(maxDate - 1);//不重新设置，mDayDisplayValues.length-1，只会加载原始设置
    }


    public void setOnDateTimeChangedListener(OnDateTimeChangedListener
                                                     callback) {
        mOnDateTimeChangedListener = callback;
    }

    /**
     * The month goes out as mMonth - 1, zero-based like Calendar.MONTH, so a receiver can pass it
     * straight to Calendar.set.
     */
    private void onDateTimeChanged() {
        if (mOnDateTimeChangedListener != null) {
            mOnDateTimeChangedListener.onDateTimeChanged(this,
                    mYear, mMonth - 1, mDay, mHour, mMinute);
        }
    }

    /**
     * Called after every wheel change with all five current values; month is zero-based, day, hour
     * and minute are as shown on the wheels.
     */
    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker1 view, int year, int month,
                               int day, int hour, int minute);
    }
    /**
     * Button views from the inflated layout, exposed so a host such as a dialog can attach click
     * handlers.
     */
    public TextView getLeftBtn() {
        return leftBtn;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    /**
     * Options read by setConfig: which wheels show, and the inclusive year range. Every wheel
     * shows by default; the year limits start at 0, so setYearValues should be called before the
     * config is passed in.
     */
    public static class DateConfig {

        private boolean showMinute = true;
        private boolean showHour = true;
        private boolean showDay = true;
        private boolean showMonth = true;
        private boolean showYear = true;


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
         * Both limits are inclusive, so (2020, 2025) lists six years.
         */
        public void setYearValues(int min, int max) {
            minYear = min;
            maxYear = max;
        }
    }
}
