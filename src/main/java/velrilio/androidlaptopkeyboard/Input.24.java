package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * The boolean fields hold modifier and layout state. The long press on space resets the four
 * modifiers to false whenever it switches layout.
 */
public class Input extends InputMethodService {

    RelativeLayout qwerty_main;
    public boolean caps = false;
    public boolean shift = false;
    public boolean alt = false;
    public boolean ctrl = false;
    /**
     * True while the extended symbol layout is shown. It is flipped by the long press on space.
     */
    public boolean qwerty_ext = false;

    /**
     * Sets up the Spanish space key. The long press listener is attached after space_key() runs,
     * and it swaps the labels and states of the whole key grid, not just this row.
     */
    private void row5_es() {
        // qwerty_main must already hold the keyboard view when this runs, since the lookup goes
        // through that field.
        final Button button_space = (Button) qwerty_main.findViewById(R.id.button_space);
        button_space.setText(R.string.space_spanish);
        space_key();
        // A long press on space toggles the extended symbol layout
        button_space.setOnLongClickListener(
                new Button.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The flag is flipped before anything else. Inside the branch below, true
                        // means the extended layout is being entered and false means the normal
                        // layout is being restored.
                        qwerty_ext = !qwerty_ext;
                        // All four modifiers are cleared on every toggle, so neither layout starts
                        // with caps, shift, ctrl or alt latched. The drawables reset just below
                        // (shift, alt) and in each branch (caps, ctrl) keep the key faces in step
                        // with these false values.
                        caps = false;
                        shift = false;
                        ctrl = false;
                        alt = false;
                        // Buttons are looked up through qwerty_main on each long press. They come
                        // from whatever view the field holds at that moment, not from when row5_es
                        // ran.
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
                        final Button button_q = (Button) qwerty_main.findViewById(R.id.button_q);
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
                        button_a.setBackgroundResource(R.drawable.caps_normal);
                        final Button button_s = (Button) qwerty_main.findViewById(R.id.button_s);
                        Button button_d = (Button) qwerty_main.findViewById(R.id.button_d);
                        Button button_f = (Button) qwerty_main.findViewById(R.id.button_f);
                        Button button_g = (Button) qwerty_main.findViewById(R.id.button_g);
                        Button button_h = (Button) qwerty_main.findViewById(R.id.button_h);
                        Button button_j = (Button) qwerty_main.findViewById(R.id.button_j);
                        Button button_k = (Button) qwerty_main.findViewById(R.id.button_k);
                        Button button_l = (Button) qwerty_main.findViewById(R.id.button_l);
                        Button button_enter = (Button) qwerty_main.findViewById(R.id.button_enter);
                        Button button_shift = (Button) qwerty_main.findViewById(R.id.button_shift);
                        // Matches the face of the shift key to shift being cleared above. Neither
                        // branch touches it again.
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
                        // Alt's face is reset here for both layouts. Ctrl's face is set separately
                        // in each branch because it looks different in each.
                        button_alt.setBackgroundResource(R.drawable.altctrl_normal);
                        Button button_left = (Button) qwerty_main.findViewById(R.id.button_left);
                        Button button_right = (Button) qwerty_main.findViewById(R.id.button_right);
                        // Every property one branch changes on a key (text, text colour,
                        // background, enabled state) must be set again in the other branch. A
                        // property set in only one branch would carry over after the next long
                        // press. For example, button_2 is disabled here and re-enabled at the
                        // matching spot in the else branch.
                        if (qwerty_ext) {
                            button_1.setText(R.string.key_ext1_1_es);
                            button_2.setText(R.string.key_1_es);
                            // "#50000000" is ARGB black with alpha 0x50, that is 80 of 255 or
                            // about 31% opacity. It dims the label of a key that is switched off
                            // in this layout.
                            button_2.setTextColor(Color.parseColor("#50000000"));
                            button_2.setBackgroundResource(R.drawable.keys_disabled);
                            // Disabling the button stops it from receiving clicks. The dimmed
                            // label is only shown and cannot be typed while the extended layout is
                            // up.
                            button_2.setEnabled(false);
                            button_3.setText(R.string.key_2_es);
                            button_3.setTextColor(Color.parseColor("#50000000"));
                            button_3.setBackgroundResource(R.drawable.keys_disabled);
                            button_3.setEnabled(false);
                            button_4.setText(R.string.key_3_es);
                            button_4.setTextColor(Color.parseColor("#50000000"));
                            button_4.setBackgroundResource(R.drawable.keys_disabled);
                            button_4.setEnabled(false);
                            button_5.setText(R.string.key_disabled);
                            button_5.setTextColor(Color.parseColor("#50000000"));
                            button_5.setBackgroundResource(R.drawable.keys_disabled);
                            button_5.setEnabled(false);
                            button_6.setText(R.string.key_8_es);
                            button_6.setTextColor(Color.parseColor("#50000000"));
                            button_6.setBackgroundResource(R.drawable.keys_disabled);
                            button_6.setEnabled(false);
                            button_7.setText(R.string.key_9_es);
                            button_7.setTextColor(Color.parseColor("#50000000"));
                            button_7.setBackgroundResource(R.drawable.keys_disabled);
                            button_7.setEnabled(false);
                            button_8.setText(R.string.key_0_es);
                            button_8.setTextColor(Color.parseColor("#50000000"));
                            button_8.setBackgroundResource(R.drawable.keys_disabled);
                            button_8.setEnabled(false);
                            // button_9 and button_0 stay enabled and only take new labels. The
                            // else branch therefore restores just their text, and the same holds
                            // for o, p, k, l, z and comma.
                            button_9.setText(R.string.key_ext1_2_es);
                            button_0.setText(R.string.key_ext1_3_es);
                            // With the text emptied, the tab drawable is the only thing drawn on
                            // this key.
                            button_q.setText(R.string.empty);
                            button_q.setBackgroundResource(R.drawable.tab);
                            button_w.setText(R.string.key_q_es);
                            button_w.setTextColor(Color.parseColor("#50000000"));
                            button_w.setBackgroundResource(R.drawable.keys_disabled);
                            button_w.setEnabled(false);
                            button_e.setText(R.string.key_w_es);
                            button_e.setTextColor(Color.parseColor("#50000000"));
                            button_e.setBackgroundResource(R.drawable.keys_disabled);
                            button_e.setEnabled(false);
                            button_r.setText(R.string.key_e_es);
                            button_r.setTextColor(Color.parseColor("#50000000"));
                            button_r.setBackgroundResource(R.drawable.keys_disabled);
                            button_r.setEnabled(false);
                            button_t.setText(R.string.key_disabled);
                            button_t.setTextColor(Color.parseColor("#50000000"));
                            button_t.setBackgroundResource(R.drawable.keys_disabled);
                            button_t.setEnabled(false);
                            button_y.setText(R.string.key_i_es);
                            button_y.setTextColor(Color.parseColor("#50000000"));
                            button_y.setBackgroundResource(R.drawable.keys_disabled);
                            button_y.setEnabled(false);
                            button_u.setText(R.string.key_o_es);
                            button_u.setTextColor(Color.parseColor("#50000000"));
                            button_u.setBackgroundResource(R.drawable.keys_disabled);
                            button_u.setEnabled(false);
                            button_i.setText(R.string.key_p_es);
                            button_i.setTextColor(Color.parseColor("#50000000"));
                            button_i.setBackgroundResource(R.drawable.keys_disabled);
                            button_i.setEnabled(false);
                            button_o.setText(R.string.key_ext2_1_es);
                            button_p.setText(R.string.key_ext2_2_es);
                            // A resource id of 0 removes the background. The caps drawable moves
                            // to button_a instead, which gets empty text below so only the
                            // drawable shows.
                            button_caps.setBackgroundResource(0);
                            button_a.setText(R.string.empty);
                            button_a.setBackgroundResource(R.drawable.caps_normal);
                            button_s.setText(R.string.key_a_es);
                            button_s.setTextColor(Color.parseColor("#50000000"));
                            button_s.setBackgroundResource(R.drawable.keys_disabled);
                            button_s.setEnabled(false);
                            button_d.setText(R.string.key_s_es);
                            button_d.setTextColor(Color.parseColor("#50000000"));
                            button_d.setBackgroundResource(R.drawable.keys_disabled);
                            button_d.setEnabled(false);
                            button_f.setText(R.string.key_disabled);
                            button_f.setTextColor(Color.parseColor("#50000000"));
                            button_f.setBackgroundResource(R.drawable.keys_disabled);
                            button_f.setEnabled(false);
                            button_g.setText(R.string.key_j_es);
                            button_g.setTextColor(Color.parseColor("#50000000"));
                            button_g.setBackgroundResource(R.drawable.keys_disabled);
                            button_g.setEnabled(false);
                            button_h.setText(R.string.key_k_es);
                            button_h.setTextColor(Color.parseColor("#50000000"));
                            button_h.setBackgroundResource(R.drawable.keys_disabled);
                            button_h.setEnabled(false);
                            button_j.setText(R.string.key_l_es);
                            button_j.setTextColor(Color.parseColor("#50000000"));
                            button_j.setBackgroundResource(R.drawable.keys_disabled);
                            button_j.setEnabled(false);
                            button_k.setText(R.string.key_ext3_1_es);
                            button_l.setText(R.string.key_ext3_2_es);
                            // Enter shows a label on a plain key face here. The else branch puts
                            // back the empty text and the enter drawable.
                            button_enter.setText(R.string.key_ext3_3_es);
                            button_enter.setBackgroundResource(R.drawable.keys);
                            button_z.setText(R.string.key_ext4_1_es);
                            button_x.setText(R.string.key_z_es);
                            button_x.setTextColor(Color.parseColor("#50000000"));
                            button_x.setBackgroundResource(R.drawable.keys_disabled);
                            button_x.setEnabled(false);
                            button_c.setText(R.string.key_x_es);
                            button_c.setTextColor(Color.parseColor("#50000000"));
                            button_c.setBackgroundResource(R.drawable.keys_disabled);
                            button_c.setEnabled(false);
                            button_v.setText(R.string.key_disabled);
                            button_v.setTextColor(Color.parseColor("#50000000"));
                            button_v.setBackgroundResource(R.drawable.keys_disabled);
                            button_v.setEnabled(false);
                            button_b.setText(R.string.key_m_es);
                            button_b.setTextColor(Color.parseColor("#50000000"));
                            button_b.setBackgroundResource(R.drawable.keys_disabled);
                            button_b.setEnabled(false);
                            button_n.setText(R.string.key_comma_es);
                            button_n.setTextColor(Color.parseColor("#50000000"));
                            button_n.setBackgroundResource(R.drawable.keys_disabled);
                            button_n.setEnabled(false);
                            button_m.setText(R.string.key_dot_es);
                            button_m.setTextColor(Color.parseColor("#50000000"));
                            button_m.setBackgroundResource(R.drawable.keys_disabled);
                            button_m.setEnabled(false);
                            button_comma.setText(R.string.key_ext4_2_es);
                            // The dot key is left blank with no background in this layout.
                            button_dot.setText(R.string.empty);
                            button_dot.setBackgroundResource(0);
                            // "#50ffffff" is white at the same 80 of 255 alpha used for dimmed
                            // keys. Ctrl is disabled here while alt stays enabled.
                            button_ctrl.setTextColor(Color.parseColor("#50ffffff"));
                            button_ctrl.setBackgroundResource(R.drawable.altctrl_disabled);
                            button_ctrl.setEnabled(false);
                            // The arrow keys show down and up drawables in this layout. Only their
                            // backgrounds change, so the else branch restores only the left and
                            // right drawables.
                            button_left.setBackgroundResource(R.drawable.arrowdown);
                            button_right.setBackgroundResource(R.drawable.arrowup);
                        } else {
                            // Restores the normal layout. Keys disabled by the extended branch are
                            // re-enabled with opaque black text and the keys background. Keys that
                            // only had their text changed get their normal labels back.
                            button_1.setText(R.string.key_1_es);
                            button_2.setText(R.string.key_2_es);
                            button_2.setTextColor(Color.parseColor("#000000"));
                            button_2.setBackgroundResource(R.drawable.keys);
                            button_2.setEnabled(true);
                            button_3.setText(R.string.key_3_es);
                            button_3.setTextColor(Color.parseColor("#000000"));
                            button_3.setBackgroundResource(R.drawable.keys);
                            button_3.setEnabled(true);
                            button_4.setText(R.string.key_4_es);
                            button_4.setTextColor(Color.parseColor("#000000"));
                            button_4.setBackgroundResource(R.drawable.keys);
                            button_4.setEnabled(true);
                            button_5.setText(R.string.key_5_es);
                            button_5.setTextColor(Color.parseColor("#000000"));
                            button_5.setBackgroundResource(R.drawable.keys);
                            button_5.setEnabled(true);
                            button_6.setText(R.string.key_6_es);
                            button_6.setTextColor(Color.parseColor("#000000"));
                            button_6.setBackgroundResource(R.drawable.keys);
                            button_6.setEnabled(true);
                            button_7.setText(R.string.key_7_es);
                            button_7.setTextColor(Color.parseColor("#000000"));
                            button_7.setBackgroundResource(R.drawable.keys);
                            button_7.setEnabled(true);
                            button_8.setText(R.string.key_8_es);
                            button_8.setTextColor(Color.parseColor("#000000"));
                            button_8.setBackgroundResource(R.drawable.keys);
                            button_8.setEnabled(true);
                            button_9.setText(R.string.key_9_es);
                            button_0.setText(R.string.key_0_es);
                            button_q.setText(R.string.key_q_es);
                            button_q.setBackgroundResource(R.drawable.keys);
                            button_w.setText(R.string.key_w_es);
                            button_w.setTextColor(Color.parseColor("#000000"));
                            button_w.setBackgroundResource(R.drawable.keys);
                            button_w.setEnabled(true);
                            button_e.setText(R.string.key_e_es);
                            button_e.setTextColor(Color.parseColor("#000000"));
                            button_e.setBackgroundResource(R.drawable.keys);
                            button_e.setEnabled(true);
                            button_r.setText(R.string.key_r_es);
                            button_r.setTextColor(Color.parseColor("#000000"));
                            button_r.setBackgroundResource(R.drawable.keys);
                            button_r.setEnabled(true);
                            button_t.setText(R.string.key_t_es);
                            button_t.setTextColor(Color.parseColor("#000000"));
                            button_t.setBackgroundResource(R.drawable.keys);
                            button_t.setEnabled(true);
                            button_y.setText(R.string.key_y_es);
                            button_y.setTextColor(Color.parseColor("#000000"));
                            button_y.setBackgroundResource(R.drawable.keys);
                            button_y.setEnabled(true);
                            button_u.setText(R.string.key_u_es);
                            button_u.setTextColor(Color.parseColor("#000000"));
                            button_u.setBackgroundResource(R.drawable.keys);
                            button_u.setEnabled(true);
                            button_i.setText(R.string.key_i_es);
                            button_i.setTextColor(Color.parseColor("#000000"));
                            button_i.setBackgroundResource(R.drawable.keys);
                            button_i.setEnabled(true);
                            button_o.setText(R.string.key_o_es);
                            button_p.setText(R.string.key_p_es);
                            // Caps was just set to false, so the normal caps drawable matches the
                            // state.
                            button_caps.setBackgroundResource(R.drawable.caps_normal);
                            button_a.setText(R.string.key_a_es);
                            // button_a goes back to a plain key face; in the extended layout it
                            // carried the caps drawable.
                            button_a.setBackgroundResource(R.drawable.keys);
                            button_s.setText(R.string.key_s_es);
                            button_s.setTextColor(Color.parseColor("#000000"));
                            button_s.setBackgroundResource(R.drawable.keys);
                            button_s.setEnabled(true);
                            button_d.setText(R.string.key_d_es);
                            button_d.setTextColor(Color.parseColor("#000000"));
                            button_d.setBackgroundResource(R.drawable.keys);
                            button_d.setEnabled(true);
                            button_f.setText(R.string.key_f_es);
                            button_f.setTextColor(Color.parseColor("#000000"));
                            button_f.setBackgroundResource(R.drawable.keys);
                            button_f.setEnabled(true);
                            button_g.setText(R.string.key_g_es);
                            button_g.setTextColor(Color.parseColor("#000000"));
                            button_g.setBackgroundResource(R.drawable.keys);
                            button_g.setEnabled(true);
                            button_h.setText(R.string.key_h_es);
                            button_h.setTextColor(Color.parseColor("#000000"));
                            button_h.setBackgroundResource(R.drawable.keys);
                            button_h.setEnabled(true);
                            button_j.setText(R.string.key_j_es);
                            button_j.setTextColor(Color.parseColor("#000000"));
                            button_j.setBackgroundResource(R.drawable.keys);
                            button_j.setEnabled(true);
                            button_k.setText(R.string.key_k_es);
                            button_l.setText(R.string.key_l_es);
                            button_enter.setText(R.string.empty);
                            button_enter.setBackgroundResource(R.drawable.enter);
                            button_z.setText(R.string.key_z_es);
                            button_x.setText(R.string.key_x_es);
                            button_x.setTextColor(Color.parseColor("#000000"));
                            button_x.setBackgroundResource(R.drawable.keys);
                            button_x.setEnabled(true);
                            button_c.setText(R.string.key_c_es);
                            button_c.setTextColor(Color.parseColor("#000000"));
                            button_c.setBackgroundResource(R.drawable.keys);
                            button_c.setEnabled(true);
                            button_v.setText(R.string.key_v_es);
                            button_v.setTextColor(Color.parseColor("#000000"));
                            button_v.setBackgroundResource(R.drawable.keys);
                            button_v.setEnabled(true);
                            button_b.setText(R.string.key_b_es);
                            button_b.setTextColor(Color.parseColor("#000000"));
                            button_b.setBackgroundResource(R.drawable.keys);
                            button_b.setEnabled(true);
                            button_n.setText(R.string.key_n_es);
                            button_n.setTextColor(Color.parseColor("#000000"));
                            button_n.setBackgroundResource(R.drawable.keys);
                            button_n.setEnabled(true);
                            button_m.setText(R.string.key_m_es);
                            button_m.setTextColor(Color.parseColor("#000000"));
                            button_m.setBackgroundResource(R.drawable.keys);
                            button_m.setEnabled(true);
                            button_comma.setText(R.string.key_comma_es);
                            button_dot.setText(R.string.key_dot_es);
                            button_dot.setBackgroundResource(R.drawable.keys);
                            // Opaque white restores ctrl from the dimmed "#50ffffff" used in the
                            // extended layout.
                            button_ctrl.setTextColor(Color.parseColor("#ffffff"));
                            button_ctrl.setBackgroundResource(R.drawable.altctrl_normal);
                            button_ctrl.setEnabled(true);
                            button_left.setBackgroundResource(R.drawable.arrowleft);
                            button_right.setBackgroundResource(R.drawable.arrowright);
                        }
                        // Returning true consumes the long press, so the view does not also
                        // deliver a normal click for the same touch.
                        return true;
                    }
                }
        );
    }

}
