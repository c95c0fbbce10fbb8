// Stand-in for com.denzcoskun.imageslider.models.SlideModel (the image slider library, which no
// registry here serves): one slide's image link. Every slide is shown stretched (FIT, the one
// scale type), so the scale type is not kept.
package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

public class SlideModel {
    private final String imageUrl;

    /** The slider of this stand-in shows no titles, so title is not kept. */
    public SlideModel(String imageUrl, String title, ScaleTypes scaleType) {
        this(imageUrl, scaleType);
    }

    public SlideModel(String imageUrl, ScaleTypes scaleType) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
