package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

//------------------------------------------------------------------------------------------------

public class Input extends InputMethodService {
    /**
     * The inflated keyboard layout that holds every key button. It must be set before row5_de runs
     * and before space is long pressed.
     */
    RelativeLayout qwerty_main;

    public boolean caps = false;        // caps not active
    public boolean shift = false;          // shift not active
    public boolean alt = false;         // alt not active
    public boolean ctrl = false;        // ctrl not active

    /**
     * True while the extended layout is shown. The space long press flips it and redraws the keys
     * to match.
     */
    public boolean qwerty_ext = false;  // extended layout not active

    /**
     * Labels the space key and registers its long press as the toggle between the basic and
     * extended layouts. qwerty_main must already hold every button id used here. Otherwise
     * findViewById returns null and the first call on that button throws.
     */
    private void row5_de () {
        final Button space = (Button) qwerty_main.findViewById(R.id.button_space);
        space.setText(R.string.space_german);
        space_key();
        // a long click on space toggles between the basic and the extended layout
        space.setOnLongClickListener(new View.OnLongClickListener() { public boolean onLongClick(View view) {
            // The mode flips on every long press, and all four modifier flags are cleared in both
            // directions so that no modifier carries over into the new layout.
            qwerty_ext = !qwerty_ext;
            caps = false;
            shift = false;
            ctrl = false;
            alt = false;

            // Buttons are looked up on each long press from the current qwerty_main. Only space is
            // captured once, when row5_de runs.
            Button one = (Button) qwerty_main.findViewById(R.id.button_1);
            Button two = (Button) qwerty_main.findViewById(R.id.button_2);
            Button three = (Button) qwerty_main.findViewById(R.id.button_3);
            Button four = (Button) qwerty_main.findViewById(R.id.button_4);
            Button five = (Button) qwerty_main.findViewById(R.id.button_5);
            Button six = (Button) qwerty_main.findViewById(R.id.button_6);
            Button seven = (Button) qwerty_main.findViewById(R.id.button_7);
            Button eight = (Button) qwerty_main.findViewById(R.id.button_8);
            Button nine = (Button) qwerty_main.findViewById(R.id.button_9);
            Button zero = (Button) qwerty_main.findViewById(R.id.button_0);
            Button q = (Button) qwerty_main.findViewById(R.id.button_q);
            Button w = (Button) qwerty_main.findViewById(R.id.button_w);
            Button e = (Button) qwerty_main.findViewById(R.id.button_e);
            Button r = (Button) qwerty_main.findViewById(R.id.button_r);
            Button t = (Button) qwerty_main.findViewById(R.id.button_t);
            Button y = (Button) qwerty_main.findViewById(R.id.button_y);
            Button u = (Button) qwerty_main.findViewById(R.id.button_u);
            Button i = (Button) qwerty_main.findViewById(R.id.button_i);
            Button o = (Button) qwerty_main.findViewById(R.id.button_o);
            Button p = (Button) qwerty_main.findViewById(R.id.button_p);
            // The 2 suffix keeps these Button names apart from the boolean fields caps, ctrl and
            // alt.
            Button caps2 = (Button) qwerty_main.findViewById(R.id.button_caps);
            Button a = (Button) qwerty_main.findViewById(R.id.button_a);
            a.setBackgroundResource(R.drawable.caps_normal);
            Button s = (Button) qwerty_main.findViewById(R.id.button_s);
            Button d = (Button) qwerty_main.findViewById(R.id.button_d);
            Button f = (Button) qwerty_main.findViewById(R.id.button_f);
            Button g = (Button) qwerty_main.findViewById(R.id.button_g);
            Button h = (Button) qwerty_main.findViewById(R.id.button_h);
            Button j = (Button) qwerty_main.findViewById(R.id.button_j);
            Button k = (Button) qwerty_main.findViewById(R.id.button_k);
            Button l = (Button) qwerty_main.findViewById(R.id.button_l);
            Button enter = (Button) qwerty_main.findViewById(R.id.button_enter);
            // This local Button shadows the boolean field shift for the rest of the listener, so
            // from here on any use of shift means the Button. The field itself is cleared above,
            // before this declaration.
            Button shift = (Button) qwerty_main.findViewById(R.id.button_shift);
            // The shift key is always drawn in its normal state after a toggle, matching the
            // cleared shift flag.
            shift.setBackgroundResource(R.drawable.shift_normal);
            Button z = (Button) qwerty_main.findViewById(R.id.button_z);
            Button x = (Button) qwerty_main.findViewById(R.id.button_x);
            Button c = (Button) qwerty_main.findViewById(R.id.button_c);
            Button v = (Button) qwerty_main.findViewById(R.id.button_v);
            Button b = (Button) qwerty_main.findViewById(R.id.button_b);
            Button n = (Button) qwerty_main.findViewById(R.id.button_n);
            Button m = (Button) qwerty_main.findViewById(R.id.button_m);
            Button comma = (Button) qwerty_main.findViewById(R.id.button_comma);
            Button dot = (Button) qwerty_main.findViewById(R.id.button_dot);
            Button ctrl2 = (Button) qwerty_main.findViewById(R.id.button_ctrl);
            Button alt2 = (Button) qwerty_main.findViewById(R.id.button_alt);
            // Alt is always drawn normal after a toggle, matching the cleared alt flag. The ctrl
            // background is set in each branch instead, because ctrl is also disabled in extended
            // mode.
            alt2.setBackgroundResource(R.drawable.altctrl_normal);
            Button keyb2 = (Button) qwerty_main.findViewById(R.id.button_left);
            Button flip2 = (Button) qwerty_main.findViewById(R.id.button_right);
            // In extended mode only one, nine, zero, o, p, k, l, enter, y and comma get new
            // labels. The greyed keys keep a label but cannot be pressed until the basic branch
            // enables them again.
            if (qwerty_ext) {  // extended "German" layout
                one.setText(R.string.key_ext1_1_de);
                two.setText(R.string.key_1_de);
                // In parseColor's #AARRGGBB form, alpha 0x50 is 80 of 255, about 31 percent, so
                // the label is drawn as faint black on a disabled key.
                two.setTextColor(Color.parseColor("#50000000"));
                two.setBackgroundResource(R.drawable.keys_disabled);
                two.setEnabled(false);
                three.setText(R.string.key_2_de);
                three.setTextColor(Color.parseColor("#50000000"));
                three.setBackgroundResource(R.drawable.keys_disabled);
                three.setEnabled(false);
                four.setText(R.string.key_3_de);
                four.setTextColor(Color.parseColor("#50000000"));
                four.setBackgroundResource(R.drawable.keys_disabled);
                four.setEnabled(false);
                five.setText(R.string.key_disabled);
                five.setTextColor(Color.parseColor("#50000000"));
                five.setBackgroundResource(R.drawable.keys_disabled);
                five.setEnabled(false);
                six.setText(R.string.key_8_de);
                six.setTextColor(Color.parseColor("#50000000"));
                six.setBackgroundResource(R.drawable.keys_disabled);
                six.setEnabled(false);
                seven.setText(R.string.key_9_de);
                seven.setTextColor(Color.parseColor("#50000000"));
                seven.setBackgroundResource(R.drawable.keys_disabled);
                seven.setEnabled(false);
                eight.setText(R.string.key_0_de);
                eight.setTextColor(Color.parseColor("#50000000"));
                eight.setBackgroundResource(R.drawable.keys_disabled);
                eight.setEnabled(false);
                nine.setText(R.string.key_ext1_2_de);
                zero.setText(R.string.key_ext1_3_de);
                // q becomes a tab key with no text. The basic branch gives it back its letter and
                // the key background.
                q.setText(R.string.empty);
                q.setBackgroundResource(R.drawable.tab);
                w.setText(R.string.key_q_de);
                w.setTextColor(Color.parseColor("#50000000"));
                w.setBackgroundResource(R.drawable.keys_disabled);
                w.setEnabled(false);
                e.setText(R.string.key_w_de);
                e.setTextColor(Color.parseColor("#50000000"));
                e.setBackgroundResource(R.drawable.keys_disabled);
                e.setEnabled(false);
                r.setText(R.string.key_e_de);
                r.setTextColor(Color.parseColor("#50000000"));
                r.setBackgroundResource(R.drawable.keys_disabled);
                r.setEnabled(false);
                t.setText(R.string.key_disabled);
                t.setTextColor(Color.parseColor("#50000000"));
                t.setBackgroundResource(R.drawable.keys_disabled);
                t.setEnabled(false);
                z.setText(R.string.key_i_de);
                z.setTextColor(Color.parseColor("#50000000"));
                z.setBackgroundResource(R.drawable.keys_disabled);
                z.setEnabled(false);
                u.setText(R.string.key_o_de);
                u.setTextColor(Color.parseColor("#50000000"));
                u.setBackgroundResource(R.drawable.keys_disabled);
                u.setEnabled(false);
                i.setText(R.string.key_p_de);
                i.setTextColor(Color.parseColor("#50000000"));
                i.setBackgroundResource(R.drawable.keys_disabled);
                i.setEnabled(false);
                o.setText(R.string.key_ext2_1_de);
                p.setText(R.string.key_ext2_2_de);
                // A resource id of 0 removes the background, so the caps key shows no image. The
                // caps image is shown on a instead, at the next steps.
                caps2.setBackgroundResource(0);
                a.setText(R.string.empty);
                // Text is emptied so only the caps image shows on a. The basic branch gives a its
                // letter and the plain key background again.
                a.setBackgroundResource(R.drawable.caps_normal);
                s.setText(R.string.key_a_de);
                s.setTextColor(Color.parseColor("#50000000"));
                s.setBackgroundResource(R.drawable.keys_disabled);
                s.setEnabled(false);
                d.setText(R.string.key_s_de);
                d.setTextColor(Color.parseColor("#50000000"));
                d.setBackgroundResource(R.drawable.keys_disabled);
                d.setEnabled(false);
                f.setText(R.string.key_disabled);
                f.setTextColor(Color.parseColor("#50000000"));
                f.setBackgroundResource(R.drawable.keys_disabled);
                f.setEnabled(false);
                g.setText(R.string.key_j_de);
                g.setTextColor(Color.parseColor("#50000000"));
                g.setBackgroundResource(R.drawable.keys_disabled);
                g.setEnabled(false);
                h.setText(R.string.key_k_de);
                h.setTextColor(Color.parseColor("#50000000"));
                h.setBackgroundResource(R.drawable.keys_disabled);
                h.setEnabled(false);
                j.setText(R.string.key_l_de);
                j.setTextColor(Color.parseColor("#50000000"));
                j.setBackgroundResource(R.drawable.keys_disabled);
                j.setEnabled(false);
                k.setText(R.string.key_ext3_1_de);
                l.setText(R.string.key_ext3_2_de);
                // In extended mode enter becomes a labelled plain key. The basic branch empties
                // the text again and restores the enter image.
                enter.setText(R.string.key_ext3_3_de);
                enter.setBackgroundResource(R.drawable.keys);
                y.setText(R.string.key_ext4_1_de);
                x.setText(R.string.key_z_de);
                x.setTextColor(Color.parseColor("#50000000"));
                x.setBackgroundResource(R.drawable.keys_disabled);
                x.setEnabled(false);
                c.setText(R.string.key_x_de);
                c.setTextColor(Color.parseColor("#50000000"));
                c.setBackgroundResource(R.drawable.keys_disabled);
                c.setEnabled(false);
                v.setText(R.string.key_disabled);
                v.setTextColor(Color.parseColor("#50000000"));
                v.setBackgroundResource(R.drawable.keys_disabled);
                v.setEnabled(false);
                b.setText(R.string.key_m_de);
                b.setTextColor(Color.parseColor("#50000000"));
                b.setBackgroundResource(R.drawable.keys_disabled);
                b.setEnabled(false);
                n.setText(R.string.key_comma_de);
                n.setTextColor(Color.parseColor("#50000000"));
                n.setBackgroundResource(R.drawable.keys_disabled);
                n.setEnabled(false);
                m.setText(R.string.key_dot_de);
                m.setTextColor(Color.parseColor("#50000000"));
                m.setBackgroundResource(R.drawable.keys_disabled);
                m.setEnabled(false);
                comma.setText(R.string.key_ext4_2_de);
                dot.setText(R.string.empty);
                // With empty text and no background, the dot key shows nothing in extended mode.
                dot.setBackgroundResource(0);
                // ctrl is greyed and disabled only in extended mode. Alt stays usable in both
                // layouts, since the branches never disable it.
                ctrl2.setTextColor(Color.parseColor("#50ffffff"));
                ctrl2.setBackgroundResource(R.drawable.altctrl_disabled);
                ctrl2.setEnabled(false);
                // The left and right arrow keys show down and up arrows in extended mode. The
                // basic branch puts the left and right images back.
                keyb2.setBackgroundResource(R.drawable.arrowdown);
                flip2.setBackgroundResource(R.drawable.arrowup);
            }
            else {  //basic "German" keyboard
                // Every property the extended branch changes must be set back here, or the
                // extended look and disabled state outlive the toggle. Keys that only got a new
                // label there (one, nine, zero, o, p, k, l, y, comma) need only their text
                // restored.
                one.setText(R.string.key_1_de);
                two.setText(R.string.key_2_de);
                // Full opaque black, undoing the faint text set in extended mode.
                two.setTextColor(Color.parseColor("#000000"));
                two.setBackgroundResource(R.drawable.keys);
                // Re-enabled because the extended branch disabled this key.
                two.setEnabled(true);
                three.setText(R.string.key_3_de);
                three.setTextColor(Color.parseColor("#000000"));
                three.setBackgroundResource(R.drawable.keys);
                three.setEnabled(true);
                four.setText(R.string.key_4_de);
                four.setTextColor(Color.parseColor("#000000"));
                four.setBackgroundResource(R.drawable.keys);
                four.setEnabled(true);
                five.setText(R.string.key_5_de);
                five.setTextColor(Color.parseColor("#000000"));
                five.setBackgroundResource(R.drawable.keys);
                five.setEnabled(true);
                six.setText(R.string.key_6_de);
                six.setTextColor(Color.parseColor("#000000"));
                six.setBackgroundResource(R.drawable.keys);
                six.setEnabled(true);
                seven.setText(R.string.key_7_de);
                seven.setTextColor(Color.parseColor("#000000"));
                seven.setBackgroundResource(R.drawable.keys);
                seven.setEnabled(true);
                eight.setText(R.string.key_8_de);
                eight.setTextColor(Color.parseColor("#000000"));
                eight.setBackgroundResource(R.drawable.keys);
                eight.setEnabled(true);
                nine.setText(R.string.key_9_de);
                zero.setText(R.string.key_0_de);
                q.setText(R.string.key_q_de);
                q.setBackgroundResource(R.drawable.keys);
                w.setText(R.string.key_w_de);
                w.setTextColor(Color.parseColor("#000000"));
                w.setBackgroundResource(R.drawable.keys);
                w.setEnabled(true);
                e.setText(R.string.key_e_de);
                e.setTextColor(Color.parseColor("#000000"));
                e.setBackgroundResource(R.drawable.keys);
                e.setEnabled(true);
                r.setText(R.string.key_r_de);
                r.setTextColor(Color.parseColor("#000000"));
                r.setBackgroundResource(R.drawable.keys);
                r.setEnabled(true);
                t.setText(R.string.key_t_de);
                t.setTextColor(Color.parseColor("#000000"));
                t.setBackgroundResource(R.drawable.keys);
                t.setEnabled(true);
                z.setText(R.string.key_z_de);
                z.setTextColor(Color.parseColor("#000000"));
                z.setBackgroundResource(R.drawable.keys);
                z.setEnabled(true);
                u.setText(R.string.key_u_de);
                u.setTextColor(Color.parseColor("#000000"));
                u.setBackgroundResource(R.drawable.keys);
                u.setEnabled(true);
                i.setText(R.string.key_i_de);
                i.setTextColor(Color.parseColor("#000000"));
                i.setBackgroundResource(R.drawable.keys);
                i.setEnabled(true);
                o.setText(R.string.key_o_de);
                p.setText(R.string.key_p_de);
                caps2.setBackgroundResource(R.drawable.caps_normal);
                a.setText(R.string.key_a_de);
                a.setBackgroundResource(R.drawable.keys);
                s.setText(R.string.key_s_de);
                s.setTextColor(Color.parseColor("#000000"));
                s.setBackgroundResource(R.drawable.keys);
                s.setEnabled(true);
                d.setText(R.string.key_d_de);
                d.setTextColor(Color.parseColor("#000000"));
                d.setBackgroundResource(R.drawable.keys);
                d.setEnabled(true);
                f.setText(R.string.key_f_de);
                f.setTextColor(Color.parseColor("#000000"));
                f.setBackgroundResource(R.drawable.keys);
                f.setEnabled(true);
                g.setText(R.string.key_g_de);
                g.setTextColor(Color.parseColor("#000000"));
                g.setBackgroundResource(R.drawable.keys);
                g.setEnabled(true);
                h.setText(R.string.key_h_de);
                h.setTextColor(Color.parseColor("#000000"));
                h.setBackgroundResource(R.drawable.keys);
                h.setEnabled(true);
                j.setText(R.string.key_j_de);
                j.setTextColor(Color.parseColor("#000000"));
                j.setBackgroundResource(R.drawable.keys);
                j.setEnabled(true);
                k.setText(R.string.key_k_de);
                l.setText(R.string.key_l_de);
                enter.setText(R.string.empty);
                enter.setBackgroundResource(R.drawable.enter);
                y.setText(R.string.key_y_de);
                x.setText(R.string.key_x_de);
                x.setTextColor(Color.parseColor("#000000"));
                x.setBackgroundResource(R.drawable.keys);
                x.setEnabled(true);
                c.setText(R.string.key_c_de);
                c.setTextColor(Color.parseColor("#000000"));
                c.setBackgroundResource(R.drawable.keys);
                c.setEnabled(true);
                v.setText(R.string.key_v_de);
                v.setTextColor(Color.parseColor("#000000"));
                v.setBackgroundResource(R.drawable.keys);
                v.setEnabled(true);
                b.setText(R.string.key_b_de);
                b.setTextColor(Color.parseColor("#000000"));
                b.setBackgroundResource(R.drawable.keys);
                b.setEnabled(true);
                n.setText(R.string.key_n_de);
                n.setTextColor(Color.parseColor("#000000"));
                n.setBackgroundResource(R.drawable.keys);
                n.setEnabled(true);
                m.setText(R.string.key_m_de);
                m.setTextColor(Color.parseColor("#000000"));
                m.setBackgroundResource(R.drawable.keys);
                m.setEnabled(true);
                comma.setText(R.string.key_comma_de);
                dot.setText(R.string.key_dot_de);
                dot.setBackgroundResource(R.drawable.keys);
                // White at full opacity, undoing the faint text ctrl gets in extended mode.
                ctrl2.setTextColor(Color.parseColor("#ffffff"));
                ctrl2.setBackgroundResource(R.drawable.altctrl_normal);
                ctrl2.setEnabled(true);
                keyb2.setBackgroundResource(R.drawable.arrowleft);
                flip2.setBackgroundResource(R.drawable.arrowright);
            }
            // Returning true consumes the long press, so the press is not also delivered as an
            // ordinary click on space.
            return true;  } });
    } //row5_de

}
