package com.telnoto.marca.parserstasks;

import android.os.AsyncTask;

import com.telnoto.marca.radiomarca.datatypes.ProgramaRadioMarca;
import com.telnoto.marca.radiomarca.parser.RadioMarcaProgramasParser;

/**
 * Parses the current Radio Marca programme off the main thread and hands it to the listener (null
 * when the feed holds no valid programme).
 */
public class ParseProgramaRadioMarcaTask extends AsyncTask<String, Void, ProgramaRadioMarca> {

    private final OnParseProgramaRadioMarcaListener mListener;

    public interface OnParseProgramaRadioMarcaListener {
        void onFinish(ProgramaRadioMarca programa);
    }

    public ParseProgramaRadioMarcaTask(OnParseProgramaRadioMarcaListener listener) {
        mListener = listener;
    }

    @Override
    protected ProgramaRadioMarca doInBackground(String... params) {
        // Only the first execute parameter is parsed, so at least one string must be passed.
        return RadioMarcaProgramasParser.parsePrograma(params[0]);
    }

    @Override
    protected void onPostExecute(ProgramaRadioMarca programa) {
        // Runs on the main thread. A null programme still reaches the listener. A cancelled task
        // never calls it.
        mListener.onFinish(programa);
    }
}
