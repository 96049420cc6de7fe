/*
 * Carries one Bitmap through a public field with a getter and setter.
 */
package com.sydalin.video.Bean;

import android.graphics.Bitmap;

public class ImageEditor {
    public Bitmap image;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
