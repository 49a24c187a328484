package com.ue.projects.framework.uecoreeditorial.noticias;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaVideo;

/**
 * Detalle de un elemento del CMS (noticia, álbum, directo).
 */
public abstract class UECMSItemDetailFragment extends Fragment {

    /** Recibe la pulsación de un vídeo de YouTube */
    public interface OnVideoYoutubeClickListener {
        void onYoutubeVideoClick(String videoId);
    }

    /** Recibe la pulsación de un vídeo de Dailymotion */
    public interface OnDailyMotionClickListener {
        void onDailymotionVideoClick(String videoId);
    }

    /** Acciones de las celdas del detalle */
    public interface OnCMSHolderActionListener extends OnVideoYoutubeClickListener, OnDailyMotionClickListener {
        void onNoticiaImageClick(View v, MultimediaImage multimedia);

        void onAlbumImageClick(View v, MultimediaImage multimedia);

        void onAlbumImageShareClick(View v, ImageView imageView, MultimediaImage imgToShare);

        void onMultimediaVideoClick(MultimediaVideo multimedia, FrameLayout auxPlayPadre, View imagenIntro);

        void onOoyalaVideoClick(String ooyalaId);

        void onSubtituloClick(String link);

        void onSumarioTitleClick(String link);

        void onNewNoticiaDetailClick(int position);
    }
}
