/*
 * Fills a scrolling list with loyalty-point offers, one row each showing the offer text, picture,
 * date range, reward count and required points, and wires two tap handlers per row. The user's
 * current points are read from the shared session, which is fetched when row views are created.
 * The image and claim handlers receive the adapter itself so they can reach its context and
 * session later.
 */
package app.points.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callero.reseller.R;

import app.recharge.core.AppState;
import app.recharge.core.LoyaltyPoints;
import app.recharge.core.UserSession;

import java.util.List;

public class PointsAdapter extends RecyclerView.Adapter {

    public List<LoyaltyPoints> items;
    public Context context;

    /**
     * Set in onCreateViewHolder, which always runs before a row is bound, so it is ready for the
     * point comparison and for the claim listener.
     */
    public UserSession session;
    public class PointsViewHolder extends RecyclerView.ViewHolder {

        public TextView detailsText;
        public TextView dateText;
        public ImageView imageView;
        public Button claimButton;
        public TextView priceText;

        public PointsViewHolder(View v){
            super(v);
            detailsText = v.findViewById(R.id.details);
            dateText = v.findViewById(R.id.textView6);
            imageView = v.findViewById(R.id.imageView4);
            claimButton = v.findViewById(R.id.button);
            priceText = v.findViewById(R.id.textView8);
        }
    }

    public PointsAdapter(List<LoyaltyPoints> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        session = UserSession.getInstance();
        AppState.getMyinstance();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pointitem,parent,false);
        return new PointsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PointsViewHolder pointsViewHolder = (PointsViewHolder) holder;
        final LoyaltyPoints offer = items.get(position);
        if(offer != null) {
            pointsViewHolder.detailsText.setText(offer.getDetails());
            // The offer's image link is appended to a base taken from a string resource. The full
            // URL is reused for the thumbnail and for the enlarged dialog.
            String imageUrl = context.getString(R.string.pointimagelink)+offer.getImageLink();
            com.bumptech.glide.Glide.with(context).load(imageUrl).into(pointsViewHolder.imageView);
            pointsViewHolder.dateText.setText("শুরু হবেঃ " + offer.getStartDate() + "  শেষ হবেঃ " + offer.getEndDate()+"\n" +
                    "পুরষ্কার পাবেনঃ "+ offer.getRewardNumber() + " জন");
            // Both values arrive as strings and are parsed as decimals. For example, 150 owned
            // against 120 required activates the button, while 100 against 120 does not.
            double bossPoint = Double.parseDouble(session.getPoints());
            double bossRequirePoint = Double.parseDouble(offer.getRequirePoints());
            // Activated only changes the button's look and it stays clickable, so the claim
            // listener repeats this comparison.
            pointsViewHolder.claimButton.setActivated(bossPoint >= bossRequirePoint);
            pointsViewHolder.priceText.setText("পয়েন্টসঃ" + offer.getRequirePoints());
            // New listeners are made on each bind, so a recycled row always acts on the offer it
            // now shows.
            pointsViewHolder.imageView.setOnClickListener(new ImageClickListener(this, imageUrl));
            pointsViewHolder.claimButton.setOnClickListener(new WhatsappClickListener(this, offer));

        }
    }

    @Override
    public int getItemCount() {
        if(items == null || items.isEmpty())
            return 0;
        return items.size();
    }


}
