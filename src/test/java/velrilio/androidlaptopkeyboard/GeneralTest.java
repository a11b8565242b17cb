/*
 * Drives the app's home screen under Robolectric as a user would. Each test resolves and starts
 * the launcher activity, taps buttons found by their label text, and checks the views, toasts,
 * preferences and next started activity that follow. A screen reached by a tap is started from the
 * intent the previous screen fired, and `started` keeps the latest controller so a test can pause
 * and resume it. Taps that check the network run a command named by a system property on another
 * thread, so those tests set the property and wait for the answer's toast before asserting.
 */
package velrilio.androidlaptopkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GeneralTest {

    /**
     * Preferences written through the application context before home() are the ones the started
     * screens read, and the ones the tests read back afterwards.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Controller of the most recently started activity; start() overwrites it, so pause and resume
     * reach only the last screen.
     */
    private ActivityController<? extends Activity> started;

    /** Observes the input method picker, which Robolectric leaves a silent no-op. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static so a test can reset and read it without reaching the shadow instance; it counts
         * picker calls since the last reset.
         */
        static int shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown++;
        }
    }

    /**
     * Runs after each test so a ping command set by one test never carries into the next, which
     * would turn that test's offline checks online.
     */
    @After
    public void offline() {
        System.clearProperty("androidlaptopkeyboard.ping");
    }

    /**
     * A single ping to the loopback address, so the connection check can pass without a real
     * network.
     */
    private static void online() {
        System.setProperty("androidlaptopkeyboard.ping", "ping -c 1 127.0.0.1");
    }

    /** Starts the launcher activity that the manifest declares, as the system would. */
    private Activity home() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // resolveActivity returns null when the package declares no launcher, and the next line
        // then throws NullPointerException.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        return start(Class.forName(launcher.activityInfo.name), main);
    }

    private Activity start(Class<?> activity, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are laid out and clickable on return.
        started = Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup();
        return started.get();
    }

    private Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each fired intent is followed
        // once; if nothing was started it returns null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(next.getComponent().getClassName()), next);
    }

    private static void tap(Activity activity, int label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the label, ignoring case, so text
        // views and buttons can both turn up; only the first Button is clicked.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                view.performClick();
                return;
            }
        }
        // Reached when only non-button views matched, or nothing did.
        throw new AssertionError("no button " + activity.getString(label));
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the screen lacks it.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void enable(String pkg) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Replaces the whole enabled list with one entry, so enabling one package drops any set
        // before; the service name is the package plus ".Input".
        shadowOf(imm).setEnabledInputMethodInfoList(List.of(new InputMethodInfo(pkg, pkg + ".Input", "Keyboard", null)));
    }

    /** Waits for a tap's ping thread to hand its answer, which always ends in a toast, to the UI thread. */
    private static void answered(int toasts) throws InterruptedException {
        // Each round sleeps 10 ms and then runs what the background thread posted to the paused
        // main looper. It stops once the toast count leaves the given value, or after 1000 rounds
        // (about ten seconds), without failing itself, so a missing answer shows up in the next
        // assertion; answered(1) returns once the second toast is shown.
        for (int i = 0; ShadowToast.shownToastCount() == toasts && i < 1000; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String latestToast() {
        // Throws NullPointerException if no toast has been shown in the test.
        return ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void keyboardStatusFollowsTheEnabledInputMethods() throws Exception {
        // With no enabled list set, the screen is expected to show Off with the setup button
        // enabled.
        Activity general = home();
        assertEquals("Off", text(general, R.id.selectkeyboard_onoff));
        assertEquals(context.getString(R.string.setupkeyboard_textview_off), text(general, R.id.button_setupkeyboard_textview));
        assertTrue(general.findViewById(R.id.button_setupkeyboard).isEnabled());

        enable("another.keyboard");
        // A fresh activity is started so the new list is read at creation; with only another
        // package's keyboard enabled, the setup button is disabled.
        general = home();
        assertEquals("Off", text(general, R.id.selectkeyboard_onoff));
        assertFalse(general.findViewById(R.id.button_setupkeyboard).isEnabled());

        enable(context.getPackageName());
        // Pausing and resuming the same activity is expected to be enough for it to read the list
        // again and switch to On.
        started.pause().resume();
        assertEquals("On", text(general, R.id.selectkeyboard_onoff));
        assertEquals(context.getString(R.string.setupkeyboard_textview_on), text(general, R.id.button_setupkeyboard_textview));
        assertTrue(general.findViewById(R.id.button_setupkeyboard).isEnabled());
    }

    @Test
    public void showsTheChosenLayoutVersionAndSize() throws Exception {
        // commit writes synchronously, so the value is in place before the activity reads it;
        // index 4 is expected to show French.
        context.getSharedPreferences("languages", 0).edit().putInt("languages", 4).commit();
        Activity general = home();
        assertEquals(context.getString(R.string.french), text(general, R.id.languages));
        assertEquals("1.5.1", text(general, R.id.appinfo));
        assertEquals("1.8 MB", text(general, R.id.appsize));
    }

    @Test
    public void selectKeyboardOpensTheInputMethodSettings() throws Exception {
        Activity general = home();
        tap(general, R.string.selectkeyboard);
        // The literal is the value of Settings.ACTION_INPUT_METHOD_SETTINGS.
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", shadowOf(general).getNextStartedActivity().getAction());
    }

    @Test
    @Config(shadows = PickerShadow.class)
    public void setUpKeyboardShowsTheInputMethodPicker() throws Exception {
        enable(context.getPackageName());
        // The counter is static and would keep calls from earlier tests, hence the reset before
        // the tap.
        PickerShadow.shown = 0;
        tap(home(), R.string.setupkeyboard);
        assertEquals(1, PickerShadow.shown);
    }

    @Test
    public void learnMoreOpensFeaturesWhoseHomeButtonOpensGeneral() throws Exception {
        Activity general = home();
        tap(general, R.string.learnmore);
        // The tap only records the intent; follow() starts the activity it names, here Features,
        // whose home button in turn names General.
        Activity features = follow(general);
        assertTrue(features instanceof Features);
        tap(features, R.string.gohome);
        assertTrue(follow(features) instanceof General);
    }

    @Test
    public void aLayoutChosenInKeyboardsShowsOnTheHomeScreen() throws Exception {
        Activity general = home();
        tap(general, R.string.openlanguages);
        Activity keyboards = follow(general);
        tap(keyboards, R.string.german);
        // Index 3 is expected to be stored for German, the value the home screen reads back on the
        // last line.
        assertEquals(3, context.getSharedPreferences("languages", 0).getInt("languages", 0));
        assertEquals(context.getString(R.string.toast_german), latestToast());
        tap(keyboards, R.string.gohome);
        assertEquals(context.getString(R.string.german), text(follow(keyboards), R.id.languages));
    }

    @Test
    public void rateAppOpensTheStoreListingOnlyOnline() throws Exception {
        Activity general = home();
        tap(general, R.string.rateapp);
        // No property is set, so the check fails: only a no-connection toast follows, and no store
        // intent is fired.
        answered(0);
        assertEquals(context.getString(R.string.toast_noconnection), latestToast());
        assertEquals(null, shadowOf(general).getNextStartedActivity());

        online();
        tap(general, R.string.rateapp);
        answered(1);
        Intent market = shadowOf(general).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=velrilio.androidlaptopkeyboard", market.getDataString());
        assertEquals(context.getString(R.string.toast_rateapp), latestToast());

        // A slow network keeps the screen answering while the ping waits.
        System.setProperty("androidlaptopkeyboard.ping", "sleep 2");
        // The command sleeps two seconds, so a tap that returns within one second shows the check
        // runs off the UI thread; answered(2) then waits for this third answer before the test
        // ends and the property is cleared.
        long tapped = System.nanoTime();
        tap(general, R.string.rateapp);
        assertTrue(System.nanoTime() - tapped < 1_000_000_000L);
        answered(2);
    }

    @Test
    public void anUnpaidDonationIsDismissedAndOfflineThereIsNoConnection() throws Exception {
        Activity general = home();
        // Offline, the donation button is expected to give only the no-connection toast.
        general.findViewById(R.id.button_donation).performClick();
        answered(0);
        assertEquals(context.getString(R.string.toast_noconnection), latestToast());

        online();
        // Online, the test expects the flow to end unpaid: the dismiss toast, the unchanged
        // donation message and no saved flag.
        general.findViewById(R.id.button_donation).performClick();
        answered(1);
        assertEquals(context.getString(R.string.toast_donation_dismiss), latestToast());
        assertEquals(context.getString(R.string.donation_message), text(general, R.id.textview_donation));
        assertFalse(context.getSharedPreferences("inapp", 0).getBoolean("inapp", false));
    }

    @Test
    public void aPaidDonationThanksAndIsRememberedOnTheNextStart() throws Exception {
        General general = (General) home();
        // Calls the purchase listener directly, as the billing client would after a paid flow,
        // with an OK result and one purchased item.
        general.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
                List.of(new Purchase(Purchase.PurchaseState.PURCHASED, "token")));
        assertEquals(context.getString(R.string.toast_donation), latestToast());
        assertEquals(context.getString(R.string.donation_purchase_message), text(general, R.id.textview_donation));
        assertTrue(context.getSharedPreferences("inapp", 0).getBoolean("inapp", false));

        // A second home() starts a new activity, which reads the saved flag and shows the purchase
        // message at once.
        assertEquals(context.getString(R.string.donation_purchase_message), text(home(), R.id.textview_donation));
    }

    @Test
    public void anotherBillingErrorThanksAndSavesTheFlag() throws Exception {
        General general = (General) home();
        // The purchase list is null here, and the test expects the same thanks, message and saved
        // flag as for a paid purchase.
        general.onPurchasesUpdated(new BillingResult(6), null); // 6: the billing library's ERROR
        assertEquals(context.getString(R.string.toast_donation_othererror), latestToast());
        assertEquals(context.getString(R.string.donation_purchase_message), text(general, R.id.textview_donation));
        assertTrue(context.getSharedPreferences("inapp", 0).getBoolean("inapp", false));
    }
}
