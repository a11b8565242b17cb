/*
 * Runs the app's main screen. onCreate styles the window, shows fixed version and size text,
 * restores the donation thanks from the "inapp" preference and connects the Play Billing client.
 * onResume refreshes the keyboard on/off state and the language label from the "languages"
 * preference that Keyboards writes. A donation click checks connectivity on a worker thread, then
 * on the UI thread queries the donation product and launches the purchase flow. Results come back
 * through onPurchasesUpdated, which passes purchases to handlePurchase to record and acknowledge
 * them.
 */
package velrilio.androidlaptopkeyboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class General extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Looked up in onResume and written by isMyInputMethodEnabled, so that method must not run
     * before the lookups.
     */
    private TextView selectkeyboard_onoff;
    private TextView button_setupkeyboard_textview;
    private Button button_setupkeyboard;

    /**
     * Set in onCreate and used by the billing callbacks; textview_donation switches to the thanks
     * message once a donation is recorded.
     */
    private Button button_donation;
    private TextView textview_donation;

    /**
     * Filled in onCreate and read by launchMarket to build the store link.
     */
    private String PACKAGE_NAME;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the layout is already set when these lookups run. They
        // must come before isMyInputMethodEnabled, which writes to these views.
        button_setupkeyboard = findViewById(R.id.button_setupkeyboard);
        button_setupkeyboard_textview = findViewById(R.id.button_setupkeyboard_textview);
        selectkeyboard_onoff = findViewById(R.id.selectkeyboard_onoff);
        isMyInputMethodEnabled();
        // Set the selected language
        TextView languages = findViewById(R.id.languages);
        // Reads the index stored by Keyboards; 0 is returned when nothing was saved, giving the
        // international label. A value outside 0 to 5 matches no branch and leaves the current
        // text.
        SharedPreferences languages_setselected = getSharedPreferences("languages", MODE_PRIVATE);
        int selected = languages_setselected.getInt("languages", 0);
        if (selected == 0) {
            languages.setText(R.string.international);
        }
        if (selected == 1) {
            languages.setText(R.string.italian);
        }
        if (selected == 2) {
            languages.setText(R.string.english);
        }
        if (selected == 3) {
            languages.setText(R.string.german);
        }
        if (selected == 4) {
            languages.setText(R.string.french);
        }
        if (selected == 5) {
            languages.setText(R.string.spanish);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set statusbar style
        Window window = General.this.getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar area, and the
        // transparent colour lets this background drawable show there.
        Drawable background = getResources().getDrawable(R.drawable.statusbar);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        window.setBackgroundDrawable(background);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general);

        PACKAGE_NAME = getApplicationContext().getPackageName();

        // App version and size
        TextView appinfo = findViewById(R.id.appinfo);
        TextView appsize = findViewById(R.id.appsize);

        // Version and size are fixed strings here, not read from the installed package, so they
        // don't change with the build.
        String version = "1.5.1";
        appinfo.setText(version);

        String keyboardsize = "1.8 MB";
        appsize.setText(keyboardsize);

        // Donation button & TextView
        button_donation = findViewById(R.id.button_donation);
        textview_donation = findViewById(R.id.textview_donation);

        // TextView text of purchase
        SharedPreferences purchase_getselected = getSharedPreferences("inapp", 0);
        boolean inapp = purchase_getselected.getBoolean("inapp", false);
        // A stored true means a donation was recorded earlier, so the thanks message is shown on
        // every start.
        if (inapp==true) {
            textview_donation.setText(R.string.donation_purchase_message);
        }

        // In-App purchase (Google Play Billing Library)
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // The click handler is attached only once setup reports back, so before that the donation
        // button does nothing. The setup result is captured and checked on each click.
        // onBillingServiceDisconnected is empty, so the connection is not started again here.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final BillingResult billingResult) {
                button_donation.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The ping runs on its own thread; its answer is handled back on the UI thread.
                        new Thread(() -> {
                            boolean online = isOnline();
                            // Toasts and the billing flow touch the activity, so the ping's answer
                            // is handled on the UI thread.
                            runOnUiThread(() -> {
                                if (online == true) {
                                    int responseCode = billingResult.getResponseCode();
                                    // A setup result other than OK makes the click do nothing and
                                    // show no message.
                                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                                        // The billing client is ready. You can query product details here.
                                        List<String> skuList = new ArrayList<>();
                                        // The product id requested here must match the id compared
                                        // before the flow is launched.
                                        skuList.add("androidlaptopkeyboard_donation");
                                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                                        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                                        billingClient.querySkuDetailsAsync(params.build(),
                                                new SkuDetailsResponseListener() {
                                                    @Override
                                                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                                                     List<SkuDetails> skuDetailsList) {
                                                        // A non-OK response or a null list ends the click
                                                        // with no flow and no message.
                                                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                            if (skuDetailsList != null) {
                                                                for (SkuDetails skuDetails : skuDetailsList) {
                                                                    String sku = skuDetails.getSku();
                                                                    String price = skuDetails.getPrice();
                                                                    if ("androidlaptopkeyboard_donation".equals(sku)) {
                                                                        donationPrice = price;
                                                                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                                                                .setSkuDetails(skuDetails)
                                                                                .build();
                                                                        // Launch the billing flow
                                                                        billingClient.launchBillingFlow(General.this, flowParams);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                } else {
                                    // Shown when isOnline returns false, including when the ping
                                    // command could not be run.
                                    Toast.makeText(General.this, R.string.toast_noconnection, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }).start();
                    }
                });

            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }

    private String donationPrice;
    /**
     * Built in onCreate with this activity as the purchase listener. Used by the click path and by
     * handlePurchase to acknowledge.
     */
    private BillingClient billingClient;
    /**
     * Called by the billing client after a purchase flow ends. With OK and a list, each purchase
     * gets a thanks toast and is passed to handlePurchase. A user cancel only shows a toast.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                Toast.makeText(this, R.string.toast_donation, Toast.LENGTH_SHORT).show();
                handlePurchase(purchase);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(this, R.string.toast_donation_dismiss, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.toast_donation_othererror, Toast.LENGTH_SHORT).show();
            textview_donation.setText(R.string.donation_purchase_message);
            // Set for add code in SharedPreferences.
            SharedPreferences test_getselected = getSharedPreferences("inapp", 0);
            SharedPreferences.Editor test_editor = test_getselected.edit();
            // Save code to SharedPreferences
            test_editor.putBoolean("inapp", true);
            test_editor.apply();
        }
    }

    /**
     * When the state is PURCHASED, shows the thanks text and stores true under "inapp", which
     * onCreate reads on later starts; a PENDING purchase changes nothing here. Whatever the state,
     * a purchase not yet acknowledged gets an acknowledge request built from its token, and the
     * listener ignores the answer.
     */
    private void handlePurchase(Purchase purchase) {
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                // Do nothing
            }
        };

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Donation thanks
            textview_donation.setText(R.string.donation_purchase_message);
            // Set for add code in SharedPreferences.
            SharedPreferences test_getselected = getSharedPreferences("inapp", 0);
            SharedPreferences.Editor test_editor = test_getselected.edit();
            // Save code to SharedPreferences
            test_editor.putBoolean("inapp", true);
            // apply returns at once and writes in the background; the new value is already visible
            // to the next read of the same preferences.
            test_editor.apply();
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // Pending
        }

        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                    acknowledgePurchaseResponseListener);
        }
    }

    /**
     * Opens the system input method settings by their action string so the user can enable this
     * keyboard; onResume checks the state again on return.
     */
    public void selectkeyboard(View view) {
        Intent i = new Intent("android.settings.INPUT_METHOD_SETTINGS");
        startActivity(i);
    }

    /**
     * Shows the system picker for choosing the active keyboard. isMyInputMethodEnabled enables
     * this button only when this keyboard is enabled.
     */
    public void setupkeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.showInputMethodPicker();
    }

    public void learnmore(View view) {
        Intent i = new Intent(this, Features.class);
        startActivity(i);
    }

    public void openlanguages(View view) {
        Intent i = new Intent(this, Keyboards.class);
        startActivity(i);
    }

    /**
     * Uses the same ping pattern as the donation click. When online it opens the store page and
     * shows a toast; otherwise it shows the no-connection toast.
     */
    public void rateapp(View view) {
        // The ping runs on its own thread; its answer is handled back on the UI thread.
        new Thread(() -> {
            boolean online = isOnline();
            runOnUiThread(() -> {
                if (online == true) {
                    launchMarket();
                    Toast.makeText(this, R.string.toast_rateapp, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.toast_noconnection, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + PACKAGE_NAME);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }

    /**
     * Runs the configured command and blocks until it exits, which is why callers run it on a
     * worker thread. Exit code 0 gives true; any other code, an IOException or an
     * InterruptedException gives false.
     */
    public boolean isOnline() {
        Runtime runtime = Runtime.getRuntime();
        try {
            // The command line is a setting, the system property androidlaptopkeyboard.ping.
            Process ipProcess = runtime.exec(System.getProperty("androidlaptopkeyboard.ping", "/system/bin/ping -c 1 8.8.8.8"));
            int exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Walks the enabled input methods. The first one from this package sets On, the enabled text
     * and enables the setup button, then stops. Each non-matching entry before it sets Off and
     * disables the button, so the views end Off unless a match exists. An empty list leaves the
     * views as they were.
     */
    public void isMyInputMethodEnabled() {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethods = imm.getEnabledInputMethodList();

        for (InputMethodInfo inputMethod : inputMethods) {
            if (inputMethod.getPackageName().equals(getPackageName())) {
                selectkeyboard_onoff.setText("On");
                button_setupkeyboard_textview.setText(R.string.setupkeyboard_textview_on);
                button_setupkeyboard.setEnabled(true);
                break;
            } else {
                selectkeyboard_onoff.setText("Off");
                button_setupkeyboard_textview.setText(R.string.setupkeyboard_textview_off);
                button_setupkeyboard.setEnabled(false);
            }
        }
    }

}
