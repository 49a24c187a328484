/*
 * One question and answer pair of an interview. ElementEntrevista builds one from each dt followed
 * by a dd, and the pairs travel through a Parcel as a typed list. The question arrives
 * tag-stripped, while the answer is only trimmed, so the answer may still contain markup.
 */
package com.ue.projects.framework.uecmsparser.datatypes.noticia.elements;

import android.os.Parcel;

/**
 * One question of an interview and its answer.
 */
public class ElementEntrevistaPreguntaRespuesta extends ParagraphElement {

    private String question;
    private String answer;

    /**
     * Both strings are stored unchanged; any stripping or trimming happens in the caller.
     */
    public ElementEntrevistaPreguntaRespuesta(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    protected ElementEntrevistaPreguntaRespuesta(Parcel in) {
        // Reads the parent state, then question, then answer, the order writeToParcel uses.
        super(in);
        question = in.readString();
        answer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(question);
        dest.writeString(answer);
    }

    public static final Creator<ElementEntrevistaPreguntaRespuesta> CREATOR = new Creator<ElementEntrevistaPreguntaRespuesta>() {
        @Override
        public ElementEntrevistaPreguntaRespuesta createFromParcel(Parcel in) {
            return new ElementEntrevistaPreguntaRespuesta(in);
        }

        @Override
        public ElementEntrevistaPreguntaRespuesta[] newArray(int size) {
            return new ElementEntrevistaPreguntaRespuesta[size];
        }
    };

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
