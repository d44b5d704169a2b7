/*
 * Shows a full-width dialog pinned to the bottom of the screen that holds one to three
 * NumberPicker wheels, each filled from a list of PickerInfo. The inner Picker inflates the
 * layout, decides which wheels are visible from the type, and forwards every wheel change as the
 * selected items of all wheels. The dialog keeps the current selections in mValue1 to mValue3,
 * which are refreshed at construction, by initPickerN, by setDefaultValueN and by Picker's change
 * callback. The left button dismisses the dialog, and the right button reports the stored
 * selections to onPickerListener.
 */
package com.torvavio.as.wisdomnf.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PickerDialog extends AlertDialog implements View.OnClickListener {

    private Picker mPicker;
    public static int PARAM_TWO_PICKER = 2;
    public static int PARAM_ONEPICKER = 1;
    public static int PARAM_THREE_PICKER = 3;
    private onPickerListener mOnPickerListener;
    private Picker.PickerInfo mValue1;
    private Picker.PickerInfo mValue2;
    private Picker.PickerInfo mValue3;

    /**
     * @param list  0:数据源0；1:数据源1；2:数据源2
     */
    public PickerDialog(Context context, Object[] list, int type) {
        super(context);
        // Picker fills its wheels in its own constructor, so every visible wheel already sits at
        // index 0 when the values are read below.
        mPicker = new Picker(context, list,type);
        // show() runs before setContentView so that the AlertDialog's window and default layout
        // exist before the picker replaces that content.
        show();

        setContentView(mPicker);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT, so together with BOTTOM gravity the dialog spans the screen width
        // like a bottom sheet.
        lp.width = -1;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);

        // Each starting value is the first item of its list; an empty list, or a wheel unused by
        // the type, leaves that value null.
        if (mPicker.mListPick1.size() > 0) {
            mValue1 = mPicker.mListPick1.get(mPicker.mPickerSpinner1.getValue());
        }
        if (type==PARAM_TWO_PICKER) {
            if(mPicker.mListPick2.size()>0){
                mValue2 = mPicker.mListPick2.get(mPicker.mPickerSpinner2.getValue());
            }
        } else if (type == PARAM_THREE_PICKER) {
            if(mPicker.mListPick2.size()>0){
                mValue2 = mPicker.mListPick2.get(mPicker.mPickerSpinner2.getValue());
            }
            if(mPicker.mListPick3.size()>0){
                mValue3 = mPicker.mListPick3.get(mPicker.mPickerSpinner3.getValue());
            }
        }

        mPicker.setOnPickerChangedListener(new Picker.OnPickerValueChangedListener() {

            @Override
            public void onPickerValueChanged(Picker.PickerInfo... value) {
                mValue1 = value[0];
                if (value.length > 1) {
                    mValue2 = value[1];
                    if (value.length > 2) {
                        mValue3 = value[2];
                    }
                }
                if (mOnPickerListener != null) {
                    mOnPickerListener.onValueChanged(value);
                }

            }
        });

        mPicker.setLeftBtnOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPicker.setRightBtnOnClickListener(this);
    }

    /**
     * Replaces wheel 1's items and resets the stored selection to the new first item, or null when
     * the list is empty.
     */
    public void initPicker1(List<Picker.PickerInfo> list) {
        mPicker.initPicker1(list);
        mValue1 = mPicker.mListPick1.size() > 0 ? mPicker.mListPick1.get(mPicker.mPickerSpinner1.getValue()) : null;
    }

    public void initPicker2(List<Picker.PickerInfo> list) {
        mPicker.initPicker2(list);
        mValue2 = mPicker.mListPick2.size() > 0 ? mPicker.mListPick2.get(mPicker.mPickerSpinner2.getValue()) : null;
    }

    public void initPicker3(List<Picker.PickerInfo> list) {
        mPicker.initPicker3(list);
        mValue3 = mPicker.mListPick3.size() > 0 ? mPicker.mListPick3.get(mPicker.mPickerSpinner3.getValue()) : null;
    }

    public void setDefaultValue1(int defaultValue) {
        // setValue from code does not fire the wheel's change listener, so the stored value must
        // be updated here by hand; defaultValue must be a valid index, since it is also used
        // directly as the list index.
        mPicker.mPickerSpinner1.setValue(defaultValue);
        mValue1 = mPicker.mListPick1.get(defaultValue);
    }

    public void setDefaultValue2(int defaultValue) {
        mPicker.mPickerSpinner2.setValue(defaultValue);
        mValue2 = mPicker.mListPick2.get(defaultValue);
    }

    public void setDefaultValue3(int defaultValue) {
        mPicker.mPickerSpinner3.setValue(defaultValue);
        mValue3 = mPicker.mListPick3.get(defaultValue);
    }

    public void setOnPickerListener(onPickerListener callBack) {
        mOnPickerListener = callBack;
    }

    /**
     * Confirm button: reports mValue1, mValue2 and mValue3, then hides the dialog instead of
     * dismissing it, so it can be shown again.
     */
    @Override
    public void onClick(View v) {
        if (mOnPickerListener != null) {
            mOnPickerListener.onPickerSet(mValue1, mValue2, mValue3);
        }
        hide();
    }

    /**
     * onPickerSet receives mValue1 to mValue3 when the user confirms; onValueChanged receives the
     * three selections on every wheel movement.
     */
    public interface onPickerListener {
        void onPickerSet(Picker.PickerInfo... values);

        void onValueChanged(Picker.PickerInfo... values);
    }

    /**
     * Builds the view that holds the three wheels and the two buttons, keeps each wheel's item
     * list and labels, and turns any wheel movement into one callback that carries all the
     * selections.
     */
    public  static class Picker extends FrameLayout {
        private TextView leftBtn;
        private TextView rightBtn;
        private NumberPicker mPickerSpinner1;
        private NumberPicker mPickerSpinner2;
        private NumberPicker mPickerSpinner3;
        /**
         * mListPick1 and mListPick2 are replaced by the caller's list objects, while mListPick3
         * keeps its own list and copies the items into it; all three hold the caller's PickerInfo
         * objects.
         */
        private List<PickerInfo> mListPick1 = new ArrayList<PickerInfo>();
        private List<PickerInfo> mListPick2 = new ArrayList<PickerInfo>();
        private List<PickerInfo> mListPick3 = new ArrayList<PickerInfo>();
        private List<String> mPick1DisplayValues = new ArrayList<String>();
        private List<String> mPick2DisplayValues = new ArrayList<String>();
        private List<String> mPick3DisplayValues = new ArrayList<String>();
        private OnPickerValueChangedListener mOnPickerChangedListener;
        /**
         * 1, 2 or 3, matching the PARAM constants, and fixed at construction; it decides which
         * wheels appear in change callbacks.
         */
        private int mType = 0;

        /**
         * @param list      0:数据源0；1:数据源1；2:数据源2
         */
        public Picker(Context context,Object[] list, int type) {
            super(context);
            inflate(context, R.layout.dialog_picker, this);
            mPickerSpinner1 = (NumberPicker) findViewById(R.id.picker1);
            mPickerSpinner2 = (NumberPicker) findViewById(R.id.picker2);
            mPickerSpinner3 = (NumberPicker) findViewById(R.id.picker3);

            leftBtn = (TextView) findViewById(R.id.btn_1);
            rightBtn = (TextView) findViewById(R.id.btn_2);

            // Runs before the type check, so hidden wheels get the divider colour as well.
            setNumberPickerDividerColor();

            mType = type;
            if(mType==PARAM_THREE_PICKER){
                initPicker3((List<PickerInfo>) list[2]);
                initPicker2((List<PickerInfo>) list[1]);
            }else {
                mPickerSpinner3.setVisibility(View.GONE);
                if(mType==PARAM_TWO_PICKER){
                    initPicker2((List<PickerInfo>) list[1]);
                }else {
                    mPickerSpinner2.setVisibility(View.GONE);
                }
            }
            initPicker1((List<PickerInfo>) list[0]);
        }

        public void initPicker1(List<PickerInfo> list) {
            // Blocking descendant focus keeps the wheel's inner text field from taking focus and
            // opening the keyboard.
            mPickerSpinner1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            mListPick1 = list;
            mPick1DisplayValues.clear();
            for (int i = 0; i < mListPick1.size(); i++) {
                PickerInfo s = mListPick1.get(i);
                // Writes each item's index into the caller's own PickerInfo object; set(i, s)
                // stores the same object back.
                s.position = i;
                mListPick1.set(i, s);
                mPick1DisplayValues.add(s.getValue());
            }
            mPickerSpinner1.setValue(0);
            // The old labels are cleared before the range changes, so the wheel never indexes past
            // the end of a shorter label array from an earlier list.
            mPickerSpinner1.setDisplayedValues(null);
            // An empty list gives a range of 0..0 with no labels, so the wheel shows the number 0.
            // For example, 4 items give the range 0..3.
            mPickerSpinner1.setMaxValue(mListPick1.size() == 0 ? 0 : mListPick1.size() - 1);
            mPickerSpinner1.setMinValue(0);
            if (mPick1DisplayValues.size() > 0)
                mPickerSpinner1.setDisplayedValues(mPick1DisplayValues.toArray(new String[mPick1DisplayValues.size()]));
            // Only wheel 1 stops at its ends; the other wheels keep NumberPicker's wrapping
            // behaviour.
            mPickerSpinner1.setWrapSelectorWheel(false);
            mPickerSpinner1.setOnValueChangedListener(mOnValueChangeListener);
        }

        public void initPicker2(List<PickerInfo> list) {
            // Makes the wheel visible even on a one-wheel picker, but mType is not changed, so
            // change callbacks still report null for this wheel there.
            mPickerSpinner2.setVisibility(View.VISIBLE);
            mPickerSpinner2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            mListPick2 = list;
            mPick2DisplayValues.clear();
            for (int i = 0; i < mListPick2.size(); i++) {
                PickerInfo s = mListPick2.get(i);
                s.position = i;
                mListPick2.set(i, s);
                mPick2DisplayValues.add(s.getValue());
            }
            mPickerSpinner2.setValue(0);
            mPickerSpinner2.setMinValue(0);
            if (mPickerSpinner2.getDisplayedValues() != null)
                mPickerSpinner2.setDisplayedValues(null);
            mPickerSpinner2.setMaxValue(mListPick2.size() == 0 ? 0 : mListPick2.size() - 1);
            if (mPick2DisplayValues.size() > 0)
                mPickerSpinner2.setDisplayedValues(mPick2DisplayValues.toArray(new String[mPick2DisplayValues.size()]));
            mPickerSpinner2.setOnValueChangedListener(mOnValueChangeListener);

        }

        public void initPicker3(List<PickerInfo> list) {
            mPickerSpinner3.setVisibility(View.VISIBLE);
            mPickerSpinner3.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Unlike the other two wheels, this one copies the caller's items into its own list,
            // so later changes to the caller's list do not reach the wheel.
            mListPick3.clear();
            mListPick3.addAll(list);
            mPick3DisplayValues.clear();
            for (int i = 0; i < mListPick3.size(); i++) {
                mListPick3.get(i).position = i;
                mPick3DisplayValues.add(mListPick3.get(i).getValue());
            }
            mPickerSpinner3.setValue(0);
            mPickerSpinner3.setMinValue(0);
            if (mPickerSpinner3.getDisplayedValues() != null)
                mPickerSpinner3.setDisplayedValues(null);
            mPickerSpinner3.setMaxValue(mListPick3.size() == 0 ? 0 : mListPick3.size() - 1);
            if (mPick3DisplayValues.size() > 0)
                mPickerSpinner3.setDisplayedValues(mPick3DisplayValues.toArray(new String[mPick3DisplayValues.size()]));
            mPickerSpinner3.setOnValueChangedListener(mOnValueChangeListener);
        }

        public void setLeftBtnOnClickListener(OnClickListener listener) {
            leftBtn.setOnClickListener(listener);
        }

        public void setRightBtnOnClickListener(OnClickListener listener) {
            rightBtn.setOnClickListener(listener);
        }

        /**
         * Uses reflection to set NumberPicker's private selection divider to a white drawable on
         * all three wheels. If no field with that name exists, nothing changes; errors are only
         * printed.
         */
        private void setNumberPickerDividerColor() {
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(mPickerSpinner1, new ColorDrawable(getResources().getColor(R.color.white)));
                        pf.set(mPickerSpinner2, new ColorDrawable(getResources().getColor(R.color.white)));
                        pf.set(mPickerSpinner3, new ColorDrawable(getResources().getColor(R.color.white)));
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

        public void setOnPickerChangedListener(OnPickerValueChangedListener callback) {
            this.mOnPickerChangedListener = callback;
        }

        /**
         * One listener is shared by all three wheels and ignores which wheel moved. Because it is
         * a field initializer, it is set before the constructor body runs, so it is already
         * non-null when initPickerN registers it.
         */
        private NumberPicker.OnValueChangeListener mOnValueChangeListener = new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onValueChanged();
            }
        };

        /**
         * Re-reads every wheel's current index. For example, with type 2, wheel 1 at index 1 and
         * wheel 2 at index 0, the callback receives list1[1], list2[0] and null.
         */
        private void onValueChanged() {
            if (mOnPickerChangedListener != null) {
                mOnPickerChangedListener.onPickerValueChanged(
                        mListPick1.get(mPickerSpinner1.getValue()),
                        (mType == 2 || mType == 3) && !mListPick2.isEmpty() ? mListPick2.get(mPickerSpinner2.getValue()) : null,
                        mType == 3 && !mListPick3.isEmpty() ? mListPick3.get(mPickerSpinner3.getValue()) : null);
            }
        }

        public static class PickerInfo {
            private Object tag;
            /**
             * Set by initPickerN to the item's index in its wheel's list; it stays 0 until the
             * item is loaded into a wheel.
             */
            private int position;
            private String value;

            public PickerInfo(Object tag, String value) {
                setTag(tag);
                setValue(value);
            }

            public PickerInfo(){}

            public int getPosition() {
                return position;
            }

            public void setTag(Object tag) {
                this.tag = tag;
            }

            public Object getTag() {
                return tag;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public String toString() {
                // Includes only the display text, not the tag or position.
                return "value:" + value;
            }
        }

        public interface OnPickerValueChangedListener {
            void onPickerValueChanged(PickerInfo... value);
        }
    }
}
