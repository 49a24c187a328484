/*
 * Shows a vertical list of CheckBoxes built from a string array, with an optional header above and
 * an optional error text. init inflates the container layout and, when XML attributes are given,
 * reads the initial checked state, text size, spacing, header, error and an array resource.
 * setListOptions rebuilds the inner container, one CheckBox per string in order, so child index
 * and option index match for the index-based getters and setters. Each CheckBox forwards its
 * changes, with its index, to whichever listener is set at that moment.
 */
package com.ue.projects.framework.uecomponents.component;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.ArrayRes;
import androidx.annotation.IntRange;
import androidx.core.widget.CompoundButtonCompat;

import com.ue.projects.framework.uecomponents.R;
import com.ue.projects.framework.uecomponents.listener.OnCheckUEListCheckBoxListener;
import com.ue.projects.framework.uecomponents.view.UETextViewLayout;

/**
 * Lista de {@link CheckBox}
 */
public class UEListCheckBoxLayout extends LinearLayout {
    // vistas del componente
    private UETextViewLayout ueListCheckboxCabecera;
    private UETextViewLayout ueListCheckboxError;
    private LinearLayout ueListCheckboxElements;

    // atributos del componente
    private boolean checkAllOptions;
    /**
     * Text size of each generated CheckBox in pixels, applied with COMPLEX_UNIT_PX so it is not
     * scaled again.
     */
    private float textSize;
    /**
     * Bottom margin in pixels under each generated CheckBox.
     */
    private int marginBottom;
    /**
     * Mirrors the error text set through setTextError; empty while the error view is hidden.
     */
    private String ue_list_text_error = "";

    //listener
    private OnCheckUEListCheckBoxListener onCheckUEListCheckBoxListener;

    /**
     * Every constructor delegates to init, so the child views are looked up before any setter can
     * run.
     */
    public UEListCheckBoxLayout(Context context) {
        super(context);
        init(context, null);
    }

    public UEListCheckBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UEListCheckBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UEListCheckBoxLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inicializamos el componente
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        // Añadimos un marging fijo
        int padding = (int) (8 * getResources().getDisplayMetrics().density);

        // Eliminamos el padding sobre el general
        setPadding(0, padding, 0, padding);
        // orientacion en vertical
        setOrientation(LinearLayout.VERTICAL);

        // Valor por defecto para los atributos
        checkAllOptions = false;
        // Defaults are set before reading attributes so a list built from code, with attrs null,
        // still gets 14 dp text, e.g. 42 px at density 3.0.
        textSize = 14 * getResources().getDisplayMetrics().density;
        marginBottom = (int) (8 * getResources().getDisplayMetrics().density);

        inflate(getContext(), R.layout.ue_component_list_checkbox, this);
        // LayoutTransition animates children appearing or disappearing, such as the header and
        // error views switching between VISIBLE and GONE.
        setLayoutTransition(new LayoutTransition());
        // Instancia de las vistas
        ueListCheckboxCabecera = ((UETextViewLayout) findViewById(R.id.ue_list_checkbox_cabecera));
        ueListCheckboxError = ((UETextViewLayout) findViewById(R.id.ue_list_checkbox_error));
        ueListCheckboxElements = ((LinearLayout) findViewById(R.id.ue_list_checkbox_elements));
        // Without XML attributes no options are loaded and the header and error views keep the
        // state given by the layout.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UEListCheckBoxLayout);

            //obtenemos los atributos del componente
            checkAllOptions = typedArray.getBoolean(R.styleable.UEListCheckBoxLayout_ue_list_all_checked, false);
            textSize = typedArray.getDimension(R.styleable.UEListCheckBoxLayout_ue_list_text_size, 14 * getResources().getDisplayMetrics().density);
            // getDimension already returns pixels; the default of 8 dp is given in pixels.
            marginBottom = (int) typedArray.getDimension(R.styleable.UEListCheckBoxLayout_ue_list_margin_options, 8 * getResources().getDisplayMetrics().density);

            //Configuramos los datos del componente con los indicados
            setTextHead(typedArray.getString(R.styleable.UEListCheckBoxLayout_ue_list_text_head));
            setTextError(typedArray.getString(R.styleable.UEListCheckBoxLayout_ue_list_text_error));
            // The container's XML attrs are not passed to the generated CheckBoxes. A missing
            // ue_list_options gives -1, which loads nothing.
            setListOptions(typedArray.getResourceId(R.styleable.UEListCheckBoxLayout_ue_list_options, -1), null);
            typedArray.recycle();
        }

    }

    // GET Y SET BASE
    @IntRange(from = 0)
    public int getCountOptions() {
        // Counts the container's children, which setListOptions fills with one CheckBox per
        // option; 0 when the container was not found.
        if (ueListCheckboxElements != null) {
            return ueListCheckboxElements.getChildCount();
        }
        return 0;
    }

    /**
     * Child order matches the option index in the array; an index at or beyond the count returns
     * false.
     */
    public boolean isOptionChecked(int index) {
        if (getCountOptions() > index) {
            return ((CheckBox) ueListCheckboxElements.getChildAt(index)).isChecked();
        }
        return false;
    }

    public void setOptionCheck(int index, boolean isChecked) {
        // An index at or beyond the count is ignored. setChecked notifies the CheckBox listener
        // only when the state actually changes.
        if (getCountOptions() > index) {
            ((CheckBox) ueListCheckboxElements.getChildAt(index)).setChecked(isChecked);
        }
    }

    public void setAllOptionsChecked() {
        if (ueListCheckboxElements != null) {
            // Each option that was unchecked triggers the list listener once; options already
            // checked do not.
            int numOptions = ueListCheckboxElements.getChildCount();
            for (int i = 0; i < numOptions; i++) {
                setOptionCheck(i, true);
            }
        }
    }

    /**
     * True when every option is checked, and also when there are no options or no container.
     */
    public boolean fullOptionsChecked() {
        if (ueListCheckboxElements != null) {
            for (int i = 0, numOptions = ueListCheckboxElements.getChildCount(); i < numOptions; i++) {
                if (!isOptionChecked(i)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setListOptions(@ArrayRes int arrayIDListOptions) {
        setListOptions(arrayIDListOptions, null);
    }

    public void setListOptions(@ArrayRes int arrayIDListOptions, AttributeSet attributeSetCheckBox) {
        // -1 is the no-array value used by init and does nothing; any failure to load the array,
        // such as an unknown resource id, is logged and clears the current options.
        if (arrayIDListOptions != -1) {
            try {
                setListOptions(getResources().getStringArray(arrayIDListOptions), attributeSetCheckBox);
            } catch (Exception e) {
                Log.e("UECOMP", "No se ha podido cargar el listado de opciones");
                ueListCheckboxElements.removeAllViews();
            }
        }
    }

    public void setListOptions(String[] arrayListOptions) {
        setListOptions(arrayListOptions, null);
    }

    /**
     * Genera las listas que se mostraran por pantalla
     *
     * @param arrayListOptions {@Link String[]}
     */
    public void setListOptions(String[] arrayListOptions, AttributeSet attributeSetCheckBox) {
        // Nothing happens without the container; a null array clears all options, and an empty
        // array also leaves none after removeAllViews.
        if (ueListCheckboxElements != null) {
            // Comprobamos el array de opciones
            if (arrayListOptions != null) {
                //Elimimamos los hijos
                ueListCheckboxElements.removeAllViews();
                // Generamos la lista de opciones
                int numOptions = arrayListOptions.length;
                for (int i = 0; i < numOptions; i++) {
                    String option = arrayListOptions[i];
                    // attributeSetCheckBox may be null, which gives a CheckBox with default
                    // styling before the overrides below.
                    final CheckBox checkBoxLayout = new CheckBox(getContext(), attributeSetCheckBox);
                    checkBoxLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    // The initial state is set before the listener is attached, so building the
                    // list fires no notifications.
                    checkBoxLayout.setChecked(checkAllOptions);
                    // Html.fromHtml lets option strings carry simple markup such as bold text.
                    checkBoxLayout.setText(Html.fromHtml(option));
                    // The tag holds the index as a String, e.g. "2" for the third option.
                    checkBoxLayout.setTag(Integer.toString(i));
                    //set color
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        CompoundButtonCompat.setButtonTintList(checkBoxLayout, ColorStateList.valueOf(getContext().getResources().getColor(R.color.reg_login_text)));
                    } else {
                        checkBoxLayout.setButtonTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.reg_login_text)));
                        checkBoxLayout.setTextColor(getContext().getResources().getColor(R.color.reg_login_text));
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = marginBottom;
                    checkBoxLayout.setLayoutParams(layoutParams);
                    // Copy of i captured by the anonymous listener, so each CheckBox reports its
                    // own index.
                    final int finalI = i;
                    checkBoxLayout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The listener field is read at event time, so a listener set after
                            // the options were built still receives changes; it gets the index,
                            // not the new state, which it can read from the CheckBox.
                            if (onCheckUEListCheckBoxListener != null) {
                                onCheckUEListCheckBoxListener.setOnItemCheckedChangeListener(UEListCheckBoxLayout.this, checkBoxLayout, finalI);
                            }
                        }
                    });
                    // Added in array order, which keeps child index equal to option index for the
                    // index-based methods.
                    ueListCheckboxElements.addView(checkBoxLayout);
                }
            } else {
                ueListCheckboxElements.removeAllViews();
            }
        }
    }

    public void setTextError(String textoErrorUE) {
        if (ueListCheckboxError != null) {
            // Null or empty text hides the error view with GONE and resets the stored error text
            // to empty.
            if (!TextUtils.isEmpty(textoErrorUE)) {
                ueListCheckboxError.setVisibility(VISIBLE);
                ueListCheckboxError.setText(textoErrorUE);
                ue_list_text_error = textoErrorUE;
            } else {
                ueListCheckboxError.setVisibility(GONE);
                ueListCheckboxError.setText("");
                ue_list_text_error = "";
            }
        } else {
            Log.e("UECOMP", "TextView Error not exist");
        }
    }

    public void setTextHead(String textoCabeceraUE) {
        // Same rule as setTextError: empty text hides the header, non-empty text shows it.
        if (ueListCheckboxCabecera != null) {
            if (!TextUtils.isEmpty(textoCabeceraUE)) {
                ueListCheckboxCabecera.setVisibility(VISIBLE);
                ueListCheckboxCabecera.setText(textoCabeceraUE);
            } else {
                ueListCheckboxCabecera.setVisibility(GONE);
                ueListCheckboxCabecera.setText("");
            }
        } else {
            Log.e("UECOMP", "TextView Head not exist");
        }
    }

    // Listener

    /**
     * Listener que retorna cuando el estado de un elemento de la lista cambia
     * @return {@link OnCheckUEListCheckBoxListener}
     */
    public OnCheckUEListCheckBoxListener getOnCheckUEListCheckBoxListener() {
        return onCheckUEListCheckBoxListener;
    }

    /**
     * Setting null stops notifications; the CheckBox listeners stay attached but find no listener
     * to call.
     */
    public void setOnCheckUEListCheckBoxListener(OnCheckUEListCheckBoxListener onCheckUEListCheckBoxListener) {
        this.onCheckUEListCheckBoxListener = onCheckUEListCheckBoxListener;
    }


}
