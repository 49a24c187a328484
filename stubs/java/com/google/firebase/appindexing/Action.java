// Stand-in for Firebase App Indexing's Action (firebase-appindexing is not served): the user
// action a screen reports.
package com.google.firebase.appindexing;

public class Action {
    final String type;
    final String name;
    final String url;

    public Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }
}
