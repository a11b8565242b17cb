package velrilio.androidlaptopkeyboard;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Input method service whose on-screen keys read the modifier flags below on every press. It
 * commits text through the current input connection. qwerty_main must already hold the inflated
 * layout before row1_uk() or row2_uk() runs, since every findViewById goes through it.
 */
public class Input extends InputMethodService {
    RelativeLayout qwerty_main;
    /**
     * Modifier state shared by every key listener. All keys commit nothing while ctrl is true.
     * qwerty_ext switches some keys to a second symbol set; keys without an extended mapping go
     * silent while it is set.
     */
    public boolean caps = false;
    public boolean shift = false;
    public boolean alt = false;
    public boolean ctrl = false;
    public boolean qwerty_ext = false;

    /**
     * Binds the UK digit row, 1 to 0. Each call replaces the click listener on these buttons, so
     * calling it again rebinds rather than stacking listeners.
     */
    private void row1_uk() {
        Button key1 = (Button) qwerty_main.findViewById(R.id.button_1);
        // Every key gets the same white shadow: radius 2 and offset 2 px right and 2 px down.
        // Change all keys together to keep the row uniform.
        key1.setShadowLayer(2, 2, 2, Color.WHITE);
        // The label comes from a string resource, but the committed characters are hard-coded in
        // the listener. Any edit to a key_*_uk string needs the matching commitText values changed
        // too.
        key1.setText(R.string.key_1_uk);
        key1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // The digit row commits only while caps and ctrl are both off. Shift+alt, and on
                // most digits alt alone, matches no branch and commits nothing.
                if (!caps && !ctrl) {
                    if (!qwerty_ext) {
                        // These are separate ifs rather than else-if, so a later branch re-reads
                        // the flags after shiftoff() or altoff() has run. Each condition pins both
                        // shift and alt, which keeps the branches mutually exclusive within one
                        // press; drop either test and a single press could commit two characters.
                        if (!shift && !alt) {
                            // A newCursorPosition of 1 puts the cursor just after the committed
                            // text, so consecutive presses append in order.
                            ic.commitText("1", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText("!", 1);
                            shiftoff();
                        }
                    } else {
                        // Extended mapping for this key: plain gives ¬, shift gives ` and alt
                        // gives ¦. Only here and on 5 does alt produce a symbol on the digit row.
                        if (!shift && !alt) {
                            ic.commitText("¬", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText("`", 1);
                            shiftoff();
                        }
                        if (!shift && alt) {
                            ic.commitText("¦", 1);
                            altoff();
                        }
                    }
                }
            }
        });

        Button key2 = (Button) qwerty_main.findViewById(R.id.button_2);
        key2.setShadowLayer(2, 2, 2, Color.WHITE);
        key2.setText(R.string.key_2_uk);
        key2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Keys 2 to 8 have no extended mapping, so qwerty_ext silences them the same way
                // ctrl and caps do.
                if (!qwerty_ext && !ctrl && !caps) {
                    if (!shift && !alt) {
                        ic.commitText("2", 1);
                    }
                    if (shift && !alt) {
                        ic.commitText("\"", 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key3 = (Button) qwerty_main.findViewById(R.id.button_3);
        key3.setShadowLayer(2, 2, 2, Color.WHITE);
        key3.setText(R.string.key_3_uk);
        key3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!qwerty_ext && !ctrl && !caps) {
                    if (!shift && !alt) {
                        ic.commitText("3", 1);
                    }
                    if (shift && !alt) {
                        ic.commitText("£", 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key4 = (Button) qwerty_main.findViewById(R.id.button_4);
        key4.setShadowLayer(2, 2, 2, Color.WHITE);
        key4.setText(R.string.key_4_uk);
        key4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!qwerty_ext && !ctrl && !caps) {
                    if (!shift && !alt) {
                        ic.commitText("4", 1);
                    }
                    if (shift && !alt) {
                        ic.commitText("$", 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key5 = (Button) qwerty_main.findViewById(R.id.button_5);
        key5.setShadowLayer(2, 2, 2, Color.WHITE);
        key5.setText(R.string.key_5_uk);
        key5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!qwerty_ext && !ctrl && !caps) {
                    if (!shift && !alt) {
                        ic.commitText("5", 1);
                    }
                    if (shift && !alt) {
                        ic.commitText("%".toUpperCase(), 1);
                        shiftoff();
                    }
                    // Alt on 5 commits the euro sign and then calls altoff(), the same one-shot
                    // pattern shift uses.
                    if (!shift && alt) {
                        ic.commitText("€".toUpperCase(), 1);
                        altoff();
                    }
                }
            }
        });

        Button key6 = (Button) qwerty_main.findViewById(R.id.button_6);
        key6.setShadowLayer(2, 2, 2, Color.WHITE);
        key6.setText(R.string.key_6_uk);
        key6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!qwerty_ext && !ctrl && !caps) {
                    if (!shift && !alt) {
                        ic.commitText("6", 1);
                    }
                    if (shift && !alt) {
                        ic.commitText("^", 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key7 = (Button) qwerty_main.findViewById(R.id.button_7);
        key7.setShadowLayer(2, 2, 2, Color.WHITE);
        key7.setText(R.string.key_7_uk);
        key7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!qwerty_ext && !ctrl && !caps) {
                    if (!shift && !alt) {
                        ic.commitText("7", 1);
                    }
                    if (shift && !alt) {
                        ic.commitText("&", 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key8 = (Button) qwerty_main.findViewById(R.id.button_8);
        key8.setShadowLayer(2, 2, 2, Color.WHITE);
        key8.setText(R.string.key_8_uk);
        key8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!qwerty_ext && !ctrl && !caps) {
                    if (!shift && !alt) {
                        ic.commitText("8", 1);
                    }
                    if (shift && !alt) {
                        ic.commitText("*", 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key9 = (Button) qwerty_main.findViewById(R.id.button_9);
        key9.setShadowLayer(2, 2, 2, Color.WHITE);
        key9.setText(R.string.key_9_uk);
        key9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!caps && !ctrl) {
                    if (!qwerty_ext) {
                        if (!shift && !alt) {
                            ic.commitText("9", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText("(", 1);
                            shiftoff();
                        }
                    } else {
                        // Extended mode turns 9 and 0 into the - _ and = + pairs. Alt still
                        // commits nothing on them.
                        if (!shift && !alt) {
                            ic.commitText("-", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText("_", 1);
                            shiftoff();
                        }
                    }
                }
            }
        });

        Button key0 = (Button) qwerty_main.findViewById(R.id.button_0);
        key0.setShadowLayer(2, 2, 2, Color.WHITE);
        key0.setText(R.string.key_0_uk);
        key0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!caps && !ctrl) {
                    if (!qwerty_ext) {
                        if (!shift && !alt) {
                            ic.commitText("0", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText(")", 1);
                            shiftoff();
                        }
                    } else {
                        if (!shift && !alt) {
                            ic.commitText("=", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText("+", 1);
                            shiftoff();
                        }
                    }
                }
            }
        });
    }

    private void row2_uk() {
        Button keyQ = (Button) qwerty_main.findViewById(R.id.button_q);
        keyQ.setShadowLayer(2, 2, 2, Color.WHITE);
        keyQ.setText(R.string.key_q_uk);
        keyQ.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl) {
                    if (!qwerty_ext) {
                        if (!caps && !shift && !alt) {
                            ic.commitText("q", 1);
                        }
                        // Caps is a held state: this branch calls neither shiftoff() nor any other
                        // reset, so every letter stays upper case until caps is cleared elsewhere.
                        // Caps together with shift matches no branch and commits nothing.
                        if (caps && !shift && !alt) {
                            ic.commitText("q".toUpperCase(), 1);
                        }
                        // Shift upper-cases exactly one character. shiftoff() runs only after
                        // commitText, so the character is chosen from the flag as it was at press
                        // time.
                        if (!caps && shift && !alt) {
                            ic.commitText("q".toUpperCase(), 1);
                            shiftoff();
                        }
                    } else {
                        // In extended mode Q ignores caps, shift and alt and sends a Tab key event
                        // instead of committing text. That makes it the only key here that goes
                        // through sendKeyEvent.
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB));
                    }
                }
            }
        });

        Button keyW = (Button) qwerty_main.findViewById(R.id.button_w);
        keyW.setShadowLayer(2, 2, 2, Color.WHITE);
        keyW.setText(R.string.key_w_uk);
        keyW.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("w", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("w".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("w".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });

        Button keyE = (Button) qwerty_main.findViewById(R.id.button_e);
        keyE.setShadowLayer(2, 2, 2, Color.WHITE);
        keyE.setText(R.string.key_e_uk);
        keyE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("e", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("e".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("e".toUpperCase(), 1);
                        shiftoff();
                    }
                    // Alt and shift+alt accents only fire with caps off. With caps on, any alt
                    // press commits nothing. Shift+alt commits the upper-case accent and ends with
                    // shiftaltoff() instead of two separate calls.
                    if (!caps && !shift && alt) {
                        ic.commitText("é", 1);
                        altoff();
                    }
                    if (!caps && shift && alt) {
                        ic.commitText("é".toUpperCase(), 1);
                        shiftaltoff();
                    }
                }
            }
        });

        Button keyR = (Button) qwerty_main.findViewById(R.id.button_r);
        keyR.setShadowLayer(2, 2, 2, Color.WHITE);
        keyR.setText(R.string.key_r_uk);
        keyR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("r", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("r".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("r".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });

        Button keyT = (Button) qwerty_main.findViewById(R.id.button_t);
        keyT.setShadowLayer(2, 2, 2, Color.WHITE);
        keyT.setText(R.string.key_t_uk);
        keyT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("t", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("t".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("t".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });

        Button keyY = (Button) qwerty_main.findViewById(R.id.button_y);
        keyY.setShadowLayer(2, 2, 2, Color.WHITE);
        keyY.setText(R.string.key_y_uk);
        keyY.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("y", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("y".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("y".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });

        Button keyU = (Button) qwerty_main.findViewById(R.id.button_u);
        keyU.setShadowLayer(2, 2, 2, Color.WHITE);
        keyU.setText(R.string.key_u_uk);
        keyU.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("u", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("u".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("u".toUpperCase(), 1);
                        shiftoff();
                    }
                    if (!caps && !shift && alt) {
                        ic.commitText("ú", 1);
                        altoff();
                    }
                    if (!caps && shift && alt) {
                        ic.commitText("ú".toUpperCase(), 1);
                        shiftaltoff();
                    }
                }
            }
        });

        Button keyI = (Button) qwerty_main.findViewById(R.id.button_i);
        keyI.setShadowLayer(2, 2, 2, Color.WHITE);
        keyI.setText(R.string.key_i_uk);
        keyI.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("i", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("i".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("i".toUpperCase(), 1);
                        shiftoff();
                    }
                    if (!caps && !shift && alt) {
                        ic.commitText("í", 1);
                        altoff();
                    }
                    if (!caps && shift && alt) {
                        ic.commitText("í".toUpperCase(), 1);
                        shiftaltoff();
                    }
                }
            }
        });

        Button keyO = (Button) qwerty_main.findViewById(R.id.button_o);
        keyO.setShadowLayer(2, 2, 2, Color.WHITE);
        keyO.setText(R.string.key_o_uk);
        keyO.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl) {
                    if (!qwerty_ext) {
                        if (!caps && !shift && !alt) {
                            ic.commitText("o", 1);
                        }
                        if (caps && !shift && !alt) {
                            ic.commitText("o".toUpperCase(), 1);
                        }
                        if (!caps && shift && !alt) {
                            ic.commitText("o".toUpperCase(), 1);
                            shiftoff();
                        }
                        if (!caps && !shift && alt) {
                            ic.commitText("ó", 1);
                            altoff();
                        }
                        if (!caps && shift && alt) {
                            ic.commitText("ó".toUpperCase(), 1);
                            shiftaltoff();
                        }
                    } else {
                        // Extended mode turns O and P into brackets: plain gives [ and ], shift
                        // gives { and }. Caps is not tested in this branch, so the brackets come
                        // out even with caps on.
                        if (!shift && !alt) {
                            ic.commitText("[", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText("{", 1);
                            shiftoff();
                        }
                    }
                }
            }
        });

        Button keyP = (Button) qwerty_main.findViewById(R.id.button_p);
        keyP.setShadowLayer(2, 2, 2, Color.WHITE);
        keyP.setText(R.string.key_p_uk);
        keyP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl) {
                    if (!qwerty_ext) {
                        if (!caps && !shift && !alt) {
                            ic.commitText("p", 1);
                        }
                        if (caps && !shift && !alt) {
                            ic.commitText("p".toUpperCase(), 1);
                        }
                        if (!caps && shift && !alt) {
                            ic.commitText("p".toUpperCase(), 1);
                            shiftoff();
                        }
                    } else {
                        if (!shift && !alt) {
                            ic.commitText("]", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText("}", 1);
                            shiftoff();
                        }
                    }
                }
            }
        });
    }

}
