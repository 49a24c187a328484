/*
 * A RelativeLayout that holds a sliding radio panel: a play/pause button, program title and
 * presenter texts, a loading indicator, and a prompt to open or dismiss a separate radio app. The
 * static updatePlayer receives playback updates. It mirrors the URL and state into the
 * AudioManagerRM singleton, swaps the play and radio icons, and sends view, stream and completion
 * analytics. Clicks go through onClick, which toggles playback, slides the panel, launches the
 * other app, or postpones its prompt by storing a time in default SharedPreferences. Opening the
 * panel fetches the current program as JSON, fills the texts from it and supplies the title used
 * when playback starts.
 */
package com.telnoto.marca.radiomarca.audioplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.android.volley.VolleyError;
import com.telnoto.marca.R;
import com.telnoto.marca.activities.BaseActivityWithRadioPlayer;
import com.telnoto.marca.analitica.Analitica;
import com.telnoto.marca.interfaces.ImageListener;
import com.telnoto.marca.parserstasks.ParseProgramaRadioMarcaTask;
import com.telnoto.marca.radiomarca.datatypes.ProgramaRadioMarca;
import com.telnoto.marca.utils.UEImageLoader;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.ueanalitica.gfk.UEGfkManager;
import com.ue.projects.framework.ueconnectivity.VolleyConnection;
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener;
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AudioPlayer extends RelativeLayout implements View.OnClickListener {

	private static final int MENU_SLIDE_TIME = 350;
	private static final String RADIO_MARCA_PACKAGE = "com.telnoto.radiomarca";
	private static final String TIME_MILLIS_TO_SHOW_AGAIN_RADIO_MARCA_OPEN = "TIME_MILLIS_TO_SHOW_AGAIN_RADIO_MARCA_OPEN";

	public ImageView play;
	private TextView title;
	private TextView presenterName;
	public ImageView radioMarcaBackButton;
	private View mRadioMarcaBackgroundView;
	public ImageView radioMarcaMainButton;
	private View mRadioMarcaContainer;
	private ProgramaRadioMarca mProgramaRadioMarca;
	private View mRadioMarcaOpenAppContainer;
	private View mProgramVideoContainer;
	private ImageView mPresenterImageView;

	/**
	 * True only after the open slide has finished, because it is flipped in the container
	 * listener's onAnimationEnd rather than when the slide starts.
	 */
	private boolean mRadioMarcaMenuOpen;
	/**
	 * Set when a slide starts and cleared at its end, so taps during the slide are ignored.
	 */
	private boolean animatingRadioMenu;
	/**
	 * Tells the background listener, when its fade ends, whether to hide the background (closing)
	 * or leave it visible (opening).
	 */
	private boolean mRadioMarcaBackgroundShow;
	private Context context;
	/**
	 * Ensures Audio:Complete is tracked at most once per playback; a LOADING update clears it
	 * again.
	 */
	private boolean stopTracked;
	private View mProgressLoading;

	private final AnimParams animParams = new AnimParams();

	public AudioPlayer(Context context) {
		super(context);
		this.animatingRadioMenu = false;
		this.mRadioMarcaMenuOpen = false;
		this.mRadioMarcaBackgroundShow = false;
		inflateViews(context);
	}

	public AudioPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.animatingRadioMenu = false;
		this.mRadioMarcaMenuOpen = false;
		this.mRadioMarcaBackgroundShow = false;
		inflateViews(context);
	}

	public AudioPlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.animatingRadioMenu = false;
		this.mRadioMarcaMenuOpen = false;
		this.mRadioMarcaBackgroundShow = false;
		inflateViews(context);
	}

	/**
	 * Null-safe for the view. The manager's URL and state are written only when they differ from
	 * the stored values. After that, the manager's state always equals
	 * AudioState.fromOrdinal(uiState), and the later branches rely on this.
	 */
	public static void updatePlayer(AudioPlayer audioPlayer, boolean isPlaying, String url, String title, String description, String audioOrigin, int seekTime, int duration, int uiState) {
		if(audioPlayer == null) {
			return;
		}

		audioPlayer.title.setText(title);
		audioPlayer.presenterName.setText(description);
		if(! TextUtils.equals(AudioManagerRM.getInstance().getCurrentUrl(), url)) {
			AudioManagerRM.getInstance().setCurrentUrl(url);
		}

		AudioState state = AudioState.fromOrdinal(uiState);
		if(AudioManagerRM.getInstance().getCurrentState() == null || !AudioManagerRM.getInstance().getCurrentState().equals(state)) {
			AudioManagerRM.getInstance().setCurrentState(AudioState.fromOrdinal(uiState));
		}

		String type = audioPlayer.getContext().getString(R.string.radio_marca_nacional);
		String section = audioPlayer.getContext().getString(R.string.radio_marca_section);
		String providerName = audioPlayer.getContext().getString(R.string.radio_marca_provider);

		// LOADING tracks an Audio:View event and disables the play button through showLoading; any
		// other state re-enables the button.
		if(state == AudioState.LOADING) {
			audioPlayer.showLoading();
			Analitica.trackVideoAction(audioPlayer.getContext(), "Audio:View", Utils.cleanText(type), "sports-news.example", section, null, providerName, false, url, null, "https://www.sports-news.example", section, null, "exoplayer");
			audioPlayer.stopTracked = false;
		} else {
			audioPlayer.hideLoading();
		}

		// During construction the view has no parent yet, so the lookup in inflateViews can return
		// null; it is retried here once the view is attached.
		if(audioPlayer.radioMarcaMainButton == null){
			audioPlayer.radioMarcaMainButton = findImageViewInParents(audioPlayer, R.id.actionbar_radio_marca);
		}

		audioPlayer.updateRadioMarcaAppContainerVisibility();
		// Playing shows the pause icon and the radio-on icon on both the panel button and the
		// action-bar button; otherwise the play and radio-off icons are shown.
		if(isPlaying) {
			UEGfkManager.Companion.getInstance().trackStream(audioPlayer.getContext(), 0, url, section, type, -1L, (long) seekTime, false, true);
			audioPlayer.play.setImageResource(R.drawable.ic_pause);
			audioPlayer.radioMarcaBackButton.setImageResource(R.drawable.ic_radio_on);
			if (audioPlayer.radioMarcaMainButton != null)
				audioPlayer.radioMarcaMainButton.setImageResource(R.drawable.ic_radio_on);
		} else {
			// 2 = stream completed, 1 = stream paused
			int action;
			// Because the state was just synced from uiState, a STOPPED uiState gives action 2 and
			// any other non-playing state, null included, gives 1.
			if(AudioManagerRM.getInstance().getCurrentState() != null && AudioManagerRM.getInstance().getCurrentState() == AudioState.STOPPED) {
				action = 2;
			} else {
				action = 1;
			}
			UEGfkManager.Companion.getInstance().trackStream(audioPlayer.getContext(), action, url, type, -1L, (long) seekTime, false, true);
			if(action == 2 && !audioPlayer.stopTracked) {
				audioPlayer.stopTracked = true;
				Analitica.trackVideoAction(audioPlayer.getContext(), "Audio:Complete", Utils.cleanText(type), "sports-news.example", section, null, providerName, false, url, null, "https://www.sports-news.example", section, null, "exoplayer");
			}
			audioPlayer.play.setImageResource(R.drawable.ic_play);
			audioPlayer.radioMarcaBackButton.setImageResource(R.drawable.ic_radio_off);
			if (audioPlayer.radioMarcaMainButton != null)
				audioPlayer.radioMarcaMainButton.setImageResource(R.drawable.ic_radio_off);
		}

		// Resets the progress counters and cancels any pending tick, dropping the handler, so
		// updateTimeTask stops until a new handler is set up.
		audioPlayer.current = 0;
		audioPlayer.duration = 0;
		if (audioPlayer.seekBarHandler != null) {
			audioPlayer.seekBarHandler.removeCallbacks(audioPlayer.updateTimeTask);
			audioPlayer.seekBarHandler = null;
		}
	}

	/**
	 * Search for a ImageView in parent hierarchy with a specific id.
	 * @param view the view where the search is started.
	 * @param viewId the id of the view that we search for.
	 * @return the view with viewId if exists or if not null.
	 */
	private static ImageView findImageViewInParents(ViewGroup view, int viewId) {
		// At each ancestor, findViewById searches that ancestor's whole subtree. If nothing
		// matches, or the match is not an ImageView, the search climbs one level higher. It
		// returns null once a parent is not a ViewGroup, for example when the view is detached.
		ViewParent parentView = view.getParent();
		if (parentView instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parentView;
			View parentImageView = group.findViewById(viewId);
			return  parentImageView instanceof ImageView? (ImageView) parentImageView : findImageViewInParents(group, viewId);
		}
		return null;
	}

	/**
	 * Inflates the panel layout into this view and wires its buttons to onClick. It also stores
	 * the context, which the preference, playback and click code read later.
	 */
	public void inflateViews(Context context) {
		this.context = context;
		View view = inflate(context, R.layout.radio_marca_popup_layout, this);

		// Play View
		play = view.findViewById(R.id.radio_marca_button_play);
		play.setOnClickListener(this);
		title = view.findViewById(R.id.radio_marca_playing_title);
		presenterName = view.findViewById(R.id.radio_marca_playing_presenter_name);

		// Radio marca container
		mRadioMarcaBackgroundView = view.findViewById(R.id.radio_container_background_view);
		mRadioMarcaBackgroundView.setOnClickListener(this);
		mRadioMarcaContainer = view.findViewById(R.id.radio_container);

		mProgressLoading = view.findViewById(R.id.loading);

		// Radio marca app container
		Button radioMarcaOpenAppButton = view.findViewById(R.id.radio_marca_open_app_button);
		View radioMarcaNoThanksButton = view.findViewById(R.id.radio_marca_no_thanks_button);
		mRadioMarcaOpenAppContainer = view.findViewById(R.id.radio_marca_open_app_layout);
		// Runs after mRadioMarcaOpenAppContainer is assigned, because the method writes to that
		// view.
		updateRadioMarcaAppContainerVisibility();

		// Radio marca open app
		if(radioMarcaOpenAppButton != null) {
			// If the radio app is already installed, the button text changes to the "open" string;
			// otherwise the layout's own text stays.
			if(Utils.isInstalledApp(context, RADIO_MARCA_PACKAGE)) {
				radioMarcaOpenAppButton.setText(R.string.abrir_radio_marca);
			}
			radioMarcaOpenAppButton.setOnClickListener(this);
			radioMarcaNoThanksButton.setOnClickListener(this);
		}

		radioMarcaBackButton = view.findViewById(R.id.radio_marca_popup_back_button);
		if(radioMarcaBackButton != null) {
			radioMarcaBackButton.setOnClickListener(this);
		}

		// Usually null here because the view is not attached yet; updatePlayer repeats the lookup.
		radioMarcaMainButton = findImageViewInParents(this, R.id.actionbar_radio_marca);
	}

	/**
	 * If no time is stored, the visibility set by the layout is left as is. If a time is stored,
	 * the prompt is hidden until the current time reaches it. For example, with a stored value of
	 * 1,000,000 it stays hidden at 999,999 ms and is shown at 1,000,000 ms.
	 */
	private void updateRadioMarcaAppContainerVisibility() {
		if(context != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			if(prefs.contains(TIME_MILLIS_TO_SHOW_AGAIN_RADIO_MARCA_OPEN)) {
				mRadioMarcaOpenAppContainer.setVisibility(GONE);
				long timeMillisToShowAgain = prefs.getLong(TIME_MILLIS_TO_SHOW_AGAIN_RADIO_MARCA_OPEN, 0);
				if(Calendar.getInstance().getTimeInMillis() >= timeMillisToShowAgain) {
					mRadioMarcaOpenAppContainer.setVisibility(VISIBLE);
				}
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	/**
	 * Closing slides the container from 0 to -height while fading the background out. Opening
	 * makes both views visible first, then slides from -height to 0 while fading in. Both branches
	 * record the same final bounds in animParams. For example, with leftMargin 16, width 300 and
	 * height 200, the bounds are (16, 0, 316, 200).
	 */
	public void switchRadioMarcaMenu() {
		if(animatingRadioMenu) {
			return;
		}
		animatingRadioMenu = true;

		int width = mRadioMarcaContainer.getMeasuredWidth();
		int height = mRadioMarcaContainer.getMeasuredHeight();

		LayoutParams params = (LayoutParams) mRadioMarcaContainer.getLayoutParams();
		int leftMargin = params.leftMargin;
		Animation animation;
		Animation backgroundAnimation;
		if(mRadioMarcaMenuOpen) {
			animation = new TranslateAnimation(0, 0, 0, -height);
			backgroundAnimation = new AlphaAnimation(1, 0);
			animParams.init(leftMargin, 0, leftMargin + width, height);
			mRadioMarcaBackgroundShow = false;
		} else {
			animation = new TranslateAnimation(0, 0, -height, 0);
			backgroundAnimation = new AlphaAnimation(0, 1);
			animParams.init(leftMargin, 0, leftMargin + width, height);
			mRadioMarcaBackgroundShow = true;
			mRadioMarcaContainer.setVisibility(VISIBLE);
			mRadioMarcaBackgroundView.setVisibility(VISIBLE);
		}

		// Uses the platform short animation time and falls back to 350 ms if reading the resource
		// throws.
		int animTime;
		try {
			animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
		} catch (Exception ignored) {
			animTime = MENU_SLIDE_TIME;
		}

		animation.setDuration(animTime);
		animation.setAnimationListener(mRadioMarcaContainerAnimListener);

        backgroundAnimation.setDuration(animTime);
        backgroundAnimation.setAnimationListener(mRadioMarcaBackgroundAnimListener);

		mRadioMarcaContainer.startAnimation(animation);
		mRadioMarcaBackgroundView.startAnimation(backgroundAnimation);
	}

	private final Animation.AnimationListener mRadioMarcaBackgroundAnimListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) { }

		@Override
		public void onAnimationRepeat(Animation animation) { }

		@Override
		public void onAnimationEnd(Animation animation) {
			// Clears the finished animation so the view stops drawing its last frame, then hides
			// the background only when closing.
			mRadioMarcaBackgroundView.clearAnimation();
			if (!mRadioMarcaBackgroundShow) {
				mRadioMarcaBackgroundView.setVisibility(INVISIBLE);
			}
		}
	};

	private final Animation.AnimationListener mRadioMarcaContainerAnimListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) { }

		@Override
		public void onAnimationRepeat(Animation animation) { }

		@Override
		public void onAnimationEnd(Animation animation) {
			// Flips the open flag here, so isOpened reports the state only after the slide
			// completes. Each completed open starts a new program fetch.
			mRadioMarcaContainer.clearAnimation();
			mRadioMarcaMenuOpen = !mRadioMarcaMenuOpen;
			if(!mRadioMarcaMenuOpen) {
				mRadioMarcaContainer.setVisibility(INVISIBLE);
			} else {
				executeRadioMarcaAsync();
			}
			// A view animation only changes how the container is drawn, so its layout bounds are
			// set explicitly to the recorded values.
			mRadioMarcaContainer.layout(animParams.left, animParams.top, animParams.right, animParams.bottom);
			animatingRadioMenu = false;
		}
	};

	public boolean isOpened() {
		return mRadioMarcaMenuOpen;
	}
	/**
	 * Issues a GET for the current program and parses the response with
	 * ParseProgramaRadioMarcaTask. A non-null result is kept for switchPlayPause and also fills
	 * the title and presenter texts.
	 */
	private void executeRadioMarcaAsync() {
		Context mContext = getContext();
		if (mContext == null) {
			return;
		}

		VolleyConnection.Companion.getInstance(mContext).createGetRequest("https://apps.radio-cdn.example/radio/programas/programaactual.json", true, new VolleyConnectionListener() {
			@Override
			public void onSuccess(String response) {
				Context mContext = getContext();
				if (mContext != null) {
					ParseProgramaRadioMarcaTask parse = new ParseProgramaRadioMarcaTask(result -> {
						if (result != null) {
							mProgramaRadioMarca = result;
							title.setText(result.getTitulo());
							presenterName.setText(result.getPresentador());

							// The photo is loaded only when its URL is non-empty and the image
							// view exists. The program container is shown on a successful load and
							// hidden on an error, a null result or a failed request.
							if (!TextUtils.isEmpty(result.getFoto()) && mPresenterImageView != null) {
								ImageListener imageListener = new ImageListener() {
									@Override
									public void onSuccess() {
										if(mProgramVideoContainer != null) {
											mProgramVideoContainer.setVisibility(VISIBLE);
										}
									}

									@Override
									public void onError() {
										if(mProgramVideoContainer != null) {
											mProgramVideoContainer.setVisibility(GONE);
										}
									}
								};
								UEImageLoader.Companion.loadImage(getContext(), result.getFoto(), mPresenterImageView, imageListener);
							}
						} else if(mProgramVideoContainer != null) {
							mProgramVideoContainer.setVisibility(GONE);
						}
					});
					parse.execute(response);
				}
			}

			@Override
			public void onError(VolleyError error) {
				if(mProgramVideoContainer != null) {
					mProgramVideoContainer.setVisibility(GONE);
				}
			}
		});
	}

	/**
	 * Does nothing unless AudioManagerRM reports a connection that is up or coming up. Otherwise
	 * the play button is disabled until updatePlayer receives a state other than LOADING.
	 */
	private void play(String urlAudioLive, String title, String presentador){
		if (AudioManagerRM.isConnectOrConnecting(context)) {
			showLoading();
			playToService(urlAudioLive, title, presentador);
		}
	}

	/**
	 * Playback starts only when the context is a BaseActivityWithRadioPlayer; in any case the
	 * texts are updated first.
	 */
	private void playToService(String url, String title, String presentador) {
		this.title.setText(title);
		presenterName.setText(presentador);
		if (context instanceof BaseActivityWithRadioPlayer) {
			((BaseActivityWithRadioPlayer) context).playElement(url, title, presentador);
		}
	}

	/**
	 * Ignored until UEMaster is initialized. If a state exists and is not STOPPED, the manager
	 * toggles play/pause, labelled with the program title or "Radio Marca". Otherwise a new stream
	 * starts from the edition's audio URL, titled either from the fetched program or from the app
	 * name, the online-origin string and the live label.
	 */
	private void switchPlayPause() {
		if(!UEMaster.isInitialized()) {
			return;
		}

		if(AudioManagerRM.getInstance().getCurrentState() != null && AudioManagerRM.getInstance().getCurrentState() != AudioState.STOPPED) {
			if (mProgramaRadioMarca != null) {
				AudioManagerRM.getInstance().switchPlayPauseState(context, mProgramaRadioMarca.getTitulo());
			} else {
				AudioManagerRM.getInstance().switchPlayPauseState(context, "Radio Marca");
			}
		} else {
			if(context != null) {
				String title;
				String presentador;
				if (mProgramaRadioMarca == null) {
					title = context.getString(R.string.app_name) + " " + context.getString(R.string.audio_origin_online);
					presentador = context.getString(R.string.player_live);
				} else {
					title = mProgramaRadioMarca.getTitulo();
					presentador = mProgramaRadioMarca.getPresentador();
				}
				play(UEMaster.getMaster(getContext()).getEdition().getUrlAudio(), title, presentador);
			}
		}
	}

	private void hideLoading() {
		if (mProgressLoading != null) {
			mProgressLoading.setVisibility(GONE);
		}

		if (play != null) {
			play.setClickable(true);
		}
	}

	private void showLoading() {
		if (mProgressLoading != null) {
			mProgressLoading.setVisibility(VISIBLE);
		}

		if (play != null) {
			play.setClickable(false);
		}
	}

	/**
	 * Carries only the radio app's package as its Android scheme, which Utils.openApp receives.
	 */
	private MenuItem getRadioMarcaMenuItem() {
		MenuItem item = new MenuItem();
		item.setAndroidScheme(RADIO_MARCA_PACKAGE);
		return item;
	}

	@Override
	public void onClick(View v) {
		// Runs before dispatching, so every button here goes through the multi-click guard.
		Utils.preventMultiClick(v);
		int i = v.getId();
		if (i == R.id.radio_marca_button_play) {
			switchPlayPause();
		} else if (i == R.id.radio_container_background_view || i == R.id.radio_marca_popup_back_button) {
			switchRadioMarcaMenu();
		} else if (i == R.id.radio_marca_open_app_button) {
			Utils.openApp(v.getContext(), getRadioMarcaMenuItem());
		} else if (i == R.id.radio_marca_no_thanks_button) {
			// The prompt is hidden at once. The next show time is now plus the configured number
			// of days. For example, "7" adds 7 × 86,400,000 = 604,800,000 ms. An empty or
			// non-numeric value writes nothing, so any time stored earlier stays in force.
			mRadioMarcaOpenAppContainer.setVisibility(GONE);

			// Calculate next show time for Open Radio Marca App Layout
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(v.getContext());
			long now = Calendar.getInstance().getTimeInMillis();
			String timeBetweenTooltip = UEMaster.getMaster(v.getContext()).getConfigExtraParam("time_between_tooltip_to_open_in_app_radiomarca");
			if(!TextUtils.isEmpty(timeBetweenTooltip)) {
				try {
					int days = Integer.parseInt(timeBetweenTooltip);
					long millisToAdd = TimeUnit.DAYS.toMillis(days);
					prefs.edit().putLong(TIME_MILLIS_TO_SHOW_AGAIN_RADIO_MARCA_OPEN, now + millisToAdd).apply();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Null-safe version of the text update in updatePlayer, for callers that only have a title and
	 * a description.
	 */
	public void setText(String title, String description) {
		if(this.title != null) {
			this.title.setText(title);
		}

		if(presenterName != null) {
			presenterName.setText(description);
		}
	}

	/**
	 * Final bounds for the panel container, written in switchRadioMarcaMenu and applied when the
	 * container's slide ends.
	 */
	private static final class AnimParams {
		public int left;
		public int top;
		public int right;
		public int bottom;

		public void init(int left, int top, int right, int bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}
	}

	/**
	 * Progress counters in milliseconds, advanced by updateTimeTask and reset to zero by
	 * updatePlayer.
	 */
	protected int current;
	protected Handler seekBarHandler;
	protected int duration;
	/**
	 * The delay between ticks. Each tick still adds a fixed 1000 to current, whatever this value
	 * is.
	 */
	protected int updateTime = 1000;

	/**
	 * Each tick adds 1000 while the manager is PLAYING and then schedules the next tick. The task
	 * is removed once current reaches duration. For example, with duration 3000 the third playing
	 * tick brings current to 3000 and cancels the pending post. It needs a non-null
	 * seekBarHandler.
	 */
	protected Runnable updateTimeTask = new Runnable() {
		@Override
		public void run() {
			if (AudioManagerRM.getInstance().getCurrentState() == AudioState.PLAYING) {
				current+=1000;
			}
			seekBarHandler.postDelayed(this, updateTime);
			if(current >= duration){
				seekBarHandler.removeCallbacks(updateTimeTask);
			}
		}
	};
}
