package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

//comments are in italian, sorry ^^
public class Input extends InputMethodService {

    //Dichiaro che esiste un layout principale
    RelativeLayout qwerty_main;

    //variabili per controllare lo stato dei tasti modificatori
    public boolean caps = false;
    /**
     * These flags are all forced back to false whenever the extended keyboard is opened or closed.
     */
    public boolean shift = false;
    public boolean alt = false;
    public boolean ctrl = false;

    //indica se è attiva la tastiera estesa
    public boolean qwerty_ext = false;

    //configura la barra spaziatrice: testo, lingua e pressione lunga per la tastiera estesa
    private void row5(){
        // qwerty_main must already hold the inflated layout before row5 runs. If the field is
        // still null, findViewById throws.
        final Button b_space = (Button) this.qwerty_main.findViewById(R.id.button_space);
        //imposto il testo iniziale, sarà poi il metodo space_key() a definire realmente la lingua
        b_space.setText(R.string.space_internazionale);
        //gestisce la lingua grazie a space_key()
        space_key();
        // A long press on space toggles between the normal and the extended layout. Each press
        // flips qwerty_ext and redraws every key from its new value.
        b_space.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick (View v) {
                //apre e chiude la tastiera estesa
                qwerty_ext = !qwerty_ext;
                //azzera lo stato dei modificatori per evitare conflitti
                caps=false;
                shift=false;
                ctrl=false;
                alt=false;
                //creo una variabile per ogni pulsante che varia la grafica di ognuno
                final Button b_1 = (Button) qwerty_main.findViewById(R.id.button_1);
                // The buttons are looked up again on every long press, so each one must still
                // exist in qwerty_main, or the calls below throw on a null button.
                final Button b_2 = (Button) qwerty_main.findViewById(R.id.button_2);
                final Button b_3 = (Button) qwerty_main.findViewById(R.id.button_3);
                final Button b_4 = (Button) qwerty_main.findViewById(R.id.button_4);
                final Button b_5 = (Button) qwerty_main.findViewById(R.id.button_5);
                final Button b_6 = (Button) qwerty_main.findViewById(R.id.button_6);
                final Button b_7 = (Button) qwerty_main.findViewById(R.id.button_7);
                final Button b_8 = (Button) qwerty_main.findViewById(R.id.button_8);
                final Button b_9 = (Button) qwerty_main.findViewById(R.id.button_9);
                final Button b_0 = (Button) qwerty_main.findViewById(R.id.button_0);
                final Button b_delete = (Button) qwerty_main.findViewById(R.id.button_delete);
                final Button b_q = (Button) qwerty_main.findViewById(R.id.button_q);
                final Button b_w = (Button) qwerty_main.findViewById(R.id.button_w);
                final Button b_e = (Button) qwerty_main.findViewById(R.id.button_e);
                final Button b_r = (Button) qwerty_main.findViewById(R.id.button_r);
                final Button b_t = (Button) qwerty_main.findViewById(R.id.button_t);
                final Button b_y = (Button) qwerty_main.findViewById(R.id.button_y);
                final Button b_u = (Button) qwerty_main.findViewById(R.id.button_u);
                final Button b_i = (Button) qwerty_main.findViewById(R.id.button_i);
                final Button b_o = (Button) qwerty_main.findViewById(R.id.button_o);
                final Button b_p = (Button) qwerty_main.findViewById(R.id.button_p);
                final Button b_caps = (Button) qwerty_main.findViewById(R.id.button_caps);
                final Button b_a = (Button) qwerty_main.findViewById(R.id.button_a);
                final Button b_s = (Button) qwerty_main.findViewById(R.id.button_s);
                final Button b_d = (Button) qwerty_main.findViewById(R.id.button_d);
                final Button b_f = (Button) qwerty_main.findViewById(R.id.button_f);
                final Button b_g = (Button) qwerty_main.findViewById(R.id.button_g);
                final Button b_h = (Button) qwerty_main.findViewById(R.id.button_h);
                final Button b_j = (Button) qwerty_main.findViewById(R.id.button_j);
                final Button b_k = (Button) qwerty_main.findViewById(R.id.button_k);
                final Button b_l = (Button) qwerty_main.findViewById(R.id.button_l);
                final Button b_enter = (Button) qwerty_main.findViewById(R.id.button_enter);
                final Button b_shift = (Button) qwerty_main.findViewById(R.id.button_shift);
                final Button b_z = (Button) qwerty_main.findViewById(R.id.button_z);
                b_z.setBackgroundResource(R.drawable.shift_normal);
                final Button b_x = (Button) qwerty_main.findViewById(R.id.button_x);
                final Button b_c = (Button) qwerty_main.findViewById(R.id.button_c);
                final Button b_v = (Button) qwerty_main.findViewById(R.id.button_v);
                final Button b_b = (Button) qwerty_main.findViewById(R.id.button_b);
                final Button b_n = (Button) qwerty_main.findViewById(R.id.button_n);
                final Button b_m = (Button) qwerty_main.findViewById(R.id.button_m);
                final Button b_comma = (Button) qwerty_main.findViewById(R.id.button_comma);
                final Button b_dot = (Button) qwerty_main.findViewById(R.id.button_dot);
                final Button b_ctrl = (Button) qwerty_main.findViewById(R.id.button_ctrl);
                final Button b_alt = (Button) qwerty_main.findViewById(R.id.button_alt);
                // alt has just been cleared, so its button gets the normal look in both modes.
                // Ctrl gets its look from the branches below.
                b_alt.setBackgroundResource(R.drawable.altctrl_normal);
                final Button b_left = (Button) qwerty_main.findViewById(R.id.button_left);
                final Button b_right = (Button) qwerty_main.findViewById(R.id.button_right);
                //a questo punto apro o chiudo la tastiera
                if (qwerty_ext) {
                    // In extended mode the visible keys move one place to the right. b_0 takes the
                    // backspace icon, b_q tab, b_a caps, b_l enter and b_z shift, while the
                    // buttons they normally sit on are left blank.
                    b_1.setText(R.string.key_ext1_1);
                    //cambio la grafica tasti a seconda di quale stato della tastiera si trovi
                    b_2.setText(R.string.key_1);
                    // Color.parseColor reads "#50000000" as ARGB, so the alpha is 0x50 = 80 of
                    // 255, about 31% opaque black. This greys out the label of a disabled key.
                    b_2.setTextColor(Color.parseColor("#50000000"));
                    b_2.setBackgroundResource(R.drawable.keys_disabled);
                    // A disabled button gets no clicks, so these greyed keys cannot type anything
                    // in extended mode. b_1, b_8 and b_9 only change their text and are not
                    // disabled.
                    b_2.setEnabled(false);
                    b_3.setText(R.string.key_2);
                    b_3.setTextColor(Color.parseColor("#50000000"));
                    b_3.setBackgroundResource(R.drawable.keys_disabled);
                    b_3.setEnabled(false);
                    b_4.setText(R.string.key_3);
                    b_4.setTextColor(Color.parseColor("#50000000"));
                    b_4.setBackgroundResource(R.drawable.keys_disabled);
                    b_4.setEnabled(false);
                    b_5.setText(R.string.key_disabled);
                    b_5.setTextColor(Color.parseColor("#50000000"));
                    b_5.setBackgroundResource(R.drawable.keys_disabled);
                    b_5.setEnabled(false);
                    b_6.setText(R.string.key_9);
                    b_6.setTextColor(Color.parseColor("#50000000"));
                    b_6.setBackgroundResource(R.drawable.keys_disabled);
                    b_6.setEnabled(false);
                    b_7.setText(R.string.key_0);
                    b_7.setTextColor(Color.parseColor("#50000000"));
                    b_7.setBackgroundResource(R.drawable.keys_disabled);
                    b_7.setEnabled(false);
                    b_8.setText(R.string.key_ext1_2);
                    b_9.setText(R.string.key_ext1_3);
                    b_0.setText(R.string.empty);
                    b_0.setBackgroundResource(R.drawable.backspace);
                    // A background resource of 0 removes the background, so b_delete goes blank
                    // while its backspace icon moves onto b_0. The same is done to b_caps,
                    // b_enter, b_shift, b_comma and b_dot below.
                    b_delete.setBackgroundResource(0);
                    b_q.setText(R.string.empty);
                    b_q.setBackgroundResource(R.drawable.tab);
                    b_w.setText(R.string.key_q);
                    b_w.setTextColor(Color.parseColor("#50000000"));
                    b_w.setBackgroundResource(R.drawable.keys_disabled);
                    b_w.setEnabled(false);
                    b_e.setText(R.string.key_w);
                    b_e.setTextColor(Color.parseColor("#50000000"));
                    b_e.setBackgroundResource(R.drawable.keys_disabled);
                    b_e.setEnabled(false);
                    b_r.setText(R.string.key_e);
                    b_r.setTextColor(Color.parseColor("#50000000"));
                    b_r.setBackgroundResource(R.drawable.keys_disabled);
                    b_r.setEnabled(false);
                    b_t.setText(R.string.key_disabled);
                    b_t.setTextColor(Color.parseColor("#50000000"));
                    b_t.setBackgroundResource(R.drawable.keys_disabled);
                    b_t.setEnabled(false);
                    b_y.setText(R.string.key_o);
                    b_y.setTextColor(Color.parseColor("#50000000"));
                    b_y.setBackgroundResource(R.drawable.keys_disabled);
                    b_y.setEnabled(false);
                    b_u.setText(R.string.key_p);
                    b_u.setTextColor(Color.parseColor("#50000000"));
                    b_u.setBackgroundResource(R.drawable.keys_disabled);
                    b_u.setEnabled(false);
                    // Keys that only change their text in both branches keep their background,
                    // colour and enabled state across toggles.
                    b_i.setText(R.string.key_ext2_1);
                    b_o.setText(R.string.key_ext2_2);
                    b_p.setText(R.string.key_ext2_3);
                    b_caps.setBackgroundResource(0);
                    b_a.setText(R.string.empty);
                    // The caps key appears on b_a and is shown disabled, which matches caps having
                    // just been cleared.
                    b_a.setBackgroundResource(R.drawable.caps_disabled);
                    b_a.setEnabled(false);
                    b_s.setText(R.string.key_a);
                    b_s.setTextColor(Color.parseColor("#50000000"));
                    b_s.setBackgroundResource(R.drawable.keys_disabled);
                    b_s.setEnabled(false);
                    b_d.setText(R.string.key_s);
                    b_d.setTextColor(Color.parseColor("#50000000"));
                    b_d.setBackgroundResource(R.drawable.keys_disabled);
                    b_d.setEnabled(false);
                    b_f.setText(R.string.key_disabled);
                    b_f.setTextColor(Color.parseColor("#50000000"));
                    b_f.setBackgroundResource(R.drawable.keys_disabled);
                    b_f.setEnabled(false);
                    b_g.setText(R.string.key_k);
                    b_g.setTextColor(Color.parseColor("#50000000"));
                    b_g.setBackgroundResource(R.drawable.keys_disabled);
                    b_g.setEnabled(false);
                    b_h.setText(R.string.key_l);
                    b_h.setTextColor(Color.parseColor("#50000000"));
                    b_h.setBackgroundResource(R.drawable.keys_disabled);
                    b_h.setEnabled(false);
                    b_j.setText(R.string.key_ext3_1);
                    b_k.setText(R.string.key_ext3_2);
                    b_l.setText(R.string.empty);
                    b_l.setBackgroundResource(R.drawable.enter);
                    b_enter.setBackgroundResource(0);
                    b_shift.setBackgroundResource(0);
                    b_z.setText(R.string.empty);
                    b_z.setBackgroundResource(R.drawable.shift_normal);
                    b_x.setText(R.string.key_z);
                    b_x.setTextColor(Color.parseColor("#50000000"));
                    b_x.setBackgroundResource(R.drawable.keys_disabled);
                    b_x.setEnabled(false);
                    b_c.setText(R.string.key_x);
                    b_c.setTextColor(Color.parseColor("#50000000"));
                    b_c.setBackgroundResource(R.drawable.keys_disabled);
                    b_c.setEnabled(false);
                    b_v.setText(R.string.key_disabled);
                    b_v.setTextColor(Color.parseColor("#50000000"));
                    b_v.setBackgroundResource(R.drawable.keys_disabled);
                    b_v.setEnabled(false);
                    b_b.setText(R.string.key_minus);
                    b_b.setTextColor(Color.parseColor("#50000000"));
                    b_b.setBackgroundResource(R.drawable.keys_disabled);
                    b_b.setEnabled(false);
                    b_n.setText(R.string.key_major);
                    b_n.setTextColor(Color.parseColor("#50000000"));
                    b_n.setBackgroundResource(R.drawable.keys_disabled);
                    b_n.setEnabled(false);
                    b_m.setText(R.string.key_ext4_1);
                    b_comma.setText(R.string.empty);
                    b_comma.setBackgroundResource(0);
                    b_dot.setText(R.string.empty);
                    b_dot.setBackgroundResource(0);
                    // "#50ffffff" is white at the same 80/255 alpha used for the grey keys. Ctrl
                    // is the only modifier button disabled here; alt is only reset to its normal
                    // look.
                    b_ctrl.setTextColor(Color.parseColor("#50ffffff"));
                    b_ctrl.setBackgroundResource(R.drawable.altctrl_disabled);
                    b_ctrl.setEnabled(false);
                    // Only the arrow icons change between the two modes. The arrow buttons are not
                    // disabled in either branch.
                    b_left.setBackgroundResource(R.drawable.arrowdown);
                    b_right.setBackgroundResource(R.drawable.arrowup);
                } else {
                    // Every attribute the extended branch changes has to be put back here, or it
                    // carries over into the normal layout. For example, b_0 gets back both its
                    // text and its keys background, and every key disabled above is enabled again.
                    b_1.setText(R.string.key_1);
                    //cambio la grafica tasti a seconda di quale stato della tastiera si trovi
                    b_2.setText(R.string.key_2);
                    b_2.setTextColor(Color.parseColor("#000000"));
                    b_2.setBackgroundResource(R.drawable.keys);
                    b_2.setEnabled(true);
                    b_3.setText(R.string.key_3);
                    b_3.setTextColor(Color.parseColor("#000000"));
                    b_3.setBackgroundResource(R.drawable.keys);
                    b_3.setEnabled(true);
                    b_4.setText(R.string.key_4);
                    b_4.setTextColor(Color.parseColor("#000000"));
                    b_4.setBackgroundResource(R.drawable.keys);
                    b_4.setEnabled(true);
                    b_5.setText(R.string.key_5);
                    b_5.setTextColor(Color.parseColor("#000000"));
                    b_5.setBackgroundResource(R.drawable.keys);
                    b_5.setEnabled(true);
                    b_6.setText(R.string.key_6);
                    b_6.setTextColor(Color.parseColor("#000000"));
                    b_6.setBackgroundResource(R.drawable.keys);
                    b_6.setEnabled(true);
                    b_7.setText(R.string.key_7);
                    b_7.setTextColor(Color.parseColor("#000000"));
                    b_7.setBackgroundResource(R.drawable.keys);
                    b_7.setEnabled(true);
                    b_8.setText(R.string.key_8);
                    b_9.setText(R.string.key_9);
                    b_0.setText(R.string.key_0);
                    b_0.setBackgroundResource(R.drawable.keys);
                    b_delete.setBackgroundResource(R.drawable.backspace);
                    b_q.setText(R.string.key_q);
                    b_q.setBackgroundResource(R.drawable.keys);
                    b_w.setText(R.string.key_w);
                    b_w.setTextColor(Color.parseColor("#000000"));
                    b_w.setBackgroundResource(R.drawable.keys);
                    b_w.setEnabled(true);
                    b_e.setText(R.string.key_e);
                    b_e.setTextColor(Color.parseColor("#000000"));
                    b_e.setBackgroundResource(R.drawable.keys);
                    b_e.setEnabled(true);
                    b_r.setText(R.string.key_r);
                    b_r.setTextColor(Color.parseColor("#000000"));
                    b_r.setBackgroundResource(R.drawable.keys);
                    b_r.setEnabled(true);
                    b_t.setText(R.string.key_t);
                    b_t.setTextColor(Color.parseColor("#000000"));
                    b_t.setBackgroundResource(R.drawable.keys);
                    b_t.setEnabled(true);
                    b_y.setText(R.string.key_y);
                    b_y.setTextColor(Color.parseColor("#000000"));
                    b_y.setBackgroundResource(R.drawable.keys);
                    b_y.setEnabled(true);
                    b_u.setText(R.string.key_u);
                    b_u.setTextColor(Color.parseColor("#000000"));
                    b_u.setBackgroundResource(R.drawable.keys);
                    b_u.setEnabled(true);
                    b_i.setText(R.string.key_i);
                    b_o.setText(R.string.key_o);
                    b_p.setText(R.string.key_p);
                    // With caps and shift cleared, their buttons go back to the normal drawables
                    // so the look matches the flags.
                    b_caps.setBackgroundResource(R.drawable.caps_normal);
                    b_a.setText(R.string.key_a);
                    b_a.setBackgroundResource(R.drawable.keys);
                    b_a.setEnabled(true);
                    b_s.setText(R.string.key_s);
                    b_s.setTextColor(Color.parseColor("#000000"));
                    b_s.setBackgroundResource(R.drawable.keys);
                    b_s.setEnabled(true);
                    b_d.setText(R.string.key_d);
                    b_d.setTextColor(Color.parseColor("#000000"));
                    b_d.setBackgroundResource(R.drawable.keys);
                    b_d.setEnabled(true);
                    b_f.setText(R.string.key_f);
                    b_f.setTextColor(Color.parseColor("#000000"));
                    b_f.setBackgroundResource(R.drawable.keys);
                    b_f.setEnabled(true);
                    b_g.setText(R.string.key_g);
                    b_g.setTextColor(Color.parseColor("#000000"));
                    b_g.setBackgroundResource(R.drawable.keys);
                    b_g.setEnabled(true);
                    b_h.setText(R.string.key_h);
                    b_h.setTextColor(Color.parseColor("#000000"));
                    b_h.setBackgroundResource(R.drawable.keys);
                    b_h.setEnabled(true);
                    b_j.setText(R.string.key_j);
                    b_k.setText(R.string.key_k);
                    b_l.setText(R.string.key_l);
                    b_l.setBackgroundResource(R.drawable.keys);
                    // Enter, shift and caps get their icons back on their own buttons, undoing the
                    // move done in extended mode.
                    b_enter.setBackgroundResource(R.drawable.enter);
                    b_shift.setBackgroundResource(R.drawable.shift_normal);
                    b_z.setText(R.string.key_z);
                    b_z.setBackgroundResource(R.drawable.keys);
                    b_x.setText(R.string.key_x);
                    b_x.setTextColor(Color.parseColor("#000000"));
                    b_x.setBackgroundResource(R.drawable.keys);
                    b_x.setEnabled(true);
                    b_c.setText(R.string.key_c);
                    b_c.setTextColor(Color.parseColor("#000000"));
                    b_c.setBackgroundResource(R.drawable.keys);
                    b_c.setEnabled(true);
                    b_v.setText(R.string.key_v);
                    b_v.setTextColor(Color.parseColor("#000000"));
                    b_v.setBackgroundResource(R.drawable.keys);
                    b_v.setEnabled(true);
                    b_b.setText(R.string.key_b);
                    b_b.setTextColor(Color.parseColor("#000000"));
                    b_b.setBackgroundResource(R.drawable.keys);
                    b_b.setEnabled(true);
                    b_n.setText(R.string.key_n);
                    b_n.setTextColor(Color.parseColor("#000000"));
                    b_n.setBackgroundResource(R.drawable.keys);
                    b_n.setEnabled(true);
                    b_m.setText(R.string.key_m);
                    b_comma.setText(R.string.key_minus);
                    b_comma.setBackgroundResource(R.drawable.keys);
                    b_dot.setText(R.string.key_major);
                    b_dot.setBackgroundResource(R.drawable.keys);
                    b_ctrl.setTextColor(Color.parseColor("#ffffff"));
                    b_ctrl.setBackgroundResource(R.drawable.altctrl_normal);
                    b_ctrl.setEnabled(true);
                    b_left.setBackgroundResource(R.drawable.arrowleft);
                    b_right.setBackgroundResource(R.drawable.arrowright);
                }
                // Returning true consumes the long press, so the space key's ordinary click is not
                // also delivered when the finger lifts.
                return true;
            }
        });
    }

}
