/*
 * Shows one reader comment as a RecyclerView row and routes its buttons to an
 * OnComentariosReferenceListener. The static factory inflates the row, and the constructor looks
 * up every view once. onBindViewHolderComentariosDetailCMSItems then fills the order, body,
 * author, date, avatar and vote counts for each bound comment. setBodyText turns each referenced
 * "#order" in the HTML body into a tappable span that asks the listener to show the referenced
 * comment's body. setVotes runs last in the bind because, when both vote counts are present, it
 * removes the vote click listeners that the bind has just attached.
 */
package com.telnoto.marca.holders.noticias.comentarios;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.comentarios.CommentsItem;
import com.telnoto.marca.datatypes.comentarios.CommentsReferencesItem;
import com.telnoto.marca.utils.Utils;
import com.telnoto.marca.views.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.ue.projects.framework.uecoreeditorial.holders.UEViewHolder;

import java.util.Locale;

public class ComentariosDetailItemViewHolder extends UEViewHolder   {
    /**
     * These views are looked up once in the constructor and reused on every bind, and the bind
     * null-checks most of them before use.
     */
    private TextView mComentariosOrder, mComentariosBody, mComentariosUserName, mComentariosDate, mComentariosPositivos, mComentariosNegativos;
    private View mAnswerButton;
    private ImageView mAvatarImage;

    private ImageView imgPositive;
    private ImageView imgNegative;

    private View mReportButton;

    private View mItemView;

    private TextView mLetraAvatar;


    /**
     * Callbacks fired from a bound row. A reference span passes the referenced comment's body, and
     * the answer button passes a mention string. The vote buttons pass the comment id, with true
     * for positive, and the report button passes the id. This holder does not call onScrollTop.
     */
    public interface OnComentariosReferenceListener{
        void onShowReferenceDialog(String mReferenceBody);
        void onResponseClick(String textResponse);
        void onScrollTop();
        void onVote(String idComentario,boolean positive);
        void onReport(String idComentario);
        
    }



    /**
     * The constructor is private, so rows are built through
     * onCreateViewHolderComentariosDetailItem. Under the dark theme the answer button gets the
     * ue_button_background drawable instead of the layout's own.
     */
    private ComentariosDetailItemViewHolder(final View itemView) {
        super(itemView);

        mItemView = itemView;
        this.mComentariosOrder = itemView.findViewById(R.id.comentarios_detail_cell_order);
        this.mComentariosBody = itemView.findViewById(R.id.comentarios_detail_cell_body);
        this.mComentariosUserName = itemView.findViewById(R.id.comentarios_detail_cell_username);
        this.mComentariosDate = itemView.findViewById(R.id.comentarios_detail_cell_date);
        mComentariosPositivos = itemView.findViewById(R.id.comentarios_detail_positivos);
        mComentariosNegativos = itemView.findViewById(R.id.comentarios_detail_negativos);
        this.mLetraAvatar = itemView.findViewById(R.id.comentarios_detail_letra_text);
        this.mAvatarImage = itemView.findViewById(R.id.comentarios_detail_cell_avatar);
        this.mAnswerButton = itemView.findViewById(R.id.comentarios_detail_cell_answer);

        imgPositive = itemView.findViewById(R.id.imgPositive);
        if(Utils.isDarkTheme(itemView.getContext())){
            mAnswerButton.setBackground(itemView.getResources().getDrawable(R.drawable.ue_button_background));
        }

        imgNegative = itemView.findViewById(R.id.imgNegative);

        mReportButton  = itemView.findViewById(R.id.imgReport);


    }

    /**
     * Inflates the row without attaching it to parent, because RecyclerView attaches the holder's
     * view itself.
     */
    public static RecyclerView.ViewHolder onCreateViewHolderComentariosDetailItem(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comentarios_detail_comentarios_cell, parent, false);
        return new ComentariosDetailItemViewHolder(itemView);
    }


    @Override
    public void recycleHolder() {

    }



    /**
     * Must be called on every bind. Each step both sets and resets state, because a recycled row
     * keeps whatever the previous comment left. listener is captured by the button lambdas and by
     * the body's reference spans.
     */
    public void onBindViewHolderComentariosDetailCMSItems(CommentsItem comentariosObjectItem, OnComentariosReferenceListener listener, boolean lastItem) {
        if (mItemView != null) {
            // The final row hides its divider and gets 40dp of bottom padding. Other rows restore
            // zero bottom padding and the divider, undoing what an earlier last-row bind may have
            // set.
            if (lastItem) {
                mItemView.findViewById(R.id.divider_view).setVisibility(View.GONE);
                mItemView.setPadding(mItemView.getPaddingLeft(), mItemView.getPaddingTop(), mItemView.getPaddingRight(), com.ue.projects.framework.uecoreeditorial.utils.Utils.dpToPx(getContext(), 40));
            } else {
                mItemView.setPadding(mItemView.getPaddingLeft(), mItemView.getPaddingTop(), mItemView.getPaddingRight(), 0);
                mItemView.findViewById(R.id.divider_view).setVisibility(View.VISIBLE);
            }

            // Hide keyboard when the item is clicked
            View.OnClickListener hideKeyboardOnItemClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard can only be hidden through an Activity, so with any other
                    // context the click does nothing. When nothing has focus, a new view is
                    // created just to supply a window token.
                    if (getContext() instanceof Activity) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

                        View view = ((Activity) getContext()).getCurrentFocus();
                        if (view == null) {
                            view = new View(getContext());
                        }
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            };

            //Listener item or text click (Hide Keyboard)
            mItemView.setOnClickListener(hideKeyboardOnItemClick);
            // The body needs the listener too: once it has a movement method for its link spans,
            // the TextView takes its own clicks, and they do not reach the row.
            mComentariosBody.setOnClickListener(hideKeyboardOnItemClick);
        }
        if (mComentariosOrder != null) {
            // Formats the order with the device locale as "#" plus the number, so order 12 becomes
            // "#12". The answer button later reuses this text.
            mComentariosOrder.setText(String.format(Locale.getDefault(), "#%d", comentariosObjectItem.getOrder()));
        }
        setBodyText(comentariosObjectItem, listener);
        if (mComentariosUserName != null) {
            mComentariosUserName.setText(comentariosObjectItem.getUser());
        }
        if (mComentariosDate != null) {
            // Shows the date and time as "<date> | <time> horas".
            mComentariosDate.setText(String.format(Locale.getDefault(), "%s | %s horas", comentariosObjectItem.getDate(), comentariosObjectItem.getTime()));
        }

        if (mAvatarImage != null) {
            // Clears the image and hides both avatar views first. This way a recycled row does not
            // show the previous author's avatar while the new one loads, or at all when the avatar
            // value is empty.
            mAvatarImage.setImageDrawable(null);
            mAvatarImage.setVisibility(View.INVISIBLE);
            mLetraAvatar.setVisibility(View.INVISIBLE);
            // An avatar ending in .svg is not loaded. Instead, the first letter of the user name,
            // upper-cased, is drawn over the circle background, so the user "ana" shows "A".
            if(comentariosObjectItem.getAvatar().endsWith(".svg")){
                mLetraAvatar.setVisibility(View.VISIBLE);
                mAvatarImage.setVisibility(View.VISIBLE);
                String letraAvatar = comentariosObjectItem.getUser().substring(0,1);
                letraAvatar = letraAvatar.toUpperCase();
                mLetraAvatar.setText(letraAvatar);
                mAvatarImage.setBackgroundResource(R.drawable.ue_avatar_letter_circle);
            }
            else if(!TextUtils.isEmpty(comentariosObjectItem.getAvatar())) {
                // Loads the remote avatar cropped to a circle and scaled to 500px wide, with
                // height 0 keeping the aspect ratio. It becomes visible on success. On failure it
                // shows the plain circle background without a letter.
                Picasso.get().load(comentariosObjectItem.getAvatar()).transform(new CircleTransform()).resize(500,0).into(mAvatarImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        mAvatarImage.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        mAvatarImage.setVisibility(View.VISIBLE);
                        mAvatarImage.setBackgroundResource(R.drawable.ue_avatar_letter_circle);
                    }
                });
            }


        }
        if (mAnswerButton != null) {
                // Builds the reply prefix from the texts already on screen: user "pepe" on order
                // 12 gives "@pepe #12". This relies on the user name and order views having been
                // filled earlier in this bind.
                mAnswerButton.setOnClickListener(v -> listener.onResponseClick("@" + mComentariosUserName.getText().toString() + " " + mComentariosOrder.getText().toString()));


        }

       if(imgPositive != null){
           // The vote listeners are attached here, but setVotes removes them again when the
           // comment carries both vote counts.
           imgPositive.setOnClickListener(v->{
               listener.onVote(comentariosObjectItem.getId(),true);
            });
       }

        if(imgNegative != null){
            imgNegative.setOnClickListener(v->{
                listener.onVote(comentariosObjectItem.getId(),false);
            });
        }

        if(mReportButton != null){
            mReportButton.setOnClickListener(v->{
               listener.onReport(comentariosObjectItem.getId());
            });
        }

        setVotes(comentariosObjectItem,mComentariosPositivos,mComentariosNegativos);
    }

    /**
     * Rebuilds the body on each bind. The HTML is parsed in compact mode on Android N and later,
     * and with the legacy parser before that. Spans are placed on the rendered text, not the raw
     * HTML, so offsets refer to what the reader sees.
     */
    private void setBodyText(CommentsItem comentariosObjectItem, OnComentariosReferenceListener listener) {
        if (mComentariosBody != null) {
            SpannableString outline;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                outline = new SpannableString(Html.fromHtml(comentariosObjectItem.getBody(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                outline = new SpannableString(Html.fromHtml(comentariosObjectItem.getBody()));
            }

            for (int i = 0; i < comentariosObjectItem.getReferences().size(); i++) {
                final CommentsReferencesItem referencesItem = comentariosObjectItem.getReferences().get(i);
                // Only the first occurrence of "#order" in the rendered text becomes clickable. If
                // it is absent, the reference gets no span.
                int indexOfString = outline.toString().indexOf("#" + referencesItem.getOrder());
                if (indexOfString < 0) {
                    continue;
                }
                // The span covers exactly the marker: order 3 found at index 4 of "see #3 above"
                // spans 4 to 6.
                int indexOfStringFinish = indexOfString + ("#" + referencesItem.getOrder()).length();

                // Each span captures its own reference, so tapping it shows that reference's body.
                // A null listener makes the tap a no-op.
                outline.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (listener != null) {
                            listener.onShowReferenceDialog(referencesItem.getBody());
                        }
                    }
                }, indexOfString, indexOfStringFinish, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // LinkMovementMethod is what lets the TextView dispatch taps to the ClickableSpans.
            // Without it the references would not respond.
            mComentariosBody.setMovementMethod(LinkMovementMethod.getInstance());
            mComentariosBody.setText(outline);
        }
    }

    /**
     * Resets both icons to their inactive drawables first. If both counts are present, it shows
     * them, marks the positive icon active when isPositiveVoted is true and the negative one
     * otherwise, and detaches both vote listeners. If either count is null, both counts are hidden
     * and the listeners stay.
     */
    private void setVotes(CommentsItem comentariosObjectItem, TextView mComentariosPositivos, TextView mComentariosNegativos) {
        imgPositive.setImageResource(R.drawable.like);
        imgNegative.setImageResource(R.drawable.unlike);
        if(comentariosObjectItem.getPositiveVotes() != null && comentariosObjectItem.getNegativeVotes() != null){
            mComentariosPositivos.setText(comentariosObjectItem.getPositiveVotes());
            mComentariosNegativos.setText(comentariosObjectItem.getNegativeVotes());
            mComentariosPositivos.setVisibility(View.VISIBLE);
            mComentariosNegativos.setVisibility(View.VISIBLE);
            if(comentariosObjectItem.isPositiveVoted()){
                imgPositive.setImageResource(R.drawable.like_active);
            }
            else{
                imgNegative.setImageResource(R.drawable.unlike_active);
            }
            if(imgPositive != null){
                imgPositive.setOnClickListener(null);
            }
            if(imgNegative != null){
                imgNegative.setOnClickListener(null);
            }
        }
        else{
            mComentariosPositivos.setVisibility(View.INVISIBLE);
            mComentariosNegativos.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean hasToPreload() {
        return false;
    }
}
