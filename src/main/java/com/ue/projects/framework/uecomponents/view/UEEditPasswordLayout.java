/*
 * Wraps a password field in a RelativeLayout: a masked EditText inside a Material TextInputLayout,
 * with a helper line below, all inflated from one layout. When the view is built from XML, init
 * reads the UETextLayout attributes, fills in a default hint and helper text, and installs a
 * validator that needs at least 8 characters. On focus loss, the handler from setUECheckLostFocus
 * asks the validator. It then either shows the error through setError, which hides the helper
 * line, or clears it through removeError, which brings the helper back if it has text. The
 * attribute, the validator and each setError call all read or write ueTextError.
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
import com.ue.projects.framework.uecomponents.listener.OnCheckUEEditPasswordLayoutListener;
import com.ue.projects.framework.uecomponents.utils.UETypefaces;

public class UEEditPasswordLayout extends RelativeLayout {
    private EditText ueEditText;
    private TextInputLayout ueTextInputLayout;
    private TextView ueHelperEditText;

    private OnCheckUEEditPasswordLayoutListener onCheckUEEditPasswordLayoutListener;
    /**
     * Message shown when validation fails. A non-empty ue_text_error attribute replaces it, and
     * every setError call overwrites it, so the next failed check repeats whatever error was last
     * set.
     */
    private String ueTextError = "Introduce al menos 8 caracteres";

    public UEEditPasswordLayout(Context context) {
        super(context);
        // With no attributes, init skips the whole attribute block, so a view built in code gets
        // no hint, no default helper text, no font, no focus check and no validator.
        init(context, null);
    }

    public UEEditPasswordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UEEditPasswordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public UEEditPasswordLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating into this view makes the layout's children its own, so the findViewById calls
        // below resolve inside it.
        inflate(getContext(), R.layout.ue_view_edit_password, this);
        ueEditText = findViewById(R.id.ue_edit_text);
        ueTextInputLayout = findViewById(R.id.ue_text_input_layout);
        ueHelperEditText = findViewById(R.id.ue_helper_edit_text);

        ueEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The second call replaces the first, leaving password masking as the final input type. Both
        // go before the font below, as a password input type resets the typeface to monospace.
        ueEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UETextLayout);

            String hint = typedArray.getString(R.styleable.UETextLayout_ue_hint);
            // An absent or empty ue_hint falls back to a fixed hint; the helper text below follows
            // the same pattern.
            if (TextUtils.isEmpty(hint)) {
                setHint("Contraseña");
            } else {
                setHint(hint);
            }

            String helperText = typedArray.getString(R.styleable.UETextLayout_ue_helper_text);
            if (TextUtils.isEmpty(helperText)) {
                setHelperText("Mínimo 8 caracteres");
            } else {
                setHelperText(helperText);
            }

            int ueFont = typedArray.getInt(R.styleable.UETextLayout_ue_font, 0);
            ueEditText.setTypeface(UETypefaces.getUETypeFace(getContext(), ueFont));

            String textError = typedArray.getString(R.styleable.UETextLayout_ue_text_error);
            // An empty attribute keeps the field's default message rather than clearing it.
            if (!TextUtils.isEmpty(textError))
                this.ueTextError = textError;

            // Focus checking is on unless ue_check_focus_lost is false. Installing the focus
            // handler before the validator works, because the handler reads the listener field
            // only when focus is lost.
            boolean checkFocus = typedArray.getBoolean(R.styleable.UETextLayout_ue_check_focus_lost, true);
            setUECheckLostFocus(checkFocus);

            // Default validator; it reads the enclosing view's ueTextError at call time, so a
            // later setError message is reused. For example, a 7-character entry sets the error
            // and returns false, and the focus handler then sets the same error again. An
            // 8-character entry returns true, and the handler calls removeError. Calling
            // setOnCheckUEEditPasswordLayoutListener later replaces this rule.
            setOnCheckUEEditPasswordLayoutListener(new OnCheckUEEditPasswordLayoutListener() {
                @Override
                public boolean onValidarContenido(UEEditPasswordLayout ueEditPasswordLayout) {
                    boolean resultado = false;
                    if (ueEditPasswordLayout.getText().length() < 8) {
                        ueEditPasswordLayout.setError(ueTextError);
                    } else {
                        resultado = true;
                    }
                    return resultado;
                }
            });

            // Returns the attributes for reuse; no typedArray reads may follow.
            typedArray.recycle();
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
            // Empty and null text both hide the helper line, so it takes no space in the layout.
            if (TextUtils.isEmpty(helperText)) {
                ueHelperEditText.setText("");
                ueHelperEditText.setVisibility(GONE);
            } else {
                ueHelperEditText.setText(helperText);
                ueHelperEditText.setVisibility(VISIBLE);
            }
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

    /**
     * Stores the message as the current error, so error must not be null, since toString is called
     * on it. An empty string still enables the error state and hides the helper line.
     */
    public void setError(CharSequence error) {
        if (ueTextInputLayout != null) {
            this.ueTextError = error.toString();
            ueHelperEditText.setVisibility(GONE);
            ueTextInputLayout.setErrorEnabled(true);
            ueTextInputLayout.setError(error);
        }
    }

    public void removeError() {
        if (ueTextInputLayout != null) {
            // The helper line reappears only if it still holds text, so a helper cleared by
            // setHelperText stays hidden.
            if (!TextUtils.isEmpty(ueHelperEditText.getText())) {
                ueHelperEditText.setVisibility(VISIBLE);
            }
            ueTextInputLayout.setError(null);
            ueTextInputLayout.setErrorEnabled(false);
        }
    }

    public boolean getUECheckLostFocus() {
        // True only while a focus handler is installed; a view built without attributes reports
        // false until setUECheckLostFocus(true) is called.
        return ueEditText.getOnFocusChangeListener() != null;
    }

    public void setUECheckLostFocus(boolean checkFocus) {
        if (checkFocus) {
            // Validation runs only when focus leaves the field and a validator is set; with no
            // validator, losing focus leaves the error state as it was.
            ueEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        if (onCheckUEEditPasswordLayoutListener != null) {
                            if (!onCheckUEEditPasswordLayoutListener.onValidarContenido(UEEditPasswordLayout.this)) {
                                // An empty stored message still goes to setError as an empty
                                // string, so the field enters the error state with no visible
                                // text.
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
            // Removing the handler stops the check but does not clear an error already shown.
            ueEditText.setOnFocusChangeListener(null);
        }
    }

    public void setOnCheckUEEditPasswordLayoutListener(OnCheckUEEditPasswordLayoutListener onCheckUEEditPasswordLayoutListener) {
        this.onCheckUEEditPasswordLayoutListener = onCheckUEEditPasswordLayoutListener;
    }

    public OnCheckUEEditPasswordLayoutListener getOnCheckUEEditPasswordLayoutListener() {
        return onCheckUEEditPasswordLayoutListener;
    }
}
