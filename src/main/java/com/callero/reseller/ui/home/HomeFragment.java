/*
 * Builds the reseller home screen: a grid of service cards, a scrolling notice line and an image
 * slider whose slides come from AppConfig. onCreateView inflates the layout, makes this fragment
 * the click listener of the cards, and reads the navigator from AppState. It then compares the
 * installed version with the configured one and shows either an update prompt or the verification
 * and notice dialogs. onClick either replaces the screen through MainActivity.replaceFragment or
 * opens a choice dialog whose listener gets this fragment and the option list. Several recharge
 * entries first store a request id in AppState, so the id is set before the next screen is
 * created.
 */
package com.callero.reseller.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;
import com.callero.reseller.MainActivity;
import com.callero.reseller.R;

import app.network.api.ActivityInterface;
import app.recharge.core.AppConfig;
import app.recharge.core.AppState;
import app.recharge.core.DialogUtils;
import app.recharge.core.UserSession;
import app.home.listeners.ChooseFragmentListener;
import app.home.listeners.ChoiceOrHistoryListener;
import app.home.listeners.ExitAppListener;
import app.home.listeners.HomeViewModel;
import app.home.listeners.NavigateToFragmentListener;
import app.home.listeners.PrepaidOrHistoryListener;
import app.home.listeners.UpdateAppListener;
import app.home.listeners.ServiceOrHistoryListener;
import app.home.listeners.SetOfferListener;
import app.livechat.LiveChatFragment;
import notice.NoticeDetailFragment;
import notice.NoticeListFragment;
import app.points.ui.PointsFragment;
import app.problems.ProblemsFragment;
import app.recharge.RechargeFragment;
import app.ui.sendmoney.SendMoneyFragment;
import app.transactions.ui.TransactionListFragment;
import app.transactions.ui.TransactionSummaryFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {
  public com.denzcoskun.imageslider.ImageSlider imageSlider;
  /**
   * Belongs to the fragment rather than its view, so it keeps its contents when onCreateView runs
   * again; that method fills it only while it is empty.
   */
  public List<SlideModel> slides = new ArrayList<>();
  /**
   * Assigned in onCreateView from AppState; every navigation case casts it to MainActivity, so any
   * other implementation would throw ClassCastException there.
   */
  public ActivityInterface navigator;
  /**
   * Shared holder that receives the request id before a RechargeFragment is shown.
   */
  public AppState requestManager;
  public UserSession userSession;
  public AppConfig appSettings;
  public View rootView;
  public CardView offerLogoCard, bkashCard, nagadCard, rocketCard, addMoneyCard, billpayCard, flexiloadCard,
          bankingCard, prepaidCard, packageCard, newsCard, supportCard, notificationCard, sendMoneyCard,
          shoppingCard, transactionCard,transactionBankCard, problemCard, pointsCard;
  public TextView noticeText;

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    HomeViewModel homeViewModel =
            new ViewModelProvider(this).get(HomeViewModel.class);

    rootView = inflater.inflate(R.layout.fragment_home, container, false);
    userSession = UserSession.getInstance();
    appSettings = AppConfig.getInstance();
    imageSlider = rootView.findViewById(R.id.image_slider);
    noticeText = rootView.findViewById(R.id.noticeRunning);
    // A TextView scrolls as a marquee only while it is selected, so this starts the scrolling if
    // the layout sets marquee ellipsizing.
    noticeText.setSelected(true);
    bkashCard = rootView.findViewById(R.id.Bkash);
    rocketCard = rootView.findViewById(R.id.Rocket);
    problemCard = rootView.findViewById(R.id.Problem);
    problemCard.setOnClickListener(this);
    pointsCard = rootView.findViewById(R.id.Points);
    pointsCard.setOnClickListener(this);
    nagadCard = rootView.findViewById(R.id.Nagad);
    billpayCard = rootView.findViewById(R.id.BIllpay);
    noticeText.setText(appSettings.getApp_runningnotice());
    prepaidCard = rootView.findViewById(R.id.PrepaidCard);
    offerLogoCard = rootView.findViewById(R.id.Offer_logo);
    bankingCard = rootView.findViewById(R.id.Bankingn);
    flexiloadCard = rootView.findViewById(R.id.Flexiload);
    supportCard = rootView.findViewById(R.id.support_logo);
    notificationCard = rootView.findViewById(R.id.newnotification_logo);
    sendMoneyCard = rootView.findViewById(R.id.sendmoney_logo);
    shoppingCard = rootView.findViewById(R.id.Shopping);
    addMoneyCard = rootView.findViewById(R.id.addMoney);
    transactionCard = rootView.findViewById(R.id.Transaction);
    transactionBankCard = rootView.findViewById(R.id.TransactionBank);
    addMoneyCard.setOnClickListener(this);
    transactionCard.setOnClickListener(this);
    transactionBankCard.setOnClickListener(this);
    sendMoneyCard.setOnClickListener(this);
    supportCard.setOnClickListener(this);
    packageCard = rootView.findViewById(R.id.Package);
    packageCard.setOnClickListener(this);
    notificationCard.setOnClickListener(this);
    shoppingCard.setOnClickListener(this);
    requestManager = AppState.getMyinstance();
    newsCard = rootView.findViewById(R.id.News);
    flexiloadCard.setOnClickListener(this);
    offerLogoCard.setOnClickListener(this);
    bkashCard.setOnClickListener(this);
    rocketCard.setOnClickListener(this);
    nagadCard.setOnClickListener(this);
    billpayCard.setOnClickListener(this);
    prepaidCard.setOnClickListener(this);
    bankingCard.setOnClickListener(this);
    newsCard.setOnClickListener(this);
    // The navigator comes from requestManager, so the AppState lookup above must run first.
    navigator = requestManager.getMyinterface();

    String myVersion = "";
    // The version name comes from the PackageManager entry for this app's own package; on
    // NameNotFoundException it is logged, myVersion keeps its initial value and the comparison
    // below still runs.
    try {
      myVersion = requireActivity()
              .getPackageManager()
              .getPackageInfo(requireActivity().getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      Log.d("MyApp", "PackageManager Catch : " + e.toString());
    }


    // The installed version must match the configured one, otherwise the user is asked to update
    if (!appSettings.getApp_version().equals(myVersion)) {
      // Not cancelable, so the user must pick Exit or Update; both listeners receive this fragment
      // to act on it.
      new AlertDialog.Builder(requireActivity())
              .setTitle("UPDATE NEEDED!!")
              .setMessage("New Version Available On play Store. Please Update Your App First")
              .setNegativeButton("Exit!!", new ExitAppListener(this))
              .setPositiveButton("Update", new UpdateAppListener(this))
              .setCancelable(false)
              .show();
    } else {
      // An NID of "0" means the account has not been verified yet
      if (userSession.getNid().equals("0")) {
        // This runs only in the else branch, so the verification prompt appears only when the
        // versions match; it cannot be dismissed, and its single button's listener is built with
        // this fragment.
        new AlertDialog.Builder(requireActivity())
                .setTitle("\u09b8\u09a4\u09b0\u09cd\u0995\u09a4\u09be!")
                .setMessage(getString(R.string.app_name) + " \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0986\u09aa\u09a8\u09be\u09b0 \u099c\u09be\u09a4\u09c0\u09df \u09aa\u09b0\u09bf\u099a\u09df \u09aa\u09a4\u09cd\u09b0 \u09a6\u09bf\u09df\u09c7 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09ad\u09c7\u09b0\u09bf\u09ab\u09be\u0987 \u0995\u09b0\u09c7 \u09a8\u09bf\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964 \u09a6\u09df\u09be \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09b0\u09bf\u099a\u09df \u09aa\u09a4\u09cd\u09b0\u09c7\u09b0 \u099b\u09ac\u09bf \u09a4\u09c1\u09b2\u09c7 \u0986\u0987\u09a1\u09bf \u09ad\u09c7\u09b0\u09bf\u09ab\u09be\u0987 \u0995\u09b0\u09c7 \u09a8\u09bf\u09a8!")
                .setNegativeButton("\u09ad\u09c7\u09b0\u09bf\u09ab\u09be\u0987", new NavigateToFragmentListener(this))
                .setCancelable(false)
                .show();
      }

      // The notice needs both a non-null text and the show flag. The flag is cleared right after
      // showing, so later view creations that read the same AppConfig instance skip the dialog.
      if (appSettings.getNoticetext() != null) {
        if (appSettings.isIstoshow()) {
          DialogUtils.msg(requireActivity(), appSettings.getNoticetext(), "NOTICE !!!");
          appSettings.setIstoshow(false);
        }
      }
    }


    ScaleTypes scaleType = ScaleTypes.FIT;
    // The empty check stops a second onCreateView call on the same fragment from appending the
    // configured slides again.
    if (slides.size() == 0) {
      // Each of the five slide URLs is added in order and null ones are skipped. For example, if
      // only slides one and three are configured, the list holds two entries and the slider shows
      // two images.
      if (appSettings.getApp_slideone() != null) {
        slides.add(new SlideModel(appSettings.getApp_slideone(), null,
                scaleType));
      }
      if (appSettings.getApp_slidetwo() != null) {
        slides.add(new SlideModel(appSettings.getApp_slidetwo(), null,
                scaleType));
      }
      if (appSettings.getApp_slidethree() != null) {
        slides.add(new SlideModel(appSettings.getApp_slidethree(), null,
                scaleType));
      }

      if (appSettings.getApp_slidefour() != null) {
        slides.add(new SlideModel(appSettings.getApp_slidefour(), null,
                scaleType));
      }


      if (appSettings.getApp_slidefive() != null) {
        slides.add(new SlideModel(appSettings.getApp_slidefive(),
                scaleType));
      }

    }

    // Handing over the list even when it is empty keeps the slider's image list in sync with
    // slides.
    imageSlider.setImageList(slides);


    return rootView;
  }


  /**
   * Dispatches on the id of the clicked card; ids with no case here do nothing.
   */
  @Override
  public void onClick(View v) {
    // These locals shadow the fields of the same names; each case copies the field value it needs
    // before use.
    ActivityInterface navigator;
    Fragment fragment;
    AppState requestManager;
    int requestId;

    switch (v.getId()) {
      case R.id.addMoney:
        // The same two-entry list goes to both the dialog and ChooseFragmentListener, so the
        // listener sees the options in the order shown.
        ArrayList<String> items = new ArrayList<>();
        items.add("\u09ae\u09c7\u09a8\u09c1\u09df\u09be\u09b2 \u0985\u09cd\u09af\u09be\u09a1 \u09ae\u09be\u09a8\u09bf");
        items.add("\u0985\u099f\u09cb \u0985\u09cd\u09af\u09be\u09a1 \u09ae\u09be\u09a8\u09bf");

        ChooseFragmentListener addMoneyListener = new ChooseFragmentListener(this, items);
        DialogUtils.itemlist(requireActivity(), "Choose An Option", items, addMoneyListener);
        break;
      case R.id.sendmoney_logo:
        navigator = this.navigator;
        fragment = new SendMoneyFragment();
        ((MainActivity) navigator).replaceFragment(fragment);
        break;
      case R.id.Transaction:
        navigator = this.navigator;
        fragment = new TransactionListFragment();
        ((MainActivity) navigator).replaceFragment(fragment);
        break;
      case R.id.TransactionBank:
        navigator = this.navigator;
        fragment = new TransactionSummaryFragment();
        ((MainActivity) navigator).replaceFragment(fragment);
        break;

      case R.id.Problem:
        navigator = this.navigator;
        fragment = new ProblemsFragment();
        ((MainActivity) navigator).replaceFragment(fragment);
        break;
      case R.id.Points:
        navigator = this.navigator;
        fragment = new PointsFragment();
        ((MainActivity) navigator).replaceFragment(fragment);
        break;
      case R.id.Package:
        requestManager = this.requestManager;
        // Request id 1 is stored in AppState before the RechargeFragment is created and shown.
        requestId = 1;
        requestManager.setRequestId(requestId);
        navigator = this.navigator;
        RechargeFragment rechargeFragment = new RechargeFragment();
        ((MainActivity) navigator).replaceFragment(rechargeFragment);
        break;

      // This card and the two after it differ here only by the request id they store (2, 3 or 4).
      // Each then calls showRequestForm, which opens a RechargeFragment the same way the Package
      // and Flexiload cases do.
      case R.id.Bkash:
        requestManager = this.requestManager;
        requestId = 2;
        requestManager.setRequestId(requestId);
        showRequestForm();
        break;
      case R.id.Rocket:

        requestManager = this.requestManager;
        requestId = 3;
        requestManager.setRequestId(requestId);

        showRequestForm();
        break;
      case R.id.Nagad:

        requestManager = this.requestManager;
        requestId = 4;
        requestManager.setRequestId(requestId);
        showRequestForm();
        break;
      case R.id.Flexiload:
        requestManager = this.requestManager;
        // Flexiload uses request id 0, unlike Package's 1; the rest of this path matches the
        // Package case.
        requestId = 0;
        requestManager.setRequestId(requestId);
        navigator = this.navigator;
        RechargeFragment rechargeFragment1 = new RechargeFragment();
        ((MainActivity) navigator).replaceFragment(rechargeFragment1);
        break;

      case R.id.Offer_logo:
        // Seven entries in this order form the operator dialog; SetOfferListener gets the same
        // list object.
        ArrayList<String> operatorlist = new ArrayList<>();
        operatorlist.add("Drive Pack");
        operatorlist.add("Grameen Phone");
        operatorlist.add("Banglalink");
        operatorlist.add("Robi");
        operatorlist.add("Airtel");
        operatorlist.add("Teletalk");
        operatorlist.add("Skitto");

        SetOfferListener clickListener = new SetOfferListener(this, operatorlist);
        DialogUtils.itemlist(requireActivity(), "Choose An Operator", operatorlist,clickListener);
        break;

      case R.id.BIllpay:

        // A two-option dialog whose choice is handled by ChoiceOrHistoryListener, built with this
        // fragment and the list.
        ArrayList<String> billpayList = new ArrayList<>();
        billpayList.add("New Billpay");
        billpayList.add("Billpay History");

        ChoiceOrHistoryListener billpayOnClickListener = new ChoiceOrHistoryListener(this, billpayList);
        DialogUtils.itemlist(requireActivity(), "Choose An Option", billpayList, billpayOnClickListener);


        break;
      case R.id.PrepaidCard:

        // Same pattern as the billpay case, but handled by PrepaidOrHistoryListener.
        ArrayList<String> prepaidList = new ArrayList<>();
        prepaidList.add("Buy Prepaid Card");
        prepaidList.add("Prepaid-Card History");

        PrepaidOrHistoryListener prepaidOnClickListener = new PrepaidOrHistoryListener(this, prepaidList);

        DialogUtils.itemlist(requireActivity(), "Choose An Option", prepaidList, prepaidOnClickListener);
        break;

      case R.id.Bankingn:
        // Same two-option pattern again, handled by ServiceOrHistoryListener.
        ArrayList<String> bankList = new ArrayList<>();
        bankList.add("New Bank Request");
        bankList.add("Bank History");

        ServiceOrHistoryListener onClickListener = new ServiceOrHistoryListener(this, bankList);

        DialogUtils.itemlist(requireActivity(), "Choose An Option", bankList, onClickListener);

        break;


      case R.id.support_logo:
        navigator = this.navigator;
        fragment = new LiveChatFragment();
        ((MainActivity) navigator).replaceFragment(fragment);

        break;


      // Opens NoticeDetailFragment, while the News card below opens NoticeListFragment.
      case R.id.newnotification_logo:
        navigator = this.navigator;
        fragment = new NoticeDetailFragment();
        ((MainActivity) navigator).replaceFragment(fragment);
        break;

      case R.id.News:
        navigator = this.navigator;
        fragment = new NoticeListFragment();
        ((MainActivity) navigator).replaceFragment(fragment);
        break;


      case R.id.Shopping:

        // The shopping link is opened with an ACTION_VIEW intent, so the system picks an app that
        // can show the URI; without a configured link only a short toast appears.
        if (appSettings.getApp_shoppinglink() != null) {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(appSettings.getApp_shoppinglink()));
          startActivity(intent);
        } else {
          Toast.makeText(requireActivity(), "no shoping site added!", Toast.LENGTH_SHORT).show();
        }
        break;
    }
  }
  /**
   * Shared by the three request-id cases in onClick. It reads the navigator field, which
   * onCreateView sets, and casts it to MainActivity to replace the current screen with a new
   * RechargeFragment.
   */
  public final void showRequestForm() {
    ActivityInterface navigator = this.navigator;
    RechargeFragment recharge = new RechargeFragment();
    ((MainActivity) navigator).replaceFragment(recharge);
  }
}
