/*
 * Binds a latest-news row: the headline, an upper-cased section strip coloured by theme or
 * section, and a relative publication time. onBind reads everything from the CMSItem and leaves
 * the views untouched when the item view has no context or the item is null. getTime turns a
 * millisecond timestamp into a short label using the minute thresholds declared at the top, and
 * only the label equal to the "now" string is drawn in red.
 */
package com.telnoto.marca.holders.portadillas.ult_hora;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UEPortadillaViewHolder;

import java.util.Calendar;

public class UltHoraItemViewHolder extends UEPortadillaViewHolder {

    /**
     * Thresholds in minutes: 44640 is 31 days of 1440 minutes, 2880 is two days, 1440 one day and
     * 60 one hour.
     */
    private static final int MES = 44640;
    private static final int DIA2 = 2880;
    private static final int DIA = 1440;
    private static final int HORA = 60;

    protected TextView title;
    protected TextView section;
    protected TextView hora;

    private UltHoraItemViewHolder(View view) {
        super(view);

        section = view.findViewById(R.id.ult_hora_item_section);
        title = view.findViewById(R.id.ult_hora_item_title);
        hora = view.findViewById(R.id.ult_hora_item_time);
    }

    public static UltHoraItemViewHolder onCreate(ViewGroup parent) {
        return new UltHoraItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.portadilla_utl_hora_item,
                parent,
                false
        ));
    }

    public void onBind(int position, CMSItem cmsItem, UECMSListInteractionListener listener) {
        Context context = itemView.getContext();
        if (context != null) {
            if (listener != null) {
                itemView.setOnClickListener(v -> {
                    Utils.preventMultiClick(v);
                    listener.onNoticiaClick(position, v);
                });
            }
            if (cmsItem != null) {
                if (title != null && !TextUtils.isEmpty(cmsItem.getTitulo())) {
                    title.setText(cmsItem.getTitulo());
                }
                if (section != null) {
                    // With no cintillo the strip is hidden; otherwise its colour is a fixed one in
                    // dark theme and the section's colour, looked up by section id, in light
                    // theme.
                    if (cmsItem.getCintillo() != null && !TextUtils.isEmpty(cmsItem.getCintillo())) {
                        int color = Utils.isDarkTheme(getContext()) ?
                                getContext().getResources().getColor(R.color.marcadores_txt) :
                                context.getResources().getColor(Utils.getColorFromSection(cmsItem.getSectionId()));
                        section.setText(cmsItem.getCintillo().toUpperCase());
                        section.setTextColor(color);
                        section.setVisibility(View.VISIBLE);
                    } else {
                        section.setVisibility(View.GONE);
                    }
                }
                if (hora != null) {
                    String publishedTime;

                    // An empty publishedAt skips getTime and shows the undefined label directly.
                    if (!TextUtils.isEmpty(cmsItem.getPublishedAt())) {
                        publishedTime = getTime(context, cmsItem.getPublishedAtTimestamp());
                    } else {
                        publishedTime = context.getString(R.string.ult_hora_undefined);
                    }

                    // Comparing against the "now" string picks red only for items whose gap to the
                    // clock is under one minute.
                    if (TextUtils.equals(context.getString(R.string.ult_hora_now), publishedTime)) {
                        hora.setTextColor(context.getResources().getColor(R.color.marca_red));
                    } else {
                        hora.setTextColor(context.getResources().getColor(R.color.ult_hora_txt));
                    }
                    hora.setText(publishedTime);
                }
            }
        }
    }

    private static String getTime(Context context, long itemTime) {
        // Elapsed whole minutes, truncated by integer division: a gap of 150000 ms gives 2.
        long minutes = (Calendar.getInstance().getTimeInMillis() - itemTime) / (1000 * 60);

        // Zero covers any gap under a minute in either direction, since long division truncates
        // toward zero.
        if (minutes == 0) return context.getString(R.string.ult_hora_now);

        // Ranges are tested in order: 1 to 59 minutes shows the count, 60 to 1439 shows whole
        // hours (125 gives 2), 1440 to 2879 shows the yesterday text, 2880 to 44639 shows whole
        // days (3000 gives 2).
        if (minutes >= 0 && minutes < HORA)
            return minutes + " " + context.getString(R.string.ult_hora_minutes);

        if (minutes >= HORA && minutes < DIA)
            return (minutes / HORA) + " " + context.getString(R.string.ult_hora_hours);

        if (minutes >= DIA && minutes < DIA2) return context.getString(R.string.ult_hora_yesterday);

        if (minutes >= DIA2 && minutes < MES)
            return (minutes / DIA) + " " + context.getString(R.string.ult_hora_days);

        // Negative values, from a timestamp ahead of the clock, and values of 44640 or more fall
        // through to the undefined text.
        return context.getString(R.string.ult_hora_undefined);
    }
}
