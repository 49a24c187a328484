/*
 * Picasso callback for the user picture. On success it shows the image with zero padding and hides
 * the letter text. On error it only sets the ic_user_login drawable and changes no visibility.
 */
package com.telnoto.marca.fragments.menus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoto.marca.R;
import com.squareup.picasso.Callback;

class UserImageLoadCallback implements Callback {

    final MenuFragment menuFragment;
    final ImageView imageUser;
    final TextView letterTxt;

    UserImageLoadCallback(final MenuFragment menuFragment, final ImageView imageUser, final TextView letterTxt) {
        this.menuFragment = menuFragment;
        this.imageUser = imageUser;
        this.letterTxt = letterTxt;
    }

    @Override
    public void onSuccess() {
        imageUser.setVisibility(View.VISIBLE);
        imageUser.setPadding(0, 0, 0, 0);
        letterTxt.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        imageUser.setImageResource(R.drawable.ic_user_login);
    }
}
