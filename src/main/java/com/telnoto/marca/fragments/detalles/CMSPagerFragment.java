package com.telnoto.marca.fragments.detalles;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.telnoto.marca.R;
import com.telnoto.marca.activities.CMSDetailActivity;
import com.telnoto.marca.activities.CMSSingleDetailActivity;
import com.telnoto.marca.fragments.BaseFragment;
import com.telnoto.marca.fragments.directos.DirectoDetalleFragment;
import com.telnoto.marca.holders.directos.OnDirectoRefreshListener;
import com.telnoto.marca.stats.FabricEvent;
import com.telnoto.marca.stats.StatsTracker;
import com.telnoto.marca.utils.LogUtils;
import com.telnoto.marca.utils.Utils;
import com.ue.projects.framework.uecmsparser.datatypes.CMSItem;
import com.ue.projects.framework.uecmsparser.datatypes.CMSList;
import com.ue.projects.framework.uecmsparser.datatypes.multimedia.MultimediaImage;
import com.ue.projects.framework.uecoreeditorial.noticias.UECMSItemDetailFragment;
import com.ue.projects.framework.ueeventosdeportivos.datatypes.directos.EventType;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

/**
 * Pages through the items of a CMSList with a ViewPager2 and passes the detail pages'
 * callbacks on to the host activity. It also restyles the action bar and menu colours for
 * whichever page is selected.
 */
public class CMSPagerFragment extends BaseFragment
		implements UECMSItemDetailFragment.OnUECMSItemDetailListener
		, AlbumDetailFragment.OnAlbumDetailListener
		, NoticiaDetailFragment.OnNoticiaDetailListener
		, OnDirectoRefreshListener {

	private static final String ARG_CMS_LIST = "arg_cms_list";
	private static final String ARG_INITIAL_POSITION = "noticiasinitialposition";
	private static final String ARG_MENU_ITEM = "menuItem";
	public static final int NO_DEF_POSITION = -1;
	//Variables de navegacion
	private int mPositionSelected = NO_DEF_POSITION;
	private MenuItem menuItem;
	//View pager
	private ViewPager2 mViewPager;
	private CMSPagerAdapter mPagerAdapter;
	private ViewPager2.OnPageChangeCallback mPageChangeListener;

	private String idSection;
	/**
	 * This pager's own list, read from the arguments, so it survives recreation.
	 */
	private CMSList lastCmsList;
	private OnCMSPagerListener mListener;

	public static final String FROM_CMS_PAGER = "cms_pager";

	public CMSList getCMSList() {
		return lastCmsList;
	}

	public Fragment getCurrentFragment() {
		if (mPagerAdapter == null) {
			return null;
		}
		// Looks up the page already on screen by the tag ViewPager2 gives its child fragments.
		return getChildFragmentManager().findFragmentByTag("f" + mPositionSelected);
	}

	public static CMSPagerFragment newInstance(int position, CMSList cmsList, MenuItem menuItem) {
		CMSPagerFragment fragment = new CMSPagerFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_INITIAL_POSITION, position);
		args.putParcelable(ARG_MENU_ITEM, menuItem);
		args.putParcelable(ARG_CMS_LIST, cmsList);
		fragment.setArguments(args);
		return fragment;
	}

	public CMSPagerFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mPositionSelected = getArguments().getInt(ARG_INITIAL_POSITION);
			menuItem = getArguments().getParcelable(ARG_MENU_ITEM);
			lastCmsList = getArguments().getParcelable(ARG_CMS_LIST);
		}

		if (lastCmsList != null) {
			idSection = lastCmsList.getIdSeccion();
		}

		if (savedInstanceState != null) {
			// The saved position overrides the initial one from the arguments, so a rotation keeps
			// the page the user was on.
			mPositionSelected = savedInstanceState.getInt(ARG_INITIAL_POSITION);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View fragmentView = inflater.inflate(R.layout.fragment_noticias_pager, container, false);

		mViewPager = fragmentView.findViewById(R.id.noticias_view_pager);

		mPagerAdapter = new CMSPagerAdapter(requireActivity(), this, lastCmsList,
				(menuItem != null ? menuItem.getId() : ""));

		mViewPager.setAdapter(mPagerAdapter);
		// Must follow setAdapter, or there are no items and the jump is ignored. The jump is not
		// animated, so the first page shows directly.
		mViewPager.setCurrentItem(mPositionSelected, false);
		mViewPager.setOffscreenPageLimit(1);
		// The pager's own state saving is off. The position is restored only from the value stored
		// in onSaveInstanceState.
		mViewPager.setSaveEnabled(false);

		mPageChangeListener = new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {

				Bundle params = new Bundle();
				params.putString("type", getString(R.string.device_type));

				//Enviar analítica solo cuando cambia de posición
				if (mPositionSelected != position) {
					StatsTracker.trackFirebaseSimpleEvent(getContext(), FabricEvent.SWIPE_NOTICIAS.getName(),
							params);
				}

				//El usuario cambió de página, tenemos 3 posibles resultados:
				//	No se ha movido de página
				//	Se ha ido hacia atrás = derecha - nueva posición es menor que la última
				//	Se ha ido hacia delante = izquierda - la nueva posición es mayor que la última
				//Si se mueve hacia algún lado hay que notificarlo
				int direction = UECMSItemDetailFragment.DETAIL_PAGER_NO_DIRECTION;
				//Si la posición es menor que la seleccionada se ha movido hacia la derecha
				if (position < mPositionSelected) {
					direction = UECMSItemDetailFragment.DETAIL_PAGER_DIRECTION_RIGHT;
				} else if (position > mPositionSelected) {
					direction = UECMSItemDetailFragment.DETAIL_PAGER_DIRECTION_LEFT;
				}
				//Actualizamos la posición seleccionada
				mPositionSelected = position;
				if (mListener != null) {
					mListener.onPageSelected(position);
				}
				//Obtenemos el fragmento que está lanzando el evento de scroll
				final Fragment f = getChildFragmentManager().findFragmentByTag("f" + position);

				if (f instanceof UECMSItemDetailFragment) {
					//Le indicamos la dirección del scroll para que pueda realizar su lógica interna
					((UECMSItemDetailFragment) f).setPagerDirection(direction);
				}

				CMSItem item = null;
				if (mPositionSelected != NO_DEF_POSITION) {
					// NO_DEF_POSITION is -1 and is skipped here, because get(-1) would be out of
					// range.
					item = lastCmsList.get(mPositionSelected);
				}

				//Vamos a actualizar los colores del menú para la noticia
				int menuElementsColor = R.color.marca_red;
				int menuDrawable = R.drawable.ic_arrow2_back;
				if (f instanceof NoticiaDetailFragment
						&& item != null
						&& !TextUtils.isEmpty(item.getIdApiSportEvent())) {
					menuElementsColor = R.color.marca_red;
					menuDrawable = R.drawable.ic_arrow2_back;
					//Actualizamos el background de la activity con el color de fútbol
					ActionBar actionBar = getActionBar();
					if (actionBar == null || getActivity() == null) {
						// This returns before the menu colours are set at the end, so without a
						// bar or activity the menu keeps its old colours.
						return;
					}
					actionBar.setElevation(0);
					actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat
							.getColor(getActivity(), R.color.marca_futbol)));
					menuElementsColor = R.color.marca_red;
					menuDrawable = R.drawable.ic_arrow2_back_white;
				} else if (f instanceof DirectoDetalleFragment) {
					//Definimos que los colores por defecto son los que normalmente tiene la pantalla de directos
					menuElementsColor = R.color.marca_red;
					menuDrawable = R.drawable.ic_arrow2_back;
					//Evento de directos
					final int idTipoEvento = ((DirectoDetalleFragment) f).getTipoDeporte();
					// A sport type of -1 means no type, and the bar is left untouched. Types in
					// EventType.GENERICO also get the default elevation back.
					final boolean elevacionPorDefecto = EventType.GENERICO.contains(idTipoEvento) || idTipoEvento == -1;
					if (idTipoEvento != -1) {
						//Actualizamos el background de la activity con los colores según el tipo
						ActionBar actionBar = getActionBar();
						if (actionBar != null) {
							if (elevacionPorDefecto) {
								actionBar.setElevation(getResources().getDimension(R.dimen.action_bar_default_elevation));
							}
							actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(Utils.getColorFromType(idTipoEvento))));
						}
						menuElementsColor = R.color.white;
						menuDrawable = R.drawable.ic_arrow2_back_white;
					}
				} else {
					//Resto de fragmentos
					ActionBar actionBar = getActionBar();
					if (actionBar != null) {
						if (menuItem != null) {
							actionBar.setTitle(menuItem.getName());
						}
						//Actualizamos el color por si ha sido modificado por otra página
						actionBar.setElevation(getResources().getDimension(R.dimen.action_bar_default_elevation));
						if (!Utils.isDarkTheme(getContext())) {
							actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header_toolbar_background)));
							menuElementsColor = R.color.marca_red;
							menuDrawable = R.drawable.ic_arrow2_back;
						} else {
							menuElementsColor = R.color.marca_red;
							menuDrawable = R.drawable.ic_arrow2_back_white;
						}

					}
				}

				//Actualizamos los colores del menu segun el nuevo fragmento visualizado
				if (getActivity() != null) {
					if (getActivity() instanceof CMSDetailActivity) {
						((CMSDetailActivity) getActivity()).setMenuElementColors(menuElementsColor, menuDrawable);
					} else if (getActivity() instanceof CMSSingleDetailActivity) {
						((CMSSingleDetailActivity) getActivity()).setMenuElementColors(menuElementsColor, menuDrawable);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		};

		mViewPager.registerOnPageChangeCallback(mPageChangeListener);

		return fragmentView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (mViewPager != null) {
			// The pager's current item is saved, not mPositionSelected, so a page jump that has
			// not yet fired onPageSelected is still kept.
			outState.putInt(ARG_INITIAL_POSITION, mViewPager.getCurrentItem());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		if (lastCmsList != null) {
			// Posted so it runs after the pager has laid out and added its child fragments, which
			// findFragmentByTag needs.
			mViewPager.post(() -> {
				if (mPagerAdapter != null && lastCmsList != null) {
					//Avisamos al fragmento de la posición seleccionada de que vuelve a estar activo
					Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + mPositionSelected);

					if (fragment instanceof UECMSItemDetailFragment) {
						((UECMSItemDetailFragment) fragment).fragmentBecomeActive(idSection);
					}
				}
			});
		}
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		if (activity instanceof OnCMSPagerListener)
			mListener = (OnCMSPagerListener) activity;
	}

	@Override
	public void onDetach() {
		mListener = null;
		mPagerAdapter = null;
		if (mViewPager != null) {
			// The callback is unregistered before it is nulled. Unregistering with null would
			// leave the old callback attached.
			mViewPager.unregisterOnPageChangeCallback(mPageChangeListener);

		}
		mPageChangeListener = null;
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void analiticaStart() {

	}

	@Override
	public void refreshDataChildren() {

	}

	@Override
	public void onDirectoRefresh() {
		refreshDataChildren();
	}

	@Override
	public void onNoticiaShowFavSnackBar(View anchorView) {
		if (mListener != null)
			mListener.onShowFavSnackBar(anchorView);
	}

	@Override
	public void onAlbumShowFavSnackBar(View anchorView) {
		if (mListener != null)
			mListener.onShowFavSnackBar(anchorView);
	}

	@Override
	public void onAlbumFavClick(CMSItem cmsItem, String section) {
		if (mListener != null) {
			mListener.onCMSItemFavClicked(cmsItem, section);
		}
	}

	@Override
	public void onNoticiaFavClick(CMSItem cmsItem, String section) {
		if (mListener != null) {
			mListener.onCMSItemFavClicked(cmsItem, section);
		}
	}

	@Override
	public void onAlbumImageClick(View sharedView, MultimediaImage imageToOpen) {
		if (mListener != null) {
			mListener.onNoticiaImageClick(sharedView, imageToOpen);
		}
	}

	@Override
	public void onNoticiaImageClick(View sharedView, MultimediaImage multimediaImage) {
		if (mListener != null) {
			mListener.onNoticiaImageClick(sharedView, multimediaImage);
		}
	}

	@Override
	public void onNextClick() {
		if (mViewPager != null) {
			int currentItem = mViewPager.getCurrentItem();
			currentItem = currentItem + 1;
			// ViewPager2 clamps an index past either end, but the listener still gets the
			// unclamped value, which can be -1 or the count.
			mViewPager.setCurrentItem(currentItem, true);
			if (mListener != null) {
				mListener.onPageSelected(currentItem);
			}
		}
	}

	@Override
	public void onPreviousClick() {
		if (mViewPager != null) {
			int currentItem = mViewPager.getCurrentItem();
			currentItem = currentItem - 1;
			mViewPager.setCurrentItem(currentItem, true);
			if (mListener != null) {
				mListener.onPageSelected(currentItem);
			}
		}
	}

	@Override
	public void onNoticiaScroll(int verticalScrollY, int horizontalScrollX, int parallaxImageHeight, CMSItem cmsItem) {
		if (mListener != null) {
			mListener.onNoticiaScroll(verticalScrollY, horizontalScrollX, parallaxImageHeight, cmsItem);
		}
	}

	@Override
	public void onScrollEnd() {
		if (mListener != null) {
			mListener.onScrollEnd();
		}
	}

	public interface OnCMSPagerListener {
		void onPageSelected(int newPos);

		void onShowFavSnackBar(View anchorView);

		void onCMSItemFavClicked(CMSItem cmsItem, String section);

		void onNoticiaImageClick(View sharedImageView, MultimediaImage image);

		void onNoticiaScroll(int verticalScrollY, int horizontalScrollX, int parallaxImageHeight, CMSItem cmsItem);

		void onScrollEnd();
	}

	public int getPositionSelected() {
		return mPositionSelected;
	}

	public void onNewNoticiaDetailClick(int newPosition) {
		if (mViewPager != null) {
			int currentPosition = mViewPager.getCurrentItem();

			// A neighbouring page is reached by one animated step. Any other different position
			// jumps straight there, and the same position does nothing.
			if (newPosition == currentPosition + 1) {
				//Cambiamos la página al fragmento siguiente
				currentPosition = currentPosition + 1;
				mViewPager.setCurrentItem(currentPosition, true);
			} else if (newPosition == currentPosition - 1) {
				//Cambiamos la página al fragmento anterior
				currentPosition = currentPosition - 1;
				mViewPager.setCurrentItem(currentPosition, true);
			} else if (newPosition != currentPosition) {
				mViewPager.setCurrentItem(newPosition, true);
			}
		}
	}

	public void changeFontSize(int newSize) {
		LogUtils.debug("CMSPagerFragment", "[CMSPagerFragment][changeFontSize]newSize: " + newSize);
		if (mPagerAdapter != null) {
			//Actualizar el fragmento actual
			Fragment currentDetail = getChildFragmentManager().findFragmentByTag("f" + mPositionSelected);
			if (currentDetail instanceof UECMSItemDetailFragment) {
				((UECMSItemDetailFragment) currentDetail).changeFontSize(newSize);
			}

			//Actualizar el posterior
			if (mPositionSelected < lastCmsList.size() - 1) {
				//Existe el posterior
				Fragment nextDetail = getChildFragmentManager().findFragmentByTag("f" + (mPositionSelected + 1));
				if (nextDetail instanceof UECMSItemDetailFragment) {
					((UECMSItemDetailFragment) nextDetail).changeFontSize(newSize);
				}
			}

			//Actualizar el anterior
			if (mPositionSelected > 0) {
				//Existe el anterior
				Fragment previousDetail = getChildFragmentManager().findFragmentByTag("f" + (mPositionSelected - 1));
				if (previousDetail instanceof UECMSItemDetailFragment) {
					((UECMSItemDetailFragment) previousDetail).changeFontSize(newSize);
				}
			}
		}
	}
}
