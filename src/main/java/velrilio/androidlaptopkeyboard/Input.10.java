package velrilio.androidlaptopkeyboard;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Each modifier flag is read when a key is clicked, not when the listener is set up, so changing a
 * flag changes what every key already wired up commits.
 */
public class Input extends InputMethodService {
    RelativeLayout qwerty_main;

    //BOOLEAN DEFINITION
    public boolean caps = false;
    public boolean shift = false;
    public boolean alt = false;
    public boolean ctrl = false;
    public boolean qwerty_ext = false;

    /**
     * qwerty_main must already hold the inflated layout before this runs. If findViewById finds no
     * view for an id, the next call on that button throws.
     */
    private void row1_ita() {
        Button key_1 = (Button) qwerty_main.findViewById(R.id.button_1);
        // Shadow radius 2, offset 2 px right and 2 px down, in white.
        key_1.setShadowLayer(2, 2, 2, Color.WHITE);
        // The resource only sets the label shown on the key. The committed text is hard-coded in
        // the listener, so editing the string resource does not change what gets typed.
        key_1.setText(R.string.key_1_ita);
        key_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Caps blocks this key entirely. With caps on, even plain 1 is not typed, because
                // digits have no caps branch here.
                if(! (caps || ctrl)) {
                    if(!qwerty_ext) {
                        if(!shift && !alt)
                            ic.commitText("1", 1);
                        // Shift is cleared through shiftoff() only after the shifted symbol is
                        // committed. A later plain press then falls back to the unshifted branch.
                        if(shift && !alt) { ic.commitText("!", 1); shiftoff(); }
                    } else {
                        if(!shift && !alt)
                            ic.commitText("\\", 1);
                        if(shift && !alt) { ic.commitText("|", 1); shiftoff(); }
                    }
                }
            }
        });

        Button key_2 = (Button) qwerty_main.findViewById(R.id.button_2);
        key_2.setShadowLayer(2, 2, 2, Color.WHITE);
        key_2.setText(R.string.key_2_ita);
        key_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // With qwerty_ext set, this key commits nothing. Only keys 1, 9, 0, q, o and p
                // have an extended branch.
                if(!qwerty_ext && !ctrl && !caps) {
                    if(!shift && !alt)
                        ic.commitText("2", 1);
                    if(shift && !alt) {
                        ic.commitText("\"", 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key_3 = (Button) qwerty_main.findViewById(R.id.button_3);
        key_3.setShadowLayer(2, 2, 2, Color.WHITE);
        key_3.setText(R.string.key_3_ita);
        key_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if(!qwerty_ext && !ctrl && !caps) {
                    if(!shift && !alt)
                        ic.commitText("3", 1);
                    if(shift && !alt) {
                        ic.commitText("£", 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key_4 = (Button) qwerty_main.findViewById(R.id.button_4);
        key_4.setShadowLayer(2, 2, 2, Color.WHITE);
        key_4.setText(R.string.key_4_ita);
        key_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if(!qwerty_ext && !ctrl && !caps) {
                    if(!shift && !alt)
                        ic.commitText("4", 1);
                    if(shift && !alt) {
                        ic.commitText("$", 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key_5 = (Button) qwerty_main.findViewById(R.id.button_5);
        key_5.setShadowLayer(2, 2, 2, Color.WHITE);
        key_5.setText(R.string.key_5_ita);
        key_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if(!qwerty_ext && !ctrl && !caps) {
                    if(!shift && !alt)
                        ic.commitText("5", 1);
                    if(shift && !alt) {
                        ic.commitText("%".toUpperCase(), 1);
                        shiftoff();
                    }
                    // This is the only digit key with an alt branch. Alt alone gives €, and
                    // altoff() is called after the commit.
                    if(!shift && alt) {
                        ic.commitText("€".toUpperCase(), 1);
                        altoff();
                    }
                }
            }
        });

        Button key_6 = (Button) qwerty_main.findViewById(R.id.button_6);
        key_6.setShadowLayer(2, 2, 2, Color.WHITE);
        key_6.setText(R.string.key_6_ita);
        key_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if(!qwerty_ext && !ctrl && !caps) {
                    if(!shift && !alt)
                        ic.commitText("6", 1);
                    if(shift && !alt) {
                        ic.commitText("&", 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key_7 = (Button) qwerty_main.findViewById(R.id.button_7);
        key_7.setShadowLayer(2, 2, 2, Color.WHITE);
        key_7.setText(R.string.key_7_ita);
        key_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!qwerty_ext && !ctrl && !caps) {
                    if(!shift && !alt)
                        ic.commitText("7", 1);
                    if(shift && !alt) {
                        ic.commitText("/", 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key_8 = (Button) qwerty_main.findViewById(R.id.button_8);
        key_8.setShadowLayer(2, 2, 2, Color.WHITE);
        key_8.setText(R.string.key_8_ita);
        key_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if(!qwerty_ext && !ctrl && !caps) {
                    if(!shift && !alt)
                        ic.commitText("8", 1);
                    if(shift && !alt) {
                        ic.commitText("(", 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key_9 = (Button) qwerty_main.findViewById(R.id.button_9);
        key_9.setShadowLayer(2, 2, 2, Color.WHITE);
        key_9.setText(R.string.key_9_ita);
        key_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Caps here is checked once for both layers. With caps on, neither 9 nor its
                // extended ' and ? are committed.
                if(!caps && !ctrl) {
                    if (!qwerty_ext) {
                        if(!shift && !alt)
                            ic.commitText("9", 1);
                        if(shift && !alt) {
                            ic.commitText(")", 1);
                            shiftoff();
                        }
                    } else {
                        if(!shift && !alt)
                            ic.commitText("'", 1);
                        if(shift && !alt) {
                            ic.commitText("?", 1);
                            shiftoff();
                        }
                    }
                }
            }
        });

        Button key_0 = (Button) qwerty_main.findViewById(R.id.button_0);
        key_0.setShadowLayer(2, 2, 2, Color.WHITE);
        key_0.setText(R.string.key_0_ita);
        key_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Unlike keys 1 to 9, caps is checked per branch here because the extended layer
                // has a caps case. With caps on, the base layer commits nothing and the extended
                // layer commits the upper-cased ì.
                if(!ctrl) {
                    if(!qwerty_ext) {
                        if(!caps && !shift && !alt)
                            ic.commitText("0", 1);
                        if(!caps && shift && !alt) {
                            ic.commitText("=", 1);
                            shiftoff();
                        }
                    } else {
                        if(!caps && !shift && !alt)
                            ic.commitText("ì", 1);
                        if(caps && !shift && !alt)
                            ic.commitText("ì".toUpperCase(), 1);
                        if(!caps && shift && !alt) {
                            ic.commitText("^", 1);
                            shiftoff();
                        }
                    }
                }
            }
        });
    }

    /**
     * Letter keys share one pattern. Caps alone or shift alone commits the upper-case letter, but
     * only shift is cleared afterwards, so caps stays on. Caps and shift together commit nothing.
     */
    private void row2_ita() {
        Button key_q = (Button) qwerty_main.findViewById(R.id.button_q);
        key_q.setShadowLayer(2, 2, 2, Color.WHITE);
        key_q.setText(R.string.key_q_ita);
        key_q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Every key in both rows returns without output while ctrl is set.
                if(!ctrl) {
                    if(!qwerty_ext) {
                        if(!caps && !shift && !alt)
                            ic.commitText("q", 1);
                        if(caps && !shift && !alt)
                            ic.commitText("q".toUpperCase(), 1);
                        if(!caps && shift && !alt) {
                            ic.commitText("q".toUpperCase(), 1);
                            shiftoff();
                        }
                    } else {
                        // In the extended layer this key sends Tab as a key event instead of
                        // committing text. It runs for any caps, shift and alt combination.
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB));
                        // Caps and shift are set to false directly rather than through shiftoff(),
                        // so nothing else shiftoff() does happens here. Alt and ctrl keep their
                        // values.
                        caps = false;
                        shift = false;
                    }
                }
            }
        });

        Button key_w = (Button) qwerty_main.findViewById(R.id.button_w);
        key_w.setShadowLayer(2, 2, 2, Color.WHITE);
        key_w.setText(R.string.key_w_ita);
        key_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // In the extended layer this key commits nothing.
                if (!ctrl && !qwerty_ext) {
                    if(!caps && !shift && !alt)
                        ic.commitText("w", 1);
                    if(caps && !shift && !alt)
                        ic.commitText("w".toUpperCase(), 1);
                    if(!caps && shift && !alt) {
                        ic.commitText("w".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key_e = (Button) qwerty_main.findViewById(R.id.button_e);
        key_e.setShadowLayer(2, 2, 2, Color.WHITE);
        key_e.setText(R.string.key_e_ita);
        key_e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if(!ctrl && !qwerty_ext) {
                    if(!caps && !shift && !alt)
                        ic.commitText("e", 1);
                    if(caps && !shift && !alt)
                        ic.commitText("e".toUpperCase(), 1);
                    if(!caps && shift && !alt) {
                        ic.commitText("e".toUpperCase(), 1);
                        shiftoff();
                    }
                    // Alt alone gives €. With alt and caps, or alt and shift, nothing is
                    // committed.
                    if(!caps && !shift && alt) {
                        ic.commitText("€", 1);
                        altoff();
                    }
                }
            }
        });

        Button key_r = (Button) qwerty_main.findViewById(R.id.button_r);
        key_r.setShadowLayer(2, 2, 2, Color.WHITE);
        key_r.setText(R.string.key_r_ita);
        key_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if(!ctrl && !qwerty_ext) {
                    if(!caps && !shift && !alt)
                        ic.commitText("r", 1);
                    if(caps && !shift && !alt)
                        ic.commitText("r".toUpperCase(), 1);
                    if(!caps && shift && !alt) {
                        ic.commitText("r".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key_t = (Button) qwerty_main.findViewById(R.id.button_t);
        key_t.setShadowLayer(2, 2, 2, Color.WHITE);
        key_t.setText(R.string.key_t_ita);
        key_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if(!ctrl && !qwerty_ext) {
                    if(!caps && !shift && !alt)
                        ic.commitText("t", 1);
                    if(caps && !shift && !alt)
                        ic.commitText("t".toUpperCase(), 1);
                    if(!caps && shift && !alt) {
                        ic.commitText("t".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });


        Button key_y = (Button) qwerty_main.findViewById(R.id.button_y);
        key_y.setShadowLayer(2, 2, 2, Color.WHITE);
        key_y.setText(R.string.key_y_ita);
        key_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if(!ctrl && !qwerty_ext) {
                    if(!caps && !shift && !alt)
                        ic.commitText("y", 1);
                    if(caps && !shift && !alt)
                        ic.commitText("y".toUpperCase(), 1);
                    if(!caps && shift && !alt) {
                        ic.commitText("y".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key_u = (Button) qwerty_main.findViewById(R.id.button_u);
        key_u.setShadowLayer(2, 2, 2, Color.WHITE);
        key_u.setText(R.string.key_u_ita);
        key_u.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if(!ctrl && !qwerty_ext) {
                    if(!caps && !shift && !alt)
                        ic.commitText("u", 1);
                    if(caps && !shift && !alt)
                        ic.commitText("u".toUpperCase(), 1);
                    if(!caps && shift && !alt) {
                        ic.commitText("u".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key_i = (Button) qwerty_main.findViewById(R.id.button_i);
        key_i.setShadowLayer(2, 2, 2, Color.WHITE);
        key_i.setText(R.string.key_i_ita);
        key_i.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if(!ctrl && !qwerty_ext) {
                    if(!caps && !shift && !alt)
                        ic.commitText("i", 1);
                    if(caps && !shift && !alt)
                        ic.commitText("i".toUpperCase(), 1);
                    if(!caps && shift && !alt) {
                        ic.commitText("i".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });

        Button key_o = (Button) qwerty_main.findViewById(R.id.button_o);
        key_o.setShadowLayer(2, 2, 2, Color.WHITE);
        key_o.setText(R.string.key_o_ita);
        key_o.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if(!ctrl) {
                    if(!qwerty_ext) {
                        if(!caps && !shift && !alt)
                            ic.commitText("o", 1);
                        if(caps && !shift && !alt)
                            ic.commitText("o".toUpperCase(), 1);
                        if(!caps && shift && !alt) {
                            ic.commitText("o".toUpperCase(), 1);
                            shiftoff();
                        }
                    } else {
                        // In the extended layer, caps gives È by upper-casing, but shift gives é.
                        // Shift here is not the upper-case form.
                        if(!caps && !shift && !alt)
                            ic.commitText("è", 1);
                        if(caps && !shift && !alt)
                            ic.commitText("è".toUpperCase(), 1);
                        if(!caps && shift && !alt) {
                            ic.commitText("é", 1);
                            shiftoff();
                        }
                        // Alt alone gives [ and is cleared by altoff(). Shift and alt together
                        // give { and are cleared by shiftaltoff(). Any combination that includes
                        // caps with alt commits nothing.
                        if(!caps && !shift && alt) {
                            ic.commitText("[", 1);
                            altoff();
                        }
                        if(!caps && shift && alt) {
                            ic.commitText("{", 1);
                            shiftaltoff();
                        }
                    }
                }
            }
        });

        Button key_p = (Button) qwerty_main.findViewById(R.id.button_p);
        key_p.setShadowLayer(2, 2, 2, Color.WHITE);
        key_p.setText(R.string.key_p_ita);
        key_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if(!ctrl) {
                    if(!qwerty_ext) {
                        if(!caps && !shift && !alt)
                            ic.commitText("p", 1);
                        if(caps && !shift && !alt)
                            ic.commitText("p".toUpperCase(), 1);
                        if(!caps && shift && !alt) {
                            ic.commitText("p".toUpperCase(), 1);
                            shiftoff();
                        }
                    } else {
                        // In the extended layer, caps commits nothing, because + has no caps
                        // branch.
                        if(!caps && !shift && !alt)
                            ic.commitText("+", 1);
                        if(!caps && shift && !alt) {
                            ic.commitText("*", 1);
                            shiftoff();
                        }
                        if(!caps && !shift && alt) {
                            ic.commitText("]", 1);
                            altoff();
                        }
                        // Shift and alt together give }, mirroring the { on the o key, and both
                        // flags are cleared by shiftaltoff().
                        if(!caps && shift && alt) {
                            ic.commitText("}", 1);
                            shiftaltoff();
                        }
                    }
                }
            }
        });
    }

    
}
