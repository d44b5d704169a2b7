/*
 * Wires TaskEditActivity to its layout. The constructor finds the list view and the OK button by
 * id, stores both in the activity and sends debounced clicks on the button to onOKBtnClick. unbind
 * nulls the fields, detaches the listener and throws if called twice.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskEditActivity_ViewBinding implements Unbinder {
  private TaskEditActivity target;

  private View btnOkView;

  @UiThread
  public TaskEditActivity_ViewBinding(TaskEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskEditActivity_ViewBinding(final TaskEditActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    // One lookup serves both the okBtn field and the click handler, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'okBtn' and method 'onOKBtnClick'");
    // castView throws if the btn_ok view is not a Button.
    target.okBtn = Utils.castView(view, R.id.btn_ok, "field 'okBtn'", Button.class);
    // Saved separately so unbind can still remove the listener after target.okBtn has been nulled.
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.okBtn = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
