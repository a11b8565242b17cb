package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Italian laptop-style input method. The flags below hold the latched modifier state and which
 * layout is showing. A long press on space flips qwerty_ext and clears the other four.
 */
public class Input extends InputMethodService {
    RelativeLayout qwerty_main;
    public boolean caps = false;
    public boolean shift = false;
    public boolean alt = false;
    public boolean ctrl = false;
    public boolean qwerty_ext = false;

    /**
     * Sets up the space key of the bottom row. Precondition: qwerty_main is already inflated and
     * holds every button ID looked up here and in the listener. Otherwise findViewById returns
     * null and the first setText or setBackgroundResource call on that button throws.
     */
    private void row5_ita(){
        Button space = qwerty_main.findViewById(R.id.button_space);
        space.setText(R.string.space_italian);
        space_key();

        // Long press on space toggles the extended key layout
        space.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Each long press flips the layout, so two presses return to where they started.
                // All four modifiers are cleared so none stays latched across the switch; their
                // key visuals are reset just below.
                qwerty_ext = !qwerty_ext;
                caps = false;
                // This writes the outer field. Once the local "Button shift" is declared below,
                // the name shift means that button instead. So this reset must stay above that
                // declaration, or be written as Input.this.shift.
                shift = false;
                ctrl = false;
                alt = false;

                // Buttons are looked up on every long press rather than cached, so the handler
                // always acts on the views currently inside qwerty_main.
                Button key_1 = qwerty_main.findViewById(R.id.button_1);
                Button key_2 = qwerty_main.findViewById(R.id.button_2);
                Button key_3 = qwerty_main.findViewById(R.id.button_3);
                Button key_4 = qwerty_main.findViewById(R.id.button_4);
                Button key_5 = qwerty_main.findViewById(R.id.button_5);
                Button key_6 = qwerty_main.findViewById(R.id.button_6);
                Button key_7 = qwerty_main.findViewById(R.id.button_7);
                Button key_8 = qwerty_main.findViewById(R.id.button_8);
                Button key_9 = qwerty_main.findViewById(R.id.button_9);
                Button key_0 = qwerty_main.findViewById(R.id.button_0);

                Button key_q = qwerty_main.findViewById(R.id.button_q);
                Button key_w = qwerty_main.findViewById(R.id.button_w);
                Button key_e = qwerty_main.findViewById(R.id.button_e);
                Button key_r = qwerty_main.findViewById(R.id.button_r);
                Button key_t = qwerty_main.findViewById(R.id.button_t);
                Button key_y = qwerty_main.findViewById(R.id.button_y);
                Button key_u = qwerty_main.findViewById(R.id.button_u);
                Button key_i = qwerty_main.findViewById(R.id.button_i);
                Button key_o = qwerty_main.findViewById(R.id.button_o);
                Button key_p = qwerty_main.findViewById(R.id.button_p);

                Button key_caps = qwerty_main.findViewById(R.id.button_caps);
                Button key_a = qwerty_main.findViewById(R.id.button_a);
                // This is reset before the branch because in the extended layout key_a takes over
                // the caps look. The normal branch then gives it the plain key background again.
                key_a.setBackgroundResource(R.drawable.caps_normal);

                Button key_s = qwerty_main.findViewById(R.id.button_s);
                Button key_d = qwerty_main.findViewById(R.id.button_d);
                Button key_f = qwerty_main.findViewById(R.id.button_f);
                Button key_g = qwerty_main.findViewById(R.id.button_g);
                Button key_h = qwerty_main.findViewById(R.id.button_h);
                Button key_j = qwerty_main.findViewById(R.id.button_j);
                Button key_k = qwerty_main.findViewById(R.id.button_k);
                Button key_l = qwerty_main.findViewById(R.id.button_l);
                Button enter = qwerty_main.findViewById(R.id.button_enter);

                // This local shadows the shift field; from here on, shift means this button.
                Button shift = qwerty_main.findViewById(R.id.button_shift);
                shift.setBackgroundResource(R.drawable.shift_normal);
                Button key_z = qwerty_main.findViewById(R.id.button_z);
                Button key_x = qwerty_main.findViewById(R.id.button_x);
                Button key_c = qwerty_main.findViewById(R.id.button_c);
                Button key_v = qwerty_main.findViewById(R.id.button_v);
                Button key_b = qwerty_main.findViewById(R.id.button_b);
                Button key_n = qwerty_main.findViewById(R.id.button_n);
                Button key_m = qwerty_main.findViewById(R.id.button_m);
                Button comma = qwerty_main.findViewById(R.id.button_comma);
                Button dot = qwerty_main.findViewById(R.id.button_dot);

                // Ctrl's look and enabled state are set in both branches, so unlike shift and alt
                // it gets no reset here.
                Button ctrl_b = qwerty_main.findViewById(R.id.button_ctrl);

                Button alt_b = qwerty_main.findViewById(R.id.button_alt);
                // Alt is put back to its normal look and stays enabled in both layouts, unlike
                // ctrl.
                alt_b.setBackgroundResource(R.drawable.altctrl_normal);

                Button arrow_left = qwerty_main.findViewById(R.id.button_left);
                Button arrow_right = qwerty_main.findViewById(R.id.button_right);

                // Extended layout. Most digit and letter keys show the label of their left-hand
                // neighbour, greyed out and disabled, so the row reads as shifted one key right.
                // The caps look moves into key_a and the tab drawable into key_q. Key_5, key_t,
                // key_f and key_v show the disabled label. The keys left enabled carry the ext
                // strings.
                if(qwerty_ext) {
                    key_1.setText(R.string.key_ext1_1_ita);

                    key_2.setText(R.string.key_1_ita);
                    // Eight hex digits are read as #AARRGGBB. Alpha 0x50 is 80 of 255, about 31%
                    // opacity black, used as the greyed text of every disabled key.
                    key_2.setTextColor(Color.parseColor("#50000000"));
                    key_2.setBackgroundResource(R.drawable.keys_disabled);
                    key_2.setEnabled(false);

                    key_3.setText(R.string.key_2_ita);
                    key_3.setTextColor(Color.parseColor("#50000000"));
                    key_3.setBackgroundResource(R.drawable.keys_disabled);
                    key_3.setEnabled(false);

                    key_4.setText(R.string.key_3_ita);
                    key_4.setTextColor(Color.parseColor("#50000000"));
                    key_4.setBackgroundResource(R.drawable.keys_disabled);
                    key_4.setEnabled(false);

                    key_5.setText(R.string.key_disabled);
                    key_5.setTextColor(Color.parseColor("#50000000"));
                    key_5.setBackgroundResource(R.drawable.keys_disabled);
                    key_5.setEnabled(false);

                    key_6.setText(R.string.key_8_ita);
                    key_6.setTextColor(Color.parseColor("#50000000"));
                    key_6.setBackgroundResource(R.drawable.keys_disabled);
                    key_6.setEnabled(false);

                    key_7.setText(R.string.key_9_ita);
                    key_7.setTextColor(Color.parseColor("#50000000"));
                    key_7.setBackgroundResource(R.drawable.keys_disabled);
                    key_7.setEnabled(false);

                    key_8.setText(R.string.key_0_ita);
                    key_8.setTextColor(Color.parseColor("#50000000"));
                    key_8.setBackgroundResource(R.drawable.keys_disabled);
                    key_8.setEnabled(false);

                    key_9.setText(R.string.key_ext1_2_ita);
                    key_0.setText(R.string.key_ext1_3_ita);
                    key_q.setText(R.string.empty);
                    key_q.setBackgroundResource(R.drawable.tab);

                    key_w.setText(R.string.key_q_ita);
                    key_w.setTextColor(Color.parseColor("#50000000"));
                    key_w.setBackgroundResource(R.drawable.keys_disabled);
                    key_w.setEnabled(false);

                    key_e.setText(R.string.key_w_ita);
                    key_e.setTextColor(Color.parseColor("#50000000"));
                    key_e.setBackgroundResource(R.drawable.keys_disabled);
                    key_e.setEnabled(false);

                    key_r.setText(R.string.key_e_ita);
                    key_r.setTextColor(Color.parseColor("#50000000"));
                    key_r.setBackgroundResource(R.drawable.keys_disabled);
                    key_r.setEnabled(false);

                    key_t.setText(R.string.key_disabled);
                    key_t.setTextColor(Color.parseColor("#50000000"));
                    key_t.setBackgroundResource(R.drawable.keys_disabled);
                    key_t.setEnabled(false);

                    key_y.setText(R.string.key_i_ita);
                    key_y.setTextColor(Color.parseColor("#50000000"));
                    key_y.setBackgroundResource(R.drawable.keys_disabled);
                    key_y.setEnabled(false);

                    key_u.setText(R.string.key_o_ita);
                    key_u.setTextColor(Color.parseColor("#50000000"));
                    key_u.setBackgroundResource(R.drawable.keys_disabled);
                    key_u.setEnabled(false);

                    key_i.setText(R.string.key_p_ita);
                    key_i.setTextColor(Color.parseColor("#50000000"));
                    key_i.setBackgroundResource(R.drawable.keys_disabled);
                    key_i.setEnabled(false);

                    key_o.setText(R.string.key_ext2_1_ita);
                    key_p.setText(R.string.key_ext2_2_ita);
                    // A resource ID of 0 removes the background, leaving the caps slot blank while
                    // key_a draws the caps look.
                    key_caps.setBackgroundResource(0);

                    key_a.setText(R.string.empty);
                    key_a.setBackgroundResource(R.drawable.caps_normal);

                    key_s.setText(R.string.key_a_ita);
                    key_s.setTextColor(Color.parseColor("#50000000"));
                    key_s.setBackgroundResource(R.drawable.keys_disabled);
                    key_s.setEnabled(false);

                    key_d.setText(R.string.key_s_ita);
                    key_d.setTextColor(Color.parseColor("#50000000"));
                    key_d.setBackgroundResource(R.drawable.keys_disabled);
                    key_d.setEnabled(false);

                    key_f.setText(R.string.key_disabled);
                    key_f.setTextColor(Color.parseColor("#50000000"));
                    key_f.setBackgroundResource(R.drawable.keys_disabled);
                    key_f.setEnabled(false);

                    key_g.setText(R.string.key_j_ita);
                    key_g.setTextColor(Color.parseColor("#50000000"));
                    key_g.setBackgroundResource(R.drawable.keys_disabled);
                    key_g.setEnabled(false);

                    key_h.setText(R.string.key_k_ita);
                    key_h.setTextColor(Color.parseColor("#50000000"));
                    key_h.setBackgroundResource(R.drawable.keys_disabled);
                    key_h.setEnabled(false);

                    key_j.setText(R.string.key_l_ita);
                    key_j.setTextColor(Color.parseColor("#50000000"));
                    key_j.setBackgroundResource(R.drawable.keys_disabled);
                    key_j.setEnabled(false);


                    key_k.setText(R.string.key_ext3_1_ita);
                    key_l.setText(R.string.key_ext3_2_ita);
                    enter.setText(R.string.key_ext3_3_ita);
                    // Enter becomes an ordinary text key here. The normal branch must clear its
                    // text again and restore the enter drawable.
                    enter.setBackgroundResource(R.drawable.keys);

                    key_z.setText(R.string.key_ext4_1_ita);

                    key_x.setText(R.string.key_z_ita);
                    key_x.setTextColor(Color.parseColor("#50000000"));
                    key_x.setBackgroundResource(R.drawable.keys_disabled);
                    key_x.setEnabled(false);

                    key_c.setText(R.string.key_x_ita);
                    key_c.setTextColor(Color.parseColor("#50000000"));
                    key_c.setBackgroundResource(R.drawable.keys_disabled);
                    key_c.setEnabled(false);

                    key_v.setText(R.string.key_disabled);
                    key_v.setTextColor(Color.parseColor("#50000000"));
                    key_v.setBackgroundResource(R.drawable.keys_disabled);
                    key_v.setEnabled(false);

                    key_b.setText(R.string.key_m_ita);
                    key_b.setTextColor(Color.parseColor("#50000000"));
                    key_b.setBackgroundResource(R.drawable.keys_disabled);
                    key_b.setEnabled(false);

                    key_n.setText(R.string.key_comma_ita);
                    key_n.setTextColor(Color.parseColor("#50000000"));
                    key_n.setBackgroundResource(R.drawable.keys_disabled);
                    key_n.setEnabled(false);

                    key_m.setText(R.string.key_dot_ita);
                    key_m.setTextColor(Color.parseColor("#50000000"));
                    key_m.setBackgroundResource(R.drawable.keys_disabled);
                    key_m.setEnabled(false);

                    comma.setText(R.string.key_ext4_2_ita);
                    dot.setText(R.string.empty);
                    // The dot slot is left blank: empty text and no background.
                    dot.setBackgroundResource(0);

                    // Ctrl is disabled in this layout. Its text uses the same 0x50 alpha, over
                    // white instead of black.
                    ctrl_b.setTextColor(Color.parseColor("#50ffffff"));
                    ctrl_b.setBackgroundResource(R.drawable.altctrl_disabled);
                    ctrl_b.setEnabled(false);

                    // The arrow keys show down and up while the extended layout is active.
                    arrow_left.setBackgroundResource(R.drawable.arrowdown);
                    arrow_right.setBackgroundResource(R.drawable.arrowup);
                }
                else {
                    // Normal layout. For each key, this branch must undo every property the
                    // extended branch changed: text, colour, background and enabled state.
                    // Otherwise a key stays greyed and unclickable after switching back, so any
                    // property added to one branch needs its counterpart in the other.
                    key_1.setText(R.string.key_1_ita);

                    key_2.setText(R.string.key_2_ita);
                    // Six hex digits give opaque black, replacing the 31% grey set in the extended
                    // layout.
                    key_2.setTextColor(Color.parseColor("#000000"));
                    key_2.setBackgroundResource(R.drawable.keys);
                    key_2.setEnabled(true);

                    key_3.setText(R.string.key_3_ita);
                    key_3.setTextColor(Color.parseColor("#000000"));
                    key_3.setBackgroundResource(R.drawable.keys);
                    key_3.setEnabled(true);

                    key_4.setText(R.string.key_4_ita);
                    key_4.setTextColor(Color.parseColor("#000000"));
                    key_4.setBackgroundResource(R.drawable.keys);
                    key_4.setEnabled(true);

                    key_5.setText(R.string.key_5_ita);
                    key_5.setTextColor(Color.parseColor("#000000"));
                    key_5.setBackgroundResource(R.drawable.keys);
                    key_5.setEnabled(true);

                    key_6.setText(R.string.key_6_ita);
                    key_6.setTextColor(Color.parseColor("#000000"));
                    key_6.setBackgroundResource(R.drawable.keys);
                    key_6.setEnabled(true);

                    key_7.setText(R.string.key_7_ita);
                    key_7.setTextColor(Color.parseColor("#000000"));
                    key_7.setBackgroundResource(R.drawable.keys);
                    key_7.setEnabled(true);

                    key_8.setText(R.string.key_8_ita);
                    key_8.setTextColor(Color.parseColor("#000000"));
                    key_8.setBackgroundResource(R.drawable.keys);
                    key_8.setEnabled(true);

                    key_9.setText(R.string.key_9_ita);
                    key_0.setText(R.string.key_0_ita);
                    key_q.setText(R.string.key_q_ita);
                    // Key_q carried the tab drawable in the extended layout, so its plain key
                    // background is restored along with the text.
                    key_q.setBackgroundResource(R.drawable.keys);

                    key_w.setText(R.string.key_w_ita);
                    key_w.setTextColor(Color.parseColor("#000000"));
                    key_w.setBackgroundResource(R.drawable.keys);
                    key_w.setEnabled(true);

                    key_e.setText(R.string.key_e_ita);
                    key_e.setTextColor(Color.parseColor("#000000"));
                    key_e.setBackgroundResource(R.drawable.keys);
                    key_e.setEnabled(true);

                    key_r.setText(R.string.key_r_ita);
                    key_r.setTextColor(Color.parseColor("#000000"));
                    key_r.setBackgroundResource(R.drawable.keys);
                    key_r.setEnabled(true);

                    key_t.setText(R.string.key_t_ita);
                    key_t.setTextColor(Color.parseColor("#000000"));
                    key_t.setBackgroundResource(R.drawable.keys);
                    key_t.setEnabled(true);

                    key_y.setText(R.string.key_y_ita);
                    key_y.setTextColor(Color.parseColor("#000000"));
                    key_y.setBackgroundResource(R.drawable.keys);
                    key_y.setEnabled(true);

                    key_u.setText(R.string.key_u_ita);
                    key_u.setTextColor(Color.parseColor("#000000"));
                    key_u.setBackgroundResource(R.drawable.keys);
                    key_u.setEnabled(true);

                    key_i.setText(R.string.key_i_ita);
                    key_i.setTextColor(Color.parseColor("#000000"));
                    key_i.setBackgroundResource(R.drawable.keys);
                    key_i.setEnabled(true);

                    key_o.setText(R.string.key_o_ita);
                    key_p.setText(R.string.key_p_ita);
                    // This gives back the caps background that the extended layout removed with
                    // resource 0.
                    key_caps.setBackgroundResource(R.drawable.caps_normal);

                    key_a.setText(R.string.key_a_ita);
                    // Key_a drops the caps look it borrowed and becomes a plain letter key again.
                    key_a.setBackgroundResource(R.drawable.keys);

                    key_s.setText(R.string.key_s_ita);
                    key_s.setTextColor(Color.parseColor("#000000"));
                    key_s.setBackgroundResource(R.drawable.keys);
                    key_s.setEnabled(true);

                    key_d.setText(R.string.key_d_ita);
                    key_d.setTextColor(Color.parseColor("#000000"));
                    key_d.setBackgroundResource(R.drawable.keys);
                    key_d.setEnabled(true);

                    key_f.setText(R.string.key_f_ita);
                    key_f.setTextColor(Color.parseColor("#000000"));
                    key_f.setBackgroundResource(R.drawable.keys);
                    key_f.setEnabled(true);

                    key_g.setText(R.string.key_g_ita);
                    key_g.setTextColor(Color.parseColor("#000000"));
                    key_g.setBackgroundResource(R.drawable.keys);
                    key_g.setEnabled(true);

                    key_h.setText(R.string.key_h_ita);
                    key_h.setTextColor(Color.parseColor("#000000"));
                    key_h.setBackgroundResource(R.drawable.keys);
                    key_h.setEnabled(true);

                    key_j.setText(R.string.key_j_ita);
                    key_j.setTextColor(Color.parseColor("#000000"));
                    key_j.setBackgroundResource(R.drawable.keys);
                    key_j.setEnabled(true);

                    key_k.setText(R.string.key_k_ita);
                    key_l.setText(R.string.key_l_ita);
                    // Enter goes back to an icon with no text, undoing the label and plain
                    // background from the extended layout.
                    enter.setText(R.string.empty);
                    enter.setBackgroundResource(R.drawable.enter);

                    key_z.setText(R.string.key_z_ita);

                    key_x.setText(R.string.key_x_ita);
                    key_x.setTextColor(Color.parseColor("#000000"));
                    key_x.setBackgroundResource(R.drawable.keys);
                    key_x.setEnabled(true);

                    key_c.setText(R.string.key_c_ita);
                    key_c.setTextColor(Color.parseColor("#000000"));
                    key_c.setBackgroundResource(R.drawable.keys);
                    key_c.setEnabled(true);

                    key_v.setText(R.string.key_v_ita);
                    key_v.setTextColor(Color.parseColor("#000000"));
                    key_v.setBackgroundResource(R.drawable.keys);
                    key_v.setEnabled(true);

                    key_b.setText(R.string.key_b_ita);
                    key_b.setTextColor(Color.parseColor("#000000"));
                    key_b.setBackgroundResource(R.drawable.keys);
                    key_b.setEnabled(true);

                    key_n.setText(R.string.key_n_ita);
                    key_n.setTextColor(Color.parseColor("#000000"));
                    key_n.setBackgroundResource(R.drawable.keys);
                    key_n.setEnabled(true);

                    key_m.setText(R.string.key_m_ita);
                    key_m.setTextColor(Color.parseColor("#000000"));
                    key_m.setBackgroundResource(R.drawable.keys);
                    key_m.setEnabled(true);

                    comma.setText(R.string.key_comma_ita);
                    dot.setText(R.string.key_dot_ita);
                    // The dot gets its background back; the extended layout had removed it.
                    dot.setBackgroundResource(R.drawable.keys);

                    // Opaque white text, the normal background and the enabled state together undo
                    // all three ctrl changes from the extended layout.
                    ctrl_b.setTextColor(Color.parseColor("#ffffff"));
                    ctrl_b.setBackgroundResource(R.drawable.altctrl_normal);
                    ctrl_b.setEnabled(true);

                    // The arrows return to left and right.
                    arrow_left.setBackgroundResource(R.drawable.arrowleft);
                    arrow_right.setBackgroundResource(R.drawable.arrowright);
                }
                // Returning true consumes the long press, so Android does not also deliver a
                // normal click on space when the finger lifts.
                return true;
            }
        });
    }

}
