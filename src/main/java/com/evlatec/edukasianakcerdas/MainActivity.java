/*
 * Home screen of the app: on creation it hides the action bar, sets up the mobile ads SDK for
 * child-directed, G-rated content and loads one banner, then wires fifteen menu buttons that each
 * play a shared click animation and open one learning screen. Nine of those buttons also finish
 * this activity, while the other six leave it on the back stack. Pressing back shows a full-screen
 * exit dialog with four choices: other apps, rate, quit or keep playing. The options menu opens
 * the privacy policy and about screens.
 */
package com.evlatec.edukasianakcerdas;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.evlatec.edukasianakcerdas.gamememori.uimemori.MemoryGameActivity;
import com.evlatec.edukasianakcerdas.inggris.MainInggrisActivity;
import com.evlatec.edukasianakcerdas.menggambar.MarkersActivity;
import com.evlatec.edukasianakcerdas.menu.MenuMenulisActivity;
import com.evlatec.edukasianakcerdas.menu.MenuPilihAngka;
import com.evlatec.edukasianakcerdas.menu.MenuPilihBentuk;
import com.evlatec.edukasianakcerdas.menu.MenuPilihBuah;
import com.evlatec.edukasianakcerdas.menu.MenuPilihHewan;
import com.evlatec.edukasianakcerdas.menu.MenuPilihHuruf;
import com.evlatec.edukasianakcerdas.menu.MenuPilihKendaraan;
import com.evlatec.edukasianakcerdas.menu.MenuPilihMusik;
import com.evlatec.edukasianakcerdas.menu.MenuPilihRumah;
import com.evlatec.edukasianakcerdas.menu.MenuPilihWarna;
import com.evlatec.edukasianakcerdas.susungambar.SusunGambarMain;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class MainActivity extends AppCompatActivity {
    /**
     * Buttons of the exit dialog, assigned each time onKeyDown builds that dialog, so they stay
     * null until back is first pressed.
     */
    Button btnAplikasiLain, btnPeringkat, btnKeluar, btnMainLagi, btnMemori;
    /**
     * Menu buttons looked up in onCreate, each given its own click listener there.
     */
    Button btnAngka, btnHuruf, btnWarna,btnSuaraHewan,btnMusik,btnBuah, btnHewan,btnBentuk,btnKendaraan,btnRumah,btnInggris, btnMenulis, btnMewarnai, btnSusun;
    /**
     * Banner view; it must be assigned before requestAds runs.
     */
    AdView adView;
    LinearLayout llButtonUtama;
    ActionBar actionBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getSupportActionBar returns null when the theme supplies no action bar, so the next two
        // calls require a theme that has one.
        actionBar = getSupportActionBar();
        actionBar.setElevation(0);
        actionBar.hide();
        llButtonUtama = findViewById(R.id.llButtonUtama);
        // The SDK is initialised and the child-directed configuration is installed before
        // requestAds, so the first ad request already carries the child tag and the G content cap.
        MobileAds.initialize(this, getString(R.string.app_id));
        RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)

                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adView = findViewById(R.id.bannerAds);

        requestAds();

        // Loaded once and reused by every button listener below.
        final Animation animclick = AnimationUtils.loadAnimation(MainActivity.this, R.anim.click_animation);
        btnAngka = findViewById(R.id.BtnAngka);
        btnHuruf = findViewById(R.id.BtnHuruf);
        btnWarna = findViewById(R.id.BtnWarna);

        btnBuah = findViewById(R.id.BtnBuah);
        btnHewan = findViewById(R.id.BtnHewan);
        btnBentuk = findViewById(R.id.btnBentuk);
        btnMusik = findViewById(R.id.btnMusik);
        btnKendaraan = findViewById(R.id.btnKendaraan);
        btnRumah = findViewById(R.id.btnRumah);
        btnInggris = findViewById(R.id.btnInggris);
        btnSuaraHewan = findViewById(R.id.btnSuaraHewan);
        btnMenulis = findViewById(R.id.btnMenuMenulis);
        btnMemori = findViewById(R.id.btnMenuMemori);
        btnMewarnai = findViewById(R.id.btnMewarnai);
        btnSusun = findViewById(R.id.btnSusunGambar);

        // Each listener plays the click animation on the tapped view and starts its screen at
        // once; the animation is not awaited, so the new activity opens while it runs.
        btnAngka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuPilihAngka.class);
                startActivity(i);
                // finish removes the home screen, so going back from the number menu does not
                // return here; the next eight buttons, through btnRumah, do the same.
                finish();
            }
        });

        btnHuruf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuPilihHuruf.class);
                startActivity(i);
                finish();
            }
        });

        btnWarna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuPilihWarna.class);

                startActivity(i);
                finish();
            }
        });

        btnBuah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuPilihBuah.class);
                startActivity(i);
                finish();

            }
        });

        btnHewan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuPilihHewan.class);
                startActivity(i);
                finish();

            }
        });

        btnBentuk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuPilihBentuk.class);
                startActivity(i);
                finish();

            }
        });

        btnMusik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuPilihMusik.class);
                startActivity(i);
                finish();
            }
        });

        btnKendaraan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuPilihKendaraan.class);
                startActivity(i);
                finish();
            }
        });

        btnRumah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuPilihRumah.class);
                startActivity(i);
                finish();
            }
        });

        // From here on the listeners do not call finish, so these six screens return to this
        // activity on back.
        btnInggris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MainInggrisActivity.class);
                startActivity(i);
            }
        });

        btnSuaraHewan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), SuaraHewanActivity.class);
                startActivity(i);
            }
        });

        btnMenulis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MenuMenulisActivity.class);
                startActivity(i);
            }
        });

        btnMemori.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MemoryGameActivity.class);
                startActivity(i);
            }
        });

        btnMewarnai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), MarkersActivity.class);
                startActivity(i);
            }
        });

        btnSusun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animclick);
                Intent i = new Intent(getApplicationContext(), SusunGambarMain.class);
                startActivity(i);
            }
        });

    }

    /**
     * Builds one banner request with an AdMob network-extras bundle flagging the app as designed
     * for families and loads it into adView; onCreate calls it once, after adView is looked up.
     */
    private void requestAds(){
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adView.loadAd(adRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key opens the exit dialog; every key, back included, still falls through
        // to super.onKeyDown at the end.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WindowManager mWIndowsManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            int widtDevice = mWIndowsManager.getDefaultDisplay().getWidth();
            int heightDevice = mWIndowsManager.getDefaultDisplay().getHeight();
            // A new dialog is built on every back press, styled by MyDialog and filled with the
            // dialog_keluar layout inflated without a parent.
            final Dialog dialogWindow = new Dialog(this, R.style.MyDialog);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View view = layoutInflater.inflate(R.layout.dialog_keluar, null);
            // The window's layout params are asked for full width and height, and the window is
            // centred.
            WindowManager.LayoutParams lp = dialogWindow.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setContentView(view);
            dialogWindow.getWindow().setGravity(Gravity.CENTER);
            // Not cancelable, so back presses and outside touches cannot dismiss it; the user has
            // to tap one of its four buttons.
            dialogWindow.setCancelable(false);
            dialogWindow.show();

            // Looked up through the dialog, whose content view was set above.
            btnAplikasiLain = dialogWindow.findViewById(R.id.btnAplikasiLainnya);
            btnPeringkat = dialogWindow.findViewById(R.id.btnBeriRating);
            btnKeluar = dialogWindow.findViewById(R.id.btnKeluar);
            btnMainLagi = dialogWindow.findViewById(R.id.btnMainLagi);

            btnAplikasiLain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogWindow.dismiss();
                    // Dismisses the dialog first, then opens the store search for the publisher
                    // name through a market URI.
                    String urlStr = "market://search?q=pub:" + "Sample+Developer";
                    Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                    storeIntent.setData(Uri.parse(urlStr));
                    startActivity(storeIntent);

                }
            });

            btnPeringkat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialogWindow.dismiss();
                    // Store details page for this app, built from the running package name.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });

            btnKeluar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialogWindow.dismiss();
                    // Quit closes only this activity.
                    finish();

                }
            });

            btnMainLagi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Keep playing just closes the dialog and stays on the home screen.
                    dialogWindow.dismiss();

                }
            });


        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Inflates the main menu; returning true lets it be displayed.
     */
    @Override
    public boolean  onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // Both items open their screen on top of this one and return true to mark the item
        // handled; any other item goes to the superclass.
        if (id == R.id.action_kebijakan) {
            startActivity(new Intent(getApplicationContext(), KebijakanPrivasiActivity.class));
            return true;
        }

        if (id == R.id.action_tentang) {
            startActivity(new Intent(getApplicationContext(), TentangActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



}
