/*
 * Shows a news list that the user can narrow through a three-way segmented switch (all, brands,
 * types) and two cascading spinners. onViewCreated fetches the filter JSON named by the menu
 * item's "json_filtros" extra, parses its "marcas" and "tipos" lists and then checks a segment,
 * restoring the saved one when possible. Each segment handler sets the header texts and filter
 * visibility, then calls loadNews. loadNews swaps in a child list fragment under one fixed tag,
 * unless the JSON URL equals the last one loaded. The checked segment id goes through instance
 * state and is read back in onCreate.
 */
package com.telnoto.marca.fragments.marcamotor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telnoto.marca.R;
import com.telnoto.marca.datatypes.maramotor.MarcaMotorType;
import com.telnoto.marca.dfp.AdHelper;
import com.telnoto.marca.fragments.MenuItemFragment;
import com.telnoto.marca.interfaces.ScrollToTopListener;
import com.telnoto.marca.parser.portadillas.JSONPortadillasParser;
import com.telnoto.marca.utils.Utils;
import com.telnoto.marca.widgets.home.segmentedButtons.SegmentedGroup;
import com.ue.projects.framework.uecoreeditorial.UEBaseFragment;
import com.ue.projects.framework.uecoreeditorial.UECoreManager;
import com.ue.projects.framework.uecoreeditorial.interfaces.ConnectionsInterface;
import com.ue.projects.framework.uemenu.datatypes.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MarcaMotorFragment extends MenuItemFragment implements
		RadioGroup.OnCheckedChangeListener, ScrollToTopListener {

	private static final String ARG_VIEW_ITEM = "viewitem";
	private static final String TAG_CONTENT_NOTICIAS = "tag_content_noticias";

	private static final String KEY_SEGMENTED_SELECTED = "key_segmented_selected";

	private MenuItem menuItem;

	private Integer mSegmentedSelected = R.id.marcamotor_todos;

	private TextView mTextCategory, mTextSubcategory;

	private View mTextCategoriesSeparator;

	private View mFiltersContainer;

	private Spinner mSpinnerA, mSpinnerB;

	private Integer mLastSegmentedSelected;
	private RadioButton mTodos;
	private RadioButton mMarcas;
	private RadioButton mTipos;

	/**
	 * JSON URL of the list currently shown; loadNews ignores a request for the same URL, so
	 * repeated selections do not rebuild the child fragment.
	 */
	private String mLastUrlLoaded;
	private Fragment mNoticiasFragment;
	/**
	 * A non-null value also stops onViewCreated from fetching the filters again when the view is
	 * recreated.
	 */
	private List<MarcaMotorType> mResultMarcas;
	private List<MarcaMotorType> mResultTipos;

	/**
	 * The menu item travels in the arguments so it survives fragment recreation; onViewCreated
	 * dereferences it without a null check.
	 */
	public static MarcaMotorFragment newInstance(MenuItem menuItem) {
		MarcaMotorFragment fragment = new MarcaMotorFragment();
		final Bundle args = new Bundle();
		args.putParcelable(ARG_VIEW_ITEM, menuItem);
		fragment.setArguments(args);
		return fragment;
	}

	private boolean forceReload = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			menuItem = getArguments().getParcelable(ARG_VIEW_ITEM);
		}
		// Both fields get the same restored id: one drives the restore choice after the fetch, the
		// other keeps being saved.
		if (savedInstanceState != null) {
			mLastSegmentedSelected = savedInstanceState
					.getInt(KEY_SEGMENTED_SELECTED);
			mSegmentedSelected = savedInstanceState
					.getInt(KEY_SEGMENTED_SELECTED);
		}
	}

	@Override
	public void analiticaStart() {

	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// Only inflates and binds views here; filter data and the first list load happen in
		// onViewCreated.
		final View mainView = inflater.inflate(
				R.layout.fragment_marcamotor_coches_motos, container, false);

		final SegmentedGroup segmentedGroup = (SegmentedGroup) mainView
				.findViewById(R.id.marcamotor_segmented);
		segmentedGroup.setOnCheckedChangeListener(this);

		mTodos = (RadioButton) mainView.findViewById(R.id.marcamotor_todos);
		mMarcas = (RadioButton) mainView.findViewById(R.id.marcamotor_marcas);
		mTipos = (RadioButton) mainView.findViewById(R.id.marcamotor_tipos);

		mTextCategory = (TextView) mainView
				.findViewById(R.id.text_marcamotor_category);
		mTextSubcategory = (TextView) mainView
				.findViewById(R.id.text_marcamotor_subcategory);
		mTextCategoriesSeparator = mainView
				.findViewById(R.id.text_marcamotor_icon);
		mSpinnerA = mainView.findViewById(R.id.spinner_a);
		mSpinnerB = (Spinner) mainView.findViewById(R.id.spinner_b);
		mFiltersContainer = mainView.findViewById(R.id.filter_container);

		return mainView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setHasOptionsMenu(true);

		final String jsonFiltros = (String) menuItem.getExtras().get(
				"json_filtros");
		// If the extra is empty, nothing is fetched and no list is loaded until the user taps a
		// segment.
		if (!TextUtils.isEmpty(jsonFiltros) && mResultMarcas == null) {
			UECoreManager.Companion
					.getInstance()
					.getConnectionsDataInterface()
					.getStringRequest(jsonFiltros, true,
							new ConnectionsInterface() {

								@Override
								public void onSuccess(String result) {
									mResultMarcas = JSONPortadillasParser
											.parserMarcaMotor(result,
													"marcas");
									mResultTipos = JSONPortadillasParser
											.parserMarcaMotor(result,
													"tipos");
									// Example: saved "marcas" with forceReload false checks
									// mMarcas and calls goToMarcas. The listener's own goToMarcas
									// call then reaches loadNews with the same URL and returns
									// early. The last branch without forceReload loads only
									// through the group's change listener.
									if (mLastSegmentedSelected == null) {
										goToTodos();
										mTodos.setChecked(true);
									} else {
										if (mLastSegmentedSelected == R.id.marcamotor_marcas
												&& !forceReload) {
											mMarcas.setChecked(true);
											goToMarcas();
										} else if (mLastSegmentedSelected == R.id.marcamotor_tipos
												&& !forceReload) {
											mTipos.setChecked(true);
											goToTipos();
										} else {
											if (forceReload)
												goToTodos();
											mTodos.setChecked(true);
										}
									}

								}

								// On failure the filter lists stay null, so the brand and type
								// spinners would show only their placeholder.
								@Override
								public void onError(String msg) {
									goToTodos();
									mTodos.setChecked(true);
								}
							});

		}
	}

	@Override
	public void scrollToTop() {

	}

	@Override
	public void fragmentIsVisibleToUser() {
		super.fragmentIsVisibleToUser();

		// All three segments share the one tagged child list. It is looked up by tag when the
		// field is null, for example after recreation.
		switch (mSegmentedSelected) {
		case R.id.marcamotor_todos:
		case R.id.marcamotor_marcas:
		case R.id.marcamotor_tipos:
			if (mNoticiasFragment == null)
				mNoticiasFragment = getChildFragmentManager()
						.findFragmentByTag(TAG_CONTENT_NOTICIAS);
			if (mNoticiasFragment != null)
				((UEBaseFragment) mNoticiasFragment)
						.fragmentIsVisibleToUser();
			break;
		}


	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(KEY_SEGMENTED_SELECTED, mSegmentedSelected);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		mostrarOpcionesDelMenu();
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {

		// Stored before dispatching, so a state save taken at any point reflects the latest tap.
		mSegmentedSelected = checkedId;

		switch (checkedId) {
		case R.id.marcamotor_todos:
			goToTodos();
			break;
		case R.id.marcamotor_marcas:
			goToMarcas();
			break;
		case R.id.marcamotor_tipos:
			goToTipos();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * Falls back to the site's home URL when the menu item has no web URL; the completion callback
	 * clears isFirstTime.
	 */
	protected void showFullScreenAds(final String adRequest) {
		if (menuItem != null) {
			AdHelper
					.getInstance()
					.requestFullScreenAds(
							getActivity(),
							adRequest,
							"portadilla",
							!TextUtils.isEmpty(menuItem.getUrlWeb()) ? menuItem
									.getUrlWeb() : "http://www.marca.com",
							() -> isFirstTime = false);
		}
	}

	@Override
	public MenuItem getMenuItemSelected() {
		return menuItem;
	}

	private void mostrarOpcionesDelMenu() {

	}

	/**
	 * False when either item is null; otherwise MenuItem.equals decides.
	 */
	public boolean isTheSameItem(final MenuItem menuItem) {
		return menuItem != null && this.menuItem != null
				&& menuItem.equals(this.menuItem);
	}

	/**
	 * Can run from the network callback after state was saved; commitAllowingStateLoss avoids the
	 * IllegalStateException a plain commit would throw then.
	 */
	private void replaceSegmentFragment(final Fragment fragment) {
		getChildFragmentManager()
				.beginTransaction()
				.replace(R.id.marca_motor_container, fragment,
						TAG_CONTENT_NOTICIAS).commitAllowingStateLoss();
	}

	private void goToMarcas() {
		if (getContext() == null) {
			return;
		}
		loadFilters(mResultMarcas, R.string.marcas_marcamotor,
				R.string.todas_marcas_subtitle_marcamotor);
		loadNews(menuItem.getUrlJSON());
	}

	/**
	 * Hides the category header and filters; the lookup by tag re-syncs mNoticiasFragment with the
	 * child actually attached.
	 */
	private void goToTodos() {
		if (getContext() == null) {
			return;
		}
		mTextCategory.setVisibility(View.GONE);
		mTextCategoriesSeparator.setVisibility(View.GONE);
		mFiltersContainer.setVisibility(View.GONE);
		mTextSubcategory.setText(R.string.todos_subtitle_marcamotor);
		mNoticiasFragment = getChildFragmentManager().findFragmentByTag(
				TAG_CONTENT_NOTICIAS);
		loadNews(menuItem.getUrlJSON());

	}

	private void goToTipos() {
		if (getContext() == null) {
			return;
		}
		loadFilters(mResultTipos, R.string.tipos_marcamotor,
				R.string.todas_tipos_subtitle_marcamotor);
		loadNews(menuItem.getUrlJSON());
	}

	/**
	 * Spinner A gets a placeholder at index 0 followed by the datasource names, so spinner
	 * position n maps to datasource index n-1. Spinner B stays invisible until a concrete entry is
	 * picked.
	 */
	private void loadFilters(List<MarcaMotorType> datasource, int title,
			int txtSpinner) {
		mTextCategory.setVisibility(View.VISIBLE);
		mTextCategoriesSeparator.setVisibility(View.VISIBLE);
		mFiltersContainer.setVisibility(View.VISIBLE);
		mSpinnerB.setVisibility(View.INVISIBLE);
		mTextCategory.setText(getString(title));
		mTextSubcategory.setText(txtSpinner);
		if (getContext() == null) {
			return;
		}
		List<String> spinnerArray = new ArrayList<>();
		spinnerArray.add(getString(txtSpinner));
		if (datasource != null) {
			for (MarcaMotorType type : datasource) {
				spinnerArray.add(type.getName());
			}
		}

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				getContext(), android.R.layout.simple_spinner_dropdown_item,
				spinnerArray);

		mSpinnerA.setAdapter(spinnerArrayAdapter);
		mSpinnerA
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(final AdapterView<?> parent,
							final View view, final int position, long id) {
						if (getContext() == null) {
							return;
						}
						// Shrinks the text of the displayed item to 12sp each time the selection
						// changes.
						if (parent.getChildCount() > 0) {
							((TextView) parent.getChildAt(0)).setTextSize(12);
						}

						// The placeholder is recognised by its text, so a datasource entry whose
						// name equals the placeholder string is handled as the placeholder.
						if (getString(txtSpinner).equals(
								spinnerArray.get(position))) {
							mSpinnerB.setVisibility(View.INVISIBLE);
							mTextSubcategory.setText(txtSpinner);
							loadNews(menuItem.getUrlJSON());
							return;
						}
						final List<String> spinnerArrayModels = new ArrayList<>();
						if (datasource != null) {
							final MarcaMotorType marcaMotorType = datasource
									.get(position - 1);
							// Spinner B's placeholder is "todas modelos" when filtering brands;
							// for types, the "todas marcas" string is reused.
							int txtSpinnerBTodos = R.string.todas_marcas_subtitle_marcamotor;
							if (R.string.todas_marcas_subtitle_marcamotor == txtSpinner) {
								txtSpinnerBTodos = R.string.todas_modelos_subtitle_marcamotor;
							}

							if (marcaMotorType.getTypes() == null
									|| marcaMotorType.getTypes().isEmpty()) {
								mSpinnerB.setVisibility(View.INVISIBLE);
							} else {
								spinnerArrayModels.add(
										getString(txtSpinnerBTodos));

								for (MarcaMotorType marcaModel : marcaMotorType
										.getTypes()) {
									spinnerArrayModels.add(marcaModel.getName());
								}
								mSpinnerB.setVisibility(View.VISIBLE);
								ArrayAdapter<String> modelosArrayAdapter = new ArrayAdapter<String>(
										getContext(),
										android.R.layout.simple_spinner_dropdown_item,
										spinnerArrayModels);
								mSpinnerB.setAdapter(modelosArrayAdapter);

								// Copied into a final local so the inner listener can capture it.
								final int finalSpinnerBTodosTxtRes = txtSpinnerBTodos;
								mSpinnerB
										.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
											@Override
											public void onItemSelected(
													final AdapterView<?> parentB,
													final View viewB,
													final int positionB, final long idB) {
												if (getContext() == null) {
													return;
												}

												if (parentB.getChildCount() > 0) {
													((TextView) parentB.getChildAt(0)).setTextSize(12);
												}

												// Choosing B's placeholder reloads the list of the
												// entry picked in spinner A.
												if (getString(finalSpinnerBTodosTxtRes).equals(spinnerArrayModels.get(positionB))) {
													mTextSubcategory
															.setText(marcaMotorType
																	.getName());
													loadNews(
															getId(marcaMotorType
																	.getUrl()),
															Utils.htmlToJsonPortadilla(marcaMotorType
																	.getUrl()),
															getIdAnaliticaFromUrl(marcaMotorType
																	.getUrl()));
													return;
												}

												// positionB - 1 skips B's placeholder, mirroring the
												// offset used for spinner A.
												final MarcaMotorType marcaModel = marcaMotorType
														.getTypes().get(positionB - 1);
												mTextSubcategory
														.setText(String.format("%s %s", marcaMotorType.getName(), marcaModel.getName()));
												loadNews(
														getId(marcaModel
																.getUrl()),
														Utils.htmlToJsonPortadilla(marcaModel
																.getUrl()),
														getIdAnaliticaFromUrl(marcaModel
																.getUrl()));
											}

											@Override
											public void onNothingSelected(
													AdapterView<?> parent) {

											}
										});
							}
							// A concrete A entry loads its own list at once. Spinner B's initial
							// selection of its placeholder then asks for the same URL, which
							// loadNews ignores.
							mTextSubcategory.setText(marcaMotorType.getName());
							loadNews(getId(marcaMotorType.getUrl()),
									Utils.htmlToJsonPortadilla(marcaMotorType
											.getUrl()),
									getIdAnaliticaFromUrl(marcaMotorType.getUrl()));
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

	}

	private String getIdAnaliticaFromUrl(String url) {
		if (!TextUtils.isEmpty(url)) {
			String tmp = url.replace(url.substring(0, url.indexOf("://") + 3),
					"");
			tmp = tmp.substring(tmp.indexOf("/") + 1);
			return tmp.substring(0, tmp.indexOf(".html")) + "/noticias";
		} else {
			return menuItem.getIdAnalitica();
		}
	}

	private String getId(String url) {
		if (!TextUtils.isEmpty(url)) {
			String tmp = url.replace(url.substring(0, url.indexOf("://") + 3),
					"");
			tmp = tmp.substring(tmp.indexOf("/") + 1);
			tmp = tmp.substring(0, tmp.indexOf(".html"));
			tmp = tmp.replaceAll("/", "_");
			return "portadilla_" + tmp;
		} else
			return menuItem.getId();
	}

	/**
	 * Uses the menu item's own id and analytics id, as is done for the unfiltered list.
	 */
	private void loadNews(String json) {
		loadNews(menuItem.getId(), json, menuItem.getIdAnalitica());
	}

	private void loadNews(String id, String json, String idAnalitica) {
		// A null or unchanged URL is a no-op, which makes the repeated calls from segment and
		// spinner listeners harmless.
		if (json == null || TextUtils.equals(mLastUrlLoaded, json)) {
			return;
		}
		mLastUrlLoaded = json;
		// The child gets an empty name and the "home" content type, together with the menu's ad
		// model and web URL.
		final MarcaMotorPortadillaListFragment personNewsAdFragment = MarcaMotorPortadillaListFragment
				.newInstance(id, menuItem.getAdModel(), json,
						menuItem.getUrlWeb(), "", idAnalitica, "home");
		mNoticiasFragment = personNewsAdFragment;
		forceReload=false;
		replaceSegmentFragment(personNewsAdFragment);
	}

}
