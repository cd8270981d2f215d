/*
 * A compound form field: a title over one of four inputs (text box, yes/no radio pair, drop-down
 * spinner, or nothing), chosen by a fieldType XML attribute. init inflates my_input_field into
 * this layout and wires the two MyRadioButtons so that exactly one is active after a click. It
 * then fills the spinner and applies the XML attributes: field type, title and initial value.
 * Hints for number and password fields come from the saved label JSON, with English fallbacks.
 * Callers read input through getEditText and set text through setTitle and setValue.
 */
package com.fenletor.kabu.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenletor.kabu.R;
import com.fenletor.kabu.restful_web_api.models.label_v2.LabelContainer;
import com.fenletor.kabu.restful_web_api.save_json.LabelContainerJsonStorage;

import java.util.ArrayList;
import java.util.List;

public class MyInputField extends LinearLayout {

    public MyInputField(Context context) {
        super(context);
        init(context, null);
    }

    public MyInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public MyInputField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * This initializer runs after the superclass constructor but before init, so init's assignment
     * from attributes is kept. Views built in code without attributes keep "TEXT_INPUT" yet get
     * none of the visibility changes below.
     */
    String fieldType = "TEXT_INPUT";
    LinearLayout dropDown;

    private TextView title;
    private EditText value;

    MyRadioButton radioButtonL;
    MyRadioButton radioButtonR;

    /**
     * Exposes the inner EditText so callers can read or watch the typed value.
     */
    public EditText getEditText() {
        return value;
    }

    private void init(Context context, AttributeSet attrs) {

        setOrientation(VERTICAL);
        // Attaching to this layout lets the findViewById calls below reach the inflated children.
        LayoutInflater.from(context).inflate(R.layout.my_input_field, this, true);

        // Must run after inflation, because it looks up the spinner inside the inflated layout.
        setDropDownList(null);

        title = (TextView) findViewById(R.id.title);
        value = (EditText) findViewById(R.id.value);

        radioButtonL = (MyRadioButton) findViewById(R.id.radioBtnL);
        radioButtonL.setClickable(true);
        // Clicking the left button makes it active and the right one inactive; the right button's
        // listener does the reverse.
        radioButtonL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setRadioBtnToYES();
            }
        });

        radioButtonR = (MyRadioButton) findViewById(R.id.radioBtnR);
        radioButtonR.setClickable(true);
        radioButtonR.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setRadioBtnToNO();
            }
        });
        dropDown = (LinearLayout) findViewById(R.id.dropDown);

        LabelContainer labelContainer = (LabelContainer) new LabelContainerJsonStorage(getContext()).readJsonStringFromFile().getObjectFromJson();

        // Attribute handling runs only for views inflated with attributes.
        if (attrs != null) {
            TypedArray styleable = getContext().obtainStyledAttributes(attrs, R.styleable.MyInputField);


            // Indexes 0, 1 and 2 of the MyInputField styleable are read as field type, title and
            // initial value.
            fieldType = styleable.getString(0);

            // Each type shows exactly one of the three input groups, or none for "NONE". A type
            // string that matches no branch leaves the layout's own visibility untouched.
            if (fieldType.equals("NUMBER_INPUT")) {
                findViewById(R.id.radioButtons).setVisibility(GONE);
                findViewById(R.id.value).setVisibility(VISIBLE);
                dropDown.setVisibility(GONE);


                // The typeface is set back to the default after changing the input type, so hint
                // and text use the normal font.
                value.setInputType(InputType.TYPE_CLASS_NUMBER);
                value.setTypeface(Typeface.DEFAULT);
                // The hint is wrapped in an HTML font tag and parsed with Html.fromHtml. Its text
                // comes from the stored labels when present, otherwise from an English default.
                if (labelContainer != null)
                    value.setHint(Html.fromHtml("<font size=\"5\">" + labelContainer.getGetLabel().getLabel().getAppsTextInputNumberOnly() + "</font>"));
                else
                    value.setHint(Html.fromHtml("<font size=\"5\">Please input number only</font>"));
            }



            if (fieldType.equals("TEXT_INPUT")) {
                findViewById(R.id.radioButtons).setVisibility(GONE);
                findViewById(R.id.value).setVisibility(VISIBLE);
                dropDown.setVisibility(GONE);
            }

            if (fieldType.equals("RADIO_BUTTON")) {
                findViewById(R.id.radioButtons).setVisibility(VISIBLE);
                findViewById(R.id.value).setVisibility(GONE);
                dropDown.setVisibility(GONE);
            }

            if (fieldType.equals("NONE")) {
                findViewById(R.id.radioButtons).setVisibility(GONE);
                findViewById(R.id.value).setVisibility(GONE);
                dropDown.setVisibility(GONE);
            }

            if (fieldType.equals("DROP_DOWN")) {
                findViewById(R.id.radioButtons).setVisibility(GONE);
                findViewById(R.id.value).setVisibility(GONE);
                dropDown.setVisibility(VISIBLE);

            }

            if (fieldType.equals("INPUT_PASSWORD")) {
                findViewById(R.id.radioButtons).setVisibility(GONE);
                findViewById(R.id.value).setVisibility(VISIBLE);
                dropDown.setVisibility(GONE);


                // Combining TYPE_CLASS_TEXT with the password variation masks the typed
                // characters.
                value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                value.setTypeface(Typeface.DEFAULT);
                if (labelContainer != null)
                    value.setHint(Html.fromHtml("<font size=\"5\">" + labelContainer.getGetLabel().getLabel().getAppsTextPasswordHint() + "</font>"));
                else
                    value.setHint(Html.fromHtml("<font size=\"5\">Default as your mobile no.</font>"));
            }
            CharSequence titleStr =   styleable.getString(1);
            title.setText(titleStr);

            CharSequence valueStr =  styleable.getString(2);
            value.setText(valueStr);
            // Recycled only after all three attributes are read; the TypedArray must not be used
            // after this.
            styleable.recycle();

        }

    }

    /**
     * Sets the flags directly and invalidates each button so its onDraw repaints the filled
     * marker.
     */
    private void setRadioBtnToYES() {

        radioButtonL.isActive = true;
        radioButtonL.invalidate();

        radioButtonR.isActive = false;
        radioButtonR.invalidate();
    }

    private void setRadioBtnToNO() {
        radioButtonL.isActive = false;
        radioButtonL.invalidate();

        radioButtonR.isActive = true;
        radioButtonR.invalidate();
    }

    /**
     * Fills the spinner with twenty fixed entries, "Test 01" to "Test 20", using the platform's
     * simple spinner item and drop-down layouts.
     */
    private void setDropDownList(ArrayList<String> text) {
        List<String> list = new ArrayList<String>();
        list.add("Test 01");
        list.add("Test 02");
        list.add("Test 03");
        list.add("Test 04");
        list.add("Test 05");
        list.add("Test 06");
        list.add("Test 07");
        list.add("Test 08");
        list.add("Test 09");
        list.add("Test 10");
        list.add("Test 11");
        list.add("Test 12");
        list.add("Test 13");
        list.add("Test 14");
        list.add("Test 15");
        list.add("Test 16");
        list.add("Test 17");
        list.add("Test 18");
        list.add("Test 19");
        list.add("Test 20");


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner sItems = (Spinner) findViewById(R.id.spinner01);
        sItems.setAdapter(dataAdapter);
    }

    public void setTitle(String Localization) {
        title.setText(Localization);
    }

    public void setValue(String Localization) {
        value.setText(Localization);

    }
}
