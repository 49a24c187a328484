/*
 * Wraps a TextInputLayout, an EditText and a helper TextView from one inflated layout into an
 * email-entry field. When the view is built from XML attributes, init sets the hint, helper text,
 * font, error message and initial text. It also installs a validator that full-matches
 * Patterns.EMAIL_ADDRESS and, by default, attaches a focus listener. On each focus loss that
 * listener runs whatever validator is stored at that moment, then either shows the error through
 * setError or clears it through removeError. Helper text and error are shown alternately: setError
 * hides the helper, and removeError brings it back when it has text.
 */
package com.ue.projects.framework.uecomponents.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.ue.projects.framework.uecomponents.R;
import com.ue.projects.framework.uecomponents.listener.OnCheckUEEditMailLayoutListener;
import com.ue.projects.framework.uecomponents.utils.UETypefaces;

public class UEEditMailLayout extends RelativeLayout
{
    private TextInputLayout ueTextInputLayout;
    private TextView ueHelperEditText;
    private EditText ueEditText;

    /**
     * Message shown on failed validation. It is replaced by the ue_text_error attribute when that
     * is non-empty and by every setError call, so the focus check reuses the last message passed
     * to setError.
     */
    private String ueTextError = "Introduce un correo válido";
    /**
     * Validator consulted on focus loss. It is read when focus is lost, so replacing it later
     * takes effect without reinstalling the focus listener.
     */
    private OnCheckUEEditMailLayoutListener onCheckUEEditMailLayoutListener;

    public UEEditMailLayout(Context context)
    {
        super(context);
        init(context, null);
    }

    public UEEditMailLayout(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public UEEditMailLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public UEEditMailLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs)
    {
        // Inflates into this view; the three lookups below depend on the ids inside
        // ue_view_edit_text.
        inflate(getContext(), R.layout.ue_view_edit_text, this);

        this.ueEditText = findViewById(R.id.ue_edit_text);
        this.ueTextInputLayout = findViewById(R.id.ue_text_input_layout);
        this.ueHelperEditText = findViewById(R.id.ue_helper_edit_text);

        // Email keyboard variant with suggestions turned off.
        this.ueEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // With a null AttributeSet, as from the one-argument constructor, this whole block is
        // skipped, so the view gets no default hint, no email validator and no focus-loss check.
        if(attrs != null)
        {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UETextLayout);

            String hint = typedArray.getString(R.styleable.UETextLayout_ue_hint);
            // An absent or empty ue_hint falls back to a fixed default label.
            if(TextUtils.isEmpty(hint))
            {
                this.ueTextInputLayout.setHint("Correo electrónico");
            }
            else
            {
                this.ueTextInputLayout.setHint(hint);
            }

            String helper_text = typedArray.getString(R.styleable.UETextLayout_ue_helper_text);
            // An empty helper is set to GONE so it takes no space in the layout.
            if(TextUtils.isEmpty(helper_text))
            {
                this.ueHelperEditText.setText("");
                this.ueHelperEditText.setVisibility(View.GONE);
            }
            else
            {
                this.ueHelperEditText.setText(helper_text);
                this.ueHelperEditText.setVisibility(View.VISIBLE);
            }

            // 0 is used when ue_font is absent; what each number selects is decided by
            // UETypefaces.getUETypeFace.
            int font = typedArray.getInt(R.styleable.UETextLayout_ue_font, 0);
            this.ueEditText.setTypeface(UETypefaces.getUETypeFace(getContext(), font));

            String text_error = typedArray.getString(R.styleable.UETextLayout_ue_text_error);
            if(!TextUtils.isEmpty(text_error))
            {
                this.ueTextError = text_error;
            }

            String text = typedArray.getString(R.styleable.UETextLayout_ue_text);
            if(!TextUtils.isEmpty(text))
            {
                this.setText(text);
            }
            else
            {
                this.setText("");
            }

            // The focus check defaults to on. The listener reads onCheckUEEditMailLayoutListener
            // only at focus-loss time, so installing the validator after this call still works.
            boolean ue_check = typedArray.getBoolean(R.styleable.UETextLayout_ue_check_focus_lost, true);
            this.setUECheckLostFocus(ue_check);

            this.setOnCheckUEEditMailLayoutListener(new OnCheckUEEditMailLayoutListener()
            {
                @Override
                public boolean onValidarContenido(UEEditMailLayout ueEditMailLayout)
                {
                    boolean result = true;

                    String texto = ueEditMailLayout.getText();
                    // A full match is required, so an empty field or text such as "name@" fails.
                    // On failure the validator calls setError itself before returning false.
                    if(!Patterns.EMAIL_ADDRESS.matcher(texto).matches())
                    {
                        result = false;
                        ueEditMailLayout.setError(ueTextError);
                    }

                    return result;
                }
            });

            // Recycled only after every attribute has been read; the TypedArray must not be used
            // after this.
            typedArray.recycle();
        }
    }

    public String getHelperText()
    {
        String result = null;
        if(this.ueHelperEditText != null)
        {
            // Returns null only when the helper view was not found.
            result = (String) this.ueHelperEditText.getText();
        }
        return result;
    }

    public void setHelperText(@NonNull String helperText)
    {
        if(this.ueHelperEditText != null)
        {
            // Empty input hides the helper, the same rule init applies to the attribute.
            if(TextUtils.isEmpty(helperText))
            {
                this.ueHelperEditText.setText("");
                this.ueHelperEditText.setVisibility(View.GONE);
            }
            else
            {
                this.ueHelperEditText.setText(helperText);
                this.ueHelperEditText.setVisibility(View.VISIBLE);
            }
        }
    }

    public String getHint()
    {
        String result = null;
        if(this.ueTextInputLayout != null)
        {
            result = (String) this.ueTextInputLayout.getHint();
        }
        return result;
    }

    public void setHint(@NonNull String hint)
    {
        if(this.ueTextInputLayout != null)
        {
            this.ueTextInputLayout.setHint(hint);
        }
    }

    public String getText()
    {
        String result = null;
        if(this.ueEditText != null)
        {
            result = this.ueEditText.getText().toString();
        }
        return result;
    }

    public void setText(@NonNull String text)
    {
        if(this.ueEditText != null)
        {
            this.ueEditText.setText(text);
        }
    }

    public String getError()
    {
        return this.ueTextError;
    }

    public void setError(@NonNull CharSequence error)
    {
        if(this.ueTextInputLayout != null)
        {
            // Stores the message so the next failed focus check shows the same text.
            this.ueTextError = error.toString();

            // Hides the helper so the error line takes its place.
            this.ueHelperEditText.setVisibility(View.GONE);

            this.ueTextInputLayout.setErrorEnabled(true);
            this.ueTextInputLayout.setError(error);
        }
    }

    public void removeError()
    {
        if(this.ueTextInputLayout != null)
        {
            // The helper reappears only if it still holds text.
            if(!TextUtils.isEmpty(this.ueHelperEditText.getText()))
            {
                this.ueHelperEditText.setVisibility(View.VISIBLE);
            }

            this.ueTextInputLayout.setError(null);
            this.ueTextInputLayout.setErrorEnabled(false);
        }
    }

    public void setOnCheckUEEditMailLayoutListener(OnCheckUEEditMailLayoutListener onCheckUEEditMailLayoutListener)
    {
        this.onCheckUEEditMailLayoutListener = onCheckUEEditMailLayoutListener;
    }

    public OnCheckUEEditMailLayoutListener getOnCheckUEEditMailLayoutListener()
    {
        return this.onCheckUEEditMailLayoutListener;
    }

    public void setUECheckLostFocus(final boolean verificar)
    {
        // Replaces any focus listener on the inner EditText. Passing false removes it, including a
        // listener set by other code.
        if(verificar)
        {
            this.ueEditText.setOnFocusChangeListener(new OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View view, boolean hasFocus)
                {
                    // Only losing focus triggers validation; gaining focus leaves a shown error in
                    // place.
                    if(!hasFocus)
                    {
                        if(onCheckUEEditMailLayoutListener != null)
                        {
                            // The default validator already calls setError on failure. The branch
                            // below repeats it with ueTextError, passing an empty string when the
                            // stored message is empty.
                            boolean verificado = onCheckUEEditMailLayoutListener.onValidarContenido(UEEditMailLayout.this);
                            if(!verificado)
                            {
                                if(TextUtils.isEmpty(ueTextError))
                                {
                                    setError("");
                                }
                                else
                                {
                                    setError(ueTextError);
                                }
                            }
                            else
                            {
                                // Passing validation clears any earlier error and restores the
                                // helper if it has text.
                                removeError();
                            }
                        }
                    }
                }
            });
        }
        else
        {
            this.ueEditText.setOnFocusChangeListener(null);
        }
    }

    public boolean getUECheckLostFocus()
    {
        // True for any focus listener on the inner field, not only one installed by
        // setUECheckLostFocus.
        return (this.ueEditText.getOnFocusChangeListener() != null);
    }
}
