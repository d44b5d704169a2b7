/*
 * Wires TaskCommitActivity's views and click handlers as its ButterKnife annotations declare. The
 * constructor looks up four required views into the activity's fields and attaches a debouncing
 * click listener to each of five buttons that calls the matching handler. The button references
 * are kept so unbind can later detach those listeners, and unbind nulls the fields and may run
 * only once per binding.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.MyGridView;

/**
 * Holds the bound activity and the five clicked views between construction and unbind.
 */
public class TaskCommitActivity_ViewBinding implements Unbinder
{
    private TaskCommitActivity target;

    private View refreshView;
    private View commitView;
    private View btn1View;
    private View btn2View;
    private View btn3View;

    /**
     * Binds against the activity's window decor view, so ids are searched across the whole window
     * content.
     */
    @UiThread
    public TaskCommitActivity_ViewBinding(TaskCommitActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskCommitActivity_ViewBinding(final TaskCommitActivity target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is absent or
        // the view has another type.
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
        target.addrTv = Utils.findRequiredViewAsType(source, R.id.text_addr, "field 'addrTv'", TextView.class);
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'remarkTv'", EditText.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'refreshClick'");
        refreshView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables
        // itself, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.refreshClick();
            }
        });
        // Commit taps use the same debouncing, so a double tap does not start two submissions.
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'commitClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.commitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_1, "method 'btn1Click'");
        btn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.btn1Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_2, "method 'btn2Click'");
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.btn2Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_3, "method 'btn3Click'");
        btn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.btn3Click();
            }
        });
    }

    /**
     * Clears target first, so a second call throws IllegalStateException; it then nulls the bound
     * fields and detaches each button listener so the views no longer reach the activity.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        TaskCommitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeTv = null;
        target.addrTv = null;
        target.remarkTv = null;
        target.gridView = null;

        refreshView.setOnClickListener(null);
        refreshView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
        btn3View.setOnClickListener(null);
        btn3View = null;
    }
}
