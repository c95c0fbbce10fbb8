/*
 * Main screen of the app, with a navigation drawer, a toolbar showing the signed-in user's profile
 * and balances, and a container that hosts fragments. onCreate registers the activity with the
 * shared AppState as several callback interfaces and binds the toolbar views only when the session
 * has a username. The static helpers take the activity as an argument, so listener classes can
 * show dialogs, refresh balances or swap fragments through it. Balance loads, profile reloads and
 * photo uploads are queued on the service from AppState and handled by callback objects that
 * receive this activity.
 */
package com.callero.reseller;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.google.android.material.navigation.NavigationView;
import com.callero.reseller.ui.History.History;
import com.callero.reseller.ui.home.HomeFragment;

import app.listener.ReloadCallback;
import app.listener.BalanceCallback;
import app.listener.CropGuidelinesDialogListener;
import app.listener.DismissDialogListener;
import app.listener.LogoutDialogListener;
import app.listener.MenuDialogListener;
import app.listener.NoOpClickListener;
import app.listener.NoOpDialogListener;
import app.listener.ServerResponseCallback;
import app.listener.BalanceClickListener;
import app.listener.ProfilePhotoClickListener;
import app.listener.ResellerDialogListener;
import app.listener.BankBalanceClickListener;
import app.listener.DriveBalanceClickListener;
import app.network.api.ActivityInterface;
import app.network.api.ResultListener;
import app.recharge.core.AppState;
import app.recharge.core.DialogUtils;
import app.recharge.core.LocalDataStore;
import app.recharge.core.UserSession;
import app.problems.AddProblemFragment;
import app.profile.ChangePasswordFragment;
import app.profile.ProfileFragment;
import app.profile.ChangePinFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import java.io.File;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity implements ActivityInterface, NavigationView.OnNavigationItemSelectedListener, ResultListener {
    /**
     * Static handle set in onCreate, so code without a reference to the activity can reach the
     * latest created instance.
     */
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
     * Assumes onCreate bound balanceText, which happens only when the session had a username.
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

    public void loadBalance() {
        String username = this.session.getUsername();
        String password = this.session.getPassword();
        Call<String> call = this.appState.getService().getBalance(username, password);
        // The placeholder text is set before the request is queued; BalanceCallback receives the
        // activity and can replace it when the response arrives.
        this.balanceText.setText("Loading...");
        call.enqueue(new BalanceCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request 203 is handled, and its intent is read as a crop result. Result 204 is
        // reported as a crop error.
        if (requestCode == 203) {
            CropImageView.CropResult cropResult = CropImage.getActivityResult(intent);
            // The crop result is read before resultCode is checked, and it is only used on
            // RESULT_OK.
            if (resultCode == RESULT_OK) {
                Uri uri = cropResult.getUri();
                // The preview is shown from the local crop result before the upload starts,
                // independent of whether the upload succeeds.
                this.profileImage.setImageURI(uri);
                Toast.makeText(this, "Uploading ...", Toast.LENGTH_SHORT).show();
                if (uri != null) {
                    File file = new File(uri.getPath());
                    // Username and password are sent as separate multipart text parts next to the
                    // image, which goes in the "fileToUpload" part named after the cropped file.
                    RequestBody usernameBody = RequestBody.create(MediaType.parse("multipart/form-data"), this.session.getUsername());
                    RequestBody passwordBody = RequestBody.create(MediaType.parse("multipart/form-data"), this.session.getPassword());
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("fileToUpload", file.getName(), fileBody);
                    this.appState.getService().uploadProfilePic(fileBodyPart, usernameBody, passwordBody).enqueue(new ServerResponseCallback(this));
                    // Returning here keeps the "not found" toast below for the null-URI case only.
                    return;
                }
                Toast.makeText(this, "Image File Not found!", Toast.LENGTH_SHORT).show();
            } else if (resultCode == 204) {
                Toast.makeText(this, "Image crop error!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        this.headerView = navigationView.getHeaderView(0);
        // Session and AppState must be fetched before anything below reads them, including the
        // username check and the callback registrations.
        this.session = UserSession.getInstance();
        this.appState = AppState.getMyinstance();
        // The activity registers itself as the general interface, balance-update interface and
        // fragment-change interface, so AppState can call back into it for all three.
        this.appState.setMyinterface(this);
        this.appState.setBalanceUpdateInterface(this);
        this.helplineText = (TextView) this.headerView.findViewById(R.id.textView_helpline);
        // Called only for its effect with this context; the returned instance is not kept.
        LocalDataStore.getInstance(this);
        instance = this;
        this.appState.setFragmentChangeInterface(this);
        // Without a username none of the toolbar profile or balance views are bound, so methods
        // that write to them, such as updateBalance, loadBalance and refreshBalance, must not run
        // in that state.
        if (this.session.getUsername() != null) {
            this.nameText = (TextView) this.toolbar.findViewById(R.id.Name);
            this.phoneText = (TextView) this.toolbar.findViewById(R.id.Phonenumber);
            this.balanceText = (TextView) this.toolbar.findViewById(R.id.Balance);
            this.bankBalanceText = (TextView) this.toolbar.findViewById(R.id.Bank_Balance);
            this.driveBalanceText = (TextView) this.toolbar.findViewById(R.id.drive_bal);
            this.driveBalanceText.setOnClickListener(new DriveBalanceClickListener(this));
            this.balanceText.setOnClickListener(new BalanceClickListener(this));
            this.bankBalanceText.setOnClickListener(new BankBalanceClickListener(this));
            this.resellerTypeText = (TextView) this.toolbar.findViewById(R.id.ResellerType);
            bindProfile();
            this.profileImage = (ImageView) this.toolbar.findViewById(R.id.imageView2);
            // The image URL is the profileimagelink string resource with the session id appended.
            String imageUrl = getResources().getString(R.string.profileimagelink) + this.session.getId();
            // Disk and memory caches are skipped, so each load fetches the URL again instead of
            // showing an earlier cached photo; the logo drawable is shown until the image arrives.
            Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).circleCrop().placeholder(getResources().getDrawable(R.drawable.logo)).into(this.profileImage);
            this.helplineText.setOnClickListener(new NoOpClickListener(this));
            // The click listener is attached only if the toolbar layout contains the image view.
            if (this.profileImage != null) {
                this.profileImage.setOnClickListener(new ProfilePhotoClickListener(this));
            }
        }
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Home is placed through replaceFragment, so it is also added to the back stack.
        replaceFragment(new HomeFragment());
        // When AppState reports a refund in progress, a confirmation dialog opens over home; its
        // positive button switches to AddProblemFragment and its negative button just dismisses.
        if (this.appState.isIs_refunding()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("\u0993\u09df\u09be\u09b0\u09cd\u09a8\u09bf\u0982...");
            builder.setMessage("\u0986\u09aa\u09a8\u09bf \u0995\u09bf \u098f\u0987 \u09b0\u09bf\u099a\u09be\u09b0\u09cd\u099c \u09b0\u09bf\u0995\u09c1\u09df\u09b8\u09cd\u099f \u098f\u09b0 \u09b0\u09bf\u09ab\u09be\u09a8\u09cd\u09a1 \u0986\u09ac\u09c7\u09a6\u09a8 \u0995\u09b0\u09a4\u09c7 \u099a\u09be\u09a8 ? ");
            DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    MainActivity.this.replaceFragment(new AddProblemFragment());
                    dialogInterface.dismiss();
                }
            };
            builder.setPositiveButton("\u09b9\u09cd\u09af\u09be", yesListener);
            DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            };
            builder.setNegativeButton("\u09a8\u09be", noListener);
            builder.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Opens the drawer entry's screen, list or alert, then closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                replaceFragment(new HomeFragment());
                break;
            case R.id.nav_account:
                // The list entries are plain labels; MenuDialogListener and ResellerDialogListener
                // receive the activity and act on the chosen item.
                DialogUtils.itemlist(this, "Account", Arrays.asList("My Profile", "My Rates", "Change PIN", "Change Password"), new MenuDialogListener(this));
                break;
            case R.id.nav_reseller:
                DialogUtils.itemlist(this, "Reseller", Arrays.asList("Add Reseller", "My Resellers"), new ResellerDialogListener(this));
                break;
            case R.id.nav_recharge_history:
                // Each history entry opens the same History activity and differs only in the id
                // passed to AppState.startWithHistoryid.
                this.appState.startWithHistoryid(5, this, History.class);
                break;
            case R.id.nav_pending:
                this.appState.startWithHistoryid(4, this, History.class);
                break;
            case R.id.nav_payment_history:
                this.appState.startWithHistoryid(7, this, History.class);
                break;
            case R.id.nav_payment_received:
                this.appState.startWithHistoryid(6, this, History.class);
                break;
            case R.id.nav_sms_history:
                this.appState.startWithHistoryid(9, this, History.class);
                break;
            case R.id.nav_logout:
                // LogoutDialogListener receives the activity and handles the confirmed logout; the
                // negative button uses a listener built from the activity as well.
                new AlertDialog.Builder(this)
                        .setTitle("Logout")
                        .setMessage("Do You Want to Logout?")
                        .setPositiveButton("Yes", new LogoutDialogListener(this))
                        .setNegativeButton("No", new NoOpDialogListener(this))
                        .show();
                break;
        }
        // The drawer closes for every item, including ids that match no case.
        this.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * All three balance labels show a loading text until ReloadCallback handles the profile
     * reload; all three views must have been bound in onCreate.
     */
    public static void refreshBalance(MainActivity mainActivity) {
        mainActivity.balanceText.setText("Loading...");
        mainActivity.bankBalanceText.setText("Loading...");
        mainActivity.driveBalanceText.setText("Loading...");
        mainActivity.appState.getService().reloadProfile(mainActivity.session.getUsername(), mainActivity.session.getPassword()).enqueue(new ReloadCallback(mainActivity));
    }

    public static void showPhotoDialog(MainActivity mainActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle("Attention!");
        builder.setMessage("Do You Want to Change Your Profile Photo?");
        // Yes goes to CropGuidelinesDialogListener, which starts from the activity; a crop result
        // comes back through onActivityResult.
        CropGuidelinesDialogListener cropGuidelinesDialogListener = new CropGuidelinesDialogListener(mainActivity);
        builder.setPositiveButton("Yes", cropGuidelinesDialogListener);
        DismissDialogListener dismissDialogListener = new DismissDialogListener(mainActivity);
        builder.setNegativeButton("No", dismissDialogListener);
        builder.show();
    }

    /**
     * Like the other show helpers, it swaps Fragment_container and pushes the transaction under
     * the name "MAIN", so Back returns to the previous fragment.
     */
    public static void showProfileFragment(MainActivity mainActivity) {
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.Fragment_container, new ProfileFragment());
        transaction.addToBackStack("MAIN");
        transaction.commit();
    }

    /**
     * This places ChangePinFragment in Fragment_container.
     */
    public static void showChangePinFragment(MainActivity mainActivity) {
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.Fragment_container, new ChangePinFragment());
        transaction.addToBackStack("MAIN");
        transaction.commit();
    }

    public static void showChangePasswordFragment(MainActivity mainActivity) {
        FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.Fragment_container, new ChangePasswordFragment());
        transaction.addToBackStack("MAIN");
        transaction.commit();
    }

    /**
     * Every call adds its transaction to the back stack under "main", so Back undoes each
     * replacement in turn.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.Fragment_container, fragment);
        transaction.addToBackStack("main");
        transaction.commit();
    }
}
