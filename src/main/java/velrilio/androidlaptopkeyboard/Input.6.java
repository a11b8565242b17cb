package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Input method service whose keys share the modifier flags below. Each key decides in its own
 * click handler what to send from the current flag values.
 */
public class Input extends InputMethodService {

    /**
     * Layout holding the key buttons. row2 looks up its buttons here, so it must be set before
     * row2 runs.
     */
    RelativeLayout qwerty_main;

    /**
     * Read on every key press. A shift or alt branch calls its off method right after committing,
     * so those act on one character. The caps branch calls none, so caps stays on until changed
     * elsewhere. While ctrl is true, none of the keys in row2 commit anything. qwerty_ext switches
     * the row to its extended meanings.
     */
    public boolean caps = false, shift = false, alt = false, ctrl = false, qwerty_ext = false;

    /**
     * Wires the q to p row: label, white shadow (radius 2, offset 2,2) and a click handler per
     * key. Each handler reads the flags at click time, not when row2 runs.
     */
    private void row2() {
        Button button_q = (Button) qwerty_main.findViewById(R.id.button_q);
        button_q.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
        button_q.setText(R.string.key_q);
        button_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is fetched on each click because the focused editor can change
                // between presses.
                InputConnection ic = getCurrentInputConnection();
                // The tests below are separate ifs, not else-if, so later tests see any flag a
                // branch has just changed. Keep each committing branch before its off call. Caps
                // together with shift or alt matches no branch, so nothing is committed.
                if (!ctrl) {
                    if (!qwerty_ext) {
                        if (!caps && !shift && !alt) {
                            // A new cursor position of 1 places the cursor right after the
                            // committed text.
                            ic.commitText("q", 1);
                        }
                        if (caps && !shift && !alt) {
                            // Caps alone uppercases without clearing anything, unlike the shift
                            // branch below.
                            ic.commitText(("q").toUpperCase(), 1);
                        }
                        if (!caps && shift && !alt) {
                            ic.commitText(("q").toUpperCase(), 1);
                            shiftoff();
                        }
                        if (!caps && !shift && alt) {
                            ic.commitText("ä", 1);
                            altoff();
                        }
                        if (!caps && shift && alt) {
                            // Shift plus alt gives the uppercase accented letter, then both
                            // one-shot flags are cleared together.
                            ic.commitText(("ä").toUpperCase(), 1);
                            shiftaltoff();
                        }
                    } else {
                        // extended layout: this key sends Tab
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB));
                        // Only shift is cleared here. A pending alt stays set for the next key.
                        shift = false;
                    }
                }
            }
        });

        Button button_w = (Button) qwerty_main.findViewById(R.id.button_w);
        button_w.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
        button_w.setText(R.string.key_w);
        button_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // This key has no extended meaning, so with qwerty_ext set a press commits
                // nothing.
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("w", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText(("w").toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText(("w").toUpperCase(), 1);
                        shiftoff();
                    }
                    if (!caps && !shift && alt) {
                        ic.commitText("å", 1);
                        altoff();
                    }
                    if (!caps && shift && alt) {
                        ic.commitText(("å").toUpperCase(), 1);
                        shiftaltoff();
                    }
                }
            }
        });

        Button button_e = (Button) qwerty_main.findViewById(R.id.button_e);
        button_e.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
        button_e.setText(R.string.key_e);
        button_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("e", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText(("e").toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText(("e").toUpperCase(), 1);
                        shiftoff();
                    }
                    if (!caps && !shift && alt) {
                        // Alt gives an accented variant, and the letter it sends differs from key
                        // to key.
                        ic.commitText("é", 1);
                        altoff();
                    }
                    if (!caps && shift && alt) {
                        ic.commitText(("é").toUpperCase(), 1);
                        shiftaltoff();
                    }
                }
            }
        });

        Button button_r = (Button) qwerty_main.findViewById(R.id.button_r);
        button_r.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
        button_r.setText(R.string.key_r);
        button_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Unlike its neighbours, this key has no shift-plus-alt branch, so that
                // combination commits nothing.
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("r", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText(("r").toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText(("r").toUpperCase(), 1);
                        shiftoff();
                    }
                    if (!caps && !shift && alt) {
                        // Alt here sends a symbol rather than a letter, so it has no uppercase
                        // form.
                        ic.commitText("®", 1);
                        altoff();
                    }
                }
            }
        });

        Button button_t = (Button) qwerty_main.findViewById(R.id.button_t);
        button_t.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
        button_t.setText(R.string.key_t);
        button_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("t", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText(("t").toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText(("t").toUpperCase(), 1);
                        shiftoff();
                    }
                    if (!caps && !shift && alt) {
                        ic.commitText("þ", 1);
                        altoff();
                    }
                    if (!caps && shift && alt) {
                        ic.commitText(("þ").toUpperCase(), 1);
                        shiftaltoff();
                    }
                }
            }
        });

        Button button_y = (Button) qwerty_main.findViewById(R.id.button_y);
        button_y.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
        button_y.setText(R.string.key_y);
        button_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // The alt letter for y does not follow the key name. Check the literal, not the
                // label, when changing it.
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("y", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText(("y").toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText(("y").toUpperCase(), 1);
                        shiftoff();
                    }
                    if (!caps && !shift && alt) {
                        ic.commitText("ü", 1);
                        altoff();
                    }
                    if (!caps && shift && alt) {
                        ic.commitText(("ü").toUpperCase(), 1);
                        shiftaltoff();
                    }
                }
            }
        });

        Button button_u = (Button) qwerty_main.findViewById(R.id.button_u);
        button_u.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
        button_u.setText(R.string.key_u);
        button_u.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("u", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText(("u").toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText(("u").toUpperCase(), 1);
                        shiftoff();
                    }
                    if (!caps && !shift && alt) {
                        ic.commitText("ú", 1);
                        altoff();
                    }
                    if (!caps && shift && alt) {
                        ic.commitText(("ú").toUpperCase(), 1);
                        shiftaltoff();
                    }
                }
            }
        });

        Button button_i = (Button) qwerty_main.findViewById(R.id.button_i);
        button_i.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
        button_i.setText(R.string.key_i);
        button_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // This key is one of the four (with o and p, and q as Tab) that also act under
                // qwerty_ext.
                if (!ctrl) {
                    if (!qwerty_ext) {
                        if (!caps && !shift && !alt) {
                            ic.commitText("i", 1);
                        }
                        if (caps && !shift && !alt) {
                            ic.commitText(("i").toUpperCase(), 1);
                        }
                        if (!caps && shift && !alt) {
                            ic.commitText(("i").toUpperCase(), 1);
                            shiftoff();
                        }
                        if (!caps && !shift && alt) {
                            ic.commitText("í", 1);
                            altoff();
                        }
                        if (!caps && shift && alt) {
                            ic.commitText(("í").toUpperCase(), 1);
                            shiftaltoff();
                        }
                    } else {
                        // The extended branch ignores caps, so brackets come out the same with
                        // caps on or off.
                        if (!shift && !alt) {
                            ic.commitText("[", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText("{", 1);
                            shiftoff();
                        }
                        // Unlike p, the bracket keys have no shift-plus-alt branch in extended
                        // mode, so that combination commits nothing.
                        if (!shift && alt) {
                            ic.commitText("«", 1);
                            altoff();
                        }
                    }
                }
            }
        });

        Button button_o = (Button) qwerty_main.findViewById(R.id.button_o);
        button_o.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
        button_o.setText(R.string.key_o);
        button_o.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl) {
                    if (!qwerty_ext) {
                        if (!caps && !shift && !alt) {
                            ic.commitText("o", 1);
                        }
                        if (caps && !shift && !alt) {
                            ic.commitText(("o").toUpperCase(), 1);
                        }
                        if (!caps && shift && !alt) {
                            ic.commitText(("o").toUpperCase(), 1);
                            shiftoff();
                        }
                        if (!caps && !shift && alt) {
                            ic.commitText("ó", 1);
                            altoff();
                        }
                        if (!caps && shift && alt) {
                            ic.commitText(("ó").toUpperCase(), 1);
                            shiftaltoff();
                        }
                    } else {
                        // Pairs with the i key: "]", "}" and "»" close what i's "[", "{" and "«"
                        // open.
                        if (!shift && !alt) {
                            ic.commitText("]", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText("}", 1);
                            shiftoff();
                        }
                        if (!shift && alt) {
                            ic.commitText("»", 1);
                            altoff();
                        }
                    }
                }
            }
        });

        Button button_p = (Button) qwerty_main.findViewById(R.id.button_p);
        button_p.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
        button_p.setText(R.string.key_p);
        button_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl) {
                    if (!qwerty_ext) {
                        if (!caps && !shift && !alt) {
                            ic.commitText("p", 1);
                        }
                        if (caps && !shift && !alt) {
                            ic.commitText(("p").toUpperCase(), 1);
                        }
                        if (!caps && shift && !alt) {
                            ic.commitText(("p").toUpperCase(), 1);
                            shiftoff();
                        }
                        if (!caps && !shift && alt) {
                            ic.commitText("ö", 1);
                            altoff();
                        }
                        if (!caps && shift && alt) {
                            ic.commitText(("ö").toUpperCase(), 1);
                            shiftaltoff();
                        }
                    } else {
                        // The Java literal "\\" is a single backslash character.
                        if (!shift && !alt) {
                            ic.commitText("\\", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText("|", 1);
                            shiftoff();
                        }
                        if (!shift && alt) {
                            ic.commitText("¬", 1);
                            altoff();
                        }
                        // This is the only extended branch in the row that handles shift and alt
                        // together. It clears both flags afterwards.
                        if (shift && alt) {
                            ic.commitText("¦", 1);
                            shiftaltoff();
                        }
                    }
                }
            }
        });
    }

}
