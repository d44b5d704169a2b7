/*
 * Holds a copied image's path and its decoded pixel size.
 */
package com.kbeanie.imagechooser.api;

/** Stand-in of the kbeanie image chooser ChosenImage, not the real library. */
public class ChosenImage {

    private final String filePathOriginal;
    private final int width;
    private final int height;

    ChosenImage(String filePathOriginal, int width, int height) {
        this.filePathOriginal = filePathOriginal;
        this.width = width;
        this.height = height;
    }

    public String getFilePathOriginal() {
        return filePathOriginal;
    }

    public String getMediaWidth() {
        return String.valueOf(width);
    }

    public String getMediaHeight() {
        return String.valueOf(height);
    }
}
