/*
 * Binds a latest-news row with a headline, a coloured section tag and a relative publish time.
 * onBind resolves the section colour and calls getTime, which turns the gap between now and the
 * publish timestamp into a localized phrase. The thresholds are the minute constants declared on
 * the class. If that phrase equals the "now" string, the time is drawn in red; otherwise it is
 * drawn grey.
 */
package tv.obs.ovp.android.AMXGEN.holders.portadillas.ult_hora;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UECMSListInteractionListener;
import com.ue.projects.framework.uecoreeditorial.holders.portadillas.UEPortadillaViewHolder;

import java.util.Calendar;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.utils.Utils;

public class UltHoraItemViewHolder extends UEPortadillaViewHolder {
	/**
	 * These thresholds are in minutes: HORA is 60, DIA is 1440, DIA2 is 2880 and MES is 44640 (31
	 * days).
	 */
	public static final int HORA  = 60;
	public static final int DIA   = HORA * 24;
	public static final int DIA2  = DIA * 2;
	public static final int MES   = DIA * 31;
	
	protected TextView    section;
	protected TextView    title;
	protected TextView    hora;
	
	public UltHoraItemViewHolder(View itemView) {
		super(itemView);
		
		section = (TextView) itemView.findViewById(R.id.ult_hora_item_section);
		title   = (TextView) itemView.findViewById(R.id.ult_hora_item_title);
		hora    = (TextView) itemView.findViewById(R.id.ult_hora_item_time);
	}

	public static UltHoraItemViewHolder onCreate(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.portadilla_utl_hora_item, parent, false);
		return new UltHoraItemViewHolder(v);
	}
	
	/**
	 * Without a context no resources can be read, so the row is left untouched. Clicks report the
	 * row position captured at bind time.
	 */
	public void onBind(int pos, CMSItem item, @Nullable final UECMSListInteractionListener listener) {
        final Context context = itemView.getContext();
        if (context == null) {
            return;
        }

        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onNoticiaClick(pos, view);
                }
            });
        }

        if (item != null) {
            if (title != null && !TextUtils.isEmpty(item.getTitulo())) {
                title.setText(item.getTitulo());
            }

            if (section != null) {
                if (!TextUtils.isEmpty(item.getCintillo())) {
                    // The section id is mapped by Utils to a colour resource id, which getColor
                    // then resolves to the actual colour value.
                    int resId = Utils.getColorFromSection(item.getSectionId());
					int color = context.getResources().getColor(resId);

                    // The tag text is upper-cased before display. When there is no tag, the view
                    // is hidden with GONE, so it takes no space.
                    section.setText(item.getCintillo().toUpperCase());
                    section.setTextColor(color);
                    section.setVisibility(View.VISIBLE);
                } else {
                    section.setVisibility(View.GONE);
                }
            }

            if (hora != null) {
                String timestamp;
                // The presence check uses the published string, but the age is computed from
                // getPublishedAtTimestamp. If the string is empty, the row shows the undefined
                // label.
                if (!TextUtils.isEmpty(item.getPublishedAt())) {
                    timestamp = getTime(context, item.getPublishedAtTimestamp());
                } else {
                    timestamp = context.getString(R.string.ult_hora_undefined);
                }

                // Highlight items published just now
                if (TextUtils.equals(context.getString(R.string.ult_hora_now), timestamp)) {
                    hora.setTextColor(context.getResources().getColor(R.color.marca_red));
                } else {
                    hora.setTextColor(context.getResources().getColor(R.color.gray_6));
                }

                hora.setText(timestamp);
            }
        }
	}

    /**
     * The age is measured in whole minutes from the device clock. Examples: a 90-minute gap falls
     * in the hour band and gives 90/60 = 1 hour. A 3000-minute gap falls between DIA2 and MES and
     * gives 3000/1440 = 2 days. Anything from 2880 up to 44640 minutes is reported in days, and
     * the day before that band reads "yesterday".
     */
    private static String getTime(Context context, long publishedAt) {
        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();

        long diffMs = now - publishedAt;
        // Integer division truncates toward zero, so any gap shorter than a minute, including a
        // publish time up to a minute in the future, becomes 0 and reads "now". A publish time
        // more than a minute in the future gives a negative value and reaches the undefined label,
        // as do gaps of 31 days or more.
        long diffMinutes = diffMs / (60 * 1000);

        if (diffMinutes == 0) {
            // Now
            return context.getString(R.string.ult_hora_now);
        } else if (diffMinutes >= 0 && diffMinutes < HORA) {
            // Minutes
            return diffMinutes + " " + context.getString(R.string.ult_hora_minutes);
        } else if (diffMinutes >= HORA && diffMinutes < DIA) {
            long hours = diffMinutes / HORA;
            return hours + " " + context.getString(R.string.ult_hora_hours);
        } else if (diffMinutes >= DIA && diffMinutes < DIA2) {
            return context.getString(R.string.ult_hora_yesterday);
        } else if (diffMinutes >= DIA2 && diffMinutes < MES) {
            long days = diffMinutes / DIA;
            return days + " " + context.getString(R.string.ult_hora_days);
        } else {
            return context.getString(R.string.ult_hora_undefined);
        }
    }
}
