package uk.co.senab.photoview;

import android.content.Context;

/**
 * Stand-in of MyPhotoView from the fork of PhotoView the app was built with (the served 1.2.4 lacks
 * it), not the real code: a zoomable PhotoView built from a Context.
 */
public class MyPhotoView extends PhotoView {

    public MyPhotoView(Context context) {
        super(context);
    }
}
