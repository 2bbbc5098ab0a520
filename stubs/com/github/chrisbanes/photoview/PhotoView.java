// Stand-in for PhotoView (com.github.chrisbanes:photoview), which no registry here serves: a plain
// ImageView with the constructor that layout inflation calls. It shows the image but does not zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
