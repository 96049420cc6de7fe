/*
 * Holds one image name that Editor2Adaper resolves to a drawable resource.
 */
package com.sydalin.video.Bean;

public class EditorsBean {

    public String imageName;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
