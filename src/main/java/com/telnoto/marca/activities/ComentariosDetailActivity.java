package com.telnoto.marca.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.telnoto.marca.R;
import com.telnoto.marca.databinding.ActivityComentariosDetailBinding;
import com.telnoto.marca.fragments.comentarios.ComentariosDetailFragment;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueconnectivity.Connections;
import com.ue.projects.framework.ueconnectivity.interfaces.ConnectionResult;
import com.ue.projects.framework.ueregistro.UERegistroManager;
import com.ue.projects.framework.ueregistro.activity.RegistroActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The comments of an article or live event (comments_id_key): the list, newest or best valued,
 * and the box to write one, with its captcha, for a logged-in user.
 */
public class ComentariosDetailActivity extends BaseActivity implements ComentariosDetailFragment.OnComentariosInteractionListener {

    public static final String COMMENTS_ID_KEY = "comments_id_key";
    public static final String TOOLBAR_SUBTITLE_KEY = "toolbar_subtitle_key";
    private static final int REQUEST_LOGIN = 1000;
    private static final String TAG_COMMENTS = "comentarios_list";
    private static final String URL_COMENTAR = "https://www.marca.com/servicios/noticias/comentarios/comunidad/comentar.html";
    private static final String URL_CAPTCHA = "https://www.marca.com/servicios/noticias/comentarios/comunidad/captcha.jpg";
    private static final String[] LIST_TYPES = {"Más recientes", "Mejor valorados"};

    private ActivityComentariosDetailBinding mBinding;
    private String mIdComments;
    private boolean mCommentable;

    @Override
    protected int getMainLayout() {
        return R.layout.activity_comentarios_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityComentariosDetailBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.tab_directos_comentarios);
            actionBar.setSubtitle(getIntent().getStringExtra(TOOLBAR_SUBTITLE_KEY));
        }
        mBinding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        mIdComments = getIntent().getStringExtra(COMMENTS_ID_KEY);

        mBinding.spinnerText.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, LIST_TYPES));
        mBinding.spinnerText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showList(position == 0 ? ComentariosDetailFragment.DETAIL_TIPE_COMMENTS_LIST
                        : ComentariosDetailFragment.DETAIL_TIPE_MOST_VALUE_COMMENTS, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mBinding.goTopCommentsView.setOnClickListener(v -> {
            Fragment list = getSupportFragmentManager().findFragmentByTag(TAG_COMMENTS);
            if (list instanceof ComentariosDetailFragment) {
                ((ComentariosDetailFragment) list).scrollToTop();
            }
        });
        mBinding.registerButton.setOnClickListener(v -> abrirRegistro());
        mBinding.publishButton.setOnClickListener(v -> askCaptcha());
        mBinding.captchaOtroTv.setOnClickListener(v -> loadCaptcha());
        mBinding.sendButton.setOnClickListener(v -> sendComment());
        mBinding.cancelButton.setOnClickListener(v -> showComposer(false));
        mBinding.closeButton.setOnClickListener(v -> mBinding.successView.setVisibility(View.GONE));
        showComposer(false);
        if (savedInstanceState == null) {
            showList(ComentariosDetailFragment.DETAIL_TIPE_COMMENTS_LIST, true);
        }
    }

    private void showList(int detailType, boolean first) {
        Fragment current = getSupportFragmentManager().findFragmentByTag(TAG_COMMENTS);
        if (!first && current != null && current.getArguments() != null
                && current.getArguments().getInt(ComentariosDetailFragment.DETAIL_TYPE_KEY) == detailType) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                ComentariosDetailFragment.newInstance(mIdComments, mCommentable, detailType), TAG_COMMENTS).commit();
    }

    /** The login screen, from which a user comes back able to comment. */
    public void abrirRegistro() {
        Intent intent = new Intent(this, RegistroActivity.class);
        intent.putExtra("extra_registro_codigo_portal", "2");
        intent.putExtra("is_dark_theme", Utils.isDarkTheme(this));
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UERegistroManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            showComposer(mCommentable);
        }
    }

    /**
     * The box to write a comment for a logged-in user, or the login invitation; none when the
     * content takes no comments.
     */
    private void showComposer(boolean show) {
        boolean logged = UERegistroManager.getInstance().isUsuarioLogado(this);
        mBinding.commentView.setVisibility(show && logged ? View.VISIBLE : View.GONE);
        mBinding.loginView.setVisibility(show && !logged ? View.VISIBLE : View.GONE);
        mBinding.captchaView.setVisibility(View.GONE);
        mBinding.captchaErrorView.setVisibility(View.GONE);
        mBinding.progressSendCaptcha.setVisibility(View.GONE);
    }

    private void askCaptcha() {
        if (TextUtils.isEmpty(mBinding.editComment.getText())) {
            return;
        }
        mBinding.captchaView.setVisibility(View.VISIBLE);
        loadCaptcha();
    }

    private void loadCaptcha() {
        mBinding.editCaptcha.setText("");
        UEImageLoader.Companion.loadImage(this, URL_CAPTCHA + "?t=" + System.currentTimeMillis(), mBinding.imageCaptcha);
    }

    private void sendComment() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("noticia", mIdComments);
        data.put("version", "v2");
        data.put("comentario", mBinding.editComment.getText().toString());
        data.put("captcha", mBinding.editCaptcha.getText().toString());
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Cookie", "REGMARCA=" + UERegistroManager.getInstance().getTokenLogin(this) + "; path=/; domain=.marca.com");
        mBinding.progressSendCaptcha.setVisibility(View.VISIBLE);
        Connections.getAsyncDataResponse(URL_COMENTAR, true, data, headers, new ConnectionResult() {
            @Override
            public void onConnectionSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                mBinding.editComment.setText("");
                showComposer(mCommentable);
                mBinding.successView.setVisibility(View.VISIBLE);
                StatsTracker.trackComment(ComentariosDetailActivity.this, mIdComments);
                showList(mBinding.spinnerText.getSelectedItemPosition() == 0 ? ComentariosDetailFragment.DETAIL_TIPE_COMMENTS_LIST
                        : ComentariosDetailFragment.DETAIL_TIPE_MOST_VALUE_COMMENTS, true);
            }

            @Override
            public void onConnectionError(int errorCode) {
                if (isFinishing()) {
                    return;
                }
                mBinding.progressSendCaptcha.setVisibility(View.GONE);
                mBinding.captchaErrorView.setVisibility(View.VISIBLE);
                StatsTracker.trackErrorComentario(ComentariosDetailActivity.this);
                loadCaptcha();
            }
        });
    }

    @Override
    public void onCommentable(boolean commentable) {
        mCommentable = commentable;
        showComposer(commentable);
    }

    @Override
    public void onNumComentariosFetchListener(String total) {
        mBinding.activityComentariosDetailNumComments.setText(total);
    }

    @Override
    public void setTextToComment(String text) {
        mBinding.editComment.setText(text);
        mBinding.editComment.setSelection(mBinding.editComment.getText().length());
        showComposer(true);
    }

    @Override
    public void setScrollTopButtonVisibility(boolean visibility) {
        mBinding.goTopCommentsView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshData() {
        Fragment list = getSupportFragmentManager().findFragmentByTag(TAG_COMMENTS);
        if (list instanceof ComentariosDetailFragment) {
            ((ComentariosDetailFragment) list).onRefresh();
        }
    }
}
