/*
 * Opens a dialog with a larger copy of an offer's picture when its thumbnail is tapped, using the
 * adapter only for its context.
 */
package app.points.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.callero.reseller.R;

public class ImageClickListener implements View.OnClickListener {
    public final PointsAdapter adapter;
    public final String imageUrl;

    public ImageClickListener(PointsAdapter adapter, String imageUrl) {
        this.adapter = adapter;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every tap and the image is loaded again from the same full URL
        // the row used.
        Dialog dialog=new Dialog(adapter.context);
        dialog.setContentView(R.layout.dialog_bigimage);
        ImageView imageView=dialog.findViewById(R.id.ImageView_image);
        com.bumptech.glide.Glide.with(adapter.context).load(imageUrl).into(imageView);
        dialog.show();
    }
}
