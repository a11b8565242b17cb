package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Keyboard input method service. The flags below track modifier state and which key layout is on
 * screen, and the long-press handler on the space key keeps them in step with the buttons.
 */
public class Input extends InputMethodService {
    
	/**
	 * Root view that every key lookup goes through. It must hold the inflated keyboard before
	 * row5_uk runs, or the first findViewById call throws a NullPointerException.
	 */
	RelativeLayout qwerty_main;
	
	// Status
	public boolean caps = false;
	public boolean shift = false;
	public boolean alt = false;
	public boolean ctrl = false;
	/**
	 * True while the extended layout is shown. In this file it changes only in the space
	 * long-press handler.
	 */
	public boolean qwerty_ext = false;

    /**
     * Sets up the space key of the bottom row and attaches the long-press handler that switches
     * between the normal and extended layouts.
     */
    private void row5_uk() {

        // GET BUTTONS IDS
        Button buttonSpace = (Button) qwerty_main.findViewById(R.id.button_space);

        // SET TEXT
        buttonSpace.setText(R.string.space_english);

        space_key();

        // Long press toggles the extended key layout
        buttonSpace.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {

                // The toggle runs before the branch below, so the branch reads the new value: the
                // first long press goes to the extended layout and the next one comes back.
                qwerty_ext = !qwerty_ext;

                // All modifiers are cleared on every switch, so no caps, shift, ctrl or alt state
                // carries from one layout into the other.
                caps = false;
                shift = false;
                ctrl = false;
                alt = false;

                // The buttons are looked up again on each long press. Every id must exist inside
                // qwerty_main, or findViewById returns null and the first setter on that button
                // throws.
                Button button_1 = (Button) qwerty_main.findViewById(R.id.button_1);
                Button button_2 = (Button) qwerty_main.findViewById(R.id.button_2);
                Button button_3 = (Button) qwerty_main.findViewById(R.id.button_3);
                Button button_4 = (Button) qwerty_main.findViewById(R.id.button_4);
                Button button_5 = (Button) qwerty_main.findViewById(R.id.button_5);
                Button button_6 = (Button) qwerty_main.findViewById(R.id.button_6);
                Button button_7 = (Button) qwerty_main.findViewById(R.id.button_7);
                Button button_8 = (Button) qwerty_main.findViewById(R.id.button_8);
                Button button_9 = (Button) qwerty_main.findViewById(R.id.button_9);
                Button button_0 = (Button) qwerty_main.findViewById(R.id.button_0);
                Button button_q = (Button) qwerty_main.findViewById(R.id.button_q);
                Button button_w = (Button) qwerty_main.findViewById(R.id.button_w);
                Button button_e = (Button) qwerty_main.findViewById(R.id.button_e);
                Button button_r = (Button) qwerty_main.findViewById(R.id.button_r);
                Button button_t = (Button) qwerty_main.findViewById(R.id.button_t);
                Button button_y = (Button) qwerty_main.findViewById(R.id.button_y);
                Button button_u = (Button) qwerty_main.findViewById(R.id.button_u);
                Button button_i = (Button) qwerty_main.findViewById(R.id.button_i);
                Button button_o = (Button) qwerty_main.findViewById(R.id.button_o);
                Button button_p = (Button) qwerty_main.findViewById(R.id.button_p);
                Button button_caps = (Button) qwerty_main.findViewById(R.id.button_caps);
                Button button_a = (Button) qwerty_main.findViewById(R.id.button_a);
                Button button_s = (Button) qwerty_main.findViewById(R.id.button_s);
                Button button_d = (Button) qwerty_main.findViewById(R.id.button_d);
                Button button_f = (Button) qwerty_main.findViewById(R.id.button_f);
                Button button_g = (Button) qwerty_main.findViewById(R.id.button_g);
                Button button_h = (Button) qwerty_main.findViewById(R.id.button_h);
                Button button_j = (Button) qwerty_main.findViewById(R.id.button_j);
                Button button_k = (Button) qwerty_main.findViewById(R.id.button_k);
                Button button_l = (Button) qwerty_main.findViewById(R.id.button_l);
                Button button_enter = (Button) qwerty_main.findViewById(R.id.button_enter);
                Button button_shift = (Button) qwerty_main.findViewById(R.id.button_shift);
                // This reset sits outside the branch, so the shift key shows its normal graphic in
                // both layouts, matching shift = false above.
                button_shift.setBackgroundResource(R.drawable.shift_normal);
                Button button_z = (Button) qwerty_main.findViewById(R.id.button_z);
                Button button_x = (Button) qwerty_main.findViewById(R.id.button_x);
                Button button_c = (Button) qwerty_main.findViewById(R.id.button_c);
                Button button_v = (Button) qwerty_main.findViewById(R.id.button_v);
                Button button_b = (Button) qwerty_main.findViewById(R.id.button_b);
                Button button_n = (Button) qwerty_main.findViewById(R.id.button_n);
                Button button_m = (Button) qwerty_main.findViewById(R.id.button_m);
                Button button_comma = (Button) qwerty_main.findViewById(R.id.button_comma);
                Button button_dot = (Button) qwerty_main.findViewById(R.id.button_dot);
                Button button_ctrl = (Button) qwerty_main.findViewById(R.id.button_ctrl);
                Button button_alt = (Button) qwerty_main.findViewById(R.id.button_alt);
                // Alt is reset the same way in both layouts and, unlike ctrl, is never disabled
                // below.
                button_alt.setBackgroundResource(R.drawable.altctrl_normal);
                Button button_left = (Button) qwerty_main.findViewById(R.id.button_left);
                Button button_right = (Button) qwerty_main.findViewById(R.id.button_right);


                // Each branch must put back every property the other one changes (text, text
                // colour, background, enabled). A property set in only one branch would stay stuck
                // after toggling back.
                if (qwerty_ext) {
                    button_1.setText(R.string.key_ext1_1_uk);
                    button_2.setText(R.string.key_1_uk);
                    // #AARRGGBB: alpha 0x50 is 80/255, about 31% opacity, so the label is black at
                    // roughly a third strength.
                    button_2.setTextColor(Color.parseColor("#50000000")); // faded black
                    button_2.setBackgroundResource(R.drawable.keys_disabled);
                    // A disabled button gets no click events, so these faded keys are display only
                    // while the extended layout is up.
                    button_2.setEnabled(false);
                    button_3.setText(R.string.key_2_uk);
                    button_3.setTextColor(Color.parseColor("#50000000"));
                    button_3.setBackgroundResource(R.drawable.keys_disabled);
                    button_3.setEnabled(false);
                    button_4.setText(R.string.key_3_uk);
                    button_4.setTextColor(Color.parseColor("#50000000"));
                    button_4.setBackgroundResource(R.drawable.keys_disabled);
                    button_4.setEnabled(false);
                    // This key shows the key_disabled label rather than a neighbour's label,
                    // leaving a gap between the key_3 and key_8 labels.
                    button_5.setText(R.string.key_disabled);
                    button_5.setTextColor(Color.parseColor("#50000000"));
                    button_5.setBackgroundResource(R.drawable.keys_disabled);
                    button_5.setEnabled(false);
                    button_6.setText(R.string.key_8_uk);
                    button_6.setTextColor(Color.parseColor("#50000000"));
                    button_6.setBackgroundResource(R.drawable.keys_disabled);
                    button_6.setEnabled(false);
                    button_7.setText(R.string.key_9_uk);
                    button_7.setTextColor(Color.parseColor("#50000000"));
                    button_7.setBackgroundResource(R.drawable.keys_disabled);
                    button_7.setEnabled(false);
                    button_8.setText(R.string.key_0_uk);
                    button_8.setTextColor(Color.parseColor("#50000000"));
                    button_8.setBackgroundResource(R.drawable.keys_disabled);
                    button_8.setEnabled(false);
                    button_9.setText(R.string.key_ext1_2_uk);
                    button_0.setText(R.string.key_ext1_3_uk);
                    // Q takes the tab graphic and A takes the caps graphic, while W, E, R and the
                    // rest show the labels of the key to their left. The letter rows therefore
                    // look shifted one key to the right.
                    button_q.setText(R.string.empty);
                    button_q.setBackgroundResource(R.drawable.tab);
                    button_w.setText(R.string.key_q_uk);
                    button_w.setTextColor(Color.parseColor("#50000000"));
                    button_w.setBackgroundResource(R.drawable.keys_disabled);
                    button_w.setEnabled(false);
                    button_e.setText(R.string.key_w_uk);
                    button_e.setTextColor(Color.parseColor("#50000000"));
                    button_e.setBackgroundResource(R.drawable.keys_disabled);
                    button_e.setEnabled(false);
                    button_r.setText(R.string.key_e_uk);
                    button_r.setTextColor(Color.parseColor("#50000000"));
                    button_r.setBackgroundResource(R.drawable.keys_disabled);
                    button_r.setEnabled(false);
                    button_t.setText(R.string.key_disabled);
                    button_t.setTextColor(Color.parseColor("#50000000"));
                    button_t.setBackgroundResource(R.drawable.keys_disabled);
                    button_t.setEnabled(false);
                    button_y.setText(R.string.key_i_uk);
                    button_y.setTextColor(Color.parseColor("#50000000"));
                    button_y.setBackgroundResource(R.drawable.keys_disabled);
                    button_y.setEnabled(false);
                    button_u.setText(R.string.key_o_uk);
                    button_u.setTextColor(Color.parseColor("#50000000"));
                    button_u.setBackgroundResource(R.drawable.keys_disabled);
                    button_u.setEnabled(false);
                    button_i.setText(R.string.key_p_uk);
                    button_i.setTextColor(Color.parseColor("#50000000"));
                    button_i.setBackgroundResource(R.drawable.keys_disabled);
                    button_i.setEnabled(false);
                    button_o.setText(R.string.key_ext2_1_uk);
                    button_p.setText(R.string.key_ext2_2_uk);
                    // Resource id 0 removes the caps key's background. Its graphic moves to
                    // button_a.
                    button_caps.setBackgroundResource(0);
                    button_a.setText(R.string.empty);
                    button_a.setBackgroundResource(R.drawable.caps_disabled);
                    button_a.setEnabled(false);
                    button_s.setText(R.string.key_a_uk);
                    button_s.setTextColor(Color.parseColor("#50000000"));
                    button_s.setBackgroundResource(R.drawable.keys_disabled);
                    button_s.setEnabled(false);
                    button_d.setText(R.string.key_s_uk);
                    button_d.setTextColor(Color.parseColor("#50000000"));
                    button_d.setBackgroundResource(R.drawable.keys_disabled);
                    button_d.setEnabled(false);
                    button_f.setText(R.string.key_disabled);
                    button_f.setTextColor(Color.parseColor("#50000000"));
                    button_f.setBackgroundResource(R.drawable.keys_disabled);
                    button_f.setEnabled(false);
                    button_g.setText(R.string.key_j_uk);
                    button_g.setTextColor(Color.parseColor("#50000000"));
                    button_g.setBackgroundResource(R.drawable.keys_disabled);
                    button_g.setEnabled(false);
                    button_h.setText(R.string.key_k_uk);
                    button_h.setTextColor(Color.parseColor("#50000000"));
                    button_h.setBackgroundResource(R.drawable.keys_disabled);
                    button_h.setEnabled(false);
                    button_j.setText(R.string.key_l_uk);
                    button_j.setTextColor(Color.parseColor("#50000000"));
                    button_j.setBackgroundResource(R.drawable.keys_disabled);
                    button_j.setEnabled(false);
                    // Like button_1, 9, 0, o, p, l, z and comma, this key only changes its label
                    // and stays enabled in both layouts.
                    button_k.setText(R.string.key_ext3_1_uk);
                    button_l.setText(R.string.key_ext3_2_uk);
                    // Enter switches from its graphic to a text label on a plain key background.
                    // The other branch clears the text and puts the enter graphic back.
                    button_enter.setText(R.string.key_ext3_3_uk);
                    button_enter.setBackgroundResource(R.drawable.keys);
                    button_z.setText(R.string.key_ext4_1_uk);
                    button_x.setText(R.string.key_z_uk);
                    button_x.setTextColor(Color.parseColor("#50000000"));
                    button_x.setBackgroundResource(R.drawable.keys_disabled);
                    button_x.setEnabled(false);
                    button_c.setText(R.string.key_x_uk);
                    button_c.setTextColor(Color.parseColor("#50000000"));
                    button_c.setBackgroundResource(R.drawable.keys_disabled);
                    button_c.setEnabled(false);
                    button_v.setText(R.string.key_disabled);
                    button_v.setTextColor(Color.parseColor("#50000000"));
                    button_v.setBackgroundResource(R.drawable.keys_disabled);
                    button_v.setEnabled(false);
                    button_b.setText(R.string.key_m_uk);
                    button_b.setTextColor(Color.parseColor("#50000000"));
                    button_b.setBackgroundResource(R.drawable.keys_disabled);
                    button_b.setEnabled(false);
                    button_n.setText(R.string.key_comma_uk);
                    button_n.setTextColor(Color.parseColor("#50000000"));
                    button_n.setBackgroundResource(R.drawable.keys_disabled);
                    button_n.setEnabled(false);
                    button_m.setText(R.string.key_dot_uk);
                    button_m.setTextColor(Color.parseColor("#50000000"));
                    button_m.setBackgroundResource(R.drawable.keys_disabled);
                    button_m.setEnabled(false);
                    button_comma.setText(R.string.key_ext4_2_uk);
                    button_dot.setText(R.string.empty);
                    // The dot key loses both its label and its background in this layout.
                    button_dot.setBackgroundResource(0);
                    // Ctrl is faded with white at alpha 0x50 and disabled. Since ctrl was just
                    // cleared, it cannot be turned on while the extended layout is shown.
                    button_ctrl.setTextColor(Color.parseColor("#50ffffff"));
                    button_ctrl.setBackgroundResource(R.drawable.altctrl_disabled);
                    button_ctrl.setEnabled(false);
                    // The left and right arrow keys show the down and up graphics instead.
                    button_left.setBackgroundResource(R.drawable.arrowdown);
                    button_right.setBackgroundResource(R.drawable.arrowup);

                }
                else {
                    // Restores the normal layout. Every key that the extended branch faded or
                    // disabled gets its own label, black text, the plain key background and
                    // enabled = true.
                    button_1.setText(R.string.key_1_uk);
                    button_2.setText(R.string.key_2_uk);
                    // A six-digit colour gets full alpha, so #000000 is opaque black. This undoes
                    // the 0x50 alpha set in the extended layout.
                    button_2.setTextColor(Color.parseColor("#000000")); // black
                    button_2.setBackgroundResource(R.drawable.keys);
                    button_2.setEnabled(true);
                    button_3.setText(R.string.key_3_uk);
                    button_3.setTextColor(Color.parseColor("#000000")); // black
                    button_3.setBackgroundResource(R.drawable.keys);
                    button_3.setEnabled(true);
                    button_4.setText(R.string.key_4_uk);
                    button_4.setTextColor(Color.parseColor("#000000")); // black
                    button_4.setBackgroundResource(R.drawable.keys);
                    button_4.setEnabled(true);
                    button_5.setText(R.string.key_5_uk);
                    button_5.setTextColor(Color.parseColor("#000000")); // black
                    button_5.setBackgroundResource(R.drawable.keys);
                    button_5.setEnabled(true);
                    button_6.setText(R.string.key_6_uk);
                    button_6.setTextColor(Color.parseColor("#000000")); // black
                    button_6.setBackgroundResource(R.drawable.keys);
                    button_6.setEnabled(true);
                    button_7.setText(R.string.key_7_uk);
                    button_7.setTextColor(Color.parseColor("#000000")); // black
                    button_7.setBackgroundResource(R.drawable.keys);
                    button_7.setEnabled(true);
                    button_8.setText(R.string.key_8_uk);
                    button_8.setTextColor(Color.parseColor("#000000")); // black
                    button_8.setBackgroundResource(R.drawable.keys);
                    button_8.setEnabled(true);
                    button_9.setText(R.string.key_9_uk);
                    button_0.setText(R.string.key_0_uk);
                    button_q.setText(R.string.key_q_uk);
                    // Q gets the plain key background back in place of the tab graphic.
                    button_q.setBackgroundResource(R.drawable.keys);
                    button_w.setText(R.string.key_w_uk);
                    button_w.setTextColor(Color.parseColor("#000000")); // black
                    button_w.setBackgroundResource(R.drawable.keys);
                    button_w.setEnabled(true);
                    button_e.setText(R.string.key_e_uk);
                    button_e.setTextColor(Color.parseColor("#000000")); // black
                    button_e.setBackgroundResource(R.drawable.keys);
                    button_e.setEnabled(true);
                    button_r.setText(R.string.key_r_uk);
                    button_r.setTextColor(Color.parseColor("#000000")); // black
                    button_r.setBackgroundResource(R.drawable.keys);
                    button_r.setEnabled(true);
                    button_t.setText(R.string.key_t_uk);
                    button_t.setTextColor(Color.parseColor("#000000")); // black
                    button_t.setBackgroundResource(R.drawable.keys);
                    button_t.setEnabled(true);
                    button_y.setText(R.string.key_y_uk);
                    button_y.setTextColor(Color.parseColor("#000000")); // black
                    button_y.setBackgroundResource(R.drawable.keys);
                    button_y.setEnabled(true);
                    button_u.setText(R.string.key_u_uk);
                    button_u.setTextColor(Color.parseColor("#000000")); // black
                    button_u.setBackgroundResource(R.drawable.keys);
                    button_u.setEnabled(true);
                    button_i.setText(R.string.key_i_uk);
                    button_i.setTextColor(Color.parseColor("#000000")); // black
                    button_i.setBackgroundResource(R.drawable.keys);
                    button_i.setEnabled(true);
                    button_o.setText(R.string.key_o_uk);
                    button_p.setText(R.string.key_p_uk);
                    // The caps key always returns to its normal graphic, because the caps flag was
                    // cleared above.
                    button_caps.setBackgroundResource(R.drawable.caps_normal);
                    button_a.setText(R.string.key_a_uk);
                    // Button_a gives up the caps graphic. Its text colour was never changed, so
                    // only its label, background and enabled state need restoring.
                    button_a.setBackgroundResource(R.drawable.keys);
                    button_a.setEnabled(true);
                    button_s.setText(R.string.key_s_uk);
                    button_s.setTextColor(Color.parseColor("#000000")); // black
                    button_s.setBackgroundResource(R.drawable.keys);
                    button_s.setEnabled(true);
                    button_d.setText(R.string.key_d_uk);
                    button_d.setTextColor(Color.parseColor("#000000")); // black
                    button_d.setBackgroundResource(R.drawable.keys);
                    button_d.setEnabled(true);
                    button_f.setText(R.string.key_f_uk);
                    button_f.setTextColor(Color.parseColor("#000000")); // black
                    button_f.setBackgroundResource(R.drawable.keys);
                    button_f.setEnabled(true);
                    button_g.setText(R.string.key_g_uk);
                    button_g.setTextColor(Color.parseColor("#000000")); // black
                    button_g.setBackgroundResource(R.drawable.keys);
                    button_g.setEnabled(true);
                    button_h.setText(R.string.key_h_uk);
                    button_h.setTextColor(Color.parseColor("#000000")); // black
                    button_h.setBackgroundResource(R.drawable.keys);
                    button_h.setEnabled(true);
                    button_j.setText(R.string.key_j_uk);
                    button_j.setTextColor(Color.parseColor("#000000")); // black
                    button_j.setBackgroundResource(R.drawable.keys);
                    button_j.setEnabled(true);
                    button_k.setText(R.string.key_k_uk);
                    button_l.setText(R.string.key_l_uk);
                    // Enter's label is cleared so only the enter graphic shows.
                    button_enter.setText(R.string.empty);
                    button_enter.setBackgroundResource(R.drawable.enter);
                    button_z.setText(R.string.key_z_uk);
                    button_x.setText(R.string.key_x_uk);
                    button_x.setTextColor(Color.parseColor("#000000")); // black
                    button_x.setBackgroundResource(R.drawable.keys);
                    button_x.setEnabled(true);
                    button_c.setText(R.string.key_c_uk);
                    button_c.setTextColor(Color.parseColor("#000000")); // black
                    button_c.setBackgroundResource(R.drawable.keys);
                    button_c.setEnabled(true);
                    button_v.setText(R.string.key_v_uk);
                    button_v.setTextColor(Color.parseColor("#000000")); // black
                    button_v.setBackgroundResource(R.drawable.keys);
                    button_v.setEnabled(true);
                    button_b.setText(R.string.key_b_uk);
                    button_b.setTextColor(Color.parseColor("#000000")); // black
                    button_b.setBackgroundResource(R.drawable.keys);
                    button_b.setEnabled(true);
                    button_n.setText(R.string.key_n_uk);
                    button_n.setTextColor(Color.parseColor("#000000")); // black
                    button_n.setBackgroundResource(R.drawable.keys);
                    button_n.setEnabled(true);
                    button_m.setText(R.string.key_m_uk);
                    button_m.setTextColor(Color.parseColor("#000000")); // black
                    button_m.setBackgroundResource(R.drawable.keys);
                    button_m.setEnabled(true);
                    button_comma.setText(R.string.key_comma_uk);
                    button_dot.setText(R.string.key_dot_uk);
                    // Dot needs its background set again, because the extended layout removed it
                    // entirely.
                    button_dot.setBackgroundResource(R.drawable.keys);
                    // Ctrl goes back to opaque white, its normal background and enabled, undoing
                    // the faded state.
                    button_ctrl.setTextColor(Color.parseColor("#ffffff")); // white
                    button_ctrl.setBackgroundResource(R.drawable.altctrl_normal);
                    button_ctrl.setEnabled(true);
                    button_left.setBackgroundResource(R.drawable.arrowleft);
                    button_right.setBackgroundResource(R.drawable.arrowright);

                }
                // Returning true marks the long press as consumed, so Android does not also
                // deliver a normal click to the space key for the same touch.
                return true;
            }
        });

    }
}
