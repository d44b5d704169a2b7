/*
 * Wraps an AlertDialog that shows itself when constructed, using the dialog_normal layout, and
 * exposes its title, content and two buttons. Both buttons dismiss the dialog by default. A
 * listener set by a caller replaces that dismiss behaviour.
 */
package com.torvavio.as.wisdomnf.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;

public class NormalDialog {

    private Dialog dialog;

    public TextView titleTv;

    public TextView contentTv;

    public TextView leftBtn,rightBtn;

    public NormalDialog(Context context){
        this(context,2);
    }

    /***
     *
     * @param type 1为单按钮，2为双按钮
     */
    public NormalDialog(Context context,int type){
        // show() runs first, so the dialog is visible as soon as it is constructed and the layout
        // is set on its live window.
        dialog=new AlertDialog.Builder(context, R.style.dialog).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_normal);
        titleTv=(TextView)dialog.getWindow().findViewById(R.id.text_title);
        contentTv=(TextView)dialog.getWindow().findViewById(R.id.text_content);
        leftBtn=(TextView)dialog.getWindow().findViewById(R.id.btn_1);
        rightBtn=(TextView)dialog.getWindow().findViewById(R.id.btn_2);
        // Type 1 hides the left button and gives it no listener. Any other value shows the left
        // button with the dismissing listener.
        if(type==1){
            leftBtn.setVisibility(View.GONE);
        }else{
            leftBtn.setVisibility(View.VISIBLE);
            setLeftBtnClickListener(dismissListener);
        }
        setRightBtnClickListener(dismissListener);
    }

    public void setTitleText(String text){
        titleTv.setText(text);
    }

    public void setContentText(String text){
        contentTv.setText(text);
        // Null or empty text hides the content view entirely.
        contentTv.setVisibility(TextUtils.isEmpty(text)?View.GONE:View.VISIBLE);
    }

    public void setRightBtnText(String text){
        rightBtn.setText(text);
    }

    public void setRightBtnClickListener(View.OnClickListener listener){
        rightBtn.setOnClickListener(listener);
    }

    public void setLeftBtnText(String text){
        leftBtn.setText(text);
    }

    public void setLeftBtnClickListener(View.OnClickListener listener){
        leftBtn.setOnClickListener(listener);
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public void show(){
        dialog.show();
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when the
     * constructor attaches it.
     */
    View.OnClickListener dismissListener=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    };

}
