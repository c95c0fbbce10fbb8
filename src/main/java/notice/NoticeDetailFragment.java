/*
 * Shows one notice's date and text in the notification_frament layout, taking both from the shared
 * AppConfig instance rather than from fragment arguments.
 */
package notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.callero.reseller.R;

import app.recharge.core.AppConfig;

public class NoticeDetailFragment extends Fragment {

    public View rootView;
    public AppConfig noticeData;
    public TextView detailsText,dateText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView= inflater.inflate(R.layout.notification_frament,container,false);

        ImageView noticeinageView=rootView.findViewById(R.id.imagenotification);
        detailsText=rootView.findViewById(R.id.notificationdetails);
        dateText=rootView.findViewById(R.id.notificationdate);
        // The values are read once, when the view is built, so later changes to AppConfig appear
        // only after the view is created again.
        noticeData=AppConfig.getInstance();
        dateText.setText(noticeData.getApp_noticedate());
        detailsText.setText(noticeData.getNoticetext());

        return rootView;
    }
}
