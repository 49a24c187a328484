/*
 * Shows a rounded, tinted notification box with an optional bold title and a body text, inflated
 * from a layout into this vertical LinearLayout. Every constructor runs init, which applies
 * padding, inflates the views and then reads title, text and status from XML attributes,
 * defaulting to ESTADO_INFO. The status picks one color resource: the text uses it as is and the
 * background uses it blended toward white by lighter.
 */
package com.ue.projects.framework.uecomponents.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.core.app.ActivityCompat;

import com.ue.projects.framework.uecomponents.R;
import com.ue.projects.framework.uecomponents.view.UETextViewLayout;

/**
 * Notificación contextual con título y texto
 */
public class UEContextualNotificacionLayout extends LinearLayout {
    // vistas del componente
    private UETextViewLayout ueCompNotifTitulo;
    private UETextViewLayout ueCompNotifTexto;

    // Estados
    public static final int ESTADO_ERROR = -1;
    /**
     * Status codes accepted by setEstadoNotificacionContextual and by the ue_status attribute;
     * ESTADO_INFO has no case of its own and, like any other unknown value, falls to the primary
     * color.
     */
    public static final int ESTADO_WARNING = 0;
    public static final int ESTADO_EXITO = 1;
    public static final int ESTADO_INFO = 2;

    public UEContextualNotificacionLayout(Context context) {
        super(context);
        init(context, null);
    }

    public UEContextualNotificacionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UEContextualNotificacionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UEContextualNotificacionLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // Añadimos un marging fijo de 8
        int padding = (int) (8 * getResources().getDisplayMetrics().density);

        // 8 dp converted to pixels and truncated, e.g. 16 px at density 2.0, applied on all four
        // sides.
        setPadding(padding, padding, padding, padding);
        // orientacion en vertical
        setOrientation(LinearLayout.VERTICAL);

        // Inflating into this attaches the layout's views as children, so the findViewById calls
        // below must come after it.
        inflate(getContext(), R.layout.ue_component_contextual_notificacion, this);

        // Instancia de las vistas
        ueCompNotifTitulo = ((UETextViewLayout) findViewById(R.id.ue_comp_notif_titulo));
        ueCompNotifTexto = ((UETextViewLayout) findViewById(R.id.ue_comp_notif_texto));
        // Without XML attributes the title and text keep whatever the layout gives them; only the
        // status colors are applied.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UEContextualNotificacionLayout);

            //obtenemos los atributos del componente
            setTitle(typedArray.getString(R.styleable.UEContextualNotificacionLayout_ue_text_title));
            setText(typedArray.getString(R.styleable.UEContextualNotificacionLayout_ue_text_description));
            setEstadoNotificacionContextual(typedArray.getInt(R.styleable.UEContextualNotificacionLayout_ue_status, ESTADO_INFO));

            // Recycled only after every attribute has been read, since values cannot be read from
            // it afterwards.
            typedArray.recycle();
        } else {
            //Configuramos los datos del componente con los indicados
            setEstadoNotificacionContextual(ESTADO_INFO);
        }
    }

    private void setText(String textUE) {
        if (ueCompNotifTexto != null) {
            // Null or empty text is shown as an empty string rather than left unchanged.
            if (!TextUtils.isEmpty(textUE)) {
                ueCompNotifTexto.setText(textUE);
            } else {
                ueCompNotifTexto.setText("");
            }
        }
    }

    private void setTitle(String textTitle) {
        if (ueCompNotifTitulo != null) {
            // An empty title is hidden with GONE so it takes no space above the text; a non-empty
            // one is shown in bold.
            if (!TextUtils.isEmpty(textTitle)) {
                ueCompNotifTitulo.setVisibility(VISIBLE);
                ueCompNotifTitulo.setText(textTitle);
                ueCompNotifTitulo.setTypeface(null, Typeface.BOLD);
            } else {
                ueCompNotifTitulo.setVisibility(GONE);
                ueCompNotifTitulo.setText("");
            }
        }
    }

    public void setEstadoNotificacionContextual(int tipoEstado) {
        int colorNotificacion;
        switch (tipoEstado) {
            case ESTADO_ERROR:
                colorNotificacion = R.color.ue_error;
                break;
            case ESTADO_WARNING:
                colorNotificacion = R.color.ue_warning;
                break;
            case ESTADO_EXITO:
                colorNotificacion = R.color.ue_positive;
                break;
            default:
                colorNotificacion = R.color.ue_primary;
        }
        // The radius is 8 raw pixels, not scaled by density; RoundRectShape takes an x,y pair for
        // each of the four corners, hence eight values.
        float r = 8; //Bordes redondeados
        float [] radius = {r,r,r,r,r,r,r,r};
        RoundRectShape rr = new RoundRectShape(radius, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(lighter(ActivityCompat.getColor(getContext(), colorNotificacion), 0.7f)); //Adicionamos el fondo
        drawable.getPaint().setStyle(Paint.Style.FILL);
        // View.setBackground exists from Jelly Bean on; older versions get only the flat blended
        // color, without rounded corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundColor(lighter(ActivityCompat.getColor(getContext(), colorNotificacion), 0.7f));
        }
        // Both text views take the unblended status color, so the text stays darker than its
        // background.
        ueCompNotifTitulo.setTextColor(ActivityCompat.getColor(getContext(), colorNotificacion));
        ueCompNotifTexto.setTextColor(ActivityCompat.getColor(getContext(), colorNotificacion));
    }

    /**
     * Mezclamos el color para el fondo
     *
     * @param color  con el que se trabaja
     * @param factor del calculo
     * @return color aclarado
     */
    private int lighter(@ColorInt int color, float factor) {
        // Each channel moves toward 255 by the factor: with factor 0.7 a channel of 0 gives 0.7,
        // i.e. 178 after truncation, and 255 stays 255. Alpha is kept unchanged.
        float r = ((float) Color.red(color)) * (1 - factor) / 255.0f + factor;
        float g = ((float) Color.green(color)) * (1 - factor) / 255.0f + factor;
        float b = ((float) Color.blue(color)) * (1 - factor) / 255.0f + factor;
        return Color.argb(Color.alpha(color), (int) (r * 255.0f), (int) (g * 255.0f), (int) (b * 255.0f));
    }
}
