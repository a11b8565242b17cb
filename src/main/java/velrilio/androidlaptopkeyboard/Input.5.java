package velrilio.androidlaptopkeyboard;

import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Input method service whose row1() wires the number-row buttons. Each key picks its character
 * from the caps, shift, alt, ctrl and qwerty_ext flags as they are when the key is pressed.
 */
public class Input extends InputMethodService {

    RelativeLayout qwerty_main;

    // variabili caratteratteristiche pressione dei tasti
    public boolean caps = false;
    public boolean shift = false;
    public boolean alt = false;
    public boolean ctrl = false;

    /**
     * When true, the second layout is active. Keys 1, 8, 9 and 0 switch to other characters or
     * actions, and keys 2 to 7 commit nothing.
     */
    public boolean qwerty_ext = false;

    /**
     * Cursor offset, reset by the shift+ctrl clear on key 0 to the length of the text left before
     * the cursor.
     */
    public int shift_startposition;

    /**
     * qwerty_main must already hold the inflated layout before this runs, since every button is
     * looked up through it.
     */
    private void row1() {
        // Pulsanti numerici
        final Button buttonKey1 = (Button) qwerty_main.findViewById(R.id.button_1);
        buttonKey1.setShadowLayer(2, 2, 2, 0xFFFFFFFF);
        buttonKey1.setText(R.string.key_1);
        buttonKey1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputConnection ic = getCurrentInputConnection();

                // If caps or ctrl is set, this key commits nothing and leaves every flag as it is.
                if (!caps && !ctrl) { // caps e ctrl non funzionano con questo pulsante
                    if (!qwerty_ext) {
                        if (!shift && !alt)
                            ic.commitText("1", 1);

                        // These checks are separate ifs, not else-ifs, and each one reads the
                        // flags again. A helper that changed them could let a later branch fire in
                        // the same press.
                        if (shift && !alt) {
                            ic.commitText("!", 1);
                            // Runs after the commit, so the character is chosen from the state
                            // before shift was released.
                            shiftoff();
                        }

                        if (!shift && alt) {
                            ic.commitText("¡", 1);
                            altoff();
                        }

                        if (shift && alt) {
                            ic.commitText("¹", 1);
                            shiftaltoff();
                        }
                    } else {
                        // On the second layout, alt or shift+alt commits nothing here, and the
                        // modifiers stay set.
                        if (!shift && !alt)
                            ic.commitText("`", 1);

                        if (shift && !alt) {
                            ic.commitText("~", 1);
                            shiftoff();
                        }
                    }
                }
            }
        });

        final Button buttonKey2 = (Button) qwerty_main.findViewById(R.id.button_2);
        buttonKey2.setShadowLayer(2, 2, 2, 0xFFFFFFFF);
        buttonKey2.setText(R.string.key_2);
        buttonKey2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputConnection ic = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps) {
                    if (!shift && !alt)
                        ic.commitText("2", 1);

                    if (shift && !alt) {
                        ic.commitText("@", 1);
                        shiftoff();
                    }

                    // Key 2 has no shift+alt character, so that combination commits nothing and
                    // keeps both modifiers set.
                    if (!shift && alt) {
                        ic.commitText("²", 1);
                        altoff();
                    }
                }
            }
        });

        final Button buttonKey3 = (Button) qwerty_main.findViewById(R.id.button_3);
        buttonKey3.setShadowLayer(2, 2, 2, 0xFFFFFFFF);
        buttonKey3.setText(R.string.key_3);
        buttonKey3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputConnection ic = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps) {
                    if (!shift && !alt)
                        ic.commitText("3", 1);

                    if (shift && !alt) {
                        ic.commitText("#", 1);
                        shiftoff();
                    }

                    if (!shift && alt) {
                        ic.commitText("³", 1);
                        altoff();
                    }
                }
            }
        });

        final Button buttonKey4 = (Button) qwerty_main.findViewById(R.id.button_4);
        buttonKey4.setShadowLayer(2, 2, 2, 0xFFFFFFFF);
        buttonKey4.setText(R.string.key_4);
        buttonKey4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputConnection ic = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps) {
                    if (!shift && !alt)
                        ic.commitText("4", 1);

                    if (shift && !alt) {
                        ic.commitText("$", 1);
                        shiftoff();
                    }

                    if (!shift && alt) {
                        ic.commitText("¤", 1);
                        altoff();
                    }

                    if (shift && alt) {
                        ic.commitText("£", 1);
                        shiftaltoff();
                    }
                }
            }
        });

        final Button buttonKey5 = (Button) qwerty_main.findViewById(R.id.button_5);
        buttonKey5.setShadowLayer(2, 2, 2, 0xFFFFFFFF);
        buttonKey5.setText(R.string.key_5);
        buttonKey5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputConnection ic = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps) {
                    if (!shift && !alt)
                        ic.commitText("5", 1);

                    if (shift && !alt) {
                        ic.commitText(("%").toUpperCase(), 1);
                        shiftoff();
                    }

                    if (!shift && alt) {
                        ic.commitText(("€").toUpperCase(), 1);
                        altoff();
                    }
                }
            }
        });

        final Button buttonKey6 = (Button) qwerty_main.findViewById(R.id.button_6);
        buttonKey6.setShadowLayer(2, 2, 2, 0xFFFFFFFF);
        buttonKey6.setText(R.string.key_6);
        buttonKey6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputConnection ic = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps) {
                    if (!shift && !alt)
                        ic.commitText("6", 1);

                    if (shift && !alt) {
                        ic.commitText("^", 1);
                        shiftoff();
                    }

                    if (!shift && alt) {
                        ic.commitText("¼", 1);
                        altoff();
                    }
                }
            }
        });

        final Button buttonKey7 = (Button) qwerty_main.findViewById(R.id.button_7);
        buttonKey7.setShadowLayer(2, 2, 2, 0xFFFFFFFF);
        buttonKey7.setText(R.string.key_7);
        buttonKey7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputConnection ic = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps) {
                    if (!shift && !alt)
                        ic.commitText("7", 1);

                    if (shift && !alt) {
                        ic.commitText("&", 1);
                        shiftoff();
                    }

                    if (!shift && alt) {
                        ic.commitText("½", 1);
                        altoff();
                    }
                }
            }
        });

        final Button buttonKey8 = (Button) qwerty_main.findViewById(R.id.button_8);
        buttonKey8.setShadowLayer(2, 2, 2, 0xFFFFFFFF);
        buttonKey8.setText(R.string.key_8);
        buttonKey8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputConnection ic = getCurrentInputConnection();

                // Key 8 keeps working on the second layout, unlike keys 2 to 7.
                if (!ctrl && !caps) {
                    if (!qwerty_ext) {
                        if (!shift && !alt)
                            ic.commitText("8", 1);

                        if (shift && !alt) {
                            ic.commitText("*", 1);
                            shiftoff();
                        }

                        if (!shift && alt) {
                            ic.commitText("¾", 1);
                            altoff();
                        }
                    } else {
                        if (!shift && !alt)
                            ic.commitText("-", 1);

                        if (shift && !alt) {
                            ic.commitText("_", 1);
                            shiftoff();
                        }

                        if (!shift && alt) {
                            ic.commitText("¥", 1);
                            altoff();
                        }
                    }
                }
            }
        });

        final Button buttonKey9 = (Button) qwerty_main.findViewById(R.id.button_9);
        buttonKey9.setShadowLayer(2, 2, 2, 0xFFFFFFFF);
        buttonKey9.setText(R.string.key_9);
        buttonKey9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputConnection ic = getCurrentInputConnection();

                if (!caps && !ctrl) { // caps e ctrl non funzionano con questo tasto
                    if (!qwerty_ext) {
                        if (!shift && !alt)
                            ic.commitText("9", 1);

                        if (shift && !alt) {
                            ic.commitText("(", 1);
                            shiftoff();
                        }

                        if (!shift && alt) {
                            ic.commitText("‘", 1);
                            altoff();
                        }
                    } else {
                        if (!shift && !alt)
                            ic.commitText("=", 1);

                        if (shift && !alt) {
                            ic.commitText("+", 1);
                            shiftoff();
                        }

                        if (!shift && alt) {
                            ic.commitText("÷", 1);
                            altoff();
                        }

                        if (shift && alt) {
                            ic.commitText("×", 1);
                            shiftaltoff();
                        }
                    }
                }
            }
        });

        final Button buttonKey0 = (Button) qwerty_main.findViewById(R.id.button_0);
        buttonKey0.setShadowLayer(2, 2, 2, 0xFFFFFFFF);
        buttonKey0.setText(R.string.key_0);
        buttonKey0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputConnection ic = getCurrentInputConnection();

                // Caps and ctrl are only checked on the main layout. On the second layout ctrl is
                // a modifier for this key.
                if (!qwerty_ext) {
                    if (!caps && !ctrl && !shift && !alt) // se caps è true il pulsante non ha una sua funzione
                        ic.commitText("0", 1);

                    if (!caps && !ctrl && shift && !alt) { // se caps è true il pulsante non ha una sua funzione
                        ic.commitText(")", 1);
                        shiftoff();
                    }

                    if (!caps && !ctrl && !shift && alt) { // se caps è true il pulsante non ha una sua funzione
                        ic.commitText("’", 1);
                        altoff();
                    }
                } else { // se la seconda tastiera è inserita al posto di quella normale il pulsante assume nuove funzioni

                    // cancella il carattere precedente al cursore
                    if (!shift && !ctrl && !alt) {
                        // Key 0 acts as backspace on the second layout. Only a key-down event is
                        // sent.
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }

                    // annulla ultima modifica
                    if (!shift && ctrl && !alt) {
                        // Ctrl is released right after the undo, so it applies to one press only.
                        ctrlz();
                        ctrloff();
                    }

                    // cancella tutto il testo nella casella di input e aggiorna shift_startposition
                    if (shift && ctrl && !alt) {
                        // The full field length bounds both reads, so everything before and after
                        // the cursor is deleted. For example, with 10 characters and the cursor at
                        // 4, this deletes 4 before and 6 after.
                        CharSequence text = ic.getExtractedText(new ExtractedTextRequest(), 0).text;
                        CharSequence text_before = ic.getTextBeforeCursor(text.length(), 0);
                        CharSequence text_after = ic.getTextAfterCursor(text.length(), 0);

                        ic.deleteSurroundingText(text_before.length(), text_after.length());
                        // The offset is read back from the editor, up to 9999 characters, instead
                        // of being set to 0 directly.
                        shift_startposition = ic.getTextBeforeCursor(9999, 0).length();
                        shift_disattivazionecombinazionetasti();
                    }
                }
            }
        });

        // A long press on key 0 empties the field only on the second layout with no modifier held.
        // Unlike the shift+ctrl path, it leaves shift_startposition unchanged.
        buttonKey0.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (qwerty_ext && !shift && !ctrl && !alt) { // funziona solo con la seconda tastiera
                    // cancella tutto il testo nella casella di input
                    InputConnection ic = getCurrentInputConnection();
                    CharSequence text = ic.getExtractedText(new ExtractedTextRequest(), 0).text;
                    CharSequence text_before = ic.getTextBeforeCursor(text.length(), 0);
                    CharSequence text_after = ic.getTextAfterCursor(text.length(), 0);

                    ic.deleteSurroundingText(text_before.length(), text_after.length());
                }

                // Returning true consumes the long press in every case, so no click follows it. On
                // the main layout, a long press on 0 types nothing.
                return true;
            }
        });
    }

}
