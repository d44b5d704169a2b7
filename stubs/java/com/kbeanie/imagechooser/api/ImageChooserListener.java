package com.kbeanie.imagechooser.api;

/** Stand-in of the kbeanie image chooser listener, not the real library. */
public interface ImageChooserListener {

    void onImageChosen(ChosenImage image);

    void onError(String reason);
}
