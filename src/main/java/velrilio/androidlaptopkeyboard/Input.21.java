package velrilio.androidlaptopkeyboard;

import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * Input method service for the laptop-style keyboard. The fields below hold the modifier and
 * layout state that the key handlers share.
 */
public class Input extends InputMethodService {

    /**
     * Root of the keyboard layout. Every key lookup goes through it, so it must be inflated before
     * row5_fr runs, or findViewById is called on null.
     */
    RelativeLayout qwerty_main;
    public boolean caps = false;
    public boolean shift = false;
    public boolean alt = false;
    public boolean ctrl = false;
    /**
     * True while the extended layout is shown. In this code it is flipped only by the long press
     * on the space bar.
     */
    public boolean qwerty_ext = false;

    /**
     * Gives the space bar its French label and makes a long press on it switch between the normal
     * layout and the extended layout.
     */
    private void row5_fr() {
        // The cast assumes the layout holds a Button with this id; a missing id gives null and the
        // setText call below throws.
        final Button button_space 	        = (Button)qwerty_main.findViewById(R.id.button_space);
        button_space.setText(R.string.space_french);
        space_key();
        // The listener looks every key up again on each long press instead of keeping them, so it
        // always acts on the views currently inside qwerty_main.
        button_space.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                // Each long press flips the mode, so two presses bring back the normal layout. The
                // branch below reads the new value. All four modifiers are cleared on both
                // switches, so a held modifier never carries into the other layout.
                qwerty_ext = !qwerty_ext;// inverse le boolean extended

				// Reset des modificateurs
                caps = false;
                shift = false;
				ctrl = false;
                alt = false;

				// Definition des touches
                final Button button_1      		= (Button)qwerty_main.findViewById(R.id.button_1);
                final Button button_2       	= (Button)qwerty_main.findViewById(R.id.button_2);
                final Button button_3       	= (Button)qwerty_main.findViewById(R.id.button_3);
                final Button button_4       	= (Button)qwerty_main.findViewById(R.id.button_4);
                final Button button_5       	= (Button)qwerty_main.findViewById(R.id.button_5);
                final Button button_6 			= (Button)qwerty_main.findViewById(R.id.button_6);
                final Button button_7       	= (Button)qwerty_main.findViewById(R.id.button_7);
                final Button button_8       	= (Button)qwerty_main.findViewById(R.id.button_8);
                final Button button_9       	= (Button)qwerty_main.findViewById(R.id.button_9);
                final Button button_0 			= (Button)qwerty_main.findViewById(R.id.button_0);
                final Button button_a           = (Button)qwerty_main.findViewById(R.id.button_a);
                final Button button_z         	= (Button)qwerty_main.findViewById(R.id.button_z);
                final Button button_e         	= (Button)qwerty_main.findViewById(R.id.button_e);
                final Button button_r         	= (Button)qwerty_main.findViewById(R.id.button_r);
                final Button button_t         	= (Button)qwerty_main.findViewById(R.id.button_t);
                final Button button_y         	= (Button)qwerty_main.findViewById(R.id.button_y);
                final Button button_u         	= (Button)qwerty_main.findViewById(R.id.button_u);
                final Button button_i         	= (Button)qwerty_main.findViewById(R.id.button_i);
                final Button button_o         	= (Button)qwerty_main.findViewById(R.id.button_o);
                final Button button_p         	= (Button)qwerty_main.findViewById(R.id.button_p);

                // button_caps and button_q swap looks. In the extended layout button_q carries the
                // caps drawable and button_caps loses its background.
                final Button button_caps        = (Button)qwerty_main.findViewById(R.id.button_caps);
                final Button button_q           = (Button)qwerty_main.findViewById(R.id.button_q);
                final Button button_s         	= (Button)qwerty_main.findViewById(R.id.button_s);
                final Button button_d         	= (Button)qwerty_main.findViewById(R.id.button_d);
                final Button button_f         	= (Button)qwerty_main.findViewById(R.id.button_f);
                final Button button_g         	= (Button)qwerty_main.findViewById(R.id.button_g);
                final Button button_h         	= (Button)qwerty_main.findViewById(R.id.button_h);
                final Button button_j         	= (Button)qwerty_main.findViewById(R.id.button_j);
                final Button button_k         	= (Button)qwerty_main.findViewById(R.id.button_k);
                final Button button_l         	= (Button)qwerty_main.findViewById(R.id.button_l);
                final Button button_m         	= (Button)qwerty_main.findViewById(R.id.button_m);
                final Button button_shift       = (Button)qwerty_main.findViewById(R.id.button_shift);

                final Button button_w           = (Button)qwerty_main.findViewById(R.id.button_w);
                final Button button_x         	= (Button)qwerty_main.findViewById(R.id.button_x);
                final Button button_c         	= (Button)qwerty_main.findViewById(R.id.button_c);
                final Button button_v         	= (Button)qwerty_main.findViewById(R.id.button_v);
                final Button button_b        	= (Button)qwerty_main.findViewById(R.id.button_b);
                final Button button_n         	= (Button)qwerty_main.findViewById(R.id.button_n);
                final Button button_comma       = (Button)qwerty_main.findViewById(R.id.button_comma);
                final Button button_dotcomma    = (Button)qwerty_main.findViewById(R.id.button_dotcomma);
                final Button button_enter   	= (Button)qwerty_main.findViewById(R.id.button_enter);
                final Button button_ctrl   		= (Button)qwerty_main.findViewById(R.id.button_ctrl);
                final Button button_alt   		= (Button)qwerty_main.findViewById(R.id.button_alt);
                final Button button_left   		= (Button)qwerty_main.findViewById(R.id.button_left);
                final Button button_right   	= (Button)qwerty_main.findViewById(R.id.button_right);

				// Reset du caps
                button_q.setBackgroundResource(R.drawable.caps_normal);

				// Reset du shift
                button_shift.setBackgroundResource(R.drawable.shift_normal);

				// Reset du alt
                button_alt.setBackgroundResource(R.drawable.altctrl_normal);

                // Every key changed in one branch must be set back in the other. A key greyed out
                // here but not re-enabled below would stay disabled after leaving the extended
                // mode.
                if (qwerty_ext) {
                    // Long press sur la barre espace actif le mode extended

                    button_1.setText(R.string.key_ext1_1_fr);

                    // Keys that are inactive in the extended layout keep a faded label taken from
                    // another key's normal string. They are disabled so they also ignore presses.
                    button_2.setText(R.string.key_1_fr);
                    // "#50000000" is ARGB: alpha 0x50 = 80 of 255, about 31% opaque black, so the
                    // label shows faded.
                    button_2.setTextColor(Color.parseColor("#50000000"));
                    button_2.setBackgroundResource(R.drawable.keys_disabled);
                    button_2.setEnabled(false);
                    button_3.setText(R.string.key_2_fr);
                    button_3.setTextColor(Color.parseColor("#50000000"));
                    button_3.setBackgroundResource(R.drawable.keys_disabled);
                    button_3.setEnabled(false);
                    button_4.setText(R.string.key_3_fr);
                    button_4.setTextColor(Color.parseColor("#50000000"));
                    button_4.setBackgroundResource(R.drawable.keys_disabled);
                    button_4.setEnabled(false);
                    // button_5, button_t, button_g and button_v take the key_disabled label here
                    // instead of another key's label.
                    button_5.setText(R.string.key_disabled);
                    button_5.setTextColor(Color.parseColor("#50000000"));
                    button_5.setBackgroundResource(R.drawable.keys_disabled);
                    button_5.setEnabled(false);
                    button_6.setText(R.string.key_7_fr);
                    button_6.setTextColor(Color.parseColor("#50000000"));
                    button_6.setBackgroundResource(R.drawable.keys_disabled);
                    button_6.setEnabled(false);
                    button_7.setText(R.string.key_8_fr);
                    button_7.setTextColor(Color.parseColor("#50000000"));
                    button_7.setBackgroundResource(R.drawable.keys_disabled);
                    button_7.setEnabled(false);
                    button_8.setText(R.string.key_9_fr);
                    button_8.setTextColor(Color.parseColor("#50000000"));
                    button_8.setBackgroundResource(R.drawable.keys_disabled);
                    button_8.setEnabled(false);
                    // button_1, button_9, button_0, button_o, button_p, button_l, button_m,
                    // button_w, button_comma and button_dotcomma stay enabled and carry the ext
                    // labels. Their colour and enabled state are never touched in either branch.
                    button_9.setText(R.string.key_ext1_2_fr);
                    button_0.setText(R.string.key_ext1_3_fr);
                    // button_a becomes the tab key. Its text is emptied so only the tab drawable
                    // shows.
                    button_a.setText(R.string.empty);
                    button_a.setBackgroundResource(R.drawable.tab);
                    button_z.setText(R.string.key_a_fr);
                    button_z.setTextColor(Color.parseColor("#50000000"));
                    button_z.setBackgroundResource(R.drawable.keys_disabled);
                    button_z.setEnabled(false);
                    button_e.setText(R.string.key_z_fr);
                    button_e.setTextColor(Color.parseColor("#50000000"));
                    button_e.setBackgroundResource(R.drawable.keys_disabled);
                    button_e.setEnabled(false);
                    button_r.setText(R.string.key_e_fr);
                    button_r.setTextColor(Color.parseColor("#50000000"));
                    button_r.setBackgroundResource(R.drawable.keys_disabled);
                    button_r.setEnabled(false);
                    button_t.setText(R.string.key_disabled);
                    button_t.setTextColor(Color.parseColor("#50000000"));
                    button_t.setBackgroundResource(R.drawable.keys_disabled);
                    button_t.setEnabled(false);
                    button_y.setText(R.string.key_i_fr);
                    button_y.setTextColor(Color.parseColor("#50000000"));
                    button_y.setBackgroundResource(R.drawable.keys_disabled);
                    button_y.setEnabled(false);
                    button_u.setText(R.string.key_o_fr);
                    button_u.setTextColor(Color.parseColor("#50000000"));
                    button_u.setBackgroundResource(R.drawable.keys_disabled);
                    button_u.setEnabled(false);
                    button_i.setText(R.string.key_p_fr);
                    button_i.setTextColor(Color.parseColor("#50000000"));
                    button_i.setBackgroundResource(R.drawable.keys_disabled);
                    button_i.setEnabled(false);
                    button_o.setText(R.string.key_ext2_1_fr);
                    button_p.setText(R.string.key_ext2_2_fr);

                    // Resource id 0 removes the background drawable, so the caps key shows no
                    // image while its drawable sits on button_q.
                    button_caps.setBackgroundResource(0);
                    // button_q also gets empty text, so only the caps drawable shows on it.
                    button_q.setText(R.string.empty);
                    button_q.setBackgroundResource(R.drawable.caps_normal);
                    button_s.setText(R.string.key_q_fr);
                    button_s.setTextColor(Color.parseColor("#50000000"));
                    button_s.setBackgroundResource(R.drawable.keys_disabled);
                    button_s.setEnabled(false);
                    button_d.setText(R.string.key_s_fr);
                    button_d.setTextColor(Color.parseColor("#50000000"));
                    button_d.setBackgroundResource(R.drawable.keys_disabled);
                    button_d.setEnabled(false);
                    button_f.setText(R.string.key_d_fr);
                    button_f.setTextColor(Color.parseColor("#50000000"));
                    button_f.setBackgroundResource(R.drawable.keys_disabled);
                    button_f.setEnabled(false);
                    button_g.setText(R.string.key_disabled);
                    button_g.setTextColor(Color.parseColor("#50000000"));
                    button_g.setBackgroundResource(R.drawable.keys_disabled);
                    button_g.setEnabled(false);
                    button_h.setText(R.string.key_k_fr);
                    button_h.setTextColor(Color.parseColor("#50000000"));
                    button_h.setBackgroundResource(R.drawable.keys_disabled);
                    button_h.setEnabled(false);
                    button_j.setText(R.string.key_l_fr);
                    button_j.setTextColor(Color.parseColor("#50000000"));
                    button_j.setBackgroundResource(R.drawable.keys_disabled);
                    button_j.setEnabled(false);
                    button_k.setText(R.string.key_m_fr);
                    button_k.setTextColor(Color.parseColor("#50000000"));
                    button_k.setBackgroundResource(R.drawable.keys_disabled);
                    button_k.setEnabled(false);
                    button_l.setText(R.string.key_ext3_1_fr);
                    button_m.setText(R.string.key_ext3_2_fr);

                    button_w.setText(R.string.key_ext4_1_fr);
                    button_x.setText(R.string.key_w_fr);
                    button_x.setTextColor(Color.parseColor("#50000000"));
                    button_x.setBackgroundResource(R.drawable.keys_disabled);
                    button_x.setEnabled(false);
                    button_c.setText(R.string.key_x_fr);
                    button_c.setTextColor(Color.parseColor("#50000000"));
                    button_c.setBackgroundResource(R.drawable.keys_disabled);
                    button_c.setEnabled(false);
                    button_v.setText(R.string.key_disabled);
                    button_v.setTextColor(Color.parseColor("#50000000"));
                    button_v.setBackgroundResource(R.drawable.keys_disabled);
                    button_v.setEnabled(false);
                    button_b.setText(R.string.key_comma_fr);
                    button_b.setTextColor(Color.parseColor("#50000000"));
                    button_b.setBackgroundResource(R.drawable.keys_disabled);
                    button_b.setEnabled(false);
                    button_n.setText(R.string.key_dotcomma_fr);
                    button_n.setTextColor(Color.parseColor("#50000000"));
                    button_n.setBackgroundResource(R.drawable.keys_disabled);
                    button_n.setEnabled(false);
                    button_comma.setText(R.string.key_ext4_2_fr);
                    button_dotcomma.setText(R.string.key_ext4_3_fr);

                    // Enter also loses its background in the extended layout. The else branch puts
                    // the enter drawable back.
                    button_enter.setBackgroundResource(0);

                    // Ctrl is greyed out with "#50ffffff", white at the same 0x50 alpha, because
                    // its normal label is white rather than black. Alt is not disabled here and
                    // keeps only the reset drawable.
                    button_ctrl.setTextColor(Color.parseColor("#50ffffff"));
                    button_ctrl.setBackgroundResource(R.drawable.altctrl_disabled);
                    button_ctrl.setEnabled(false);

                    // In the extended layout the left and right keys show down and up arrows. Only
                    // their drawables change.
                    button_left.setBackgroundResource(R.drawable.arrowdown);
                    button_right.setBackgroundResource(R.drawable.arrowup);

                } else {
                    // Extended inactif : on remet les touches normales

                    button_1.setText(R.string.key_1_fr);
                    // "#000000" has no alpha digits, so it is fully opaque black. This undoes the
                    // faded colour set in the extended branch.
                    button_2.setText(R.string.key_2_fr);
                    button_2.setTextColor(Color.parseColor("#000000"));
                    button_2.setBackgroundResource(R.drawable.keys);
                    button_2.setEnabled(true);
                    button_3.setText(R.string.key_3_fr);
                    button_3.setTextColor(Color.parseColor("#000000"));
                    button_3.setBackgroundResource(R.drawable.keys);
                    button_3.setEnabled(true);
                    button_4.setText(R.string.key_4_fr);
                    button_4.setTextColor(Color.parseColor("#000000"));
                    button_4.setBackgroundResource(R.drawable.keys);
                    button_4.setEnabled(true);
                    button_5.setText(R.string.key_5_fr);
                    button_5.setTextColor(Color.parseColor("#000000"));
                    button_5.setBackgroundResource(R.drawable.keys);
                    button_5.setEnabled(true);
                    button_6.setText(R.string.key_6_fr);
                    button_6.setTextColor(Color.parseColor("#000000"));
                    button_6.setBackgroundResource(R.drawable.keys);
                    button_6.setEnabled(true);
                    button_7.setText(R.string.key_7_fr);
                    button_7.setTextColor(Color.parseColor("#000000"));
                    button_7.setBackgroundResource(R.drawable.keys);
                    button_7.setEnabled(true);
                    button_8.setText(R.string.key_8_fr);
                    button_8.setTextColor(Color.parseColor("#000000"));
                    button_8.setBackgroundResource(R.drawable.keys);
                    button_8.setEnabled(true);
                    button_9.setText(R.string.key_9_fr);
                    button_0.setText(R.string.key_0_fr);
                    button_a.setText(R.string.key_a_fr);
                    // button_a gets its keys background back after carrying the tab drawable.
                    button_a.setBackgroundResource(R.drawable.keys);
                    button_z.setText(R.string.key_z_fr);
                    button_z.setTextColor(Color.parseColor("#000000"));
                    button_z.setBackgroundResource(R.drawable.keys);
                    button_z.setEnabled(true);
                    button_e.setText(R.string.key_e_fr);
                    button_e.setTextColor(Color.parseColor("#000000"));
                    button_e.setBackgroundResource(R.drawable.keys);
                    button_e.setEnabled(true);
                    button_r.setText(R.string.key_r_fr);
                    button_r.setTextColor(Color.parseColor("#000000"));
                    button_r.setBackgroundResource(R.drawable.keys);
                    button_r.setEnabled(true);
                    button_t.setText(R.string.key_t_fr);
                    button_t.setTextColor(Color.parseColor("#000000"));
                    button_t.setBackgroundResource(R.drawable.keys);
                    button_t.setEnabled(true);
                    button_y.setText(R.string.key_y_fr);
                    button_y.setTextColor(Color.parseColor("#000000"));
                    button_y.setBackgroundResource(R.drawable.keys);
                    button_y.setEnabled(true);
                    button_u.setText(R.string.key_u_fr);
                    button_u.setTextColor(Color.parseColor("#000000"));
                    button_u.setBackgroundResource(R.drawable.keys);
                    button_u.setEnabled(true);
                    button_i.setText(R.string.key_i_fr);
                    button_i.setTextColor(Color.parseColor("#000000"));
                    button_i.setBackgroundResource(R.drawable.keys);
                    button_i.setEnabled(true);
                    button_o.setText(R.string.key_o_fr);
                    button_p.setText(R.string.key_p_fr);

                    // The caps drawable returns to button_caps.
                    button_caps.setBackgroundResource(R.drawable.caps_normal);
                    button_q.setText(R.string.key_q_fr);
                    // This replaces the caps_normal background set on button_q just before the
                    // branch, so in the normal layout button_q looks like a letter key again.
                    button_q.setBackgroundResource(R.drawable.keys);
                    button_s.setText(R.string.key_s_fr);
                    button_s.setTextColor(Color.parseColor("#000000"));
                    button_s.setBackgroundResource(R.drawable.keys);
                    button_s.setEnabled(true);
                    button_d.setText(R.string.key_d_fr);
                    button_d.setTextColor(Color.parseColor("#000000"));
                    button_d.setBackgroundResource(R.drawable.keys);
                    button_d.setEnabled(true);
                    button_f.setText(R.string.key_f_fr);
                    button_f.setTextColor(Color.parseColor("#000000"));
                    button_f.setBackgroundResource(R.drawable.keys);
                    button_f.setEnabled(true);
                    button_g.setText(R.string.key_g_fr);
                    button_g.setTextColor(Color.parseColor("#000000"));
                    button_g.setBackgroundResource(R.drawable.keys);
                    button_g.setEnabled(true);
                    button_h.setText(R.string.key_h_fr);
                    button_h.setTextColor(Color.parseColor("#000000"));
                    button_h.setBackgroundResource(R.drawable.keys);
                    button_h.setEnabled(true);
                    button_j.setText(R.string.key_j_fr);
                    button_j.setTextColor(Color.parseColor("#000000"));
                    button_j.setBackgroundResource(R.drawable.keys);
                    button_j.setEnabled(true);
                    button_k.setText(R.string.key_k_fr);
                    button_k.setTextColor(Color.parseColor("#000000"));
                    button_k.setBackgroundResource(R.drawable.keys);
                    button_k.setEnabled(true);
                    button_l.setText(R.string.key_l_fr);
                    button_m.setText(R.string.key_m_fr);

                    button_w.setText(R.string.key_w_fr);
                    button_x.setText(R.string.key_x_fr);
                    button_x.setTextColor(Color.parseColor("#000000"));
                    button_x.setBackgroundResource(R.drawable.keys);
                    button_x.setEnabled(true);
                    button_c.setText(R.string.key_c_fr);
                    button_c.setTextColor(Color.parseColor("#000000"));
                    button_c.setBackgroundResource(R.drawable.keys);
                    button_c.setEnabled(true);
                    button_v.setText(R.string.key_v_fr);
                    button_v.setTextColor(Color.parseColor("#000000"));
                    button_v.setBackgroundResource(R.drawable.keys);
                    button_v.setEnabled(true);
                    button_b.setText(R.string.key_b_fr);
                    button_b.setTextColor(Color.parseColor("#000000"));
                    button_b.setBackgroundResource(R.drawable.keys);
                    button_b.setEnabled(true);
                    button_n.setText(R.string.key_n_fr);
                    button_n.setTextColor(Color.parseColor("#000000"));
                    button_n.setBackgroundResource(R.drawable.keys);
                    button_n.setEnabled(true);
                    button_comma.setText(R.string.key_comma_fr);
                    // button_comma and button_dotcomma get the keys background here, although the
                    // extended branch changes only their text.
                    button_comma.setBackgroundResource(R.drawable.keys);
                    button_dotcomma.setText(R.string.key_dotcomma_fr);
                    button_dotcomma.setBackgroundResource(R.drawable.keys);

                    button_enter.setBackgroundResource(R.drawable.enter);


                    // Ctrl returns to opaque white and is enabled again. Its flag is already false
                    // from the reset above.
                    button_ctrl.setTextColor(Color.parseColor("#ffffff"));
                    button_ctrl.setBackgroundResource(R.drawable.altctrl_normal);
                    button_ctrl.setEnabled(true);

                    // Puts the left and right arrow drawables back in place of the down and up
                    // arrows.
                    button_left.setBackgroundResource(R.drawable.arrowleft);
                    button_right.setBackgroundResource(R.drawable.arrowright);

                }
                // Returning true consumes the long press, so the space bar's regular click does
                // not also fire for it.
                return true;
            }
        });
    }

}
