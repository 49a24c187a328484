/*
 * Plays one video in a UEVideoView and, when an IMA ad tag is given, lets the IMA SDK play ads
 * around it and switches the views between ad and content. The newInstance factories pack the
 * settings into arguments, onCreate reads them back, onCreateView inflates the layout and
 * onViewCreated builds the player through setVideoViewListener. Once the player reports it is
 * prepared, createAdsLoader requests ads; ad events then show the ad container or the content
 * holder, and an ad error falls back to content. The host must call setUEVideoFragmentListener
 * before the view is created, or onViewCreated builds nothing. mIsAdDisplayed, showed and
 * mAdEventState carry the ad state between the player callbacks, the ad callbacks and the
 * lifecycle methods.
 */
package com.ue.projects.framework.videos.ima;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.ExoPlayer;
import com.ue.projects.framework.videos.controller.UEControllerListener;
import com.ue.projects.framework.videos.controller.UEControllerTopView;
import com.ue.projects.framework.videos.controller.UEControllerView;
import com.ue.projects.framework.videos.interfaces.UEVideoEventListener;
import com.ue.projects.framework.videos.interfaces.UEVideoViewInterface;
import com.ue.projects.framework.videos.listener.UEShareVideoListener;
import com.ue.projects.framework.videos.listener.UEVideoListener;
import com.ue.projects.framework.videos.views.PlayPauseView;
import com.ue.projects.framework.videos.views.UEVideoView;

import java.util.Locale;

import ue.project.framework.video.R;

/**
 * Acts as the IMA ad event and ad error listener and implements VideoAdPlayer and
 * UEVideoViewInterface. The ads themselves are drawn by the SDK into videoHolderAds through the
 * display container built in createAdsLoader.
 */
public class UEIMAVideoFragment extends Fragment implements AdEvent.AdEventListener, AdErrorEvent.AdErrorListener, VideoAdPlayer, UEVideoViewInterface {

	protected String KEY_IS_PLAYING_ANY_VIDEO = "key_is_playing_any_video";
	/**
	 * Saved-state key for adsCompleted, which is written in onSaveInstanceState and read back in
	 * onCreate.
	 */
	protected String KEY_ADS_COMPLETED = "key_ads_completed";
	/**
	 * Saved-state key for the Parcelable that ueVideoView.saveInstanceState returns;
	 * setVideoViewListener hands it back to the new view.
	 */
	protected String KEY_SAVED_INSTANCE_STATE = "key_saved_instance_state";
	public static final String ARG_VIDEO_URL = "arg_video_url";
	public static final String ARG_NEWS_URL = "url";
	public static final String ARG_SHARE_URL = "url_share";
	public static final String ARG_VIDEO_TITLE = "arg_video_tit";
	public static final String ARG_PUBLICATION_DATE = "publicationDate";
	/**
	 * Private, so an ad tag can only be supplied through the newInstance factories.
	 */
	private static final String ARG_ADS_URL = "arg_ads_url";
	public static final String ARG_BACKGROUND_COLOR = "arg_background_color";
	public static final String ARG_AUTOPLAY_VIDEO = "arg_autoplay_video";
	public static final String ARG_FORCE_MEDIAPLAYER = "arg_force_mediaplayer";
	public static final String ARG_HIDE_TOP_CONTROLLER = "arg_hide_top";
	public static final String ARG_FULLSCREEN_ENABLED = "arg_fullscreen_buttons";
	public static final String ARG_ANALYTIC_LISTENER = "listener";
	public static final String ARG_SECTION = "section";
	public static final String ARG_CHANNEL = "channel";
	public static final String ARG_SITE = "site";
	private String videoURL;
	private String title;
	private String adsURL;
	private String newsUrl;
	private String urlShare;
	private String publicationDate;
	private String section;
	private String channel;
	private String site;
	/**
	 * Filled from ARG_BACKGROUND_COLOR; onCreateView passes it to Color.parseColor, so a non-empty
	 * value must be a colour string that method accepts.
	 */
	protected String backgroundColor;

	// Video
	protected UEVideoView ueVideoView = null;
	protected UEVideoView ueVideoViewAds = null;
	protected RelativeLayout videoHolder = null;
	protected RelativeLayout videoHolderAds = null;
	protected RelativeLayout videoHolderLoading = null;
	protected ProgressBar videoProgressBar = null;
	protected TextView messageError = null;
	protected ImageView backIcon = null;
	protected RelativeLayout videoHolderContent = null;
	protected boolean adsCompleted = false;
	/**
	 * Player state restored from a previous instance; it stays null on a fresh start, and in that
	 * case no restore call is made.
	 */
	protected Bundle savedInstanceState = null;
	protected RelativeLayout progressView = null;

	// UE API IMA
	private AdsLoader mAdsLoader;
	private AdsManager mAdsManager;
	private AdsLoader.AdsLoadedListener mAdsLoadedListener;
	/**
	 * Type of the most recent ad event seen while attached; isShowingAds reads it.
	 */
	private AdEvent.AdEventType mAdEventState;
	private ImaSdkFactory mSdkFactory;
	private UEControllerView controllerView;
	private UEControllerTopView topControllerView;

	// Listener
	protected UEVideoFragmentListener mListener;
	protected UEVideoListener mVideoEventListener;

	protected boolean autoplayVideo = true;
	protected boolean forceMediaPlayer = false;
	protected boolean hideTopController = false;
	protected boolean mFullscreenEnabled = false;
	/**
	 * Set true on CONTENT_PAUSE_REQUESTED and false on CONTENT_RESUME_REQUESTED or when content is
	 * shown without a preroll. It decides whether onResume and onPause act on the ads manager or
	 * on the content player, and whether the content progress provider reports a position.
	 */
	private boolean mIsAdDisplayed;
	protected PlayPauseView mPlayPauseView;
	/**
	 * Content duration in whole seconds as text, set in onStart and passed to the analytics
	 * listener in onComplete.
	 */
	private String mDuration = "";

	/**
	 * Becomes true after the first CONTENT_RESUME_REQUESTED that starts content. Later resume
	 * requests, such as one after a midroll, then only clear mIsAdDisplayed and do not resume the
	 * player or rebuild controllers.
	 */
	private boolean showed = false;

	/**
	 * Shortest factory: autoplay on, no forced MediaPlayer, top controller shown and no background
	 * value.
	 */
	public static UEIMAVideoFragment newInstance(String currentVideoUrl, String imaAdsUrl, String title) {
		return newInstance(currentVideoUrl, imaAdsUrl, title, true, false, false, null);
	}

	/**
	 * Leaves fullscreen off and every optional string argument null; only the listener is passed
	 * through.
	 */
	public static UEIMAVideoFragment newInstance(String currentVideoUrl, String imaAdsUrl, String title, UEVideoEventListener listener) {
		return newInstance(currentVideoUrl, imaAdsUrl, title, true, false, false, false, null, null, null, null, null, null, null, listener);
	}

	/**
	 * Full factory; each value goes into the arguments Bundle so it is restored along with the
	 * fragment when the system recreates it.
	 */
	public static UEIMAVideoFragment newInstance(String currentVideoUrl, String imaAdsUrl, String title, boolean autoplay, boolean forceMediaPlayer, boolean hideTopController,
			boolean isFullsreenEnabled, String newsUrl, String urlShare, String section, String publicationDate, String channel, String site, String liveName,
			UEVideoListener videoEventListener) {
		Bundle args = new Bundle();
		UEIMAVideoFragment fragment = new UEIMAVideoFragment();
		args.putString(ARG_ADS_URL, imaAdsUrl);
		args.putString(ARG_VIDEO_URL, currentVideoUrl);
		// liveName is stored under the background colour key, so onCreate reads it into
		// backgroundColor and onCreateView parses it as a colour.
		args.putString(ARG_BACKGROUND_COLOR, liveName);
		args.putString(ARG_VIDEO_TITLE, title);
		args.putString(ARG_NEWS_URL, newsUrl);
		args.putString(ARG_SHARE_URL, urlShare);
		args.putString(ARG_SECTION, section);
		args.putString(ARG_PUBLICATION_DATE, publicationDate);
		args.putBoolean(ARG_AUTOPLAY_VIDEO, autoplay);
		args.putBoolean(ARG_FORCE_MEDIAPLAYER, forceMediaPlayer);
		args.putBoolean(ARG_HIDE_TOP_CONTROLLER, hideTopController);
		args.putBoolean(ARG_FULLSCREEN_ENABLED, isFullsreenEnabled);
		args.putString(ARG_CHANNEL, channel);
		args.putString(ARG_SITE, site);
		// Stored with putSerializable and cast back to UEVideoListener in onCreate; with a null
		// listener the cast yields null and every analytics call is skipped.
		args.putSerializable(ARG_ANALYTIC_LISTENER, videoEventListener);
		fragment.setArguments(args);
		return fragment;
	}

	public static UEIMAVideoFragment newInstance(String currentVideoUrl, String imaAdsUrl, String title, String liveName) {
		return newInstance(currentVideoUrl, imaAdsUrl, title, true, false, false, liveName);
	}

	/**
	 * Omits news, share, section, date, channel, site, fullscreen and listener, so onCreate reads
	 * those as null or false.
	 */
	public static UEIMAVideoFragment newInstance(String currentVideoUrl, String imaAdsUrl, String title, boolean autoplay, boolean forceMediaPlayer, boolean hideTopController,
			String liveName) {
		Bundle args = new Bundle();
		UEIMAVideoFragment fragment = new UEIMAVideoFragment();
		args.putString(ARG_ADS_URL, imaAdsUrl);
		args.putString(ARG_VIDEO_URL, currentVideoUrl);
		args.putString(ARG_BACKGROUND_COLOR, liveName);
		args.putString(ARG_VIDEO_TITLE, title);
		args.putBoolean(ARG_AUTOPLAY_VIDEO, autoplay);
		args.putBoolean(ARG_FORCE_MEDIAPLAYER, forceMediaPlayer);
		args.putBoolean(ARG_HIDE_TOP_CONTROLLER, hideTopController);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Fragments are recreated through this no-argument constructor, which is why every setting
	 * travels in the arguments instead of constructor parameters.
	 */
	public UEIMAVideoFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			videoURL = args.getString(ARG_VIDEO_URL);
			title = args.getString(ARG_VIDEO_TITLE);
			adsURL = args.getString(ARG_ADS_URL);
			backgroundColor = args.getString(ARG_BACKGROUND_COLOR);
			newsUrl = args.getString(ARG_NEWS_URL);
			urlShare = args.getString(ARG_SHARE_URL);
			section = args.getString(ARG_SECTION);
			publicationDate = args.getString(ARG_PUBLICATION_DATE);
			channel = args.getString(ARG_CHANNEL);
			site = args.getString(ARG_SITE);
			// Set to false whatever ARG_AUTOPLAY_VIDEO holds, so onPrepared always sends an empty
			// autoplay label.
			autoplayVideo = false;
			forceMediaPlayer = args.getBoolean(ARG_FORCE_MEDIAPLAYER, false);
			hideTopController = args.getBoolean(ARG_HIDE_TOP_CONTROLLER, false);
			mFullscreenEnabled = args.getBoolean(ARG_FULLSCREEN_ENABLED, false);
			mVideoEventListener = (UEVideoListener) args.getSerializable(ARG_ANALYTIC_LISTENER);
		}
		// Only restores when the system recreates the fragment; on a first start adsCompleted
		// stays false and savedInstanceState stays null.
		if (savedInstanceState != null) {
			adsCompleted = savedInstanceState.getBoolean(KEY_ADS_COMPLETED);
			this.savedInstanceState = savedInstanceState.getParcelable(KEY_SAVED_INSTANCE_STATE);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_ADS_COMPLETED, adsCompleted);
		// When the player was never built, for example because there was no video URL, no player
		// state is saved and the next instance starts from the beginning.
		if (ueVideoView != null) {
			outState.putParcelable(KEY_SAVED_INSTANCE_STATE, ueVideoView.saveInstanceState());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_video, container, false);
		if (rootView != null) {
			// Color.parseColor throws IllegalArgumentException for an unknown colour string, so
			// any value stored under ARG_BACKGROUND_COLOR must parse.
			if (!TextUtils.isEmpty(backgroundColor)) {
				rootView.setBackgroundColor(Color.parseColor(backgroundColor));
			}

			backIcon = (ImageView) rootView.findViewById(R.id.back_icon);
			messageError = (TextView) rootView.findViewById(R.id.message_error);
			videoHolder = (RelativeLayout) rootView.findViewById(R.id.videoHolderV);
			videoHolderAds = (RelativeLayout) rootView.findViewById(R.id.videoHolderAds);
			videoHolderLoading = rootView.findViewById(R.id.viewHolderLoading);
			videoHolderContent = (RelativeLayout) rootView.findViewById(R.id.videoHolderContent);
			// The content wrapper starts hidden; it is shown later by the no-preroll path, by ad
			// events, by an ad error or by the missing-URL error path.
			videoHolderContent.setVisibility(View.INVISIBLE);
			progressView = rootView.findViewById(R.id.progress_view);
			videoProgressBar = rootView.findViewById(R.id.ue_video_progress_bar);
			mPlayPauseView = rootView.findViewById(R.id.playPause);

			if (mPlayPauseView != null) {
				// Toggles the content player and then asks the view's controller listener to
				// refresh its buttons, so the overlay and the controller bars show the same state.
				mPlayPauseView.setOnClickListener(v -> {
					if (ueVideoView != null) {
						if (ueVideoView.isPlaying()) {
							ueVideoView.pause();
						} else {
							ueVideoView.start();
						}
						UEControllerListener listener = ueVideoView.getUeControllerListener();
						if (listener != null) {
							listener.updatePlayPauseButton();
						}
					}
				});
			}
		}

		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without mListener nothing is built and the content wrapper stays invisible, so
		// setUEVideoFragmentListener must be called before the view is created.
		if (mListener != null) {
			mListener.getVideoFragment().setVisibility(View.VISIBLE);
			if (videoURL != null && !videoURL.isEmpty()) {
				// Tags containing "preonly", "preroll" or "premidpost" start with an ad, so a
				// spinner is shown in front of the content until the ad starts or fails.
				if (!TextUtils.isEmpty(adsURL) && (adsURL.contains("preonly") || adsURL.contains("preroll") || adsURL.contains("premidpost"))) {
					initProgressBar();
					progressView.bringToFront();
				}
				addConfiguration();
			} else {
				// No video URL: the error text is shown, and the back icon is shown only when the
				// host is a UEIMAVideoActivity, where it finishes that activity.
				hideProgressBar();
				videoHolderContent.setVisibility(View.VISIBLE);
				messageError.setVisibility(View.VISIBLE);
				backIcon.setVisibility(View.VISIBLE);
				if (getActivity() instanceof UEIMAVideoActivity) {
					backIcon.setOnClickListener(v -> {
						if (getActivity() != null) {
							getActivity().finish();
						}
					});
				} else {
					backIcon.setVisibility(View.GONE);
				}

			}
		}
	}

	private void addConfiguration() {
		// Set video listener
		setVideoViewListener();
	}

	/**
	 * Runs from onPrepared, after the content player is ready. It builds the IMA loader and
	 * requests ads; with no ad tag it returns early, so no ad events or ad errors arrive and
	 * mAdsManager stays null.
	 */
	private void createAdsLoader() {
		if (TextUtils.isEmpty(adsURL)) {
			return;
		}

		ueVideoViewAds = new UEVideoView(getContext());
		// Create an AdsLoader.
		mSdkFactory = ImaSdkFactory.getInstance();
		ImaSdkSettings settings = mSdkFactory.createImaSdkSettings();
		settings.setLanguage(Locale.getDefault().getLanguage());

		// Create an ad display container
		AdDisplayContainer displayContainer = mSdkFactory.createAdDisplayContainer();
		displayContainer.setAdContainer(videoHolderAds);
		// Prefers the application context for the loader and falls back to the fragment context.
		if (getContext() != null && getContext().getApplicationContext() != null) {
			mAdsLoader = mSdkFactory.createAdsLoader(getContext().getApplicationContext(), settings, displayContainer);
		} else {
			mAdsLoader = mSdkFactory.createAdsLoader(getContext(), settings, displayContainer);
		}
		mAdsLoader.addAdErrorListener(this);

		// When ads are loaded, the manager is stored, this fragment listens to its events and
		// errors, and init is called; onAdEvent starts the ads on LOADED.
		mAdsLoadedListener = adsManagerLoadedEvent -> {
			mAdsManager = adsManagerLoadedEvent.getAdsManager();
			mAdsManager.addAdErrorListener(UEIMAVideoFragment.this);
			mAdsManager.addAdEventListener(UEIMAVideoFragment.this);
			mAdsManager.init();
		};
		mAdsLoader.addAdsLoadedListener(mAdsLoadedListener);
		requestAds();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		Log.i("Deb-pruebas:", "Valor context - attach: " + context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.i("Deb-pruebas:", "Valor context - detach: " + getContext());
	}

	@Override
	public UEVideoView getUEVideoView() {
		return ueVideoView;
	}

	/**
	 * Does nothing without a context or when the view cannot use ExoPlayer. In that case
	 * controllerView and topControllerView keep their earlier values, possibly null.
	 */
	private void addController() {
		// getContext is checked, yet requireContext is used below; both succeed while the fragment
		// is attached.
		if (getContext() != null && ueVideoView.canUseExoPlayer()) {
			UEControllerTopView controlViewTop = initTopControllerView();

			RelativeLayout.LayoutParams paramsTop = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			paramsTop.addRule(RelativeLayout.ALIGN_PARENT_TOP, ueVideoView.getId());

			UEControllerView controlView = new UEControllerView(requireContext(), ueVideoView, mFullscreenEnabled);

			// Stored so that setVideoViewListener, onAdEvent and setFullscreen can reach the
			// controllers later.
			controllerView = controlView;
			topControllerView = controlViewTop;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, ueVideoView.getId());
			videoHolder.addView(controlView, params);

			// With hideTopController set, the top bar is built but never added to the layout, and
			// only the bottom controller gets player callbacks.
			if (!hideTopController) {
				videoHolder.addView(controlViewTop, paramsTop);

				// In fullscreen-enabled mode the back button starts hidden; setFullscreen shows it
				// again when the player goes fullscreen.
				if (mFullscreenEnabled && controlViewTop.mBack != null) {
					controlViewTop.mBack.setVisibility(View.GONE);
				}

				// The share button appears only with a share URL, and a tap does something only
				// when the host activity implements UEShareVideoListener.
				if (!TextUtils.isEmpty(urlShare) && controlViewTop.mShare != null) {
					controlViewTop.mShare.setVisibility(View.VISIBLE);
					controlViewTop.mShare.setOnClickListener(view -> {
						if (getActivity() instanceof UEShareVideoListener) {
							((UEShareVideoListener) getActivity()).onShareVideo(title, urlShare);
						}
					});
				}
			}

			if (hideTopController) {
				ueVideoView.setUEControllerListener(controlView);
			} else {
				// Forwards each controller callback to both bars and keeps the play/pause overlay
				// in step with the bottom controller.
				ueVideoView.setUEControllerListener(new UEControllerListener() {
					@Override
					public void toggleControlVisibility() {
						// The top bar copies the bottom bar's visibility flag before both toggle,
						// so they flip to the same state instead of drifting apart.
						controlViewTop.visibleControl = controlView.visibleControl;
						controlView.toggleControlVisibility();
						controlViewTop.toggleControlVisibility();

						setPlayPauseViewVisibility(controlView.isVisible());
						updatePlayPauseView();
					}

					@Override
					public void hiddenControl() {
						controlViewTop.hiddenControl();
						setPlayPauseViewVisibility(controlView.isVisible());
					}

					@Override
					public void updatePlayPauseButton() {
						controlView.updatePlayPauseButton();
						controlViewTop.updatePlayPauseButton();
						updatePlayPauseView();
					}

					@Override
					public void seekTo(int millis) {
						controlView.seekTo(millis);
						controlViewTop.seekTo(millis);
						// The seek is also reported to mListener in milliseconds.
						if (mListener != null) {
							mListener.onSeek(millis);
						}
					}

					@Override
					public void onFullscreenChangedCompleted(boolean isFullscreen) {
						controlView.onFullscreenChangedCompleted(isFullscreen);
					}
				});
			}
		}
	}

	/**
	 * Builds the top bar: the back button calls onIconBackPressed, the title comes from
	 * getVideoTitle, and the extra buttons are set only when their resource hooks return a
	 * non-null id.
	 */
	private UEControllerTopView initTopControllerView() {
		Log.i("Deb-pruebas:", "Valor context - 2: " + getContext());
		UEControllerTopView view = new UEControllerTopView(getContext());
		view.mBack.setOnClickListener(v -> onIconBackPressed());

		String title = getVideoTitle();
		if (title != null) {
			view.mTitle.setText(title);
		}

		Integer extra1 = getFirstExtraButtonResource();
		if (extra1 != null) {
			view.mExtra1.setImageResource(extra1);
			view.mExtra1.setOnClickListener(v -> onFirstExtraButtonPressed());
		}

		Integer extra2 = getSecondExtraButtonResource();
		if (extra2 != null) {
			view.mExtra2.setImageResource(extra2);
			view.mExtra2.setOnClickListener(v -> onSecondExtraButtonPressed());
		}

		return view;
	}

	/**
	 * You should override this method if you have either a "back icon" in your top controller and you want to handle the click event
	 */
	protected void onIconBackPressed() {
		if (getActivity() != null) {
			getActivity().onBackPressed();
		}
	}

	/**
	 * An override of this method will display the overridden video title on the top bar
	 *
	 * @return The title that will be displayed on the UEControllerTopView
	 */
	@Nullable
	protected String getVideoTitle() {
		return title;
	}

	/**
	 * Shows the default Video Error view (from R.layout.video_error)
	 */
	private void showVideoError() {
		// Posted to the holder's message queue so it runs on the UI thread. resetViewHolder
		// removes the player and controllers before the error view is added.
		videoHolder.post(() -> {
			resetViewHolder();
			View error = getVideoViewError();
			if (error != null) {
				videoHolder.addView(error);
			}
		});
	}

	/**
	 * A non-null error view from mListener wins; otherwise R.layout.video_error is inflated and
	 * centred, and the result is null when the fragment has no activity.
	 */
	public View getVideoViewError() {
		if (mListener != null) {
			View videoError = mListener.getVideoViewError();
			if (videoError != null) {
				return videoError;
			}
		}

		View videoError = null;
		if (getActivity() != null) {
			videoError = View.inflate(getActivity(), R.layout.video_error, null);
			if (videoError != null) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				// -1 is RelativeLayout.TRUE, turning the verb rule on.
				params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				videoError.setLayoutParams(params);
			}
		}

		return videoError;
	}

	/**
	 * Clears every child of the holder, controllers included, and destroys the player. ueVideoView
	 * is null afterwards, so callers that later use it must build a new one first.
	 */
	public final void resetViewHolder() {
		videoHolder.removeAllViews();
		if (ueVideoView != null) {
			ueVideoView.destroy();
			ueVideoView = null;
		}
	}

	/**
	 * The progress provider reports content time only while no ad is showing and the duration is
	 * positive, and VIDEO_TIME_NOT_READY otherwise. IMA uses this content time to decide when ads
	 * scheduled within the content are due.
	 */
	private void requestAds() {
		// Create an AdsRequest object and specify the ad tag
		AdsRequest request = mSdkFactory.createAdsRequest();
		request.setAdTagUrl(adsURL);
		request.setContentProgressProvider(() -> {
			if (!mIsAdDisplayed && ueVideoView != null && ueVideoView.getDuration() > 0) {
				return new VideoProgressUpdate(ueVideoView.getCurrentPosition(), ueVideoView.getDuration());
			}
			return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
		});
		mAdsLoader.requestAds(request);
	}

	protected void initProgressBar() {
		progressView.setVisibility(View.VISIBLE);
		// Tints the indeterminate spinner with the app's primary colour.
		videoProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
	}

	protected void hideProgressBar() {
		progressView.setVisibility(View.GONE);
	}

	/**
	 * Must be set before onViewCreated runs; every host callback in this class is skipped while it
	 * is null.
	 */
	public void setUEVideoFragmentListener(UEVideoFragmentListener listener) {
		mListener = listener;
	}

	/**
	 * Creates a new player, wires its callbacks, attaches it with its controllers and shows either
	 * content or the preroll waiting state. Any saved player state is restored at the end.
	 */
	protected void setVideoViewListener() {
		ueVideoView = new UEVideoView(getContext());
		ueVideoView.setForceMediaPlayer(forceMediaPlayer);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		ueVideoView.setLayoutParams(layoutParams);
		ueVideoView.setVideoUrl(videoURL);
		// Autoplay is on only when adsURL is null, so an empty ad tag string also turns autoplay
		// off.
		ueVideoView.setAutoplay(adsURL == null);
		ueVideoView.setVideoViewListener(new UEVideoView.VideoViewListener() {
			@Override
			public void onError(int what, int extra) {
				messageError.setVisibility(View.VISIBLE);
				if (mListener != null) {
					mListener.onVideoError(what, extra);
				}
			}

			@Override
			public void onPause(int currentPosition) {
				if (mListener != null) {
					mListener.onVideoPause(currentPosition);
				}
			}

			@Override
			public void onStart(int sizeDuration) {
				// Milliseconds to whole seconds by integer division, for example 125400 becomes
				// "125".
				mDuration = String.valueOf((sizeDuration / 1000));
				// Play is reported only once the position is past 1 or when there is no ad tag;
				// onStart of each player type uses the same rule.
				if (mListener != null && ueVideoView != null && (ueVideoView.getCurrentPosition() > 1 || TextUtils.isEmpty(adsURL))) {
					mListener.onVideoPlay(ueVideoView.getDuration(), ueVideoView.getCurrentPosition());
				}
				if (mVideoEventListener != null) {
					mVideoEventListener.onStart(getContext());
				}
			}

			@Override
			public void onStart(ExoPlayer player) {
				mDuration = String.valueOf((player.getDuration() / 1000));
				if (mListener != null && ueVideoView != null && (ueVideoView.getCurrentPosition() > 1 || TextUtils.isEmpty(adsURL))) {
					mListener.onVideoPlay(ueVideoView.getDuration(), ueVideoView.getCurrentPosition());
				}
				if (mVideoEventListener != null) {
					mVideoEventListener.onStart(getContext());
				}
			}

			@Override
			public void onVideoClick() {
				if (mListener != null) {
					mListener.onVideoClick();
				}
			}

			@Override
			public void onComplete(boolean skippedByUser) {
				if (mListener != null) {
					mListener.onVideoCompleted(skippedByUser);
				}

				if (mVideoEventListener != null) {
					mVideoEventListener.onComplete(getContext(), mDuration);
				}

				// Tells IMA that content has ended, which lets postroll ads play.
				if (mAdsLoader != null) {
					mAdsLoader.contentComplete();
				}

				// After a natural end outside fullscreen-enabled mode, the activity finishes when
				// there is no ad tag, when the tag contains "preonly" or "preroll", or when it
				// equals "ERROR". Tags with "postonly" or "premidpost" finish later on
				// ALL_ADS_COMPLETED instead.
				if (!mFullscreenEnabled && !skippedByUser && getActivity() != null) {
					if (TextUtils.isEmpty(adsURL) || (!TextUtils.isEmpty(adsURL) && (adsURL.contains("preonly") || adsURL.contains("preroll") || adsURL.equals("ERROR")))) {
						getActivity().finish();
					}
				}

			}

			@Override
			public void onComplete(boolean skippedByUser, String durationTime) {
				if (mListener != null) {
					mListener.onVideoCompleted(skippedByUser);
				}

				if (mVideoEventListener != null) {
					mVideoEventListener.onComplete(getContext(), durationTime);
				}

				if (mAdsLoader != null) {
					mAdsLoader.contentComplete();
				}

				if (!mFullscreenEnabled && !skippedByUser && getActivity() != null) {
					if (TextUtils.isEmpty(adsURL) || (!TextUtils.isEmpty(adsURL) && (adsURL.contains("preonly") || adsURL.contains("preroll")))) {
						getActivity().finish();
					}
				}

			}

			@Override
			public void onPrepared() {
				// The ad request waits until the content is prepared; each onPrepared call with a
				// non-empty ad tag builds a new loader and sends a new request.
				createAdsLoader();
				String section = UEIMAVideoFragment.this.section;
				String site = UEIMAVideoFragment.this.site;
				String url = UEIMAVideoFragment.this.videoURL;
				// The analytics label is "autoplay" or empty depending on autoplayVideo.
				String autoplay = autoplayVideo ? "autoplay" : "";

				if (mVideoEventListener != null)
					mVideoEventListener.onPrepared(getContext(), UEIMAVideoFragment.this.channel, UEIMAVideoFragment.this.section, "", site, "", section, publicationDate,
							autoplay, UEIMAVideoFragment.this.site, site, "vod", newsUrl, url);
			}

			@Override
			public void onMilestone(String eventName, String label) {
				if (mVideoEventListener != null) {
					mVideoEventListener.onMilestone(getContext(), eventName, label);
				}
				if (mListener != null) {
					mListener.onMilestone(eventName, label);
				}
			}

			@Override
			public void onSurfaceCreated() {
				// The player is created and prepared only once the view's surface exists.
				ueVideoView.createPreparePlayer();
			}

			@Override
			public void onLoading() {
			}

			@Override
			public void setFullscreen(boolean isFullscreen) {
				if (mListener != null) {
					mListener.setFullscreen(isFullscreen);
				}

				// We do not do it if we do not have top controller view
				if (topControllerView != null && !hideTopController && topControllerView.mBack != null) {
					try {
						if (isFullscreen) {
							topControllerView.mBack.setVisibility(View.VISIBLE);
						} else {
							topControllerView.mBack.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		});
		// Content is shown right away when there is no ad tag or the tag names no preroll;
		// otherwise the view is added but the content wrapper stays invisible until an ad event or
		// ad error shows it.
		if (getContext() != null && (TextUtils.isEmpty(adsURL) || (!TextUtils.isEmpty(adsURL) && !adsURL.contains("preonly") && !adsURL.contains("preroll") && !adsURL
				.contains("premidpost")))) {
			videoHolder.addView(ueVideoView);
			addController();
			if (mListener != null)
				mListener.getVideoFragment().setVisibility(View.VISIBLE);
			mIsAdDisplayed = false;
			videoHolderContent.setVisibility(View.VISIBLE);
			videoHolderAds.setVisibility(View.INVISIBLE);
			videoHolder.setVisibility(View.VISIBLE);
			videoHolderLoading.setVisibility(View.INVISIBLE);


			// Each controller is toggled and hidden. A controller that reports itself invisible
			// after that gets one more toggle and hide; onAdEvent uses the same pair on
			// CONTENT_RESUME_REQUESTED.
			if (controllerView != null && topControllerView != null) {
				controllerView.toggleControlVisibility();
				controllerView.hide();

				topControllerView.toggleControlVisibility();
				topControllerView.hide();

				if (!controllerView.isVisible()) {
					controllerView.toggleControlVisibility();
					controllerView.hide();
				}
				if (!topControllerView.isVisible()) {
					topControllerView.toggleControlVisibility();
					topControllerView.hide();
				}
			}

			// With content playing at once, the play/pause overlay starts hidden until a tap
			// toggles the controls.
			if (mPlayPauseView != null) {
				mPlayPauseView.setVisibility(View.GONE);
			}
		} else {
			videoHolder.addView(ueVideoView);
			addController();

			if (controllerView != null && topControllerView != null) {
				controllerView.toggleControlVisibility();
				controllerView.hide();

				topControllerView.toggleControlVisibility();
				topControllerView.hide();

				if (!controllerView.isVisible()) {
					controllerView.toggleControlVisibility();
					controllerView.hide();
				}
				if (!topControllerView.isVisible()) {
					topControllerView.toggleControlVisibility();
					topControllerView.hide();
				}
			}

			// In the preroll path the overlay is shown first and then matched to the bottom
			// controller's visibility.
			if (mPlayPauseView != null) {
				mPlayPauseView.setVisibility(View.VISIBLE);
			}

			if (controllerView != null) {
				setPlayPauseViewVisibility(controllerView.isVisible());
			}
		}
		// Restored only after the new view is attached and configured, so the saved state applies
		// to the new player.
		if (savedInstanceState != null) {
			ueVideoView.restoreInstanceState(savedInstanceState);
		}
	}

	/**
	 * Sets the overlay's visibility and animates its alpha to 1 or 0 to match.
	 */
	private void setPlayPauseViewVisibility(boolean visible) {
		if (mPlayPauseView != null) {
			boolean isVisible = visible;
			mPlayPauseView.setVisibility(isVisible ? View.VISIBLE : View.GONE);

			if (isVisible) {
				mPlayPauseView.animate().alpha(1.0f).start();
			} else {
				mPlayPauseView.animate().alpha(0.0f).start();
			}
		}
	}

	/**
	 * Changes the overlay state only when it disagrees with the player: not playing while the
	 * overlay is in play state, or playing while it is in pause state.
	 */
	private void updatePlayPauseView() {
		boolean isPlaying = false;
		if (ueVideoView != null) {
			isPlaying = ueVideoView.isPlaying();
		}

		if (mPlayPauseView != null) {
			if (!isPlaying && mPlayPauseView.isPlay()) {
				mPlayPauseView.setState(2);
			}
			if (isPlaying && mPlayPauseView.isPause()) {
				mPlayPauseView.setState(1);
			}
		}
	}

	@Override
	public void onAdEvent(AdEvent adEvent) {
		Log.d("VideoIMASDK:", "AdEventListener:onAdEvent:" + adEvent.getType());
		// Ad events that arrive after the fragment has detached are ignored, so no views are
		// touched without a context.
		if (getContext() == null) {
			return;
		}
		if (getContext() != null) {
			mAdEventState = adEvent.getType();
		}
		switch (adEvent.getType()) {
			case LOADED:
				// Starts the ads, shows the content wrapper with the content holder hidden, and
				// pauses the content player.
				mAdsManager.start();
				videoHolderContent.setVisibility(View.VISIBLE);
				videoHolder.setVisibility(View.INVISIBLE);
				ueVideoView.pausePlayer();
				break;
			case STARTED:
				hideProgressBar();
				if (mListener != null) {
					mListener.onAdsStart(adEvent.getAd());
				}
				break;
			case CONTENT_PAUSE_REQUESTED:
				if (mListener != null) {
					mListener.getVideoFragment().setVisibility(View.VISIBLE);
				}
				// From here until resume, lifecycle pause and resume go to the ads manager, and
				// the progress provider reports VIDEO_TIME_NOT_READY.
				mIsAdDisplayed = true;
				videoHolderContent.setVisibility(View.VISIBLE);
				videoHolder.setVisibility(View.INVISIBLE);
				videoHolderAds.setVisibility(View.VISIBLE);
				ueVideoView.pausePlayer();
				videoHolderLoading.setVisibility(View.INVISIBLE);
				break;
			case CONTENT_RESUME_REQUESTED:
				mIsAdDisplayed = false;
				if (!TextUtils.isEmpty(videoURL) && !showed) {
					// adsURL is non-empty here, because ad events only arrive after
					// createAdsLoader passed its empty check. Preroll tags attach the player and
					// controllers now, because setVideoViewListener left them hidden for the ad.
					if (adsURL.contains("preonly") || adsURL.contains("preroll") || adsURL.contains("premidpost")) {
						if (!containsViewVideoHolder()) {
							videoHolder.addView(ueVideoView);
						}
						addController();
					}
					// The player is created and prepared here only when it does not exist yet,
					// before it is resumed.
					if (ueVideoView.getExoPlayer() == null) {
						ueVideoView.createPreparePlayer();
					}
					ueVideoView.resumePlayer();
					if (mListener != null && ueVideoView != null) {
						mListener.onVideoPlay(ueVideoView.getDuration(), ueVideoView.getCurrentPosition());
					}
					videoHolderAds.setVisibility(View.INVISIBLE);
					videoHolder.setVisibility(View.VISIBLE);
					videoHolderLoading.setVisibility(View.INVISIBLE);
					videoHolderContent.setVisibility(View.VISIBLE);

					// Each controller gets the extra toggle and hide only when it reports itself
					// invisible.
					if (controllerView != null && !controllerView.isVisible()) {
						controllerView.toggleControlVisibility();
						controllerView.hide();
					}
					if (topControllerView != null && !topControllerView.isVisible()) {
						topControllerView.toggleControlVisibility();
						topControllerView.hide();
					}
					showed = true;
				}
				break;
			case PAUSED:
				if (mListener != null) {
					mListener.onAdsPause(adEvent.getAd());
				}
				break;
			case SKIPPED:
				if (mListener != null) {
					mListener.onAdsSkipped(adEvent.getAd());
				}
				break;
			case CLICKED:
				if (mListener != null) {
					mListener.onAdsVideoClick(adEvent.getAd());
				}
				break;
			case COMPLETED:
				if (mListener != null) {
					mListener.onAdsCompleted(false, adEvent.getAd());
				}
				break;
			case ALL_ADS_COMPLETED:
				// For "postonly" and "premidpost" tags the activity finishes when the last ad
				// ends, which matches the content end rule in onComplete.
				if (getActivity() != null && !TextUtils.isEmpty(adsURL) && (adsURL.contains("postonly") || adsURL.contains("premidpost"))) {
					getActivity().finish();
				}

				// The manager is destroyed and cleared, so onResume and onPause fall back to the
				// content player afterwards.
				if (mAdsManager != null) {
					mAdsManager.destroy();
					mAdsManager = null;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onAdError(AdErrorEvent adErrorEvent) {
		Log.d("VideoIMASDK", "onAdError: " + adErrorEvent.getError().getMessage());
		if (ueVideoView.getExoPlayer() == null) {
			ueVideoView.createPreparePlayer();
		}
		ueVideoView.resumePlayer();
		if (!containsViewVideoHolder()) {
			videoHolder.addView(ueVideoView);
		}

		if (mListener != null && adErrorEvent.getError() != null) {
			mListener.onAdsError(adErrorEvent.getError().getErrorCodeNumber(), adErrorEvent.getError().getErrorCodeNumber());
		}

		if (mListener != null && ueVideoView != null) {
			mListener.onVideoPlay(ueVideoView.getDuration(), ueVideoView.getCurrentPosition());
		}

		videoHolderAds.setVisibility(View.INVISIBLE);
		videoHolder.setVisibility(View.VISIBLE);
		videoHolderContent.setVisibility(View.VISIBLE);

		hideProgressBar();
	}

	/**
	 * Stops at the first child that is a UEVideoView, so it reports whether any player view is
	 * attached to the holder.
	 */
	private boolean containsViewVideoHolder() {
		boolean result = false;
		for (int i = 0; i < videoHolder.getChildCount() && !result; i++) {
			result = videoHolder.getChildAt(i) instanceof UEVideoView;
		}
		return result;
	}

	@Override
	public void onResume() {
		// While an ad is displayed, the ads manager is resumed and the content player is left
		// alone; otherwise the content player is resumed.
		if (mAdsManager != null && mIsAdDisplayed) {
			mAdsManager.resume();
		} else {
			if (ueVideoView != null) {
				ueVideoView.resumePlayer();
			}
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		// Mirrors onResume: the ad or the content is paused, never both.
		if (mAdsManager != null && mIsAdDisplayed) {
			mAdsManager.pause();
		} else {
			if (ueVideoView != null) {
				ueVideoView.pause();
			}
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		Log.i("Deb-pruebas:", "onDestroy: " + getContext());
		// When an ads manager exists, it is destroyed. The content view is always destroyed.
		if (mAdsManager != null) {
			mAdsManager.pause();
			mAdsManager.destroy();
		}
		if (ueVideoView != null) {
			ueVideoView.destroy();
		}
		if (mAdsLoader != null) {
			// Signals content completion before removing the loaded listener and dropping the
			// loader, so no later load reaches this fragment.
			mAdsLoader.contentComplete();
			mAdsLoader.removeAdsLoadedListener(mAdsLoadedListener);
			mAdsLoader = null;
		}

		super.onDestroy();
	}

	public AdEvent.AdEventType getAdEventState() {
		return mAdEventState;
	}

	/**
	 * True only while the last event was LOADED or CONTENT_PAUSE_REQUESTED; for example, a STARTED
	 * event that follows LOADED makes it false until CONTENT_PAUSE_REQUESTED arrives.
	 */
	public boolean isShowingAds() {
		return mAdEventState == AdEvent.AdEventType.LOADED || mAdEventState == AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED;
	}

	public boolean isIsAdDisplayed() {
		return mIsAdDisplayed;
	}

	@Override
	public void loadAd(AdMediaInfo adMediaInfo, AdPodInfo adPodInfo) {
		// The VideoAdPlayer callbacks in this class log the ad URL; playAd also hides the spinner.
		Log.d("VideoIMASDK:", "VideoAdPlayer:loadAd:" + adMediaInfo.getUrl());
	}

	@Override
	public void pauseAd(AdMediaInfo adMediaInfo) {
		Log.d("VideoIMASDK:", "VideoAdPlayer:pauseAd:" + adMediaInfo.getUrl());
	}

	@Override
	public void playAd(AdMediaInfo adMediaInfo) {
		Log.d("VideoIMASDK:", "VideoAdPlayer:playAd:" + adMediaInfo.getUrl());
		hideProgressBar();
	}

	@Override
	public void release() {
		Log.d("VideoIMASDK:", "VideoAdPlayer:release");
	}

	@Override
	public void stopAd(AdMediaInfo adMediaInfo) {
		Log.d("VideoIMASDK:", "VideoAdPlayer:stopAd:" + adMediaInfo.getUrl());
	}

	@Override
	public VideoProgressUpdate getAdProgress() {
		// Reports the content view's position and duration.
		return new VideoProgressUpdate(ueVideoView.getCurrentPosition(), ueVideoView.getDuration());
	}

	@Override
	public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {

	}

	/**
	 * Optional method to be overridden. Should return the resource id of the graphic that will be presented as an icon on the top controller of the Video
	 *
	 * @return resource id (e.g. R.drawable.my_drawable)
	 */
	@Nullable
	protected Integer getFirstExtraButtonResource() {
		return null;
	}

	/**
	 * Optional method to be overridden. Should return the resource id of the graphic that will be presented as an icon on the top controller of the Video
	 *
	 * @return resource id (e.g. R.drawable.my_drawable)
	 */
	@Nullable
	protected Integer getSecondExtraButtonResource() {
		return null;
	}

	@Override
	public int getVolume() {
		// Always reports a volume of 0.
		return 0;
	}

	/**
	 * You should override this method if you have provided a resource id in {@link #getFirstExtraButtonResource()} and you want to handle the event of a
	 * click for that button
	 */
	protected void onFirstExtraButtonPressed() {

	}

	/**
	 * You should override this method if you have provided a resource id in {@link #getSecondExtraButtonResource()} and you want to handle the event of a
	 * click for that button
	 */
	protected void onSecondExtraButtonPressed() {

	}

	@Override
	public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {

	}

	/**
	 * Callbacks from this fragment to its host. getVideoFragment is used without a null check, so
	 * it must return a non-null frame; getVideoViewError may return null to fall back to the
	 * default error view.
	 */
	public interface UEVideoFragmentListener {
		void setFullscreen(boolean isfullscreen);
		void onVideoPlay(long durationTime, long currentPosition);
		void onVideoCompleted(boolean skippedByUser);
		void onVideoClick();
		void onVideoPause(long currentPosition);
		void onVideoError(int what, int extra);
		void onAdsStart(Ad ad);
		void onAdsSkipped(Ad ad);
		void onAdsPause(Ad ad);
		void onAdsError(int code, int message);
		void onAdsVideoClick(Ad ad);
		void onAdsCompleted(boolean adError, Ad ad);
		void onMilestone(String eventType, String eventLabel);
		void onSeek(long time);
		FrameLayout getVideoFragment();
		View getVideoViewError();
	}

}
