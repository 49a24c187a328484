package tv.obs.ovp.android.AMXGEN.fragments.detalles;

import com.telnoto.marca.fragments.detalles.NoticiaDetailFragment;

/**
 * Uses NoticiaDetailFragment unchanged; CMSPagerFragment picks it for items whose type is
 * "opinion".
 */
public class OpinionDetailFragment extends NoticiaDetailFragment {

  /**
   * Mandatory empty constructor for the fragment manager to instantiate the
   * fragment (e.g. upon screen orientation changes).
   */
  public OpinionDetailFragment() {
  }
}
