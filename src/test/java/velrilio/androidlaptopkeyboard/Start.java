/*
 * Exercises only what the manifest declares: the activity and service classes are found by
 * resolving intents and loaded by name, and keys are found by resource name. Output goes to
 * standard out and nothing is asserted, so the test fails only if a step throws.
 */
package velrilio.androidlaptopkeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start example (see README): the host's part and no more. It resolves the launcher activity
 * from the manifest, starts it, and prints what the home screen shows. Then it creates the input
 * method that the manifest declares, connects it to a text field as the system does, types a few
 * keys and prints the text field.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // resolveActivity returns null if the package declares no launcher, and the next line then
        // throws.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        Activity home = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        System.out.println("== " + launcher.activityInfo.name);
        // android.R.id.content holds the activity's own layout, so only the app's views are
        // printed.
        print(home.findViewById(android.R.id.content));

        // The input method is the service answering the "android.view.InputMethod" action in this
        // package; get(0) takes the first and throws if none is declared.
        ResolveInfo keyboard = context.getPackageManager().queryIntentServices(new Intent("android.view.InputMethod").setPackage(context.getPackageName()), 0).get(0);
        // Only create() runs, which is enough for the service's window to exist when keys are
        // looked up below.
        InputMethodService input = (InputMethodService) Robolectric.buildService(Class.forName(keyboard.serviceInfo.name).asSubclass(Service.class)).create().get();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        EditText field = new EditText(controller.get());
        controller.get().setContentView(field);
        field.requestFocus();
        controller.windowFocusChanged(true);
        EditorInfo editorInfo = new EditorInfo();
        // The field's own connection is bound directly, so connection calls run on whichever
        // thread makes them.
        input.onCreateInputMethodInterface().bindInput(new InputBinding(field.onCreateInputConnection(editorInfo), null, Process.myUid(), Process.myPid()));
        input.onStartInputView(editorInfo, false);
        // Shift is pressed before h and again before 1; no layout index is written, so the stored
        // preference, if any, decides the characters.
        String[] keys = {"button_shift", "button_h", "button_i", "button_space", "button_t", "button_h", "button_e", "button_r", "button_e", "button_shift", "button_1"};
        for (String key : keys) {
            // getIdentifier returns 0 for an unknown name, so findViewById returns null and the
            // click throws.
            input.getWindow().findViewById(context.getResources().getIdentifier(key, "id", context.getPackageName())).performClick();
            // Idling runs each key's posted work before the next key is pressed.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + keyboard.serviceInfo.name + " typed: " + field.getText());
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            // Buttons are TextViews too, so each key and label prints its text, and disabled ones
            // are marked.
            System.out.println((view.isEnabled() ? "" : "(disabled) ") + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
