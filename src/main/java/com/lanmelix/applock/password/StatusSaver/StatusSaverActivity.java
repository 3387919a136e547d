/*
 * Shows the Images and Videos status tabs once the user has given lasting access to the statuses
 * folder through the system folder picker, and shows a permission prompt until then. onCreate
 * reads the tree URI stored in UserPrefs: when it is empty, the prompt is shown and a click on it
 * runs requestStatusFolderAccess, which builds an open-document-tree intent aimed at the statuses
 * folder. onActivityResult checks the picked path, keeps the grant, stores the URI and calls
 * setupTabs. Ads load from onCreate, onResume or the saved-files screen's result depending on
 * getAdShowPlace(), and back presses pass through a back ad first.
 */
package com.lanmelix.applock.password.StatusSaver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.status.StatusImagesFragment;
import app.status.StatusVideoFragment;

import com.applock.fingerprint.password.lockapps.R;
import com.lanmelix.applock.password.Mainutils.UserPrefs;
import com.lanmelix.applock.password.MyApplication;
import com.google.android.material.tabs.TabLayout;

import ads.InterstitialAdHelper;
import ads.AdLoader2;

import java.io.File;
import java.util.ArrayList;

import ads.AdHelper;

public class StatusSaverActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout allowPermissionLayout;
    /**
     * Request code matched in onActivityResult for the folder picker; the saved-files screen uses
     * 1000 instead, so the two results never mix.
     */
    public int requestCode = 101;

    /**
     * setupWithViewPager builds one tab per adapter page, so the icon calls at index 0 and 1
     * depend on exactly the two fragments added here.
     */
    public final void setupTabs() {
        allowPermissionLayout.setVisibility(View.GONE);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        StatusPagerAdapter adapter = new StatusPagerAdapter(getSupportFragmentManager());
        // The fragments list is filled before setAdapter because getCount reads its size as soon
        // as the pager binds.
        adapter.fragments.add(new StatusImagesFragment());
        adapter.titles.add("Images");
        adapter.fragments.add(new StatusVideoFragment());
        adapter.titles.add("Videos");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_tab_images);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_tab_videos);
    }

    /**
     * Opens the system folder picker aimed at the statuses folder when the com.whatsapp package is
     * installed, otherwise only shows a toast and stores nothing.
     */
    public final void requestStatusFolderAccess() {
        boolean installed;

        // getPackageInfo throws NameNotFoundException for an absent package, so the catch doubles
        // as the install check.
        try {
            getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            StorageManager storageManager = (StorageManager) getSystemService(STORAGE_SERVICE);
            Intent intent = null;
            // Percent-encoded path ('%2F' is '/') appended after the volume id; the default is the
            // folder directly under the storage root.
            String statusesDocPath = "WhatsApp%2FMedia%2F.Statuses";
            String androidData = Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses";
            File myNewFolder = new File(androidData);
            // When the folder under Android/media exists, the picker opens there instead of at the
            // default.
            if (myNewFolder.isDirectory()) {
                statusesDocPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
            }
            // From Android Q the intent comes from the primary volume, and its INITIAL_URI extra
            // points at that volume's root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();

                // Turn the volume root URI into a document URI pointing at the Statuses folder
                Uri uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");

                String uriString = uri.toString();
                uriString = uriString.replace("/root/", "/document/");
                uriString += "%3A" + statusesDocPath;

                uri = Uri.parse(uriString);

                intent.putExtra("android.provider.extra.INITIAL_URI", uri);
            } else {
                // Before Q the intent is built from the action string, and the initial URI is
                // written out in full with the same document path.
                intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + statusesDocPath));
            }
            // The persistable grant lets the grant be kept in onActivityResult.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            // The result comes back to onActivityResult under this.requestCode.
            startActivityForResult(intent, requestCode);
        } else {
            Toast.makeText(this, "Please Install WhatsApp For Download Status!!!!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Suppresses lint's constant check on the masked flags value passed to
     * takePersistableUriPermission.
     */
    @SuppressLint("WrongConstant")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // 1000 is the code used to open SavedActivity, so ads reload on return from that screen
        // when getAdShowPlace() is 2, whatever the result code.
        if (1000 == requestCode & MyApplication.instance.getAdResponse(this).getAdShowPlace() == 2) {
            new AdHelper().loadAds(this);
        }
        // A cancelled pick or another request code leaves the stored prefs unchanged.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            Uri treeUri = resultData.getData();
            String checkPath = treeUri.getPath();
            // The path of a tree URI ends with the document id, so any picked folder whose name
            // ends in .Statuses is accepted, wherever it sits.
            if (checkPath.endsWith(".Statuses")) {
                // Keep only the read/write grant flags
                int takeFlags = resultData.getFlags() & 3;
                getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                if (takeFlags > 0) {
                    // The stored URI is what onCreate checks on the next launch to skip the
                    // prompt.
                    UserPrefs.getInstance(this).saveUserDetails(treeUri.toString());
                    UserPrefs.getInstance(this).saveKycStatus(true);
                    setupTabs();
                } else {
                    Toast.makeText(this, "Please allow permission to avail functionalities!", Toast.LENGTH_SHORT).show();
                    UserPrefs.getInstance(this).saveUserDetails("");
                    UserPrefs.getInstance(this).saveKycStatus(false);
                }
            } else {
                Toast.makeText(this, "Wrong Path Selected!", Toast.LENGTH_SHORT).show();
                Log.d("TAGmycheck", "onActivityResult: wrong path dialog");
                UserPrefs.getInstance(this).saveUserDetails("");
                UserPrefs.getInstance(this).saveKycStatus(false);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_saver);
        // The 0 case is handled in onResume instead, so the first pass through the screen loads
        // ads once either way.
        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() != 0) {
            new AdHelper().loadAds(this);
        }
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        allowPermissionLayout = findViewById(R.id.allowpermisiion);
        // Each click on the prompt reopens the picker, so the user can retry after a wrong pick.
        allowPermissionLayout.setOnClickListener(view -> requestStatusFolderAccess());

        // A stored tree URI skips the permission prompt and goes straight to the tabs; the empty
        // value a refused pick stores shows the prompt again.
        if (TextUtils.isEmpty(UserPrefs.getInstance(this).getUserDetails())) {
            allowPermissionLayout.setVisibility(View.VISIBLE);
        } else {
            setupTabs();
        }

        LinearLayout savedLinear = findViewById(R.id.liner_saved);
        savedLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SavedActivity opens only after the interstitial closes, under request code 1000,
                // which onActivityResult checks.
                InterstitialAdHelper interstitialAdHelper = new InterstitialAdHelper();
                interstitialAdHelper.showInterstitial((StatusSaverActivity.this),
                        new InterstitialAdHelper.AdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                Intent intent = new Intent(StatusSaverActivity.this, SavedActivity.class);
                                startActivityForResult(intent, 1000);
                            }
                        });

            }
        });

    }

    /**
     * Serves pages from the public fragments list in insertion order; titles is filled alongside
     * it but not read by the adapter.
     */
    public final class StatusPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<Fragment> fragments = new ArrayList<>();
        public ArrayList<String> titles = new ArrayList<>();

        public StatusPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

    }


    @Override
    public final void onResume() {
        super.onResume();
        // Immersive sticky mode with the navigation bar hidden is applied again on every resume
        // while the full-screen setting is on.
        if (MyApplication.instance.getAdResponse(this).getFullScreenOnOff())
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        if (MyApplication.instance.getAdResponse(this).getAdShowPlace() == 0) {
            new AdHelper().loadAds(this);
        }
    }


    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs inside the ad callback, so the screen closes only when
        // showBackAd invokes it.
        new AdLoader2().showBackAd(this, () -> super.onBackPressed());
    }
}
