/*
 * Renders an HTML text element in the inherited text view. Inline images become drawables that are
 * filled in asynchronously, and links become in-app navigation. Binding calls getCharSecuence,
 * which parses the HTML with an image getter and then hands each URLSpan to makeLinkClickable to
 * be swapped for a ClickableSpan. After that, the text size may be adjusted. The two factories
 * inflate different layouts but share the same bind.
 */
package tv.obs.ovp.android.AMXGEN.holders.noticias;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ue.projects.framework.uecmsparser.datatypes.CMSCell;
import com.ue.projects.framework.uecmsparser.datatypes.noticia.elements.ElementTexto;
import com.ue.projects.framework.uecoreeditorial.holders.noticias.TextCellViewHolder;
import com.ue.projects.framework.uecoreeditorial.utils.Utils;

import java.io.IOException;

import tv.obs.ovp.android.AMXGEN.R;
import tv.obs.ovp.android.AMXGEN.activities.CMSSingleDetailActivity;
import tv.obs.ovp.android.AMXGEN.utils.UEImageLoader;

public class TextItemViewHolder extends TextCellViewHolder {
    public TextItemViewHolder(View itemView) {
        super(itemView);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderTextCell(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.noticia_detail_text_cell, parent, false);
        return new TextItemViewHolder(v);
    }

    public static RecyclerView.ViewHolder onCreateViewHolderTextCellForNarracion(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.narracion_text_cell, parent, false);
        return new TextItemViewHolder(v);
    }

    @Override
    public void onBindViewHolderTextCell(int width, CMSCell cmsCell) {
        // A cell that is not an ElementTexto, or a missing text view, leaves the view exactly as
        // it was.
        if (text != null && cmsCell instanceof ElementTexto) {
            String textCell = ((ElementTexto) cmsCell).getTexto();
            this.text.setText(this.getCharSecuence(textCell));

            if (this.hasToResizeTextSize()) {
                // The base size is a static field on the parent class. The modifier is converted
                // from sp to pixels and added to it.
                float textSize = TextCellViewHolder.initialTextFontSize + Utils.spToPx(this.text.getContext(), this.getTextSizeMod());
                this.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    /**
     * Copies the start, end and flags of the URLSpan onto a new ClickableSpan, then removes the
     * URLSpan, so only the new span handles taps. URLs that pass either check open
     * CMSSingleDetailActivity with a scale-up animation from the tapped view. Any other URL opens
     * in a custom tab, which casts the view's context to Activity.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (view.getContext() != null) {
                    // The scale-up starts from the whole tapped view, from (0, 0) to its width and
                    // height.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                            view, 0, 0, view.getWidth(), view.getHeight());
                    Bundle bundle = options.toBundle();

                    if (tv.obs.ovp.android.AMXGEN.utils.Utils.isUrlFromMarca(span.getURL())
                            || tv.obs.ovp.android.AMXGEN.utils.Utils.isCMSItemNoticiaSoportada(span.getURL())) {
                        Intent intent = new Intent(view.getContext(), CMSSingleDetailActivity.class);
                        // The URL and a fixed origin value are passed to the detail activity as
                        // string extras.
                        intent.putExtra("arg_url_cms_item", span.getURL());
                        intent.putExtra("arg_from", "outbrain");

                        ActivityCompat.startActivity(view.getContext(), intent, bundle);
                    } else {
                        tv.obs.ovp.android.AMXGEN.utils.Utils.openOnChromeCustomTab((Activity) view.getContext(),span.getURL(), false);
                    }
                }
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    private SpannableStringBuilder getCharSecuence(String htmlText) {
        // The image getter runs during parsing for each image tag and must return a drawable right
        // away. It returns a LevelListDrawable that shows a placeholder at level 0 and later gets
        // the fetched bitmap added at level 1.
        CharSequence sequence = Html.fromHtml(htmlText, src -> {
            LevelListDrawable drawable = new LevelListDrawable();
            Drawable empty = this.text.getContext().getResources().getDrawable(R.drawable.abc_btn_check_material);
            if (empty != null) {
                drawable.addLevel(0, 0, empty);
                // The bounds are set to the placeholder's own size so it takes up space before the
                // real image arrives. If the placeholder is null, the bounds stay unset.
                drawable.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
            }

            // A null or empty src keeps only the placeholder, and no thread is started.
            if (!TextUtils.isEmpty(src)) {
                new Thread(() -> {
                    try {
                        // The image is fetched on a background thread and the drawable is updated
                        // on the UI thread once it arrives.
                        Bitmap image = UEImageLoader.getImage(this.getContext(), src);
                        this.text.post(() -> {
                            Drawable big = new BitmapDrawable(this.getContext().getResources(), image);
                            drawable.addLevel(1, 1, big);
                            // The image is scaled to the text view's width while keeping its
                            // aspect ratio. A 1000 px wide view and an 800x400 bitmap give a
                            // height of 1000 * 400 / 800 = 500.
                            drawable.setBounds(0, 0, this.text.getWidth(), this.text.getWidth() * big.getIntrinsicHeight() / big.getIntrinsicWidth());
                            drawable.setLevel(1);
                            // Setting the same text again makes the TextView re-measure and
                            // redraw, so the new bounds and level become visible.
                            this.text.setText(this.text.getText());
                        });
                    } catch (IOException e) {
                        // On an IOException the placeholder simply stays in place.
                        e.printStackTrace();
                    }
                }).start();
            }

            return drawable;
        }, null);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // The spans are collected into an array before the loop, so removing them in
        // makeLinkClickable does not disturb the iteration.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        int count = urls.length;

        for (int index = 0; index < count; ++index) {
            URLSpan span = urls[index];
            this.makeLinkClickable(strBuilder, span);
        }

        return strBuilder;
    }
}
