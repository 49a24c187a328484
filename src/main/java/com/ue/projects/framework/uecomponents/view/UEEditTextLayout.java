/*
 * Wraps a general text field: an EditText inside a Material TextInputLayout plus a helper line,
 * inflated from one layout and set up from the UETextLayout attributes. Unlike the password
 * variant, init installs no validator and sets no default hint, helper or error text. Focus-loss
 * checking therefore does nothing until a listener is given through setOnCheckEditLayoutListener.
 * When focus leaves the field, the handler asks that listener. A false result shows ueTextError
 * through setError, which hides the helper line; a true result calls removeError, which clears the
 * error and restores a non-empty helper line.
 */
package com.ue.projects.framework.uecomponents.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ue.projects.framework.uecomponents.R;
import com.ue.projects.framework.uecomponents.listener.OnCheckUEEditTextLayoutListener;
import com.ue.projects.framework.uecomponents.utils.UETypefaces;

public class UEEditTextLayout extends RelativeLayout {

    private EditText ueEditText;
    private TextInputLayout ueTextInputLayout;
    private TextView ueHelperEditText;

    /**
     * Null until the ue_text_error attribute or setError sets it; each setError call overwrites it
     * with the message shown.
     */
    private String ueTextError;
    private OnCheckUEEditTextLayoutListener onCheckEditLayoutListener;

    public UEEditTextLayout(Context context) {
        super(context);
        init(context, null);
    }

    public UEEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UEEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public UEEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.ue_view_edit_text, this);
        ueHelperEditText = findViewById(R.id.ue_helper_edit_text);
        ueEditText = findViewById(R.id.ue_edit_text);
        ueTextInputLayout = findViewById(R.id.ue_text_input_layout);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UETextLayout);

            // input data type 1 means numeric input
            int inputType = typedArray.getInt(R.styleable.UETextLayout_ue_input_data_type, 0);
            // Any other value leaves the input type that the inflated layout defines.
            if (inputType == 1) {
                ueEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            String hint = typedArray.getString(R.styleable.UETextLayout_ue_hint);
            // Passed through even when absent, so a missing ue_hint sets a null hint.
            ueTextInputLayout.setHint(hint);

            String helperText = typedArray.getString(R.styleable.UETextLayout_ue_helper_text);
            if (TextUtils.isEmpty(helperText)) {
                ueHelperEditText.setText("");
                ueHelperEditText.setVisibility(GONE);
            } else {
                ueHelperEditText.setText(helperText);
                ueHelperEditText.setVisibility(VISIBLE);
            }

            int ueFont = typedArray.getInt(R.styleable.UETextLayout_ue_font, 0);
            ueEditText.setTypeface(UETypefaces.getUETypeFace(getContext(), ueFont));

            // May be null when the attribute is absent; the focus handler then falls back to an
            // empty error message.
            this.ueTextError = typedArray.getString(R.styleable.UETextLayout_ue_text_error);

            boolean checkFocus = typedArray.getBoolean(R.styleable.UETextLayout_ue_check_focus_lost, true);
            // Focus checking is on by default but acts only once a listener is set; the handler
            // reads that field when focus is lost.
            setUECheckLostFocus(checkFocus);
            typedArray.recycle();
        }
    }

    /**
     * Replaces the whole input type, including the numeric class that ue_input_data_type may have
     * set.
     */
    public void setInputType(int inputType) {
        if (ueEditText != null) {
            ueEditText.setInputType(inputType);
        }
    }

    public String getHint() {
        if (ueTextInputLayout != null) {
            return (String) ueTextInputLayout.getHint();
        }
        return null;
    }

    public void setHint(String hint) {
        if (ueTextInputLayout != null) {
            ueTextInputLayout.setHint(hint);
        }
    }

    public String getHelperText() {
        if (ueHelperEditText != null) {
            return (String) ueHelperEditText.getText();
        }
        return null;
    }

    public void setHelperText(String helperText) {
        if (ueHelperEditText != null) {
            if (TextUtils.isEmpty(helperText)) {
                ueHelperEditText.setText("");
                ueHelperEditText.setVisibility(GONE);
            } else {
                ueHelperEditText.setText(helperText);
                ueHelperEditText.setVisibility(VISIBLE);
            }
        }
    }

    public String getText() {
        if (ueEditText != null) {
            return ueEditText.getText().toString();
        }
        return null;
    }

    public void setText(String text) {
        if (ueEditText != null) {
            ueEditText.setText(text);
        }
    }

    public String getError() {
        return ueTextError;
    }

    public void setError(CharSequence error) {
        if (ueTextInputLayout != null) {
            // error must not be null, since toString is called on it; the message becomes the one
            // reused by later failed checks.
            this.ueTextError = error.toString();
            ueHelperEditText.setVisibility(GONE);
            ueTextInputLayout.setErrorEnabled(true);
            ueTextInputLayout.setError(error);
        }
    }

    public void removeError() {
        if (ueTextInputLayout != null) {
            // Restores the helper line only when it holds text, matching setHelperText, which
            // hides an empty one.
            if (!TextUtils.isEmpty(ueHelperEditText.getText())) {
                ueHelperEditText.setVisibility(VISIBLE);
            }
            ueTextInputLayout.setErrorEnabled(false);
            ueTextInputLayout.setError(null);
        }
    }

    public void setOnCheckEditLayoutListener(OnCheckUEEditTextLayoutListener onCheckEditLayoutListener) {
        this.onCheckEditLayoutListener = onCheckEditLayoutListener;
    }

    public OnCheckUEEditTextLayoutListener getOnCheckEditLayoutListener() {
        return onCheckEditLayoutListener;
    }

    public boolean getUECheckLostFocus() {
        // True exactly while a focus handler is installed; a view built without attributes has
        // none until setUECheckLostFocus(true) is called.
        return ueEditText.getOnFocusChangeListener() != null;
    }

    public void setUECheckLostFocus(boolean checkFocus) {
        if (checkFocus) {
            ueEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        if (onCheckEditLayoutListener != null) {
                            // The listener only decides validity. Unlike the password view there
                            // is no built-in length rule, and the message shown comes from
                            // ueTextError, not from the listener. For example, with no
                            // ue_text_error and a listener returning false, setError("") turns on
                            // the error state with no text and hides the helper line.
                            if (!onCheckEditLayoutListener.onValidarContenido(UEEditTextLayout.this)) {
                                if (TextUtils.isEmpty(ueTextError)) {
                                    setError("");
                                } else {
                                    setError(ueTextError);
                                }
                            } else {
                                removeError();
                            }
                        }
                    }
                }
            });
        } else {
            // Turning checking off keeps any error already displayed.
            ueEditText.setOnFocusChangeListener(null);
        }
    }
}
