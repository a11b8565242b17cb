package velrilio.androidlaptopkeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Keyboard service whose view comes from the layout chosen by the "languages" preference. It
 * builds selections on the current input connection from shift, shift+arrow and shift+ctrl+arrow
 * presses.
 */
public class Input extends InputMethodService
{
    public boolean caps = false;
    /**
     * Cursor offset taken when shift is toggled; every shift selection keeps this end fixed.
     */
    public int shift_startposition;

    public boolean shift = false;

    public boolean shiftright_state = false;
    public int shiftright_select = 0;
    public boolean shiftleft_state = false;
    public int shiftleft_select = 0;
    public int shiftleftright_firstposition = 0;
    public int shiftleftright_secondposition = 0;
    public Thread thread_shiftctrlleft;
    public boolean shiftctrlleft_state = false;
    // True while left presses are taking back the steps of a shift+ctrl+right selection.
    public boolean shiftctrlleft_shrinking = false;
    public int shiftctrlleft_select = 0;
    public int shiftctrlleft_progress = 0;
    public int shiftctrlleft_firstspacelength = 0;
    public int shiftctrlleft_secondspacelength = 1;
    public int shiftctrlleft_firstbeforecursor = 0;
    public int shiftctrlleft_secondbeforecursor = 1;
    public int shiftctrlleft_arraylist_index = 1;
    public int shiftctrlleft_arraylist_sumofelements = 0;
    /**
     * Step lengths of shift+ctrl+left, newest last. 9999 is only the starting capacity.
     */
    public ArrayList<Integer> shiftctrlleft_arrayList = new ArrayList<>(9999);
    public Thread thread_shiftctrlright;
    public boolean shiftctrlright_state = false;
    // True while right presses are taking back the steps of a shift+ctrl+left selection.
    public boolean shiftctrlright_shrinking = false;
    public int shiftctrlright_select = 0;
    public int shiftctrlright_progress = 0;
    public int shiftctrlright_firstspacelength = 0;
    public int shiftctrlright_secondspacelength = 1;
    public int shiftctrlright_firstbeforecursor = 0;
    public int shiftctrlright_secondbeforecursor = 1;
    public int shiftctrlright_arraylist_index = 1;
    public int shiftctrlright_arraylist_sumofelements = 0;
    public ArrayList<Integer> shiftctrlright_arrayList = new ArrayList<>(9999);
    /**
     * -1 means no shift+ctrl word step has recorded a position yet.
     */
    public int shiftctrlleftright_secondposition = (-1);
    public int shiftctrlleftright_firstposition = (-1);
    public int shiftctrlright_arraylist_indexremove;
    public int shiftctrlleft_arraylist_indexremove;

    public boolean alt = false;
    public boolean ctrl = false;

    public Thread thread_ctrlleft;
    public Thread thread_ctrlright;
    public Thread thread_ctrlz;
    public int ctrlz_progress=0;
    public int ctrlleft_progress=0;
    public int ctrlright_progress=0;
    RelativeLayout qwerty_main;
    public boolean qwerty_ext = false;
    public boolean emoji_category1 = true;
    public boolean emoji_category2 = false;
    public boolean emoji_category3 = false;
    public boolean emoji_category4 = false;
    public boolean emoji_category5 = false;

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting)
    {
        super.onStartInputView(editorInfo, restarting);
        // The view is rebuilt on every input start, so the state reset in onCreateInputView
        // applies each time.
        setInputView(onCreateInputView());
    }

    @Override
    public View onCreateInputView ()
    {
        caps = false;
        shift = false;

        alt = false;
        ctrl = false;
        qwerty_ext = false;
        emoji_category1 = true;
        emoji_category2 = false;
        emoji_category3 = false;
        emoji_category4 = false;
        emoji_category5 = false;

        ctrlz_progress  =  0;
        ctrlleft_progress  =  0;
        ctrlright_progress =  0;

        shift_disattivazionecombinazionetasti();

        SharedPreferences sharedPreferences = getSharedPreferences("languages", Context.MODE_PRIVATE);
        int languages = sharedPreferences.getInt("languages", 0);

        // Values 0 to 5 pick qwerty_us, qwerty_ita, qwerty_uk, qwerty_de, qwerty_fr and qwerty_es.
        // Each branch wires the same keys before its own rows.
        if (languages == 0)
        {
            qwerty_main = (RelativeLayout) getLayoutInflater().inflate(R.layout.qwerty_us, null);
            shift_key();
            ctrl_key();
            alt_key();
            leftarrow_key();
            rightarrow_key();
            backspace_key();
            capslock_key();
            enter_key();
            rowemoji();
            button_animation();
            row1();
            row2();
            row3();
            row4();
            row5();
        }

        if (languages == 1)
        {
            qwerty_main = (RelativeLayout) getLayoutInflater().inflate(R.layout.qwerty_ita, null);
            shift_key();
            ctrl_key();
            alt_key();
            leftarrow_key();
            rightarrow_key();
            backspace_key();
            capslock_key();
            enter_key();
            rowemoji();
            button_animation();
            row1_ita();
            row2_ita();
            row3_ita();
            row4_ita();
            row5_ita();
        }

        if (languages == 2)
        {
            qwerty_main = (RelativeLayout) getLayoutInflater().inflate(R.layout.qwerty_uk, null);
            shift_key();
            ctrl_key();
            alt_key();
            leftarrow_key();
            rightarrow_key();
            backspace_key();
            capslock_key();
            enter_key();
            rowemoji();
            button_animation();
            row1_uk();
            row2_uk();
            row3_uk();
            row4_uk();
            row5_uk();
        }

        if (languages == 3)
        {
            qwerty_main = (RelativeLayout) getLayoutInflater().inflate(R.layout.qwerty_de, null);
            shift_key();
            ctrl_key();
            alt_key();
            leftarrow_key();
            rightarrow_key();
            backspace_key();
            capslock_key();
            enter_key();
            rowemoji();
            button_animation();
            row1_de();
            row2_de();
            row3_de();
            row4_de();
            row5_de();
        }

        if (languages == 4)
        {
            qwerty_main = (RelativeLayout) getLayoutInflater().inflate(R.layout.qwerty_fr, null);
            shift_key();
            ctrl_key();
            alt_key();
            leftarrow_key();
            rightarrow_key();
            backspace_key();
            capslock_key();
            enter_key();
            rowemoji();
            button_animation();
            row1_fr();
            row2_fr();
            row3_fr();
            row4_fr();
            row5_fr();
        }

        if (languages == 5)
        {
            qwerty_main = (RelativeLayout) getLayoutInflater().inflate(R.layout.qwerty_es, null);
            shift_key();
            ctrl_key();
            alt_key();
            leftarrow_key();
            rightarrow_key();
            backspace_key();
            capslock_key();
            enter_key();
            rowemoji();
            button_animation();
            row1_es();
            row2_es();
            row3_es();
            row4_es();
            row5_es();
        }

        return qwerty_main;
    }

    // Emoji row: the five category keys pick which emoji the emoji keys show and type.
    private void rowemoji()
    {
        final Button[] emoji_keys = {
            qwerty_main.findViewById(R.id.button_emoji1),
            qwerty_main.findViewById(R.id.button_emoji2),
            qwerty_main.findViewById(R.id.button_emoji3),
            qwerty_main.findViewById(R.id.button_emoji4),
            qwerty_main.findViewById(R.id.button_emoji5),
            qwerty_main.findViewById(R.id.button_emoji6),
            qwerty_main.findViewById(R.id.button_emoji7),
            qwerty_main.findViewById(R.id.button_emoji8)
        };
        final Button[] emoji_categories = {
            qwerty_main.findViewById(R.id.button_emojicategory1),
            qwerty_main.findViewById(R.id.button_emojicategory2),
            qwerty_main.findViewById(R.id.button_emojicategory3),
            qwerty_main.findViewById(R.id.button_emojicategory4),
            qwerty_main.findViewById(R.id.button_emojicategory5)
        };

        emoji_settext(emoji_keys);

        for (int i = 0; i < emoji_categories.length; i++)
        {
            final int category = i + 1;
            emoji_categories[i].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick (View view)
                {
                    emoji_category1 = category == 1;
                    emoji_category2 = category == 2;
                    emoji_category3 = category == 3;
                    emoji_category4 = category == 4;
                    emoji_category5 = category == 5;
                    emoji_settext(emoji_keys);
                }
            });
        }

        for (final Button emoji_key : emoji_keys)
        {
            emoji_key.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick (View view)
                {
                    getCurrentInputConnection().commitText(emoji_key.getText(), 1);
                }
            });
        }
    }

    // Labels the emoji keys with the emoji of the category whose flag is true.
    private void emoji_settext(Button[] emoji_keys)
    {
        int emoji_array = R.array.emoji_category1;

        if (emoji_category2)
        {
            emoji_array = R.array.emoji_category2;
        }

        if (emoji_category3)
        {
            emoji_array = R.array.emoji_category3;
        }

        if (emoji_category4)
        {
            emoji_array = R.array.emoji_category4;
        }

        if (emoji_category5)
        {
            emoji_array = R.array.emoji_category5;
        }

        String[] emoji = getResources().getStringArray(emoji_array);

        for (int i = 0; i < emoji_keys.length; i++)
        {
            emoji_keys[i].setText(emoji[i]);
        }
    }

    private void shift_key()
    {
        final Button button_shift = qwerty_main.findViewById(R.id.button_shift);

        button_shift.setBackgroundResource(R.drawable.shift_normal);
        button_shift.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View view)
            {
                InputConnection inputconnection = getCurrentInputConnection();

                if (!qwerty_ext)
                {
                    shift ^= true;

                    // The anchor is taken on every toggle, on or off. Offsets come from at most
                    // 9999 characters before the cursor, so a position past 9999 reads as 9999.
                    shift_startposition = inputconnection.getTextBeforeCursor(9999, 0).length();

                    if (shift)
                    {
                        button_shift.setBackgroundResource(R.drawable.shift_press);
                    }

                    else
                    {
                        button_shift.setBackgroundResource(R.drawable.shift_normal);
                        shift_disattivazionecombinazionetasti();
                    }
                }

                else
                {
                    SharedPreferences sharedPreferences = getSharedPreferences("languages", Context.MODE_PRIVATE);
                    int languages = sharedPreferences.getInt("languages", 0);

                    // In the extended layout, the shift button toggles shift only for languages 1
                    // to 5. shiftoff uses button_z for language 0 there.
                    if (languages == 1 || languages == 2 || languages == 3 || languages == 4 || languages == 5)
                    {
                        shift ^= true;

                        if (shift)
                        {
                            button_shift.setBackgroundResource(R.drawable.shift_press);
                        }

                        else
                        {
                            button_shift.setBackgroundResource(R.drawable.shift_normal);
                        }
                    }
                }
            }
        });

        button_shift.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch (View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        Animation a_zoomin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
                        button_shift.startAnimation(a_zoomin);
                    break;

                    case MotionEvent.ACTION_UP:
                        Animation a_zoomout = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
                        button_shift.startAnimation(a_zoomout);
                    break;
                }

                // Returning false leaves the event unconsumed, so the click listener still
                // receives the tap.
                return false;
            }
        });
    }

    private void shiftoff()
    {
        if (!qwerty_ext)
        {
            Button button_shift = qwerty_main.findViewById(R.id.button_shift);
            button_shift.setBackgroundResource(R.drawable.shift_normal);
            // Flips shift rather than clearing it, so it turns shift off only when called while
            // shift is on.
            shift ^= true;
            shift_disattivazionecombinazionetasti();
        }

        else
        {
            SharedPreferences sharedPreferences = getSharedPreferences("languages", Context.MODE_PRIVATE);
            int languages = sharedPreferences.getInt("languages", 0);

            if (languages == 0)
            {
                Button button_z = qwerty_main.findViewById(R.id.button_z);
                button_z.setBackgroundResource(R.drawable.shift_normal);
                shift ^= true;
            }

            if (languages == 1 || languages == 2 || languages == 3 || languages == 4 || languages == 5)
            {
                Button button_shift = qwerty_main.findViewById(R.id.button_shift);
                button_shift.setBackgroundResource(R.drawable.shift_normal);
                shift ^= true;
            }
        }
    }

    public void shiftleft_algoritmo()
    {
        InputConnection inputconnection = getCurrentInputConnection();
        // The net of shiftleft_select and shiftright_select is the signed offset from the anchor.
        // For example, anchor 10 with left -3 and right 1 spans 8 to 10.
        inputconnection.setSelection(shift_startposition + shiftleft_select + shiftright_select, shift_startposition);
        // Records where the cursor ended, so the next press can tell whether it was moved in
        // between.
        shiftleftright_firstposition = inputconnection.getTextBeforeCursor(9999, 0).length();
        shiftleft_state = true;
    }

    public void shiftleft()
    {
        InputConnection inputconnection = getCurrentInputConnection();

        if (shiftleft_state)
        {
            shiftleftright_secondposition = inputconnection.getTextBeforeCursor(9999, 0).length();
        }

        // A difference of -1 or 0 means the cursor is still where the last step left it, so the
        // selection keeps growing from the same anchor. For example, first 10 and second 25 means
        // the cursor was moved elsewhere, so the anchor moves to 25.
        if ((shiftleftright_secondposition - shiftleftright_firstposition) == -1 || (shiftleftright_secondposition - shiftleftright_firstposition) == 0)
        {
            shiftleft_algoritmo();
        }

        else
        {
            shift_startposition = inputconnection.getTextBeforeCursor(9999, 0).length();
            shift_disattivazionecombinazionetasti();
            shiftleft_algoritmo();
        }
    }

    public void shiftright_algoritmo()
    {
        InputConnection inputconnection = getCurrentInputConnection();
        inputconnection.setSelection(shift_startposition + shiftleft_select + shiftright_select, shift_startposition);
        shiftleftright_firstposition = inputconnection.getTextBeforeCursor(9999, 0).length();
        shiftright_state = true;
    }

    public void shiftright()
    {
        InputConnection inputconnection = getCurrentInputConnection();

        if (shiftright_state)
        {
            shiftleftright_secondposition = inputconnection.getTextBeforeCursor(9999, 0).length();
        }

        // Same test as shiftleft, but a step to the right shows as +1.
        if ((shiftleftright_secondposition - shiftleftright_firstposition) == 1 || (shiftleftright_secondposition - shiftleftright_firstposition) == 0)
        {
            shiftright_algoritmo();
        }

        else
        {
            shift_startposition = inputconnection.getTextBeforeCursor(9999, 0).length();
            shift_disattivazionecombinazionetasti();
            shiftright_algoritmo();
        }
    }

    public void shiftctrlleft_algoritmo()
    {
        InputConnection inputconnection = getCurrentInputConnection();

        shiftctrlleft_progress = 0;
        // Phase 0 counts the spaces just before the cursor: both reads drop spaces, so they stay
        // equal while the extra character is a space. With "foo bar  " before the cursor, "" = " "
        // and " " = "  " match, then "  " vs "r  " differ, leaving firstspacelength at 2. At the
        // start of the text the longer read comes back short, which ends the count too.
        while(shiftctrlleft_progress == 0)
        {
            String shiftctrlleft_first_string   = inputconnection.getTextBeforeCursor(shiftctrlleft_firstspacelength, 0).toString();
            String shiftctrlleft_second_string  = inputconnection.getTextBeforeCursor(shiftctrlleft_secondspacelength, 0).toString();
            String shiftctrlleft_first          = shiftctrlleft_first_string.replace(" ", "");
            String shiftctrlleft_second         = shiftctrlleft_second_string.replace(" ", "");

            if(shiftctrlleft_first.equals(shiftctrlleft_second) && shiftctrlleft_second_string.length() == shiftctrlleft_secondspacelength)
            {
                shiftctrlleft_firstspacelength += 1;
                shiftctrlleft_secondspacelength += 1;
            }
            
            else
            {
                inputconnection.setSelection(shift_startposition + shiftctrlleft_select - shiftctrlleft_firstspacelength, shift_startposition);
                shiftctrlleft_progress = 1;
            }
        }



        // Phase 1 widens the read one character at a time until the added character is a space, or
        // until both reads hit the start of the text and return the same string. firstbeforecursor
        // then holds the word length.
        while(shiftctrlleft_progress == 1)
        {
            String shiftctrlleft_first_string   = inputconnection.getTextBeforeCursor(shiftctrlleft_firstbeforecursor, 0).toString();
            String shiftctrlleft_second_string  = inputconnection.getTextBeforeCursor(shiftctrlleft_secondbeforecursor, 0).toString();
            String shiftctrlleft_first          = shiftctrlleft_first_string.replace(" ", "");
            String shiftctrlleft_second         = shiftctrlleft_second_string.replace(" ", "");

            if(shiftctrlleft_first.equals(shiftctrlleft_second))
            {
                // Selects the word and the spaces before it in one step, keeping
                // shift_startposition as the fixed end.
                inputconnection.setSelection(shift_startposition + shiftctrlleft_select - shiftctrlleft_firstspacelength - shiftctrlleft_firstbeforecursor, shift_startposition);
                shiftctrlleft_select = shiftctrlleft_select - shiftctrlleft_firstbeforecursor - shiftctrlleft_firstspacelength;
                // Each step's total (word plus spaces) is stored newest last, so a later opposite
                // press can undo steps one at a time from the end.
                shiftctrlleft_arrayList.add(shiftctrlleft_firstbeforecursor + shiftctrlleft_firstspacelength);
                shiftctrlleftrightoff();
                shiftctrlleftright_firstposition = inputconnection.getTextBeforeCursor(9999, 0).length();
                shiftctrlleft_state = true;
                shiftctrlleft_progress = 2;
            }

            else
            {
                shiftctrlleft_firstbeforecursor+=1;
                shiftctrlleft_secondbeforecursor+=1;
            }
        }
    }

    public void shiftctrlleft()
    {
        // Each call starts its own thread; the scan and the selection run there, reading and
        // writing the shared fields.
        thread_shiftctrlleft = new Thread(new Runnable()
        {
            public void run()
            {
                // One word step at a time: the steps share their fields with shift+ctrl+right and
                // with the resets on the UI thread.
                synchronized (Input.this)
                {
                    InputConnection inputconnection = getCurrentInputConnection();

                    if (shiftctrlleftright_firstposition != (-1))
                    {
                        shiftctrlleftright_secondposition = inputconnection.getTextBeforeCursor(9999, 0).length();
                    }

                    // A non-zero difference means the cursor moved since the last word step, so the
                    // anchor is reset to the current position. While both positions still hold their
                    // initial -1, the difference is 0, so the first use keeps the anchor taken at the
                    // shift press.
                    if ((shiftctrlleftright_secondposition - shiftctrlleftright_firstposition) != 0)
                    {
                        shift_startposition = inputconnection.getTextBeforeCursor(9999, 0).length();
                        shift_disattivazionecombinazionetasti();
                        shiftctrlleft_algoritmo();
                    }

                    else
                    {
                        if(!shiftctrlright_state && !shiftctrlright_shrinking)
                        {
                            shiftctrlleft_algoritmo();
                        }

                        // A left press after right-word steps shrinks the selection by the newest
                        // remaining step. shiftctrlright_arraylist_index 1 reads the last element, 2
                        // the one before it, and so on. sumofelements keeps the total already removed.
                        if(shiftctrlright_state)
                        {
                            inputconnection.setSelection(shift_startposition, shift_startposition + shiftctrlright_select - shiftctrlright_arraylist_sumofelements - shiftctrlright_arrayList.get(shiftctrlright_arrayList.size() - shiftctrlright_arraylist_index));
                            shiftctrlright_arraylist_sumofelements = shiftctrlright_arraylist_sumofelements + shiftctrlright_arrayList.get(shiftctrlright_arrayList.size() - shiftctrlright_arraylist_index);
                            shiftctrlright_arraylist_index++;
                            shiftctrlleft_shrinking = true;
                            shiftctrlleftright_firstposition = inputconnection.getTextBeforeCursor(9999, 0).length();

                            // Once every stored right step has been removed, the current position
                            // becomes the new anchor.
                            if(shiftctrlright_arraylist_index == shiftctrlright_arrayList.size() + 1)
                            {
                                shift_startposition = inputconnection.getTextBeforeCursor(9999, 0).length();
                                shift_disattivazionecombinazionetasti();
                            }
                        }

                        // shiftctrlleft_arraylist_index is decremented before use, so it counts back
                        // towards 1. At 1, both right flags and the left undo counters return to their
                        // start values.
                        if(shiftctrlright_shrinking)
                        {
                            shiftctrlleft_arraylist_index--;
                            inputconnection.setSelection(shift_startposition + shiftctrlleft_select + shiftctrlleft_arraylist_sumofelements - shiftctrlleft_arrayList.get(shiftctrlleft_arrayList.size() - shiftctrlleft_arraylist_index), shift_startposition);
                            shiftctrlleft_arraylist_sumofelements = shiftctrlleft_arraylist_sumofelements - shiftctrlleft_arrayList.get(shiftctrlleft_arrayList.size() - shiftctrlleft_arraylist_index);
                            shiftctrlleftright_firstposition = inputconnection.getTextBeforeCursor(9999, 0).length();

                            if(shiftctrlleft_arraylist_index == 1)
                            {
                                shiftctrlright_state = false;
                                shiftctrlright_shrinking = false;

                                shiftctrlleft_arraylist_sumofelements = 0;
                                shiftctrlleft_arraylist_index = 1;
                            }
                        }
                    }
                }
            }
        });

        thread_shiftctrlleft.start();
    }

    public void shiftctrlright_algoritmo()
    {
        InputConnection inputconnection = getCurrentInputConnection();

        shiftctrlright_progress = 0;
        while(shiftctrlright_progress == 0)
        {
            // Mirror of phase 0 in shiftctrlleft_algoritmo, reading after the cursor and ending
            // at the end of the text; the selection grows forward, so the offset is added.
            String shiftctrlright_first_string   = inputconnection.getTextAfterCursor(shiftctrlright_firstspacelength, 0).toString();
            String shiftctrlright_second_string  = inputconnection.getTextAfterCursor(shiftctrlright_secondspacelength, 0).toString();
            String shiftctrlright_first          = shiftctrlright_first_string.replace(" ", "");
            String shiftctrlright_second         = shiftctrlright_second_string.replace(" ", "");

            if(shiftctrlright_first.equals(shiftctrlright_second) && shiftctrlright_second_string.length() == shiftctrlright_secondspacelength)
            {
                shiftctrlright_firstspacelength += 1;
                shiftctrlright_secondspacelength += 1;
            }

            else
            {
                inputconnection.setSelection(shift_startposition, shift_startposition + shiftctrlright_select + shiftctrlright_firstspacelength);
                shiftctrlright_progress = 1;
            }
        }



        // Mirror of phase 1, scanning forward to the next space or to the end of the text.
        while(shiftctrlright_progress == 1)
        {
            String shiftctrlright_first_string   = inputconnection.getTextAfterCursor(shiftctrlright_firstbeforecursor, 0).toString();
            String shiftctrlright_second_string  = inputconnection.getTextAfterCursor(shiftctrlright_secondbeforecursor, 0).toString();
            String shiftctrlright_first          = shiftctrlright_first_string.replace(" ", "");
            String shiftctrlright_second         = shiftctrlright_second_string.replace(" ", "");

            if(shiftctrlright_first.equals(shiftctrlright_second))
            {
                inputconnection.setSelection(shift_startposition, shift_startposition + shiftctrlright_select + shiftctrlright_firstspacelength + shiftctrlright_firstbeforecursor);
                shiftctrlright_select = shiftctrlright_select + shiftctrlright_firstbeforecursor + shiftctrlright_firstspacelength;
                // Stored newest last; shiftctrlleft reads these back from the end to shrink the
                // selection one word at a time.
                shiftctrlright_arrayList.add(shiftctrlright_firstbeforecursor + shiftctrlright_firstspacelength);
                shiftctrlleftrightoff();
                shiftctrlleftright_firstposition = inputconnection.getTextBeforeCursor(9999, 0).length();
                shiftctrlright_state = true;
                shiftctrlright_progress = 2;
            }

            else
            {
                shiftctrlright_firstbeforecursor+=1;
                shiftctrlright_secondbeforecursor+=1;
            }
        }
    }

  // shift+ctrl+right: extends the selection by one word, or walks back a word selection made with shift+ctrl+left
  public void shiftctrlright()
  {
    thread_shiftctrlright = new Thread(
      new Runnable()
      {
        @Override
        public void run()
        {
          // One word step at a time: the steps share their fields with shift+ctrl+left and
          // with the resets on the UI thread.
          synchronized (Input.this)
          {
            InputConnection ic = getCurrentInputConnection();
            if (shiftctrlleftright_firstposition != -1)
            {
              // Caret position is taken as the length of at most 9999 characters before the cursor,
              // so positions past 9999 read as 9999. -1 in firstposition means no shift+ctrl step
              // has been recorded yet.
              shiftctrlleftright_secondposition = ic.getTextBeforeCursor(9999,0).length();
            }
            // A difference of 0 means the cursor has not moved since the last shift+ctrl step, so
            // that selection is continued. On the first press both positions are -1, which also
            // gives 0.
            if (shiftctrlleftright_secondposition - shiftctrlleftright_firstposition == 0)
            {
              if (shiftctrlleft_state == false && shiftctrlleft_shrinking == false)
              {
                shiftctrlright_algoritmo();
              }
              if (shiftctrlleft_state == true)
              {
                // The word list is read from its end as size - index, with index starting at 1, so
                // the most recently recorded step is undone first. setSelection's second argument
                // keeps shift_startposition as the fixed end of the selection.
                ic.setSelection(shift_startposition + shiftctrlleft_select + shiftctrlleft_arraylist_sumofelements
                    + shiftctrlleft_arrayList.get(shiftctrlleft_arrayList.size() - shiftctrlleft_arraylist_index), shift_startposition);
                shiftctrlleft_arraylist_sumofelements += shiftctrlleft_arrayList.get(shiftctrlleft_arrayList.size() - shiftctrlleft_arraylist_index);
                shiftctrlleft_arraylist_index++;
                shiftctrlright_shrinking = true;
                shiftctrlleftright_firstposition = ic.getTextBeforeCursor(9999,0).length();
                // Index size + 1 means every recorded step has been undone; the anchor moves to the
                // cursor and all selection state is cleared.
                if (shiftctrlleft_arraylist_index == shiftctrlleft_arrayList.size() + 1)
                {
                  shift_startposition = ic.getTextBeforeCursor(9999,0).length();
                  shift_disattivazionecombinazionetasti();
                }
              }
              if (shiftctrlleft_shrinking == true)
              {
                // The index is decreased before the read here, unlike the left branch. Reaching 1
                // means this list has been walked back to its start.
                shiftctrlright_arraylist_index--;
                ic.setSelection(shift_startposition + shiftctrlright_select + shiftctrlright_arraylist_sumofelements
                    + shiftctrlright_arrayList.get(shiftctrlright_arrayList.size() - shiftctrlright_arraylist_index), shift_startposition);
                shiftctrlright_arraylist_sumofelements += shiftctrlright_arrayList.get(shiftctrlright_arrayList.size() - shiftctrlright_arraylist_index);
                shiftctrlleftright_firstposition = ic.getTextBeforeCursor(9999,0).length();
                if (shiftctrlright_arraylist_index == 1)
                {
                  shiftctrlleft_state = false;
                  shiftctrlleft_shrinking = false;
                  shiftctrlright_arraylist_sumofelements = 0;
                  shiftctrlright_arraylist_index = 1;
                }
              }
            }
            else
            {
              // The cursor was moved by something other than a shift+ctrl step, so the old selection
              // is dropped and a new one is anchored at the current position.
              shift_startposition = ic.getTextBeforeCursor(9999,0).length();
              shift_disattivazionecombinazionetasti();
              shiftctrlright_algoritmo();
            }
          }
        }
      }
    );
    thread_shiftctrlright.start();
  }
  private void shiftaltoff()
  {
    Button button_shift = qwerty_main.findViewById(R.id.button_shift);
    button_shift.setBackgroundResource(R.drawable.shift_normal);
    // ^= flips the flag rather than clearing it, so this turns shift and alt off only when both
    // are on.
    shift ^= true;
    Button button_alt = qwerty_main.findViewById(R.id.button_alt);
    button_alt.setBackgroundResource(R.drawable.altctrl_normal);
    alt ^= true;
  }
  private void shiftctrlleftrightoff()
  {
    // Restores the same 0/1 pairs the fields are declared with.
    shiftctrlleft_firstspacelength = 0;
    shiftctrlleft_secondspacelength = 1;
    shiftctrlleft_firstbeforecursor = 0;
    shiftctrlleft_secondbeforecursor = 1;
    shiftctrlright_firstspacelength = 0;
    shiftctrlright_secondspacelength = 1;
    shiftctrlright_firstbeforecursor = 0;
    shiftctrlright_secondbeforecursor = 1;
  }
  // resets every shift and shift+ctrl selection state, after any shift+ctrl step that is running
  private synchronized void shift_disattivazionecombinazionetasti()
  {
    shiftleftright_secondposition = 0;
    shiftleftright_firstposition = 0;
    shiftright_state = false;
    shiftleft_state = false;
    shiftleft_select = 0;
    shiftright_select = 0;
    shiftctrlleftright_secondposition = -1;
    shiftctrlleftright_firstposition = -1;
    shiftctrlleft_state = false;
    shiftctrlright_state = false;
    shiftctrlleft_select = 0;
    shiftctrlright_select = 0;
    shiftctrlleftrightoff();
    shiftctrlright_arraylist_indexremove = 0;
    // indexremove is never increased, so every pass removes element 0 and the loop ends only when
    // the list is empty.
    while (shiftctrlright_arraylist_indexremove < shiftctrlright_arrayList.size())
    {
      shiftctrlright_arrayList.remove(shiftctrlright_arraylist_indexremove);
    }
    shiftctrlleft_arraylist_indexremove = 0;
    while (shiftctrlleft_arraylist_indexremove < shiftctrlleft_arrayList.size())
    {
      shiftctrlleft_arrayList.remove(shiftctrlleft_arraylist_indexremove);
    }
    // Indices go back to 1, not 0, because the lists are read as size - index.
    shiftctrlleft_arraylist_index = 1;
    shiftctrlleft_arraylist_sumofelements = 0;
    shiftctrlright_arraylist_index = 1;
    shiftctrlright_arraylist_sumofelements = 0;
    shiftctrlleft_shrinking = false;
    shiftctrlright_shrinking = false;
  }
  
  private void ctrl_key()
  {
    final Button button_ctrl = qwerty_main.findViewById(R.id.button_ctrl);
    button_ctrl.setText("ctrl");
    button_ctrl.setShadowLayer(2, 0, -2, 0xff000000); 
    button_ctrl.setBackgroundResource(R.drawable.altctrl_normal);
    button_ctrl.setOnClickListener(
      new View.OnClickListener()
      {
        @Override
        public void onClick (View v)
        { 
          InputConnection ic = getCurrentInputConnection();   
          // While qwerty_ext is set the ctrl key does nothing.
          if (qwerty_ext != true)
          {        
            ctrl ^= true;
            // The anchor for later shift+ctrl selections is recorded each time ctrl is toggled,
            // whether it turns on or off.
            shift_startposition = ic.getTextBeforeCursor(9999,0).length();
            if (ctrl == true)
            {
              button_ctrl.setBackgroundResource(R.drawable.altctrl_press);
              button_ctrl.setTextColor(getResources().getColor(R.color.actionkeys_text));
            } 
            else
            {
              button_ctrl.setBackgroundResource(R.drawable.altctrl_normal);
              button_ctrl.setTextColor(getResources().getColor(R.color.actionkeys_text));
              // Turning ctrl off also drops any selection being built with shift+ctrl.
              shift_disattivazionecombinazionetasti();
            }       
          }          
        }
      }
    ); 
    button_ctrl.setOnTouchListener(      
      new View.OnTouchListener()
      {      
        @Override
        public boolean onTouch (View v, MotionEvent me)
        {
          int action = me.getAction();
          switch (action)
          {          
          case MotionEvent.ACTION_DOWN:
            Animation animScaleIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);                                               
            button_ctrl.startAnimation(animScaleIn);             
            break;   
          case MotionEvent.ACTION_UP:
            Animation animScaleOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);                                               
            button_ctrl.startAnimation(animScaleOut);             
            break;              
          }
          // Returning false leaves the touch unconsumed, so the click listener still fires after
          // the animation starts.
          return false;      
        }      
      }
    );     
  }  
  private void ctrloff()
  {
    Button button_ctrl = qwerty_main.findViewById(R.id.button_ctrl);    
    button_ctrl.setBackgroundResource(R.drawable.altctrl_normal);
    // Flips ctrl rather than clearing it. It is called only from the ctrl branches of the arrow
    // keys, where ctrl is set, so there it switches ctrl off.
    ctrl ^= true;    
    shift_disattivazionecombinazionetasti();
  } 
  private void ctrla()
  {
    InputConnection ic = getCurrentInputConnection();
    // The selected text read on the next line is not kept.
    ic.performContextMenuAction (android.R.id.selectAll);
    ic.getSelectedText(0);    
  }
  // the field's whole text; an editor that gives no extracted text is read around the cursor instead
  private CharSequence alltext(InputConnection ic)
  {
    ExtractedText extracted = ic.getExtractedText(new ExtractedTextRequest(), 0);
    return (extracted != null) ? extracted.text : ic.getTextBeforeCursor(9999, 0) + "" + ic.getTextAfterCursor(9999, 0);
  }
  // deletes backwards: the spaces before the cursor, or else the word before the cursor
  private void ctrlz()
  {
    thread_ctrlz = new Thread(      
      new Runnable()
      {  
        @Override
        public void run()
        {                  
          // States: 1 deletes spaces, 2 deletes a word, 3 done.
          ctrlz_progress = 0;
          InputConnection ic = getCurrentInputConnection();
          // A single key press deletes only one run: spaces if the cursor follows a space,
          // otherwise non-spaces. It never does both.
          if ((ic.getTextBeforeCursor(1,0).toString()).equals(" "))
          {
            ctrlz_progress = 1;
          } 
          else
          {
            ctrlz_progress = 2;
          } 
          String str1 = null;
          String str2 = null;
          while (ctrlz_progress == 1)
          {
            // Asking for 0 characters returns no characters. After spaces are stripped, the two
            // strings are equal only when the character before the cursor is a space or there is
            // none.
            str1 = (ic.getTextBeforeCursor(0,0)).toString();
            str2 = (ic.getTextBeforeCursor(1,0)).toString();                    
            // Phase 1 stops at the first non-space, so the word before the spaces is kept, or at
            // the start of the text.
            if (!str1.replace(" ","").equals(str2.replace(" ","")) || str2.isEmpty())
            {
              ctrlz_progress = 3;
              return;
            }
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
          }  
          while (ctrlz_progress == 2)
          {
            str1 = (ic.getTextBeforeCursor(0,0)).toString();
            str2 = (ic.getTextBeforeCursor(1,0)).toString();                    
            // Phase 2 stops at a space or at the start of the text, so the loop cannot run past
            // the beginning.
            if (str1.replace(" ","").equals(str2.replace(" ","")))
            {
              ctrlz_progress = 3;
              return;
            }
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
          }              
        }      
      }
    );       
    thread_ctrlz.start();    
  }  
  // moves the cursor left over the spaces and then to the start of the previous word
  public void ctrlleft()
  {
    thread_ctrlleft = new Thread(      
      new Runnable()
      {  
        @Override
        public void run()
        {      
          ctrlleft_progress = 0;
          InputConnection ic = getCurrentInputConnection();
          String str1 = null;
          String str2 = null;
          // Steps left over spaces. At the start of the text the read is not " ", so this loop
          // ends there too.
          while (ctrlleft_progress == 0)
          {   
            str1 = ic.getTextBeforeCursor(1,0).toString();
            if (!(str1.equals(" ")))
            {
              ctrlleft_progress = 1;
            }
            else
            {
              ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
            }
          }                                
          while (ctrlleft_progress == 1)
          {
            str1 = (ic.getTextBeforeCursor(0,0)).toString();
            str2 = (ic.getTextBeforeCursor(1,0)).toString();  
            // Stops with a space, or the start of the text, just before the cursor. That puts the
            // cursor at the start of the word.
            if (str1.replace(" ","").equals(str2.replace(" ","")))
            {
              ctrlleft_progress = 2;
              break;
            }
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
          }
        }      
      }
    );      
    thread_ctrlleft.start();                    
  }    
  // moves the cursor right to the end of the word and then over the following spaces
  public void ctrlright()
  {
    thread_ctrlright = new Thread(      
      new Runnable()
      {  
        @Override
        public void run()
        {   
          // The state field is shared with the UI thread and is reset at the start of each run.
          ctrlright_progress = 0;
          InputConnection ic = getCurrentInputConnection();
          String str1 = null;
          String str2 = null;
          while (ctrlright_progress == 0)
          {   
            str1 = ic.getTextAfterCursor(0,0).toString();
            str2 = ic.getTextAfterCursor(1,0).toString();  
            // Phase 0 steps right over non-spaces and ends when the next character is a space or
            // the text ends.
            if (str1.replace(" ","").equals(str2.replace(" ","")))
            {
              ctrlright_progress = 1;
              continue;
            }
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
          }             
          while (ctrlright_progress == 1)
          {
            str1 = ic.getTextAfterCursor(0,0).toString();
            str2 = ic.getTextAfterCursor(1,0).toString();  
            // Phase 1 steps right over spaces and stops at the first non-space. The cursor ends at
            // the start of the next word.
            if (str1.replace(" ","").equals(str2.replace(" ","")))
            {
              // At the end of the text the test above keeps matching, so the remaining length is
              // what ends the loop.
              int intlen = ic.getTextAfterCursor(9999,0).length();
              if(intlen != 0)
              {
                ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
              }
              else
              {
                ctrlright_progress = 2;
                break;
              }
            }
            else
            {
              ctrlright_progress = 2;
              break;
            }
          }
        }      
      }
    );
    thread_ctrlright.start();
  }
  private void alt_key()
  {
    final Button button_alt = qwerty_main.findViewById(R.id.button_alt);
    button_alt.setText("alt");
    button_alt.setShadowLayer(2, 0, -2, 0xff000000); 
    button_alt.setBackgroundResource(R.drawable.altctrl_normal);
    button_alt.setOnClickListener(
      new View.OnClickListener()
      {
        @Override
        public void onClick (View v)
        { 
          alt ^= true;
          if (alt == true)
          {
            button_alt.setBackgroundResource(R.drawable.altctrl_press);
            button_alt.setTextColor(getResources().getColor(R.color.actionkeys_text));
          } 
          else
          {
            button_alt.setBackgroundResource(R.drawable.altctrl_normal);
            button_alt.setTextColor(getResources().getColor(R.color.actionkeys_text));
          }       
        }
      }
    ); 
    button_alt.setOnTouchListener(      
      new View.OnTouchListener()
      {      
        @Override
        public boolean onTouch (View v, MotionEvent me)
        {
          int action = me.getAction();
          switch (action)
          {        
          case MotionEvent.ACTION_DOWN:
            Animation animScaleIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);                                               
            button_alt.startAnimation(animScaleIn);          
            break;   
          case MotionEvent.ACTION_UP:
            Animation animScaleOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);                                               
            button_alt.startAnimation(animScaleOut);             
            break;              
          }
          return false;      
        }      
      }
    );
  }  
  private void altoff()
  {
    Button button_alt = qwerty_main.findViewById(R.id.button_alt);    
    button_alt.setBackgroundResource(R.drawable.altctrl_normal);
    alt ^= true;    
  }  
  private void leftarrow_key()
  {
    final Button button_left = qwerty_main.findViewById(R.id.button_left);   
    button_left.setShadowLayer(2, 2, 2, Color.BLACK); 
    button_left.setOnClickListener(
      new View.OnClickListener()
      {
        @Override
        public void onClick (View v)
        { 
          InputConnection ic = getCurrentInputConnection(); 
          // In qwerty_ext mode this key sends down instead of left.
          if (qwerty_ext == true)
          {
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
          }
          else
          {
            // The four blocks below test mutually exclusive shift/ctrl combinations, so at most
            // one runs per click. With caps or alt on, the key does nothing.
            if (caps == false)
            {
              if (ctrl == false)
              {
                if (shift == false)
                {
                  if (alt == false)
                  {
                    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
                  }
                }
              }
            }   
            if (caps == false)
            {
              if (ctrl == true)
              {
                if (shift == false)
                {
                  if (alt == false)
                  {
                    // ctrlleft runs on its own thread, so ctrloff runs at once without waiting for
                    // the move. Ctrl is switched off after a single word jump.
                    ctrlleft();
                    ctrloff();
                  }
                }
              }
            }
            if (caps == false)
            {
              if (ctrl == false)
              {
                if (shift == true)
                {
                  if (alt == false)
                  {                    
                    // Left steps count down and right steps count up, so the select fields hold a
                    // signed offset from the anchor.
                    shiftleft_select -= 1;
                    shiftleft();
                  }
                }
              }
            } 
            if (caps == false)
            {
              if (ctrl == true)
              {
                if (shift == true)
                {
                  if (alt == false)
                  {
                    // Ctrl and shift stay on here, so repeated presses keep extending or shrinking
                    // the same selection.
                    shiftctrlleft();
                  }
                }
              }
            }
          }
        }
      }
    ); 
    button_left.setOnTouchListener(      
      new View.OnTouchListener()
      {      
        @Override
        public boolean onTouch (View v, MotionEvent me)
        {
          int action = me.getAction();
          switch (action)
          {        
          case MotionEvent.ACTION_DOWN:
            Animation animScaleIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);                                               
            button_left.startAnimation(animScaleIn);          
            break;   
          case MotionEvent.ACTION_UP:
            Animation animScaleOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);                                               
            button_left.startAnimation(animScaleOut);                         
            break;              
          }
          return false;      
        }      
      }
    ); 
  }  
  private void rightarrow_key()
  {
    final Button button_right = qwerty_main.findViewById(R.id.button_right);
    button_right.setShadowLayer(2, 2, 2, Color.BLACK);  
    button_right.setOnClickListener(
      new View.OnClickListener()
      {
        @Override
        public void onClick (View v)
        { 
          InputConnection ic = getCurrentInputConnection();
          // In qwerty_ext mode this key sends up instead of right.
          if (qwerty_ext == true)
          {
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
          }
          else
          {
            if (caps == false)
            {
              if (ctrl == false)
              {
                if (shift == false)
                {
                  if (alt == false)
                  {
                    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
                  }
                }
              }
            }
            if (caps == false)
            {
              if (ctrl == true)
              {
                if (shift == false)
                {
                  if (alt == false)
                  {
                    // As on the left key, ctrl is switched off right after starting the threaded
                    // word jump.
                    ctrlright();
                    ctrloff();
                  }
                }
              }
            }
            if (caps == false)
            {
              if (ctrl == false)
              {
                if (shift == true)
                {
                  if (alt == false)
                  {
                    shiftright_select += 1;
                    shiftright();
                  }
                }
              }
            }
            if (caps == false)
            {
              if (ctrl == true)
              {
                if (shift == true)
                {
                  if (alt == false)
                  {
                    // Ctrl and shift stay on, so each press continues the same shift+ctrl
                    // selection.
                    shiftctrlright();
                  }
                }
              }
            }
          }
        }     
      }     
    );    
    button_right.setOnTouchListener(      
      new View.OnTouchListener()
      {      
        @Override
        public boolean onTouch (View v, MotionEvent me)
        {
          final int action = me.getAction();
          switch(action)
          {        
          case MotionEvent.ACTION_DOWN:
            Animation animScaleIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);                                               
            button_right.startAnimation(animScaleIn);          
            break;   
          case MotionEvent.ACTION_UP:
            Animation animScaleOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);                                               
            button_right.startAnimation(animScaleOut);          
            break;              
          }  
          return false;      
        }      
      }
    ); 
  }



    // # TASTI SPECIALI #

    //TASTO BACKSPACE
    private void backspace_key() {

        // qwerty_main must already be inflated, or findViewById finds nothing. The variable is
        // final because the listeners below capture it for the animations.
        final Button button_delete = qwerty_main.findViewById(R.id.button_delete);
        button_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The connection is fetched on each tap because the bound editor can change
                // between taps.
                InputConnection ic = getCurrentInputConnection();

                //tastiera estesa disattivata
                if (!qwerty_ext) {
                    //backspace x eliminare il singolo carattere a sx se usato da solo
                    if (!shift && !ctrl && !alt) {
                        // Only ACTION_DOWN is sent. The editor deletes on the down event, and no
                        // ACTION_UP follows.
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    }

                    //ctrl-z se usato col ctrl
                    if (!shift && ctrl && !alt) {
                        // Ctrl is one-shot: it is cleared right after the undo, so the next
                        // backspace deletes normally.
                        ctrlz();
                        ctrloff();
                    }

                    //shift-ctrl-backspace cancella tutto il testo prima e dopo il cursore
                    if (shift && ctrl && !alt) {

                        // The extracted text length is only an upper bound for the two reads, so
                        // each read returns everything on its side of the cursor. For example,
                        // with "abcdef" and the cursor after "c", the reads give 3 and 3, and
                        // deleteSurroundingText(3, 3) empties the field.
                        CharSequence all_text = alltext(ic);
                        CharSequence text_before_cursor = ic.getTextBeforeCursor(all_text.length(), 0);
                        CharSequence text_after_cursor = ic.getTextAfterCursor(all_text.length(), 0);
                        ic.deleteSurroundingText(text_before_cursor.length(), text_after_cursor.length());

                        //aggiorna la posizione di partenza del cursore
                        shift_startposition = ic.getTextBeforeCursor(9999, 0).length();

                        // This runs after the cursor position is recorded, so the reset starts
                        // from the emptied field.
                        shift_disattivazionecombinazionetasti();
                    }
                }



                //tastiera QWERTY estesa attivata -> carica lingua e x ogni lingua crea condizioni comportamento tasto specifico
                else {

                    // The language is read on every tap, so a stored change takes effect without
                    // rebuilding the keyboard.
                    SharedPreferences get_keyboard_language = getSharedPreferences("languages", Context.MODE_PRIVATE);
                    // The default of 0 applies when no language was ever stored. Language 0
                    // matches no branch below, so in extended mode backspace then does nothing.
                    int keyboard_language = get_keyboard_language.getInt("languages", 0);

                    //stesse combo tastiera principale (delete/ctrl-z)
                    if (keyboard_language == 1 || keyboard_language == 2 || keyboard_language == 3 || keyboard_language == 4 || keyboard_language == 5) {

                        //backspace x eliminare il singolo carattere a sx se usato da solo
                        if (!shift && !ctrl && !alt) {
                            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        }

                        //ctrl-z se usato col ctrl
                        if (!shift && ctrl && !alt) {
                            ctrlz();
                            ctrloff();
                        }

                        //shift-ctrl-backspace cancella tutto il testo prima e dopo il cursore
                        if (shift && ctrl && !alt) {

                            // Unlike the main-keyboard branch, this path leaves
                            // shift_startposition unchanged and does not call
                            // shift_disattivazionecombinazionetasti, so shift and ctrl stay active
                            // afterwards.
                            CharSequence all_text = alltext(ic);
                            CharSequence text_before_cursor = ic.getTextBeforeCursor(all_text.length(), 0);
                            CharSequence text_after_cursor = ic.getTextAfterCursor(all_text.length(), 0);
                            ic.deleteSurroundingText(text_before_cursor.length(), text_after_cursor.length());

                        }
                    }
                }
            }
        });

        //OPZIONE TENENDO PREMUTO TASTO BACKSPACE -> cancella tutto il testo
        button_delete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                InputConnection ic = getCurrentInputConnection();

                //tastiera estesa disattivata
                if (!qwerty_ext) {
                    //backspace eliminare tutto il testo se usato da solo
                    if (!shift && !ctrl && !alt) {
                        CharSequence all_text = alltext(ic);
                        CharSequence text_before_cursor = ic.getTextBeforeCursor(all_text.length(), 0);
                        CharSequence text_after_cursor = ic.getTextAfterCursor(all_text.length(), 0);
                        ic.deleteSurroundingText(text_before_cursor.length(), text_after_cursor.length());
                    }
                }

                //tastiera QWERTY estesa attivata -> carica lingua e x ogni lingua crea condizioni comportamento tasto specifico
                else {

                    SharedPreferences get_keyboard_language = getSharedPreferences("languages", Context.MODE_PRIVATE);
                    int keyboard_language = get_keyboard_language.getInt("languages", 0);

                    //stesse combo tastiera principale (delete/ctrl-z)
                    if (keyboard_language == 1 || keyboard_language == 2 || keyboard_language == 3 || keyboard_language == 4 || keyboard_language == 5) {

                        //backspace eliminare tutto il testo se usato da solo
                        if (!shift && !ctrl && !alt) {
                            CharSequence all_text = alltext(ic);
                            CharSequence text_before_cursor = ic.getTextBeforeCursor(all_text.length(), 0);
                            CharSequence text_after_cursor = ic.getTextAfterCursor(all_text.length(), 0);
                            ic.deleteSurroundingText(text_before_cursor.length(), text_after_cursor.length());
                        }
                    }
                }
                // Returning true consumes the long press, so the click listener does not also run
                // when the finger lifts.
                return true;
            }
        });


        // Zoom in on press and zoom out on release give visual feedback only. Input is handled by
        // the click listeners.
        button_delete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Animation anima_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
                        button_delete.startAnimation(anima_down);
                        break;
                    case MotionEvent.ACTION_UP:
                        Animation anima_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
                        button_delete.startAnimation(anima_up);
                        break;
                }
                // Returning false leaves the event unconsumed, so the click and long-click
                // listeners still fire after the zoom animation starts.
                return false;
            }
        });
    }



    //CAPS LOCK
    private void capslock_key() {

        //CAPS LOCK
        final Button button_caps = qwerty_main.findViewById(R.id.button_caps);
        //impostare drawable dei pulsanti caps
        button_caps.setBackgroundResource(R.drawable.caps_normal);

        button_caps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!qwerty_ext) {
                    // Caps toggles only outside extended mode. In extended mode a tap leaves both
                    // the flag and the drawable unchanged.
                    caps = !caps;

                    //impostare drawable dei pulsanti caps
                    if (caps) {
                        button_caps.setBackgroundResource(R.drawable.caps_press);
                    } else {
                        button_caps.setBackgroundResource(R.drawable.caps_normal);
                    }
                }
            }
        });

        button_caps.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Animation anima_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
                        button_caps.startAnimation(anima_down);
                        break;
                    case MotionEvent.ACTION_UP:
                        Animation anima_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
                        button_caps.startAnimation(anima_up);
                        break;
                }
                return false;
            }
        });
    }



    //TASTO ENTER
    private void enter_key() {


        final Button button_enter = qwerty_main.findViewById(R.id.button_enter);
        // A white shadow with radius 2, offset 2 px right and 2 px down, keeps the label readable
        // on the key background.
        button_enter.setShadowLayer(2.0f,2.0f,2.0f, Color.WHITE);
        button_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputConnection ic = getCurrentInputConnection();

                //tastiera estesa disattivata
                if (!qwerty_ext) {
                    //enter x creare una nuova riga se usato da solo
                    if (!shift && !ctrl && !alt) {
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    }
                }


                //carica lingua e x ogni lingua crea condizioni comportamento tasto specifico
                else {

                    SharedPreferences get_keyboard_language = getSharedPreferences("languages", Context.MODE_PRIVATE);
                    int keyboard_language = get_keyboard_language.getInt("languages", 0);


                    //se ITALIAN
                    if (keyboard_language == 1) {

                        //COMBINAZIONE  enter -> ù
                        if (!caps && !shift && !alt) {
                            ic.commitText("ù", 1);
                        }
                        if (caps && !shift && !alt) {
                            // toUpperCase turns ù into Ù while caps lock is on.
                            ic.commitText("ù".toUpperCase(), 1);
                        }

                        //COMBINAZIONE shift-enter -> §
                        if (!caps && shift && !alt) {
                            ic.commitText("§", 1);
                            // Shift acts as a one-shot modifier here and is cleared after the
                            // symbol is committed. Caps together with shift matches no Italian
                            // combination, so nothing is typed.
                            shiftoff();
                        }
                    }


                    //se ENGLISH STANDARD
                    if (keyboard_language == 2) {

                        //COMBINAZIONE  enter -> #
                        if (!shift && !alt) {
                            // English ignores caps. Plain enter gives # and shift-enter gives ~,
                            // whatever the caps state.
                            ic.commitText("#", 1);
                        }

                        //COMBINAZIONE shift-enter -> ~
                        if (shift && !alt) {
                            ic.commitText("~", 1);
                            shiftoff();
                        }
                    }


                    //se FRENCH
                    if (keyboard_language == 3) {

                        //COMBINAZIONE  enter -> #
                        if (!caps && !shift && !alt) {
                            ic.commitText("#", 1);
                        }

                        //COMBINAZIONE shift-enter -> '
                        if (!caps && shift && !alt) {
                            ic.commitText("'", 1);
                            shiftoff();
                        }
                    }


                    //se SPANISH
                    if (keyboard_language == 5) {

                        //COMBINAZIONE  enter -> testo vuoto
                        if (!caps && !shift && !alt) {
                            ic.commitText("", 1);
                        }

                        //COMBINAZIONE shift-enter -> ç
                        if (!caps && shift && !alt) {
                            ic.commitText("ç", 1);
                            shiftoff();
                        }

                        //COMBINAZIONE alt-enter -> }
                        if (!caps && !shift && alt) {
                            // Alt-enter for Spanish commits } and then clears alt, like shift in
                            // the other combinations.
                            ic.commitText("}", 1);
                            altoff();
                        }
                    }
                }
            }
        });


        //OPZIONE TENENDO PREMUTO TASTO ENTER -> azione dell'editor
        button_enter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                InputConnection ic = getCurrentInputConnection();

                //tastiera estesa disattivata
                if (!qwerty_ext) {
                    //azione di ricerca se usato da solo
                    if (!shift && !ctrl && !alt) {
                        // Outside extended mode a long press always requests the search action,
                        // whatever action the editor declared.
                        ic.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                    }
                }

                //carica lingua e x ogni lingua crea condizioni comportamento tasto specifico
                else {

                    SharedPreferences get_keyboard_language = getSharedPreferences("languages", Context.MODE_PRIVATE);
                    int keyboard_language = get_keyboard_language.getInt("languages", 0);

                    //azione "fatto" se usato da solo
                    if (keyboard_language != 0 && keyboard_language != 4) {
                        if (!shift && !ctrl && !alt) {
                            ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
                        }
                    }

                }
                return true;
            }
        });


        button_enter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Animation anima_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
                        button_enter.startAnimation(anima_down);
                        break;
                    case MotionEvent.ACTION_UP:
                        Animation anima_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
                        button_enter.startAnimation(anima_up);
                        break;
                }
                return false;
            }
        });
    }



    //AZIONE PULSANTE SPAZIO
    private void space_key() {

        //SPACE
        final Button button_space = qwerty_main.findViewById(R.id.button_space);
        button_space.setShadowLayer(2.0f,2.0f,2.0f, Color.WHITE);
        button_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                //space per creare uno spazio se usato senza modificatori
                if (!shift && !ctrl && !alt ) {
                    ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
                }
            }
        });
    }

	// Attaches a touch listener to each keyboard button so that it zooms in on press and zooms out on release.
	private void button_animation() {
		// Mode 0 is Context.MODE_PRIVATE; the preference file and the key inside it share the name
		// "languages".
		SharedPreferences settings = getSharedPreferences("languages", Context.MODE_PRIVATE);
		// Falls back to 0 when nothing is stored yet. The value is read once per call, so a later
		// change only alters which punctuation key animates after button_animation runs again.
		int language = settings.getInt("languages", 0);

		// Animate all the numbers
		final Button button_1 = qwerty_main.findViewById(R.id.button_1);
		// Each id that gets a listener must exist in qwerty_main's layout: findViewById returns
		// null for a missing id and the setOnTouchListener call below would then throw. The locals
		// are final because the anonymous listeners capture them.
		final Button button_2 = qwerty_main.findViewById(R.id.button_2);
		final Button button_3 = qwerty_main.findViewById(R.id.button_3);
		final Button button_4 = qwerty_main.findViewById(R.id.button_4);
		final Button button_5 = qwerty_main.findViewById(R.id.button_5);
		final Button button_6 = qwerty_main.findViewById(R.id.button_6);
		final Button button_7 = qwerty_main.findViewById(R.id.button_7);
		final Button button_8 = qwerty_main.findViewById(R.id.button_8);
		final Button button_9 = qwerty_main.findViewById(R.id.button_9);
		final Button button_0 = qwerty_main.findViewById(R.id.button_0);

		// Every key below uses this same listener shape, with zoomin on press and zoomout on
		// release. setOnTouchListener replaces any earlier listener on the view, so calling
		// button_animation again does not stack handlers.
		button_1.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// getAction() is compared without masking, so only ACTION_DOWN and ACTION_UP
				// match; pointer-down, pointer-up, move and cancel events start no animation.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// A new Animation is loaded on every event, and startAnimation replaces
						// one still running on the same view, so a quick release starts the
						// zoom-out before the zoom-in has finished.
						Animation scaleUp_1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_1.startAnimation(scaleUp_1);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_1.startAnimation(scaleDown_1);
						break;
				}
				// Returning false leaves the event unconsumed, so the button's own touch handling,
				// including any click listener, still runs after the animation starts.
				return false;
			}
		});

		button_2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_2.startAnimation(scaleUp_2);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_2.startAnimation(scaleDown_2);
						break;
				}
				return false;
			}
		});

		button_3.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_3.startAnimation(scaleUp_3);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_3.startAnimation(scaleDown_3);
						break;
				}
				return false;
			}
		});

		button_4.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_4.startAnimation(scaleUp_4);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_4.startAnimation(scaleDown_4);
						break;
				}
				return false;
			}
		});

		button_5.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_5.startAnimation(scaleUp_5);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_5.startAnimation(scaleDown_5);
						break;
				}
				return false;
			}
		});

		button_6.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_6.startAnimation(scaleUp_6);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_6.startAnimation(scaleDown_6);
						break;
				}
				return false;
			}
		});

		button_7.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_7.startAnimation(scaleUp_7);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_7.startAnimation(scaleDown_7);
						break;
				}
				return false;
			}
		});

		button_8.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_8.startAnimation(scaleUp_8);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_8.startAnimation(scaleDown_8);
						break;
				}
				return false;
			}
		});

		button_9.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_9.startAnimation(scaleUp_9);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_9.startAnimation(scaleDown_9);
						break;
				}
				return false;
			}
		});

		button_0.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_0.startAnimation(scaleUp_0);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_0.startAnimation(scaleDown_0);
						break;
				}
				return false;
			}
		});

		// Animate the first row
		final Button button_q = qwerty_main.findViewById(R.id.button_q);
		final Button button_w = qwerty_main.findViewById(R.id.button_w);
		final Button button_e = qwerty_main.findViewById(R.id.button_e);
		final Button button_r = qwerty_main.findViewById(R.id.button_r);
		final Button button_t = qwerty_main.findViewById(R.id.button_t);
		final Button button_y = qwerty_main.findViewById(R.id.button_y);
		final Button button_u = qwerty_main.findViewById(R.id.button_u);
		final Button button_i = qwerty_main.findViewById(R.id.button_i);
		final Button button_o = qwerty_main.findViewById(R.id.button_o);
		final Button button_p = qwerty_main.findViewById(R.id.button_p);

		button_q.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_q = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_q.startAnimation(scaleUp_q);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_q = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_q.startAnimation(scaleDown_q);
						break;
				}
				return false;
			}
		});

		button_w.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_w = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_w.startAnimation(scaleUp_w);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_w = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_w.startAnimation(scaleDown_w);
						break;
				}
				return false;
			}
		});

		button_e.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_e = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_e.startAnimation(scaleUp_e);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_e = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_e.startAnimation(scaleDown_e);
						break;
				}
				return false;
			}
		});

		button_r.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_r = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_r.startAnimation(scaleUp_r);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_r = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_r.startAnimation(scaleDown_r);
						break;
				}
				return false;
			}
		});

		button_t.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_t = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_t.startAnimation(scaleUp_t);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_t = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_t.startAnimation(scaleDown_t);
						break;
				}
				return false;
			}
		});

		button_y.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_y = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_y.startAnimation(scaleUp_y);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_y = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_y.startAnimation(scaleDown_y);
						break;
				}
				return false;
			}
		});

		button_u.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_u = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_u.startAnimation(scaleUp_u);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_u = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_u.startAnimation(scaleDown_u);
						break;
				}
				return false;
			}
		});

		button_i.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_i = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_i.startAnimation(scaleUp_i);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_i = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_i.startAnimation(scaleDown_i);
						break;
				}
				return false;
			}
		});

		button_o.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_o = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_o.startAnimation(scaleUp_o);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_o = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_o.startAnimation(scaleDown_o);
						break;
				}
				return false;
			}
		});

		button_p.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_p = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_p.startAnimation(scaleUp_p);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_p = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_p.startAnimation(scaleDown_p);
						break;
				}
				return false;
			}
		});

		// Animate the second row
		final Button button_a = qwerty_main.findViewById(R.id.button_a);
		final Button button_s = qwerty_main.findViewById(R.id.button_s);
		final Button button_d = qwerty_main.findViewById(R.id.button_d);
		final Button button_f = qwerty_main.findViewById(R.id.button_f);
		final Button button_g = qwerty_main.findViewById(R.id.button_g);
		final Button button_h = qwerty_main.findViewById(R.id.button_h);
		final Button button_j = qwerty_main.findViewById(R.id.button_j);
		final Button button_k = qwerty_main.findViewById(R.id.button_k);
		final Button button_l = qwerty_main.findViewById(R.id.button_l);

		button_a.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_a.startAnimation(scaleUp_a);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_a = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_a.startAnimation(scaleDown_a);
						break;
				}
				return false;
			}
		});

		button_s.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_s = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_s.startAnimation(scaleUp_s);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_s = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_s.startAnimation(scaleDown_s);
						break;
				}
				return false;
			}
		});

		button_d.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_d = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_d.startAnimation(scaleUp_d);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_d = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_d.startAnimation(scaleDown_d);
						break;
				}
				return false;
			}
		});

		button_f.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_f = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_f.startAnimation(scaleUp_f);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_f = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_f.startAnimation(scaleDown_f);
						break;
				}
				return false;
			}
		});

		button_g.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_g = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_g.startAnimation(scaleUp_g);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_g = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_g.startAnimation(scaleDown_g);
						break;
				}
				return false;
			}
		});

		button_h.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_h = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_h.startAnimation(scaleUp_h);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_h = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_h.startAnimation(scaleDown_h);
						break;
				}
				return false;
			}
		});

		button_j.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_j = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_j.startAnimation(scaleUp_j);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_j = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_j.startAnimation(scaleDown_j);
						break;
				}
				return false;
			}
		});

		button_k.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_k = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_k.startAnimation(scaleUp_k);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_k = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_k.startAnimation(scaleDown_k);
						break;
				}
				return false;
			}
		});

		button_l.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_l = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_l.startAnimation(scaleUp_l);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_l = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_l.startAnimation(scaleDown_l);
						break;
				}
				return false;
			}
		});

		// Animate the third row
		final Button button_z = qwerty_main.findViewById(R.id.button_z);
		final Button button_x = qwerty_main.findViewById(R.id.button_x);
		final Button button_c = qwerty_main.findViewById(R.id.button_c);
		final Button button_v = qwerty_main.findViewById(R.id.button_v);
		final Button button_b = qwerty_main.findViewById(R.id.button_b);
		final Button button_n = qwerty_main.findViewById(R.id.button_n);
		final Button button_m = qwerty_main.findViewById(R.id.button_m);
		final Button button_comma = qwerty_main.findViewById(R.id.button_comma);
		// Dereferenced only when language is not 4, so this id can be absent from the layout in
		// that language without failing.
		final Button button_dot = qwerty_main.findViewById(R.id.button_dot);
		// Dereferenced only when language is 4; for every other language a missing id here is
		// never touched.
		final Button button_dotcomma = qwerty_main.findViewById(R.id.button_dotcomma);

		button_z.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_z = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_z.startAnimation(scaleUp_z);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_z = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_z.startAnimation(scaleDown_z);
						break;
				}
				return false;
			}
		});

		button_x.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_x = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_x.startAnimation(scaleUp_x);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_x = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_x.startAnimation(scaleDown_x);
						break;
				}
				return false;
			}
		});

		button_c.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_c = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_c.startAnimation(scaleUp_c);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_c = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_c.startAnimation(scaleDown_c);
						break;
				}
				return false;
			}
		});

		button_v.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_v = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_v.startAnimation(scaleUp_v);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_v = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_v.startAnimation(scaleDown_v);
						break;
				}
				return false;
			}
		});

		button_b.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_b = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_b.startAnimation(scaleUp_b);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_b = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_b.startAnimation(scaleDown_b);
						break;
				}
				return false;
			}
		});

		button_n.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_n = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_n.startAnimation(scaleUp_n);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_n = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_n.startAnimation(scaleDown_n);
						break;
				}
				return false;
			}
		});

		button_m.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_m = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_m.startAnimation(scaleUp_m);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_m = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_m.startAnimation(scaleDown_m);
						break;
				}
				return false;
			}
		});

		button_comma.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_comma = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_comma.startAnimation(scaleUp_comma);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_comma = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_comma.startAnimation(scaleDown_comma);
						break;
				}
				return false;
			}
		});

		// Exactly one of button_dot and button_dotcomma gets a listener: 4 selects
		// button_dotcomma, and every other value, including the default 0, selects button_dot.
		if (language != 4) {
			button_dot.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							Animation scaleUp_full = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
							button_dot.startAnimation(scaleUp_full);
							break;

						case MotionEvent.ACTION_UP:
							Animation scaleDown_full = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
							button_dot.startAnimation(scaleDown_full);
							break;
					}
					return false;
				}
			});
		}
		// This test is the exact complement of the one above, so the two branches never both run
		// and never both skip.
		if (language == 4) {
			button_dotcomma.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							Animation scaleUp_dotcomma = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
							button_dotcomma.startAnimation(scaleUp_dotcomma);
							break;

						case MotionEvent.ACTION_UP:
							Animation scaleDown_dotcomma = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
							button_dotcomma.startAnimation(scaleDown_dotcomma);
							break;
					}
					return false;
				}
			});
		}

		// Animate the last row
		final Button button_space = qwerty_main.findViewById(R.id.button_space);
		// Space uses the same zoomin and zoomout pair as the letter keys and is wired in every
		// language.
		button_space.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						Animation scaleUp_space = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
						button_space.startAnimation(scaleUp_space);
						break;

					case MotionEvent.ACTION_UP:
						Animation scaleDown_space = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomout);
						button_space.startAnimation(scaleDown_space);
						break;
				}
				return false;
			}
		});
	}

    /**
     * qwerty_main must already hold the inflated layout before this runs, since every button is
     * looked up through it.
     */
    private void row1() {
        // Pulsanti numerici
        final Button buttonKey1 = qwerty_main.findViewById(R.id.button_1);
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

        final Button buttonKey2 = qwerty_main.findViewById(R.id.button_2);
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

        final Button buttonKey3 = qwerty_main.findViewById(R.id.button_3);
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

        final Button buttonKey4 = qwerty_main.findViewById(R.id.button_4);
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

        final Button buttonKey5 = qwerty_main.findViewById(R.id.button_5);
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

        final Button buttonKey6 = qwerty_main.findViewById(R.id.button_6);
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

        final Button buttonKey7 = qwerty_main.findViewById(R.id.button_7);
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

        final Button buttonKey8 = qwerty_main.findViewById(R.id.button_8);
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

        final Button buttonKey9 = qwerty_main.findViewById(R.id.button_9);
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

        final Button buttonKey0 = qwerty_main.findViewById(R.id.button_0);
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
                        CharSequence text = alltext(ic);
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
                    CharSequence text = alltext(ic);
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

    /**
     * Wires the q to p row: label, white shadow (radius 2, offset 2,2) and a click handler per
     * key. Each handler reads the flags at click time, not when row2 runs.
     */
    private void row2() {
        Button button_q = qwerty_main.findViewById(R.id.button_q);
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

        Button button_w = qwerty_main.findViewById(R.id.button_w);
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

        Button button_e = qwerty_main.findViewById(R.id.button_e);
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

        Button button_r = qwerty_main.findViewById(R.id.button_r);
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

        Button button_t = qwerty_main.findViewById(R.id.button_t);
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

        Button button_y = qwerty_main.findViewById(R.id.button_y);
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

        Button button_u = qwerty_main.findViewById(R.id.button_u);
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

        Button button_i = qwerty_main.findViewById(R.id.button_i);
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

        Button button_o = qwerty_main.findViewById(R.id.button_o);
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

        Button button_p = qwerty_main.findViewById(R.id.button_p);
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

  // Sets up the row-3 keys of the QWERTY layout: each button gets its shadow, label and
  // handlers, which commit characters depending on the modifier state.
  private void row3() {

    Button button_a = qwerty_main.findViewById(R.id.button_a);
    button_a.setShadowLayer(2, 2, 2, Color.WHITE);
    button_a.setText(R.string.key_a);
    button_a.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        // Key a is the only row-3 key with a ctrl action, so ctrl is tested per branch here rather
        // than blocking the whole handler.
        if (!qwerty_ext) {
          // Each branch matches one exact modifier combination, so at most one runs per click.
          // Combinations not listed, such as caps with shift, commit nothing.
          if (!caps && !ctrl && !shift && !alt)
            ic.commitText("a", 1);

          if (caps && !ctrl && !shift && !alt)
            ic.commitText("a".toUpperCase(), 1);

          if (!caps && ctrl && !shift && !alt) {
            // Ctrl is cleared only after ctrla has run, so the ctrl action sees ctrl still set.
            ctrla();
            ctrloff();
          }

          if (!caps && !ctrl && shift && !alt) {
            ic.commitText("a".toUpperCase(), 1);
            shiftoff();
          }

          if (!caps && !ctrl && !shift && alt) {
            ic.commitText(("á"), 1);
            altoff();
          }

          if (!caps && !ctrl && shift && alt) {
            // Both shift and alt were consumed, so one call clears both together.
            ic.commitText(("á").toUpperCase(), 1);
            shiftaltoff();
          }
        }
      }
    });

    Button button_s = qwerty_main.findViewById(R.id.button_s);
    button_s.setShadowLayer(2, 2, 2, Color.WHITE);
    button_s.setText(R.string.key_s);
    button_s.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        // Here ctrl blocks the whole handler, because these keys have no ctrl action.
        if (!ctrl && !qwerty_ext) {
          if (!caps && !shift && !alt)
            ic.commitText("s", 1);

          if (caps && !shift && !alt)
            ic.commitText("s".toUpperCase(), 1);

          if (!caps && shift && !alt) {
            ic.commitText("s".toUpperCase(), 1);
            shiftoff();
          }

          if (!caps && !shift && alt) {
            ic.commitText(("ß"), 1);
            altoff();
          }

          // Shift+alt gives a separate symbol, not the uppercase of the alt character.
          if (!caps && shift && alt) {
            ic.commitText(("§"), 1);
            shiftaltoff();
          }
        }
      }
    });

    Button button_d = qwerty_main.findViewById(R.id.button_d);
    button_d.setShadowLayer(2, 2, 2, Color.WHITE);
    button_d.setText(R.string.key_d);
    button_d.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!ctrl && !qwerty_ext) {
          if (!caps && !shift && !alt)
            ic.commitText("d", 1);

          if (caps && !shift && !alt)
            ic.commitText("d".toUpperCase(), 1);

          if (!caps && shift && !alt) {
            ic.commitText("d".toUpperCase(), 1);
            shiftoff();
          }

          if (!caps && !shift && alt) {
            ic.commitText(("ð"), 1);
            altoff();
          }

          if (!caps && shift && alt) {
            ic.commitText(("Ð"), 1);
            shiftaltoff();
          }
        }
      }
    });

    Button button_f = qwerty_main.findViewById(R.id.button_f);
    button_f.setShadowLayer(2, 2, 2, Color.WHITE);
    button_f.setText(R.string.key_f);
    button_f.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!ctrl && !qwerty_ext) {
          // Keys f, g and h have no alt mapping, so alt stays set and nothing is committed while
          // it is on.
          if (!caps && !shift && !alt) {
            ic.commitText("f", 1);
          }

          if (caps && !shift && !alt)
            ic.commitText("f".toUpperCase(), 1);

          if (!caps && shift && !alt) {
            ic.commitText("f".toUpperCase(), 1);
            shiftoff();
          }
        }
      }
    });

    Button button_g = qwerty_main.findViewById(R.id.button_g);
    button_g.setShadowLayer(2, 2, 2, Color.WHITE);
    button_g.setText(R.string.key_g);
    button_g.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!ctrl && !qwerty_ext) {
          if (!caps && !shift && !alt)
            ic.commitText("g", 1);

          if (caps && !shift && !alt)
            ic.commitText("g".toUpperCase(), 1);

          if (!caps && shift && !alt) {
            ic.commitText("g".toUpperCase(), 1);
            shiftoff();
          }
        }
      }
    });

    Button button_h = qwerty_main.findViewById(R.id.button_h);
    button_h.setShadowLayer(2, 2, 2, Color.WHITE);
    button_h.setText(R.string.key_h);
    button_h.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!ctrl && !qwerty_ext) {
          if (!caps && !shift && !alt)
            ic.commitText("h", 1);

          if (caps && !shift && !alt)
            ic.commitText("h".toUpperCase(), 1);

          if (!caps && shift && !alt) {
            ic.commitText("h".toUpperCase(), 1);
            shiftoff();
          }
        }
      }
    });

    Button button_j = qwerty_main.findViewById(R.id.button_j);
    button_j.setShadowLayer(2, 2, 2, Color.WHITE);
    button_j.setText(R.string.key_j);
    button_j.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        // Keys j, k and l have a second meaning in the extended layer. There caps is ignored and
        // only shift and alt matter.
        if (!ctrl) {
          if (!qwerty_ext) {
            if (!caps && !shift && !alt) {
              ic.commitText("j", 1);
            }

            if (caps && !shift && !alt)
              ic.commitText("j".toUpperCase(), 1);

            if (!caps && shift && !alt) {
              ic.commitText("j".toUpperCase(), 1);
              shiftoff();
            }
          } else {
            if (!shift && !alt)
              ic.commitText(";", 1);

            if (shift && !alt) {
              ic.commitText(":", 1);
              shiftoff();
            }

            if (!shift && alt) {
              ic.commitText(("¶"), 1);
              altoff();
            }

            if (shift && alt) {
              ic.commitText(("°"), 1);
              shiftaltoff();
            }
          }
        }
      }
    });

    Button button_k = qwerty_main.findViewById(R.id.button_k);
    button_k.setShadowLayer(2, 2, 2, Color.WHITE);
    button_k.setText(R.string.key_k);
    button_k.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!ctrl) {
          if (!qwerty_ext) {
            if (!caps && !shift && !alt)
              ic.commitText("k", 1);

            if (caps && !shift && !alt)
              ic.commitText("k".toUpperCase(), 1);

            if (!caps && shift && !alt) {
              ic.commitText("k".toUpperCase(), 1);
              shiftoff();
            }
          } else {
            if (!shift && !alt)
              ic.commitText("'", 1);

            if (shift && !alt) {
              ic.commitText("\"", 1);
              shiftoff();
            }

            if (!shift && alt) {
              ic.commitText(("´"), 1);
              altoff();
            }

            if (shift && alt) {
              ic.commitText(("¨"), 1);
              shiftaltoff();
            }
          }
        }
      }
    });

    Button button_l = qwerty_main.findViewById(R.id.button_l);
    button_l.setShadowLayer(2, 2, 2, Color.WHITE);
    button_l.setText(R.string.key_l);

    button_l.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!ctrl) {
          if (!qwerty_ext) {
            if (!caps && !shift && !alt)
              ic.commitText("l", 1);

            if (caps && !shift && !alt)
              ic.commitText("l".toUpperCase(), 1);

            if (!caps && shift && !alt) {
              ic.commitText("l".toUpperCase(), 1);
              shiftoff();
            }

            if (!caps && !shift && alt) {
              ic.commitText(("ø"), 1);
              altoff();
            }

            if (!caps && shift && alt) {
              // toUpperCase uses the default locale, so this gives the capital form of the alt
              // character.
              ic.commitText(("ø").toUpperCase(), 1);
              shiftaltoff();
            }
          } else {
            // In the extended layer, l acts as Enter. It sends a key event instead of text, and
            // only when shift and alt are both off.
            if (!shift && !alt)
              ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
          }
        }
      }
    });
    // A long press on l asks the editor to perform its Done action, but only when no modifier is
    // active.
    button_l.setOnLongClickListener(new View.OnLongClickListener() {
      public boolean onLongClick(View v) {
        InputConnection ic = getCurrentInputConnection();
        if (!shift && !ctrl && !alt)
          ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
        // Returning true consumes the long press, so the click handler does not also run when the
        // finger lifts.
        return true;
      }
    });
}
	
	/**
	 * Wires the listeners for the bottom letter row. qwerty_main must already hold the inflated
	 * layout, because every button is looked up inside it.
	 */
	private void row4() {
		final Button button_z = qwerty_main.findViewById(R.id.button_z);
    	button_z.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_z.setText(R.string.key_z);
    	button_z.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The connection is fetched on each click rather than stored, because the target
				// editor can change between presses.
				InputConnection ic = getCurrentInputConnection();
				
					// In the extended layout or with ctrl held, this key acts as a shift toggle
					if (qwerty_ext == true || ctrl == true){
							
					shift = !shift;
					shiftleft_select = 0;
					shiftright_select = 0;
					// Marks where the shift selection starts, as the count of characters before
					// the cursor. The read is capped at 9999, so with the cursor at offset 12000
					// this stores 9999.
					shift_startposition = ic.getTextBeforeCursor(9999, 0).length();
						if (shift == true){
							button_z.setBackgroundResource(R.drawable.shift_press);
						}
					
						else if (shift == false){
							button_z.setBackgroundResource(R.drawable.shift_normal);
							shiftleftright_firstposition = 0;
							shiftleftright_secondposition = 0;
							shiftright_state = false;
							shiftleft_state = false;
						}
						}
					else {
					// These checks are separate ifs, not a chain. Any combination not listed, such
					// as caps together with shift, commits nothing.
					if (caps == false && shift == false && alt == false) {ic.commitText("z", 1);}
					if (caps == true && shift == false && alt == false) {ic.commitText("z".toUpperCase(), 1);}
					// Shift applies to one character only. shiftoff is called right after the
					// commit, while caps stays set until it is changed elsewhere.
					if (caps == false && shift == true && alt == false) {ic.commitText("z".toUpperCase(), 1); shiftoff();}
					// Alt is likewise given up after one character. When shift and alt are both
					// held, shiftaltoff is called instead.
					if (caps == false && shift == false && alt == true) {ic.commitText("æ", 1); altoff();}
					if (caps == false && shift == true && alt == true) {ic.commitText("æ".toUpperCase(), 1); shiftaltoff();}
					}
			}
    	});
    	final Button button_x = qwerty_main.findViewById(R.id.button_x);
    	button_x.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_x.setText(R.string.key_x);
    	button_x.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
					
				InputConnection ic = getCurrentInputConnection();
					
					// In the extended layout x, c and v do nothing. Only z and m have extended
					// meanings in this row.
					if (qwerty_ext == true){return;}
					else {
					if (caps == false && ctrl == false && shift == false && alt == false){ic.commitText("x", 1);}
					if (caps == true && ctrl == false && shift == false && alt == false){ic.commitText("x".toUpperCase(), 1);}
					// Ctrl+X sends only an ACTION_DOWN cut key event. Ctrl is then released, so
					// the next press of x types normally.
					if (caps == false && ctrl == true && shift == false && alt == false){ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CUT)); ctrloff();}
					if (caps == false && ctrl == false && shift == true && alt == false){ic.commitText("x".toUpperCase(), 1); shiftoff();}
					}
			}
    	});
    	final Button button_c = qwerty_main.findViewById(R.id.button_c);
    	button_c.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_c.setText(R.string.key_c);
    	button_c.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				InputConnection ic = getCurrentInputConnection();
				
					if (qwerty_ext == true){return;}
					else {
					if (caps == false && ctrl == false && shift == false && alt == false) {ic.commitText("c", 1);}
					if (caps == true && ctrl == false && shift == false && alt == false) {ic.commitText("c".toUpperCase(), 1);}
					if (caps == false && ctrl == true && shift == false && alt == false) {ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_COPY)); ctrloff();}
					if (caps == false && ctrl == false && shift == true && alt == false) {ic.commitText("c".toUpperCase(), 1); shiftoff();}
					if (caps == false && ctrl == false && shift == false && alt == true) {ic.commitText("©", 1); altoff();}
					if (caps == false && ctrl == false && shift == true && alt == true) {ic.commitText("¢", 1); shiftaltoff();}
					}
			}
    	});
    	final Button button_v = qwerty_main.findViewById(R.id.button_v);
    	button_v.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_v.setText(R.string.key_v);
    	button_v.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				InputConnection ic = getCurrentInputConnection();
					
					if (qwerty_ext == true){return;}
					else {
					if (caps == false && ctrl == false && shift == false && alt == false)  {ic.commitText("v", 1);}
					if (caps == true && ctrl == false && shift == false && alt == false) {ic.commitText("v".toUpperCase(), 1);}
					if (caps == false && ctrl == true && shift == false && alt == false) {ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PASTE)); ctrloff();}
					if (caps == false && ctrl == false && shift == true && alt == false) {ic.commitText("v".toUpperCase(), 1); shiftoff();}
					}
				
			}
    	});
    	final Button button_b = qwerty_main.findViewById(R.id.button_b);
    	button_b.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_b.setText(R.string.key_b);
    	button_b.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				InputConnection ic = getCurrentInputConnection();
					
					// b and n ignore ctrl entirely and commit nothing while it is held.
					if (ctrl == true || qwerty_ext == true){return;}
					else {
					if (caps == false && shift == false && alt == false) {ic.commitText("b", 1);}
					if (caps == true && shift == false && alt == false) {ic.commitText("b".toUpperCase(), 1);}
					if (caps == false && shift == true && alt == false) {ic.commitText("b".toUpperCase(), 1); shiftoff();}
					}
					
			}
    	});
    	final Button button_n = qwerty_main.findViewById(R.id.button_n);
    	button_n.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_n.setText(R.string.key_n);
    	button_n.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				InputConnection ic = getCurrentInputConnection();
					
					if (ctrl == true || qwerty_ext == true){return;}
					else {
					if (caps == false && shift == false && alt == false) {ic.commitText("n", 1);}
					if (caps == true && shift == false && alt == false) {ic.commitText("n".toUpperCase(), 1);}
					if (caps == false && shift == true && alt == false) {ic.commitText("n".toUpperCase(), 1); shiftoff();}
					if (caps == false && shift == false && alt == true) {ic.commitText("ñ", 1); altoff();}
					if (caps == false && shift == true && alt == true) {ic.commitText("ñ".toUpperCase(), 1); shiftaltoff();}
					}
					
			}
    	});
    	final Button button_m = qwerty_main.findViewById(R.id.button_m);
    	button_m.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_m.setText(R.string.key_m);
    	button_m.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				InputConnection ic = getCurrentInputConnection();
					
					// m does nothing with ctrl. In the extended layout it types "/", with shift
					// "?" and with alt "¿", and caps has no effect there.
					if (ctrl == true){return;}
					else if (qwerty_ext == false){
					if (caps == false && shift == false && alt == false) {ic.commitText("m", 1);}
					if (caps == true && shift == false && alt == false) {ic.commitText("m".toUpperCase(), 1);}
					if (caps == false && shift == true && alt == false) {ic.commitText("m".toUpperCase(), 1); shiftoff();}
					if (caps == false && shift == false && alt == true) {ic.commitText("µ", 1); altoff();}
					}
					else if (qwerty_ext == true){
					if (shift == false && alt == false) {ic.commitText("/", 1);}
					if (shift == true && alt == false) {ic.commitText("?", 1); shiftoff();}
					if (shift == false && alt == true) {ic.commitText("¿", 1); altoff();}
					}
					
			}
    	});
    	final Button button_comma = qwerty_main.findViewById(R.id.button_comma);
    	button_comma.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_comma.setText(R.string.key_minus);
    	button_comma.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				InputConnection ic = getCurrentInputConnection();
					
					// While caps is on this key commits nothing, because every branch below
					// requires caps to be off.
					if (caps == true || ctrl == true || qwerty_ext == true){return;}
					else {
					if (caps == false && shift == false && alt == false) {ic.commitText(",", 1);}
					if (caps == false && shift == true && alt == false) {ic.commitText("<", 1); shiftoff();}
					if (caps == false && shift == false && alt == true) {ic.commitText("ç", 1); altoff();}
					if (caps == false && shift == true && alt == true) {ic.commitText("ç".toUpperCase(), 1); shiftaltoff();}
					}
					
			}
    	});
    	final Button button_dot = qwerty_main.findViewById(R.id.button_dot);
    	button_dot.setShadowLayer(2, 2, 2, Color.WHITE);
    	button_dot.setText(R.string.key_major);
    	button_dot.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				InputConnection ic = getCurrentInputConnection();
					
					if (caps == true || ctrl == true || qwerty_ext == true){return;}
					else {
					if (caps == false && shift == false && alt == false) {ic.commitText(".", 1);}
					if (caps == false && shift == true && alt == false) {ic.commitText(">", 1); shiftoff();}
					}
					
			}
    	});
	}

    //configura la barra spaziatrice: testo, lingua e pressione lunga per la tastiera estesa
    private void row5(){
        // qwerty_main must already hold the inflated layout before row5 runs. If the field is
        // still null, findViewById throws.
        final Button b_space = qwerty_main.findViewById(R.id.button_space);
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
                final Button b_1 = qwerty_main.findViewById(R.id.button_1);
                // The buttons are looked up again on every long press, so each one must still
                // exist in qwerty_main, or the calls below throw on a null button.
                final Button b_2 = qwerty_main.findViewById(R.id.button_2);
                final Button b_3 = qwerty_main.findViewById(R.id.button_3);
                final Button b_4 = qwerty_main.findViewById(R.id.button_4);
                final Button b_5 = qwerty_main.findViewById(R.id.button_5);
                final Button b_6 = qwerty_main.findViewById(R.id.button_6);
                final Button b_7 = qwerty_main.findViewById(R.id.button_7);
                final Button b_8 = qwerty_main.findViewById(R.id.button_8);
                final Button b_9 = qwerty_main.findViewById(R.id.button_9);
                final Button b_0 = qwerty_main.findViewById(R.id.button_0);
                final Button b_delete = qwerty_main.findViewById(R.id.button_delete);
                final Button b_q = qwerty_main.findViewById(R.id.button_q);
                final Button b_w = qwerty_main.findViewById(R.id.button_w);
                final Button b_e = qwerty_main.findViewById(R.id.button_e);
                final Button b_r = qwerty_main.findViewById(R.id.button_r);
                final Button b_t = qwerty_main.findViewById(R.id.button_t);
                final Button b_y = qwerty_main.findViewById(R.id.button_y);
                final Button b_u = qwerty_main.findViewById(R.id.button_u);
                final Button b_i = qwerty_main.findViewById(R.id.button_i);
                final Button b_o = qwerty_main.findViewById(R.id.button_o);
                final Button b_p = qwerty_main.findViewById(R.id.button_p);
                final Button b_caps = qwerty_main.findViewById(R.id.button_caps);
                final Button b_a = qwerty_main.findViewById(R.id.button_a);
                final Button b_s = qwerty_main.findViewById(R.id.button_s);
                final Button b_d = qwerty_main.findViewById(R.id.button_d);
                final Button b_f = qwerty_main.findViewById(R.id.button_f);
                final Button b_g = qwerty_main.findViewById(R.id.button_g);
                final Button b_h = qwerty_main.findViewById(R.id.button_h);
                final Button b_j = qwerty_main.findViewById(R.id.button_j);
                final Button b_k = qwerty_main.findViewById(R.id.button_k);
                final Button b_l = qwerty_main.findViewById(R.id.button_l);
                final Button b_enter = qwerty_main.findViewById(R.id.button_enter);
                final Button b_shift = qwerty_main.findViewById(R.id.button_shift);
                final Button b_z = qwerty_main.findViewById(R.id.button_z);
                b_z.setBackgroundResource(R.drawable.shift_normal);
                final Button b_x = qwerty_main.findViewById(R.id.button_x);
                final Button b_c = qwerty_main.findViewById(R.id.button_c);
                final Button b_v = qwerty_main.findViewById(R.id.button_v);
                final Button b_b = qwerty_main.findViewById(R.id.button_b);
                final Button b_n = qwerty_main.findViewById(R.id.button_n);
                final Button b_m = qwerty_main.findViewById(R.id.button_m);
                final Button b_comma = qwerty_main.findViewById(R.id.button_comma);
                final Button b_dot = qwerty_main.findViewById(R.id.button_dot);
                final Button b_ctrl = qwerty_main.findViewById(R.id.button_ctrl);
                final Button b_alt = qwerty_main.findViewById(R.id.button_alt);
                // alt has just been cleared, so its button gets the normal look in both modes.
                // Ctrl gets its look from the branches below.
                b_alt.setBackgroundResource(R.drawable.altctrl_normal);
                final Button b_left = qwerty_main.findViewById(R.id.button_left);
                final Button b_right = qwerty_main.findViewById(R.id.button_right);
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

    /**
     * qwerty_main must already hold the inflated layout before this runs. If findViewById finds no
     * view for an id, the next call on that button throws.
     */
    private void row1_ita() {
        Button key_1 = qwerty_main.findViewById(R.id.button_1);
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

        Button key_2 = qwerty_main.findViewById(R.id.button_2);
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

        Button key_3 = qwerty_main.findViewById(R.id.button_3);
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

        Button key_4 = qwerty_main.findViewById(R.id.button_4);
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

        Button key_5 = qwerty_main.findViewById(R.id.button_5);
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

        Button key_6 = qwerty_main.findViewById(R.id.button_6);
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

        Button key_7 = qwerty_main.findViewById(R.id.button_7);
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

        Button key_8 = qwerty_main.findViewById(R.id.button_8);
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

        Button key_9 = qwerty_main.findViewById(R.id.button_9);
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

        Button key_0 = qwerty_main.findViewById(R.id.button_0);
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
        Button key_q = qwerty_main.findViewById(R.id.button_q);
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

        Button key_w = qwerty_main.findViewById(R.id.button_w);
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

        Button key_e = qwerty_main.findViewById(R.id.button_e);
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

        Button key_r = qwerty_main.findViewById(R.id.button_r);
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

        Button key_t = qwerty_main.findViewById(R.id.button_t);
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


        Button key_y = qwerty_main.findViewById(R.id.button_y);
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

        Button key_u = qwerty_main.findViewById(R.id.button_u);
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

        Button key_i = qwerty_main.findViewById(R.id.button_i);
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

        Button key_o = qwerty_main.findViewById(R.id.button_o);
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

        Button key_p = qwerty_main.findViewById(R.id.button_p);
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

	
	//Gestione RIGA 3
	
	/**
	 * Il metodo emula i tasti della riga3 della tastiera italiana (a s d f g h j k l).
	 */
	private void row3_ita() {
		
		/**
		 * Il tasto vale a o A a seconda del CAPS stato.
		 * TASTO SPECIALE: se si trova nella tastiera EXT e si preme tal tasto, si cambia l'attuale stato del tasto CAPS.
		 */
		Button button_a = qwerty_main.findViewById(R.id.button_a);
		// Blur radius, x offset and y offset are all 2, with a white shadow. Every key in these
		// rows uses the same values, so they render alike.
		button_a.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		// The label comes from the Italian string resource, not from the literal committed below,
		// so editing one does not change the other.
		button_a.setText(R.string.key_a_ita);
		button_a.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				// The connection is fetched on each click rather than when the listener is built,
				// so text goes to whichever editor is bound at the moment of the press.
				InputConnection selectionInput = getCurrentInputConnection();
				//Caso normale
				if (qwerty_ext == false) {	
					
					// Each test names every modifier flag, so the branches are disjoint. A click
					// commits at most one value even though the tests run in sequence rather than
					// as else-if. Any mix not listed, such as caps with shift or alt alone,
					// commits nothing.
					if (caps == false & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("a", 1);
					if (caps == true & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("a".toUpperCase(), 1);		
					// Ctrl acts for one key only: it is cleared right after ctrla() runs, so the
					// next press of this key types a letter again.
					if (caps == false & ctrl == true & shift == false & alt == false) {
						ctrla();
						ctrloff();
					}
					// Shift is one-shot, unlike caps: it is cleared as soon as the capital has
					// been committed.
					if (caps == false & ctrl == false & shift == true & alt == false) {
						selectionInput.commitText("a".toUpperCase(), 1);	
						shiftoff();
					}
				}
				//Caso speciale
				else {
					// In EXT mode this key is the caps lock toggle and types nothing. The
					// background is switched together with the flag so the key always shows the
					// current caps state.
					caps = !caps;
					if (caps == true) 
						button_a.setBackgroundResource(R.drawable.caps_press);
					else
						button_a.setBackgroundResource(R.drawable.caps_normal);
				}
			}
		});
		
		/**
		 * Il tasto vale s o S a seconda del CAPS stato.
		 */
		Button button_s = qwerty_main.findViewById(R.id.button_s);
		button_s.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_s.setText(R.string.key_s_ita);
		button_s.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				InputConnection selectionInput = getCurrentInputConnection();
				// With ctrl on, this key types nothing and leaves ctrl set, so ctrl stays armed
				// for the next key that handles it. EXT mode also types nothing here.
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("s", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("s".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("s".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale d o D a seconda del CAPS stato.
		 */
		Button button_d = qwerty_main.findViewById(R.id.button_d);
		button_d.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_d.setText(R.string.key_d_ita);
		button_d.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("d", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("d".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("d".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale f o F a seconda del CAPS stato.
		 */
		Button button_f = qwerty_main.findViewById(R.id.button_f);
		button_f.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_f.setText(R.string.key_f_ita);
		button_f.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("f", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("f".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("f".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale g o G a seconda del CAPS stato.
		 */
		Button button_g = qwerty_main.findViewById(R.id.button_g);
		button_g.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_g.setText(R.string.key_g_ita);
		button_g.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false) 
						selectionInput.commitText("g", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("g".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) { 
						selectionInput.commitText("g".toUpperCase(), 1);
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale h o H a seconda del CAPS stato.
		 */
		Button button_h = qwerty_main.findViewById(R.id.button_h);
		button_h.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_h.setText(R.string.key_h_ita);
		button_h.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("h", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("h".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("h".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale j o J a seconda del CAPS stato.
		 */
		Button button_j = qwerty_main.findViewById(R.id.button_j);
		button_j.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_j.setText(R.string.key_j_ita);
		button_j.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("j", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("j".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) { 
						selectionInput.commitText("j".toUpperCase(), 1);
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale k o K a seconda del CAPS stato.
		 * TASTO SPECIALE: se si trova nella tastiera EXT, si comporta diversamente.
		 */
		Button button_k = qwerty_main.findViewById(R.id.button_k);
		button_k.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_k.setText(R.string.key_k_ita);
		button_k.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputConnection selectionInput = getCurrentInputConnection();
				// With ctrl on, nothing is typed and ctrl stays set, in both layouts.
				if (ctrl == false) {
					//Caso normale
					if (qwerty_ext == false) {
						if (caps == false & shift == false & alt == false)
							selectionInput.commitText("k", 1);
						if (caps == true & shift == false & alt == false) 
							selectionInput.commitText("k".toUpperCase(), 1);	
						if (caps == false & shift == true & alt == false) {
							selectionInput.commitText("k".toUpperCase(), 1);	
							shiftoff();
						}
					}
					//Caso speciale
					else {
						// EXT layout: ò, Ò with caps, ç with shift and @ with alt.
						if (caps == false & shift == false & alt == false)
							selectionInput.commitText("ò", 1);
						if (caps == true & shift == false & alt == false) 
							selectionInput.commitText("ò".toUpperCase(), 1);
						// Shift gives ç rather than an uppercase letter, while caps gives Ò
						// through toUpperCase, so the two modifiers are not interchangeable on
						// this key.
						if (caps == false & shift == true & alt == false) {
							selectionInput.commitText("ç", 1);	
							shiftoff();
						}
						// Alt is one-shot like shift: it is cleared after the symbol is committed.
						if (caps == false & shift == false & alt == true) {
							selectionInput.commitText("@", 1);
							altoff();
						}
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale l o L a seconda del CAPS stato.
		 * TASTO SPECIALE: se si trova nella tastiera EXT, si comporta diversamente.
		 */
		Button button_l = qwerty_main.findViewById(R.id.button_l);
		button_l.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_l.setText(R.string.key_l_ita);
		button_l.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false) {
					//Caso normale
					if (qwerty_ext == false) {
						if (caps == false & shift == false & alt == false)
							selectionInput.commitText("l", 1);
						if (caps == true & shift == false & alt == false) 
							selectionInput.commitText("l".toUpperCase(), 1);
						if (caps == false & shift == true & alt == false) {
							selectionInput.commitText("l".toUpperCase(), 1);	
							shiftoff();
						}
					}
					//Caso speciale
					else {
						// EXT layout: à, À with caps, ° with shift and # with alt. Shift and alt
						// are each cleared after use.
						if (caps == false & shift == false & alt == false)
							selectionInput.commitText("à", 1);
						if (caps == true & shift == false & alt == false) 
							selectionInput.commitText("à".toUpperCase(), 1);
						if (caps == false & shift == true & alt == false) {
							selectionInput.commitText("°", 1);	
							shiftoff();
						}
						if (caps == false & shift == false & alt == true) {
							selectionInput.commitText("#", 1);
							altoff();
						}
					}
				}
	    	}
		});

	}
	
	
	//Gestione RIGA 4
	
	/**
	 * Il metodo emula i tasti della riga4 della tastiera italiana (z x c v b n m , .).
	 */
	private void row4_ita() {
		
		/**
		 * Il tasto vale z o Z a seconda del CAPS stato.
		 */
		Button button_z = qwerty_main.findViewById(R.id.button_z);
		button_z.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_z.setText(R.string.key_z_ita);
		button_z.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				// Only the normal layout tests ctrl. In EXT mode < and > are typed whatever ctrl
				// is, and ctrl is left unchanged.
				if (qwerty_ext == false) {		
					if (caps == false & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("z", 1);	
					if (caps == true & ctrl == false & shift == false & alt == false)		
							selectionInput.commitText("z".toUpperCase(), 1);
					if (caps == false & ctrl == false & shift == true & alt == false) {
							selectionInput.commitText("z".toUpperCase(), 1);
							shiftoff();
					}
				}
				else {
					// In EXT mode both tests require caps off, so with caps lock on this key types
					// nothing.
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("<", 1);	
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText(">", 1);
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale x o X a seconda del CAPS stato.
		 * TASTO SPECIALE: se si preme mentre è abilitato CTRL, si esegue l'azione taglia
		 */
		Button button_x = qwerty_main.findViewById(R.id.button_x);
		button_x.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_x.setText(R.string.key_x_ita);
		button_x.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (qwerty_ext == false) {
					if (caps == false & ctrl == false & shift == false & alt == false) 
						selectionInput.commitText("x", 1);
					if (caps == true & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("x".toUpperCase(), 1);	
					// Ctrl+x sends KEYCODE_CUT to the editor instead of committing text, then ctrl
					// is cleared.
					if (caps == false & ctrl == true & shift == false & alt == false) {
						selectionInput.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CUT));	
						ctrloff();
					}
					if (caps == false & ctrl == false & shift == true & alt == false) {
						selectionInput.commitText("x".toUpperCase(), 1);
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale c o C a seconda del CAPS stato.
		 * TASTO SPECIALE: se si preme mentre è abilitato CTRL, si esegue l'azione copia (copia testo selezionato)
		 */
		Button button_c = qwerty_main.findViewById(R.id.button_c);
		button_c.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_c.setText(R.string.key_c_ita);
		button_c.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (qwerty_ext == false) {
					if (caps == false & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("c", 1);
					if (caps == true & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("c".toUpperCase(), 1);	
					if (caps == false & ctrl == true & shift == false & alt == false) {
						// Ctrl+c sends KEYCODE_COPY, which acts on the editor's current selection.
						// Ctrl is cleared afterwards.
						selectionInput.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_COPY));	
						ctrloff();
					}
					if (caps == false & ctrl == false & shift == true & alt == false) {
						selectionInput.commitText("c".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale v o V a seconda del CAPS stato.
		 * TASTO SPECIALE: se si preme mentre è abilitato CTRL, si esegue l'azione incolla (incolla)
		 */
		Button button_v = qwerty_main.findViewById(R.id.button_v);
		button_v.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_v.setText(R.string.key_v_ita);
		button_v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (qwerty_ext == false) {
					if (caps == false & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("v", 1);
					if (caps == true & ctrl == false & shift == false & alt == false)
						selectionInput.commitText("v".toUpperCase(), 1);
					if (caps == false & ctrl == false & shift == true & alt == false) {
						selectionInput.commitText("v".toUpperCase(), 1);
						shiftoff();
					}
					// Ctrl comes after shift here, while x and c test it earlier. Because the
					// branches are disjoint, the order has no effect.
					if (caps == false & ctrl == true & shift == false & alt == false) {
						// Ctrl+v sends KEYCODE_PASTE instead of text, then ctrl is cleared.
						selectionInput.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PASTE));	
						ctrloff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale b o B a seconda del CAPS stato.
		 */
		Button button_b = qwerty_main.findViewById(R.id.button_b);
		button_b.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_b.setText(R.string.key_b_ita);
		button_b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				InputConnection selectionInput = getCurrentInputConnection();
				// Like the other plain letters, this key is silent with ctrl on or in EXT mode,
				// and it never clears ctrl.
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("b", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("b".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("b".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale n o N a seconda del CAPS stato.
		 */
		Button button_n = qwerty_main.findViewById(R.id.button_n);
		button_n.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_n.setText(R.string.key_n_ita);
		button_n.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("n", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("n".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("n".toUpperCase(), 1);	
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale m o M a seconda del CAPS stato.
		 */
		Button button_m = qwerty_main.findViewById(R.id.button_m);
		button_m.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_m.setText(R.string.key_m_ita);
		button_m.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				if (ctrl == false & qwerty_ext == false) {
					if (caps == false & shift == false & alt == false)
						selectionInput.commitText("m", 1);
					if (caps == true & shift == false & alt == false) 
						selectionInput.commitText("m".toUpperCase(), 1);
					if (caps == false & shift == true & alt == false) {
						selectionInput.commitText("m".toUpperCase(), 1);
						shiftoff();
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale , o ; a seconda del SHIFT stato.
		 */
		Button button_comma = qwerty_main.findViewById(R.id.button_comma);
		button_comma.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_comma.setText(R.string.key_comma_ita);
		button_comma.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				// Caps must be off even for the unshifted comma. With caps lock on, this key types
				// nothing in either layout. Ctrl also blocks it without being cleared.
				if (caps == false & ctrl == false) {
					if (qwerty_ext == false) {
						if (shift == false & alt == false)
							selectionInput.commitText(",", 1);
						if (shift == true & alt == false) {
							selectionInput.commitText(";", 1);
							shiftoff();
						}
					}
					else {
						// The EXT layout turns this key into - and _.
						if (shift == false & alt == false)
							selectionInput.commitText("-", 1);
						if (shift == true & alt == false) {
							selectionInput.commitText("_", 1);
							shiftoff();
						}
					}
				}
	    	}
		});
		
		/**
		 * Il tasto vale . o : a seconda del SHIFT stato.
		 */
		Button button_dot = qwerty_main.findViewById(R.id.button_dot);
		button_dot.setShadowLayer(2,2,2, android.graphics.Color.WHITE);
		button_dot.setText(R.string.key_dot_ita);
		button_dot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				InputConnection selectionInput = getCurrentInputConnection();
				// The dot has no EXT mapping: it types nothing in EXT mode, with caps lock on, or
				// with ctrl on.
				if (caps == false & ctrl == false & qwerty_ext == false) {
					if (shift == false & alt == false)
						selectionInput.commitText(".", 1);
					if (shift == true & alt == false) {
						// The shifted dot gives : and then shift is cleared, matching the comma
						// key.
						selectionInput.commitText(":", 1);
						shiftoff();
					}
				}
	    	}
		});

	}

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

    /**
     * Binds the UK digit row, 1 to 0. Each call replaces the click listener on these buttons, so
     * calling it again rebinds rather than stacking listeners.
     */
    private void row1_uk() {
        Button key1 = qwerty_main.findViewById(R.id.button_1);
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

        Button key2 = qwerty_main.findViewById(R.id.button_2);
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

        Button key3 = qwerty_main.findViewById(R.id.button_3);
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

        Button key4 = qwerty_main.findViewById(R.id.button_4);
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

        Button key5 = qwerty_main.findViewById(R.id.button_5);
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

        Button key6 = qwerty_main.findViewById(R.id.button_6);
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

        Button key7 = qwerty_main.findViewById(R.id.button_7);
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

        Button key8 = qwerty_main.findViewById(R.id.button_8);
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

        Button key9 = qwerty_main.findViewById(R.id.button_9);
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

        Button key0 = qwerty_main.findViewById(R.id.button_0);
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
        Button keyQ = qwerty_main.findViewById(R.id.button_q);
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

        Button keyW = qwerty_main.findViewById(R.id.button_w);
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

        Button keyE = qwerty_main.findViewById(R.id.button_e);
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

        Button keyR = qwerty_main.findViewById(R.id.button_r);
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

        Button keyT = qwerty_main.findViewById(R.id.button_t);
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

        Button keyY = qwerty_main.findViewById(R.id.button_y);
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

        Button keyU = qwerty_main.findViewById(R.id.button_u);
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

        Button keyI = qwerty_main.findViewById(R.id.button_i);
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

        Button keyO = qwerty_main.findViewById(R.id.button_o);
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

        Button keyP = qwerty_main.findViewById(R.id.button_p);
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
	
	/**
	 * Binds labels and click listeners for the home-row keys A to L. qwerty_main must be set
	 * before this runs, because a null field makes the first findViewById throw
	 * NullPointerException. Calling it again replaces each button's listener.
	 */
	private void row3_uk() {
		//A
		Button a = qwerty_main.findViewById(R.id.button_a);
		// Draws a white shadow with radius 2, offset 2 right and 2 down, behind the label.
		a.setShadowLayer(2, 2, 2, Color.WHITE);
		// The label comes from a string resource, while the committed text is the literal in the
		// listener. Editing key_a_uk changes only what is shown.
		a.setText(R.string.key_a_uk);
		a.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// Every branch tests the whole flag combination, so a combination not listed, such
		    	// as Caps Lock with Shift or Caps Lock with Alt, commits nothing. These are
		    	// separate ifs with the off-calls running between them, so keep the conditions
		    	// mutually exclusive for a fixed set of flags when adding a branch.
		    	if (qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && ctrl == false && shift == false && alt == false) {
		    			// A cursor position of 1 places the cursor just after the inserted text.
		    			ic.commitText("a", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("a".toUpperCase(), 1);
		    		}
		    		//Control
		    		if (caps == false && ctrl == true && shift == false && alt == false) {
		    			// ctrloff() is called after ctrla(), not before, matching the Ctrl
		    			// branches of X, C and V.
		    			ctrla();
		    			ctrloff();
		    		}
		    		//Shift
		    		if (caps == false && ctrl == false && shift == true && alt == false) {
		    			// shiftoff() is called only after shifted output, never after a Normal or
		    			// Caps Lock commit.
		    			ic.commitText("a".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    		//Alt
		    		if (caps == false && ctrl == false && shift == false && alt == true) {
		    			ic.commitText("á", 1);
		    			altoff();
		    		}
		    		//Alt+Shift
		    		if (caps == false && ctrl == false && shift == true && alt == true) {
		    			// "á".toUpperCase() gives "Á". shiftaltoff() is called only from this
		    			// branch, after the text is committed.
		    			ic.commitText("á".toUpperCase(), 1);
		    			shiftaltoff();
		    		}
		    	}
		    }
		});
		
		//S
		Button s = qwerty_main.findViewById(R.id.button_s);
		s.setShadowLayer(2, 2, 2, Color.WHITE);
		s.setText(R.string.key_s_uk);
		s.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// ctrl is part of the outer gate, so with Ctrl on this key commits nothing. S to
		    	// J, B, N and M share this shape and have no Alt branch.
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("s", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("s".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("s".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//D
		Button d = qwerty_main.findViewById(R.id.button_d);
		d.setShadowLayer(2, 2, 2, Color.WHITE);
		d.setText(R.string.key_d_uk);
		d.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("d", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("d".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("d".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//F
		Button f = qwerty_main.findViewById(R.id.button_f);
		f.setShadowLayer(2, 2, 2, Color.WHITE);
		f.setText(R.string.key_f_uk);
		f.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("f", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("f".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("f".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});

		//G
		Button g = qwerty_main.findViewById(R.id.button_g);
		g.setShadowLayer(2, 2, 2, Color.WHITE);
		g.setText(R.string.key_g_uk);
		g.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("g", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("g".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("g".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//H
		Button h = qwerty_main.findViewById(R.id.button_h);
		h.setShadowLayer(2, 2, 2, Color.WHITE);
		h.setText(R.string.key_h_uk);
		h.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("h", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("h".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("h".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//J
		Button j = qwerty_main.findViewById(R.id.button_j);
		j.setShadowLayer(2, 2, 2, Color.WHITE);
		j.setText(R.string.key_j_uk);
		j.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("j", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("j".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("j".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//K
		final Button k = qwerty_main.findViewById(R.id.button_k);
		k.setShadowLayer(2, 2, 2, Color.WHITE);
		k.setText(R.string.key_k_uk);
		k.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// Only ctrl gates this key. In the extended layer caps is not read, so Caps Lock
		    	// still gives ';' and only Shift gives ':'.
		    	if (ctrl == false) {
		    		//Normal
		    		if (qwerty_ext == false) {
		    			if (caps == false && shift == false && alt == false) {
		    				ic.commitText("k", 1);
		    			}
		    			//Caps Lock
		    			if (caps == true && shift == false && alt == false) {
		    				ic.commitText("k".toUpperCase(), 1);
		    			}
		    			//Shift
		    			if (caps == false && shift == true && alt == false) {
		    				ic.commitText("k".toUpperCase(), 1);
		    				shiftoff();
		    			}
		    		}
		    		else {
		    			//Semicolon
		    			if (shift == false && alt == false) {
		    				ic.commitText(";", 1);
		    			}
		    			//Colon
		    			if (shift == true && alt == false) {
		    				ic.commitText(":", 1);
		    				shiftoff();
		    			}
		    		}
		    	}
		    }
		});
		
		//L
		final Button l = qwerty_main.findViewById(R.id.button_l);
		l.setShadowLayer(2, 2, 2, Color.WHITE);
		l.setText(R.string.key_l_uk);
		l.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false) {
		    		//Normal
		    		if (qwerty_ext == false) {
		    			if (caps == false && shift == false && alt == false) {
		    				ic.commitText("l", 1);
		    			}
		    			//Caps Lock
		    			if (caps == true && shift == false && alt == false) {
		    				ic.commitText("l".toUpperCase(), 1);
		    			}
		    			//Shift
		    			if (caps == false && shift == true && alt == false) {
		    				ic.commitText("l".toUpperCase(), 1);
		    				shiftoff();
		    			}
		    		}
		    		else {
		    			//Single quotes
		    			if (shift == false && alt == false) {
		    				ic.commitText("'", 1);
		    			}
		    			//At
		    			if (shift == true && alt == false) {
		    				ic.commitText("@", 1);
		    				shiftoff();
		    			}
		    		}
		    	}
		    }
		});
	}
	
	/**
	 * Binds labels and click listeners for the bottom-row keys Z to DOT. It has the same
	 * precondition on qwerty_main as row3_uk.
	 */
	private void row4_uk() {
		//Z
		Button z = qwerty_main.findViewById(R.id.button_z);
		z.setShadowLayer(2, 2, 2, Color.WHITE);
		z.setText(R.string.key_z_uk);
		z.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// In the extended layer neither caps nor ctrl is read, so with Ctrl or Caps Lock
		    	// on this key still commits '|' or a backslash.
		    	if (qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("z", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("z".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && ctrl == false && shift == true && alt == false) {
		    			ic.commitText("z".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    	else {
		    		//Pipe
	    			if (shift == false && alt == false) {
	    				ic.commitText("|", 1);
	    			}
	    			//Backslash
	    			if (shift == true && alt == false) {
	    				// The literal "\\" is a single backslash character, so one character is
	    				// committed.
	    				ic.commitText("\\", 1);
	    				shiftoff();
	    			}
		    	}
		    }
		});
		
		//X
		Button x = qwerty_main.findViewById(R.id.button_x);
		x.setShadowLayer(2, 2, 2, Color.WHITE);
		x.setText(R.string.key_x_uk);
		x.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// In the extended layer X, like C, V and A, commits nothing.
		    	if (qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("x", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("x".toUpperCase(), 1);
		    		}
		    		//Control (cut)
		    		if (caps == false && ctrl == true && shift == false && alt == false) {
		    			// Cut, copy and paste go to the editor as key events through the input
		    			// connection, not as committed text. Only these three letters and A have a
		    			// Ctrl branch.
		    			ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,  KeyEvent.KEYCODE_CUT));
		    			ctrloff();
		    		}
		    		//Shift
		    		if (caps == false && ctrl == false && shift == true && alt == false) {
		    			ic.commitText("x".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//C
		Button c = qwerty_main.findViewById(R.id.button_c);
		c.setShadowLayer(2, 2, 2, Color.WHITE);
		c.setText(R.string.key_c_uk);
		c.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("c", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("c".toUpperCase(), 1);
		    		}
		    		//Control (copy)
		    		if (caps == false && ctrl == true && shift == false && alt == false) {
		    			ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,  KeyEvent.KEYCODE_COPY));
		    			ctrloff();
		    		}
		    		//Shift
		    		if (caps == false && ctrl == false && shift == true && alt == false) {
		    			ic.commitText("c".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//V
		Button v = qwerty_main.findViewById(R.id.button_v);
		v.setShadowLayer(2, 2, 2, Color.WHITE);
		v.setText(R.string.key_v_uk);
		// Inside this listener the parameter v shadows the Button v. Java allows this because an
		// anonymous-class method parameter may shadow an enclosing local, so any use of v in
		// onClick means the clicked view.
		v.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("v", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && ctrl == false && shift == false && alt == false) {
		    			ic.commitText("v".toUpperCase(), 1);
		    		}
		    		//Control (paste)
		    		if (caps == false && ctrl == true && shift == false && alt == false) {
		    			ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,  KeyEvent.KEYCODE_PASTE));
		    			ctrloff();
		    		}
		    		//Shift
		    		if (caps == false && ctrl == false && shift == true && alt == false) {
		    			ic.commitText("v".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//B
		Button b = qwerty_main.findViewById(R.id.button_b);
		b.setShadowLayer(2, 2, 2, Color.WHITE);
		b.setText(R.string.key_b_uk);
		b.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("b", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("b".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("b".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//N
		Button n = qwerty_main.findViewById(R.id.button_n);
		n.setShadowLayer(2, 2, 2, Color.WHITE);
		n.setText(R.string.key_n_uk);
		n.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("n", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("n".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("n".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//M
		Button m = qwerty_main.findViewById(R.id.button_m);
		m.setShadowLayer(2, 2, 2, Color.WHITE);
		m.setText(R.string.key_m_uk);
		m.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	if (ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (caps == false && shift == false && alt == false) {
		    			ic.commitText("m", 1);
		    		}
		    		//Caps Lock
		    		if (caps == true && shift == false && alt == false) {
		    			ic.commitText("m".toUpperCase(), 1);
		    		}
		    		//Shift
		    		if (caps == false && shift == true && alt == false) {
		    			ic.commitText("m".toUpperCase(), 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
		
		//COMMA
		final Button comma = qwerty_main.findViewById(R.id.button_comma);
		comma.setShadowLayer(2, 2, 2, Color.WHITE);
		comma.setText(R.string.key_comma_uk);
		comma.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// Caps Lock gates this key in both layers, so with caps on, the comma key commits
		    	// nothing at all. This differs from K, L and Z, whose punctuation ignores caps.
		    	if (caps == false && ctrl == false) {
		    		//Normal
		    		if (qwerty_ext == false) {
		    			if (shift == false && alt == false) {
		    				ic.commitText(",", 1);
		    			}
		    			//Shift
		    			if (shift == true && alt == false) {
		    				ic.commitText("<", 1);
		    				shiftoff();
		    			}
		    		}
		    		else {
		    			//Forward-slash
		    			if (shift == false && alt == false) {
		    				ic.commitText("/", 1);
		    			}
		    			//Shift
		    			if (shift == true && alt == false) {
		    				ic.commitText("?", 1);
		    				shiftoff();
		    			}
		    		}
		    	}
		    }
		});
		
		//DOT
		final Button dot = qwerty_main.findViewById(R.id.button_dot);
		dot.setShadowLayer(2, 2, 2, Color.WHITE);
		dot.setText(R.string.key_dot_uk);
		dot.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		    	InputConnection ic = getCurrentInputConnection();
		    	// With Caps Lock, Ctrl or the extended layer on, this key commits nothing.
		    	if (caps == false && ctrl == false && qwerty_ext == false) {
		    		//Normal
		    		if (shift == false && alt == false) {
		    			ic.commitText(".", 1);
		    		}
		    		//Shift
		    		if (shift == true && alt == false) {
		    			ic.commitText(">", 1);
		    			shiftoff();
		    		}
		    	}
		    }
		});
	}

    /**
     * Sets up the space key of the bottom row and attaches the long-press handler that switches
     * between the normal and extended layouts.
     */
    private void row5_uk() {

        // GET BUTTONS IDS
        Button buttonSpace = qwerty_main.findViewById(R.id.button_space);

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
                Button button_1 = qwerty_main.findViewById(R.id.button_1);
                Button button_2 = qwerty_main.findViewById(R.id.button_2);
                Button button_3 = qwerty_main.findViewById(R.id.button_3);
                Button button_4 = qwerty_main.findViewById(R.id.button_4);
                Button button_5 = qwerty_main.findViewById(R.id.button_5);
                Button button_6 = qwerty_main.findViewById(R.id.button_6);
                Button button_7 = qwerty_main.findViewById(R.id.button_7);
                Button button_8 = qwerty_main.findViewById(R.id.button_8);
                Button button_9 = qwerty_main.findViewById(R.id.button_9);
                Button button_0 = qwerty_main.findViewById(R.id.button_0);
                Button button_q = qwerty_main.findViewById(R.id.button_q);
                Button button_w = qwerty_main.findViewById(R.id.button_w);
                Button button_e = qwerty_main.findViewById(R.id.button_e);
                Button button_r = qwerty_main.findViewById(R.id.button_r);
                Button button_t = qwerty_main.findViewById(R.id.button_t);
                Button button_y = qwerty_main.findViewById(R.id.button_y);
                Button button_u = qwerty_main.findViewById(R.id.button_u);
                Button button_i = qwerty_main.findViewById(R.id.button_i);
                Button button_o = qwerty_main.findViewById(R.id.button_o);
                Button button_p = qwerty_main.findViewById(R.id.button_p);
                Button button_caps = qwerty_main.findViewById(R.id.button_caps);
                Button button_a = qwerty_main.findViewById(R.id.button_a);
                Button button_s = qwerty_main.findViewById(R.id.button_s);
                Button button_d = qwerty_main.findViewById(R.id.button_d);
                Button button_f = qwerty_main.findViewById(R.id.button_f);
                Button button_g = qwerty_main.findViewById(R.id.button_g);
                Button button_h = qwerty_main.findViewById(R.id.button_h);
                Button button_j = qwerty_main.findViewById(R.id.button_j);
                Button button_k = qwerty_main.findViewById(R.id.button_k);
                Button button_l = qwerty_main.findViewById(R.id.button_l);
                Button button_enter = qwerty_main.findViewById(R.id.button_enter);
                Button button_shift = qwerty_main.findViewById(R.id.button_shift);
                // This reset sits outside the branch, so the shift key shows its normal graphic in
                // both layouts, matching shift = false above.
                button_shift.setBackgroundResource(R.drawable.shift_normal);
                Button button_z = qwerty_main.findViewById(R.id.button_z);
                Button button_x = qwerty_main.findViewById(R.id.button_x);
                Button button_c = qwerty_main.findViewById(R.id.button_c);
                Button button_v = qwerty_main.findViewById(R.id.button_v);
                Button button_b = qwerty_main.findViewById(R.id.button_b);
                Button button_n = qwerty_main.findViewById(R.id.button_n);
                Button button_m = qwerty_main.findViewById(R.id.button_m);
                Button button_comma = qwerty_main.findViewById(R.id.button_comma);
                Button button_dot = qwerty_main.findViewById(R.id.button_dot);
                Button button_ctrl = qwerty_main.findViewById(R.id.button_ctrl);
                Button button_alt = qwerty_main.findViewById(R.id.button_alt);
                // Alt is reset the same way in both layouts and, unlike ctrl, is never disabled
                // below.
                button_alt.setBackgroundResource(R.drawable.altctrl_normal);
                Button button_left = qwerty_main.findViewById(R.id.button_left);
                Button button_right = qwerty_main.findViewById(R.id.button_right);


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
/*---------------------------------------*/
    private void row1_de()
    {
        /* 1 ------------------------------------------------------------------------------------ */
        // Key [1] - special characters

        Button key1Button = qwerty_main.findViewById(R.id.button_1);
        // Every key gets the same white shadow: radius 2, shifted 2 pixels right and 2 down.
        key1Button.setShadowLayer(2, 2, 2, Color.WHITE);
        // The label comes from a string resource, but the committed characters are literals in the
        // listener. Changing one does not change the other.
        key1Button.setText(R.string.key_1_de);

        key1Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                // Fetched on every click so the text goes to whichever editor is bound at that
                // moment.
                InputConnection keyboard = getCurrentInputConnection();

                // Caps and ctrl are tested outermost, so neither the normal '1' nor the ext '^'
                // can be typed while either is set.
                if (!caps)
                {                                                   // if no caps
                    if (!ctrl)
                    {                                        // if no ctrl
                        if (!qwerty_ext)
                        {                                    // if normal layer
                            // Alt alone matches no branch on this key, so it commits nothing and
                            // leaves alt set.
                            if (!shift)
                            {                                          // if no shift nor
                                if (!alt)
                                {                                        // if no alt key-> '1'
                                    // A newCursorPosition of 1 leaves the cursor just after the
                                    // inserted text.
                                    keyboard.commitText("1", 1);
                                }
                            }
                            // This is a separate if, not an else. The !shift and shift tests keep
                            // the two branches exclusive, so one press commits at most one string.
                            if (shift && !alt)
                            {                                			        // if only shift
                                keyboard.commitText("!", 1);         // --> '!'
                                // Releases the one-shot shift so the following key types
                                // unshifted.
                                shiftoff();
                            }
                        }
                        else                                                    // if ext layer
                        {
                            if (!shift)
                            {                                          // if no shift
                                if (!alt)
                                {
                                    keyboard.commitText("^", 1);
                                }
                            }
                            // On the ext layer shift turns '^' into '°'. Alt has no mapping on
                            // either layer of this key.
                            if (shift && !alt)
                            {  // if only shift
                                keyboard.commitText("°", 1);         // --> '°'
                                shiftoff();
                            }
                            
                        }
                    }
                }
            }
        }
        );

        /* 2 ------------------------------------------------------------------------------------*/
        Button key2Button = qwerty_main.findViewById(R.id.button_2);
        key2Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key2Button.setText(R.string.key_2_de);

        key2Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                // Combined guard. This key has no ext mapping, so it types nothing on the ext
                // layer.
                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("2", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("\"", 1);
                        shiftoff();
                    }
                    // Alt branch: after '²' is committed, altoff() releases the one-shot alt,
                    // matching what shiftoff() does for shift.
                    if (!shift && alt)
                    {
                        keyboard.commitText("²", 1);
                        altoff();
                    }
                }
            }
        }
        );

        /* 3 ------------------------------------------------------------------------------------*/
        Button key3Button = qwerty_main.findViewById(R.id.button_3);
        key3Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key3Button.setText(R.string.key_3_de);

        key3Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("3", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("§", 1);
                        shiftoff();
                    }
                    if (!shift && alt)
                    {
                        keyboard.commitText("³", 1);
                        altoff();
                    }
                }
            }
        }
        );

        /* 4 ------------------------------------------------------------------------------------*/
        Button key4Button = qwerty_main.findViewById(R.id.button_4);
        key4Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key4Button.setText(R.string.key_4_de);

        key4Button.setOnClickListener(new View.OnClickListener() 
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                // Keys 4, 5 and 6 have no alt branch, so alt alone on them types nothing and stays
                // set.
                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("4", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("$", 1);
                        shiftoff();
                    }
                }
            }
        }
        );

        /* 5 ------------------------------------------------------------------------------------*/
        Button key5Button = qwerty_main.findViewById(R.id.button_5);
        key5Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key5Button.setText(R.string.key_5_de);

        key5Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("5", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("%", 1);
                        shiftoff();
                    }
                }
            }
        }
        );

        /* 6 ------------------------------------------------------------------------------------*/
        Button key6Button = qwerty_main.findViewById(R.id.button_6);
        key6Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key6Button.setText(R.string.key_6_de);

        key6Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("6", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("&", 1);
                        shiftoff();
                    }
                }
            }
        }
        );

        /* 7 ------------------------------------------------------------------------------------*/
        Button key7Button = qwerty_main.findViewById(R.id.button_7);
        key7Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key7Button.setText(R.string.key_7_de);

        key7Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("7", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("/", 1);
                        shiftoff();
                    }
                    // Alt on 7, 8, 9 and 0 gives the braces and brackets: 7 '{', 8 '[', 9 ']', 0
                    // '}'.
                    if (!shift && alt)
                    {
                        keyboard.commitText("{", 1);
                        altoff();
                    }
                }
            }
        }
        );

        /* 8 ------------------------------------------------------------------------------------*/
        Button key8Button = qwerty_main.findViewById(R.id.button_8);
        key8Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key8Button.setText(R.string.key_8_de);

        key8Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!qwerty_ext && !ctrl && !caps)
                {
                    if (!shift)
                    {
                        if (!alt)
                        {
                            keyboard.commitText("8", 1);
                        }
                    }
                    if (shift && !alt)
                    {
                        keyboard.commitText("(", 1);
                        shiftoff();
                    }
                    if (!shift && alt)
                    {
                        keyboard.commitText("[", 1);
                        altoff();
                    }
                }
            }
        }
        );

        /* 9 ------------------------------------------------------------------------------------*/
        Button key9Button = qwerty_main.findViewById(R.id.button_9);
        key9Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key9Button.setText(R.string.key_9_de);

        key9Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                // Unlike keys 2 to 8, key 9 branches on the layer inside the caps/ctrl guard,
                // because its ext layer gives 'ß' and '?'.
                if (!caps && !ctrl)
                { 													// if no caps nor ctrl
                    if (!qwerty_ext)
                    { 													// if normal layer
                        if (!shift)
                        {												// if no shift nor
                            if (!alt)
                            {											// if no alt key-> '9'
                                keyboard.commitText("9", 1);
                            }
                        }
                        if (shift && !alt)
                        {							    // if only shift
                            keyboard.commitText(")", 1);	// --> ')'
                            shiftoff();
                        }
                        if (!shift && alt)
                        {								// if only alt
                            keyboard.commitText("]", 1);	// --> ']'
                            altoff();
                        }
                    }
                    else														// if ext layer
                    {
                        // The ext layer of 9 has no alt mapping. Alt alone commits nothing here
                        // and stays set for the next key.
                        if (!shift)
                        {												// if no shift nor
                            if (!alt)
                            {
                                keyboard.commitText("ß", 1);		// --> 'ß'
                            }
                        }
                        if (shift && !alt)
                        {							    // if only shift
                            keyboard.commitText("?", 1);	// --> '?'
                            shiftoff();
                        }
                    }
                }
            }
        }
        );

        /* 0 ------------------------------------------------------------------------------------*/
        Button key0Button = qwerty_main.findViewById(R.id.button_0);
        key0Button.setShadowLayer(2, 2, 2, Color.WHITE);
        key0Button.setText(R.string.key_0_de);

        key0Button.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!caps && !ctrl)
                { 													// if no caps nor ctrl
                    // Same layout as key 9: the normal layer has digit, shift and alt characters,
                    // and the ext layer has only unshifted and shifted ones.
                    if (!qwerty_ext)
                    { 													// if normal layer
                        if (!shift)
                        {				                            // if no shift nor
                            if (!alt)
                            {											// ---> if no alt key-> '0'
                                keyboard.commitText("0", 1);
                            }
                        }
                        if (shift && !alt)
                        {							// ---> if only shift
                            keyboard.commitText("=", 1);   // ---> '='
                            shiftoff();
                        }
                        if (!shift && alt)
                        {								// ---> if only alt
                            keyboard.commitText("}", 1);   // ---> '}'
                            altoff();
                        }
                    }
                    else {													// if ext layer
                        if (!shift)
                        {												// if no shift nor
                            if (!alt)
                            {
                                // '´' and '`' are committed as plain characters; nothing here
                                // combines them with the following letter.
                                keyboard.commitText("´", 1);   // ---> '´'
                            }
                        }
                        if (shift && !alt)
                        {							// ---> if only shift
                            keyboard.commitText("`", 1);    // ---> '`'
                            shiftoff();
                        }
                    }
                }
            }
        }
        );
    }
/*---------------------------------------*/
    private void row2_de()
    {
        /* q ------------------------------------------------------------------------------------*/
        Button qButton = qwerty_main.findViewById(R.id.button_q);
        qButton.setShadowLayer(2, 2, 2, Color.WHITE);
        qButton.setText(R.string.key_q_de);

        qButton.setOnClickListener(new View.OnClickListener() 
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                // On letter keys caps is not part of the outer guard; it selects uppercase in the
                // branches below.
                if (!ctrl)
                { 										// if no ctrl
                    // On the ext layer this key sends a Tab key event whatever caps, shift and alt
                    // are, and it leaves those flags set.
                    if (!qwerty_ext)
                    { 									// if normal layer
                        // Every branch tests all three flags, so caps with shift, or any pair that
                        // includes alt, matches none of them and types nothing. Caps and shift do
                        // not cancel out into lowercase.
                        if (!caps && !shift && !alt)
                        {           // if no caps no shift and no alt
                            keyboard.commitText("q", 1);		// -->   'q'
                        }
                        // Caps gives uppercase and leaves caps on. The shift branch below gives
                        // the same letter and then clears shift.
                        if (caps && !shift && !alt)
                        {									// if caps  (only)
                            keyboard.commitText("q".toUpperCase(), 1);	// -->   'Q'
                        }
                        if (!caps && shift && !alt)
                        {								    // if only shift
                            keyboard.commitText("q".toUpperCase(), 1);  // -->   'Q'
                            shiftoff();
                        }
                        if (!caps && !shift && alt)
                        {
                            // '@' comes from alt on the normal layer only. The ext layer of this
                            // key sends Tab instead.
                            keyboard.commitText("@", 1);				//  @
                            altoff();
                        }
                    }
                    else {
                        // ext layer: tab key
                        keyboard.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB));
                    }
                }
            }
        }
        );

        /* w ------------------------------------------------------------------------------------*/
        Button wButton = qwerty_main.findViewById(R.id.button_w);
        wButton.setShadowLayer(2, 2, 2, Color.WHITE);
        wButton.setText(R.string.key_w_de);

        wButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                // No ext mapping: w, e, r, t, z, u and i type nothing on the ext layer.
                if (!ctrl && !qwerty_ext)
                { 						// if no ctrl and normal layer
                    if (!caps && !shift && !alt)
                    {  // if no caps no shift and no alt
                        keyboard.commitText("w", 1);				// -->   'w'
                    }
                    if (caps && !shift && !alt)						// if caps  (only)
                    {
                        keyboard.commitText("w".toUpperCase(), 1);   // -->   'W'
                    }
                    if (!caps && shift && !alt)				   // if only shift
                    {
                        keyboard.commitText("w".toUpperCase(), 1);   // -->   'W'
                        shiftoff();
                    }
                }
            }
        }
        );

        /* e ------------------------------------------------------------------------------------*/
        Button eButton = qwerty_main.findViewById(R.id.button_e);
        eButton.setShadowLayer(2, 2, 2, Color.WHITE);
        eButton.setText(R.string.key_e_de);

        eButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl && !qwerty_ext)
                { 								// if no ctrl and normal layer
                    if (!caps && !shift && !alt)
                    {  // if no caps no shift and no alt
                        keyboard.commitText("e", 1);	    // -->   'e'
                    }
                    if (caps && !shift && !alt)                         // if caps  (only)
                    {
                        keyboard.commitText("e".toUpperCase(), 1);   // -->   'E'
                    }
                    if (!caps && shift && !alt)					// if only shift
                    {
                        keyboard.commitText("e".toUpperCase(), 1);	 // -->   'E'
                        shiftoff();
                    }
                    // Alt+e gives '€', after which alt is released.
                    if (!caps && !shift && alt)					// if only alt
                    {
                        keyboard.commitText("€", 1);		 // -->   '€'
                        altoff();
                    }
                }
            }
        }
        );

        /* r ------------------------------------------------------------------------------------*/
        Button rButton = qwerty_main.findViewById(R.id.button_r);
        rButton.setShadowLayer(2, 2, 2, Color.WHITE);
        rButton.setText(R.string.key_r_de);

        rButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl && !qwerty_ext)
                { 						// if no ctrl and normal layer
                    if (!caps && !shift && !alt)
                    {  // if no caps no shift and no alt
                        keyboard.commitText("r", 1);				// ---> 'r'
                    }
                    if (caps && !shift && !alt)						//  if caps  (only)
                    {
                        keyboard.commitText("r".toUpperCase(), 1);	// ---> 'R'
                    }
                    if (!caps && shift && !alt)                 // if only shift
                    {
                        keyboard.commitText("r".toUpperCase(), 1);   // ---> 'R'
                        shiftoff();
                    }
                }
            }
        }
        );

        /* t ------------------------------------------------------------------------------------*/
        Button tButton = qwerty_main.findViewById(R.id.button_t);
        tButton.setShadowLayer(2, 2, 2, Color.WHITE);
        tButton.setText(R.string.key_t_de);

        tButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl && !qwerty_ext)
                { 							// if no ctrl and normal layer
                    if (!caps && !shift && !alt)
                    {  // if no caps no shift and no alt
                        keyboard.commitText("t", 1);    // 't'
                    }
                    if (caps && !shift && !alt)						//  if caps  (only)
                    {
                        keyboard.commitText("t".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt)                 // if only shift
                    {
                        keyboard.commitText("t".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        }
        );

        /* z ------------------------------------------------------------------------------------*/
        Button zButton = qwerty_main.findViewById(R.id.button_z);
        zButton.setShadowLayer(2, 2, 2, Color.WHITE);
        zButton.setText(R.string.key_z_de);

        zButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                // Same condition as the other letter keys, with the two tests in the other order.
                if (!qwerty_ext && !ctrl)
                { 									// if normal layer and no ctrl
                    if (!caps && !shift && !alt)
                    {				// if no caps no shift and no alt
                        keyboard.commitText("z", 1);					// ---> 'z'
                    }
                    if (caps && !shift && !alt)								//  if caps  (only)
                    {
                        keyboard.commitText("z".toUpperCase(), 1);		// ---> 'Z'
                    }
                    if (!caps && shift && !alt)								//  if only shift
                    {
                        keyboard.commitText("z".toUpperCase(), 1);		// ---> 'Z'
                        shiftoff();
                    }
                }
            }
        }
        );

        /* u ------------------------------------------------------------------------------------*/
        Button uButton = qwerty_main.findViewById(R.id.button_u);
        uButton.setShadowLayer(2, 2, 2, Color.WHITE);
        uButton.setText(R.string.key_u_de);

        uButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl && !qwerty_ext)
                { 							// if no ctrl and normal layer
                    if (!caps && !shift && !alt)
                    {  // if no caps no shift and no alt
                        keyboard.commitText("u", 1);					// ---> 'u'
                    }
                    if (caps && !shift && !alt)						//  if caps  (only)
                    {
                        keyboard.commitText("u".toUpperCase(), 1);		// --->  'U'
                    }
                    if (!caps && shift && !alt)                     // if only shift
                    {
                        keyboard.commitText("u".toUpperCase(), 1);		// --->  'U'
                        shiftoff();
                    }
                }
            }
        }
        );

        /* i ------------------------------------------------------------------------------------*/
        Button iButton = qwerty_main.findViewById(R.id.button_i);
        iButton.setShadowLayer(2, 2, 2, Color.WHITE);
        iButton.setText(R.string.key_i_de);

        iButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl && !qwerty_ext)
                { 							// if no ctrl and normal layer
                    if (!caps && !shift && !alt)
                    {  // if no caps no shift and no alt
                        keyboard.commitText("i", 1);				// ---> 'i'
                    }
                    if (caps && !shift && !alt)					//  if caps  (only)
                    {
                        // toUpperCase() with no argument follows the device's default locale.
                        // Under Turkish casing rules "i" becomes a dotted capital rather than 'I'.
                        keyboard.commitText("i".toUpperCase(), 1);	// --->  'I'
                    }
                    if (!caps && shift && !alt)     // if only shift
                    {
                        keyboard.commitText("i".toUpperCase(), 1);	// --->  'I'
                        shiftoff();

                    }
                }
            }
        }
        );

        /* o ------------------------------------------------------------------------------------*/
        Button oButton = qwerty_main.findViewById(R.id.button_o);
        oButton.setShadowLayer(2, 2, 2, Color.WHITE);
        oButton.setText(R.string.key_o_de);

        oButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl)
                { 										// if no ctrl
                    if (!qwerty_ext)
                    { 									// if normal layer
                        if (!caps && !shift && !alt)        // if no caps no shift and no alt
                        {
                            keyboard.commitText("o", 1);		// ---> 'o'
                        }
                        if (caps && !shift && !alt)			// if caps  (only)
                        {
                            keyboard.commitText("o".toUpperCase(), 1);	// ---> 'O'
                        }
                        if (!caps && shift && !alt)			//  if only shift
                        {
                            keyboard.commitText("o".toUpperCase(), 1);  // ---> 'O'
                            shiftoff();
                        }
                    }
                    else {
                        // On the ext layer o gives 'ü'. Caps or shift give 'Ü' through
                        // toUpperCase(), just as for the plain letters.
                        if (!caps && !shift && !alt)
                        {  			// if no caps no shift and no alt(ext)
                            keyboard.commitText("ü", 1);		// ---> 'ü' (ext)
                        }
                        if (caps && !shift && !alt)
                        { 			  									// if caps  (only)
                            keyboard.commitText("ü".toUpperCase(), 1);	// ---> 'Ü' (ext)
                        }
                        if (!caps && shift && !alt)
                        {
                            keyboard.commitText("ü".toUpperCase(), 1);	// ---> 'Ü' (ext)
                            shiftoff();
                        }
                    }
                }
            }
        }
        );

        /* p ------------------------------------------------------------------------------------*/
        Button pButton = qwerty_main.findViewById(R.id.button_p);
        pButton.setShadowLayer(2, 2, 2, Color.WHITE);
        pButton.setText(R.string.key_p_de);

        pButton.setOnClickListener(new View.OnClickListener()
        {	@Override
            public void onClick(View view)
            {
                InputConnection keyboard = getCurrentInputConnection();

                if (!ctrl)
                { 										// if no ctrl
                    if (!qwerty_ext)
                    { 									// if normal layer
                        if (!caps && !shift && !alt)        // if no caps no shift and no alt
                        {
                            keyboard.commitText("p", 1);		// ---> 'p'
                        }
                        if (caps && !shift && !alt)			// if caps  (only)
                        {
                            keyboard.commitText("p".toUpperCase(), 1);	// ---> 'P'
                        }
                        if (!caps && shift && !alt)			// if only shift
                        {
                            keyboard.commitText("p".toUpperCase(), 1);  // ---> 'P'
                            shiftoff();
                        }
                    }
                    else {
                        // The ext layer of p holds symbols only. Caps does not stand in for shift
                        // here, so with caps set none of '+', '*' or '~' is committed.
                        if (!caps && !shift && !alt)
                        {  			// if no caps no shift no alt (ext)
                            keyboard.commitText("+", 1);		// ---> '+'
                        }
                        if (!caps && shift && !alt)
                        {
                            keyboard.commitText("*", 1);		// ---> '*'
                            shiftoff();
                        }
                        // Alt on the ext layer of p gives '~' and then releases alt. On its normal
                        // layer p has no alt mapping.
                        if (!caps && !shift && alt)
                        {
                            keyboard.commitText("~", 1);		// ---> '~'
                            altoff();
                        }
                    }
                }
            }
        }
        );


    }

    /**
     * Binds the keys from a to l: label, shadow and click handler. Each branch tests one exact
     * combination of flags, so at most one fires per tap. When two modifiers are on at once (for
     * example caps and shift), no branch matches and the tap commits nothing.
     */
    private void row3_de() {

        // Declared final so the anonymous listener below can reach it to swap its background.
        final Button button_a = qwerty_main.findViewById(R.id.button_a);
        // Shadow with radius 2 and offset 2,2 in opaque white (alpha FF in ARGB). Every key in
        // these rows uses the same values.
        button_a.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_a.setText(R.string.key_a_de);
        button_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputConnection ic = getCurrentInputConnection();
                // In the normal layout this is a letter key; in the extended layout it becomes the
                // caps toggle below.
                if (qwerty_ext == false) {
                    if ((caps == false) && (ctrl == false) && (shift == false) && (alt == false)) {
                        // A new cursor position of 1 puts the cursor just after the committed
                        // text.
                        ic.commitText("a",1);
                    }
                    if ((caps == true) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("a".toUpperCase(),1);
                    }
                    if ((caps == false) && (ctrl == true) && (shift == false) && (alt == false)) {
                        // ctrla() runs while ctrl is still set, then ctrloff() clears it so ctrl
                        // applies to this one key only.
                        ctrla();
                        ctrloff();
                    }
                    if ((caps == false) && (ctrl == false) && (shift == true) && (alt == false)) {
                        ic.commitText("a".toUpperCase(),1);
                        // Shift is one-shot: it is cleared after a single uppercase letter, while
                        // caps stays set.
                        shiftoff();
                    }
                }
                else {
                    // In the extended layout this key acts as caps lock
                    caps = !caps;
                    if (caps) {
                        button_a.setBackgroundResource(R.drawable.caps_press);
                    } else {
                        button_a.setBackgroundResource(R.drawable.caps_normal);
                    }
                }

            }
        });
        final Button button_s = qwerty_main.findViewById(R.id.button_s);
        button_s.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_s.setText(R.string.key_s_de);
        button_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // s has no ctrl or extended mapping, so either of those makes the tap commit
                // nothing.
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false)) {
                        ic.commitText("s",1);
                    }
                    if ((caps == true) && (shift == false) && (alt == false)) {
                        ic.commitText("s".toUpperCase(),1);
                    }
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("s".toUpperCase(),1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_d = qwerty_main.findViewById(R.id.button_d);
        button_d.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_d.setText(R.string.key_d_de);
        button_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("d", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("d".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("d".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_f = qwerty_main.findViewById(R.id.button_f);
        button_f.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_f.setText(R.string.key_f_de);
        button_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("f", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("f".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("f".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_g = qwerty_main.findViewById(R.id.button_g);
        button_g.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_g.setText(R.string.key_g_de);
        button_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("g", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("g".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("g".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_h = qwerty_main.findViewById(R.id.button_h);
        button_h.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_h.setText(R.string.key_h_de);
        button_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("h", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("h".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("h".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_j = qwerty_main.findViewById(R.id.button_j);
        button_j.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_j.setText(R.string.key_j_de);
        button_j.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("j", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("j".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("j".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_k = qwerty_main.findViewById(R.id.button_k);
        button_k.setShadowLayer(2, 2, 2,0xFFFFFFFF);
        button_k.setText(R.string.key_k_de);
        button_k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Ctrl suppresses this key in both layouts. Only the inner branch depends on the
                // extended layout.
                if (ctrl == false) {
                    if (qwerty_ext == false) {
                        if ((caps == false) && (shift == false) && (alt == false)) {
                            ic.commitText("k", 1);
                        }
                        if ((caps == true) && (shift == false) && (alt == false)) {
                            ic.commitText("k".toUpperCase(), 1);
                        }
                        if ((caps == false) && (shift == true) && (alt == false)) {
                            ic.commitText("k".toUpperCase(), 1);
                            shiftoff();
                        }
                    } else {
                        // In the extended layout k commits ö instead, with the same caps and
                        // one-shot shift handling as the letter.
                        if ((caps == false) && (shift == false) && (alt == false)) {
                            ic.commitText("ö", 1);
                        }
                        if ((caps == true) && (shift == false) && (alt == false)) {
                            ic.commitText("ö".toUpperCase(), 1);
                        }
                        if ((caps == false) && (shift == true) && (alt == false)) {
                            ic.commitText("ö".toUpperCase(), 1);
                            shiftoff();
                        }
                    }
                }
            }
        });
        final Button button_l = qwerty_main.findViewById(R.id.button_l);
        button_l.setShadowLayer(2, 2, 2,0xFFFFFFFF);
        button_l.setText(R.string.key_l_de);
        button_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (ctrl == false) {
                    if (qwerty_ext == false) {
                        if ((caps == false) && (shift == false) && (alt == false)) {
                            ic.commitText("l", 1);
                        }
                        if ((caps == true) && (shift == false) && (alt == false)) {
                            ic.commitText("l".toUpperCase(), 1);
                        }
                        if ((caps == false) && (shift == true) && (alt == false)) {
                            ic.commitText("l".toUpperCase(), 1);
                            shiftoff();
                        }
                    } else {
                        // In the extended layout l commits ä instead, with the same caps and
                        // one-shot shift handling as the letter.
                        if ((caps == false) && (shift == false) && (alt == false)) {
                            ic.commitText("ä", 1);
                        }
                        if ((caps == true) && (shift == false) && (alt == false)) {
                            ic.commitText("ä".toUpperCase(), 1);
                        }
                        if ((caps == false) && (shift == true) && (alt == false)) {
                            ic.commitText("ä".toUpperCase(), 1);
                            shiftoff();
                        }
                    }
                }
            }
        });

    }

    /**
     * Binds the keys from y to m plus comma and dot. It uses the same exact-match rule on the
     * flags as row3_de.
     */
    private void row4_de() {

        final Button button_y = qwerty_main.findViewById(R.id.button_y);
        button_y.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_y.setText(R.string.key_y_de);
        button_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (ctrl == false) {
                    if (qwerty_ext == false) {
                        if ((caps == false) && (shift == false) && (alt == false)) {
                            ic.commitText("y", 1);
                        }
                        if ((caps == true) && (shift == false) && (alt == false)) {
                            ic.commitText("y".toUpperCase(), 1);
                        }
                        if ((caps == false) && (shift == true) && (alt == false)) {
                            ic.commitText("y".toUpperCase(), 1);
                            shiftoff();
                        }
                    }
                    else {
                        // In the extended layout y commits "<" unshifted and ">" when shifted.
                        // With caps on, the extended layout has no branch here and commits
                        // nothing.
                        if ((caps == false) && (shift == false) && (alt == false)) {
                            ic.commitText("<", 1);
                        }
                        if ((caps == false) && (shift == true) && (alt == false)) {
                            ic.commitText(">", 1);
                            shiftoff();
                        }
                    }
                }
            }
        });
        final Button button_x = qwerty_main.findViewById(R.id.button_x);
        button_x.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_x.setText(R.string.key_x_de);
        button_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // x, c and v differ from the other letters: with ctrl on they send a clipboard key
                // code instead of text.
                if (qwerty_ext == false) {
                    if ((caps == false) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("x", 1);
                    }
                    if ((caps == true) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("x".toUpperCase(), 1);
                    }
                    if ((caps == false) && (ctrl == true) && (shift == false) && (alt == false)) {
                        // A single ACTION_DOWN event carries the cut key code. ctrloff() follows
                        // so the next key is typed plainly.
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CUT));
                        ctrloff();
                    }
                    if ((caps == false) && (ctrl == false) && (shift == true) && (alt == false)) {
                        ic.commitText("x".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_c = qwerty_main.findViewById(R.id.button_c);
        button_c.setShadowLayer(2, 2, 2,0xFFFFFFFF);
        button_c.setText(R.string.key_c_de);
        button_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (qwerty_ext == false) {
                    if ((caps == false) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("c", 1);
                    }
                    if ((caps == true) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("c".toUpperCase(), 1);
                    }
                    if ((caps == false) && (ctrl == true) && (shift == false) && (alt == false)) {
                        // Same pattern as x: one ACTION_DOWN with the copy key code, then ctrl is
                        // cleared.
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_COPY));
                        ctrloff();
                    }
                    if ((caps == false) && (ctrl == false) && (shift == true) && (alt == false)) {
                        ic.commitText("c".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_v = qwerty_main.findViewById(R.id.button_v);
        button_v.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_v.setText(R.string.key_v_de);
        button_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (qwerty_ext == false) {
                    if ((caps == false) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("v", 1);
                    }
                    if ((caps == true) && (ctrl == false) && (shift == false) && (alt == false)) {
                        ic.commitText("v".toUpperCase(), 1);
                    }
                    if ((caps == false) && (ctrl == true) && (shift == false) && (alt == false)) {
                        // Same pattern as x: one ACTION_DOWN with the paste key code, then ctrl is
                        // cleared.
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PASTE));
                        ctrloff();
                    }
                    if ((caps == false) && (ctrl == false) && (shift == true) && (alt == false)) {
                        ic.commitText("v".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_b = qwerty_main.findViewById(R.id.button_b);
        button_b.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_b.setText(R.string.key_b_de);
        button_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("b", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("b".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("b".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_n = qwerty_main.findViewById(R.id.button_n);
        button_n.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_n.setText(R.string.key_n_de);
        button_n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("n", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("n".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("n".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        final Button button_m = qwerty_main.findViewById(R.id.button_m);
        button_m.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_m.setText(R.string.key_m_de);
        button_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if ((ctrl == false) && (qwerty_ext == false)) {
                    if ((caps == false) && (shift == false) && (alt == false))
                        ic.commitText("m", 1);
                    if ((caps == true) && (shift == false) && (alt == false))
                        ic.commitText("m".toUpperCase(), 1);
                    if ((caps == false) && (shift == true) && (alt == false)) {
                        ic.commitText("m".toUpperCase(), 1);
                        shiftoff();
                    }
                    // Alt is one-shot like shift: m with alt commits the micro sign and clears
                    // alt. No other key in these rows checks for alt being on.
                    if ((caps == false) && (shift == false) && (alt == true)) {
                        ic.commitText("\u00b5", 1);
                        altoff();
                    }
                }
            }
        });

        final Button button_comma = qwerty_main.findViewById(R.id.button_comma);
        button_comma.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_comma.setText(R.string.key_comma_de);
        button_comma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // With caps or ctrl on, this key commits nothing in either layout. Shift picks the
                // second symbol instead.
                if ((caps == false) && (ctrl == false)) {
                    if (qwerty_ext==false) {
                        if ((shift == false) && (alt == false))
                            ic.commitText(",", 1);
                        if ((shift == true) && (alt == false)) {
                            ic.commitText(";", 1);
                            shiftoff();
                        }
                    }
                    else {
                        // The extended layout puts "-" and shifted "_" on this key.
                        if ((shift == false) && (alt == false))
                            ic.commitText("-", 1);
                        if ((shift == true) && (alt == false)) {
                            ic.commitText("_", 1);
                            shiftoff();
                        }
                    }
                }

            }
        });
        final Button button_dot = qwerty_main.findViewById(R.id.button_dot);
        button_dot.setShadowLayer(2,2,2,0xFFFFFFFF);
        button_dot.setText(R.string.key_dot_de);
        button_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Dot has no extended mapping. Caps, ctrl or the extended layout make the tap
                // commit nothing.
                if ( (caps==false) && (ctrl == false) && (qwerty_ext == false)) {
                    if ((shift == false) && (alt == false))
                        ic.commitText(".", 1);
                    if ((shift == true) && (alt == false)) {
                        ic.commitText(":", 1);
                        shiftoff();
                    }
                }

            }
        });

    }  // extended layout not active

    /**
     * Labels the space key and registers its long press as the toggle between the basic and
     * extended layouts. qwerty_main must already hold every button id used here. Otherwise
     * findViewById returns null and the first call on that button throws.
     */
    private void row5_de () {
        final Button space = qwerty_main.findViewById(R.id.button_space);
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
            Button one = qwerty_main.findViewById(R.id.button_1);
            Button two = qwerty_main.findViewById(R.id.button_2);
            Button three = qwerty_main.findViewById(R.id.button_3);
            Button four = qwerty_main.findViewById(R.id.button_4);
            Button five = qwerty_main.findViewById(R.id.button_5);
            Button six = qwerty_main.findViewById(R.id.button_6);
            Button seven = qwerty_main.findViewById(R.id.button_7);
            Button eight = qwerty_main.findViewById(R.id.button_8);
            Button nine = qwerty_main.findViewById(R.id.button_9);
            Button zero = qwerty_main.findViewById(R.id.button_0);
            Button q = qwerty_main.findViewById(R.id.button_q);
            Button w = qwerty_main.findViewById(R.id.button_w);
            Button e = qwerty_main.findViewById(R.id.button_e);
            Button r = qwerty_main.findViewById(R.id.button_r);
            Button t = qwerty_main.findViewById(R.id.button_t);
            Button y = qwerty_main.findViewById(R.id.button_y);
            Button u = qwerty_main.findViewById(R.id.button_u);
            Button i = qwerty_main.findViewById(R.id.button_i);
            Button o = qwerty_main.findViewById(R.id.button_o);
            Button p = qwerty_main.findViewById(R.id.button_p);
            // The 2 suffix keeps these Button names apart from the boolean fields caps, ctrl and
            // alt.
            Button caps2 = qwerty_main.findViewById(R.id.button_caps);
            Button a = qwerty_main.findViewById(R.id.button_a);
            a.setBackgroundResource(R.drawable.caps_normal);
            Button s = qwerty_main.findViewById(R.id.button_s);
            Button d = qwerty_main.findViewById(R.id.button_d);
            Button f = qwerty_main.findViewById(R.id.button_f);
            Button g = qwerty_main.findViewById(R.id.button_g);
            Button h = qwerty_main.findViewById(R.id.button_h);
            Button j = qwerty_main.findViewById(R.id.button_j);
            Button k = qwerty_main.findViewById(R.id.button_k);
            Button l = qwerty_main.findViewById(R.id.button_l);
            Button enter = qwerty_main.findViewById(R.id.button_enter);
            // This local Button shadows the boolean field shift for the rest of the listener, so
            // from here on any use of shift means the Button. The field itself is cleared above,
            // before this declaration.
            Button shift = qwerty_main.findViewById(R.id.button_shift);
            // The shift key is always drawn in its normal state after a toggle, matching the
            // cleared shift flag.
            shift.setBackgroundResource(R.drawable.shift_normal);
            Button z = qwerty_main.findViewById(R.id.button_z);
            Button x = qwerty_main.findViewById(R.id.button_x);
            Button c = qwerty_main.findViewById(R.id.button_c);
            Button v = qwerty_main.findViewById(R.id.button_v);
            Button b = qwerty_main.findViewById(R.id.button_b);
            Button n = qwerty_main.findViewById(R.id.button_n);
            Button m = qwerty_main.findViewById(R.id.button_m);
            Button comma = qwerty_main.findViewById(R.id.button_comma);
            Button dot = qwerty_main.findViewById(R.id.button_dot);
            Button ctrl2 = qwerty_main.findViewById(R.id.button_ctrl);
            Button alt2 = qwerty_main.findViewById(R.id.button_alt);
            // Alt is always drawn normal after a toggle, matching the cleared alt flag. The ctrl
            // background is set in each branch instead, because ctrl is also disabled in extended
            // mode.
            alt2.setBackgroundResource(R.drawable.altctrl_normal);
            Button keyb2 = qwerty_main.findViewById(R.id.button_left);
            Button flip2 = qwerty_main.findViewById(R.id.button_right);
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
                x.setText(R.string.key_y_de);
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

	/* French layout - row 1 */
	private void row1_fr() {
		// This needs qwerty_main to be set already, since every key is looked up inside it. Each
		// key gets a white shadow with radius 2 and offset (2, 2), a label from the French string
		// resource, and a click handler.
		Button keyInput;
		keyInput = qwerty_main.findViewById(R.id.button_1);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_1_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The connection is fetched on each click rather than once at setup, because the
				// editor it points to changes as focus moves while the keyboard stays up.
				InputConnection ic = getCurrentInputConnection();
				// In the extended layer this key has only a shifted meaning, the superscript two.
				// Plain and alt clicks there commit nothing.
				if (caps==false && ctrl==false) {
					if (qwerty_ext==false) {
						// These are separate ifs, not else-if. A branch placed after one that
						// calls shiftoff() or altoff() would read the flags as they are after that
						// call.
						if (shift==false&&alt==false) ic.commitText("1", 1);
						if (shift==true&&alt==false) {
							ic.commitText("&", 1);
							shiftoff();
						}
					}
					else {
						if (shift==true&&alt==false) {
							ic.commitText("\u00B2", 1);
							shiftoff();
						}
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_2);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_2_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				// Keys 2 to 8 have no extended layer, so in that mode, and under caps or ctrl,
				// they commit nothing.
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("2", 1);
					if (shift==true&&alt==false) {
						// Shift gives é, as on a French layout, where the accented letter is on
						// the shifted digit key.
						ic.commitText("\u00E9", 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						// Alt gives the small tilde sign (U+02DC), not the combining accent.
						ic.commitText("\u02DC", 1);
						altoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_3);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_3_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("3", 1);
					if (shift==true&&alt==false) {
						ic.commitText("\"", 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						ic.commitText("#", 1);
						altoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_4);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_4_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("4", 1);
					if (shift==true&&alt==false) {
						ic.commitText("'", 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						ic.commitText("{", 1);
						altoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_5);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_5_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("5", 1);
					if (shift==true&&alt==false) {
						ic.commitText("(".toUpperCase(), 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						ic.commitText("[".toUpperCase(), 1);
						altoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_6);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_6_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("6", 1);
					if (shift==true&&alt==false) {
						ic.commitText("-", 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						// Alt gives the broken bar (U+00A6).
						ic.commitText("\u00A6", 1);
						altoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_7);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_7_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("7", 1);
					if (shift==true&&alt==false) {
						ic.commitText("\u00E8", 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						ic.commitText("`", 1);
						altoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_8);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_8_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false && ctrl==false && caps==false) {
					if (shift==false&&alt==false) ic.commitText("8", 1);
					if (shift==true&&alt==false) {
						ic.commitText("_", 1);
						shiftoff();
					}
					if (shift==false&&alt==true) {
						ic.commitText("\\", 1);
						altoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_9);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_9_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				// Keys 9 and 0 are the only digits with all three extended meanings: plain, shift
				// and alt.
				if (caps==false && ctrl==false) {
					if (qwerty_ext==false) {
						if (shift==false&&alt==false) ic.commitText("9", 1);
						if (shift==true&&alt==false) {
							// Shift gives ç and alt gives ^. In the extended layer this key gives
							// ), the degree sign and ].
							ic.commitText("\u00E7", 1);
							shiftoff();
						}
						if (shift==false&&alt==true) {
							ic.commitText("^", 1);
							altoff();
						}
					}
					else {
						if (shift==false&&alt==false) ic.commitText(")", 1);
						if (shift==true&&alt==false) {
							ic.commitText("\u00B0", 1);
							shiftoff();
						}
						if (shift==false&&alt==true) {
							ic.commitText("]", 1);
							altoff();
						}
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_0);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_0_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (caps==false && ctrl==false) {
					if (qwerty_ext==false) {
						if (shift==false&&alt==false) ic.commitText("0", 1);
						if (shift==true&&alt==false) {
							// Shift gives à and alt gives @. In the extended layer this key gives
							// =, + and }.
							ic.commitText("\u00E0", 1);
							shiftoff();
						}
						if (shift==false&&alt==true) {
							ic.commitText("@", 1);
							altoff();
						}
					}
					else {
						if (shift==false&&alt==false) ic.commitText("=", 1);
						if (shift==true&&alt==false) {
							ic.commitText("+", 1);
							shiftoff();
						}
						if (shift==false&&alt==true) {
							ic.commitText("}", 1);
							altoff();
						}
					}
				}
			}
		});
	}
	/* French layout - row 1 */

	/* French layout - row 2 */
	private void row2_fr() {
		Button keyInput;
		keyInput = qwerty_main.findViewById(R.id.button_a);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_a_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false) {
					// Letters check all four flags together, so caps plus shift gives no output.
					// Caps commits the capital letter without calling shiftoff().
					if (caps==false&&ctrl==false&&shift==false&&alt==false) ic.commitText("a", 1);
					if (caps==true&&ctrl==false&&shift==false&&alt==false) ic.commitText("a".toUpperCase(), 1);
					// Ctrl on this key is handled by ctrla() and then ctrloff(). Other letters
					// commit nothing while ctrl is set.
					if (caps==false&&ctrl==true&&shift==false&&alt==false) {
						ctrla();
						ctrloff();
					}
					if (caps==false&&ctrl==false&&shift==true&&alt==false) {
						ic.commitText("a".toUpperCase(), 1);
						shiftoff();
					}
				}
				else {
					// In the extended layer this key acts as Tab. It is sent as a key event rather
					// than text, and caps, shift and alt are not checked here.
					if (ctrl==false) ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB));
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_z);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_z_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (qwerty_ext==false) {
					if (caps==false&&ctrl==false&&shift==false&&alt==false) ic.commitText("z", 1);
					if (caps==true&&ctrl==false&&shift==false&&alt==false) ic.commitText("z".toUpperCase(), 1);
					if (caps==false&&ctrl==false&&shift==true&&alt==false) {
						ic.commitText("z".toUpperCase(), 1);
						shiftoff();
					}
				}
				else {
					// The extended branch of z tests neither ctrl nor caps, so it still commits |
					// or \ while either is set.
					if (shift==false&&alt==false) ic.commitText("|", 1);
					if (shift==true&&alt==false) {
						ic.commitText("\\", 1);
						shiftoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_e);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_e_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				// e to u have no extended layer. With ctrl set or in extended mode they commit
				// nothing.
				if (ctrl==false&&qwerty_ext==false) {
					if (caps==false&&shift==false&&alt==false) ic.commitText("e", 1);
					if (caps==true&&shift==false&&alt==false) ic.commitText("e".toUpperCase(), 1);
					if (caps==false&&shift==true&&alt==false) {
						ic.commitText("e".toUpperCase(), 1);
						shiftoff();
					}
					if (caps==false&&shift==false&&alt==true) {
						// Alt on e gives the euro sign. It is the only letter in this row with an
						// alt meaning in the normal layer.
						ic.commitText("€", 1);
						altoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_r);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_r_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (ctrl==false&&qwerty_ext==false) {
					if (caps==false&&shift==false&&alt==false) ic.commitText("r", 1);
					if (caps==true&&shift==false&&alt==false) ic.commitText("r".toUpperCase(), 1);
					if (caps==false&&shift==true&&alt==false) {
						ic.commitText("r".toUpperCase(), 1);
						shiftoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_t);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_t_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (ctrl==false&&qwerty_ext==false) {
					if (caps==false&&shift==false&&alt==false) ic.commitText("t", 1);
					if (caps==true&&shift==false&&alt==false) ic.commitText("t".toUpperCase(), 1);
					if (caps==false&&shift==true&&alt==false) {
						ic.commitText("t".toUpperCase(), 1);
						shiftoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_y);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_y_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (ctrl==false&&qwerty_ext==false) {
					if (caps==false&&shift==false&&alt==false) ic.commitText("y", 1);
					if (caps==true&&shift==false&&alt==false) ic.commitText("y".toUpperCase(), 1);
					if (caps==false&&shift==true&&alt==false) {
						ic.commitText("y".toUpperCase(), 1);
						shiftoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_u);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_u_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (ctrl==false&&qwerty_ext==false) {
					if (caps==false&&shift==false&&alt==false) ic.commitText("u", 1);
					if (caps==true&&shift==false&&alt==false) ic.commitText("u".toUpperCase(), 1);
					if (caps==false&&shift==true&&alt==false) {
						ic.commitText("u".toUpperCase(), 1);
						shiftoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_i);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_i_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (ctrl==false&&qwerty_ext==false) {
					if (caps==false&&shift==false&&alt==false) ic.commitText("i", 1);
					if (caps==true&&shift==false&&alt==false) ic.commitText("i".toUpperCase(), 1);
					if (caps==false&&shift==true&&alt==false) {
						ic.commitText("i".toUpperCase(), 1);
						shiftoff();
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_o);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_o_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				// For o and p, ctrl blocks both layers, but the extended branch ignores caps.
				if (ctrl==false) {
					if (qwerty_ext==false) {
						if (caps==false&&shift==false&&alt==false) ic.commitText("o", 1);
						if (caps==true&&shift==false&&alt==false) ic.commitText("o".toUpperCase(), 1);
						if (caps==false&&shift==true&&alt==false) {
							ic.commitText("o".toUpperCase(), 1);
							shiftoff();
						}
					}
					else {
						// The extended o gives ^ and, with shift, the diaeresis (U+00A8).
						if (shift==false&&alt==false) ic.commitText("^", 1);
						if (shift==true&&alt==false) {
							ic.commitText("\u00A8", 1);
							shiftoff();
						}
					}
				}
			}
		});
		keyInput = qwerty_main.findViewById(R.id.button_p);
		keyInput.setShadowLayer(2, 2, 2, Color.WHITE);
		keyInput.setText(R.string.key_p_fr);
		keyInput.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if (ctrl==false) {
					if (qwerty_ext==false) {
						if (caps==false&&shift==false&&alt==false) ic.commitText("p", 1);
						if (caps==true&&shift==false&&alt==false) ic.commitText("p".toUpperCase(), 1);
						if (caps==false&&shift==true&&alt==false) {
							ic.commitText("p".toUpperCase(), 1);
							shiftoff();
						}
					}
					else {
						// The extended p gives $, shift gives the pound sign (U+00A3), and alt
						// gives the generic currency sign (U+00A4).
						if (shift==false&&alt==false) ic.commitText("$", 1);
						if (shift==true&&alt==false) {
							ic.commitText("\u00A3", 1);
							shiftoff();
						}
						if (shift==false&&alt==true) {
							ic.commitText("\u00A4", 1);
							altoff();
						}
					}
				}
			}
		});
	}
	/* French layout - row 2 */
	
	/**
	 * Sets up the row with Q through M. Only Q, L and M respond on the extended layer; S through K
	 * ignore it.
	 */
	private void row3_fr()
	{
		// Row 3
		
		// Q (acts as caps lock on the extended layer)
		final Button button_q = qwerty_main.findViewById(R.id.button_q);
		// White shadow offset 2 px right and down with a 2 px blur, matching the other keys.
		button_q.setShadowLayer(2,2,2,Color.WHITE);
		button_q.setText(R.string.key_q_fr);
		button_q.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				// While ctrl is held this key does nothing and ctrl stays set. Only X, C and V use
				// ctrl in these rows.
				if(!ctrl)
				{
					if(qwerty_ext==false)
					{
						// A letter is committed only for an exact modifier set: plain, caps alone,
						// or shift alone. Caps and shift together, or any alt, commit nothing.
						if(caps==false && shift==false && alt==false)
							ic.commitText("q",1);
						if(caps==true && shift==false && alt==false)
							ic.commitText("q".toUpperCase(),1);
						if(caps==false && shift==true && alt==false)
						{
							ic.commitText("q".toUpperCase(),1);
							// Shift is one-shot: it is cleared after a single shifted character,
							// while caps stays latched until Q is pressed again on the extended
							// layer.
							shiftoff();
						}
					}
					else
					{
						// On the extended layer Q types nothing and flips caps lock instead. Caps
						// stays on after leaving that layer, so letters on the base layer then
						// come out in uppercase.
						caps = !caps;
						if(caps==true)
							button_q.setBackgroundResource(R.drawable.caps_press);
						else
							button_q.setBackgroundResource(R.drawable.caps_normal);
					}
				}
			}
		});
		
		// S
		Button button_s = qwerty_main.findViewById(R.id.button_s);
		button_s.setShadowLayer(2,2,2,Color.WHITE);
		button_s.setText(R.string.key_s_fr);
		button_s.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("s",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("s".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("s".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// D
		Button button_d = qwerty_main.findViewById(R.id.button_d);
		button_d.setShadowLayer(2,2,2,Color.WHITE);
		button_d.setText(R.string.key_d_fr);
		button_d.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("d",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("d".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("d".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// F
		Button button_f = qwerty_main.findViewById(R.id.button_f);
		button_f.setShadowLayer(2,2,2,Color.WHITE);
		button_f.setText(R.string.key_f_fr);
		button_f.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("f",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("f".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("f".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// G
		Button button_g = qwerty_main.findViewById(R.id.button_g);
		button_g.setShadowLayer(2,2,2,Color.WHITE);
		button_g.setText(R.string.key_g_fr);
		button_g.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("g",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("g".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("g".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// H
		Button button_h = qwerty_main.findViewById(R.id.button_h);
		button_h.setShadowLayer(2,2,2,Color.WHITE);
		button_h.setText(R.string.key_h_fr);
		button_h.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("h",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("h".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("h".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// J
		Button button_j = qwerty_main.findViewById(R.id.button_j);
		button_j.setShadowLayer(2,2,2,Color.WHITE);
		button_j.setText(R.string.key_j_fr);
		button_j.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("j",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("j".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("j".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// K
		Button button_k = qwerty_main.findViewById(R.id.button_k);
		button_k.setShadowLayer(2,2,2,Color.WHITE);
		button_k.setText(R.string.key_k_fr);
		button_k.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("k",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("k".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("k".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// L
		Button button_l = qwerty_main.findViewById(R.id.button_l);
		button_l.setShadowLayer(2,2,2,Color.WHITE);
		button_l.setText(R.string.key_l_fr);
		button_l.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl)
				{
					if(qwerty_ext==false)
					{
						if(caps==false && shift==false && alt==false)
							ic.commitText("l",1);
						if(caps==true && shift==false && alt==false)
							ic.commitText("l".toUpperCase(),1);
						if(caps==false && shift==true && alt==false)
						{
							ic.commitText("l".toUpperCase(),1);
							shiftoff();
						}
					}
					else
					{
						// Extended-layer L gives ù, or its uppercase form with caps. Shift gives %
						// instead of Ù.
						if(caps==false && shift==false && alt==false)
							ic.commitText("ù",1);
						if(caps==true && shift==false && alt==false)
							ic.commitText("ù".toUpperCase(),1);
						if(caps==false && shift==true && alt==false)
						{
							ic.commitText("%",1);
							shiftoff();
						}
					}
				}
			}
		});
		
		// M
		Button button_m = qwerty_main.findViewById(R.id.button_m);
		button_m.setShadowLayer(2,2,2,Color.WHITE);
		button_m.setText(R.string.key_m_fr);
		button_m.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl)
				{
					if(qwerty_ext==false)
					{
						if(caps==false && shift==false && alt==false)
							ic.commitText("m",1);
						if(caps==true && shift==false && alt==false)
							ic.commitText("m".toUpperCase(),1);
						if(caps==false && shift==true && alt==false)
						{
							ic.commitText("m".toUpperCase(),1);
							shiftoff();
						}
					}
					else
					{
						// Caps is not checked on this layer, so * and µ come out the same whether
						// or not caps lock is on.
						if(shift==false && alt==false) ic.commitText("*",1);
						if(shift==true && alt==false)
						{
							ic.commitText("µ",1);
							shiftoff();
						}
					}
				}
			}
		});
		button_m.setOnLongClickListener(new View.OnLongClickListener()
		{
			// Returning true consumes the long press, so the click listener does not also type a
			// character. On the base layer a long press is therefore swallowed with no output.
			public boolean onLongClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				// A long press on M on the extended layer runs the editor's "done" action.
				if(qwerty_ext==true) ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
				return true;
			}
		});
	}

	/**
	 * Sets up the row with W through the semicolon key. X, C and V double as the cut, copy and
	 * paste shortcuts when ctrl is held.
	 */
	private void row4_fr()
	{
		// Row 4
		
		// W
		Button button_w = qwerty_main.findViewById(R.id.button_w);
		button_w.setShadowLayer(2,2,2,Color.WHITE);
		button_w.setText(R.string.key_w_fr);
		button_w.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl)
				{
					if(qwerty_ext==false)
					{
						if(caps==false && shift==false && alt==false)
							ic.commitText("w",1);
						if(caps==true && shift==false && alt==false)
							ic.commitText("w".toUpperCase(),1);
						if(caps==false && shift==true && alt==false)
						{
							ic.commitText("w".toUpperCase(),1);
							shiftoff();
						}
					}
					else
					{
						// Extended-layer W gives "<", or ">" with shift, whatever the caps state.
						if(shift==false && alt==false) ic.commitText("<",1);
						if(shift==true && alt==false)
						{
							ic.commitText(">",1);
							shiftoff();
						}
					}
				}
			}
		});
		
		// X
		Button button_x = qwerty_main.findViewById(R.id.button_x);
		button_x.setShadowLayer(2,2,2,Color.WHITE);
		button_x.setText(R.string.key_x_fr);
		button_x.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				// On the extended layer this key does nothing, even with ctrl held.
				if(qwerty_ext==false)
				{
					if(caps==false && ctrl==false && shift==false && alt==false)
						ic.commitText("x",1);
					if(caps==true && ctrl==false && shift==false && alt==false)
						ic.commitText("x".toUpperCase(),1);
					// Ctrl+X sends a cut key event, then clears ctrl so the next press types
					// again. Only ACTION_DOWN is sent. Caps, shift or alt being set blocks the
					// shortcut.
					if(caps==false && ctrl==true && shift==false && alt==false)
					{
						ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_CUT));
						ctrloff();
					}
					if(caps==false && ctrl==false && shift==true && alt==false)
					{
						ic.commitText("x".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// C
		Button button_c = qwerty_main.findViewById(R.id.button_c);
		button_c.setShadowLayer(2,2,2,Color.WHITE);
		button_c.setText(R.string.key_c_fr);
		button_c.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(qwerty_ext==false)
				{
					if(caps==false && ctrl==false && shift==false && alt==false)
						ic.commitText("c",1);
					if(caps==true && ctrl==false && shift==false && alt==false)
						ic.commitText("c".toUpperCase(),1);
					// Ctrl+C sends a copy key event and then clears ctrl.
					if(caps==false && ctrl==true && shift==false && alt==false)
					{
						ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_COPY));
						ctrloff();
					}
					if(caps==false && ctrl==false && shift==true && alt==false)
					{
						ic.commitText("c".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// V
		Button button_v = qwerty_main.findViewById(R.id.button_v);
		button_v.setShadowLayer(2,2,2,Color.WHITE);
		button_v.setText(R.string.key_v_fr);
		button_v.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(qwerty_ext==false)
				{
					if(caps==false && ctrl==false && shift==false && alt==false)
						ic.commitText("v",1);
					if(caps==true && ctrl==false && shift==false && alt==false)
						ic.commitText("v".toUpperCase(),1);
					// Ctrl+V sends a paste key event and then clears ctrl.
					if(caps==false && ctrl==true && shift==false && alt==false)
					{
						ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_PASTE));
						ctrloff();
					}
					if(caps==false && ctrl==false && shift==true && alt==false)
					{
						ic.commitText("v".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// B
		Button button_b = qwerty_main.findViewById(R.id.button_b);
		button_b.setShadowLayer(2,2,2,Color.WHITE);
		button_b.setText(R.string.key_b_fr);
		button_b.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("b",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("b".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("b".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// N
		Button button_n = qwerty_main.findViewById(R.id.button_n);
		button_n.setShadowLayer(2,2,2,Color.WHITE);
		button_n.setText(R.string.key_n_fr);
		button_n.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(!ctrl && qwerty_ext==false)
				{
					if(caps==false && shift==false && alt==false)
						ic.commitText("n",1);
					if(caps==true && shift==false && alt==false)
						ic.commitText("n".toUpperCase(),1);
					if(caps==false && shift==true && alt==false)
					{
						ic.commitText("n".toUpperCase(),1);
						shiftoff();
					}
				}
			}
		});
		
		// COMMA
		Button button_comma = qwerty_main.findViewById(R.id.button_comma);
		button_comma.setShadowLayer(2,2,2,Color.WHITE);
		button_comma.setText(R.string.key_comma_fr);
		button_comma.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				InputConnection ic = getCurrentInputConnection();
				// Punctuation keys ignore every press while caps lock is on. Shift gives the
				// second symbol and then clears itself.
				if(caps==false && ctrl==false)
				{
					if(qwerty_ext==false)
					{
						if(shift==false && alt==false)
							ic.commitText(",",1);
						if(shift==true && alt==false)
						{
							ic.commitText("?",1);
							shiftoff();
						}
					}
					else
					{
						// The extended layer swaps in a different pair: ":" and "/".
						if(shift==false && alt==false)
							ic.commitText(":",1);
						if(shift==true && alt==false)
						{
							ic.commitText("/",1);
							shiftoff();
						}
					}
				}
			}
		});
		
		// DOTCOMMA
		Button button_dotcomma = qwerty_main.findViewById(R.id.button_dotcomma);
		button_dotcomma.setShadowLayer(2,2,2,Color.WHITE);
		button_dotcomma.setText(R.string.key_dotcomma_fr);
		button_dotcomma.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				InputConnection ic = getCurrentInputConnection();
				if(caps==false && ctrl==false)
				{
					if(qwerty_ext==false)
					{
						if(shift==false && alt==false)
							ic.commitText(";",1);
						if(shift==true && alt==false)
						{
							ic.commitText(".",1);
							shiftoff();
						}
					}
					else
					{
						// The extended layer gives "!", or "§" with shift.
						if(shift==false && alt==false)
							ic.commitText("!",1);
						if(shift==true && alt==false)
						{
							ic.commitText("§",1);
							shiftoff();
						}
					}
				}
			}
		});
	}

    /**
     * Gives the space bar its French label and makes a long press on it switch between the normal
     * layout and the extended layout.
     */
    private void row5_fr() {
        // The lookup assumes the layout holds a Button with this id; a missing id gives null and the
        // setText call below throws.
        final Button button_space 	        = qwerty_main.findViewById(R.id.button_space);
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
                final Button button_1      		= qwerty_main.findViewById(R.id.button_1);
                final Button button_2       	= qwerty_main.findViewById(R.id.button_2);
                final Button button_3       	= qwerty_main.findViewById(R.id.button_3);
                final Button button_4       	= qwerty_main.findViewById(R.id.button_4);
                final Button button_5       	= qwerty_main.findViewById(R.id.button_5);
                final Button button_6 			= qwerty_main.findViewById(R.id.button_6);
                final Button button_7       	= qwerty_main.findViewById(R.id.button_7);
                final Button button_8       	= qwerty_main.findViewById(R.id.button_8);
                final Button button_9       	= qwerty_main.findViewById(R.id.button_9);
                final Button button_0 			= qwerty_main.findViewById(R.id.button_0);
                final Button button_a           = qwerty_main.findViewById(R.id.button_a);
                final Button button_z         	= qwerty_main.findViewById(R.id.button_z);
                final Button button_e         	= qwerty_main.findViewById(R.id.button_e);
                final Button button_r         	= qwerty_main.findViewById(R.id.button_r);
                final Button button_t         	= qwerty_main.findViewById(R.id.button_t);
                final Button button_y         	= qwerty_main.findViewById(R.id.button_y);
                final Button button_u         	= qwerty_main.findViewById(R.id.button_u);
                final Button button_i         	= qwerty_main.findViewById(R.id.button_i);
                final Button button_o         	= qwerty_main.findViewById(R.id.button_o);
                final Button button_p         	= qwerty_main.findViewById(R.id.button_p);

                // button_caps and button_q swap looks. In the extended layout button_q carries the
                // caps drawable and button_caps loses its background.
                final Button button_caps        = qwerty_main.findViewById(R.id.button_caps);
                final Button button_q           = qwerty_main.findViewById(R.id.button_q);
                final Button button_s         	= qwerty_main.findViewById(R.id.button_s);
                final Button button_d         	= qwerty_main.findViewById(R.id.button_d);
                final Button button_f         	= qwerty_main.findViewById(R.id.button_f);
                final Button button_g         	= qwerty_main.findViewById(R.id.button_g);
                final Button button_h         	= qwerty_main.findViewById(R.id.button_h);
                final Button button_j         	= qwerty_main.findViewById(R.id.button_j);
                final Button button_k         	= qwerty_main.findViewById(R.id.button_k);
                final Button button_l         	= qwerty_main.findViewById(R.id.button_l);
                final Button button_m         	= qwerty_main.findViewById(R.id.button_m);
                final Button button_shift       = qwerty_main.findViewById(R.id.button_shift);

                final Button button_w           = qwerty_main.findViewById(R.id.button_w);
                final Button button_x         	= qwerty_main.findViewById(R.id.button_x);
                final Button button_c         	= qwerty_main.findViewById(R.id.button_c);
                final Button button_v         	= qwerty_main.findViewById(R.id.button_v);
                final Button button_b        	= qwerty_main.findViewById(R.id.button_b);
                final Button button_n         	= qwerty_main.findViewById(R.id.button_n);
                final Button button_comma       = qwerty_main.findViewById(R.id.button_comma);
                final Button button_dotcomma    = qwerty_main.findViewById(R.id.button_dotcomma);
                final Button button_enter   	= qwerty_main.findViewById(R.id.button_enter);
                final Button button_ctrl   		= qwerty_main.findViewById(R.id.button_ctrl);
                final Button button_alt   		= qwerty_main.findViewById(R.id.button_alt);
                final Button button_left   		= qwerty_main.findViewById(R.id.button_left);
                final Button button_right   	= qwerty_main.findViewById(R.id.button_right);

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
	
	//Row 1 (qwerty keyboard)
	
		private void row1_es() {
			
			//Keys
			
			Button button1 = qwerty_main.findViewById(R.id.button_1);
			// Binds the number row. Labels come from the key_*_es strings and replace whatever
			// text the layout gave the buttons, and every key gets the same white shadow offset by
			// 2 on both axes.
			button1.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button1.setText(R.string.key_1_es);
			button1.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					// The connection is fetched on every click, so the text goes to whichever
					// field is current at the moment of the press.
					InputConnection ic = getCurrentInputConnection();
		    		
		    		// Caps blocks this key entirely, unlike the letter keys, where caps only
		    		// changes case.
		    		if (caps == true || ctrl == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
		    			
		    			if (qwerty_ext == false) {
					    		
					    		// These branches exclude each other. With shift and alt both on,
					    		// none matches, so nothing is committed and neither flag is
					    		// cleared.
					    		if (shift == false && alt == false)
					    			ic.commitText("1", 1);
					    		
					    		if (shift == true && alt == false) {
					    			ic.commitText("!", 1);
					    			shiftoff();
					    		}
					    		
					    		if (shift == false && alt == true) {
					    			ic.commitText("|", 1);
					    			altoff();
					    		}
			    		}
			    		
			    		else {
	
				    		if (shift == false && alt == false)
				    			ic.commitText("\u00b0", 1);
				    		
				    		if (shift == true && alt == false) {
				    			ic.commitText("\u00aa", 1);
				    			shiftoff();
				    		}
				    		
				    		if (shift == false && alt == true) {
				    			ic.commitText("\\", 1);
				    			altoff();
				    		}
			    		}	
		    		}
				}
			});
			
			Button button2 = qwerty_main.findViewById(R.id.button_2);
			button2.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button2.setText(R.string.key_2_es);
			button2.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		// This key has no extended meaning, so the layout flag blocks it the same way
		    		// ctrl and caps do.
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
			    		if (shift == false && alt == false)
			    			ic.commitText("2", 1);
			    		
			    		if (shift == true && alt == false) {
			    			ic.commitText("\"", 1);
			    			shiftoff();
			    		}
			    		
			    		if (shift == false && alt == true) {
			    			ic.commitText("@", 1);
			    			altoff();
			    		}
		    		}
				}
			});
			
			Button button3 = qwerty_main.findViewById(R.id.button_3);
			button3.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button3.setText(R.string.key_3_es);
			button3.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
			    		if (shift == false && alt == false)
			    			ic.commitText("3", 1);
			    		
			    		if (shift == true && alt == false) {
			    			ic.commitText("\u00b7", 1);
			    			shiftoff();
			    		}
			    		
			    		if (shift == false && alt == true) {
			    			ic.commitText("#", 1);
			    			altoff();
			    		}
			    	}
				}
			});
			
			Button button4 = qwerty_main.findViewById(R.id.button_4);
			button4.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button4.setText(R.string.key_4_es);
			button4.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (shift == false && alt == false)
			    			ic.commitText("4", 1);
			    		
			    		if (shift == true && alt == false) {
			    			ic.commitText("$", 1);
			    			shiftoff();
			    		}
			    		
			    		if (shift == false && alt == true) {
			    			ic.commitText("~", 1);
			    			altoff();
			    		}
		    		}
				}
			});
			
			Button button5 = qwerty_main.findViewById(R.id.button_5);
			button5.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button5.setText(R.string.key_5_es);
			button5.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
			    		if (shift == false && alt == false)
			    			ic.commitText("5", 1);
			    		
			    		if (shift == true && alt == false) {
			    			// toUpperCase leaves these symbols unchanged, so the committed text is
			    			// the literal itself.
			    			ic.commitText("%".toUpperCase(), 1);
			    			shiftoff();
			    		}
			    		
			    		if (shift == false && alt == true) {
			    			ic.commitText("\u20ac".toUpperCase(), 1);
			    			altoff();
			    		}
		    		}
				}
			});
			
	    	Button button6 = qwerty_main.findViewById(R.id.button_6);
			button6.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button6.setText(R.string.key_6_es);
			button6.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (shift == false && alt == false)
			    			ic.commitText("6", 1);
			    		
			    		if (shift == true && alt == false) {
			    			ic.commitText("&", 1);
			    			shiftoff();
			    		}
			    		
			    		if (shift == false && alt == true) {
			    			ic.commitText("\u00ac", 1);
			    			altoff();
			    		}
		    		}
				}
			});
			
	    	Button button7 = qwerty_main.findViewById(R.id.button_7);
			button7.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button7.setText(R.string.key_7_es);
			button7.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
			    		// Keys 7 and 8 have no alt branch, so with alt on they commit nothing and
			    		// alt stays set for the next key.
			    		if (shift == false && alt == false)
			    			ic.commitText("7", 1);
			    		
			    		if (shift == true && alt == false) {
			    			ic.commitText("/", 1);
			    			shiftoff();
			    		}
			    	}
				}
			});
			
	    	Button button8 = qwerty_main.findViewById(R.id.button_8);
			button8.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button8.setText(R.string.key_8_es);
			button8.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (qwerty_ext == true || ctrl == true || caps == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
			    		if (shift == false && alt == false)
			    			ic.commitText("8", 1);
			    		
			    		if (shift == true && alt == false) {
			    			ic.commitText("(", 1);
			    			shiftoff();
			    		}
			    	}
				}
			});
			
			Button button9 = qwerty_main.findViewById(R.id.button_9);
			button9.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button9.setText(R.string.key_9_es);
			button9.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
					
					if (caps == true || ctrl == true) {
		    			
		    			//Do nothing
		    		}
					
					else {
					
						// Keys 9 and 0 switch to a different pair of symbols in the extended
						// layout, and neither layout has an alt branch for them.
						if (qwerty_ext == false) {
				    		
				    		if (shift == false && alt == false)
				    			ic.commitText("9", 1);
				    		
				    		if (shift == true && alt == false) {
				    			ic.commitText(")", 1);
				    			shiftoff();
				    		}
						}
			    		
						else {
							
							if (shift == false && alt == false)
				    			ic.commitText("'", 1);
				    		
				    		if (shift == true && alt == false) {
				    			ic.commitText("?", 1);
				    			shiftoff();
				    		}
						}
					}
				}
			});
			
			Button button0 = qwerty_main.findViewById(R.id.button_0);
			button0.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button0.setText(R.string.key_0_es);
			button0.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
					
					if (caps == true || ctrl == true) {
		    			
		    			//Do nothing
		    		}
					
					else {
					
						if (qwerty_ext == false) {
				    		
			    			if (shift == false && alt == false)
				    			ic.commitText("0", 1);

				    		if (shift == true && alt == false) {
				    			ic.commitText("=", 1);
				    			shiftoff();
				    		}
						}
			    		
						else {
							
							if (shift == false && alt == false)
				    			ic.commitText("\u00a1", 1);
				    		
				    		if (shift == true && alt == false) {
				    			ic.commitText("\u00bf", 1);
				    			shiftoff();
				    		}
						}
					}
				}
			});
						
		}
		
		//Row 2 (qwerty keyboard)
		
		private void row2_es() {
			
			//Keys
			
			Button button_q = qwerty_main.findViewById(R.id.button_q);
			// Binds the top letter row. A letter turns upper case through caps or through shift,
			// but caps and shift together match no branch and commit nothing.
			button_q.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_q.setText(R.string.key_q_es);
			button_q.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (ctrl == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
			    		// With the extended layout on, q sends a key-down Tab event instead of a
			    		// letter, whatever caps, shift and alt are, and it leaves shift and alt
			    		// set.
			    		if (qwerty_ext == false) {
			    			
				    		// Caps plus alt also commits nothing for letters. Only e has an alt
				    		// character in the normal layout.
				    		if (caps == false && shift == false && alt == false)
				    			ic.commitText("q", 1);
				    		
				    		if (caps == true && shift == false && alt == false)
				    			ic.commitText("q".toUpperCase(), 1);
				    		
				    		if (caps == false && shift == true && alt == false) {
				    			ic.commitText("q".toUpperCase(), 1);
				    			shiftoff();
				    		}
			    		}
			    		else
			    			ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB));
		    		}
				}
			});
			
			Button button_w = qwerty_main.findViewById(R.id.button_w);
			button_w.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_w.setText(R.string.key_w_es);
			button_w.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("w", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("w".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("w".toUpperCase(), 1);
			    			shiftoff();
			    		}
		    		}	
				}
			});
			
			Button button_e = qwerty_main.findViewById(R.id.button_e);
			button_e.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_e.setText(R.string.key_e_es);
			button_e.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("e", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("e".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("e".toUpperCase(), 1);
			    			shiftoff();
			    		}
			    		
			    		// The alt symbol on e is committed only with caps off, and alt is cleared
			    		// afterwards like shift is on the other branches.
			    		if (caps == false && shift == false && alt == true) {
			    			ic.commitText("\u20ac", 1);
			    			altoff();
			    		}
		    		}	
				}
			});
			
			Button button_r = qwerty_main.findViewById(R.id.button_r);
			button_r.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_r.setText(R.string.key_r_es);
			button_r.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("r", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("r".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("r".toUpperCase(), 1);
			    			shiftoff();
			    		}
		    		}	
				}
			});
			
			Button button_t = qwerty_main.findViewById(R.id.button_t);
			button_t.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_t.setText(R.string.key_t_es);
			button_t.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("t", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("t".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("t".toUpperCase(), 1);
			    			shiftoff();
			    		}
		    		}	
				}
			});
			
			Button button_y = qwerty_main.findViewById(R.id.button_y);
			button_y.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_y.setText(R.string.key_y_es);
			button_y.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("y", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("y".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("y".toUpperCase(), 1);
			    			shiftoff();
			    		}
		    		}	
				}
			});
			
			Button button_u = qwerty_main.findViewById(R.id.button_u);
			button_u.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_u.setText(R.string.key_u_es);
			button_u.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("u", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("u".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("u".toUpperCase(), 1);
			    			shiftoff();
			    		}
		    		}	
				}
			});
			
			Button button_i = qwerty_main.findViewById(R.id.button_i);
			button_i.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_i.setText(R.string.key_i_es);
			button_i.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true || qwerty_ext == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
			    		if (caps == false && shift == false && alt == false)
			    			ic.commitText("i", 1);
			    		
			    		if (caps == true && shift == false && alt == false)
			    			ic.commitText("i".toUpperCase(), 1);
			    		
			    		if (caps == false && shift == true && alt == false) {
			    			ic.commitText("i".toUpperCase(), 1);
			    			shiftoff();
			    		}
		    		}	
				}
			});
			
			Button button_o = qwerty_main.findViewById(R.id.button_o);
			button_o.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_o.setText(R.string.key_o_es);
			button_o.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
		    		
		    		if (ctrl == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {
		    			
		    			if (qwerty_ext == false) {
				    		
				    		if (caps == false && shift == false && alt == false)
				    			ic.commitText("o", 1);
				    		
				    		if (caps == true && shift == false && alt == false)
				    			ic.commitText("o".toUpperCase(), 1);
				    		
				    		if (caps == false && shift == true && alt == false) {
				    			ic.commitText("o".toUpperCase(), 1);
				    			shiftoff();
				    		}
		    			}
		    			
		    			else {
		    				// In the extended layout caps must be off for o and p to commit
		    				// anything, while alt gives each of them a third symbol.
		    				if (caps == false && shift == false && alt == false)
				    			ic.commitText("`", 1);
				    		
				    		if (caps == false && shift == true && alt == false) {
				    			ic.commitText("^", 1);
				    			shiftoff();
				    		}
				    		
				    		if (caps == false && shift == false && alt == true) {
				    			ic.commitText("[", 1);
				    			altoff();
				    		}
		    			}
		    		}	
				}
			});
			
			Button button_p = qwerty_main.findViewById(R.id.button_p);
			button_p.setShadowLayer(2.0f, 2.0f, 2.0f, Color.WHITE);
			button_p.setText(R.string.key_p_es);
			button_p.setOnClickListener(new OnClickListener() {
				
				public void onClick(View view) {
					
					InputConnection ic = getCurrentInputConnection();
			    		
		    		if (ctrl == true) {
		    			
		    			//Do nothing
		    		}
		    		
		    		else {	
		    			
		    			if (qwerty_ext == false) {
				    		
				    		if (caps == false && shift == false && alt == false)
				    			ic.commitText("p", 1);
				    		
				    		if (caps == true && shift == false && alt == false)
				    			ic.commitText("p".toUpperCase(), 1);
				    		
				    		if (caps == false && shift == true && alt == false) {
				    			ic.commitText("p".toUpperCase(), 1);
				    			shiftoff();
				    		}
		    			}
		    			else {
		    				if (caps == false && shift == false && alt == false)
				    			ic.commitText("+", 1);
				    		
				    		if (caps == false && shift == true && alt == false){
				    			ic.commitText("*", 1);
				    			shiftoff();
				    		}
				    		
				    		if (caps == false && shift == false && alt == true) {
				    			ic.commitText("]", 1);
				    			altoff();
				    		}
		    			}
		    		}	
				}
			});
			
	}

    // Spanish layout: labels and click handling for the third keyboard row (a .. l).
    private void row3_es() {


        // The key label comes from a Spanish string resource, but the committed character is
        // hard-coded below. Changing one does not change the other.
        Button button_a = qwerty_main.findViewById(R.id.button_a);
        // Shadow radius 2 with offsets of 2 in x and y, drawn in white behind the label.
        button_a.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_a.setText(R.string.key_a_es);
        button_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is fetched on every click rather than cached, because the bound
                // editor can change between key presses.
                InputConnection ic = getCurrentInputConnection();
                if (!qwerty_ext) {
                    // The four branches are mutually exclusive. Exactly one modifier, or caps
                    // alone, selects a branch.
                    if (!caps && !ctrl && !shift && !alt) {
                        // A cursor position of 1 leaves the cursor just after the committed text,
                        // as a typed character would.
                        ic.commitText("a", 1);
                    }
                    if (caps && !ctrl && !shift && !alt) {
                        ic.commitText("a".toUpperCase(), 1);
                    }
                    // Ctrl is cleared right after its action, so ctrl acts on one following key.
                    if (!caps && ctrl && !shift && !alt) {
                        ctrla();
                        ctrloff();
                    }
                    if (!caps && !ctrl && shift && !alt) {
                        ic.commitText("a".toUpperCase(), 1);
                        shiftoff();
                    }
                } else {
                    // in the extended layout this key acts as caps lock
                    caps = !caps;
                    // The a button's background is the only visible sign of caps state in this
                    // row, so it must follow every change to caps.
                    if (caps)
                        button_a.setBackgroundResource(R.drawable.caps_press);
                    else
                        button_a.setBackgroundResource(R.drawable.caps_normal);
                }
            }
        });
        Button button_s = qwerty_main.findViewById(R.id.button_s);
        button_s.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_s.setText(R.string.key_s_es);
        button_s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // While ctrl is set this key does nothing and does not call ctrloff(), so ctrl
                // stays pending for the next key.
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("s", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("s".toUpperCase(), 1);
                    }
                    // Shift gives a single upper-case letter and is then released through
                    // shiftoff(), whereas caps stays on until toggled.
                    if (!caps && shift && !alt) {
                        ic.commitText("s".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_d = qwerty_main.findViewById(R.id.button_d);
        button_d.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_d.setText(R.string.key_d_es);
        button_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("d", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("d".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("d".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_f = qwerty_main.findViewById(R.id.button_f);
        button_f.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_f.setText(R.string.key_f_es);
        button_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("f", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("f".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("f".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_g = qwerty_main.findViewById(R.id.button_g);
        button_g.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_g.setText(R.string.key_g_es);
        button_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("g", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("g".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("g".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_h = qwerty_main.findViewById(R.id.button_h);
        button_h.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_h.setText(R.string.key_h_es);
        button_h.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("h", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("h".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("h".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_j = qwerty_main.findViewById(R.id.button_j);
        button_j.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_j.setText(R.string.key_j_es);
        button_j.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("j", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("j".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("j".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_k = qwerty_main.findViewById(R.id.button_k);
        button_k.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_k.setText(R.string.key_k_es);
        button_k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Ctrl blocks this key in both layouts. The layout check is nested inside so the
                // extended branch can produce ñ.
                if (!ctrl) {
                    if (!qwerty_ext) {
                        if (!caps && !shift && !alt) {
                            ic.commitText("k", 1);
                        }
                        if (caps && !shift && !alt) {
                            ic.commitText("k".toUpperCase(), 1);
                        }
                        if (!caps && shift && !alt) {
                            ic.commitText("k".toUpperCase(), 1);
                            shiftoff();
                        }
                    } else {
                        // In the extended layout only caps changes case. With shift set, no branch
                        // matches and shift is not released.
                        if (!caps && !shift && !alt) {
                            ic.commitText("ñ", 1);
                        }
                        // Ñ is the upper-case form of ñ, so caps works here as it does for the
                        // Latin letters.
                        if (caps && !shift && !alt) {
                            ic.commitText("ñ".toUpperCase(), 1);
                        }
                    }
                }
            }
        });
        Button button_l = qwerty_main.findViewById(R.id.button_l);
        button_l.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_l.setText(R.string.key_l_es);
        button_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl) {
                    if (!qwerty_ext) {
                        if (!caps && !shift && !alt) {
                            ic.commitText("l", 1);
                        }
                        if (caps && !shift && !alt) {
                            ic.commitText("l".toUpperCase(), 1);
                        }
                        if (!caps && shift && !alt) {
                            ic.commitText("l".toUpperCase(), 1);
                            shiftoff();
                        }
                    } else {
                        // The extended l gives three symbols: plain, shifted and alt. Caps set on
                        // its own gives nothing.
                        if (!caps && !shift && !alt) {
                            ic.commitText("´", 1);
                        }
                        if (!caps && shift && !alt) {
                            ic.commitText("¨", 1);
                            shiftoff();
                        }
                        // Alt is released after one use, matching how shift and ctrl are handled.
                        if (!caps && !shift && alt) {
                            ic.commitText("}", 1);
                            altoff();
                        }
                    }

                }

            }
        });

    }

    // Spanish layout: labels and click handling for the fourth keyboard row (z .. dot).
    private void row4_es() {


        Button button_z = qwerty_main.findViewById(R.id.button_z);
        button_z.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_z.setText(R.string.key_z_es);
        button_z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Ctrl is tested per branch here rather than up front, so the extended branch
                // below does not check ctrl at all.
                if (!qwerty_ext) {
                    if (!caps && !ctrl && !shift && !alt) {
                        ic.commitText("z", 1);
                    }
                    if (caps && !ctrl && !shift && !alt) {
                        ic.commitText("z".toUpperCase(), 1);
                    }
                    if (!caps && !ctrl && shift && !alt) {
                        ic.commitText("z".toUpperCase(), 1);
                        shiftoff();
                    }
                } else {
                    // In the extended layout ctrl is ignored, so < or > is still committed while
                    // ctrl is set and ctrl stays pending.
                    if (!caps && !shift && !alt) {
                        ic.commitText("<", 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText(">", 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_x = qwerty_main.findViewById(R.id.button_x);
        button_x.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_x.setText(R.string.key_x_es);
        button_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // With no extended branch, this key does nothing while qwerty_ext is set.
                if (!qwerty_ext) {
                    if (!caps && !ctrl && !shift && !alt) {
                        ic.commitText("x", 1);
                    }
                    if (caps && !ctrl && !shift && !alt) {
                        ic.commitText("x".toUpperCase(), 1);
                    }
                    if (!caps && ctrl && !shift && !alt) {
                        // Ctrl+X sends a cut key event instead of committing text, so the editor
                        // performs the cut. Only a down event is sent.
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CUT));
                        ctrloff();
                    }
                    if (!caps && !ctrl && shift && !alt) {
                        ic.commitText("x".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_c = qwerty_main.findViewById(R.id.button_c);
        button_c.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_c.setText(R.string.key_c_es);
        button_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!qwerty_ext) {
                    if (!caps && !ctrl && !shift && !alt) {
                        ic.commitText("c", 1);
                    }
                    if (caps && !ctrl && !shift && !alt) {
                        ic.commitText("c".toUpperCase(), 1);
                    }
                    if (!caps && ctrl && !shift && !alt) {
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_COPY));
                        ctrloff();
                    }
                    if (!caps && !ctrl && shift && !alt) {
                        ic.commitText("c".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_v = qwerty_main.findViewById(R.id.button_v);
        button_v.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_v.setText(R.string.key_v_es);
        button_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!qwerty_ext) {
                    if (!caps && !ctrl && !shift && !alt) {
                        ic.commitText("v", 1);
                    }
                    if (caps && !ctrl && !shift && !alt) {
                        ic.commitText("v".toUpperCase(), 1);
                    }
                    if (!caps && !ctrl && shift && !alt) {
                        ic.commitText("v".toUpperCase(), 1);
                        shiftoff();
                    }
                    // Ctrl+V sends a paste key event. Its place after the shift branch does not
                    // matter because the branches are exclusive.
                    if (!caps && ctrl && !shift && !alt) {
                        ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PASTE));
                        ctrloff();
                    }
                }
            }
        });
        Button button_b = qwerty_main.findViewById(R.id.button_b);
        button_b.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_b.setText(R.string.key_b_es);
        button_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("b", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("b".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("b".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_n = qwerty_main.findViewById(R.id.button_n);
        button_n.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_n.setText(R.string.key_n_es);
        button_n.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("n", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("n".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("n".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_m = qwerty_main.findViewById(R.id.button_m);
        button_m.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_m.setText(R.string.key_m_es);
        button_m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                if (!ctrl && !qwerty_ext) {
                    if (!caps && !shift && !alt) {
                        ic.commitText("m", 1);
                    }
                    if (caps && !shift && !alt) {
                        ic.commitText("m".toUpperCase(), 1);
                    }
                    if (!caps && shift && !alt) {
                        ic.commitText("m".toUpperCase(), 1);
                        shiftoff();
                    }
                }
            }
        });
        Button button_comma = qwerty_main.findViewById(R.id.button_comma);
        button_comma.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_comma.setText(R.string.key_comma_es);
        button_comma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // Caps blocks punctuation as well as ctrl, since these keys have no caps branch.
                // In both layouts shift selects the second character.
                if (!caps && !ctrl) {
                    if (!qwerty_ext) {
                        if (!shift && !alt) {
                            ic.commitText(",", 1);
                        }
                        if (shift && !alt) {
                            ic.commitText(";", 1);
                            shiftoff();
                        }
                    } else {
                        // The extended comma key gives - and _ with shift.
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
        Button button_dot = qwerty_main.findViewById(R.id.button_dot);
        button_dot.setShadowLayer(2f, 2f, 2f, Color.WHITE);
        button_dot.setText(R.string.key_dot_es);
        button_dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputConnection ic = getCurrentInputConnection();
                // The dot key has no extended branch and is blocked by caps, so it commits only in
                // the normal layout with caps off.
                if (!caps && !ctrl && !qwerty_ext) {
                    if (!shift && !alt) {
                        ic.commitText(".", 1);
                    }
                    if (shift && !alt) {
                        ic.commitText(":", 1);
                        shiftoff();
                    }
                }
            }
        });

    }

    /**
     * Sets up the Spanish space key. The long press listener is attached after space_key() runs,
     * and it swaps the labels and states of the whole key grid, not just this row.
     */
    private void row5_es() {
        // qwerty_main must already hold the keyboard view when this runs, since the lookup goes
        // through that field.
        final Button button_space = qwerty_main.findViewById(R.id.button_space);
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
                        Button button_1 = qwerty_main.findViewById(R.id.button_1);
                        Button button_2 = qwerty_main.findViewById(R.id.button_2);
                        Button button_3 = qwerty_main.findViewById(R.id.button_3);
                        Button button_4 = qwerty_main.findViewById(R.id.button_4);
                        Button button_5 = qwerty_main.findViewById(R.id.button_5);
                        Button button_6 = qwerty_main.findViewById(R.id.button_6);
                        Button button_7 = qwerty_main.findViewById(R.id.button_7);
                        Button button_8 = qwerty_main.findViewById(R.id.button_8);
                        Button button_9 = qwerty_main.findViewById(R.id.button_9);
                        Button button_0 = qwerty_main.findViewById(R.id.button_0);
                        final Button button_q = qwerty_main.findViewById(R.id.button_q);
                        Button button_w = qwerty_main.findViewById(R.id.button_w);
                        Button button_e = qwerty_main.findViewById(R.id.button_e);
                        Button button_r = qwerty_main.findViewById(R.id.button_r);
                        Button button_t = qwerty_main.findViewById(R.id.button_t);
                        Button button_y = qwerty_main.findViewById(R.id.button_y);
                        Button button_u = qwerty_main.findViewById(R.id.button_u);
                        Button button_i = qwerty_main.findViewById(R.id.button_i);
                        Button button_o = qwerty_main.findViewById(R.id.button_o);
                        Button button_p = qwerty_main.findViewById(R.id.button_p);
                        Button button_caps = qwerty_main.findViewById(R.id.button_caps);
                        Button button_a = qwerty_main.findViewById(R.id.button_a);
                        button_a.setBackgroundResource(R.drawable.caps_normal);
                        final Button button_s = qwerty_main.findViewById(R.id.button_s);
                        Button button_d = qwerty_main.findViewById(R.id.button_d);
                        Button button_f = qwerty_main.findViewById(R.id.button_f);
                        Button button_g = qwerty_main.findViewById(R.id.button_g);
                        Button button_h = qwerty_main.findViewById(R.id.button_h);
                        Button button_j = qwerty_main.findViewById(R.id.button_j);
                        Button button_k = qwerty_main.findViewById(R.id.button_k);
                        Button button_l = qwerty_main.findViewById(R.id.button_l);
                        Button button_enter = qwerty_main.findViewById(R.id.button_enter);
                        Button button_shift = qwerty_main.findViewById(R.id.button_shift);
                        // Matches the face of the shift key to shift being cleared above. Neither
                        // branch touches it again.
                        button_shift.setBackgroundResource(R.drawable.shift_normal);
                        Button button_z = qwerty_main.findViewById(R.id.button_z);
                        Button button_x = qwerty_main.findViewById(R.id.button_x);
                        Button button_c = qwerty_main.findViewById(R.id.button_c);
                        Button button_v = qwerty_main.findViewById(R.id.button_v);
                        Button button_b = qwerty_main.findViewById(R.id.button_b);
                        Button button_n = qwerty_main.findViewById(R.id.button_n);
                        Button button_m = qwerty_main.findViewById(R.id.button_m);
                        Button button_comma = qwerty_main.findViewById(R.id.button_comma);
                        Button button_dot = qwerty_main.findViewById(R.id.button_dot);
                        Button button_ctrl = qwerty_main.findViewById(R.id.button_ctrl);
                        Button button_alt = qwerty_main.findViewById(R.id.button_alt);
                        // Alt's face is reset here for both layouts. Ctrl's face is set separately
                        // in each branch because it looks different in each.
                        button_alt.setBackgroundResource(R.drawable.altctrl_normal);
                        Button button_left = qwerty_main.findViewById(R.id.button_left);
                        Button button_right = qwerty_main.findViewById(R.id.button_right);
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
