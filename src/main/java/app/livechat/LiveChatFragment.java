/*
 * Builds the support screen with two buttons, each of which opens an external link through an
 * ACTION_VIEW intent. Both links come from the shared app configuration and are read when a button
 * is tapped, not when the view is built.
 */
package app.livechat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.recharge.core.AppConfig;

import com.callero.reseller.R;

public class LiveChatFragment extends Fragment {

  public View rootView;
  public Button whatsappButton;
  public Button messengerButton;
  public AppConfig appConfig;

  @Override
  public View onCreateView( LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflator.inflate(R.layout.livechat_fragment,container,false);
    requireActivity().setTitle("Live Chat Support");
    appConfig = AppConfig.getInstance();
    messengerButton = (Button) rootView.findViewById(R.id.facebookpagesupport);
    whatsappButton =  (Button) rootView.findViewById(R.id.whatsappsupport);
    whatsappButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The configured number is appended as the phone parameter, with no message text.
        String url = "https://api.whatsapp.com/send?phone="+appConfig.getApp_whatsapp();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);

      }
    });
    messengerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The configured value is parsed as-is into a URI, so it has to be a full link that some
        // installed app can open.
        Uri uri = Uri.parse(appConfig.getApp_messenger());
        Intent likeIng = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(likeIng);
      }
    });


    return rootView;
  }
}
