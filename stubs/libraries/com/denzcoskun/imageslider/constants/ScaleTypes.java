// Stand-in for com.denzcoskun.imageslider.constants.ScaleTypes (the image slider library, which
// no registry here serves): the one scale type its callers use.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    /** The image is stretched to fill the slide. */
    FIT
}
