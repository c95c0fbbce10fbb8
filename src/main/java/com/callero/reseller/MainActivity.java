package com.callero.reseller;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import c.b.k.k;
import c.b.k.l;
import c.m.d.r;

import com.canhub.cropper.CropImageView;
import com.google.android.material.navigation.NavigationView;
import com.callero.reseller.ui.home.HomeFragment;

import d.b.a.n.w.c.m;

import reseller.AllBalancesCallback;
import app.listener.BalanceCallback;
import reseller.BalanceClickListener;
import reseller.BankBalanceClickListener;
import reseller.DriveBalanceClickListener;
import reseller.HelplineClickListener;
import reseller.PhotoUploadCallback;
import app.listener.PrimaryActionClickListener;
import reseller.ProfileImageClickListener;
import app.listener.SecondaryActionClickListener;
import app.network.api.ActivityInterface;
import app.network.api.ResultListener;
import app.recharge.core.AppState;
import app.recharge.core.DialogUtils;
import app.recharge.core.LocalDataStore;
import app.recharge.core.UserSession;
import app.problems.AddProblemFragment;
import app.profile.ChangePasswordFragment;
import app.profile.ProfileFragment;
import app.profile.ProfileFragment2;

import h.a0;
import h.b0;
import h.i0;

import j.d_2;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends l implements ActivityInterface, NavigationView.a, ResultListener {
    public static ActivityInterface instance = null;
    public TextView balanceText = null;
    public TextView bankBalanceText = null;
    public TextView driveBalanceText = null;
    public TextView nameText = null;
    public TextView phoneText = null;
    public TextView resellerTypeText = null;
    public TextView helplineText = null;
    public ImageView profileImage = null;
    public Toolbar toolbar = null;
    public View headerView;
    public DrawerLayout drawerLayout;
    public AppState appState;
    public UserSession session;

    /**
     * Requires a logged-in session, because balanceText is only bound then.
     */
    public void updateBalance(String balance) {
        this.balanceText.setText(balance + " TK");
        DialogUtils.tost(this, "Balance Updated!!");
    }

    public final void bindProfile() {
        this.nameText.setText(this.session.getName());
        this.phoneText.setText(this.session.getMobile());
        this.resellerTypeText.setText(this.session.getCustype());
    }

    /**
     * The placeholder is shown before the request is queued.
     */
    public void loadBalance() {
        String username = this.session.getUsername();
        String password = this.session.getPassword();
        d_2<String> call = this.appState.getService().getBalance(username, password);
        this.balanceText.setText("Loading...");
        call.L(new BalanceCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 203 is handled, and its intent is read as a crop result. Result -1 is
        // Activity.RESULT_OK, and 204 is reported as a crop error.
        if (requestCode == 203) {
            CropImageView.b_2 cropResult = d.c.a.f_2.b(intent);
            if (resultCode == -1) {
                Uri uri = cropResult.f;
                this.profileImage.setImageURI(uri);
                Toast.makeText(this, "Uploading ...", 0).show();
                if (uri != null) {
                    File file = new File(uri.getPath());
                    // Username, password and file all go as multipart/form-data parts. The file
                    // part is named "fileToUpload" and carries the file's own name.
                    i0 usernameBody = i0.d(a0.b("multipart/form-data"), this.session.getUsername());
                    i0 passwordBody = i0.d(a0.b("multipart/form-data"), this.session.getPassword());
                    i0 fileBody = i0.c(a0.b("multipart/form-data"), file);
                    b0.b_2 fileBodyPart = b0.b_2.b("fileToUpload", file.getName(), fileBody);
                    this.appState.getService().uploadPhoto(fileBodyPart, usernameBody, passwordBody).L(new PhotoUploadCallback(this));
                    // Returning here keeps the "not found" toast for the case where there is no
                    // URI.
                    return;
                }
                Toast.makeText(this, "Image File Not found!", 0).show();
            } else if (resultCode == 204) {
                Toast.makeText(this, "Image crop error!", 0).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        ((l) this).j.b();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        z(toolbar);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The drawer header is taken as the first child of the navigation view's container.
        this.headerView = navigationView.k_2.f.getChildAt(0);
        this.session = UserSession.getInstance();
        this.appState = AppState.getMyinstance();
        // This activity registers with AppState under three roles and sets the static instance.
        // Any of them may be used once onCreate has run.
        this.appState.setMyinterface(this);
        this.appState.setBalanceUpdateInterface(this);
        this.helplineText = (TextView) this.headerView.findViewById(R.id.textView_helpline);
        LocalDataStore.getInstance(this);
        instance = this;
        this.appState.setFragmentChgangeInterface(this);
        // Without a username, the toolbar fields, profileImage and the click listeners stay unset.
        // Methods that write to those fields must then not run.
        if (this.session.getUsername() != null) {
            this.nameText = (TextView) this.toolbar.findViewById(R.id.Name);
            this.phoneText = (TextView) this.toolbar.findViewById(R.id.Phonenumber);
            this.balanceText = (TextView) this.toolbar.findViewById(R.id.Balance);
            this.bankBalanceText = (TextView) this.toolbar.findViewById(R.id.Bank_Balance);
            TextView textView = (TextView) this.toolbar.findViewById(R.id.drive_bal);
            this.driveBalanceText = textView;
            textView.setOnClickListener(new DriveBalanceClickListener(this));
            this.balanceText.setOnClickListener(new BalanceClickListener(this));
            this.bankBalanceText.setOnClickListener(new BankBalanceClickListener(this));
            this.resellerTypeText = (TextView) this.toolbar.findViewById(R.id.ResellerType);
            bindProfile();
            ImageView imageView = (ImageView) this.toolbar.findViewById(R.id.imageView2);
            this.profileImage = imageView;
            // The image address is the profileimagelink resource with the session id appended.
            String imageUrl = getResources().getString(R.string.profileimagelink) + this.session.getId();
            d.b.a.b_2.c(this).c(this).m(imageUrl).d(d.b.a.n.u.k.a_4).o(true).q(m.b, new d.b.a.n.w.c.k()).f(getResources().getDrawable(R.drawable.logo)).z(this.profileImage);
            this.helplineText.setOnClickListener(new HelplineClickListener(this));
            if (this.profileImage != null) {
                this.profileImage.setOnClickListener(new ProfileImageClickListener(this));
            }
        }
        navigationView.setNavigationItemSelectedListener(this);
        c.b.k.c_2 drawerToggle = new c.b.k.c_2(this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        DrawerLayout drawerLayout = this.drawerLayout;
        // The list is created on first use so that the add below cannot hit null.
        if (drawerLayout.x == null) {
            drawerLayout.x = new ArrayList<>();
        }
        drawerLayout.x.add(drawerToggle);
        // Sync the toggle indicator with the current state of the start drawer
        View startDrawer = drawerToggle.b.e(8388611);
        // The toggle is set to fully open (1.0) if the start drawer is open, and 0.0 otherwise.
        drawerToggle.e((startDrawer != null ? drawerToggle.b.n(startDrawer) : false) ? 1.0f : 0.0f);
        if (drawerToggle.e) {
            c.b.m.a.d_2 arrowDrawable = drawerToggle.c;
            View openDrawer = drawerToggle.b.e(8388611);
            // The description uses g while the drawer is open and f while it is closed.
            int descriptionRes = (openDrawer != null ? drawerToggle.b.n(openDrawer) : false) ? drawerToggle.g : drawerToggle.f;
            if (!drawerToggle.i && !drawerToggle.a.d()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                // Setting the flag means the warning is logged only once per toggle.
                drawerToggle.i = true;
            }
            drawerToggle.a.b(arrowDrawable, descriptionRes);
        }
        // HomeFragment goes in before the dialog, so a positive answer replaces it with
        // AddProblemFragment.
        replaceFragment(new HomeFragment());
        // This dialog appears only while AppState reports a refund in progress.
        if (this.appState.isIs_refunding()) {
            k.a builder = new k.a(this);
            AlertController.b_2 titleParams = builder.a;
            titleParams.f = "\u0993\u09df\u09be\u09b0\u09cd\u09a8\u09bf\u0982...";
            titleParams.h = "\u0986\u09aa\u09a8\u09bf \u0995\u09bf \u098f\u0987 \u09b0\u09bf\u099a\u09be\u09b0\u09cd\u099c \u09b0\u09bf\u0995\u09c1\u09df\u09b8\u09cd\u099f \u098f\u09b0 \u09b0\u09bf\u09ab\u09be\u09a8\u09cd\u09a1 \u0986\u09ac\u09c7\u09a6\u09a8 \u0995\u09b0\u09a4\u09c7 \u099a\u09be\u09a8 ? ";
            DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    MainActivity.this.replaceFragment(new AddProblemFragment());
                    dialogInterface.dismiss();
                }
            };
            AlertController.b_2 yesParams = builder.a;
            yesParams.i = "\u09b9\u09cd\u09af\u09be";
            yesParams.j = yesListener;
            DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            };
            AlertController.b_2 noParams = builder.a;
            noParams.k = "\u09a8\u09be";
            noParams.l = noListener;
            builder.b();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * All three balances show a placeholder, and then a single request fetches them together. It
     * needs the toolbar views bound, which means a logged-in session.
     */
    public static void loadAllBalances(MainActivity mainActivity) {
        mainActivity.balanceText.setText("Loading...");
        mainActivity.bankBalanceText.setText("Loading...");
        mainActivity.driveBalanceText.setText("Loading...");
        mainActivity.appState.getService().getAllBalances(mainActivity.session.getUsername(), mainActivity.session.getPassword()).L(new AllBalancesCallback(mainActivity));
    }

    /**
     * Both buttons' listeners receive this activity.
     */
    public static void showPhotoDialog(MainActivity mainActivity) {
        k.a builder = new k.a(mainActivity);
        AlertController.b_2 titleParams = builder.a;
        titleParams.f = "Attention!";
        titleParams.h = "Do You Want to Change Your Profile Photo?";
        PrimaryActionClickListener primaryActionClickListener = new PrimaryActionClickListener(mainActivity);
        AlertController.b_2 yesParams = builder.a;
        yesParams.i = "Yes";
        yesParams.j = primaryActionClickListener;
        SecondaryActionClickListener secondaryActionClickListener = new SecondaryActionClickListener(mainActivity);
        AlertController.b_2 noParams = builder.a;
        noParams.k = "No";
        noParams.l = secondaryActionClickListener;
        builder.b();
    }

    /**
     * This places ProfileFragment in Fragment_container. These three helpers pass "MAIN" while
     * replaceFragment passes "main", so anything that compares them sees two different names.
     */
    public static void showHomeFragment(MainActivity mainActivity) {
        r fragmentManager = mainActivity.r();
        if (fragmentManager != null) {
            c.m.d.a transaction = new c.m.d.a(fragmentManager);
            transaction.f(R.id.Fragment_container, new ProfileFragment());
            transaction.c("MAIN");
            transaction.d();
            return;
        }
        throw null;
    }

    /**
     * This places ProfileFragment2 in Fragment_container.
     */
    public static void showProfileFragment(MainActivity mainActivity) {
        r fragmentManager = mainActivity.r();
        if (fragmentManager != null) {
            c.m.d.a transaction = new c.m.d.a(fragmentManager);
            transaction.f(R.id.Fragment_container, new ProfileFragment2());
            transaction.c("MAIN");
            transaction.d();
            return;
        }
        throw null;
    }

    /**
     * This places ChangePasswordFragment in Fragment_container.
     */
    public static void showDepositFragment(MainActivity mainActivity) {
        r fragmentManager = mainActivity.r();
        if (fragmentManager != null) {
            c.m.d.a transaction = new c.m.d.a(fragmentManager);
            transaction.f(R.id.Fragment_container, new ChangePasswordFragment());
            transaction.c("MAIN");
            transaction.d();
            return;
        }
        throw null;
    }

    public void replaceFragment(Fragment fragment) {
        r fragmentManager = r();
        if (fragmentManager != null) {
            c.m.d.a transaction = new c.m.d.a(fragmentManager);
            transaction.f(R.id.Fragment_container, fragment);
            transaction.c("main");
            transaction.d();
            return;
        }
        throw null;
    }
}
