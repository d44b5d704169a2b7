/*
 * Wraps DateTimePicker1 in a dialog stretched to the full display width and pinned to the bottom
 * of the screen. Each wheel change overwrites the year, month, day, hour and minute of mDate. The
 * picker's right button hands mDate to an OnDateTimeSetListener as epoch milliseconds and closes
 * the dialog, while the left button only closes it.
 */
package com.torvavio.as.wisdomnf.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Calendar;

/**
 * 对话框
 *
 * 日期选择器
 */
public class DateTimePickerDialog1 extends AlertDialog implements View.OnClickListener{

    private DateTimePicker1 mDateTimePicker;

    private OnDateTimeSetListener mOnDateTimeSetListener;

    /**
     * Current time, replaced by date at the end of the constructor when date is non-null; if no
     * wheel changes, this start value is what gets reported.
     */
    private Calendar mDate = Calendar.getInstance();

    private DateTimePicker1.DateConfig config;
    private Long date;

    public DateTimePickerDialog1(Context context, Long date) {
        this(context,date,null);
    }

    public DateTimePickerDialog1(Context context, Long date, DateTimePicker1.DateConfig config) {
        super(context);
        this.config = config;
        this.date = date;

        mDateTimePicker = new DateTimePicker1(context, date, config);
        // show() runs AlertDialog's own setup first, so the picker set next replaces the alert
        // layout rather than being overwritten by it.
        show();
        setContentView(mDateTimePicker);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dialogWindow.getWindowManager().getDefaultDisplay()
                .getWidth(); // 设置宽度
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        mDateTimePicker.setOnDateTimeChangedListener(new DateTimePicker1.OnDateTimeChangedListener() {
			
			@Override
			public void onDateTimeChanged(DateTimePicker1 view, int year, int month,
										  int dayOfMonth, int hourOfDay, int minute) {
				// DateTimePicker1 already sends the month minus one, matching Calendar.MONTH;
				// seconds are zeroed, but milliseconds stay as they were.
				mDate.set(Calendar.YEAR, year);
				mDate.set(Calendar.MONTH, month);
				mDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				mDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
				mDate.set(Calendar.MINUTE, minute);
				mDate.set(Calendar.SECOND, 0);
				
			}
		});

        setRightBtnOnClickListener(this);

        setLeftBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickerDialog1.this.dismiss();
            }
        });

        if (date != null){
            mDate.setTimeInMillis(date);
        }

    }




    void setLeftBtnOnClickListener(View.OnClickListener listener){
        mDateTimePicker.getLeftBtn().setOnClickListener(listener);
    }
    void setRightBtnOnClickListener(View.OnClickListener listener){
        mDateTimePicker.getRightBtn().setOnClickListener(listener);
    }


    /**
     * Returns flag1 | flag2, since a zero flag1 adds nothing: getFlag(4, 1) gives 5 and getFlag(0,
     * 1) gives 1.
     */
    int getFlag(int flag1, int flag2){
        if (flag1!=0){
            flag2 = flag1 | flag2;
        }
        return flag2;
    }
    // 时间改变后，传载mDate
    public  interface  OnDateTimeSetListener{
        void OnDateTimeSet(AlertDialog dialog , long date);

    }
    
    public void setOnDateTimeSetListener(DateTimePickerDialog1.OnDateTimeSetListener callBack)
    {
    	mOnDateTimeSetListener = callBack;
    }

    /**
     * Right-button handler: passes mDate's epoch milliseconds to the listener, if one is set, then
     * dismisses.
     */
    @Override
    public void onClick(View v) {
        if (mOnDateTimeSetListener != null){
            mOnDateTimeSetListener.OnDateTimeSet(this, mDate.getTimeInMillis());
        }

        dismiss();
    }
}
