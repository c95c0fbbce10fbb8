/*
 * Handles a tap on an offer's claim button. When the user's points cover the offer, it opens a
 * prefilled WhatsApp message asking for the reward; otherwise it shows a toast saying the points
 * fall short.
 */
package app.points.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.recharge.core.LoyaltyPoints;

public class WhatsappClickListener implements View.OnClickListener {
    public final PointsAdapter adapter;
    public final LoyaltyPoints offer;

    public WhatsappClickListener(PointsAdapter adapter, LoyaltyPoints offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        // The check is repeated here because the adapter only marks the button as activated and
        // leaves it tappable.
        double bossPoint = Double.parseDouble(adapter.session.getPoints());
        double bossRequirePoint = Double.parseDouble(offer.getRequirePoints());
        if(bossPoint>=bossRequirePoint) {
            // Claim the reward through a prefilled WhatsApp message
            String message = "হাই ,\n আমার ইউজার নেমঃ " + adapter.session.getUsername()
                    +"\n এবং আমার মোবাইল নাম্বারঃ  "+ adapter.session.getMobile()+"।" +
                    "\n আমার বর্তমান পয়েন্ট সংখ্যাঃ "
                    + adapter.session.getPoints()+" , এখন আমি এই পয়েন্ট দিয়ে -->\n\n" + offer.getDetails()+"\n\n -- এই পুরষ্কার টি নিতে আগ্রহী । দয়া করে আমার এপ্লিকেশন গ্রহন করুন। ";
            // Uri.encode escapes the multi-line, non-Latin message so it travels as a single query
            // parameter.
            String url = "https://api.whatsapp.com/send?phone=+8801000000000&text=" + Uri.encode(message);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // The VIEW intent goes to whichever app or browser handles the link.
            adapter.context.startActivity(intent);
        }else {
            Toast.makeText(adapter.context,"আপনার পয়েন্ট সংখ্যা এই পুরষ্কার এর জন্য উপযুক্ত নয়। ",Toast.LENGTH_SHORT).show();
        }
    }
}
