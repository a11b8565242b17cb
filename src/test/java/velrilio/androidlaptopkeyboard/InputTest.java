/*
 * Types into a real EditText through the Input service, connected the way the system connects
 * them, then checks the field's text, selection, key codes and editor actions. keyboard() stores
 * the layout choice, builds a focused field in a fresh activity and binds a new Input service to
 * it through a proxy that runs every connection call on the main thread. Because field and input
 * are replaced on each keyboard() call, typed() sees only the keys pressed since then.
 * Robolectric's main looper is paused, so press(), longPress() and join() idle it after each step,
 * and join() waits for the threads that some ctrl and shift-ctrl keys start, whose handles the
 * service keeps in fields.
 */
package velrilio.androidlaptopkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class InputTest {

    /**
     * Shared with the service and the Keyboards activity, so the layout index written here is the
     * one they read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Input input;
    private EditText field;
    /**
     * Last editor action the field's listener received, so a test can check which action a long
     * press sent.
     */
    private int actions;

    /** Connects the keyboard, with the given layout chosen, to a focused text field as the system does. */
    private void keyboard(int layout) {
        // commit is synchronous, so the service created next reads this index.
        context.getSharedPreferences("languages", 0).edit().putInt("languages", layout).commit();
        keyboard();
    }

    private void keyboard() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        field = new EditText(controller.get());
        field.setOnEditorActionListener((view, action, event) -> {
            actions = action;
            // Any action other than IME_NULL is reported handled, so the field does not also run
            // its own handling for it; IME_NULL falls through.
            return action != EditorInfo.IME_NULL;
        });
        controller.get().setContentView(field);
        field.requestFocus();
        controller.windowFocusChanged(true);
        // setupService creates the service and runs onCreate, so its window exists before input is
        // bound.
        input = Robolectric.setupService(Input.class);
        EditorInfo editorInfo = new EditorInfo();
        // onCreateInputConnection fills editorInfo with the field's input type and actions, which
        // onStartInputView then receives.
        InputConnection connection = serialized(field.onCreateInputConnection(editorInfo));
        // The binding carries this process's own uid and pid, so the service sees a caller in the
        // same process.
        input.onCreateInputMethodInterface().bindInput(new InputBinding(connection, null, Process.myUid(), Process.myPid()));
        // false marks a fresh start of input rather than a restart on the same editor.
        input.onStartInputView(editorInfo, false);
    }

    /**
     * As across the system's process boundary, a call from a keyboard thread runs on the field's
     * main thread, in order after the key events sent before it, and waits for its answer.
     */
    private static InputConnection serialized(InputConnection connection) {
        Handler main = new Handler(Looper.getMainLooper());
        return (InputConnection) Proxy.newProxyInstance(InputConnection.class.getClassLoader(), new Class<?>[] {InputConnection.class}, (proxy, method, args) -> {
            FutureTask<Object> call = new FutureTask<>(() -> method.invoke(connection, args));
            // A call already on the main thread runs at once: posting it and then blocking in
            // get() would wait on a task that only the blocked thread could run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                call.run();
            } else {
                // From another thread the call queues behind work posted earlier and runs only
                // when the test idles the main looper, which join() does while the thread waits
                // here.
                main.post(call);
            }
            // Blocks until the call has run and returns its result to the caller.
            return call.get();
        });
    }

    private Button key(int id) {
        // Keys live in the service's own window, not in the field's activity.
        return input.getWindow().findViewById(id);
    }

    private void press(int... ids) {
        for (int id : ids) {
            key(id).performClick();
            // Idling after each key lets that key's posted work run before the next key, keeping
            // the order that separate taps would have.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void longPress(int id) {
        key(id).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Joins a handler's thread; its key events reach the field through the main looper meanwhile. */
    private void join(Thread thread) throws InterruptedException {
        // Up to 5000 rounds of idling, then waiting 1 ms, five seconds or more in all, because the
        // thread may be blocked on a connection call that only the main looper can answer.
        for (int i = 0; thread.isAlive() && i < 5000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            thread.join(1);
        }
        assertFalse("the handler's thread is still running", thread.isAlive());
        // A final idle runs whatever the thread posted just before it ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String typed() {
        return field.getText().toString();
    }

    private void type(String text, int cursor) {
        field.setText(text);
        field.setSelection(cursor);
    }

    private String selected() {
        // Min and max make the order of anchor and cursor irrelevant, so a selection grown
        // leftward reads the same as one grown rightward.
        return typed().substring(Math.min(field.getSelectionStart(), field.getSelectionEnd()), Math.max(field.getSelectionStart(), field.getSelectionEnd()));
    }

    /** Checks every key but those whose art carries their word: delete, caps, enter, shift and the arrows. */
    private static void assertLabelled(View view) {
        List<Integer> art = List.of(R.id.button_delete, R.id.button_caps, R.id.button_enter, R.id.button_shift, R.id.button_left, R.id.button_right);
        if (view instanceof Button && !art.contains(view.getId())) {
            // The key's resource name goes into the message, so a failure names the unlabelled
            // key.
            assertFalse("unlabelled key " + view.getResources().getResourceEntryName(view.getId()), ((TextView) view).getText().length() == 0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertLabelled(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void everyLayoutShowsEveryKeyLabelled() {
        // Index i holds the q label expected for layout i, from 0 to 5.
        int[] labels = {R.string.key_q, R.string.key_q_ita, R.string.key_q_uk, R.string.key_q_de, R.string.key_q_fr, R.string.key_q_es};
        for (int layout = 0; layout < 6; layout++) {
            keyboard(layout);
            assertEquals(context.getString(labels[layout]), key(R.id.button_q).getText().toString());
            // getRootView climbs from the space key to the top of the keyboard window, so every
            // key in it is checked.
            assertLabelled(input.getWindow().findViewById(R.id.button_space).getRootView());
        }
    }

    @Test
    public void theKeyboardUsesTheLayoutChosenInKeyboards() {
        Activity keyboards = Robolectric.buildActivity(Keyboards.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        keyboards.getWindow().getDecorView().findViewsWithText(found, context.getString(R.string.french), View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text contains the French label is clicked, and keyboard() is then
        // called without writing an index, so the layout comes from that click alone.
        found.get(0).performClick();
        keyboard();
        // On the French layout, shift then 2 is expected to give é.
        press(R.id.button_shift, R.id.button_2);
        assertEquals("é", typed());
        assertEquals(context.getString(R.string.key_a_fr), key(R.id.button_a).getText().toString());
    }

    @Test
    public void eachLayoutTypesItsOwnCharacters() {
        // Each keyboard(n) starts an empty field, so each assertion sees only that layout's keys;
        // layout 1, for example, gives £ for shifted 3 and ; for shifted comma.
        keyboard(0);
        press(R.id.button_1, R.id.button_q, R.id.button_comma, R.id.button_shift, R.id.button_2);
        assertEquals("1q,@", typed());
        keyboard(1);
        press(R.id.button_shift, R.id.button_3, R.id.button_shift, R.id.button_comma);
        assertEquals("£;", typed());
        keyboard(2);
        press(R.id.button_shift, R.id.button_2, R.id.button_alt, R.id.button_5);
        assertEquals("\"€", typed());
        keyboard(3);
        press(R.id.button_z, R.id.button_y, R.id.button_alt, R.id.button_q);
        assertEquals("zy@", typed());
        keyboard(4);
        press(R.id.button_a, R.id.button_shift, R.id.button_2, R.id.button_dotcomma);
        assertEquals("aé;", typed());
        keyboard(5);
        press(R.id.button_shift, R.id.button_3, R.id.button_alt, R.id.button_2);
        assertEquals("·@", typed());
    }

    @Test
    public void capsLocksLettersAndSilencesDigits() {
        keyboard(0);
        // While caps is on, letters are typed in upper case and the digit 1 types nothing; the
        // second caps press releases it, so c is lower case: "ABc".
        press(R.id.button_caps, R.id.button_a, R.id.button_1, R.id.button_b, R.id.button_caps, R.id.button_c);
        assertEquals("ABc", typed());
    }

    @Test
    public void shiftAltAndShiftAltLastOneKey() {
        keyboard(0);
        // Shift, alt, and both together each apply to the next key only, so each key's second
        // press types its plain character.
        press(R.id.button_shift, R.id.button_a, R.id.button_a);
        press(R.id.button_alt, R.id.button_e, R.id.button_e);
        press(R.id.button_shift, R.id.button_alt, R.id.button_e, R.id.button_e);
        assertEquals("AaéeÉe", typed());
    }

    @Test
    public void ctrlStopsTextKeys() {
        keyboard(0);
        // With ctrl on, neither q nor 1 inserts text.
        press(R.id.button_ctrl, R.id.button_q, R.id.button_1);
        assertEquals("", typed());
    }

    @Test
    public void aLongPressOnSpaceSwitchesTheExtendedLayerOnAndOff() {
        keyboard(0);
        longPress(R.id.button_space);
        assertEquals(context.getString(R.string.key_ext1_1), key(R.id.button_1).getText().toString());
        // The extended layer relabels the number keys and disables some of them, such as 2.
        assertFalse(key(R.id.button_2).isEnabled());
        press(R.id.button_1, R.id.button_i);
        assertEquals("`[", typed());
        longPress(R.id.button_space);
        assertEquals(context.getString(R.string.key_1), key(R.id.button_1).getText().toString());
        press(R.id.button_1);
        // After the second long press, the 1 key types its own digit again.
        assertEquals("`[1", typed());

        keyboard(3);
        longPress(R.id.button_space);
        // On layout 3 the y key carries two characters: a plain press types the first and shift
        // types the second.
        assertEquals("< >", key(R.id.button_y).getText().toString());
        press(R.id.button_y, R.id.button_shift, R.id.button_y);
        assertEquals("<>", typed());
    }

    @Test
    public void extendedLayerKeysMoveUpAndDownTabAndAct() {
        keyboard(0);
        List<Integer> keyCodes = new ArrayList<>();
        // add() returns true, so "&& false" always yields false, and the listener records each key
        // code it receives without consuming it.
        field.setOnKeyListener((view, keyCode, event) -> keyCodes.add(keyCode) && false);
        type("ab\ncd", 4);
        longPress(R.id.button_space);
        // Offset 4 is column 1 of the second line. In the extended layer the right key moves the
        // cursor up to offset 1 in "ab", and the left key moves it back down to 4.
        press(R.id.button_right);
        assertEquals(1, field.getSelectionStart());
        press(R.id.button_left);
        assertEquals(4, field.getSelectionStart());
        // In the extended layer q sends a tab key event rather than text.
        press(R.id.button_q);
        assertTrue(keyCodes.contains(KeyEvent.KEYCODE_TAB));
        longPress(R.id.button_l);
        assertEquals(EditorInfo.IME_ACTION_DONE, actions);
    }

    @Test
    public void backspaceEnterAndSpaceEdit() throws Exception {
        keyboard(0);
        // Delete removes c, the last character typed.
        press(R.id.button_a, R.id.button_space, R.id.button_b, R.id.button_enter, R.id.button_c, R.id.button_delete);
        assertEquals("a b\n", typed());
        longPress(R.id.button_enter);
        // A long press on enter sends the search action instead of a new line.
        assertEquals(EditorInfo.IME_ACTION_SEARCH, actions);

        // An editor that gives no extracted text is emptied too.
        BaseInputConnection editor = new BaseInputConnection(field, true);
        editor.commitText("one two", 1);
        // The service is rebound to this editor directly, without serialized(), so its calls run
        // on the thread that makes them and the result is read from editor, not field.
        input.onCreateInputMethodInterface().bindInput(new InputBinding(editor, null, Process.myUid(), Process.myPid()));
        longPress(R.id.button_delete);
        assertEquals("", editor.getEditable().toString());
    }

    @Test
    public void ctrlBackspaceDeletesTheWordBeforeTheCursor() throws Exception {
        keyboard(0);
        type("one two", 7);
        press(R.id.button_ctrl, R.id.button_delete);
        // The ctrl-delete work runs on the thread the service stores in thread_ctrlz; joining it
        // lets its events reach the field before the check, and ctrl is expected to be off
        // afterwards.
        join(input.thread_ctrlz);
        assertEquals("one ", typed());
        assertFalse(input.ctrl);

        type("  ", 2);
        // With only spaces before the cursor, both are removed and the field ends empty.
        press(R.id.button_ctrl, R.id.button_delete);
        join(input.thread_ctrlz);
        assertEquals("", typed());
    }

    @Test
    public void arrowsMoveTheCursorAndShiftSelectsByCharacter() {
        keyboard(0);
        type("abcd", 2);
        press(R.id.button_left);
        assertEquals(1, field.getSelectionStart());
        press(R.id.button_right, R.id.button_right);
        assertEquals(3, field.getSelectionStart());
        // Shift stays on across both left presses, selecting offsets 1 to 3.
        press(R.id.button_shift, R.id.button_left, R.id.button_left);
        assertEquals("bc", selected());
    }

    @Test
    public void ctrlArrowsJumpByWord() throws Exception {
        keyboard(0);
        type("one two three", 13);
        // From offset 13, ctrl-left lands on 8, the start of "three"; from offset 0, ctrl-right
        // lands on 4, past "one" and its space.
        press(R.id.button_ctrl, R.id.button_left);
        join(input.thread_ctrlleft);
        assertEquals(8, field.getSelectionStart());
        type("one two three", 0);
        press(R.id.button_ctrl, R.id.button_right);
        join(input.thread_ctrlright);
        assertEquals(4, field.getSelectionStart());
    }

    @Test
    public void shiftCtrlArrowsSelectByWordAndShrinkBack() throws Exception {
        keyboard(0);
        type("one two three", 0);
        press(R.id.button_shift, R.id.button_ctrl, R.id.button_right);
        join(input.thread_shiftctrlright);
        // Shift and ctrl are still on after the first word, so a plain right press extends the
        // selection to "one two", and a left press shrinks it back by one word.
        press(R.id.button_right);
        join(input.thread_shiftctrlright);
        assertEquals("one two", selected());
        press(R.id.button_left);
        join(input.thread_shiftctrlleft);
        assertEquals("one", selected());
    }

    @Test
    public void shiftCtrlArrowsStopAtTheEndsOfTheTextAndTakeQuickPressesInTurn() throws Exception {
        keyboard(0);
        type("  one  ", 2);
        // From offset 2 the leftward selection stops at offset 0, and from offset 5 the rightward
        // one stops at the end, offset 7; either way two spaces are selected.
        press(R.id.button_shift, R.id.button_ctrl, R.id.button_left);
        join(input.thread_shiftctrlleft);
        assertEquals("  ", selected());

        keyboard(0);
        type("  one  ", 5);
        press(R.id.button_shift, R.id.button_ctrl, R.id.button_right);
        join(input.thread_shiftctrlright);
        assertEquals("  ", selected());

        keyboard(0);
        type("one two three", 13);
        press(R.id.button_shift, R.id.button_ctrl, R.id.button_left);
        // The second press replaces the stored thread, so the first one is kept to be joined as
        // well; both words end up selected, offsets 4 to 13.
        Thread first = input.thread_shiftctrlleft;
        press(R.id.button_left);
        join(first);
        join(input.thread_shiftctrlleft);
        assertEquals("two three", selected());
    }

    @Test
    public void ctrlShortcutsSelectCopyCutAndPaste() {
        keyboard(0);
        type("word", 4);
        press(R.id.button_ctrl, R.id.button_a);
        assertEquals("word", selected());
        // ctrl is pressed before each shortcut: ctrl c copies "word", ctrl x then cuts it, and the
        // two pastes give it twice.
        press(R.id.button_ctrl, R.id.button_c, R.id.button_ctrl, R.id.button_x);
        assertEquals("", typed());
        press(R.id.button_ctrl, R.id.button_v, R.id.button_ctrl, R.id.button_v);
        assertEquals("wordword", typed());
    }

    @Test
    public void aKeyZoomsInOnTouchDown() {
        keyboard(0);
        long now = SystemClock.uptimeMillis();
        // A single down event at (1, 1) with no up event; the test checks only that a scale
        // animation has started.
        key(R.id.button_q).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertNotNull(key(R.id.button_q).getAnimation());
        assertTrue(key(R.id.button_q).getAnimation() instanceof ScaleAnimation);
    }

    @Test
    public void theEmojiRowTypesTheChosenCategory() {
        keyboard(0);
        String[] smileys = context.getResources().getStringArray(R.array.emoji_category1);
        String[] animals = context.getResources().getStringArray(R.array.emoji_category2);
        assertEquals(smileys[0], key(R.id.button_emoji1).getText().toString());
        // The category key switches the row, so the same first key types the first animal after
        // the first smiley.
        press(R.id.button_emoji1, R.id.button_emojicategory2, R.id.button_emoji1);
        assertEquals(smileys[0] + animals[0], typed());
    }
}
