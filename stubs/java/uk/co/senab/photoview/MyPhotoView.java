package uk.co.senab.photoview;

import android.content.Context;

/**
 * Stand-in of the app's own addition to the PhotoView library (not in the served 1.2.4): a zoomable
 * PhotoView built from a Context.
 */
public class MyPhotoView extends PhotoView {

    public MyPhotoView(Context context) {
        super(context);
    }
}
