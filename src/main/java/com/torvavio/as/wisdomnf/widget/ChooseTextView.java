/*
 * A drop-down selector view: a TextView showing the current choice, with an arrow ImageView pinned
 * to its right edge. Tapping anywhere on the view opens a PopMenu anchored under the text. setList
 * fills the menu and shows one entry. Picking an entry notifies the ClickListener, then writes the
 * entry's display text and payload into the text view and closes the menu. The arrow switches to
 * the "open" image while the menu shows and back on dismiss, and the menu is created once on first
 * need and then reused.
 */
package com.torvavio.as.wisdomnf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.BaseModel;
import com.torvavio.as.wisdomnf.util.Utils;

import java.util.List;

public class ChooseTextView extends RelativeLayout {
    private TextView textView;

    private ImageView imageView;

    private ClickListener clickListener;

    /**
     * Null until initPopMenu runs; getList reads it directly, so setList or showPopMenu must have
     * run before getList is called.
     */
    PopMenu popMenu = null;
    /**
     * Passed unchanged to showAsDropDown as its second argument; stays -1 unless setDisplayCount
     * is called.
     */
    int displayCount = -1;

    /**
     * Gates only the tap-to-open in the click listener; setEnabled writes here instead of calling
     * the superclass.
     */
    boolean enable = true;

    public ChooseTextView(Context context) {
        super(context);

        init();
    }

    public ChooseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        textView = new TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setHintTextColor(getResources().getColor(R.color.gray_1));

        textView.setBackgroundResource(R.drawable.text_gray_white);
        textView.setTextSize(15);
        // Horizontal padding is 11dp on both sides, with 3dp on top and none at the bottom.
        textView.setPadding(Utils.dpTopx(getContext(), 11), Utils.dpTopx(getContext(), 3), Utils.dpTopx(getContext(), 11), 0);

        LayoutParams layoutparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(layoutparams);

        addView(textView);

        imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.ic_login_2_image_3_1);
        LayoutParams imgParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imgParams.rightMargin = 12;
        imgParams.width = Utils.dpTopx(getContext(), 14);
        imgParams.height = Utils.dpTopx(getContext(), 8);
        imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(imgParams);
        setGravity(RelativeLayout.CENTER_VERTICAL);

        addView(imageView);

        // The listener sits on the whole layout, so a tap on either the text or the arrow opens
        // the menu.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(enable){
                    showPopMenu();
                }

            }
        });
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enable = enabled;
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public <T extends BaseModel> void setList(List<PopMenu.PopMenuItem<T>> items) {
        setList(items, 0);
    }

    /**
     * An index that is null or not below the list size falls back to 0; with 3 items and
     * defaultSelect 5, item 0 is shown. A null list changes nothing, and an empty list clears the
     * menu but leaves the current text.
     */
    public <T extends BaseModel> void setList(List<PopMenu.PopMenuItem<T>> items, Integer defaultSelect) {
        if(defaultSelect == null){
            defaultSelect = 0;
        }

        if(items == null || items.size() <= defaultSelect){
            defaultSelect = 0;
        }

        if (items != null) {
            initPopMenu();

            // Existing entries are removed first, so repeated calls replace the menu contents
            // rather than append to them.
            popMenu.deleteItem();
            popMenu.addItems(items);

            if (items.size() > 0) {
                textView.setText(items.get(defaultSelect).disPlayText);
                // The tag carries the selected entry's payload so callers can read the choice back
                // from the text view.
                textView.setTag(items.get(defaultSelect).item);
            }
        }
    }

    public List<PopMenu.PopMenuItem> getList() {
        return popMenu.getItems();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Builds the menu and its two listeners only on the first call, and resets the arrow to the
     * closed image on every call.
     */
    public void initPopMenu() {
        if (popMenu == null) {
            popMenu = new PopMenu(getContext());
            popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The callback runs before the text is updated, so during onClick the text
                    // view still shows the previous choice.
                    if (clickListener != null) {
                        clickListener.onClick((PopMenu.PopMenuItem) parent.getItemAtPosition(position), position);
                    }

                    PopMenu.PopMenuItem item = (PopMenu.PopMenuItem) parent.getItemAtPosition(position);
                    textView.setText(item.disPlayText);
                    textView.setTag(item.item);

                    popMenu.dismiss();
                }
            });
            popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    imageView.setImageResource(R.mipmap.ic_login_2_image_3_1);
                }
            });
        }
        imageView.setImageResource(R.mipmap.ic_login_2_image_3_1);
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public void showPopMenu() {
        initPopMenu();

        // The arrow switches to the open image after the menu shows; the dismiss listener set in
        // initPopMenu switches it back.
        popMenu.showAsDropDown(textView, displayCount);
        imageView.setImageResource(R.mipmap.ic_login_2_image_3_2);
    }

    public interface ClickListener<T extends BaseModel> {
        public void onClick(PopMenu.PopMenuItem<T> item, int position);
    }
}
