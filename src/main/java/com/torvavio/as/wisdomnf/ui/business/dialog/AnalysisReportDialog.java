/*
 * Shows a modal dialog that names the store from a report model. Its button opens the report
 * screen and its image closes the dialog. The constructor does all the work: it creates and shows
 * the dialog, swaps in the custom layout, looks up the three views, fills the text and wires both
 * listeners, so callers need no further calls.
 */
package com.torvavio.as.wisdomnf.ui.business.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.model.business.ReportModel;
import com.torvavio.as.wisdomnf.ui.business.AnalysisReportActivity;

public class AnalysisReportDialog {

    private Dialog dialog;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    };
    TextView btn;
    ImageView closeView;
    TextView textView;
    ReportModel model;
    public AnalysisReportDialog(final Context context, final ReportModel model) {
        this.model = model;
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        // Showing first lets the AlertDialog install its own content, which the window's
        // setContentView then replaces; the view lookups below depend on that order.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_analysis_report);
        btn = (TextView) dialog.getWindow().findViewById(R.id.text_2);
        textView = (TextView) dialog.getWindow().findViewById(R.id.text_1);
        closeView = (ImageView) dialog.getWindow().findViewById(R.id.image_1);


        // The store name fills the format argument of the message string resource.
        textView.setText(context.getString(R.string.msg_dialog_analysis_report_1,model.getStoreName()));


        // A tap outside no longer closes the dialog, which leaves the button and the close image
        // as the touch paths out.
        dialog.setCanceledOnTouchOutside(false);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,AnalysisReportActivity.class);
                // The activity must read the model under this exact key; putExtra only accepts the
                // model here because it is Serializable or Parcelable.
                intent.putExtra("AnalysisReportActivity:model",AnalysisReportDialog.this.model);
                context.startActivity(intent);
                // Dismissing after startActivity closes the dialog once the report screen has been
                // requested.
                dialog.dismiss();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
