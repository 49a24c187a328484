/*
 * Shows the list of available editions by country and lets the user switch to another one, after
 * which the app is relaunched. On view creation it reads the current country from the stored
 * master, downloads the master JSON with Volley and passes the response, with the app's
 * versionCode, to GetEditionsTask. The task's callback hides the progress view and fills the
 * RecyclerView. mVersionEdition keeps the parsed editions so a tapped row's position maps back to
 * an edition, and mSelectedCountryName decides which row shows the selection image.
 */
package com.telnoto.marca.fragments.ajustes

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.android.volley.VolleyError
import com.telnoto.marca.R
import com.telnoto.marca.asyncs.GetEditionsTask
import com.telnoto.marca.fragments.BaseFragment
import com.telnoto.marca.utils.Utils
import com.ue.projects.framework.ueconnectivity.VolleyConnection
import com.ue.projects.framework.ueconnectivity.interfaces.VolleyConnectionListener
import com.ue.projects.framework.uecoreeditorial.datatype.master.UEMaster
import com.ue.projects.framework.uecoreeditorial.datatype.master.VersionEdition
import com.ue.projects.framework.uecoreeditorial.utils.LanguageHelper
import com.ue.projects.framework.uecoreeditorial.views.RecyclerViewObservable

class EditionConfigFragment : BaseFragment() {
    /**
     * Compared by plain string equality with each row's name to pick the marked row.
     */
    var mSelectedCountryName: String? = null
    /**
     * Row positions index into its editions list, so the adapter must be built from this same
     * object.
     */
    var mVersionEdition: VersionEdition? = null
    private var rwEditions : RecyclerViewObservable? = null
    private var progressView : View? = null
    /**
     * Kept so that a newer response cancels a task that is still running.
     */
    private var mEditionsTask: GetEditionsTask?  = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val editionConfigFragmentView: View = inflater.inflate(R.layout.fragment_edition_configuration, container, false)

        rwEditions = editionConfigFragmentView.findViewById(R.id.edition__rw__editions)
        progressView = editionConfigFragmentView.findViewById(R.id.edition__pv__editions)

        // Without an attached context loadEditions returns at once and nothing is requested.
        loadEditions(context)
        return editionConfigFragmentView
    }

    private fun loadEditions(context: Context?){
        if(context == null){
            return
        }

        mSelectedCountryName = UEMaster.getMaster(context).edition.countryName
        val connection = VolleyConnection.getInstance(context)
        progressView?.visibility = View.VISIBLE
        // Success hands the raw body to parseEditions; errors only hide the progress view and log,
        // leaving the list empty.
        connection.createGetRequest("https://cdn.example/master/app-master-android.json",true,object : VolleyConnectionListener{
            override fun onSuccess(response: String) {
                parseEditions(response)
            }

            override fun onError(error: VolleyError) {
                progressView?.visibility = View.GONE
                Log.d("LOAD_EDITIONS", "onError: ${error.message}")
            }
        })
    }


    private fun parseEditions(response: String){
        if(mEditionsTask != null){
            mEditionsTask?.cancel(true)
        }

        // Stays -1 if the package lookup fails, and the version > 0 check then skips parsing.
        var version = -1

        context?.let {
            val pm = it.packageManager

            try { version = pm.getPackageInfo(it.packageName, 0).versionCode } catch (e: PackageManager.NameNotFoundException) { e.printStackTrace() }

            if (version > 0) {
                // The callback may receive null; onEditionAvailable then changes nothing.
                mEditionsTask = GetEditionsTask( {versionEdition ->
                    progressView?.visibility = View.GONE
                    onEditionAvailable(versionEdition) },version)
                mEditionsTask?.execute(response)
            }
        }
    }

    private fun onEditionAvailable(edition: VersionEdition?){
        edition?.let {
            mVersionEdition=edition
            // Names keep the order of edition.editions, which setEdition relies on: with editions
            // [Spain, Mexico], row 1 is Mexico and tapping it selects editions[1]. A null name
            // shows as empty and a null list gives an empty adapter.
            rwEditions?.adapter = EditionsAdapter(edition.editions?.map { it.countryName ?: "" }?: listOf())
        }
    }



    inner class EditionsAdapter(private val listEditions: List<String>) : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.edition_item, parent, false)
            return EditionViewHolder(root)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            (holder as EditionViewHolder).onBind(listEditions[position],position)
        }

        override fun getItemCount(): Int {
            return listEditions.size
        }

        inner class EditionViewHolder(itemView: View) : ViewHolder(itemView) {

            val lbName: TextView? = itemView.findViewById(R.id.edition_name)
            val switchImg: AppCompatImageView? = itemView.findViewById(R.id.edition_switch)

            fun onBind(edition: String, position: Int) {
                lbName?.text = edition
                // Every row whose name equals the selected country shows the image, so duplicate
                // names would all be marked.
                switchImg?.visibility = if(edition==mSelectedCountryName) View.VISIBLE else View.INVISIBLE
                itemView.setOnClickListener { view ->
                    Utils.preventMultiClick(view)
                    // Tapping the row already marked does nothing, so the dialog only ever offers
                    // a different edition.
                    if (switchImg != null && switchImg.visibility == View.VISIBLE) return@setOnClickListener
                    val builder = AlertDialog.Builder(view.context)
                    builder.setTitle(getString(R.string.ajustes_edition))
                    builder.setMessage(getString(R.string.change_text, lbName?.text))
                    builder.setPositiveButton(getString(R.string.yes)) { dialogInterface, _ ->
                        setEdition(position)
                        dialogInterface.cancel()
                        // If no launch intent exists, the choice stays saved but the app is not
                        // restarted.
                        val i = view.context.packageManager.getLaunchIntentForPackage(view.context.packageName)
                        if(i!= null) {
                            // CLEAR_TOP removes activities above the launcher activity if it is
                            // already in the task.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i)
                        }
                    }
                    builder.setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.cancel() }
                    val alertDialog = builder.create()
                    alertDialog.show()
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(view.context, R.color.idioma_alertdialog_button_txt))
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(view.context, R.color.idioma_alertdialog_button_txt))
                }
            }


            private fun setEdition(index: Int){
                // index is the position captured at bind time and maps to the same position in the
                // parsed list; a null list gives a null edition and an empty country name.
                val mEdition = mVersionEdition?.editions?.get(index)
                mSelectedCountryName= mEdition?.countryName ?: ""
                LanguageHelper.setCountry(context,mEdition?.countryCode)
                // Rebinds every row so the selection image moves to the newly chosen country.
                notifyDataSetChanged()
            }
        }
    }

    override fun analiticaStart() {

    }
}
