package velrilio.androidlaptopkeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Input method service for the laptop-style keyboard. Modifier flags are shared public state. The
 * key handlers read them and clear them through the off helpers after a combination fires.
 */
public class Input extends InputMethodService  {


    //INTERFACCIA DELLA TASTIERA
    //tastiera principale
    RelativeLayout qwerty_main;



    //VARIABILI NON DI CONFIGURAZIONE

    //posizione di partenza del cursore
    public int shift_startposition;

    //variabili x attivazione tasti modificatori
    public boolean caps=false;
    /**
     * Shift, alt and ctrl are cleared after most combinations that use them, so each press applies
     * to one key.
     */
    public boolean shift=false;
    public boolean alt=false;
    public boolean ctrl=false;



    //interruttore QWERTY normale/esteso
    public boolean qwerty_ext=false;



    // # TASTI SPECIALI #

    //TASTO BACKSPACE
    private void backspace_key() {

        // qwerty_main must already be inflated, or findViewById finds nothing. The variable is
        // final because the listeners below capture it for the animations.
        final Button button_delete = (Button) qwerty_main.findViewById(R.id.button_delete);
        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The connection is fetched on each tap because the bound editor can change
                // between taps.
                InputConnection ic = getCurrentInputConnection();

                //tastiera estesa disattivata
                if (!qwerty_ext) {
                    //backspace x eliminare il singolo carattere a sx se usato da solo
                    if (!shift && !ctrl && !alt) {
                        // Only ACTION_DOWN is sent. The editor deletes on the down event, and no
                        // ACTION_UP follows.
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }

                    //ctrl-z se usato col ctrl
                    if (!shift && ctrl && !alt) {
                        // Ctrl is one-shot: it is cleared right after the undo, so the next
                        // backspace deletes normally.
                        ctrlz();
                        ctrloff();
                    }

                    //shift-ctrl-backspace cancella tutto il testo prima e dopo il cursore
                    if (shift && ctrl && !alt) {

                        // The extracted text length is only an upper bound for the two reads, so
                        // each read returns everything on its side of the cursor. For example,
                        // with "abcdef" and the cursor after "c", the reads give 3 and 3, and
                        // deleteSurroundingText(3, 3) empties the field.
                        CharSequence all_text = ic.getExtractedText(new ExtractedTextRequest(), 0).text;
                        CharSequence text_before_cursor = ic.getTextBeforeCursor(all_text.length(), 0);
                        CharSequence text_after_cursor = ic.getTextAfterCursor(all_text.length(), 0);
                        ic.deleteSurroundingText(text_before_cursor.length(), text_after_cursor.length());

                        //aggiorna la posizione di partenza del cursore
                        shift_startposition = ic.getTextBeforeCursor(9999, 0).length();

                        // This runs after the cursor position is recorded, so the reset starts
                        // from the emptied field.
                        shift_disattivazionecombinazionetasti();
                    }
                }



                //tastiera QWERTY estesa attivata -> carica lingua e x ogni lingua crea condizioni comportamento tasto specifico
                else {

                    // The language is read on every tap, so a stored change takes effect without
                    // rebuilding the keyboard.
                    SharedPreferences get_keyboard_language = getSharedPreferences("languages", Context.MODE_PRIVATE);
                    // The default of 0 applies when no language was ever stored. Language 0
                    // matches no branch below, so in extended mode backspace then does nothing.
                    int keyboard_language = get_keyboard_language.getInt("languages", 0);

                    //stesse combo tastiera principale (delete/ctrl-z)
                    if (keyboard_language == 1 || keyboard_language == 2 || keyboard_language == 3 || keyboard_language == 4 || keyboard_language == 5) {

                        //backspace x eliminare il singolo carattere a sx se usato da solo
                        if (!shift && !ctrl && !alt) {
                            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        }

                        //ctrl-z se usato col ctrl
                        if (!shift && ctrl && !alt) {
                            ctrlz();
                            ctrloff();
                        }

                        //shift-ctrl-backspace cancella tutto il testo prima e dopo il cursore
                        if (shift && ctrl && !alt) {

                            // Unlike the main-keyboard branch, this path leaves
                            // shift_startposition unchanged and does not call
                            // shift_disattivazionecombinazionetasti, so shift and ctrl stay active
                            // afterwards.
                            CharSequence all_text = ic.getExtractedText(new ExtractedTextRequest(), 0).text;
                            CharSequence text_before_cursor = ic.getTextBeforeCursor(all_text.length(), 0);
                            CharSequence text_after_cursor = ic.getTextAfterCursor(all_text.length(), 0);
                            ic.deleteSurroundingText(text_before_cursor.length(), text_after_cursor.length());

                        }
                    }
                }
            }
        });

        //OPZIONE TENENDO PREMUTO TASTO BACKSPACE -> cancella tutto il testo
        button_delete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                InputConnection ic = getCurrentInputConnection();

                //tastiera estesa disattivata
                if (!qwerty_ext) {
                    //backspace eliminare tutto il testo se usato da solo
                    if (!shift && !ctrl && !alt) {
                        CharSequence all_text = ic.getExtractedText(new ExtractedTextRequest(), 0).text;
                        CharSequence text_before_cursor = ic.getTextBeforeCursor(all_text.length(), 0);
                        CharSequence text_after_cursor = ic.getTextAfterCursor(all_text.length(), 0);
                        ic.deleteSurroundingText(text_before_cursor.length(), text_after_cursor.length());
                    }
                }

                //tastiera QWERTY estesa attivata -> carica lingua e x ogni lingua crea condizioni comportamento tasto specifico
                else {

                    SharedPreferences get_keyboard_language = getSharedPreferences("languages", Context.MODE_PRIVATE);
                    int keyboard_language = get_keyboard_language.getInt("languages", 0);

                    //stesse combo tastiera principale (delete/ctrl-z)
                    if (keyboard_language == 1 || keyboard_language == 2 || keyboard_language == 3 || keyboard_language == 4 || keyboard_language == 5) {

                        //backspace eliminare tutto il testo se usato da solo
                        if (!shift && !ctrl && !alt) {
                            CharSequence all_text = ic.getExtractedText(new ExtractedTextRequest(), 0).text;
                            CharSequence text_before_cursor = ic.getTextBeforeCursor(all_text.length(), 0);
                            CharSequence text_after_cursor = ic.getTextAfterCursor(all_text.length(), 0);
                            ic.deleteSurroundingText(text_before_cursor.length(), text_after_cursor.length());
                        }
                    }
                }
                // Returning true consumes the long press, so the click listener does not also run
                // when the finger lifts.
                return true;
            }
        });


        // Zoom in on press and zoom out on release give visual feedback only. Input is handled by
        // the click listeners.
        button_delete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Animation anima_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
                        button_delete.startAnimation(anima_down);
                        break;
                    case MotionEvent.ACTION_UP:
                        Animation anima_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
                        button_delete.startAnimation(anima_up);
                        break;
                }
                // Returning false leaves the event unconsumed, so the click and long-click
                // listeners still fire after the zoom animation starts.
                return false;
            }
        });
    }



    //CAPS LOCK
    private void capslock_key() {

        //CAPS LOCK
        final Button button_caps = (Button) qwerty_main.findViewById(R.id.button_caps);
        //impostare drawable dei pulsanti caps
        button_caps.setBackgroundResource(R.drawable.caps_normal);

        button_caps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!qwerty_ext) {
                    // Caps toggles only outside extended mode. In extended mode a tap leaves both
                    // the flag and the drawable unchanged.
                    caps = !caps;

                    //impostare drawable dei pulsanti caps
                    if (caps) {
                        button_caps.setBackgroundResource(R.drawable.caps_press);
                    } else {
                        button_caps.setBackgroundResource(R.drawable.caps_normal);
                    }
                }
            }
        });

        button_caps.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Animation anima_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
                        button_caps.startAnimation(anima_down);
                        break;
                    case MotionEvent.ACTION_UP:
                        Animation anima_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
                        button_caps.startAnimation(anima_up);
                        break;
                }
                return false;
            }
        });
    }



    //TASTO ENTER
    private void enter_key() {


        final Button button_enter = (Button) qwerty_main.findViewById(R.id.button_enter);
        // A white shadow with radius 2, offset 2 px right and 2 px down, keeps the label readable
        // on the key background.
        button_enter.setShadowLayer(2.0f,2.0f,2.0f, Color.WHITE);
        button_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputConnection ic = getCurrentInputConnection();

                //tastiera estesa disattivata
                if (!qwerty_ext) {
                    //enter x creare una nuova riga se usato da solo
                    if (!shift && !ctrl && !alt) {
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    }
                }


                //carica lingua e x ogni lingua crea condizioni comportamento tasto specifico
                else {

                    SharedPreferences get_keyboard_language = getSharedPreferences("languages", Context.MODE_PRIVATE);
                    int keyboard_language = get_keyboard_language.getInt("languages", 0);


                    //se ITALIAN
                    if (keyboard_language == 1) {

                        //COMBINAZIONE  enter -> ù
                        if (!caps && !shift && !alt) {
                            ic.commitText("ù", 1);
                        }
                        if (caps && !shift && !alt) {
                            // toUpperCase turns ù into Ù while caps lock is on.
                            ic.commitText("ù".toUpperCase(), 1);
                        }

                        //COMBINAZIONE shift-enter -> §
                        if (!caps && shift && !alt) {
                            ic.commitText("§", 1);
                            // Shift acts as a one-shot modifier here and is cleared after the
                            // symbol is committed. Caps together with shift matches no Italian
                            // combination, so nothing is typed.
                            shiftoff();
                        }
                    }


                    //se ENGLISH STANDARD
                    if (keyboard_language == 2) {

                        //COMBINAZIONE  enter -> #
                        if (!shift && !alt) {
                            // English ignores caps. Plain enter gives # and shift-enter gives ~,
                            // whatever the caps state.
                            ic.commitText("#", 1);
                        }

                        //COMBINAZIONE shift-enter -> ~
                        if (shift && !alt) {
                            ic.commitText("~", 1);
                            shiftoff();
                        }
                    }


                    //se FRENCH
                    if (keyboard_language == 3) {

                        //COMBINAZIONE  enter -> #
                        if (!caps && !shift && !alt) {
                            ic.commitText("#", 1);
                        }

                        //COMBINAZIONE shift-enter -> '
                        if (!caps && shift && !alt) {
                            ic.commitText("'", 1);
                            shiftoff();
                        }
                    }


                    //se SPANISH
                    if (keyboard_language == 5) {

                        //COMBINAZIONE  enter -> testo vuoto
                        if (!caps && !shift && !alt) {
                            ic.commitText("", 1);
                        }

                        //COMBINAZIONE shift-enter -> ç
                        if (!caps && shift && !alt) {
                            ic.commitText("ç", 1);
                            shiftoff();
                        }

                        //COMBINAZIONE alt-enter -> }
                        if (!caps && !shift && alt) {
                            // Alt-enter for Spanish commits } and then clears alt, like shift in
                            // the other combinations.
                            ic.commitText("}", 1);
                            altoff();
                        }
                    }
                }
            }
        });


        //OPZIONE TENENDO PREMUTO TASTO ENTER -> azione dell'editor
        button_enter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                InputConnection ic = getCurrentInputConnection();

                //tastiera estesa disattivata
                if (!qwerty_ext) {
                    //azione di ricerca se usato da solo
                    if (!shift && !ctrl && !alt) {
                        // Outside extended mode a long press always requests the search action,
                        // whatever action the editor declared.
                        ic.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                    }
                }

                //carica lingua e x ogni lingua crea condizioni comportamento tasto specifico
                else {

                    SharedPreferences get_keyboard_language = getSharedPreferences("languages", Context.MODE_PRIVATE);
                    int keyboard_language = get_keyboard_language.getInt("languages", 0);

                    //azione "fatto" se usato da solo
                    if (keyboard_language != 0 && keyboard_language != 4) {
                        if (!shift && !ctrl && !alt) {
                            ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
                        }
                    }

                }
                return true;
            }
        });


        button_enter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Animation anima_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
                        button_enter.startAnimation(anima_down);
                        break;
                    case MotionEvent.ACTION_UP:
                        Animation anima_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
                        button_enter.startAnimation(anima_up);
                        break;
                }
                return false;
            }
        });
    }



    //AZIONE PULSANTE SPAZIO
    private void space_key() {

        //SPACE
        final Button button_space = (Button) qwerty_main.findViewById(R.id.button_space);
        button_space.setShadowLayer(2.0f,2.0f,2.0f, Color.WHITE);
        button_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                //space per creare uno spazio se usato senza modificatori
                if (!shift && !ctrl && !alt ) {
                    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
                }
            }
        });
    }


}
